/*
 * Builds QMUI dialogs whose message body sits in a scroll container with a capped height. The
 * builder creates and styles its text view and scroll container once, in the constructor.
 * setMessage only stores the text. When the dialog is built, onCreateContent fills the text view,
 * sets the padding depending on whether there is a title, and attaches the container to the
 * content area.
 */
package com.pritania.module.iotui.widget.dialog;

import android.content.Context;
import android.util.Log;
import android.view.ViewGroup;

import com.pritania.module.iotui.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.widget.QMUIWrapContentScrollView;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

/**
 * 基本对话框，基于qmui dialog扩展
 *
 */
public class IOTUIDialog extends QMUIDialog {

    public IOTUIDialog(Context context) {
        super(context);
    }

    public IOTUIDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * 消息对话框，消息内容可滚动显示
     */
    public static class MessageDialogBuilder extends QMUIDialogBuilder<MessageDialogBuilder> {
        private Context mContext;
        private QMUISpanTouchFixTextView mTextView;
        protected CharSequence mMessage;
        private final QMUIWrapContentScrollView mScrollContainer;

        /**
         * The text view and scroll container live as long as the builder and are reused on every
         * onCreateContent call, so styling applied here or through getTextView persists.
         */
        public MessageDialogBuilder(Context context) {
            super(context);
            mContext = context;
            mTextView = new QMUISpanTouchFixTextView(context);
            // These log lines only read the same attribute values that are applied below.
            Log.d("value", "-----iotui_dialog_content_text_color------" + QMUIResHelper.getAttrColor(context, R.attr.iotui_dialog_content_text_color));
            Log.d("value", "-----qmui_round_btn_text_size------" + QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_round_btn_text_size));
            mTextView.setTextColor(QMUIResHelper.getAttrColor(context, R.attr.iotui_dialog_content_text_color));
            // Adds 2 dp of extra spacing between lines; the multiplier of 1 keeps the normal line
            // height.
            mTextView.setLineSpacing(QMUIDisplayHelper.dpToPx(2), 1f);
            // Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the pixel value resolved from the attribute
            // is used as is, without being scaled a second time.
            mTextView.setTextSize(0, QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_round_btn_text_size));//小号字体
            mScrollContainer = new QMUIWrapContentScrollView(context);
            mScrollContainer.addView(mTextView);
        }

        public MessageDialogBuilder setMessage(CharSequence message) {
            mMessage = message;
            return this;
        }

        /**
         * Resolves a string resource id through the builder's context; an unknown id makes
         * getString throw Resources.NotFoundException.
         */
        public MessageDialogBuilder setMessage(int message) {
            return setMessage(mContext.getResources().getString(message));
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            // A null or empty message adds nothing to the content area, so the dialog has no body
            // text.
            if (mMessage != null && mMessage.length() != 0) {
                // Caps the scroll height at the content area's maximum, so long text scrolls
                // inside the dialog instead of stretching it.
                mScrollContainer.setMaxHeight(getContentAreaMaxHeight());
                mTextView.setText(mMessage);
                Log.d("value", "-----qmui_dialog_padding_horizontal------" + QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_dialog_padding_horizontal));
                Log.d("value", "-----qmui_common_list_item_accessory_margin_left------" + QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_common_list_item_accessory_margin_left));
                // Left, right and bottom padding use the dialog's horizontal padding; the top uses
                // the list-item accessory margin when a title is present, otherwise the same
                // horizontal padding.
                mTextView.setPadding(
                        QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_dialog_padding_horizontal),
                        QMUIResHelper.getAttrDimen(context, hasTitle() ? com.qmuiteam.qmui.R.attr.qmui_common_list_item_accessory_margin_left : com.qmuiteam.qmui.R.attr.qmui_dialog_padding_horizontal),
                        QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_dialog_padding_horizontal),
                        QMUIResHelper.getAttrDimen(context, com.qmuiteam.qmui.R.attr.qmui_dialog_padding_horizontal));
                // A container kept from an earlier build still has its old parent, and adding a
                // view that already has a parent throws IllegalStateException.
                if (mScrollContainer.getParent() instanceof ViewGroup) {
                    ((ViewGroup) mScrollContainer.getParent()).removeView(mScrollContainer);
                }
                parent.addView(mScrollContainer);
            }
        }

        /**
         * Exposes the shared text view so callers can restyle it before the dialog is built.
         */
        public QMUISpanTouchFixTextView getTextView() {
            return mTextView;
        }
    }
}
