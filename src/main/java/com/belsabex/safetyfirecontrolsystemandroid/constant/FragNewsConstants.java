/*
 * Integer codes for the news list: read is 1 and unread is 0, and message types 1 to 5 cover
 * warnings, work orders, patrol notices and hidden danger reports.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class FragNewsConstants {
    //信息已读
    public static final int MESSAGE_READ = 1;
    //信息未读
    public static final int MESSAGE_UNREAD = 0;
    //信息类型：预警信息
    public static final int WARNING_INFO = 1;
    //信息类型：工单
    public static final int WORK_ORDER = 2;
    //信息类型：巡检任务通知
    public static final int PATROL_TASK_NOTIFICATION = 3;
    //信息类型：上报隐患信息
    public static final int REPORT_HIDDEN_DANGER = 4;
    //信息类型：巡检隐患信息
    public static final int PATROL_HIDDEN_DANGER = 5;
}
