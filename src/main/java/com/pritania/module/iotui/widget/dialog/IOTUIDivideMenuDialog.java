/*
 * Builds QMUI menu dialogs from item views that can show dividers. The base builder collects item
 * views in order, gives each its position as an index, and wraps the click listener so that a
 * builder hook runs before the caller's listener. When content is created, the items are stacked
 * in a vertical LinearLayout inside a ScrollView capped at the content area height. The checkable
 * builder uses the hook to keep a single checked item. Its addItems creates mark items with a
 * divider under every row except the last.
 */
package com.pritania.module.iotui.widget.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.qmuiteam.qmui.R;
import com.qmuiteam.qmui.util.QMUIResHelper;
import com.qmuiteam.qmui.util.QMUIViewHelper;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogMenuItemView;

import java.util.ArrayList;

/**
 * 自定义菜单dialog，可为菜单项设置分割线
 *
 */
public class IOTUIDivideMenuDialog extends QMUIDialog {

    public IOTUIDivideMenuDialog(Context context) {
        super(context);
    }

    public IOTUIDivideMenuDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    /**
     * T is the concrete builder type, so chained calls such as addItem return the subclass.
     */
    private static class MenuBaseDialogBuilder<T extends QMUIDialogBuilder> extends QMUIDialogBuilder<T> {
        protected LinearLayout mMenuItemContainer;
        protected ArrayList<QMUIDialogMenuItemView> mMenuItemViews = new ArrayList<>();
        /**
         * A single LayoutParams instance is shared by all items: full width, with a height taken
         * from the qmui_list_item_height attribute.
         */
        protected LinearLayout.LayoutParams mMenuItemLp;

        public MenuBaseDialogBuilder(Context context) {
            super(context);
            mMenuItemLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    QMUIResHelper.getAttrDimen(context, R.attr.qmui_list_item_height));
            mMenuItemLp.gravity = Gravity.CENTER_VERTICAL;
        }

        /**
         * Only empties the list, so items added afterwards get indices that start again from 0.
         */
        public void clear() {
            mMenuItemViews.clear();
        }

        public T addItem(final QMUIDialogMenuItemView itemView, final DialogInterface.OnClickListener listener) {
            // The index is the list size at the time of adding, e.g. the third item added gets
            // index 2.
            itemView.setMenuIndex(mMenuItemViews.size());
            itemView.setListener(new QMUIDialogMenuItemView.MenuItemViewListener() {
                @Override
                public void onClick(int index) {
                    // The hook runs before the caller's listener, so in the checkable builder
                    // mCheckedIndex and the checked marks are already updated when the listener
                    // fires.
                    MenuBaseDialogBuilder.this.onItemClick(index);
                    if (listener != null) {
                        listener.onClick(mDialog, index);
                    }
                }
            });
            mMenuItemViews.add(itemView);
            // This unchecked cast relies on T being the concrete subclass of this builder.
            return (T) this;
        }

        protected void onItemClick(int index) {
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            mMenuItemContainer = new LinearLayout(context);
            ViewGroup.LayoutParams containerLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The top always uses the grid paddingBottom attribute; the bottom uses the dialog's
            // horizontal padding when action buttons exist, otherwise the same grid value as the
            // top.
            mMenuItemContainer.setPadding(0, QMUIResHelper.getAttrDimen(context, R.attr.qmui_bottom_sheet_grid_item_paddingBottom),
                    0, QMUIResHelper.getAttrDimen(context, mActions.size() > 0 ? R.attr.qmui_dialog_padding_horizontal : R.attr.qmui_bottom_sheet_grid_item_paddingBottom));
            mMenuItemContainer.setLayoutParams(containerLp);
            mMenuItemContainer.setOrientation(LinearLayout.VERTICAL);
            // With exactly one item, all padding is cleared, then the top padding is restored only
            // when there is a title and the bottom padding only when there are actions.
            if (mMenuItemViews.size() == 1) {// item padding的样式需要特殊处理一下
                mMenuItemContainer.setPadding(0, 0, 0, 0);
                if (hasTitle()) {
                    QMUIViewHelper.setPaddingTop(mMenuItemContainer, QMUIResHelper.getAttrDimen(context, R.attr.qmui_bottom_sheet_grid_item_paddingBottom));
                }
                if (mActions.size() > 0) {
                    QMUIViewHelper.setPaddingBottom(mMenuItemContainer, QMUIResHelper.getAttrDimen(context, R.attr.qmui_dialog_padding_horizontal));
                }
            }
            for (QMUIDialogMenuItemView itemView : mMenuItemViews) {
                mMenuItemContainer.addView(itemView, mMenuItemLp);
            }

            ScrollView scrollWrapContainer = new ScrollView(context) {
                @Override
                protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                    // Forcing AT_MOST with the content area maximum lets the list shrink to fit a
                    // short menu but scroll once the items need more height, whatever height spec
                    // the parent passes.
                    super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(getContentAreaMaxHeight(), MeasureSpec.AT_MOST));
                }
            };
            scrollWrapContainer.addView(mMenuItemContainer);
            parent.addView(scrollWrapContainer);
        }
    }


    public static class CheckableDialogBuilder extends MenuBaseDialogBuilder<CheckableDialogBuilder> {
        private Context mContext;
        /**
         * -1 means no item is checked.
         */
        private int mCheckedIndex = -1;

        public CheckableDialogBuilder(Context context) {
            super(context);
            mContext = context;
        }

        public int getCheckedIndex() {
            return mCheckedIndex;
        }

        /**
         * The value is not validated here; an out-of-range index simply checks nothing when the
         * content is built.
         */
        public CheckableDialogBuilder setCheckedIndex(int checkedIndex) {
            mCheckedIndex = checkedIndex;
            return this;
        }

        @Override
        protected void onCreateContent(QMUIDialog dialog, ViewGroup parent, Context context) {
            super.onCreateContent(dialog, parent, context);
            // For example, index 3 with three items fails the bound check, so no item is checked.
            if (mCheckedIndex > -1 && mCheckedIndex < mMenuItemViews.size()) {
                mMenuItemViews.get(mCheckedIndex).setChecked(true);
            }
        }

        @Override
        protected void onItemClick(int index) {
            // Checks the clicked item and unchecks all others, e.g. clicking index 1 of three
            // checks item 1 and unchecks items 0 and 2.
            for (int i = 0; i < mMenuItemViews.size(); i++) {
                QMUIDialogMenuItemView v = mMenuItemViews.get(i);
                if (i == index) {
                    v.setChecked(true);
                    mCheckedIndex = index;
                } else {
                    v.setChecked(false);
                }
            }
        }

        /**
         * @param items     显示的条目
         * @param listener  点击事件
         * @param lineStyle 条目下部的分割线样式，0 不显示，1 显示；最后一条始终不显示
         * @return 当前builder
         */
        public CheckableDialogBuilder addItems(CharSequence items[], final DialogInterface.OnClickListener listener, int lineStyle) {
            // An empty array adds nothing, and each item shares the same listener.
            for (int i = 0; i < items.length; i++) {
                // The last item always gets type 0, so the final row has no divider even when
                // lineStyle is 1.
                if (i == items.length - 1) {
                    this.addItem(new DivideMenuDialogMenuItemView.MarkItemView(mContext,
                            items[i], 0), listener);
                } else {
                    this.addItem(new DivideMenuDialogMenuItemView.MarkItemView(mContext,
                            items[i], lineStyle), listener);
                }
            }
            return this;
        }
    }
}
