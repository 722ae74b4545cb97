/*
 * Holds device and camera status figures in DataDetail, where each count is an int and has a
 * matching percentage kept as a String.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

/*
 * 设备状态监控
 */
public class DeviceStatusBean extends BaseBean {
    /**
     * Stays null until a DataDetail is assigned, so check it before reading any figure.
     */
    public DataDetail dataDetail;

    /**
     * Detail is a non-static inner class with int counts that default to 0 and String percentages
     * that default to null. The percentages are stored exactly as given, so any arithmetic on them
     * needs parsing first, and nothing here checks them against their counts.
     */
    public class DataDetail {
        //摄像头总数
        public int cameraCount;
        //摄像头离线数
        public int cameraOffCount;
        //摄像头离线百分比
        public String cameraOffPercent;
        //摄像头在线数
        public int cameraOnlineCount;
        //摄像头在线百分比
        public String cameraOnlinePercent;
        //摄像头在线状态未知数
        public int cameraUnKnownCount;
        //摄像头在线状态未知百分比
        public String cameraUnknownPercent;
        //设备信息异常数
        public int deviceExceptionCount;
        //设备信息异常百分比
        public String deviceExceptionPercent;
        //设备故障数
        public int deviceFaultCount;
        //设备故障百分比
        public String deviceFaultPercent;
        //设备正常数
        public int deviceNormalCount;
        //设备正常百分比
        public String deviceNormalPercent;
        //设备离线数
        public int deviceOffLineCount;
        //设备离线百分比
        public String deviceOffLinePercent;
        //设备总数
        public int deviceTotal;
        //设备未知数
        public int deviceUnknownCount;
        //设备未知百分比
        public String deviceUnknownPercent;




    }

}
