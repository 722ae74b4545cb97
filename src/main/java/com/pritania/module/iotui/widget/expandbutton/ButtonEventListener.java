package com.pritania.module.iotui.widget.expandbutton;

/**
 * Receives collapse, expand and click events; btnIdx tells which button fired.
 */
public interface ButtonEventListener {
    /**
     * 收起
     */
    void onCollapse();
    /**
     * 展开
     */
    void onExpand();
    /**
     * @param btnIdx 触发按钮
     */
    void onButtonClicked(int btnIdx);
}
