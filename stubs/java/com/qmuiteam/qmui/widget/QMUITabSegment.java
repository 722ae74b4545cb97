// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 文字 Tab 栏，选中项下方显示指示器
 * <p>
 * Tabs are added with {@link #addTab(Tab)}; {@link #selectTab(int)} selects one and tells the
 * listeners. In {@link #MODE_FIXED} the tabs share the width equally; in
 * {@link #MODE_SCROLLABLE} each tab is as wide as its text and the row scrolls sideways.
 */
public class QMUITabSegment extends HorizontalScrollView {
    public static final int MODE_SCROLLABLE = 0;
    public static final int MODE_FIXED = 1;

    private final List<Tab> mTabs = new ArrayList<>();
    private final List<OnTabSelectedListener> mListeners = new ArrayList<>();
    private final Container mContainer;
    private int mSelectedIndex = -1;
    private int mMode = MODE_FIXED;
    private int mItemSpaceInScrollMode;
    private int mTabTextSize;
    private int mNormalColor = 0xFF999999;
    private int mSelectedColor = 0xFF3A87F0;
    private boolean mHasIndicator = true;
    private Drawable mIndicatorDrawable;
    private ViewPager mViewPager;

    public QMUITabSegment(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        mTabTextSize = QMUIDisplayHelper.sp2px(context, 14);
        mContainer = new Container(context);
        addView(mContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        setFillViewport(true);
    }

    public QMUITabSegment addTab(Tab tab) {
        mTabs.add(tab);
        notifyDataChanged();
        return this;
    }

    public void addOnTabSelectedListener(OnTabSelectedListener listener) {
        if (!mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    public void setHasIndicator(boolean hasIndicator) {
        mHasIndicator = hasIndicator;
        mContainer.invalidate();
    }

    /**
     * The drawable is drawn under the selected tab's text, as wide as the text. Its height is its
     * intrinsic height, or 2dp when it has none.
     */
    public void setIndicatorDrawable(Drawable indicatorDrawable) {
        mIndicatorDrawable = indicatorDrawable;
        mContainer.invalidate();
    }

    public void setDefaultNormalColor(int color) {
        mNormalColor = color;
        updateTabViews();
    }

    public void setDefaultSelectedColor(int color) {
        mSelectedColor = color;
        updateTabViews();
    }

    /**
     * @param mode {@link #MODE_SCROLLABLE} (0) or {@link #MODE_FIXED} (1)
     */
    public void setMode(int mode) {
        mMode = mode;
        notifyDataChanged();
    }

    /**
     * @param itemSpaceInScrollMode 滚动模式下 Tab 之间的间距，单位 px
     */
    public void setItemSpaceInScrollMode(int itemSpaceInScrollMode) {
        mItemSpaceInScrollMode = itemSpaceInScrollMode;
        notifyDataChanged();
    }

    /**
     * @param tabTextSize 字号，单位 px
     */
    public void setTabTextSize(int tabTextSize) {
        mTabTextSize = tabTextSize;
        updateTabViews();
    }

    /**
     * Selects the tab and calls onTabSelected on the listeners (onTabUnselected first for the
     * tab that was selected). Selecting the selected tab again calls onTabReselected instead.
     * A linked ViewPager is moved to the same page.
     */
    public void selectTab(int index) {
        if (index < 0 || index >= mTabs.size()) {
            return;
        }
        if (index == mSelectedIndex) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabReselected(index);
            }
            return;
        }
        int previous = mSelectedIndex;
        mSelectedIndex = index;
        updateTabViews();
        if (previous != -1) {
            for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
                listener.onTabUnselected(previous);
            }
        }
        for (OnTabSelectedListener listener : new ArrayList<>(mListeners)) {
            listener.onTabSelected(index);
        }
        if (mViewPager != null && mViewPager.getCurrentItem() != index) {
            mViewPager.setCurrentItem(index);
        }
    }

    /**
     * The selected tab, or -1 before any tab is selected.
     */
    public int getSelectedIndex() {
        return mSelectedIndex;
    }

    /**
     * Builds the tab views again from the added tabs. The selection is kept.
     */
    public void notifyDataChanged() {
        mContainer.removeAllViews();
        setFillViewport(mMode == MODE_FIXED);
        for (int i = 0; i < mTabs.size(); i++) {
            final int index = i;
            TextView tabView = new TextView(getContext());
            tabView.setText(mTabs.get(i).mText);
            tabView.setGravity(Gravity.CENTER);
            tabView.setSingleLine(true);
            tabView.setMinHeight(QMUIDisplayHelper.dpToPx(40));
            tabView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectTab(index);
                }
            });
            LinearLayout.LayoutParams lp;
            if (mMode == MODE_FIXED) {
                lp = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            } else {
                lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
                if (i > 0) {
                    lp.leftMargin = mItemSpaceInScrollMode;
                }
            }
            mContainer.addView(tabView, lp);
        }
        updateTabViews();
    }

    /**
     * Links the tabs to the pager: choosing a tab turns the page and turning a page selects the
     * tab. The app passes false and keeps the tabs it added itself; the titles of the adapter are
     * not read.
     */
    public void setupWithViewPager(ViewPager viewPager, boolean useAdapterTitle) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (position != mSelectedIndex) {
                    selectTab(position);
                }
            }
        });
        selectTab(viewPager.getCurrentItem());
    }

    private void updateTabViews() {
        for (int i = 0; i < mContainer.getChildCount(); i++) {
            TextView tabView = (TextView) mContainer.getChildAt(i);
            tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
            tabView.setTextColor(i == mSelectedIndex ? mSelectedColor : mNormalColor);
        }
        mContainer.invalidate();
    }

    /**
     * Holds the tab views and draws the indicator over their bottom edge.
     */
    private class Container extends LinearLayout {
        private final Paint mIndicatorPaint = new Paint();

        Container(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setWillNotDraw(false);
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            if (!mHasIndicator || mSelectedIndex < 0 || mSelectedIndex >= getChildCount()) {
                return;
            }
            TextView tabView = (TextView) getChildAt(mSelectedIndex);
            int width = Math.min(tabView.getWidth(),
                    (int) tabView.getPaint().measureText(tabView.getText().toString()));
            int left = tabView.getLeft() + (tabView.getWidth() - width) / 2;
            int height = mIndicatorDrawable != null && mIndicatorDrawable.getIntrinsicHeight() > 0
                    ? mIndicatorDrawable.getIntrinsicHeight() : QMUIDisplayHelper.dpToPx(2);
            int bottom = getHeight() - getPaddingBottom();
            if (mIndicatorDrawable != null) {
                mIndicatorDrawable.setBounds(left, bottom - height, left + width, bottom);
                mIndicatorDrawable.draw(canvas);
            } else {
                mIndicatorPaint.setColor(mSelectedColor);
                canvas.drawRect(left, bottom - height, left + width, bottom, mIndicatorPaint);
            }
        }
    }

    public static class Tab {
        private final CharSequence mText;

        public Tab(CharSequence text) {
            mText = text;
        }
    }

    public interface OnTabSelectedListener {

        void onTabSelected(int index);

        void onTabUnselected(int index);

        void onTabReselected(int index);

        /**
         * Part of the listener interface; this stand-in does not detect double taps.
         */
        void onDoubleTap(int index);
    }
}
