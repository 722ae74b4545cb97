/*
 * Device category codes that select what a TypeView shows: 1 fire devices, 2 sensors, 3 video
 * devices.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class VedioMonitorConstants {
    //TypeView展示类型：消防设备
    public static final int DEVICE_TYPE_FIRE_DEVICE = 1;
    //TypeView展示类型：传感类
    public static final int DEVICE_TYPE_SENSOR_DEVICE = 2;
    //TypeView展示类型：视频设备
    public static final int DEVICE_TYPE_VEDIO_DEVICE = 3;
}
