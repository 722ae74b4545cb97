package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

/**
 * Describes a maintenance group with its creator, current-user fields, administrator id,
 * technician list and member user ids; both lists stay null unless assigned, so code that iterates
 * them must handle null.
 */
public class MaintenanceGroupInfo {
    public int currentUserType;

    public String createTime;
    public String name;
    public String phone;
    public String currentUserName;
    public String maintenanceName;
    public String currentUserOrganizationId;
    public String currentUserRealName;
    public String currentUserUniqueId;
    public String maintenanceAdminUniqueId;
    public String uniqueId;
    public List<TechnicianInfos> technicianInfos;
    public List<String> userUniqueIds;
}
