/*
 * Pairs a camera's unique id with its display name; both fields are public and start out null.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class LinkedVedioInfo {

    /**
     * 摄像机统一 id
     */
    public String deviceUniqueId;

    /**
     * 摄像机名称
     */
    public String deviceName;
}
