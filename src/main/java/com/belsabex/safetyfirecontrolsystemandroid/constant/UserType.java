/*
 * Integer user roles from 0 to 5. Even values are administrators and odd values are ordinary
 * users, at system, company branch and unit level in turn.
 */
package com.belsabex.safetyfirecontrolsystemandroid.constant;

/**
 * 用户类型
 * 0：系统管理员
 * 1：系统普通用户
 * 2：公司级分部管理员
 * 3：公司级分部普通用户
 * 4：单位级管理员
 * 5：单位级普通用户
 */
public class UserType {
    public static final int SYS = 0;
    public static final int SYS_NORMAL = 1;
    public static final int COMPANY_SYS = 2;
    public static final int COMPANY_NORMAL = 3;
    public static final int UNIT_SYS = 4;
    public static final int UNIT_NORMAL = 5;
}
