/*
 * Defines the string keys under which user and login values are stored in SharedPreferences;
 * UserPrefenrence passes each one to its save, load and remove calls.
 */
package com.belsabex.safetyfirecontrolsystemandroid.pref;

/**
 * The key values are the names stored on the device, so changing one leaves data saved under the
 * old name unread.
 */
public class PrefenrenceKeys {
    /**
     * 手机号
     */
    public static final String MOBILE = "MOBILE";

    /**
     * token
     */
    public static final String TOKEN = "TOKEN";

    /**
     * 账号
     */
    public static final String ACCOUNT = "account";

    /**
     * 密码
     */
    public static final String PASSWORD = "passWord";

    /**
     * 用户昵称
     */
    public static final String NICK_NAME = "nickName";

    /**
     * 头像url
     */
    public static final String HEAD_IMAGE_URL = "headImageUrl";
    /**
     * 用户协议url
     */
    public static final String USER_AGREEMENT_URL = "userAgreementUrl";
    /**
     * 隐私url
     */
    public static final String PRIVACY_URL = "privacyUrl";
    /**
     * 用户信息
     */
    public static final String USER_INFO = "userInfo";
}
