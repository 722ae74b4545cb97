// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 菜单对话框的一项：点击时把自己的序号交给 listener
 */
public class QMUIDialogMenuItemView extends RelativeLayout {
    private int mMenuIndex = -1;
    private MenuItemViewListener mListener;
    private boolean mIsChecked = false;

    public QMUIDialogMenuItemView(Context context) {
        super(context);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onClick(mMenuIndex);
                }
            }
        });
    }

    public void setMenuIndex(int index) {
        mMenuIndex = index;
    }

    public void setListener(MenuItemViewListener listener) {
        mListener = listener;
    }

    public void setChecked(boolean checked) {
        mIsChecked = checked;
        notifyCheckChange(mIsChecked);
    }

    /**
     * Shows the checked state; a plain item shows nothing.
     */
    protected void notifyCheckChange(boolean isChecked) {
    }

    public interface MenuItemViewListener {
        void onClick(int index);
    }

    /**
     * 文字项，选中时右侧显示对勾
     */
    public static class MarkItemView extends QMUIDialogMenuItemView {
        private final TextView mTextView;
        private final ImageView mCheckedView;

        public MarkItemView(Context context) {
            super(context);
            // Padding, text size and colours are fixed numbers in this stub, whereas QMUI takes
            // the menu item's text style and spacing from the dialog attributes of the theme.
            int padding = QMUIDisplayHelper.dpToPx(24);

            mCheckedView = new ImageView(context);
            mCheckedView.setId(View.generateViewId());
            mCheckedView.setImageResource(R.drawable.qmui_icon_checkmark);
            mCheckedView.setVisibility(INVISIBLE);
            LayoutParams checkedLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            checkedLp.addRule(ALIGN_PARENT_RIGHT);
            checkedLp.addRule(CENTER_VERTICAL);
            checkedLp.rightMargin = padding;
            addView(mCheckedView, checkedLp);

            mTextView = new TextView(context);
            mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTextView.setTextColor(0xFF333333);
            mTextView.setSingleLine(true);
            mTextView.setEllipsize(TextUtils.TruncateAt.END);
            mTextView.setGravity(Gravity.CENTER_VERTICAL);
            LayoutParams textLp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            textLp.addRule(LEFT_OF, mCheckedView.getId());
            textLp.leftMargin = padding;
            addView(mTextView, textLp);
        }

        public void setText(CharSequence text) {
            mTextView.setText(text);
        }

        @Override
        protected void notifyCheckChange(boolean isChecked) {
            mCheckedView.setVisibility(isChecked ? VISIBLE : INVISIBLE);
        }
    }
}
