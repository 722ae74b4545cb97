/*
 * Holds work order totals as ints in DataDetail for completed, transformed and unfinished orders.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/**
 * 微型消防站告警处理率
 */
public class QueryMaintenanceWorkOrderStatisticsInfoBean extends BaseBean {
    public DataDetail dataDetail;


    /**
     * All three totals default to 0 when they are unset.
     */
    public class DataDetail {
        public int completedMaintenanceWorkOrderTotal;
        public int transformMaintenanceWorkOrderTotal;
        public int unfinishedMaintenanceWorkOrderTotal;

    }

}
