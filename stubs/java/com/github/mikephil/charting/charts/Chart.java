// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * 图表的公共部分。此替身不绘制图形，只保存交给它的数据、图例和设置，
 * 以便读出图表会显示的内容。
 */
public abstract class Chart<T extends ChartData> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private boolean mTouchEnabled = true;

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(T data) {
        mData = data;
        invalidate();
    }

    public T getData() {
        return mData;
    }

    public Description getDescription() {
        return mDescription;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setMarker(IMarker marker) {
        mMarker = marker;
    }

    public IMarker getMarker() {
        return mMarker;
    }

    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * Nothing is drawn, so the animations have nothing to move: the data shows at once.
     */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
    }
}
