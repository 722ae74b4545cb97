// Stand-in for BottomBar 2.x (com.roughike.bottombar), written for this project.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * 选中某个标签（含刚设置监听时当前选中的那个）
 */
public interface OnTabSelectListener {
    void onTabSelected(@IdRes int tabId);
}
