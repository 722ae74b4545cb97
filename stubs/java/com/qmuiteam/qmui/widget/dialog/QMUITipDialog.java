// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 提示框：屏幕中间的深色小方块，如加载中的转圈
 * <p>
 * Back cancels it; a touch outside does not.
 */
public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        /**
         * 加载中的转圈
         */
        public static final int ICON_TYPE_LOADING = 1;

        private final Context mContext;
        private int mIconType;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            LinearLayout tipView = new LinearLayout(mContext);
            tipView.setOrientation(LinearLayout.VERTICAL);
            tipView.setGravity(Gravity.CENTER);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xC0000000);
            background.setCornerRadius(QMUIDisplayHelper.dpToPx(12));
            tipView.setBackground(background);
            int padding = QMUIDisplayHelper.dpToPx(24);
            tipView.setPadding(padding, padding, padding, padding);
            // Only the loading type adds a view in this stub, so any other icon type leaves the
            // dark square empty; QMUI also draws success, fail and info icons.
            if (mIconType == ICON_TYPE_LOADING) {
                ProgressBar loadingView = new ProgressBar(mContext);
                loadingView.setIndeterminateTintList(ColorStateList.valueOf(Color.WHITE));
                int size = QMUIDisplayHelper.dpToPx(32);
                tipView.addView(loadingView, new LinearLayout.LayoutParams(size, size));
            }
            // The square keeps its own size in the middle of the window.
            FrameLayout wrapper = new FrameLayout(mContext);
            wrapper.addView(tipView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            dialog.setContentView(wrapper);
            return dialog;
        }
    }
}
