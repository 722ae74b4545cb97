package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import com.belsabex.framework.net.BaseBean;

import java.util.List;

/**
 * 维保工单列表
 */
public class MaintenanceWorkOrderInfoBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<MaintenanceWorkOrderInfo> list;
        public boolean hasNextPage;
    }
}
