/*
 * Registers or removes a JPush tag or alias for this device. Each public setter checks the text
 * against an allowed-character pattern and returns silently if it fails. onTagAliasAction then
 * builds a TagAliasOperatorHelper.TagAliasBean, stamps it with the next value of a static sequence
 * counter and passes it, with the application context, to TagAliasOperatorHelper's handleAction.
 * isConnected separately reports whether the device has an active, connected network.
 */
package com.belsabex.safetyfirecontrolsystemandroid.jpush;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.text.TextUtils;

import com.belsabex.framework.utils.Logs;
import com.belsabex.safetyfirecontrolsystemandroid.constant.JPushActionType;

import java.util.HashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 极光推送帮助类
 */

public class JPushUtil {
    private static final String TAG = "JPushUtil";
    public static final String KEY_APP_KEY = "JPUSH_APPKEY";
    /**
     * Shared by all calls and incremented before each request, so the first request carries 1 and
     * each later one is one higher.
     */
    private static int sequence = 0;

    public JPushUtil() {
    }

    public static boolean isValidTagAndAlias(String s) {
        // Allows CJK ideographs U+4E00 to U+9FA5, digits, ASCII letters, underscore and the
        // symbols !@#$&*+=.| and needs at least one character, so an empty string, or one
        // containing a space or hyphen, fails.
        Pattern p = Pattern.compile("^[\u4e00-\u9fa50-9a-zA-Z_!@#$&*+=.|]+$");
        Matcher m = p.matcher(s);
        return m.matches();
    }

    public static boolean isConnected(Context context) {
        ConnectivityManager conn = (ConnectivityManager) context.getSystemService(
                Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = conn.getActiveNetworkInfo();
        // A missing active network counts as disconnected.
        return info != null && info.isConnected();
    }

    public static void setTagForJPush(Context context, String tag) {
        if (!isValidTagAndAlias(tag)) {
            return;
        }
        onTagAliasAction(context, tag, JPushActionType.SET_DEVICE_TAG);
    }

    public static void setAliasForJPush(Context context, String alias) {
        if (!isValidTagAndAlias(alias)) {
            return;
        }
        onTagAliasAction(context, alias, JPushActionType.SET_DEVICE_ALIAS);
    }

    public static void deleteAliasForJPush(Context context, String alias) {
        if (!isValidTagAndAlias(alias)) {
            return;
        }
        onTagAliasAction(context, alias, JPushActionType.DELETE_DEVICE_ALIAS);
    }

    public static void deleteTagForJPush(Context context, String tag) {
        if (!isValidTagAndAlias(tag)) {
            return;
        }
        onTagAliasAction(context, tag, JPushActionType.DELETE_DEVICE_TAG);
    }

    private static void onTagAliasAction(Context context, String content, int type) {
        Set<String> set = new HashSet<String>();
        boolean isAliasAction = false;
        int action;
        if (TextUtils.isEmpty(content)) {
            Logs.e(TAG, "onTagAliasAction content is empty, return , type(SET_DEVICE_TAG = 0, SET_DEVICE_ALIAS = 1):" + type);
            return;
        }
        // Set requests use action code 2 and delete requests code 3. Tag requests carry the
        // content as a one-element set, and alias requests carry it as a single string.
        switch (type) {
            case JPushActionType.SET_DEVICE_TAG:
                set.add(content);
                action = 2;
                break;
            case JPushActionType.SET_DEVICE_ALIAS:
                isAliasAction = true;
                action = 2;
                break;
            case JPushActionType.DELETE_DEVICE_TAG:
                set.add(content);
                action = 3;
                break;
            case JPushActionType.DELETE_DEVICE_ALIAS:
                isAliasAction = true;
                action = 3;
                break;
            default:
                // An unknown type returns before the counter is incremented, so no sequence number
                // is used up.
                return;
        }
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = action;
        sequence++;
        if (isAliasAction) {
            tagAliasBean.alias = content;
        } else {
            tagAliasBean.tags = set;
        }
        tagAliasBean.isAliasAction = isAliasAction;
        TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), sequence, tagAliasBean);
    }

    public static void showToast(final String toastMsg, final Context context) {
    }
}
