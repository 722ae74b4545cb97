// Stand-in for BottomBar 2.x (com.roughike.bottombar), written for this project.
package com.roughike.bottombar;

import android.support.annotation.IdRes;

/**
 * 再次点击已选中的标签
 */
public interface OnTabReselectListener {
    void onTabReSelected(@IdRes int tabId);
}
