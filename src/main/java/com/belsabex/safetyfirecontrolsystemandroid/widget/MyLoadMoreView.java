package com.belsabex.safetyfirecontrolsystemandroid.widget;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.chad.library.adapter.base.loadmore.LoadMoreView;

/**
 * The lists' load-more footer: "正在加载..." while a page loads, "加载失败" when it failed, and
 * "没有更多数据了" once the last page is in.
 */
public class MyLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.my_load_more_view;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.my_load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.my_load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.my_load_more_load_end_view;
    }
}
