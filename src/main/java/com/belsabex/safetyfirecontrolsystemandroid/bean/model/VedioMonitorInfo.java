/*
 * Holds a title and subtitle pair, set through the only constructor but left public and mutable.
 */
package com.belsabex.safetyfirecontrolsystemandroid.bean.model;

public class VedioMonitorInfo {
    public VedioMonitorInfo(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }

    public String title;
    public String subTitle;
}
