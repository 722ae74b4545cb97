/*
 * Connects AreaChoiceActivity's annotated fields to the views found by id, routes taps on
 * tv_return to onViewClicked, and undoes both in unbind.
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

public class AreaChoiceActivity_ViewBinding implements Unbinder {
  private AreaChoiceActivity target;

  private View view7f080347;

  @UiThread
  public AreaChoiceActivity_ViewBinding(AreaChoiceActivity target) {
    // Uses the window's decor view as the root, so the content view must already be set. onCreate
    // calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaChoiceActivity_ViewBinding(final AreaChoiceActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditText.class);
    // A required lookup throws IllegalStateException naming the field if the id is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_return, "field 'tvReturn' and method 'onViewClicked'");
    target.tvReturn = Utils.castView(view, R.id.tv_return, "field 'tvReturn'", QMUIAlphaTextView.class);
    // Kept so that unbind can detach the listener from the same view.
    view7f080347 = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // goes back only one level.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.rvAreaList = Utils.findRequiredViewAsType(source, R.id.rv_area_list, "field 'rvAreaList'", RecyclerView.class);
    target.tvMyChoice = Utils.findRequiredViewAsType(source, R.id.tv_my_choice, "field 'tvMyChoice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaChoiceActivity target = this.target;
    // A second unbind throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.etSearch = null;
    target.tvReturn = null;
    target.rvAreaList = null;
    target.tvMyChoice = null;

    // Clearing the listener removes the reference from the view back to the activity.
    view7f080347.setOnClickListener(null);
    view7f080347 = null;
  }
}
