// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.util;

import android.view.View;

/**
 * Each setter changes one side of the padding and keeps the other three.
 */
public class QMUIViewHelper {

    public static void setPaddingTop(View view, int value) {
        view.setPadding(view.getPaddingLeft(), value, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setPaddingBottom(View view, int value) {
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), value);
    }
}
