/*
 * Assigns the dispatch screen's top bar, its container and the technician list to fields of
 * MaintenanceDispatchActivty and clears them on unbind. It binds no click handlers, so unbind only
 * nulls the fields, and a second call throws.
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

public class MaintenanceDispatchActivty_ViewBinding implements Unbinder {
  private MaintenanceDispatchActivty target;

  @UiThread
  public MaintenanceDispatchActivty_ViewBinding(MaintenanceDispatchActivty target) {
    // The decor view is the lookup root, which works because onCreate calls ButterKnife.bind only
    // after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceDispatchActivty_ViewBinding(MaintenanceDispatchActivty target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout without
    // these views fails at bind time.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_proccess_ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.maintenance_dipatch_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceDispatchActivty target = this.target;
    // Clearing the reference first makes any repeated unbind call throw instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mList = null;
  }
}
