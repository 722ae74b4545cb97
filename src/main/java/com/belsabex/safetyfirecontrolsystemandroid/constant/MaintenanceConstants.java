/*
 * Codes for the maintenance work order screens: a notification key that tells the work order page
 * to reload, a flag key for the link button, and repair result and approval codes kept as strings.
 * Work order type filters are integers, where 0 selects all. The element type keys name the option
 * lists requested for types, statuses and repair results.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class MaintenanceConstants {
    //通知工单页面刷新数据
    public static final String NOTIFY_WORK_ORDER_INFO_CHANGED = "work_order_info_changed";
    //我的功能展示关联设施按钮
    public static final String SHOW_LINK_BTN = "show_link_btn";
    //完成按钮状态：正常
    public static final String REPAIR_RESULT_STATUS_OK = "1";
    //完成按钮状态：其他
    public static final String REPAIR_RESULT_STATUS_OTHERS = "2";
    //审批状态：通过
    public static final String EXAMINE_PASS = "1";
    //审批状态：否决
    public static final String EXAMINE_DENY = "2";
    //工单类型：工单
    public static final int MAINTENANCE_WORK_ORDER_TYPE = 1;
    //工单类型：隐患
    public static final int MAINTENANCE_HIDDEN_DANGER_TYPE = 2;
    //工单类型：全部
    public static final int MAINTENANCE_ALL_STATUSES = 0;

    //查询工单类型数组
    public static final String ELEMENT_TYPE_MAINTENANCE_WORK_ORDER_TYPE = "maintenanceWorkOrderType";
    //查询工单状态数组
    public static final String ELEMENT_TYPE_MAINTENANCE_WORK_ORDER_STATUS = "maintenanceWorkOrderStatus";
    //查询工单完成按钮状态数组
    public static final String ELEMENT_TYPE_REPAIR_RESULT_CODE = "repairResultCode";
}
