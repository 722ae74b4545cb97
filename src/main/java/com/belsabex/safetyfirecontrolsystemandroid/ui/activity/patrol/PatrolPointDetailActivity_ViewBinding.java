/*
 * Fills the activity's view fields by looking up ids in a source view and sends clicks on
 * scan_code to scanCode. The scan view is kept so unbind can later detach its listener. unbind
 * nulls every field and may run only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class PatrolPointDetailActivity_ViewBinding implements Unbinder {
  private PatrolPointDetailActivity target;

  private View viewScanCode;

  @UiThread
  public PatrolPointDetailActivity_ViewBinding(PatrolPointDetailActivity target) {
    // The source defaults to the window's decor view, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolPointDetailActivity_ViewBinding(final PatrolPointDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing or the view has the wrong type; the message
    // names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_part_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPatrolPointName = Utils.findRequiredViewAsType(source, R.id.patrol_point_name, "field 'mPatrolPointName'", TextView.class);
    target.mAreaBelong = Utils.findRequiredViewAsType(source, R.id.patrol_area_belong, "field 'mAreaBelong'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'mScanCodeTv' and method 'scanCode'");
    target.mScanCodeTv = Utils.castView(view, R.id.scan_code, "field 'mScanCodeTv'", TextView.class);
    // Kept only so unbind can remove the click listener.
    viewScanCode = view;
    // The debouncing listener drops repeated clicks that come in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode(p0);
      }
    });
    target.mDetailPlace = Utils.findRequiredViewAsType(source, R.id.patrol_detail_place, "field 'mDetailPlace'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.patrol_point_container, "field 'mContainer'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolPointDetailActivity target = this.target;
    // Clearing target first makes a second unbind call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mRecyclerView = null;
    target.mPatrolPointName = null;
    target.mAreaBelong = null;
    target.mScanCodeTv = null;
    target.mDetailPlace = null;
    target.mContainer = null;

    // Detaching the listener stops the view from keeping a reference to the activity.
    viewScanCode.setOnClickListener(null);
    viewScanCode = null;
  }
}
