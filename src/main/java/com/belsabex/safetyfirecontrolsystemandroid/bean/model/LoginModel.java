/*
 * Carries a login result: a token, a company-contact flag, user and organization details, the
 * authorized menu ids and the menu tree.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class LoginModel {

    public String token;
    public boolean isNeedAddCompanyContactInfo;
    public UserInfo userInfo;
    public UserOrgInfo userOrgInfo;
    public List<String> userAuthMenuIds;
    public List<UserMenuTree> userMenuTree;
}
