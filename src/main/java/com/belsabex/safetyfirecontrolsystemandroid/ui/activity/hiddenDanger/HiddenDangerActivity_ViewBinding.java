/*
 * Wires HiddenDangerActivity's annotated fields and click handlers to the views of a layout, and
 * undoes that wiring in unbind. The constructor looks up each view by ID in the source view and
 * stores it in the activity's field. It also attaches debounced click listeners that call the
 * activity's two switch methods. unbind nulls the fields and detaches those listeners, and may be
 * called only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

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
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class HiddenDangerActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; unbind sets it to null, and that null is how a second unbind is
     * detected.
     */
    private HiddenDangerActivity target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View view2131231106;
    private View view2131231105;

    @UiThread
    public HiddenDangerActivity_ViewBinding(HiddenDangerActivity target) {
        // With no source given, views are looked up in the activity's window decor view, which
        // holds the whole content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HiddenDangerActivity_ViewBinding(final HiddenDangerActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the ID is missing from the layout or the view has
        // another type; the quoted field name appears in that error.
        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.tvTodayAlarm = Utils.findRequiredViewAsType(source, R.id.tv_today_alarm, "field 'tvTodayAlarm'", TextView.class);
        target.tvUnhandledAlarm = Utils.findRequiredViewAsType(source, R.id.tv_unhandled_alarm, "field 'tvUnhandledAlarm'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.hidden_danger_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.danger_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.hidden_danger_empty, "field 'mEmptyView'", LinearLayout.class);
        target.mSwitchll = Utils.findRequiredViewAsType(source, R.id.hidden_danger_switch_ll, "field 'mSwitchll'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.hidden_danger_swtich_report, "method 'switchToReportHiddenDanger'");
        view2131231106 = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the one before, so a
        // fast double tap calls the switch method once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToReportHiddenDanger(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.hidden_danger_swtich_patrol, "method 'switchToPatrolHiddenDanger'");
        view2131231105 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.switchToPatrolHiddenDanger(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        HiddenDangerActivity target = this.target;
        // A second call finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.llTopbar = null;
        target.tvTodayAlarm = null;
        target.tvUnhandledAlarm = null;
        target.mRecyclerView = null;
        target.mRefreshLayout = null;
        target.mEmptyView = null;
        target.mSwitchll = null;

        // Removing the listeners drops their references to the activity, so the views no longer
        // point at it.
        view2131231106.setOnClickListener(null);
        view2131231106 = null;
        view2131231105.setOnClickListener(null);
        view2131231105 = null;
    }
}
