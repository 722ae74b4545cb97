package com.pritania.module.iotui.widget;

import android.content.Context;

/**
 * Short toasts for the iotui module; the framework's IOTUIToast shows them, so a null context or
 * empty text shows nothing here either.
 */
public class IOTUIToast {

    public static void showShort(Context context, String text) {
        com.belsabex.framework.utils.IOTUIToast.showShort(context, text);
    }
}
