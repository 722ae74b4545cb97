/*
 * Groups data monitoring statistics under DataDetail into four objects: channel and device
 * statistics, and the value statistics for each.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ChannelStatistics;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.ChannelValueStatistics;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceStatistics;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.DeviceValueStatistics;

/**
 * 数据监测统计
 */
public class QueryDataMonitorStatisticsBean extends BaseBean {
    public DataDetail dataDetail;

    /**
     * DataDetail is a non-static inner class. Each of its four members is null until assigned, so
     * check each one before use.
     */
    public class DataDetail {
        public ChannelStatistics channelStatistics;
        public ChannelValueStatistics channelValueStatistics;
        public DeviceStatistics deviceStatistics;
        public DeviceValueStatistics deviceValueStatistics;

    }

}
