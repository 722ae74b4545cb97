/*
 * Connects RegionActivity's annotated fields to views in its layout and sends clicks on tv_return
 * to onViewClicked. The constructor looks up each id under the given root, casts it to the field's
 * type and assigns it. Lookups and casts are required, so a missing id or a wrong type makes
 * binding throw. unbind reverses this by nulling the fields and detaching the click listener, and
 * it may run only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

/**
 * 内容摘要：RegionActivity_ViewBinding
 */

public class RegionActivity_ViewBinding implements Unbinder {
    private RegionActivity target;

    private View tvReturnView;

    @UiThread
    public RegionActivity_ViewBinding(RegionActivity target) {
        // Uses the window's decor view as the root, so ids are found anywhere in the activity's
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RegionActivity_ViewBinding(final RegionActivity target, View source) {
        this.target = target;

        target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
        target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
        // The description names both the field and the method, so a failure message points at both
        // uses of this id.
        View view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
        target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", QMUIAlphaTextView.class);
        // Kept so unbind can detach the listener after the activity's fields are cleared.
        tvReturnView = view;
        // The debouncing listener filters quick repeat taps, so one burst of taps causes a single
        // onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked();
            }
        });
        target.rvAreaList = Utils.findRequiredViewAsType(source, R.id.rv_area_list, "field 'rvAreaList'", RecyclerView.class);
        target.tvMyChoice = Utils.findRequiredViewAsType(source, R.id.tv_my_choice, "field 'tvMyChoice'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RegionActivity target = this.target;
        // A second unbind fails here because target was nulled by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topbar = null;
        target.llTopbar = null;
        target.etSearch = null;
        target.tvReturn = null;
        target.rvAreaList = null;
        target.tvMyChoice = null;

        // Removing the listener drops the anonymous class's hold on the activity.
        tvReturnView.setOnClickListener(null);
        tvReturnView = null;
    }
}
