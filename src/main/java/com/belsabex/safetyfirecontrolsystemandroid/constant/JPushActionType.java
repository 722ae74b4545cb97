/*
 * Codes that JPushUtil.onTagAliasAction switches on to choose between setting or deleting a device
 * tag or alias.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

public class JPushActionType {
    //设置tag
    public static final int SET_DEVICE_TAG = 0;
    //设置别名
    public static final int SET_DEVICE_ALIAS = 1;
    //删除tag
    public static final int DELETE_DEVICE_TAG = 2;
    //删除别名
    public static final int DELETE_DEVICE_ALIAS = 3;
}
