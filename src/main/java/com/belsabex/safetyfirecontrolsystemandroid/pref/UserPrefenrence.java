/*
 * Stores the signed-in user's profile values, token and login model through a
 * SharedPreferencesUtil, and keeps cached copies for the getters. Save methods write only to
 * storage. This instance listens for preference changes, so loadPrefs refreshes the cached fields,
 * App.TOKEN and App.USER_INFO once the listener fires, and a getter reflects a save only after
 * that. The password lives only in memory.
 */
package com.belsabex.safetyfirecontrolsystemandroid.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.belsabex.framework.utils.SharedPreferencesUtil;
import com.belsabex.safetyfirecontrolsystemandroid.App;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LoginModel;
import com.google.gson.Gson;

public class UserPrefenrence implements SharedPreferences.OnSharedPreferenceChangeListener {

    public static final String TAG = "UserPrefenrence";
    //通过SharedPreferences完成
    private SharedPreferencesUtil prefs;

    //手机号码
    private String mobile;

    //昵称
    private String nickName;

    //账号
    private String account;

    //密码
    private String passWord = "";

    //头像url
    private String headImageUrl;

    //用户协议url
    private String userAgreementUrl;

    //隐私url
    private String privacyUrl;

    /**
     * Both constructors register this instance as a change listener and then fill the cached
     * fields from storage.
     */
    public UserPrefenrence(Context context) {
        this.prefs = new SharedPreferencesUtil(context);
        this.prefs.getPrefs().registerOnSharedPreferenceChangeListener(this);
        loadPrefs();
    }

    public UserPrefenrence(SharedPreferences preferences) {
        this.prefs = new SharedPreferencesUtil(preferences);
        this.prefs.getPrefs().registerOnSharedPreferenceChangeListener(this);
        loadPrefs();
    }

    //OnSharedPreferenceChangeListener接口的实现方法
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reloads every field whatever key changed, so writes to these preferences from other code
        // also update App.TOKEN and App.USER_INFO.
        loadPrefs();
    }

    @Override
    protected void finalize() {
        this.prefs.getPrefs().unregisterOnSharedPreferenceChangeListener(this);
    }

    public void saveMobile(String mobile) {
        this.prefs.setString(PrefenrenceKeys.MOBILE, mobile);
    }

    /**
     * Sets App.TOKEN at once, unlike the other saves, so getToken returns the new token before the
     * listener reloads it.
     */
    public void saveToken(String token) {
        App.TOKEN = token;
        this.prefs.setString(PrefenrenceKeys.TOKEN, token);
    }

    public String getMobile() {
        return mobile;
    }

    public String getToken() {
        return App.TOKEN;
    }

    public void saveAccount(String account) {
        this.prefs.setString(PrefenrenceKeys.ACCOUNT, account);
    }

    public String getAccount(){
        return account;
    }

    public void savePassWord(String password) {
        // Kept for this run only, so the login screen can fill it in again; it is never written to
        // the preferences.
        this.passWord = password;
    }

    public String getPassWord(){
        return passWord;
    }

    public void saveNickName(String nickName){
        this.prefs.setString(PrefenrenceKeys.NICK_NAME,nickName);
    }

    public String getNickName(){
        return nickName;
    }

    public void saveHeadImageUrl(String headImageUrl){
        this.prefs.setString(PrefenrenceKeys.HEAD_IMAGE_URL, headImageUrl);
    }

    public String getHeadImageUrl(){
        return headImageUrl;
    }



    public void saveUserAgreementUrl(String userAgreementUrl){
        this.prefs.setString(PrefenrenceKeys.USER_AGREEMENT_URL, userAgreementUrl);
    }

    public String getUserAgreementUrl(){
        return userAgreementUrl;
    }



    public void savePrivacyUrl(String privacyUrl){
        this.prefs.setString(PrefenrenceKeys.PRIVACY_URL, privacyUrl);
    }

    public String getPrivacyUrl(){
        return privacyUrl;
    }

    /**
     * A null model is ignored, leaving storage and App.USER_INFO as they were; otherwise the model
     * goes to App.USER_INFO and is stored as Gson JSON.
     */
    public void saveUserInfo(LoginModel loginModel) {
        if (loginModel != null) {
            App.USER_INFO = loginModel;
            Gson gson = new Gson();
            this.prefs.setString(PrefenrenceKeys.USER_INFO, gson.toJson(loginModel));
        }
    }

    /**
     * Parses the stored JSON on each call and returns a new object, or null when the stored string
     * is null or empty.
     */
    public LoginModel getUserInfo() {
        String userInfoStr = this.prefs.getString(PrefenrenceKeys.USER_INFO);
        if (!TextUtils.isEmpty(userInfoStr)) {
            Gson gson = new Gson();
            LoginModel userInfo = gson.fromJson(userInfoStr, LoginModel.class);

            return userInfo;
        }
        return null;
    }

    /**
     * When loadPrefs next runs, a removed key's cached field becomes an empty string, and a
     * removed USER_INFO leaves App.USER_INFO null.
     */
    public void remove(String key) {
        this.prefs.removeSharedKey(key);
    }

    /**
     * Each key is read with an empty-string default, so an absent value reads as "" rather than
     * null; App.USER_INFO comes from getUserInfo.
     */
    private void loadPrefs() {
        mobile = this.prefs.getString(PrefenrenceKeys.MOBILE, "");
        nickName = this.prefs.getString(PrefenrenceKeys.NICK_NAME, "");
        account = this.prefs.getString(PrefenrenceKeys.ACCOUNT, "");
        headImageUrl = this.prefs.getString(PrefenrenceKeys.HEAD_IMAGE_URL, "");
        userAgreementUrl = this.prefs.getString(PrefenrenceKeys.USER_AGREEMENT_URL, "");
        privacyUrl = this.prefs.getString(PrefenrenceKeys.PRIVACY_URL, "");
        App.TOKEN = this.prefs.getString(PrefenrenceKeys.TOKEN, "");
        App.USER_INFO =  getUserInfo();
    }
}
