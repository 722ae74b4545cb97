// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.data;

import java.util.List;

/**
 * 饼图的数据集
 */
public class PieDataSet extends DataSet<PieEntry> {
    private float mShift;

    public PieDataSet(List<PieEntry> yVals, String label) {
        super(yVals, label);
    }

    public void setSelectionShift(float shift) {
        mShift = shift;
    }
}
