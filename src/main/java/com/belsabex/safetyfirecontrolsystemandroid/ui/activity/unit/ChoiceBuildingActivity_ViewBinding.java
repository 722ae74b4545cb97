/*
 * Binds the top bar, its container and the building list of ChoiceBuildingActivity by id and cast.
 * It wires the tv_ok button to onViewClicked through a debouncing listener. unbind nulls the three
 * fields and detaches the button listener. The one-argument constructor uses the window's decor
 * view as the lookup root.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class ChoiceBuildingActivity_ViewBinding implements Unbinder {
  private ChoiceBuildingActivity target;

  /**
   * Kept so unbind can detach the confirm button's listener.
   */
  private View tvOkView;

  @UiThread
  public ChoiceBuildingActivity_ViewBinding(ChoiceBuildingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChoiceBuildingActivity_ViewBinding(final ChoiceBuildingActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.rvBuildingList = Utils.findRequiredViewAsType(source, R.id.rv_building_list, "field 'rvBuildingList'", RecyclerView.class);
    // The description names onViewClicked and appears in the error if tv_ok is missing from the
    // layout.
    tvOkView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap cannot run the confirm twice.
    tvOkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceBuildingActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.rvBuildingList = null;

    // Removing the listener releases its hold on the activity before the view reference is
    // dropped.
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
