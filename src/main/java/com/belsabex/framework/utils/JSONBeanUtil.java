package com.belsabex.framework.utils;

import com.google.gson.Gson;

/**
 * Parses response bodies into beans with Gson.
 */
public class JSONBeanUtil {
    public static final String TAG = "JSONBeanUtil";

    /**
     * Returns null when the text is empty or cannot be mapped onto cls.
     */
    public static <T> T getObjectFromJson(String json, Class<T> cls) {
        try {
            return new Gson().fromJson(json, cls);
        } catch (Exception e) {
            Logs.e(TAG, "parse error:" + e);
            return null;
        }
    }
}
