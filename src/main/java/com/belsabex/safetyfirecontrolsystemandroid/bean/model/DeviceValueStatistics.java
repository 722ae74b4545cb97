/*
 * Total, normal and abnormal counts, matching ChannelValueStatistics field for field.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class DeviceValueStatistics {

    public int total;
    public int normalTotal;
    public int abnormalTotal;
}
