/*
 * Connects a hidden-danger report filter fragment to its layout. The constructor finds each
 * required view inside source, stores typed references in the fragment's fields, and attaches
 * debounced click listeners that forward to the fragment's handler methods; unbind reverses both
 * steps. The eight View fields keep the clickable views here, so unbind can remove their listeners
 * even where the fragment has no field for the view. The fragment's bound fields are filled only
 * once the constructor returns, and unbind may succeed only once per instance.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class HiddenDangerReportChoiceFrag_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its null state is what marks the bindings as cleared.
   */
  private HiddenDangerReportChoiceFrag target;

  /**
   * Each keeps a clickable view so unbind can remove its listener. The status, time-pick, reset
   * and confirm views are reachable only through these fields.
   */
  private View timePickStartView;
  private View timePickEndView;
  private View allSystemsView;
  private View allHiddenDangerView;
  private View allStatusView;
  private View timePickView;
  private View resetPickTimeView;
  private View ensurePickTimeView;

  /**
   * Any id missing from source makes Utils throw an IllegalStateException naming the field or
   * method from the description string. A layout change that drops one of these views therefore
   * fails here, not later as a null field.
   */
  @UiThread
  public HiddenDangerReportChoiceFrag_ViewBinding(final HiddenDangerReportChoiceFrag target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found untyped, cast for the fragment field where there
    // is one, stored, then given its listener.
    View view;
    target.mAllSytemTv = Utils.findRequiredViewAsType(source, R.id.danger_all_systems_tv, "field 'mAllSytemTv'", TextView.class);
    target.mAllStatusTv = Utils.findRequiredViewAsType(source, R.id.danger_all_statuses_tv, "field 'mAllStatusTv'", TextView.class);
    target.mAllHiddenDangerTv = Utils.findRequiredViewAsType(source, R.id.danger_all_hidden_danger_tv, "field 'mAllHiddenDangerTv'", TextView.class);
    target.mRepotTimeTv = Utils.findRequiredViewAsType(source, R.id.danger_time_tv, "field 'mRepotTimeTv'", TextView.class);
    target.mChoiceContent = Utils.findRequiredViewAsType(source, R.id.danger_choice_content, "field 'mChoiceContent'", RelativeLayout.class);
    target.mChoiceContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_container, "field 'mChoiceContainer'", RelativeLayout.class);
    target.mTimeContent = Utils.findRequiredViewAsType(source, R.id.danger_time_content, "field 'mTimeContent'", LinearLayout.class);
    target.mStartDatePicker = Utils.findRequiredViewAsType(source, R.id.danger_start_time_picker, "field 'mStartDatePicker'", DatePicker.class);
    target.mEndDatePicker = Utils.findRequiredViewAsType(source, R.id.danger_end_time_picker, "field 'mEndDatePicker'", DatePicker.class);
    // castView throws if the view under this id is not a TextView, for example if the layout turns
    // it into a LinearLayout.
    view = Utils.findRequiredView(source, R.id.danger_time_pick_start, "field 'mTimeStartTv' and method 'showStartTimePicker'");
    target.mTimeStartTv = Utils.castView(view, R.id.danger_time_pick_start, "field 'mTimeStartTv'", TextView.class);
    timePickStartView = view;
    // The debouncing listener drops a second tap that arrives before the main thread re-enables
    // clicks, so a quick double tap calls showStartTimePicker once. p0 is the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showStartTimePicker(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danger_time_pick_end, "field 'mTimeEndTv' and method 'showEndTimePicker'");
    target.mTimeEndTv = Utils.castView(view, R.id.danger_time_pick_end, "field 'mTimeEndTv'", TextView.class);
    timePickEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showEndTimePicker(p0);
      }
    });
    target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.danger_choice, "field 'mChoiceList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.danger_all_systems_ll, "field 'mSystemsll' and method 'showAllSystems'");
    target.mSystemsll = Utils.castView(view, R.id.danger_all_systems_ll, "field 'mSystemsll'", LinearLayout.class);
    allSystemsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllSystems(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danger_all_hidden_danger_ll, "field 'mHiddenDangell' and method 'showAllHiddenDangerType'");
    target.mHiddenDangell = Utils.castView(view, R.id.danger_all_hidden_danger_ll, "field 'mHiddenDangell'", LinearLayout.class);
    allHiddenDangerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllHiddenDangerType(p0);
      }
    });
    target.mOccupyPit1 = Utils.findRequiredViewAsType(source, R.id.danger_occupy_the_pit1, "field 'mOccupyPit1'", LinearLayout.class);
    target.mOccupyPit2 = Utils.findRequiredViewAsType(source, R.id.danger_occupy_the_pit2, "field 'mOccupyPit2'", LinearLayout.class);
    // Only a listener is bound, with no fragment field, so the description names just the method
    // 'showAllStatus'.
    view = Utils.findRequiredView(source, R.id.danger_all_statuses_ll, "method 'showAllStatus'");
    allStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.danger_time_pick_ll, "method 'showTimePicker'");
    timePickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTimePicker(p0);
      }
    });
    // The reset and confirm controls of the time panel are bound like the status row: a listener
    // only, kept in this class's fields.
    view = Utils.findRequiredView(source, R.id.hidden_danger_resetPickTime, "method 'resetPickTime'");
    resetPickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.resetPickTime(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden_danger_ensurePickTime, "method 'ensurePickTime'");
    ensurePickTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ensurePickTime(p0);
      }
    });
  }

  /**
   * Copying target to a local and nulling this.target first makes a second call throw "Bindings
   * already cleared." instead of touching the fields again.
   */
  @Override
  @CallSuper
  public void unbind() {
    HiddenDangerReportChoiceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the fragment no longer references the released views; any fragment code that
    // reads these fields after unbind sees null.
    target.mAllSytemTv = null;
    target.mAllStatusTv = null;
    target.mAllHiddenDangerTv = null;
    target.mRepotTimeTv = null;
    target.mChoiceContent = null;
    target.mChoiceContainer = null;
    target.mTimeContent = null;
    target.mStartDatePicker = null;
    target.mEndDatePicker = null;
    target.mTimeStartTv = null;
    target.mTimeEndTv = null;
    target.mChoiceList = null;
    target.mSystemsll = null;
    target.mHiddenDangell = null;
    target.mOccupyPit1 = null;
    target.mOccupyPit2 = null;

    // Each anonymous listener captures target, so detaching them stops the views from keeping the
    // fragment reachable. All eight fields are non-null here because the constructor either set
    // them all or threw.
    timePickStartView.setOnClickListener(null);
    timePickStartView = null;
    timePickEndView.setOnClickListener(null);
    timePickEndView = null;
    allSystemsView.setOnClickListener(null);
    allSystemsView = null;
    allHiddenDangerView.setOnClickListener(null);
    allHiddenDangerView = null;
    allStatusView.setOnClickListener(null);
    allStatusView = null;
    timePickView.setOnClickListener(null);
    timePickView = null;
    resetPickTimeView.setOnClickListener(null);
    resetPickTimeView = null;
    ensurePickTimeView.setOnClickListener(null);
    ensurePickTimeView = null;
  }
}
