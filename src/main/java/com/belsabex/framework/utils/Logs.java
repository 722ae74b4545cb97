package com.belsabex.framework.utils;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log. d and i print only when debug is on; e and fatalException
 * always print.
 */
public class Logs {
    public static final String TAG = "Logs";
    private static boolean debug = false;

    public static void setDebug(boolean isDebug) {
        debug = isDebug;
    }

    public static void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * Logs the exception with its stack trace and swallows it; callers carry on after their catch.
     */
    public static void fatalException(Exception e) {
        Log.e(TAG, "fatalException", e);
    }
}
