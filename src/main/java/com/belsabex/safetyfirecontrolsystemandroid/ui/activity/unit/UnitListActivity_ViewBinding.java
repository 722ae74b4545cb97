/*
 * Binds UnitListActivity's five view fields from its layout and nulls them again in unbind; no
 * click listeners are attached, so unbinding only clears fields.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.widget.pullRefreshLayout.QMUIPullRefreshLayout;

public class UnitListActivity_ViewBinding implements Unbinder {
  private UnitListActivity target;

  @UiThread
  public UnitListActivity_ViewBinding(UnitListActivity target) {
    // Searches the whole decor view, so every id used below must appear in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitListActivity_ViewBinding(UnitListActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent or the view is not of the named type, with the quoted
    // field name in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etUnitSearch = Utils.findRequiredViewAsType(source, R.id.et_unit_search, "field 'etUnitSearch'", EditText.class);
    target.rvUnitList = Utils.findRequiredViewAsType(source, R.id.rv_unit_list, "field 'rvUnitList'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", QMUIPullRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitListActivity target = this.target;
    // A second unbind fails here because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.etUnitSearch = null;
    target.rvUnitList = null;
    target.refreshLayout = null;
  }
}
