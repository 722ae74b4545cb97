/*
 * Has the same four fields as SystemCount, declared in a different order.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class Trend {

    public String system;
    public String date;
    public int misReportCount;
    public int alarmCount;
}
