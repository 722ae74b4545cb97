/*
 * Integer and string codes for patrol inspection: the photo source choice, inspected and
 * configuration states of a patrol point, the start, finish or greyed-out button state, task
 * states from 0 not started to 2 complete, and query selectors, plus a notification key sent when
 * a task finishes.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

/**
 * PAGE_SIZE_DEFAULT requests 20 rows per page for task lists, and CURRENT_DAY_TASK_YES marks a
 * query for today's tasks. Compare each value only within its group: 1 means taking a picture, an
 * inspected point, the start button or an ongoing task depending on the field.
 */
public class PatrolConstants {
    //隐患拍照：拍照
    public static final int TAKE_PICTURE = 1;
    //隐患拍照：选择照片
    public static final int CHOOSE_PICTURE = 2;
    //查询所有巡检任务
    public static final int PATROL_ALL_TASKS = 0;
    //巡检人员切换按钮：关闭
    public static final int SHOW_PATROL_PERSON_SWITCH_DENY = 0;
    //巡检人员切换按钮：开启
    public static final int SHOW_PATROL_PERSON_SWITCH_OK = 1;
    //巡检点状态：已巡检
    public static final int PATROL_POINT_INSPECTED = 1;
    //巡检点状态：未巡检
    public static final int PATROL_POINT_NOT_INSPECTED = 0;
    //按钮状态：开始
    public static final int PATROL_BTN_STAT_START = 1;
    //按钮状态：完成
    public static final int PATROL_BTN_STAT_END = 2;
    //按钮状态：置灰
    public static final int PATROL_BTN_STAT_SET_GRAY = 3;
    //巡检任务状态：未开始
    public static final int TASK_STATUS_NOT_STARTED = 0;
    //巡检任务状态：进行中
    public static final int TASK_STATUS_ONGOING = 1;
    //巡检任务状态：完成
    public static final int TASK_STATUS_COMPLETE = 2;
    //查询所有巡检人员
    public static final int PATROL_ALL_PERSONS = 2;
    //查询所有巡检任务状态
    public static final int PATROL_ALL_STATUES = 1;
    //通知巡检任务完成
    public static final String PATROL_TASK_FINISH = "patrol_task_finish";
    //查询巡检任务默认每页查询数据条数
    public static final int PAGE_SIZE_DEFAULT = 20;
    //当日巡检任务默认参数
    public static final String CURRENT_DAY_TASK_DEFAULT = "";
    //当日巡检任务是：当日巡检任务
    public static final String CURRENT_DAY_TASK_YES = "1";
    //巡检点配置状态：正常
    public static final int PATROL_POINT_CONFIG_OK = 0;
    //巡检点配置状态：未设置
    public static final int PATROL_POINT_CONFIG_NOT_START = 1;
}
