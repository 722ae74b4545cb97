// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.data;

import android.graphics.drawable.Drawable;

/**
 * 一个数据点：x、y 和可选图标
 */
public class Entry {
    private float x;
    private float y;
    private Drawable mIcon;

    public Entry(float x, float y, Drawable icon) {
        this.x = x;
        this.y = y;
        this.mIcon = icon;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }
}
