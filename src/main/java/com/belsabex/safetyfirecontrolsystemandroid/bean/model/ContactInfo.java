/*
 * Contact person record: organisation and department ids, user type with a text form, name, phone,
 * ID card, mail and audit fields.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class ContactInfo {
    public int id;
    public String uniqueId;
    public String organizationUniqueId;
    public int userType;
    /**
     * The text form sits beside the numeric userType; nothing here keeps the two in step.
     */
    public String userTypeString;
    public String name;
    public String departmentUniqueId;
    public String phone;
    public String idCard;
    public String mail;
    public String createTime;
    public String creator;
    public String lastUpdateTime;
    public String updater;
    public String parameter;
}
