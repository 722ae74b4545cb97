// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * 折线图的一条线
 */
public class LineDataSet extends DataSet<Entry> implements ILineDataSet {
    private float mLineWidth;
    private boolean mDrawFilled;
    private Drawable mFillDrawable;
    private Mode mMode;

    public LineDataSet(List<Entry> yVals, String label) {
        super(yVals, label);
    }

    public void setLineWidth(float width) {
        mLineWidth = width;
    }

    public void setDrawFilled(boolean filled) {
        mDrawFilled = filled;
    }

    public void setFillDrawable(Drawable drawable) {
        mFillDrawable = drawable;
    }

    public void setMode(Mode mode) {
        mMode = mode;
    }

    /**
     * Only one mode exists here; MPAndroidChart also has LINEAR, STEPPED and HORIZONTAL_BEZIER.
     */
    public enum Mode {
        CUBIC_BEZIER
    }
}
