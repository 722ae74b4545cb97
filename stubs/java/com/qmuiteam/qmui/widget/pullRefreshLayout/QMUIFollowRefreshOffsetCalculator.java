// Stand-in for the QMUI Android library (com.qmuiteam:qmui 1.x), written for this project.
package com.qmuiteam.qmui.widget.pullRefreshLayout;

/**
 * 刷新视图跟随列表移动：刷新视图的底边紧贴列表的顶边
 */
public class QMUIFollowRefreshOffsetCalculator implements QMUIPullRefreshLayout.RefreshOffsetCalculator {

    @Override
    public int calculateRefreshOffset(int refreshViewHeight, int targetCurrentOffset) {
        return targetCurrentOffset - refreshViewHeight;
    }
}
