// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.highlight;

/**
 * 被点中的数据点。这里的图表不处理触摸，只作为类型使用。
 */
public class Highlight {
}
