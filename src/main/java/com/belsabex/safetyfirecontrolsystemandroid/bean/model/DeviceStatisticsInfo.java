/*
 * Per-unit device counts keyed by unitUniqueId, adding an off-line count to the accessed, normal,
 * exception and unregistered totals.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class DeviceStatisticsInfo {
    public int deviceAccessTotal;
    public String unitUniqueId;
    public int deviceOffLineTotal;
    public int deviceNormalTotal;
    public int deviceExceptionTotal;
    public int deviceUnregisteredTotal;
}
