/*
 * Holds the node, system address and loop strings that AnalogInfos carries in its param field.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class AnalogInfoParam {

    public String node;
    public String systemAddress;
    public String loop;
}
