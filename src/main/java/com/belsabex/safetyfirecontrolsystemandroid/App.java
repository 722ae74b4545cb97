/*
 * Holds app-wide static state: the application context, the base URL from BuildConfig, a token,
 * the logged-in user model and a lazily built preference store. onCreate fills this state, sets up
 * permission handling and logging, creates the preferences, then starts JPush.
 */
package com.belsabex.safetyfirecontrolsystemandroid;

import android.app.Application;
import android.content.Context;

import cn.jpush.android.api.JPushInterface;

import com.belsabex.framework.permission.PermissionManager;
import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.bean.model.LoginModel;
import com.belsabex.safetyfirecontrolsystemandroid.pref.UserPrefenrence;

public class App extends Application {
    public static Context APP_CONTEXT;
    public static String APP_URL;
    public static String TOKEN = "";

    public static LoginModel USER_INFO;

    @Override
    public void onCreate() {
        super.onCreate();

        APP_URL = BuildConfig.BASE_URL;
        APP_CONTEXT = getApplicationContext();
        PermissionManager.init(this);
        Logs.setDebug(true);
        // Must run after APP_CONTEXT is assigned. getPref builds its UserPrefenrence once from
        // that context and caches it, so an earlier call would hold a null context.
        getPref();

        /*
         * 初始化极光推送
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);
    }

    private static UserPrefenrence mPref;

    public static UserPrefenrence getPref() {
        if (mPref == null) {
            mPref = new UserPrefenrence(APP_CONTEXT);
        }
        return mPref;
    }
}
