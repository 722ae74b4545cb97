/*
 * Device model entry: picture id, belonging type and platform, name, device type, manufacturer,
 * communication and system types, code, enable flag, audit fields and current-user fields.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class DeviceModleByType {
    /**
     * pic is an int here, while DeviceInfoModel holds pic as a String.
     */
    public int pic;
    public String belongType;
    public int id;
    public int belongPlatform;
    public String name;
    public String deviceType;
    public String manufacturer;
    public String communicationType;
    public String systemType;
    public int code;
    public String enable;
    public String creator;
    public String createTime;
    public String lastUpdateTime;
    public String lastUpdateUser;
    public int platformId;
    public int currentUserType;
    public String currentUserId;
    public String currentUserRealName;
    public String currentUserUniqueId;
    public String currentUserName;
    public String currentUserOrganizationId;
}
