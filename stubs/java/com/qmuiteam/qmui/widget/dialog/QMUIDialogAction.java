// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 对话框底部的按钮
 */
public class QMUIDialogAction {
    /**
     * A plain button (blue text).
     */
    public static final int ACTION_PROP_NEUTRAL = 1;
    /**
     * A warning button (red text).
     */
    public static final int ACTION_PROP_NEGATIVE = 2;

    private final int mIconRes;
    private final CharSequence mStr;
    private final int mActionProp;
    private final ActionListener mOnClickListener;

    QMUIDialogAction(int iconRes, CharSequence str, int actionProp, ActionListener onClickListener) {
        mIconRes = iconRes;
        mStr = str;
        mActionProp = actionProp;
        mOnClickListener = onClickListener;
    }

    /**
     * A tap calls the listener with the dialog and this action's index. The dialog stays open
     * unless the listener dismisses it.
     */
    View buildActionView(Context context, final QMUIDialog dialog, final int index) {
        TextView button = new TextView(context);
        button.setText(mStr);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        button.setTextColor(mActionProp == ACTION_PROP_NEGATIVE ? 0xFFFA3A3A : 0xFF3A87F0);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(QMUIDisplayHelper.dpToPx(64));
        button.setMinHeight(QMUIDisplayHelper.dpToPx(40));
        int padding = QMUIDisplayHelper.dpToPx(12);
        button.setPadding(padding, 0, padding, 0);
        if (mIconRes != 0) {
            button.setCompoundDrawablesWithIntrinsicBounds(mIconRes, 0, 0, 0);
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnClickListener != null) {
                    mOnClickListener.onClick(dialog, index);
                }
            }
        });
        return button;
    }

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }
}
