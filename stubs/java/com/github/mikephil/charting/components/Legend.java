// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.components;

import java.util.List;

/**
 * 图例
 */
public class Legend extends ComponentBase {

    public enum LegendForm {
        CIRCLE
    }

    public enum LegendHorizontalAlignment {
        RIGHT
    }

    public enum LegendVerticalAlignment {
        TOP, CENTER
    }

    public enum LegendOrientation {
        HORIZONTAL, VERTICAL
    }

    private LegendEntry[] mEntries = new LegendEntry[]{};
    private LegendForm mShape;
    private LegendHorizontalAlignment mHorizontalAlignment;
    private LegendVerticalAlignment mVerticalAlignment;
    private LegendOrientation mOrientation;
    private boolean mDrawInside;
    private float mXEntrySpace;
    private float mYEntrySpace;

    /**
     * The entries the legend shows: the custom ones once setCustom was called.
     */
    public LegendEntry[] getEntries() {
        return mEntries;
    }

    public void setCustom(List<LegendEntry> entries) {
        mEntries = entries.toArray(new LegendEntry[entries.size()]);
    }

    /**
     * Shape, alignment, orientation and spacing are only kept, as this stub never draws the
     * legend, which the library lays out by them.
     */
    public void setForm(LegendForm shape) {
        mShape = shape;
    }

    public void setHorizontalAlignment(LegendHorizontalAlignment value) {
        mHorizontalAlignment = value;
    }

    public void setVerticalAlignment(LegendVerticalAlignment value) {
        mVerticalAlignment = value;
    }

    public void setOrientation(LegendOrientation value) {
        mOrientation = value;
    }

    public void setDrawInside(boolean value) {
        mDrawInside = value;
    }

    public void setXEntrySpace(float space) {
        mXEntrySpace = space;
    }

    public void setYEntrySpace(float space) {
        mYEntrySpace = space;
    }
}
