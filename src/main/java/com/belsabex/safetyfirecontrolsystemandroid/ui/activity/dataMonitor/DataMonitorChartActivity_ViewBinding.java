/*
 * Looks up the chart screen's top bar, its container and four pie charts in a view tree, stores
 * them into the activity's fields, and clears those fields again on unbind. The one-argument
 * constructor searches the activity's whole window, and each lookup fails on a missing id or a
 * wrong view type. unbind may run only once per binding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.github.mikephil.charting.charts.PieChart;

public class DataMonitorChartActivity_ViewBinding implements Unbinder {
  private DataMonitorChartActivity target;

  @UiThread
  public DataMonitorChartActivity_ViewBinding(DataMonitorChartActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataMonitorChartActivity_ViewBinding(DataMonitorChartActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.pieChartHostStatus = Utils.findRequiredViewAsType(source, R.id.pieChart_host_status, "field 'pieChartHostStatus'", PieChart.class);
    target.pieChartHostMonitor = Utils.findRequiredViewAsType(source, R.id.pieChart_host_monitor, "field 'pieChartHostMonitor'", PieChart.class);
    target.pieChartSensorStatus = Utils.findRequiredViewAsType(source, R.id.pieChart_sensor_status, "field 'pieChartSensorStatus'", PieChart.class);
    target.pieChartSensorMonitor = Utils.findRequiredViewAsType(source, R.id.pieChart_sensor_monitor, "field 'pieChartSensorMonitor'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMonitorChartActivity target = this.target;
    // A second call to unbind ends here with an exception instead of silently nulling the fields
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before the fields are cleared, so a repeated call always
    // reaches the guard above.
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.pieChartHostStatus = null;
    target.pieChartHostMonitor = null;
    target.pieChartSensorStatus = null;
    target.pieChartSensorMonitor = null;
  }
}
