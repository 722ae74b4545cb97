/*
 * Finds the topbar, its container, the point list with its pull-to-refresh layout, the two tab
 * labels with their indicator images and the empty view under a root, and assigns them to
 * PatrolPointConfiglActivity. With only the activity given, its window decor view is the root.
 * Each lookup throws if the id is missing or the view has another type, and the quoted text names
 * the field in that message. No click listeners are set here, so unbind only nulls fields.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class PatrolPointConfiglActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null means the bindings are gone.
   */
  private PatrolPointConfiglActivity target;

  @UiThread
  public PatrolPointConfiglActivity_ViewBinding(PatrolPointConfiglActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolPointConfiglActivity_ViewBinding(PatrolPointConfiglActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bind_card_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.bind_card_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mNotBindTv = Utils.findRequiredViewAsType(source, R.id.not_bind_card_tv, "field 'mNotBindTv'", TextView.class);
    target.mNotBindImg = Utils.findRequiredViewAsType(source, R.id.not_bind_card_img, "field 'mNotBindImg'", ImageView.class);
    target.mBindTv = Utils.findRequiredViewAsType(source, R.id.bind_card_tv, "field 'mBindTv'", TextView.class);
    target.mBindImg = Utils.findRequiredViewAsType(source, R.id.bind_card_img, "field 'mBindImg'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.patrol_point_empty, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolPointConfiglActivity target = this.target;
    // Makes unbind single-use: a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNotBindTv = null;
    target.mNotBindImg = null;
    target.mBindTv = null;
    target.mBindImg = null;
    target.mEmptyView = null;
  }
}
