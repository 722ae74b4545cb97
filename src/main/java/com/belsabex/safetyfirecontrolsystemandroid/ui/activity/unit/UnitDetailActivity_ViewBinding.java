/*
 * Fills UnitDetailActivity's view fields from a root view and wires taps on lin_device_list to
 * target.onViewClicked(). Each lookup throws if the id is absent or the view has the wrong type.
 * The tapped view is also kept in view7f0801d1 so that unbind can remove its listener. unbind
 * clears target, every field and then that reference, so a second call throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.view.EmptyStatisticChart;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class UnitDetailActivity_ViewBinding implements Unbinder {
  private UnitDetailActivity target;

  /**
   * The only view given a listener here; it is kept so unbind can clear the listener, since the
   * activity fields have already been nulled by then.
   */
  private View view7f0801d1;

  @UiThread
  public UnitDetailActivity_ViewBinding(UnitDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitDetailActivity_ViewBinding(final UnitDetailActivity target, View source) {
    this.target = target;

    // Reused to fetch lin_device_list untyped, so the same object is both cast into the field and
    // given the click listener.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.tvDeviceTotal = Utils.findRequiredViewAsType(source, R.id.tv_device_total, "field 'tvDeviceTotal'", TextView.class);
    target.tvBuildNum = Utils.findRequiredViewAsType(source, R.id.tv_build_num, "field 'tvBuildNum'", TextView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    // The description mentions both the field and the method because a missing lin_device_list
    // breaks both.
    view = Utils.findRequiredView(source, R.id.lin_device_list, "field 'linDeviceList' and method 'onViewClicked'");
    target.linDeviceList = Utils.castView(view, R.id.lin_device_list, "field 'linDeviceList'", LinearLayout.class);
    view7f0801d1 = view;
    // The Butter Knife debouncing listener drops a tap that comes right after one already handled,
    // so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining lookups only assign fields; none gets a listener.
    target.pieChartDeviceTotal = Utils.findRequiredViewAsType(source, R.id.pieChart_device_total, "field 'pieChartDeviceTotal'", PieChart.class);
    target.pieChartDeviceAbnormal = Utils.findRequiredViewAsType(source, R.id.pieChart_device_abnormal, "field 'pieChartDeviceAbnormal'", PieChart.class);
    target.pieChartFaultTotal = Utils.findRequiredViewAsType(source, R.id.pieChart_fault_total, "field 'pieChartFaultTotal'", PieChart.class);
    target.pieChartOrders = Utils.findRequiredViewAsType(source, R.id.pieChart_orders, "field 'pieChartOrders'", PieChart.class);
    target.pieChartVideo = Utils.findRequiredViewAsType(source, R.id.pieChart_video, "field 'pieChartVideo'", PieChart.class);
    target.linDeviceStatistics = Utils.findRequiredViewAsType(source, R.id.lin_device_statistics, "field 'linDeviceStatistics'", LinearLayout.class);
    target.pieChartAlarmHandle = Utils.findRequiredViewAsType(source, R.id.pieChart_alarm_handle, "field 'pieChartAlarmHandle'", PieChart.class);
    target.linAlarmStatistics = Utils.findRequiredViewAsType(source, R.id.lin_alarm_statistics, "field 'linAlarmStatistics'", LinearLayout.class);
    target.lineChart = Utils.findRequiredViewAsType(source, R.id.lineChart, "field 'lineChart'", LineChart.class);
    target.mEmptyLineChart = Utils.findRequiredViewAsType(source, R.id.empty_line_chart, "field 'mEmptyLineChart'", EmptyStatisticChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.tvDeviceTotal = null;
    target.tvBuildNum = null;
    target.tabSegment = null;
    target.linDeviceList = null;
    target.pieChartDeviceTotal = null;
    target.pieChartDeviceAbnormal = null;
    target.pieChartFaultTotal = null;
    target.pieChartOrders = null;
    target.pieChartVideo = null;
    target.linDeviceStatistics = null;
    target.pieChartAlarmHandle = null;
    target.linAlarmStatistics = null;
    target.lineChart = null;
    target.mEmptyLineChart = null;

    // Removing the listener stops the view from keeping a reference to the activity after
    // unbinding.
    view7f0801d1.setOnClickListener(null);
    view7f0801d1 = null;
  }
}
