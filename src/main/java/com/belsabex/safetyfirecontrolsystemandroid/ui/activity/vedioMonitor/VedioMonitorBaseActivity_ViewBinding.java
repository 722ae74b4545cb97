/*
 * Fills the four @BindView fields of VedioMonitorBaseActivity from its layout and clears them
 * again on unbind.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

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

public class VedioMonitorBaseActivity_ViewBinding implements Unbinder {
  private VedioMonitorBaseActivity target;

  @UiThread
  public VedioMonitorBaseActivity_ViewBinding(VedioMonitorBaseActivity target) {
    // Without a given root view, the activity's window decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioMonitorBaseActivity_ViewBinding(VedioMonitorBaseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, if the id is missing or the view is
    // of another type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.vedio_monitor_refresh_layout, "field 'refreshLayout'", QMUIPullRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vedio_monitor_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioMonitorBaseActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.refreshLayout = null;
    target.mRecyclerView = null;
  }
}
