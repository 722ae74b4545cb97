/*
 * Provides a QMUI dialog menu item whose mark-style variant can draw a one-pixel divider along its
 * bottom edge. The outer view only passes its context to the QMUI base class. The nested
 * MarkItemView adds the divider when its type argument is 1, and its text constructor delegates to
 * that setup before applying the label.
 */
package com.pritania.module.iotui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

/**
 * 分割线类型的QMUIDialogMenuItemView
 *
 */
public class DivideMenuDialogMenuItemView extends QMUIDialogMenuItemView {

    public DivideMenuDialogMenuItemView(Context context) {
        super(context);
    }

    public static class MarkItemView extends QMUIDialogMenuItemView.MarkItemView {
        private Context mContext;
        private View lineView;

        /**
         * @param dialogMenuType 1 时在底部显示分割线
         */
        public MarkItemView(Context context, int dialogMenuType) {
            super(context);
            mContext = context;

            // Any value other than 1 adds no divider and leaves lineView null.
            if (dialogMenuType == 1) {
                lineView = new View(mContext);
                // The height of 1 is in pixels, so the divider stays one pixel thick at every
                // screen density.
                RelativeLayout.LayoutParams lineLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                        1);
                lineView.setBackgroundResource(R.drawable.qmui_divider);
                lineLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
                addView(lineView, lineLayoutParams);
            }
        }

        public MarkItemView(Context context, CharSequence text, int dialogMenuType) {
            // Runs the divider setup first, so the label is set on an item that already carries
            // its divider.
            this(context, dialogMenuType);
            setText(text);
        }
    }
}
