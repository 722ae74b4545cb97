/*
 * Per-unit warning counts: those not yet dealt with and those for today.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class DeviceWarnStatisticsInfo {
    public String unitUniqueId;
    public int deviceWarnCountOfNotDeal;
    public int deviceWarnCountOfToDay;
}
