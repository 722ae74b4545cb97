/*
 * Finds DataMonitoringActivity's views inside a source view, stores them in the activity's fields,
 * and attaches four debounced click listeners that call the activity's handlers. unbind reverses
 * this work. Each lookup through Utils throws if the id is missing or the view has another type,
 * so the layout must contain every id listed here. The clickable views are also kept in private
 * fields so unbind can detach their listeners after it nulls the activity's fields. unbind works
 * once; a second call throws IllegalStateException.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class DataMonitoringActivity_ViewBinding implements Unbinder {
  private DataMonitoringActivity target;

  /**
   * Holds the view for R.id.tv_sys_name so unbind can remove its listener; the three View fields
   * below serve the same purpose for their ids.
   */
  private View sysNameView;

  private View deviceStatusView;

  private View monitoringStatusView;

  private View detailView;

  @UiThread
  public DataMonitoringActivity_ViewBinding(DataMonitoringActivity target) {
    // The search root is the window's decor view, so the activity's content view must already be
    // set when this runs or every lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataMonitoringActivity_ViewBinding(final DataMonitoringActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.tvTotalHosts = Utils.findRequiredViewAsType(source, R.id.tv_total_hosts, "field 'tvTotalHosts'", TextView.class);
    target.tvTotalSensors = Utils.findRequiredViewAsType(source, R.id.tv_total_sensors, "field 'tvTotalSensors'", TextView.class);
    // A single lookup serves both the field and the click method, and its description string names
    // both so an error points to either binding.
    view = Utils.findRequiredView(source, R.id.tv_sys_name, "field 'tvSysName' and method 'onTvSysNameClicked'");
    target.tvSysName = Utils.castView(view, R.id.tv_sys_name, "field 'tvSysName'", QMUIAlphaTextView.class);
    sysNameView = view;
    // DebouncingOnClickListener ignores further clicks until the earlier one has been handled, so
    // rapid taps run onTvSysNameClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSysNameClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_device_status, "field 'tvDeviceStatus' and method 'onTvDeviceStatusClicked'");
    target.tvDeviceStatus = Utils.castView(view, R.id.tv_device_status, "field 'tvDeviceStatus'", QMUIAlphaTextView.class);
    deviceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeviceStatusClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_monitoring_status, "field 'tvMonitoringStatus' and method 'onTvMonitoringStatusClicked'");
    target.tvMonitoringStatus = Utils.castView(view, R.id.tv_monitoring_status, "field 'tvMonitoringStatus'", QMUIAlphaTextView.class);
    monitoringStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvMonitoringStatusClicked();
      }
    });
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", QMUIPullRefreshLayout.class);
    target.linMantle = Utils.findRequiredViewAsType(source, R.id.lin_Mantle, "field 'linMantle'", LinearLayout.class);
    // tv_detail has no field on the activity, only a click method, so it is found as a plain View
    // and kept only in detailView.
    view = Utils.findRequiredView(source, R.id.tv_detail, "method 'onViewClicked'");
    detailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMonitoringActivity target = this.target;
    // this.target is cleared before anything else, so a repeated unbind fails here instead of
    // running the clean-up twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.tvTotalHosts = null;
    target.tvTotalSensors = null;
    target.tvSysName = null;
    target.tvDeviceStatus = null;
    target.tvMonitoringStatus = null;
    target.rvList = null;
    target.refreshLayout = null;
    target.linMantle = null;

    // Removing the listeners means views that outlive this binding no longer hold anonymous
    // listeners that reference the activity.
    sysNameView.setOnClickListener(null);
    sysNameView = null;
    deviceStatusView.setOnClickListener(null);
    deviceStatusView = null;
    monitoringStatusView.setOnClickListener(null);
    monitoringStatusView = null;
    detailView.setOnClickListener(null);
    detailView = null;
  }
}
