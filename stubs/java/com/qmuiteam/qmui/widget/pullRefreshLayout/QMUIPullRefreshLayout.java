// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;

/**
 * 下拉刷新布局
 * <p>
 * Its direct child (the list) is the target. When the list is at its top, a downward drag moves
 * the list down with a spinner above it. Releasing past the refresh offset keeps the list there,
 * keeps the spinner and calls {@link OnPullListener#onRefresh()}; {@link #finishRefresh()} moves
 * the list back. Releasing earlier just moves it back.
 */
public class QMUIPullRefreshLayout extends ViewGroup {
    /**
     * The list moves by this part of the finger's movement.
     */
    private static final float DRAG_RATE = 0.65f;

    private final ProgressBar mRefreshView;
    private final int mRefreshViewSize;
    /**
     * Where the list rests while refreshing, and how far it must be pulled to refresh.
     */
    private final int mTargetRefreshOffset;
    private final int mTouchSlop;
    private View mTargetView;
    private OnPullListener mListener;
    private RefreshOffsetCalculator mRefreshOffsetCalculator = new QMUIFollowRefreshOffsetCalculator();
    private int mTargetCurrentOffset;
    private boolean mIsRefreshing;
    private boolean mIsDragging;
    private float mInitialDownY;
    private float mDragStartY;

    public QMUIPullRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshViewSize = QMUIDisplayHelper.dpToPx(40);
        mTargetRefreshOffset = QMUIDisplayHelper.dpToPx(64);
        mRefreshView = new ProgressBar(context);
        int padding = QMUIDisplayHelper.dpToPx(8);
        mRefreshView.setPadding(padding, padding, padding, padding);
        mRefreshView.setVisibility(GONE);
        // Added before the layout's own children are inflated; the target is the other child.
        addView(mRefreshView);
    }

    public void setOnPullListener(OnPullListener listener) {
        mListener = listener;
    }

    public void setRefreshOffsetCalculator(RefreshOffsetCalculator refreshOffsetCalculator) {
        mRefreshOffsetCalculator = refreshOffsetCalculator;
        requestLayout();
    }

    /**
     * Ends a refresh and moves the list back to the top. Harmless when no refresh is running.
     */
    public void finishRefresh() {
        mIsRefreshing = false;
        moveTargetTo(0);
    }

    private void ensureTarget() {
        if (mTargetView == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (child != mRefreshView) {
                    mTargetView = child;
                    break;
                }
            }
        }
    }

    private boolean canChildScrollUp() {
        return mTargetView != null && mTargetView.canScrollVertically(-1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ensureTarget();
        if (mTargetView != null) {
            mTargetView.measure(
                    MeasureSpec.makeMeasureSpec(getMeasuredWidth() - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY));
        }
        mRefreshView.measure(MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(mRefreshViewSize, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        ensureTarget();
        if (mTargetView != null) {
            int top = getPaddingTop() + mTargetCurrentOffset;
            mTargetView.layout(getPaddingLeft(), top,
                    getPaddingLeft() + mTargetView.getMeasuredWidth(), top + mTargetView.getMeasuredHeight());
        }
        int refreshLeft = (getMeasuredWidth() - mRefreshViewSize) / 2;
        int refreshTop = getPaddingTop() + mRefreshOffsetCalculator.calculateRefreshOffset(mRefreshViewSize, mTargetCurrentOffset);
        mRefreshView.layout(refreshLeft, refreshTop, refreshLeft + mRefreshViewSize, refreshTop + mRefreshViewSize);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mIsRefreshing || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mInitialDownY = ev.getY();
                mIsDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mIsDragging = false;
                break;
        }
        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        ensureTarget();
        if (!isEnabled() || mIsRefreshing || mTargetView == null) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Nothing under the finger took the touch; keep it to see whether it becomes a pull.
                mInitialDownY = ev.getY();
                mIsDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                startDragIfPulled(ev.getY());
                if (mIsDragging) {
                    moveTargetTo((int) ((ev.getY() - mDragStartY) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsDragging) {
                    mIsDragging = false;
                    if (mTargetCurrentOffset >= mTargetRefreshOffset) {
                        mIsRefreshing = true;
                        moveTargetTo(mTargetRefreshOffset);
                        if (mListener != null) {
                            mListener.onRefresh();
                        }
                    } else {
                        moveTargetTo(0);
                    }
                }
                return true;
        }
        return true;
    }

    /**
     * A drag starts once the finger has moved down by more than the touch slop while the list
     * cannot scroll further up.
     */
    private void startDragIfPulled(float y) {
        if (!mIsDragging && y - mInitialDownY > mTouchSlop && !canChildScrollUp()) {
            mIsDragging = true;
            mDragStartY = mInitialDownY + mTouchSlop;
        }
    }

    private void moveTargetTo(int offset) {
        offset = Math.max(0, offset);
        mTargetCurrentOffset = offset;
        ensureTarget();
        if (mTargetView != null) {
            mTargetView.offsetTopAndBottom(getPaddingTop() + offset - mTargetView.getTop());
        }
        int refreshOffset = mRefreshOffsetCalculator.calculateRefreshOffset(mRefreshViewSize, offset);
        mRefreshView.offsetTopAndBottom(getPaddingTop() + refreshOffset - mRefreshView.getTop());
        mRefreshView.setVisibility(offset > 0 ? VISIBLE : GONE);
        if (mListener != null) {
            mListener.onMoveTarget(offset);
            mListener.onMoveRefreshView(refreshOffset);
        }
        invalidate();
    }

    public interface OnPullListener {

        /**
         * @param offset 列表距顶部的距离，单位 px
         */
        void onMoveTarget(int offset);

        /**
         * @param offset 刷新视图顶边的位置，单位 px
         */
        void onMoveRefreshView(int offset);

        /**
         * 下拉超过刷新距离后松手时调用，刷新完成后须调用 finishRefresh
         */
        void onRefresh();
    }

    /**
     * 根据列表的位置计算刷新视图的位置
     */
    public interface RefreshOffsetCalculator {

        /**
         * @return 刷新视图顶边相对于布局内容顶部的位置，单位 px
         */
        int calculateRefreshOffset(int refreshViewHeight, int targetCurrentOffset);
    }
}
