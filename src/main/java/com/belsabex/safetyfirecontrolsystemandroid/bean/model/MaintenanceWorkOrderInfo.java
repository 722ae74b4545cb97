package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

/**
 * Holds one maintenance work order: its unit and organization, the assigned group and technician,
 * the current and next handling node, type and status codes, and an isShow flag for each action.
 */
public class MaintenanceWorkOrderInfo {

    public String operatingCompanyName;
    public String workOrderStartTime;
    public String taskId;
    public String maintenanceGroupUniqueId;
    /**
     * Every isShow flag is a primitive boolean, so an instance that never had them assigned
     * reports every action as false rather than null.
     */
    public boolean isShowExamineButton;
    public String technicianUniqueId;
    public String nextNodeHandleUniqueId;
    public String unitName;
    public boolean isShowReturnOrderButton;
    public String uniqueId;
    public boolean isShowAcceptOrderButton;
    public int hiddenDangerType;
    public boolean isShowIgnoreOrderButton;
    public String nextNodeOnlyHandleUniqueId;
    public String nextNodeOnlyHandleUserName;
    public String organizationId;
    public String technicianName;
    public int workOrderType;
    public boolean isShowHiddenDangerExamineButton;
    public String currentNode;
    public String maintenanceName;
    public boolean isShowCompleteOrderButton;
    public String workOrderName;
    public int workOrderStatus;
    public boolean isShowDistributeOrderButton;
    public String hiddenDangerUniqueId;
}
