/*
 * Plain data holder for one alarm record: device, location, time, counts, handling status and
 * result, owning company and unit, and linked video devices.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class AlarmHistoryInfo {
    /**
     * None of the three isShow flags is set by code here, so each is false until a caller sets it.
     */
    public boolean isShowHandleButton;
    public boolean isShowVideoButton;
    public boolean isShowReSetButton;

    public int id;
    public int system;
    public String deviceId;
    public String deviceName;
    public String deviceLocation;
    public String alarmTime;
    public int alarmType;
    public int alarmNums;
    public String alarmSource;
    public int dealStatus;
    public int dealResult;
    public String dealTime;
    public String remark;
    public String companyId;
    public String companyName;
    public String unitId;
    public String unitName;
    /**
     * Elements are typed as Object, so callers must cast or inspect each entry.
     */
    public List<Object> videoDeviceList;
}
