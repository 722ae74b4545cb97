/*
 * Binds the home dashboard fragment to its layout. The constructor finds each required view in
 * source and assigns the alarm and danger counters, four clickable rows, a grid, a tab segment and
 * two pie charts to the fragment's fields. It also routes row taps to the fragment's no-argument
 * handlers. unbind clears those fields and the four row listeners, and can succeed only once per
 * instance.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.github.mikephil.charting.charts.PieChart;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;
import com.qmuiteam.qmui.widget.QMUITabSegment;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Stays non-null until unbind; null marks the bindings as cleared.
   */
  private HomeFragment target;

  /**
   * These keep the four clickable rows so unbind can remove their listeners without going through
   * the fragment's fields.
   */
  private View linTodayAlarmView;
  private View linUntreatedAlarmView;
  private View linTodayDangerView;
  private View linUntreatedDangerView;

  /**
   * A missing id, or a view of another type (such as a row that is not a QMUIAlphaLinearLayout),
   * makes Utils throw an IllegalStateException built from the description string. The layout must
   * therefore provide every one of these ids with the expected type.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    target.tvTodayAlarm = Utils.findRequiredViewAsType(source, R.id.tv_today_alarm, "field 'tvTodayAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_today_alarm, "field 'linTodayAlarm' and method 'onLinTodayAlarmClicked'");
    target.linTodayAlarm = Utils.castView(view, R.id.lin_today_alarm, "field 'linTodayAlarm'", QMUIAlphaLinearLayout.class);
    linTodayAlarmView = view;
    // The handler takes no view, so p0 is ignored. Debouncing drops a repeat tap that comes before
    // the main thread re-enables clicks, so a quick double tap calls onLinTodayAlarmClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinTodayAlarmClicked();
      }
    });
    target.tvUntreatedAlarm = Utils.findRequiredViewAsType(source, R.id.tv_untreated_alarm, "field 'tvUntreatedAlarm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_untreated_alarm, "field 'linUntreatedAlarm' and method 'onLinUntreatedAlarmClicked'");
    target.linUntreatedAlarm = Utils.castView(view, R.id.lin_untreated_alarm, "field 'linUntreatedAlarm'", QMUIAlphaLinearLayout.class);
    linUntreatedAlarmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinUntreatedAlarmClicked();
      }
    });
    target.tvTodayDanger = Utils.findRequiredViewAsType(source, R.id.tv_today_danger, "field 'tvTodayDanger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_today_danger, "field 'linTodayDanger' and method 'onLinTodayDangerClicked'");
    target.linTodayDanger = Utils.castView(view, R.id.lin_today_danger, "field 'linTodayDanger'", QMUIAlphaLinearLayout.class);
    linTodayDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinTodayDangerClicked();
      }
    });
    target.tvUntreatedDanger = Utils.findRequiredViewAsType(source, R.id.tv_untreated_danger, "field 'tvUntreatedDanger'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_untreated_danger, "field 'linUntreatedDanger' and method 'onLinUntreatedDangerClicked'");
    target.linUntreatedDanger = Utils.castView(view, R.id.lin_untreated_danger, "field 'linUntreatedDanger'", QMUIAlphaLinearLayout.class);
    linUntreatedDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinUntreatedDangerClicked();
      }
    });
    // The grid, tab segment and charts are bound without listeners, so nothing in this class
    // reacts to taps on them.
    target.gvFunction = Utils.findRequiredViewAsType(source, R.id.gv_function, "field 'gvFunction'", GridView.class);
    target.tabSegment = Utils.findRequiredViewAsType(source, R.id.tabSegment, "field 'tabSegment'", QMUITabSegment.class);
    target.pieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'pieChart'", PieChart.class);
    target.pieChartTwo = Utils.findRequiredViewAsType(source, R.id.pieChartTwo, "field 'pieChartTwo'", PieChart.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling this.target before clearing makes a repeated unbind throw rather than clear the
    // fields twice.
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTodayAlarm = null;
    target.linTodayAlarm = null;
    target.tvUntreatedAlarm = null;
    target.linUntreatedAlarm = null;
    target.tvTodayDanger = null;
    target.linTodayDanger = null;
    target.tvUntreatedDanger = null;
    target.linUntreatedDanger = null;
    target.gvFunction = null;
    target.tabSegment = null;
    target.pieChart = null;
    target.pieChartTwo = null;

    // The anonymous listeners capture target, so detaching them stops the rows from keeping the
    // fragment reachable. The four fields are non-null here because the constructor set them all
    // or threw.
    linTodayAlarmView.setOnClickListener(null);
    linTodayAlarmView = null;
    linUntreatedAlarmView.setOnClickListener(null);
    linUntreatedAlarmView = null;
    linTodayDangerView.setOnClickListener(null);
    linTodayDangerView = null;
    linUntreatedDangerView.setOnClickListener(null);
    linUntreatedDangerView = null;
  }
}
