/*
 * Integer and string codes shared by the alarm center screens: area tree levels, which filter
 * button was tapped, alarm handling states and handling suggestions, plus element type keys used
 * to fetch option lists. Compare a code only within its own group, since values overlap across
 * groups: for example 1 is the unit tree type, the status button and a real alarm.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

/**
 * Every member is static final, so callers read the values directly and never need an instance.
 */
public class AlarmCenterConstants {
    //查询区域数据时，公司类型
    public static final int TREE_TYPE_COMPANY = 1;
    //查询区域数据时，分部类型
    public static final int TREE_TYPE_UNIT = 2;
    //点击区域物联系统按钮
    public static final int ALARM_CENTER_SYSTEM = 0;
    //点击区域报警状态按钮
    public static final int ALARM_CENTER_STATUS = 1;
    //点击区域报警类型按钮
    public static final int ALARM_CENTER_ALARM_TYPE = 2;
    //处理状态:未处理
    public static final int ALARM_DEALSTATUS_UNDEAL = 0;
    //处理状态:处理中
    public static final int ALARM_DEALSTATUS_DEALING = 1;
    //处理建议:真实报警
    public static final int DEAL_SUGGRESTION_REAL_ALARM = 1;
    //处理建议:误报
    public static final int DEAL_SUGGRESTION_WRONG_ALARM = 2;
    //处理建议:测试
    public static final int DEAL_SUGGRESTION_TEST = 3;
    //处理状态:已处理
    public static final int ALARM_DEALSTATUS_DEALED = 2;
    //查询物联系统类型数组
    public static final String ELEMENT_TYPE_DEVICE_SYSTEM_TYPE = "devicesystemtype";
    //查询报警类型数组
    public static final String ELEMENT_TYPE_ALL_ALARM_TYPE = "allAlarmType";
    //查询报警处理状态
    public static final String ELEMENT_TYPE_PROCESS_STATUS = "alarmProcessStatusType";
    //查询单位联系人类型数组
    public static final String UNIT_CONTACT_TYPE = "unitContactType";
    //查询检查隐患状态类型数组
    public static final String ELEMENT_TYPE_ALL_HIDDEN_DANGER_TYPE = "allHiddenDangerType";
    //默认modelCode
    public static final String ELEMENT_MODEL_CODE_DEFAULT = "";
}
