package com.belsabex.safetyfirecontrolsystemandroid.widget;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * One short toast for the whole app. isShowing is true for the toast's duration after show, so
 * callers can skip a message while another is on screen.
 */
public class MyToast {
    /**
     * How long a Toast.LENGTH_SHORT toast stays on screen.
     */
    private static final long SHORT_DURATION_MS = 2000;
    private static MyToast sInstance;

    private final Context mContext;
    private long mShownAt = -SHORT_DURATION_MS;

    private MyToast(Context context) {
        mContext = context.getApplicationContext();
    }

    /**
     * The application context is kept, so passing an Activity does not hold it.
     */
    public static synchronized MyToast getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new MyToast(context);
        }
        return sInstance;
    }

    public boolean isShowing() {
        return SystemClock.elapsedRealtime() - mShownAt < SHORT_DURATION_MS;
    }

    /**
     * Empty text shows nothing.
     */
    public void show(String text) {
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
        mShownAt = SystemClock.elapsedRealtime();
    }
}
