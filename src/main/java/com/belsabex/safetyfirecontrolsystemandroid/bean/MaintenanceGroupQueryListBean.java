/*
 * Gson target for the maintenance group query; dataDetail.list holds the group entries and, having
 * no hasNextPage, carries no paging state.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.MaintenanceGroupInfo;

import java.util.List;

/**
 * 维保组列表
 */
public class MaintenanceGroupQueryListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * The whole list, in one response.
     */
    public class DataDetail {
        public List<MaintenanceGroupInfo> list;
    }
}
