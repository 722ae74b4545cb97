/*
 * Describes one patrol task: plan id, time strings, the assigned patrol user, point totals
 * (portNums and hasPatrolPortNums), fault count, and status codes for the task, the result and the
 * buttons.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class PatrolTaskInfo {

    public String patrolEndTime;
    public String taskName;
    public String planId;
    /**
     * Every int field is a primitive, so an unset status or count reads 0.
     */
    public int taskResult;
    public int hasPatrolPortNums;
    public int id;
    public String lastUpdateTime;
    public String param;
    public String startTime;
    public String updater;
    public int taskButtonStatus;
    public String createTime;
    public int patrolUserChangeButton;
    public int period;
    public String uniqueId;
    public int taskStatus;
    public String unitId;
    public String patrolUserName;
    public String endTime;
    public int portNums;
    public String patrolUserId;
    public String patrolStartTime;
    public int faultNum;
}
