/*
 * One analog reading for a device: code, name, several time strings, a numeric value, a rule
 * value, a count and an abnormal marker.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class AnalogInfos {

    public String deviceId;
    public AnalogInfoParam param;
    public String analogCode;
    public String analogName;
    public String timestamp;
    public String time;
    public String realTime;
    public double value;
    public String ruleValue;
    public int count;
    public String abnormal;
}
