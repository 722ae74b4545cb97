// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.ChartData;

/**
 * 图表的公共部分。此替身不绘制图形，只保存交给它的数据、图例和设置，
 * 并把图表所含的内容以文字显示出来。
 */
public abstract class Chart<T extends ChartData> extends View {
    protected T mData;
    private final Description mDescription = new Description();
    private final Legend mLegend = new Legend();
    private IMarker mMarker;
    private boolean mTouchEnabled = true;
    protected final TextPaint mTextPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setColor(Color.parseColor("#333333"));
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                getResources().getDisplayMetrics()));
    }

    /** A value as the chart shows it: whole numbers without a fraction. */
    protected static String format(float value) {
        return value == (int) value ? String.valueOf((int) value) : String.valueOf(value);
    }

    /** Draws the text centred in the view, line by line. */
    protected void drawCentred(Canvas canvas, CharSequence text) {
        int width = Math.max(0, getWidth() - getPaddingLeft() - getPaddingRight());
        StaticLayout layout = new StaticLayout(text, mTextPaint, width, Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
        canvas.save();
        canvas.translate(getPaddingLeft(), (getHeight() - layout.getHeight()) / 2f);
        layout.draw(canvas);
        canvas.restore();
    }

    /**
     * Only keeps the data and asks for a redraw in this stub; the library also recomputes the
     * chart's value range from the new data.
     */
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

    /**
     * The flag is kept but never read, as this stub handles no touches; in the library false turns
     * off all touch gestures, highlighting included.
     */
    public void setTouchEnabled(boolean enabled) {
        mTouchEnabled = enabled;
    }

    /**
     * No shapes are drawn, so the animations have nothing to move: the figures show at once.
     */
    public void animateX(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateY(int durationMillis, Easing.EasingFunction easing) {
    }

    public void animateXY(int durationMillisX, int durationMillisY, Easing.EasingFunction easing) {
    }
}
