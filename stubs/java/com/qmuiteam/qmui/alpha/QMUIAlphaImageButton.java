// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;

/**
 * 按下或禁用时半透明的 ImageButton
 */
public class QMUIAlphaImageButton extends ImageButton {

    /**
     * For buttons made in code, such as the top bar's.
     */
    public QMUIAlphaImageButton(Context context) {
        super(context);
    }

    public QMUIAlphaImageButton(Context context, AttributeSet attrs) {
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
