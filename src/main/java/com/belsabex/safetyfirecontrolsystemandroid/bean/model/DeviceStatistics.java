/*
 * Device counts by state: accessed, normal, exception and unregistered, the same shape as
 * ChannelStatistics.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class DeviceStatistics {

    public int deviceAccessTotal;
    public int deviceNormalTotal;
    public int deviceExceptionTotal;
    public int deviceUnregisteredTotal;
}
