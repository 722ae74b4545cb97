// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.interfaces.datasets;

/**
 * 折线数据集的类型（由 LineDataSet 实现）
 */
public interface ILineDataSet {
}
