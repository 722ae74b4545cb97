/*
 * Binds the three views of NewsFragment by id into its fields when constructed, and sets them back
 * to null on unbind. A second unbind throws instead of silently succeeding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class NewsFragment_ViewBinding implements Unbinder {
  private NewsFragment target;

  @UiThread
  public NewsFragment_ViewBinding(NewsFragment target, View source) {
    this.target = target;

    // Each lookup needs the view to exist in the source layout with the given type; the quoted
    // field name is used in the error text.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.frag_news_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.frag_news_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mNoMsgTv = Utils.findRequiredViewAsType(source, R.id.frag_news_no_msg, "field 'mNoMsgTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNoMsgTv = null;
  }
}
