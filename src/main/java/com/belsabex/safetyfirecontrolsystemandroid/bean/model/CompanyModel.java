/*
 * Flat record of a company: identity, paging info, address and coordinates, three levels of area
 * code and name, platform branding, contract and sales contact details, status and validity times,
 * audit fields, the current user and menu lists.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

import java.util.List;

public class CompanyModel {
    public int id;
    public String uniqueId;
    public Pagination pagination;
    public String userId;
    public String parameter;
    public String companyName;
    public String address;
    /**
     * Both coordinates are doubles that default to 0.0, which cannot be told apart from a real
     * zero.
     */
    public double latitude;
    public double longitude;
    public String firstAreaCode;
    public String firstAreaName;
    public String secondAreaCode;
    public String secondAreaName;
    public String thirdAreaCode;
    public String thirdAreaName;
    public String platformTitle;
    public String logo;
    public String contractCode;
    public String contractStorageAddress;
    public String contractStartTime;
    public String contractEndTime;
    public int isLongTerm;
    public String salePersonNo;
    public String salePersonName;
    public String salePersonPhone;
    public Object jsonParameter;
    public int status;
    public String effectiveTime;
    public String failureTime;
    public String creator;
    public String createTime;
    public String updater;
    public String lastUpdateTime;
    public String roleId;
    public String userName;
    public String realName;
    public String userPhone;
    /**
     * menuList and appMenuList are separate string lists; no default is set, so either may be
     * null.
     */
    public List<String> menuList;
    public List<String> appMenuList;

}
