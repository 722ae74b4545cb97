/*
 * Shows short toasts from a string or a string resource, always built on the application context.
 */
package com.belsabex.framework.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * Short toasts. A null context or empty text shows nothing.
 */
public class IOTUIToast {

    public static void showShort(Context context, String text) {
        if (context == null || TextUtils.isEmpty(text)) {
            return;
        }
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }

    public static void showShort(Context context, int resId) {
        if (context == null) {
            return;
        }
        // The resource text passes through the string overload, so an empty resource string also
        // shows nothing.
        showShort(context, context.getString(resId));
    }
}
