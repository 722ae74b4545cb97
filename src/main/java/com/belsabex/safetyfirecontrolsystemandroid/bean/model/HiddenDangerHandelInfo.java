/*
 * Handling record for a hidden danger: confirmation time and user, maintenance group, remark,
 * method and opinion codes, danger id and task id.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class HiddenDangerHandelInfo {
    public String confirmDateTime;
    public String confirmUserName;
    public String maintenanceGroupUniqueId;
    public String remark;
    public int handelMethodCode;
    public String hiddenDangerUniqueId;
    public int handleOpinionCode;
    public String taskId;
}
