// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.view.Window;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * 对话框，由 {@link QMUIDialogBuilder} 的子类构建并显示
 * <p>
 * The window has no title bar and no background of its own; the builder's content brings a
 * white rounded card.
 */
public class QMUIDialog extends Dialog {

    public QMUIDialog(Context context) {
        super(context);
        init();
    }

    public QMUIDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 85% of the shorter screen side, so the width is the same in both orientations.
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        getWindow().setLayout((int) (Math.min(screenWidth, screenHeight) * 0.85f), ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 消息对话框，消息内容可滚动显示
     */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private CharSequence mMessage;

        public MessageDialogBuilder(Context context) {
            super(context);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * A null or empty message adds nothing, so only the actions are shown.
         */
        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            if (mMessage != null && mMessage.length() != 0) {
                QMUISpanTouchFixTextView textView = new QMUISpanTouchFixTextView(context);
                textView.setText(mMessage);
                textView.setTextColor(0xFF666666);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                textView.setLineSpacing(QMUIDisplayHelper.dpToPx(2), 1f);
                int padding = QMUIDisplayHelper.dpToPx(24);
                // Less space at the bottom when the action row follows.
                textView.setPadding(padding, padding, padding, mActions.size() > 0 ? QMUIDisplayHelper.dpToPx(12) : padding);
                QMUIWrapContentScrollView scrollContainer = new QMUIWrapContentScrollView(context);
                scrollContainer.setMaxHeight(getContentAreaMaxHeight());
                scrollContainer.addView(textView);
                parent.addView(scrollContainer);
            }
        }
    }
}
