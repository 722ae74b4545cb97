/*
 * Integer codes for hidden dangers: report type, repair progress from 0 untreated to 3 repaired,
 * real, false or test reports, on-site fix versus work order, and facility abnormal 0 or normal 1,
 * plus the element key for fix status options. Values repeat across groups, so 1 means different
 * things depending on the field.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class HiddenDangerConstants {
    //隐患类型：上报
    public static final int HIDDEN_DANGER_TYPE_REPORT = 1;
    //隐患类型：其他
    public static final int HIDDEN_DANGER_TYPE_OTHERS = 2;
    //隐患处理状态：未处理
    public static final int UNDEAL = 0;
    //隐患处理状态：未整改
    public static final int UNREPAIRED = 1;
    //隐患处理状态：整改中
    public static final int REPAIRING = 2;
    //隐患处理状态：已整改
    public static final int REPAIRED = 3;
    //上报查询隐患类型数组,元素代码
    public static final String ELEMENT_TYPE_FIX_STATUS_TYPE = "hiddenDangerFixStatusType";
    //隐患真伪状态：真实上报
    public static final int REAL_REPORT = 1;
    //隐患真伪状态：误报
    public static final int WRONG_REPORT = 2;
    //隐患真伪状态：测试
    public static final int TEST = 3;
    //隐患处理状态：现场已解决
    public static final int ON_SITE_SOLUTION = 1;
    //隐患处理状态：转工单
    public static final int CONVERSION_WORK_ORDER = 2;
    //隐患处理状态：设施异常
    public static final int FACILITY_ERROR = 0;
    //隐患处理状态：设施正常
    public static final int FACILITY_OK = 1;

}
