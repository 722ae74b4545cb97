/*
 * Holds the logged-in admin's profile: ids, names and phone, validity times, the platform title,
 * the logo MD5 and two menu lists.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean;

import com.belsabex.framework.net.BaseBean;

import java.util.List;

/*
 * 登录模块
 */
public class QueryAdminInfoBean extends BaseBean {
    public DataDetail dataDetail;


    public class DataDetail {
        public String adminUniqueId;
        public String effectiveTime;
        public String failureTime;
        public String loginName;
        public String logoMd5;
        public String noticeLevel;
        public String platformTitle;
        public String realName;
        public String roleUniqueId;
        public String unitUniqueId;
        public String userPhone;
        /**
         * isLongTerm is an int flag, while effectiveTime and failureTime are kept as Strings.
         */
        public int isLongTerm;
        public List<String> menuList;
        public List<String> appMenuList;

    }

}
