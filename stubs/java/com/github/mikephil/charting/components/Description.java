// Stand-in for MPAndroidChart 3.1.0 (com.github.mikephil.charting), written for this project.
package com.github.mikephil.charting.components;

/**
 * 图表角落的描述文字
 */
public class Description extends ComponentBase {
}
