/*
 * Records one point's result within a patrol task: ids, param, isNormal and the facility part
 * hidden entries.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class PatrolPointPatrolResult {

    public String patrolTaskId;
    public String patrolPortId;
    public String unitId;
    public String param;
    public int isNormal;
    public String createTime;
    public List<FacilityPartHiddenInfo> facilityPartHiddenInfoList;
}
