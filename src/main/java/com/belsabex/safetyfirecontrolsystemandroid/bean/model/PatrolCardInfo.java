/*
 * Describes a patrol card: its card number, point, unit, building, floor, area and location, plus
 * audit fields.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class PatrolCardInfo {

    public String unitName;
    public String creator;
    public String patrolCardNo;
    public String pointName;
    public String unitId;
    public String lastUpdateTime;
    public String floorName;
    public String updater;
    public String areaFullName;
    public String buildId;
    public String floorId;
    public String uniqueId;
    public String buildName;
    public String createTime;
    public String param;
    /**
     * id and isDelete are primitive ints, so they read 0, not null, when unset.
     */
    public int id;
    public int isDelete;
    public String location;
}
