// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 按下或禁用时半透明的 TextView
 */
public class QMUIAlphaTextView extends TextView {

    public QMUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        QMUIAlphaViewHelper.onPressedChanged(this, pressed);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        QMUIAlphaViewHelper.onEnabledChanged(this, enabled);
    }
}
