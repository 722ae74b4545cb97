/*
 * Binds the views of a MaintenanceChoiceFrag layout to the fragment's fields and connects eight
 * clickable views to its filter and date-picker methods. The constructor runs once against the
 * inflated root view. It fills the target's fields and keeps each clicked view in its own field,
 * so unbind can later detach exactly those listeners. unbind must follow the constructor and may
 * run only once. It nulls the fragment's fields and removes the listeners, so the view tree no
 * longer holds the fragment.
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

/**
 * Holds the link between one fragment instance and one inflated view tree until unbind breaks it.
 */
public class MaintenanceChoiceFrag_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields get filled. unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private MaintenanceChoiceFrag target;

    /**
     * Views that carry a click listener, kept so unbind can clear each listener. The first two are
     * also assigned to the fragment's mTimeStartTv and mTimeEndTv fields; the rest are click
     * targets only.
     */
    private View view7f08013a;
    private View view7f0803f8;
    private View view7f0802a6;
    private View view7f090034;
    private View view7f090085;
    private View view7f08033a;
    private View view7f080109;
    private View view7f080100;

    /**
     * Must run on the UI thread with source as the inflated root. Each lookup throws if the id is
     * absent or the view has another type, and the quoted text naming the field or method goes
     * into the message, so a layout mismatch fails at bind time rather than as a later null.
     */
    @UiThread
    public MaintenanceChoiceFrag_ViewBinding(final MaintenanceChoiceFrag target, View source) {
        this.target = target;

        View view;
        target.mAllStatuses = Utils.findRequiredViewAsType(source, R.id.maintenance_all_statuses, "field 'mAllStatuses'", TextView.class);
        target.mWorkOrderType = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_type, "field 'mWorkOrderType'", TextView.class);
        target.mHiddenDangerType = Utils.findRequiredViewAsType(source, R.id.maintenance_hidden_danger_type, "field 'mHiddenDangerType'", TextView.class);
        target.mFilterTime = Utils.findRequiredViewAsType(source, R.id.maintenance_time_pick, "field 'mFilterTime'", TextView.class);
        target.mChoiceContent = Utils.findRequiredViewAsType(source, R.id.danger_choice_content, "field 'mChoiceContent'", RelativeLayout.class);
        target.mChoiceContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_container, "field 'mChoiceContainer'", RelativeLayout.class);
        target.mTimeContent = Utils.findRequiredViewAsType(source, R.id.danger_time_content, "field 'mTimeContent'", LinearLayout.class);
        target.mStartDatePicker = Utils.findRequiredViewAsType(source, R.id.danger_start_time_picker, "field 'mStartDatePicker'", DatePicker.class);
        target.mEndDatePicker = Utils.findRequiredViewAsType(source, R.id.danger_end_time_picker, "field 'mEndDatePicker'", DatePicker.class);
        // A view that is both a field and a click target is looked up once as a plain View. It is
        // then cast for the field, and the same reference is kept for unbind.
        view = Utils.findRequiredView(source, R.id.danger_time_pick_start, "field 'mTimeStartTv' and method 'showStartTimePicker'");
        target.mTimeStartTv = Utils.castView(view, R.id.danger_time_pick_start, "field 'mTimeStartTv'", TextView.class);
        view7f08013a = view;
        // The anonymous listener captures target, so the view keeps the fragment reachable until
        // unbind replaces the listener with null. The debouncing listener ignores further clicks
        // until a re-enable posted to the view runs, so a double tap opens the start picker once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            // The clicked view is forwarded as p0, matching the View parameter these fragment
            // methods take.
            public void doClick(View p0) {
                target.showStartTimePicker(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.danger_time_pick_end, "field 'mTimeEndTv' and method 'showEndTimePicker'");
        target.mTimeEndTv = Utils.castView(view, R.id.danger_time_pick_end, "field 'mTimeEndTv'", TextView.class);
        view7f0803f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showEndTimePicker(p0);
            }
        });
        target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.danger_choice, "field 'mChoiceList'", RecyclerView.class);
        // From here on, the views are click targets only: no fragment field is set, only the
        // stored reference that unbind uses.
        view = Utils.findRequiredView(source, R.id.maintenance_all_statuses_ll, "method 'showAllStatues'");
        view7f0802a6 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showAllStatues(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_work_order_type_ll, "method 'showWorkOrder'");
        view7f090034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showWorkOrder(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_hidden_danger_type_ll, "method 'showAllHiddenDangerType'");
        view7f090085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showAllHiddenDangerType(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.maintenance_time_pick_ll, "method 'showTimePicker'");
        view7f08033a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.showTimePicker(p0);
            }
        });
        // The reset and confirm buttons of the time panel follow the same pattern, each calling
        // its own fragment method with the clicked view.
        view = Utils.findRequiredView(source, R.id.hidden_danger_resetPickTime, "method 'resetPickTime'");
        view7f080109 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.resetPickTime(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.hidden_danger_ensurePickTime, "method 'ensurePickTime'");
        view7f080100 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.ensurePickTime(p0);
            }
        });
    }

    /**
     * Copies target into a local and clears the field before anything else. A repeated call
     * therefore hits the null check and throws instead of touching fields that are already
     * cleared.
     */
    @CallSuper
    @Override
    public void unbind() {
        MaintenanceChoiceFrag target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the fragment's view fields lets the old view tree be collected while the
        // fragment instance itself lives on, for example on a back stack.
        target.mAllStatuses = null;
        target.mWorkOrderType = null;
        target.mHiddenDangerType = null;
        target.mFilterTime = null;
        target.mChoiceContent = null;
        target.mChoiceContainer = null;
        target.mTimeContent = null;
        target.mStartDatePicker = null;
        target.mEndDatePicker = null;
        target.mTimeStartTv = null;
        target.mTimeEndTv = null;
        target.mChoiceList = null;
        // Removing each listener breaks the view-to-fragment reference the anonymous class
        // created. The stored field is then dropped so this binding holds no views either.
        view7f08013a.setOnClickListener(null);
        view7f08013a = null;
        view7f0803f8.setOnClickListener(null);
        view7f0803f8 = null;
        view7f0802a6.setOnClickListener(null);
        view7f0802a6 = null;
        view7f090034.setOnClickListener(null);
        view7f090034 = null;
        view7f090085.setOnClickListener(null);
        view7f090085 = null;
        view7f08033a.setOnClickListener(null);
        view7f08033a = null;
        view7f080109.setOnClickListener(null);
        view7f080109 = null;
        view7f080100.setOnClickListener(null);
        view7f080100 = null;
    }
}
