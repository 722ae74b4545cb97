/*
 * Menu node with id, level, type, system type, name, rank, parent id, status and url; children
 * nests further nodes to form a tree.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class Children {
    public int id;
    public String menuId;
    public int menuLevel;
    public String menuType;
    public int systemType;
    public String name;
    public String description;
    public String rank;
    public String parentId;
    public int status;
    public String url;
    public List<Children> children;
}
