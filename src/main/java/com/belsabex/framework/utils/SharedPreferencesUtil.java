package com.belsabex.framework.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * String access to one SharedPreferences file. Writes are applied at once in memory, so
 * registered change listeners are told of each write.
 */
public class SharedPreferencesUtil {
    private SharedPreferences prefs;

    /**
     * Uses the application's default preferences file.
     */
    public SharedPreferencesUtil(Context context) {
        this(PreferenceManager.getDefaultSharedPreferences(context));
    }

    public SharedPreferencesUtil(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public SharedPreferences getPrefs() {
        return prefs;
    }

    public void setString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /**
     * Returns "" when the key is not stored.
     */
    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        return prefs.getString(key, defValue);
    }

    public void removeSharedKey(String key) {
        prefs.edit().remove(key).apply();
    }
}
