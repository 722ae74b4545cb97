// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.components;

/**
 * 图例的一项：文字和颜色点
 */
public class LegendEntry {
    public String label;
    public int formColor;

    public LegendEntry() {
    }
}
