/*
 * Shows a list sheet that slides up from the bottom of the screen, with an optional title, cancel
 * and confirm buttons, and an optional right-side check mark on each row for single or multiple
 * choice. The nested builder collects items, title settings and listeners, and build() creates the
 * dialog, inflates the list layout in buildView() and passes it to setContentView so the dialog
 * keeps it as mContentView. show() runs a rise-and-fade-in animation on that view; dismiss() runs
 * the reverse and calls the platform dismiss only after it ends, ignoring repeat calls while it
 * plays. Checked row positions live in the builder's mCheckedIndexes list, which the adapter reads
 * when binding rows and updates on clicks, and which the confirm button copies into an int array.
 */
package com.pritania.module.iotui.widget.bottomsheet;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.pritania.module.iotui.R;
import com.qmuiteam.qmui.QMUILog;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.util.QMUILangHelper;
import com.qmuiteam.qmui.util.QMUIResHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部弹窗列表
 * 可选右侧选中标记，支持单选或多选
 */
public class IOTBottomSheet extends Dialog {
    private static final String TAG = "IOTBottomSheet";
    /**
     * Length in milliseconds of both the show and the hide animation.
     */
    private static final int mAnimationDuration = 200;
    private View mContentView;
    /**
     * True while the hide animation plays, so dismiss() ignores repeated calls until it finishes.
     */
    private boolean mIsAnimating;
    private OnBottomSheetShowListener mOnBottomSheetShowListener;
    /**
     * Passing this as the unchecked resource to setMarkRes hides the mark on unchecked rows
     * instead of drawing an image.
     */
    public static final int markNull = -1;

    public IOTBottomSheet(Context context) {
        // The IOTBottomSheet style resource sets up the dialog window.
        super(context, R.style.IOTBottomSheet);
        mIsAnimating = false;
    }

    public void setOnBottomSheetShowListener(OnBottomSheetShowListener listener) {
        mOnBottomSheetShowListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the sheet reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // Anchors the window at the bottom, centred horizontally.
        layoutParams.gravity = Gravity.CENTER | Gravity.BOTTOM;
        int screenWidth = QMUIDisplayHelper.getScreenWidth(getContext());
        int screenHeight = QMUIDisplayHelper.getScreenHeight(getContext());
        // Width is the shorter screen side, so on a 1920x1080 landscape screen the sheet is 1080
        // wide and centred, while in portrait it spans the full width.
        layoutParams.width = screenWidth >= screenHeight ? screenHeight : screenWidth;
        getWindow().setAttributes(layoutParams);
        // Dialog.cancel goes through dismiss(), so an outside tap also plays the hide animation.
        setCanceledOnTouchOutside(true);
    }

    /**
     * 设置对话框内容区域，一般为某个layout，通过setContentView方法就是添加到此处
     *
     * @param resId 对话框布局ID
     */
    @Override
    public void setContentView(int resId) {
        // Inflated without a parent, so the layout parameters of the resource's root are not
        // applied; the view is kept for the animations.
        mContentView = LayoutInflater.from(getContext()).inflate(resId, null);
        super.setContentView(mContentView);
    }

    /**
     * 设置对话框内容区域，一般为某个layout，通过setContentView方法就是添加到此处
     *
     * @param view   对话框布局视图
     * @param params 布局参数
     */
    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        // Every setContentView overload records the view, because both animations run on
        // mContentView and do nothing while it is null.
        mContentView = view;
        super.setContentView(mContentView, params);
    }

    /**
     * Returns the last view passed to or inflated by setContentView, or null if none has been set.
     */
    public View getContentView() {
        return mContentView;
    }

    @Override
    public void setContentView(@NonNull View view) {
        this.mContentView = view;
        super.setContentView(view);
    }

    /**
     * 动画从下到上显示
     */
    private void animateUp() {
        if (null == mContentView) {
            return;
        }
        // Starts one full own height below the final position (y delta 1 relative to self) and
        // rises to 0 while fading in.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f,
                Animation.RELATIVE_TO_SELF,
                0f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(0, 1);
        // Passing true makes the set's interpolator apply to both child animations.
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Keeps the final transform after the animation ends instead of snapping back.
        animationSet.setFillAfter(true);
        mContentView.startAnimation(animationSet);
    }

    /**
     * 动画从上到下消失
     */
    private void animateDown() {
        if (null == mContentView) {
            return;
        }
        // Calls the platform dismiss directly, bypassing the override so the animation is not
        // started again; errors are logged instead of thrown.
        final Runnable dismisTask = new Runnable() {
            @Override
            public void run() {
                try {
                    IOTBottomSheet.super.dismiss();
                } catch (Exception e) {
                    QMUILog.w(TAG, "dismiss error\n" + Log.getStackTraceString(e));
                }
            }

        };
        if (mContentView.getHeight() == 0) { // 视图尚未布局时无需动画，直接关闭
            dismisTask.run();
            return;
        }
        // Reverse of animateUp: slides down by the view's full height while fading out.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                0f,
                Animation.RELATIVE_TO_SELF,
                1f);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        AnimationSet animationSet = new AnimationSet(true);
        animationSet.addAnimation(translateAnimation);
        animationSet.addAnimation(alphaAnimation);
        animationSet.setInterpolator(new DecelerateInterpolator());
        animationSet.setDuration(mAnimationDuration);
        // Holds the view at its end position, moved down and transparent, until the posted dismiss
        // closes the window.
        animationSet.setFillAfter(true);

        animationSet.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Blocks dismiss() from restarting the animation while it plays.
                mIsAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIsAnimating = false;
                // Posting defers the real dismiss to a later pass of the view's message queue
                // instead of closing the window inside the animation callback.
                mContentView.post(dismisTask);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        mContentView.startAnimation(animationSet);
    }

    @Override
    public void show() {
        // The window is shown first so the content view is attached before its animation starts.
        super.show();
        animateUp();
        // The listener fires right after the show animation starts, not when it ends.
        if (null != mOnBottomSheetShowListener) {
            mOnBottomSheetShowListener.onShow();
        }
    }

    @Override
    public void dismiss() {
        // Ignores calls while the hide animation runs, so several taps do not start it again.
        if (mIsAnimating) {
            return;
        }
        // The window closes later, in animateDown; a dismiss listener set through the builder is
        // called by the platform at that point.
        animateDown();
    }

    /**
     * Builder for the list sheet; build() can be called more than once, and the button and row
     * handlers use the mDialog field, so they act on the dialog from the most recent build().
     */
    public static class IOTBottomSheetBuilder {
        private Context mContext;
        private IOTBottomSheet mDialog;
        private DialogInterface.OnDismissListener mOnBottomDialogDismissListener;
        private OnSheetConfirmListener mOnSheetConfirmListener;
        private OnSheetItemClickListener mOnSheetItemClickListener;
        private String mTitle;
        /**
         * Opaque black in ARGB, applied only when a title is set.
         */
        private int mTitleColor = 0xFF000000;
        private int mTitleGravity = Gravity.CENTER;
        private String confirmText = "确认";
        private String cancelText = "取消";
        /**
         * Public, so callers may change the rows directly; the adapter reads this list on every
         * bind.
         */
        public List<BottomSheetListItemData> mItems;
        private MyAdapter mAdapter;
        private boolean mIsMultipleChoice;

        /**
         * Checked row positions in the order they were checked; setCheckedIndex appends to them
         * without removing duplicates or earlier entries.
         */
        private List<Integer> mCheckedIndexes;
        private boolean mNeedRightMark;
        /**
         * Unchecked and checked mark drawables; they stay 0 unless needRightMark is true or
         * setMarkRes is called.
         */
        private int mMarkResId;
        private int mMarkChoseResId;

        public IOTBottomSheetBuilder(Context context) {
            this(context, false);
        }

        public IOTBottomSheetBuilder(Context context, boolean needRightMark) {
            this(context, needRightMark, false);
        }

        /**
         * 是否需要 右侧选中标记，是否多选
         *
         * @param needRightMark
         * @param isMultipleChoice
         */
        public IOTBottomSheetBuilder(Context context, boolean needRightMark, boolean isMultipleChoice) {
            // Both shorter constructors delegate here with false for the flags they omit.
            mContext = context;
            mItems = new ArrayList<>();
            mCheckedIndexes = new ArrayList<>();
            mNeedRightMark = needRightMark;
            mIsMultipleChoice = isMultipleChoice;
            // With marks enabled the default drawables are loaded; setMarkRes can replace them
            // later.
            if (mNeedRightMark) {
                this.mMarkResId = R.drawable.ic_bottom_mark;
                this.mMarkChoseResId = R.drawable.ic_bottom_mark_chose;
            }
        }

        /**
         * Adds the given positions to those already checked; no range check is done, so a position
         * past the last row never matches a row.
         */
        public IOTBottomSheetBuilder setCheckedIndex(int[] indexes) {
            for (int i : indexes) {
                mCheckedIndexes.add(i);
            }
            return this;
        }

        public IOTBottomSheetBuilder addItem(String text) {
            // The text doubles as the tag passed to the click listener.
            mItems.add(new BottomSheetListItemData(text, text));
            return this;
        }

        public IOTBottomSheetBuilder addItem(Drawable drawable, String text) {
            mItems.add(new BottomSheetListItemData(drawable, text, text));
            return this;
        }

        public IOTBottomSheetBuilder addItem(String text, String tag) {
            mItems.add(new BottomSheetListItemData(text, tag));
            return this;
        }

        /**
         * A resource id of 0 means no icon; the row then hides its icon view.
         */
        public IOTBottomSheetBuilder addItem(int drawable, String text, String tag) {
            Drawable drawable1 = null;
            if (drawable != 0) {
                drawable1 = ContextCompat.getDrawable(mContext, drawable);
            }
            mItems.add(new BottomSheetListItemData(drawable1, text, tag));
            return this;
        }

        public IOTBottomSheetBuilder addItem(int drawable, String text, String tag, boolean hasRedPoint) {
            Drawable drawable1 = null;
            if (drawable != 0) {
                drawable1 = ContextCompat.getDrawable(mContext, drawable);
            }
            mItems.add(new BottomSheetListItemData(drawable1, text, tag, hasRedPoint));
            return this;
        }

        public IOTBottomSheetBuilder addItem(int drawable, String text, String tag, boolean hasRedPoint, boolean isDisabled) {
            Drawable drawable1 = null;
            if (drawable != 0) {
                drawable1 = ContextCompat.getDrawable(mContext, drawable);
            }
            mItems.add(new BottomSheetListItemData(drawable1, text, tag, hasRedPoint, isDisabled));
            return this;
        }

        /**
         * Each string becomes a text-only item whose tag equals its text.
         */
        public IOTBottomSheetBuilder addItemsWithText(List<String> list) {
            for (String item : list) {
                addItem(item);
            }
            return this;
        }

        public IOTBottomSheetBuilder setOnSheetItemClickListener(OnSheetItemClickListener listener) {
            mOnSheetItemClickListener = listener;
            return this;
        }

        public IOTBottomSheetBuilder setOnBottomDialogDismissListener(DialogInterface.OnDismissListener listener) {
            mOnBottomDialogDismissListener = listener;
            return this;
        }

        public IOTBottomSheetBuilder setOnBottomConfirmListener(OnSheetConfirmListener listener) {
            mOnSheetConfirmListener = listener;
            return this;
        }

        public IOTBottomSheetBuilder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public IOTBottomSheetBuilder setTitle(int titleResId) {
            mTitle = mContext.getResources().getString(titleResId);
            return this;
        }

        /**
         * Pass markNull as noChose to hide the mark on unchecked rows.
         */
        public IOTBottomSheetBuilder setMarkRes(int noChose, int chose) {
            this.mMarkResId = noChose;
            this.mMarkChoseResId = chose;
            return this;
        }

        public IOTBottomSheetBuilder setTitleColor(int titleColor) {
            this.mTitleColor = titleColor;
            return this;
        }

        public IOTBottomSheetBuilder setTitleGravity(int gravity) {
            this.mTitleGravity = gravity;
            return this;
        }

        public IOTBottomSheetBuilder setConfirmText(String text) {
            confirmText = text;
            return this;
        }

        public IOTBottomSheetBuilder setCancelText(String text) {
            cancelText = text;
            return this;
        }

        public IOTBottomSheet build() {
            // A new dialog on each call; the field is what the button and row handlers refer to.
            mDialog = new IOTBottomSheet(mContext);
            View contentView = buildView();
            // MATCH_PARENT width fills the window width chosen in onCreate.
            mDialog.setContentView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (null != mOnBottomDialogDismissListener) {
                mDialog.setOnDismissListener(mOnBottomDialogDismissListener);
            }
            return mDialog;
        }

        private View buildView() {
            View bottomSheetList = View.inflate(mContext, R.layout.layout_bottom_sheet_list, null);
            TextView cancelTextView = (TextView) bottomSheetList.findViewById(R.id.iot_bottom_sheet_l_cancel);
            TextView confirmTextView = (TextView) bottomSheetList.findViewById(R.id.iot_bottom_sheet_l_confirm);
            TextView titleTextView = (TextView) bottomSheetList.findViewById(R.id.iot_bottom_sheet_l_title);
            cancelTextView.setText(cancelText);
            confirmTextView.setText(confirmText);
            titleTextView.setGravity(mTitleGravity);
            RecyclerView recyclerView = (RecyclerView) bottomSheetList.findViewById(R.id.iot_bottom_sheet_l_recyclerview);
            // A null or empty title hides the title view entirely, and needToScroll then leaves
            // its height out.
            if (!TextUtils.isEmpty(mTitle)) {
                titleTextView.setText(mTitle);
                titleTextView.setTextColor(mTitleColor);
            } else {
                titleTextView.setVisibility(View.GONE);
            }
            cancelTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Goes through the animated dismiss.
                    mDialog.dismiss();
                }
            });
            confirmTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Confirm does not close the dialog; the listener receives the positions in
                    // the order they were checked and must dismiss the dialog itself if wanted.
                    if (null != mOnSheetConfirmListener) {
                        int[] mCheckedIndex = new int[mCheckedIndexes.size()];
                        for (int i = 0; i < mCheckedIndexes.size(); i++) {
                            mCheckedIndex[i] = mCheckedIndexes.get(i);
                        }
                        mOnSheetConfirmListener.confirm(mDialog, mCheckedIndex);
                    }
                }
            });
            mAdapter = new MyAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext,LinearLayoutManager.VERTICAL,false));
            recyclerView.addItemDecoration(new DividerItemDecoration(mContext,DividerItemDecoration.VERTICAL));
            recyclerView.setAdapter(mAdapter);
            // When the content would exceed half the screen, the list is capped at that height and
            // scrolls. Example: a 1920 px screen gives a 960 px cap; with 56 px items and a title,
            // 17 items give 18 * 56 = 1008 > 960, so the list is set to 960 px.
            if (needToScroll()) {
                recyclerView.getLayoutParams().height = getListMaxHeight();
            }

            return bottomSheetList;
        }

        /**
         * Estimates the content height as one item height per row plus one more for a title;
         * dividers and buttons are not counted.
         */
        private boolean needToScroll() {
            int itemHeight = QMUIResHelper.getAttrDimen(mContext, R.attr.iotui_item_bottom_sheet_height);
            int autalHeight = itemHeight * mItems.size();
            if (!QMUILangHelper.isNullOrEmpty(mTitle)) {
                autalHeight += QMUIResHelper.getAttrDimen(mContext, R.attr.iotui_item_bottom_sheet_height);
            }
            return autalHeight > getListMaxHeight();
        }

        /**
         * Half the screen height, truncated; protected so a subclass can change the limit.
         */
        protected int getListMaxHeight() {
            return (int) (QMUIDisplayHelper.getScreenHeight(mContext) * 0.5);
        }

        private class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {

            public class MyViewHolder extends RecyclerView.ViewHolder {

                ImageView icon;
                TextView text;
                ImageView redPoint;
                ImageView markImg;

                public MyViewHolder(@NonNull View itemView) {
                    super(itemView);
                    icon = itemView.findViewById(R.id.item_bs_icon);
                    text = itemView.findViewById(R.id.item_bs_text);
                    redPoint = itemView.findViewById(R.id.item_bs_red);
                    markImg = itemView.findViewById(R.id.item_bs_mark);
                }
            }

            @NonNull
            @Override
            public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
                View view = LayoutInflater.from(mContext).inflate(R.layout.item_bottom_sheet_list, viewGroup, false);
                return new MyViewHolder(view);
            }

            @Override
            public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {
                // The row is read by adapter position rather than by the i argument.
                final BottomSheetListItemData data = mItems.get(myViewHolder.getAdapterPosition());
                if (mNeedRightMark) {
                    myViewHolder.markImg.setVisibility(View.VISIBLE);
                    // Checked rows show the chosen drawable; unchecked rows show mMarkResId, or
                    // hide the mark when it equals markNull.
                    if (mCheckedIndexes.contains(myViewHolder.getAdapterPosition())) {
                        myViewHolder.markImg.setImageResource(mMarkChoseResId);
                    } else {
                        if (mMarkResId == markNull) {
                            myViewHolder.markImg.setVisibility(View.GONE);
                        } else {
                            myViewHolder.markImg.setImageResource(mMarkResId);
                        }
                    }
                } else {
                    myViewHolder.markImg.setVisibility(View.GONE);
                }
                if (null != data.image) {
                    myViewHolder.icon.setVisibility(View.VISIBLE);
                    myViewHolder.icon.setImageDrawable(data.image);
                } else {
                    myViewHolder.icon.setVisibility(View.GONE);
                }
                myViewHolder.text.setText(data.text);
                if (data.hasRedPoint) {
                    myViewHolder.redPoint.setVisibility(View.VISIBLE);
                } else {
                    myViewHolder.redPoint.setVisibility(View.GONE);
                }
                // The tag is stored on the row view, so it can be read from the view passed to the
                // click listener.
                myViewHolder.itemView.setTag(data.tag);
                // Disabling the text as well as the row lets a state-list colour show the disabled
                // look.
                myViewHolder.itemView.setEnabled(!data.isDisabled);
                myViewHolder.text.setEnabled(!data.isDisabled);
                myViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time, so it follows the row if the list
                        // has shifted since binding.
                        final int position = myViewHolder.getAdapterPosition();
                        if (data.isDisabled) {
                            return;
                        }
                        // The red point is cleared on the first click, and the change is stored in
                        // the item, so later binds keep it hidden.
                        if (data.hasRedPoint) {
                            data.hasRedPoint = false;
                            myViewHolder.redPoint.setVisibility(View.GONE);
                        }
                        if (mNeedRightMark) {
                            // Clicking a checked row unchecks it in both modes; in single choice,
                            // clicking another row replaces the previous one. Example: single
                            // choice with [2], a click on 4 gives [4], and a second click on 4
                            // gives [].
                            if (mCheckedIndexes.contains(myViewHolder.getAdapterPosition())) {
                                // Integer.valueOf selects remove(Object), so the value is removed
                                // rather than the entry at that index.
                                mCheckedIndexes.remove(Integer.valueOf(myViewHolder.getAdapterPosition()));
                            } else {
                                if (!mIsMultipleChoice) {
                                    mCheckedIndexes.clear();
                                }
                                mCheckedIndexes.add(myViewHolder.getAdapterPosition());
                            }
                            // A full refresh also redraws the row that lost its mark in
                            // single-choice mode.
                            notifyDataSetChanged();
                        }
                        // Called for each click on an enabled row, whether or not marks are on;
                        // the dialog stays open.
                        if (null != mOnSheetItemClickListener) {
                            mOnSheetItemClickListener.onClick(mDialog, v, position, data.tag);
                        }

                    }
                });
            }

            @Override
            public int getItemCount() {
                return mItems.size();
            }
        }

        /**
         * Receives the dialog, the clicked row view, its adapter position and the item's tag.
         */
        public interface OnSheetItemClickListener {
            void onClick(Dialog dialog, View itemView, int position, String tag);
        }

        /**
         * checkedIndex is a new array built on each confirm click; it is empty when nothing is
         * checked.
         */
        public interface OnSheetConfirmListener {
            void confirm(Dialog dialog, int[] checkedIndex);
        }

        /**
         * One row: optional icon, label, click tag, red dot and disabled flag; hasRedPoint is
         * changed in place when the row is clicked.
         */
        private static class BottomSheetListItemData {
            Drawable image;
            String text;
            String tag;
            boolean hasRedPoint;
            boolean isDisabled;

            /**
             * Each constructor first sets every field to a default and then overwrites it from the
             * arguments, so a null tagStr ends as null, not as an empty string.
             */
            public BottomSheetListItemData(Drawable drawable, String txt, String tagStr) {
                image = null;
                tag = "";
                hasRedPoint = false;
                isDisabled = false;
                image = drawable;
                text = txt;
                tag = tagStr;
            }

            public BottomSheetListItemData(Drawable drawable, String txt, String tagStr, boolean redPoint) {
                image = null;
                tag = "";
                hasRedPoint = false;
                isDisabled = false;
                image = drawable;
                text = txt;
                tag = tagStr;
                hasRedPoint = redPoint;
            }

            public BottomSheetListItemData(Drawable drawable, String txt, String tagStr, boolean redPoint, boolean isDisabled) {
                image = null;
                tag = "";
                hasRedPoint = false;
                this.isDisabled = false;
                image = drawable;
                text = txt;
                tag = tagStr;
                hasRedPoint = redPoint;
                this.isDisabled = isDisabled;
            }

            /**
             * Text-only row; the image stays null, so the icon view is hidden.
             */
            public BottomSheetListItemData(String txt, String tagStr) {
                image = null;
                tag = "";
                hasRedPoint = false;
                isDisabled = false;
                text = txt;
                tag = tagStr;
            }

            @Override
            public String toString() {
                return "BottomSheetListItemData{image=" + image + ", text='" + text + '\'' + ", tag='" + tag + '\'' + ", hasRedPoint=" + hasRedPoint + ", isDisabled=" + isDisabled + "}";
            }
        }
    }

    /**
     * 对话框显示回调
     */
    public interface OnBottomSheetShowListener {
        /**
         * 显示
         */
        void onShow();
    }
}
