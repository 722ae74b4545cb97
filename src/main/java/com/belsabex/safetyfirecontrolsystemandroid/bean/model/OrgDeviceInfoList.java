/*
 * Summarizes device and camera counts for one organization and nests the same summary for child
 * organizations through orgDeviceInfoList, which forms a tree that toString prints in full.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class OrgDeviceInfoList {

    public int deviceTotal;
    public int normalCount;
    public int abnormalCount;
    public int faultCount;
    public int deviceUnknownCount;
    /**
     * 在线
     */
    public int onlineCount;
    /**
     * 离线
     */
    public int offLineCount;
    /**
     * 在线
     */
    public int cameraOnlineCount;
    /**
     * 离线
     */
    public int cameraOffCount;
    public int cameraCount;
    public int unKnownCount;
    /**
     * Each child is another OrgDeviceInfoList, so nesting can go to any depth; a null list is
     * printed as the text null.
     */
    public List<OrgDeviceInfoList> orgDeviceInfoList;
    public String orgId;
    public String name;

    /**
     * Builds the text recursively: concatenating orgDeviceInfoList calls the list's toString,
     * which calls this method on every child, so the output covers the whole subtree.
     */
    @Override
    public String toString() {
        return "OrgDeviceInfoList{" +
                "deviceTotal=" + deviceTotal +
                ", normalCount=" + normalCount +
                ", abnormalCount=" + abnormalCount +
                ", faultCount=" + faultCount +
                ", deviceUnknownCount=" + deviceUnknownCount +
                ", onlineCount=" + onlineCount +
                ", offLineCount=" + offLineCount +
                ", cameraOnlineCount=" + cameraOnlineCount +
                ", cameraOffCount=" + cameraOffCount +
                ", cameraCount=" + cameraCount +
                ", unKnownCount=" + unKnownCount +
                ", orgDeviceInfoList=" + orgDeviceInfoList +
                ", orgId='" + orgId + '\'' +
                ", name='" + name + '\'' +
                '}';
    }
}
