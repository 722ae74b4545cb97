/*
 * Reports whether a call comes within threshold milliseconds of the previous call; the first call
 * compares against time 0 and so returns false.
 */
package com.pritania.module.iotui.widget.expandbutton;

public class QuickClickChecker {
    private long lastClickTime = 0;
    private int threshold;
    public QuickClickChecker(int threshold){
        this.threshold = threshold;
    }

    /**
     * 判断是否是连续点击
     * @return true: 连续点击 false: 非连续点击
     */
    public boolean isQuick() {
        boolean isResult = false;
        long t = System.currentTimeMillis() - lastClickTime;
        // With a threshold of 500, calls at 1000 ms and 1400 ms make the second call return true.
        if (t <= threshold) {
            isResult = true;
        }
        // The timestamp is updated on every call, quick ones included, so a steady stream of rapid
        // clicks keeps returning true.
        lastClickTime = System.currentTimeMillis();
        return isResult;
    }

}
