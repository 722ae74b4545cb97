/*
 * Wires the annotated fields of HiddenDangerMsgProcessActivity, and its group-row click, to the
 * views of its layout, then clears them again on unbind. The one-argument constructor looks the
 * views up from the activity's decor view. The two-argument one does the lookups, failing if any
 * required view is missing, and keeps the clicked view so that unbind can detach its listener.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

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

public class HiddenDangerMsgProcessActivity_ViewBinding implements Unbinder {
  private HiddenDangerMsgProcessActivity target;

  /**
   * Holds the view whose click listener is set here, so that unbind can remove it later.
   */
  private View view2131231068;

  @UiThread
  public HiddenDangerMsgProcessActivity_ViewBinding(HiddenDangerMsgProcessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenDangerMsgProcessActivity_ViewBinding(final HiddenDangerMsgProcessActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted field name if the id is absent or the view is of another
    // type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_proccess_ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mDealSuggestionList = Utils.findRequiredViewAsType(source, R.id.hidden_danger_choose_result_list, "field 'mDealSuggestionList'", RecyclerView.class);
    target.mWhethreTransferOrderList = Utils.findRequiredViewAsType(source, R.id.hidden_danger_whether_transfer_order_list, "field 'mWhethreTransferOrderList'", RecyclerView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.hidden_danger_msg_remark_et, "field 'mRemarkEt'", EditText.class);
    target.mMaintenanceGroup = Utils.findRequiredViewAsType(source, R.id.hidden_danger_maintenance_group_ll, "field 'mMaintenanceGroup'", LinearLayout.class);
    target.mTransferWorkOrder = Utils.findRequiredViewAsType(source, R.id.hidden_danger_whether_transfer_order_ll, "field 'mTransferWorkOrder'", LinearLayout.class);
    target.mMaintenanceGroupName = Utils.findRequiredViewAsType(source, R.id.hidden_danger_maintenance_group_name, "field 'mMaintenanceGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.hidden_danger_maintenance_group, "method 'chooseMaintenanceGroup'");
    view2131231068 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding the click to
    // chooseMaintenanceGroup.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.chooseMaintenanceGroup(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HiddenDangerMsgProcessActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity must not touch them after unbind.
    target.topbar = null;
    target.llTopbar = null;
    target.mDealSuggestionList = null;
    target.mWhethreTransferOrderList = null;
    target.mRemarkEt = null;
    target.mMaintenanceGroup = null;
    target.mTransferWorkOrder = null;
    target.mMaintenanceGroupName = null;

    // The listener captures target, so removing it stops the view from keeping the activity
    // reachable.
    view2131231068.setOnClickListener(null);
    view2131231068 = null;
  }
}
