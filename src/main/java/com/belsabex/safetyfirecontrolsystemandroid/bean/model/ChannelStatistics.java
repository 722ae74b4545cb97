/*
 * Counts of devices by state: accessed, normal, exception and unregistered, each defaulting to
 * zero.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class ChannelStatistics {

    public int deviceAccessTotal;
    public int deviceNormalTotal;
    public int deviceExceptionTotal;
    public int deviceUnregisteredTotal;
}
