/*
 * Holds device statistics in DataDetail: counts of units by status, counts of cameras, device
 * totals, and a list of devices for each organization.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.OrgDeviceInfoList;

import java.util.List;

/*
 * 设备统计
 */
public class DeviceStatisticsBean extends BaseBean {

    public DataDetail dataDetail;

    /**
     * DataDetail is a non-static inner class, and its counts default to 0 and its list to null
     * when unassigned.
     */
    public class DataDetail {
        //单位异常数
        public int abnormalCount;
        //包括已联网及未联网摄像头总数
        public int cameraCount;
        //摄像头断网数量
        public int cameraOffCount;
        //摄像头在网数量
        public int cameraOnlineCount;
        /**
         * Nothing here ties the counts together, so cameraOnlineCount plus cameraOffCount need not
         * equal cameraCount.
         */
        public int faultCount;
        //设备总数量
        public int deviceTotal;
        public int deviceUnknownCount;
        //单位正常数量
        public int normalCount;
        //单位离线数量
        public int offLineCount;
        //单位在线数量
        public int onlineCount;
        public List<OrgDeviceInfoList> orgDeviceInfoList;
        public int unKnownCount;
    }

}
