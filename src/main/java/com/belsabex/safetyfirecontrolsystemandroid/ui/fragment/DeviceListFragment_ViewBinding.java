/*
 * Generated ButterKnife binder that finds the device RecyclerView and the pull-refresh layout in
 * the inflated view and assigns them to the fragment. unbind clears both fields once; a second
 * call throws IllegalStateException.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class DeviceListFragment_ViewBinding implements Unbinder {
  private DeviceListFragment target;

  @UiThread
  public DeviceListFragment_ViewBinding(DeviceListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so the fragment
    // never receives a null view here.
    target.rvDeviceList = Utils.findRequiredViewAsType(source, R.id.rv_device_list, "field 'rvDeviceList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first is what makes a repeated unbind fail at the check above.
    this.target = null;

    target.rvDeviceList = null;
    target.refreshLayout = null;
  }
}
