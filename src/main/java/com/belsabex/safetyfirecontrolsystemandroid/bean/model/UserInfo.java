/*
 * Holds a user's profile: names, phone, role, department, organization, validity times, and int
 * codes for login and status.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class UserInfo {

    public int isFirstLogin;
    public String isDefaultUser;

    /**
     * pagination is a String here, not the Pagination type that UnitModel uses; isDefaultUser and
     * id are also Strings, whereas the matching fields in PatrolPersonInfo are ints.
     */
    public String pagination;
    public String noticeLevel;
    public int isLongTerm;
    public String departmentIdList;
    public String effectiveTime;
    public String orgRelationList;
    public int userStatus;
    public String roleName;
    public String isDeleted;
    public String password;
    public String departmentName;
    public String departmentId;
    public String creator;
    public String phone;
    public String failureTime;
    public int loginType;
    public String id;
    public String organizationId;
    public String lastUpdateTime;
    public String parameter;
    public String uniqueId;
    public String roleUniqueId;
    public String createTime;
    public String name;
    public String realName;
    public String updater;
    public int userType;
}
