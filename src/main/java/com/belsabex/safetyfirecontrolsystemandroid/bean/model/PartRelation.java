/*
 * Links a patrol point id to a facility part, with its name, standard, date strings and remark.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class PartRelation {

    public String patrolPortId;
    public String facilityPartId;
    public String partName;
    public String patrolStandard;
    public String productionDate;
    public String expirationDate;
    public String remark;
    public String createTime;
}
