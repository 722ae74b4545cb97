/*
 * A plain holder for one home menu entry, made of its menuId, name and resId.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

public class HomeFunction {

    public String menuId;
    public String name;
    public int resId;

}
