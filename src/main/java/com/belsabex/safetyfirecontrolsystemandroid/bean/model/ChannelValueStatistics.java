/*
 * Total, normal and abnormal counts; nothing here ties normal plus abnormal to total.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class ChannelValueStatistics {

    public int total;
    public int normalTotal;
    public int abnormalTotal;
}
