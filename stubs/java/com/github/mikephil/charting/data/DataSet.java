// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 一组数据点及其名称和颜色
 */
public abstract class DataSet<T extends Entry> {
    protected List<T> mValues;
    private String mLabel;
    /**
     * Starts empty in this stub, unlike MPAndroidChart, which starts each data set with one
     * default colour.
     */
    private List<Integer> mColors = new ArrayList<>();
    private boolean mDrawValues = true;

    public DataSet(List<T> values, String label) {
        this.mValues = values;
        this.mLabel = label;
    }

    public List<T> getValues() {
        return mValues;
    }

    public String getLabel() {
        return mLabel;
    }

    public List<Integer> getColors() {
        return mColors;
    }

    public void setColors(List<Integer> colors) {
        this.mColors = colors;
    }

    public void setColor(int color) {
        mColors = new ArrayList<>();
        mColors.add(color);
    }

    public void setDrawValues(boolean enabled) {
        this.mDrawValues = enabled;
    }
}
