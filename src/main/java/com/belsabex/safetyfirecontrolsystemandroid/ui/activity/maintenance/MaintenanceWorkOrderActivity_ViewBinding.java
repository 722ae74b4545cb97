/*
 * Fills the activity's five bound view fields by looking up each view by id in a source view and
 * casting it to the field's type; a missing or wrongly typed view fails with a message that names
 * the field. The one-argument constructor uses the window's decor view as that source.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class MaintenanceWorkOrderActivity_ViewBinding implements Unbinder {
  private MaintenanceWorkOrderActivity target;

  @UiThread
  public MaintenanceWorkOrderActivity_ViewBinding(MaintenanceWorkOrderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceWorkOrderActivity_ViewBinding(MaintenanceWorkOrderActivity target,
      View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hidden_danger_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.danger_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.hidden_danger_empty, "field 'mEmptyView'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Sets the view fields to null so they no longer refer to views; a second call throws because
    // target is already null.
    MaintenanceWorkOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mEmptyView = null;
  }
}
