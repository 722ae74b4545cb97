/*
 * Holds alarm statistics as two lists inside DataDetail: counts for each system and a trend
 * series.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.SystemCount;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.Trend;

import java.util.List;

/*
 * 报警中心-警情管理
 */
public class AlarmStatisticsBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * DataDetail is a non-static inner class, and both of its lists are null until assigned.
     */
    public class DataDetail {
        public List<SystemCount> systemCount;
        public List<Trend> trend;


    }

}
