/*
 * Holds a technician's name, id and phone, with an isSelected flag that defaults to false.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class TechnicianInfos {

    public String name;
    public String technicianUniqueId;
    public String phone;
    public boolean isSelected;
}
