/*
 * Holds a device list as two objects, a DeviceStatisticsInfo summary and a DeviceInfoList, under
 * DataDetail.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceInfoList;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceStatisticsInfo;

/**
 * 设备列表
 */
public class QueryDeviceListBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * Both members stay null until they are assigned.
     */
    public class DataDetail {

        public DeviceStatisticsInfo deviceStatisticsInfo;

        public DeviceInfoList deviceInfoList;

    }

}
