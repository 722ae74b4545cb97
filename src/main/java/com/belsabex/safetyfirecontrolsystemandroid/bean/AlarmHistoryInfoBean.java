package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.AlarmHistoryInfo;

import java.util.List;

/**
 * 报警历史
 */
public class AlarmHistoryInfoBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<AlarmHistoryInfo> list;
        public boolean hasNextPage;
    }
}
