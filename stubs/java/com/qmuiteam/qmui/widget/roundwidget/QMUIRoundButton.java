// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.roundwidget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.alpha.QMUIAlphaViewHelper;

/**
 * 圆角按钮，按下或禁用时半透明
 * <p>
 * The rounded background comes from the app:qmui_* attributes of the layout. A button that sets
 * none of them keeps the background of its style or of android:background.
 */
public class QMUIRoundButton extends Button {
    private GradientDrawable mRoundBackground;
    private boolean mIsRadiusAdjustBounds;

    public QMUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.QMUIRoundButton);
        if (array.getIndexCount() > 0) {
            mRoundBackground = new GradientDrawable();
            ColorStateList backgroundColor = array.getColorStateList(R.styleable.QMUIRoundButton_qmui_backgroundColor);
            if (backgroundColor != null) {
                mRoundBackground.setColor(backgroundColor);
            }
            int borderWidth = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_borderWidth, 0);
            ColorStateList borderColor = array.getColorStateList(R.styleable.QMUIRoundButton_qmui_borderColor);
            if (borderWidth > 0 && borderColor != null) {
                mRoundBackground.setStroke(borderWidth, borderColor);
            }
            int radius = array.getDimensionPixelSize(R.styleable.QMUIRoundButton_qmui_radius, 0);
            // Without a radius the ends are half circles, sized again whenever the button's size changes.
            mIsRadiusAdjustBounds = radius <= 0
                    && array.getBoolean(R.styleable.QMUIRoundButton_qmui_isRadiusAdjustBounds, true);
            mRoundBackground.setCornerRadius(radius);
            setBackground(mRoundBackground);
            // A flat button: no raised shadow under the rounded shape.
            setStateListAnimator(null);
        }
        array.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (mRoundBackground != null && mIsRadiusAdjustBounds) {
            mRoundBackground.setCornerRadius(Math.min(w, h) / 2f);
        }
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
