/*
 * Monitoring snapshot of one device: identity, model, owning company, unit, building and floor,
 * position, type and status codes, signal strength, update time and its list of analog readings.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class DataMonitorModel {
    public String deviceUniqueId;
    public String deviceName;
    public int monitoringStatus;
    public String serialNumber;
    public String deviceModel;
    public String belongCompanyId;
    public String belongCompanyName;
    public String belongUnitId;
    public String belongUnitName;
    public String belongBuildId;
    public String belongBuildName;
    public String belongFloorId;
    public String belongFloorName;
    public String position;
    public int deviceType;
    public int deviceStatus;
    public String signalStrength;
    public String updateTime;
    /**
     * Each entry is an AnalogInfos whose param holds a node, system address and loop.
     */
    public List<AnalogInfos> analogInfos;
    public String param;
}
