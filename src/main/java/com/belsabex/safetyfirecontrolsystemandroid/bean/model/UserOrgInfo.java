/*
 * Names the user's organization and its parent, with the platform title, logo, and default role
 * and admin ids.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class UserOrgInfo {

    public String organizationName;
    public String defaultRoleUniqueId;
    public String platformTitle;
    public String parentOrganizationUniqueId;
    public String parentOrganizationName;
    public String logo;
    public String organizationUniqueId;
    public String defaultAdminUniqueId;

}
