/*
 * Describes a patrol person: names, phone, role, department and organization, plus int codes for
 * default user, type, status and long-term validity, each of which reads 0 when unset.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class PatrolPersonInfo {
    public int isDefaultUser;

    public String noticeLevel;
    public String roleName;
    public String departmentName;
    public String departmentId;
    public String creator;
    public String phone;
    public String roleUniqueId;
    public String organizationId;
    public String uniqueId;
    public String name;
    public String realName;
    public int userType;
    public int userStatus;
    public int isLongterm;
    public int id;
}
