/*
 * Connects AlarmCenterActivity's view fields to the views in its layout, and later disconnects
 * them. The two-argument constructor finds each view by resource id under a root view and writes
 * it straight into the activity's field. unbind nulls those same fields again. When
 * ButterKnife.bind is applied to the activity, it builds this object and returns it as the
 * Unbinder. unbind is therefore meant to follow the constructor exactly once, and a second call
 * fails.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class AlarmCenterActivity_ViewBinding implements Unbinder {
    /**
     * Holds the activity only between binding and unbind; null afterwards marks the bindings as
     * cleared.
     */
    private AlarmCenterActivity target;

    @UiThread
    public AlarmCenterActivity_ViewBinding(AlarmCenterActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlarmCenterActivity_ViewBinding(AlarmCenterActivity target, View source) {
        // Kept so that unbind can clear the fields of this same activity.
        this.target = target;

        // Each lookup throws if the id is absent under source or the view is not of the given
        // class; the quoted field text names the field in that error. Because fields are assigned
        // directly, they must stay non-private in the activity.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.tvTodayAlarm = Utils.findRequiredViewAsType(source, R.id.tv_today_alarm, "field 'tvTodayAlarm'", TextView.class);
        target.tvUnhandledAlarm = Utils.findRequiredViewAsType(source, R.id.tv_unhandled_alarm, "field 'tvUnhandledAlarm'", TextView.class);
        // These two are separate RecyclerViews that share a type, so only the id-to-field pairing
        // keeps the alarm list and the choice list apart.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarm_center_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.alarm_center_choice, "field 'mChoiceList'", RecyclerView.class);
        target.mAllSytemTv = Utils.findRequiredViewAsType(source, R.id.alarm_all_systems_tv, "field 'mAllSytemTv'", TextView.class);
        target.mAllStatusTv = Utils.findRequiredViewAsType(source, R.id.alarm_all_statuses_tv, "field 'mAllStatusTv'", TextView.class);
        target.mAllAlarmTv = Utils.findRequiredViewAsType(source, R.id.alarm_all_alarms_tv, "field 'mAllAlarmTv'", TextView.class);
        target.mAlarmTimeTv = Utils.findRequiredViewAsType(source, R.id.alarm_time_tv, "field 'mAlarmTimeTv'", TextView.class);
        target.mChoiceContent = Utils.findRequiredViewAsType(source, R.id.alarm_center_choice_content, "field 'mChoiceContent'", RelativeLayout.class);
        target.mChoiceContainer = Utils.findRequiredViewAsType(source, R.id.alarm_center_choice_container, "field 'mChoiceContainer'", RelativeLayout.class);
        target.mTimeContent = Utils.findRequiredViewAsType(source, R.id.alarm_center_time_content, "field 'mTimeContent'", LinearLayout.class);
        // The start and end pickers are both required, so the layout must contain both ids even if
        // only one range end is in use.
        target.mStartDatePicker = Utils.findRequiredViewAsType(source, R.id.alarm_center_start_time_picker, "field 'mStartDatePicker'", DatePicker.class);
        target.mEndDatePicker = Utils.findRequiredViewAsType(source, R.id.alarm_center_end_time_picker, "field 'mEndDatePicker'", DatePicker.class);
        target.mTimeStartTv = Utils.findRequiredViewAsType(source, R.id.alarm_center_time_pick_start, "field 'mTimeStartTv'", TextView.class);
        target.mTimeEndTv = Utils.findRequiredViewAsType(source, R.id.alarm_center_time_pick_end, "field 'mTimeEndTv'", TextView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.alarm_center_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.alarm_center_empty, "field 'mEmptyView'", LinearLayout.class);
    }

    /**
     * Any override must call this method so that the fields still get cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        AlarmCenterActivity target = this.target;
        // A second call throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is cleared before the fields, so the binding already counts as
        // unbound; the fields are then cleared through the local copy.
        this.target = null;

        // Nulling each field drops the activity's references to its views, so the view tree is not
        // held after unbind. Any later use of these fields in the activity would hit null.
        target.topbar = null;
        target.llTopbar = null;
        target.tvTodayAlarm = null;
        target.tvUnhandledAlarm = null;
        target.mRecyclerView = null;
        target.mChoiceList = null;
        target.mAllSytemTv = null;
        target.mAllStatusTv = null;
        target.mAllAlarmTv = null;
        target.mAlarmTimeTv = null;
        target.mChoiceContent = null;
        target.mChoiceContainer = null;
        target.mTimeContent = null;
        target.mStartDatePicker = null;
        target.mEndDatePicker = null;
        target.mTimeStartTv = null;
        target.mTimeEndTv = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
    }
}
