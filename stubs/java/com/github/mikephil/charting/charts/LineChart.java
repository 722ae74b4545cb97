// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;

import java.util.List;

/**
 * 折线图
 */
public class LineChart extends Chart<LineData> {
    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private boolean mDrawGridBackground;
    private boolean mDrawBorders;
    private boolean mDragEnabled = true;
    private boolean mDoubleTapToZoomEnabled = true;
    private boolean mScaleEnabled = true;
    private float mScaleX = 1f;
    private float mScaleY = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineData getLineData() {
        return mData;
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public void setDrawGridBackground(boolean enabled) {
        mDrawGridBackground = enabled;
    }

    public void setDrawBorders(boolean enabled) {
        mDrawBorders = enabled;
    }

    /**
     * The drag, double-tap and scale flags are only kept here; the library switches its touch
     * gestures on or off by them.
     */
    public void setDragEnabled(boolean enabled) {
        mDragEnabled = enabled;
    }

    public void setDoubleTapToZoomEnabled(boolean enabled) {
        mDoubleTapToZoomEnabled = enabled;
    }

    public void setScaleEnabled(boolean enabled) {
        mScaleEnabled = enabled;
    }

    /**
     * Shows a table: the x-axis labels as the screen's formatter gives them, then a row for each
     * data set with its label and its values under those labels.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data the view is left blank, unlike the library, which draws its no-data text
        // instead.
        if (mData == null || mData.getDataSetCount() == 0) {
            return;
        }
        List<Entry> first = ((DataSet<Entry>) mData.getDataSetByIndex(0)).getValues();
        float labelWidth = 0;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            labelWidth = Math.max(labelWidth, mTextPaint.measureText(((DataSet<?>) mData.getDataSetByIndex(i)).getLabel()));
        }
        float left = getPaddingLeft() + labelWidth + mTextPaint.getTextSize();
        float column = (getWidth() - getPaddingRight() - left) / Math.max(1, first.size());
        float line = mTextPaint.getFontSpacing() * 1.5f;
        float y = getPaddingTop() + line;
        ValueFormatter formatter = mXAxis.getValueFormatter();
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        for (int j = 0; j < first.size(); j++) {
            float x = first.get(j).getX();
            canvas.drawText(formatter != null ? formatter.getFormattedValue(x) : format(x), left + column * (j + 0.5f), y, mTextPaint);
        }
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            DataSet<?> set = (DataSet<?>) mData.getDataSetByIndex(i);
            y += line;
            mTextPaint.setTextAlign(Paint.Align.LEFT);
            canvas.drawText(set.getLabel(), getPaddingLeft(), y, mTextPaint);
            mTextPaint.setTextAlign(Paint.Align.CENTER);
            List<? extends Entry> values = set.getValues();
            for (int j = 0; j < values.size(); j++) {
                canvas.drawText(format(values.get(j).getY()), left + column * (j + 0.5f), y, mTextPaint);
            }
        }
        mTextPaint.setTextAlign(Paint.Align.LEFT);
    }

    /**
     * Resets the zoom, so the whole chart fits the view again.
     */
    public void fitScreen() {
        mScaleX = 1f;
        mScaleY = 1f;
    }

    /**
     * Zooms by the given factors around (x, y); only the resulting scale is kept.
     */
    public void zoom(float scaleX, float scaleY, float x, float y) {
        mScaleX *= scaleX;
        mScaleY *= scaleY;
    }
}
