/*
 * Holds one system's alarm and misreport counts for a date string.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class SystemCount {

    public String date;
    public int alarmCount;
    public String system;
    public int misReportCount;
}
