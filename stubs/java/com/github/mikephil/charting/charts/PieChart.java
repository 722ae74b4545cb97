// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;

/**
 * 饼图 / 环形图
 */
public class PieChart extends Chart<PieData> {
    private boolean mDrawHole;
    private float mHoleRadiusPercent;
    private int mHoleColor;
    private boolean mDrawCenterText;
    private CharSequence mCenterText = "";
    private float mRotationAngle;
    private boolean mRotateEnabled = true;
    private boolean mUsePercentValues;
    private boolean mDrawEntryLabels = true;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
    }

    public void setHoleRadius(float percent) {
        mHoleRadiusPercent = percent;
    }

    public void setHoleColor(int color) {
        mHoleColor = color;
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
    }

    public CharSequence getCenterText() {
        return mCenterText;
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        mRotateEnabled = enabled;
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
    }

    public void setDrawEntryLabels(boolean enabled) {
        mDrawEntryLabels = enabled;
    }

    /** Shows the centre text, then each entry's label and value, a line each. */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        SpannableStringBuilder text = new SpannableStringBuilder(mDrawCenterText ? mCenterText : "");
        if (mData != null) {
            for (PieEntry e : mData.getDataSet().getValues()) {
                // Values print raw even after setUsePercentValues(true), and labels show after
                // setDrawEntryLabels(false); in the library these give percentages of the total
                // and hide the labels.
                text.append(text.length() > 0 ? "\n" : "").append(e.getLabel()).append(' ').append(format(e.getValue()));
            }
        }
        drawCentred(canvas, text);
    }
}
