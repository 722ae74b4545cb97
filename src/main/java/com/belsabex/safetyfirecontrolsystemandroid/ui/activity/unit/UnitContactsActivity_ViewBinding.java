/*
 * Finds the four views that UnitContactsActivity marks with @BindView under a root view and stores
 * them in its fields, and unbind sets those fields back to null. The one-argument constructor uses
 * the activity window's decor view as the root. Utils.findRequiredViewAsType throws if an id is
 * absent or the view has another type.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class UnitContactsActivity_ViewBinding implements Unbinder {
  private UnitContactsActivity target;

  @UiThread
  public UnitContactsActivity_ViewBinding(UnitContactsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitContactsActivity_ViewBinding(UnitContactsActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.rvContactList = Utils.findRequiredViewAsType(source, R.id.rv_contact_list, "field 'rvContactList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitContactsActivity target = this.target;
    // target is set to null below, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.rvContactList = null;
    target.refreshLayout = null;
  }
}
