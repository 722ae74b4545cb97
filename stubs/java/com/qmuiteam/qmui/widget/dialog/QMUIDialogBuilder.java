// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 对话框构建器：子类在 onCreateContent 中放入内容，底部为 addAction 添加的按钮
 * <p>
 * T is the subclass itself, so that addAction can be chained. The bound is raw on purpose:
 * subclasses that are generic themselves pass their own T through.
 */
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    private final Context mContext;
    /**
     * The dialog being built or shown; set by {@link #show()} before the content is created.
     */
    protected QMUIDialog mDialog;
    protected List<QMUIDialogAction> mActions = new ArrayList<>();

    public QMUIDialogBuilder(Context context) {
        mContext = context;
    }

    /**
     * Adds the content views to parent, a vertical LinearLayout above the action row.
     */
    protected abstract void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context);

    /**
     * This stand-in has no title; the app sets none.
     */
    protected boolean hasTitle() {
        return false;
    }

    /**
     * The most height the content may take, in px: 60% of the screen height.
     */
    protected int getContentAreaMaxHeight() {
        return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.6f);
    }

    public T addAction(CharSequence str, QMUIDialogAction.ActionListener listener) {
        return addAction(0, str, QMUIDialogAction.ACTION_PROP_NEUTRAL, listener);
    }

    /**
     * @param iconRes 按钮文字左侧的图标，0 为无图标
     * @param prop    按钮样式，如 {@link QMUIDialogAction#ACTION_PROP_NEGATIVE}
     */
    @SuppressWarnings("unchecked")
    public T addAction(int iconRes, CharSequence str, int prop, QMUIDialogAction.ActionListener listener) {
        mActions.add(new QMUIDialogAction(iconRes, str, prop, listener));
        return (T) this;
    }

    /**
     * Builds a new dialog (the content, then the actions in the order they were added) and shows
     * it. An action's listener gets this dialog and the action's index.
     */
    public QMUIDialog show() {
        mDialog = new QMUIDialog(mContext);
        LinearLayout dialogView = new LinearLayout(mContext);
        dialogView.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xFFFFFFFF);
        background.setCornerRadius(QMUIDisplayHelper.dpToPx(8));
        dialogView.setBackground(background);

        onCreateContent(mDialog, dialogView, mContext);

        if (mActions.size() > 0) {
            LinearLayout actionContainer = new LinearLayout(mContext);
            actionContainer.setOrientation(LinearLayout.HORIZONTAL);
            actionContainer.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
            int padding = QMUIDisplayHelper.dpToPx(12);
            actionContainer.setPadding(padding, 0, padding, QMUIDisplayHelper.dpToPx(8));
            for (int i = 0; i < mActions.size(); i++) {
                actionContainer.addView(mActions.get(i).buildActionView(mContext, mDialog, i));
            }
            dialogView.addView(actionContainer, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        mDialog.setContentView(dialogView);
        mDialog.show();
        return mDialog;
    }
}
