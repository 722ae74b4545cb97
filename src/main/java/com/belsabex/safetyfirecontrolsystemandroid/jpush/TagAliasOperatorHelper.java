/*
 * Turns a TagAliasBean into one JPushInterface call: action picks set or delete, and isAliasAction
 * picks alias or tags. One shared instance comes from getInstance. It keeps no state of its own,
 * so the caller chooses the sequence number that goes with each request.
 */
package com.belsabex.safetyfirecontrolsystemandroid.jpush;

import android.content.Context;

import com.belsabex.framework.utils.Logs;

import java.util.Set;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets or deletes this device's push alias or tags. The sequence number goes to JPush with the
 * request.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";
    /**
     * bean.action is compared with these codes. Any other value, including the 0 of a freshly
     * created bean, falls to the default branch and is only logged.
     */
    private static final int ACTION_SET = 2;
    private static final int ACTION_DELETE = 3;

    private static TagAliasOperatorHelper sInstance;

    /**
     * Synchronized so that two threads making the first call at the same time still get one shared
     * instance.
     */
    public static synchronized TagAliasOperatorHelper getInstance() {
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    /**
     * An alias action uses bean.alias, a tag action bean.tags. Other action codes are logged and
     * dropped.
     */
    public void handleAction(Context context, int sequence, TagAliasBean bean) {
        // A null bean is ignored with no log entry.
        if (bean == null) {
            return;
        }
        switch (bean.action) {
            case ACTION_SET:
                if (bean.isAliasAction) {
                    JPushInterface.setAlias(context, sequence, bean.alias);
                } else {
                    JPushInterface.setTags(context, sequence, bean.tags);
                }
                break;
            case ACTION_DELETE:
                if (bean.isAliasAction) {
                    // Deleting the alias needs no value, so bean.alias is not read here. Deleting
                    // tags sends bean.tags, the tags to remove.
                    JPushInterface.deleteAlias(context, sequence);
                } else {
                    JPushInterface.deleteTags(context, sequence, bean.tags);
                }
                break;
            default:
                Logs.e(TAG, "unsupported action: " + bean.action);
                break;
        }
    }

    /**
     * Filled in by the caller; action must be ACTION_SET (2) or ACTION_DELETE (3) for any JPush
     * call to happen.
     */
    public static class TagAliasBean {
        public int action;
        public Set<String> tags;
        public String alias;
        public boolean isAliasAction;
    }
}
