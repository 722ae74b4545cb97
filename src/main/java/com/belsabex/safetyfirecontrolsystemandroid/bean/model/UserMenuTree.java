/*
 * Represents one menu node with its id, name, url, level and status; children holds its
 * sub-entries as Children objects and stays null until assigned.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class UserMenuTree {

    public int id;
    public String name;
    public String url;
    public String menuId;
    public int systemType;
    public String menuType;
    public String parentId;
    public String rank;
    public int status;
    public int menuLevel;
    public String description;
    public List<Children> children;

}
