// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui;

import android.util.Log;

/**
 * QMUI 的日志入口，这里直接写到 android.util.Log。
 */
public class QMUILog {

    /**
     * The message is logged as it is, not formatted, so a stack trace with '%' in it is safe.
     */
    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }
}
