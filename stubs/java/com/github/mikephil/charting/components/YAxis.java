// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.components;

/**
 * Y 轴（左或右）
 */
public class YAxis extends AxisBase {
}
