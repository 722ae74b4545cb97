package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DataMonitorModel;

import java.util.List;

/**
 * 数据监测设备列表
 */
public class QueryDataMonitorDeviceListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * One page of the list; hasNextPage tells whether another page follows.
     */
    public class DataDetail {
        public List<DataMonitorModel> list;
        public boolean hasNextPage;
    }
}
