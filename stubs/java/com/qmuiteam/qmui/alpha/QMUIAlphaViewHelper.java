// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.alpha;

import android.view.View;

/**
 * The alpha views turn half transparent while pressed or disabled.
 */
public class QMUIAlphaViewHelper {
    private static final float PRESSED_ALPHA = 0.5f;
    private static final float DISABLED_ALPHA = 0.5f;

    public static void onPressedChanged(View view, boolean pressed) {
        if (view.isEnabled()) {
            view.setAlpha(pressed ? PRESSED_ALPHA : 1f);
        }
    }

    public static void onEnabledChanged(View view, boolean enabled) {
        view.setAlpha(enabled ? 1f : DISABLED_ALPHA);
    }
}
