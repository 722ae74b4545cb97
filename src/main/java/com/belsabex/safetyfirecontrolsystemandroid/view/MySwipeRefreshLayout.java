/*
 * Refines when the SwipeRefreshLayout takes over a drag. On a move it declines in three cases:
 * setRefreshEnabe turned the feature off, the attached viewGroup is scrolled down, or horizontal
 * travel since the down event passes the system touch slop. In every other case the superclass
 * decides. The down event records its X in mPrevX for those move checks. setViewGroup also adds a
 * touch listener that re-enables the layout whenever that group is back at the top.
 */
package com.belsabex.safetyfirecontrolsystemandroid.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class MySwipeRefreshLayout extends SwipeRefreshLayout {
    private int mTouchSlop;
    private float mPrevX;
    ViewGroup viewGroup;
    private boolean isEnabe = true;

    public MySwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            // The down event always falls through to the superclass, so it can start tracking the
            // gesture whatever the flags say.
            case MotionEvent.ACTION_DOWN:
                mPrevX = MotionEvent.obtain(ev).getX();
                break;
            case MotionEvent.ACTION_MOVE:
                final float eventX = Math.abs(ev.getX() - mPrevX);
                if (!isEnabe)
                    return false;

                if (viewGroup != null && viewGroup.getScrollY() > 0) {
                    return false;
                }

                // 横向滑动时不拦截
                if (eventX > mTouchSlop) {
                    return false;
                }
        }

        return super.onInterceptTouchEvent(ev);
    }

    public ViewGroup getViewGroup() {
        return viewGroup;
    }

    public void setViewGroup(ViewGroup viewGroup) {
        this.viewGroup = viewGroup;

        this.viewGroup.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The listener returns false so the group still handles its own touches after this
                // check.
                if (MySwipeRefreshLayout.this.viewGroup != null && MySwipeRefreshLayout.this.viewGroup.getScrollY() == 0) {
                    setEnabled(true);
                }

                return false;
            }
        });

    }

    /**
     * Sets the flag read on each move in onInterceptTouchEvent. It is separate from setEnabled,
     * which the viewGroup listener can switch back on.
     */
    public void setRefreshEnabe(boolean flag){
        isEnabe = flag;

    }

}
