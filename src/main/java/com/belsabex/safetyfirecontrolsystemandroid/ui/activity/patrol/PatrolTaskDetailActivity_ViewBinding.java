/*
 * Binds PatrolTaskDetailActivity's views by id into its fields. It routes clicks on the scan
 * button to scanCode and clicks on the two tab headers to showNotInspected and showInspected. It
 * keeps the three clickable views so that unbind can detach their listeners as well as null the
 * activity's fields. Construction needs the layout to be set already, and unbinding twice throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class PatrolTaskDetailActivity_ViewBinding implements Unbinder {
  private PatrolTaskDetailActivity target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View scanCodeView;

  private View notInspectedTabView;

  private View inspectedTabView;

  @UiThread
  public PatrolTaskDetailActivity_ViewBinding(PatrolTaskDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolTaskDetailActivity_ViewBinding(final PatrolTaskDetailActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_point_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.patrol_point_refresh_layout, "field 'mRefreshLayout'", QMUIPullRefreshLayout.class);
    target.mNotInspectedTv = Utils.findRequiredViewAsType(source, R.id.not_inspected_tv, "field 'mNotInspectedTv'", TextView.class);
    target.mNotInspectedImg = Utils.findRequiredViewAsType(source, R.id.not_inspected_img, "field 'mNotInspectedImg'", ImageView.class);
    target.mInspectedTv = Utils.findRequiredViewAsType(source, R.id.inspected_tv, "field 'mInspectedTv'", TextView.class);
    target.mInspectedImg = Utils.findRequiredViewAsType(source, R.id.inspected_img, "field 'mInspectedImg'", ImageView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.patrol_point_empty, "field 'mEmptyView'", LinearLayout.class);
    // The scan view is both a field and a click source. It is found once as a plain View, then
    // cast to TextView for the field; a missing id or a wrong type throws.
    view = Utils.findRequiredView(source, R.id.scan_code, "field 'mScanCodeTv' and method 'scanCode'");
    target.mScanCodeTv = Utils.castView(view, R.id.scan_code, "field 'mScanCodeTv'", TextView.class);
    scanCodeView = view;
    // DebouncingOnClickListener ignores a click that comes right after another, so a double tap
    // starts ScanActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCode(p0);
      }
    });
    // The tab headers have no fields; they are looked up only to attach their click listeners.
    view = Utils.findRequiredView(source, R.id.not_inspected_tab, "method 'showNotInspected'");
    notInspectedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showNotInspected(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.inspected_tab, "method 'showInspected'");
    inspectedTabView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showInspected(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared first, so a second unbind throws instead of running twice.
    PatrolTaskDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mNotInspectedTv = null;
    target.mNotInspectedImg = null;
    target.mInspectedTv = null;
    target.mInspectedImg = null;
    target.mEmptyView = null;
    target.mScanCodeTv = null;

    // The listeners hold the activity, so they are removed to stop the views from keeping it
    // reachable.
    scanCodeView.setOnClickListener(null);
    scanCodeView = null;
    notInspectedTabView.setOnClickListener(null);
    notInspectedTabView = null;
    inspectedTabView.setOnClickListener(null);
    inspectedTabView = null;
  }
}
