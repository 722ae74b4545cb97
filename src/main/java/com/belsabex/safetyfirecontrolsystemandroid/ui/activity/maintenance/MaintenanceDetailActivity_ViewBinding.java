/*
 * Connects the maintenance detail screen's views to fields of a MaintenanceDetailActivity and
 * sends six button clicks to its handler methods, then undoes that wiring. The two-argument
 * constructor looks up each required view under the given root and assigns it to the activity's
 * field. For each clickable view it also keeps the view in a private field and attaches a
 * debouncing listener that calls the matching activity method. unbind undoes all of this once: it
 * nulls the activity's fields, removes the kept listeners and drops the activity reference, so a
 * second call throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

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
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyImageView;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class MaintenanceDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that bindings
   * were already cleared.
   */
  private MaintenanceDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener attached in the constructor; the five fields
   * below serve the same purpose for the other buttons.
   */
  private View view2131231242;

  private View view2131231236;

  private View view2131231229;

  private View view2131231231;

  private View view2131231247;

  private View view2131231245;

  /**
   * Uses the activity window's decor view as the lookup root, so the activity's content view must
   * already be set, or the required lookups below will throw.
   */
  @UiThread
  public MaintenanceDetailActivity_ViewBinding(MaintenanceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceDetailActivity_ViewBinding(final MaintenanceDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, and the quoted
    // text names the field in that error. A failure stops binding partway and leaves the earlier
    // fields set.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.maintenance_msg_title, "field 'mTitle'", TextView.class);
    target.mWorkOrder = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order, "field 'mWorkOrder'", TextView.class);
    target.mWorkOrderType = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_type, "field 'mWorkOrderType'", TextView.class);
    target.mWorkOrderStatus = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_status, "field 'mWorkOrderStatus'", TextView.class);
    target.mGenerateTime = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_generate_time, "field 'mGenerateTime'", TextView.class);
    target.mMaintenanceGroup = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_group, "field 'mMaintenanceGroup'", TextView.class);
    target.mMaintenanceContact = Utils.findRequiredViewAsType(source, R.id.maintenance_contact, "field 'mMaintenanceContact'", TextView.class);
    target.mRepairPersion = Utils.findRequiredViewAsType(source, R.id.maintenance_repair_persion, "field 'mRepairPersion'", TextView.class);
    target.mProcessResultll = Utils.findRequiredViewAsType(source, R.id.maintenance_process_result_ll, "field 'mProcessResultll'", LinearLayout.class);
    target.mRepairResult = Utils.findRequiredViewAsType(source, R.id.maintenance_repair_result, "field 'mRepairResult'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.maintenance_remark, "field 'mRemark'", TextView.class);
    target.mPicturell = Utils.findRequiredViewAsType(source, R.id.maintenance_result_picture_ll, "field 'mPicturell'", LinearLayout.class);
    target.mWorkOrderTransferll = Utils.findRequiredViewAsType(source, R.id.work_order_transfer_ll, "field 'mWorkOrderTransferll'", LinearLayout.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.img1, "field 'mImg1'", MyImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.img2, "field 'mImg2'", MyImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.img3, "field 'mImg3'", MyImageView.class);
    target.mFlouList = Utils.findRequiredViewAsType(source, R.id.maintenance_work_order_flow_list, "field 'mFlouList'", RecyclerView.class);
    // A view that is both a field and a click target is found once untyped and then cast, so the
    // field and the listener refer to the same instance.
    view = Utils.findRequiredView(source, R.id.maintenance_dispatch_order_btn, "field 'mDispatchOrderBtn' and method 'dispatchOrder'");
    target.mDispatchOrderBtn = Utils.castView(view, R.id.maintenance_dispatch_order_btn, "field 'mDispatchOrderBtn'", TextView.class);
    view2131231242 = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap calls dispatchOrder only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.dispatchOrder(p0);
      }
    });
    // Only the examine buttons' container becomes a field; its two buttons are bound further down
    // by click method alone.
    target.mExamineOrderll = Utils.findRequiredViewAsType(source, R.id.maintenance_examine_order_btn_ll, "field 'mExamineOrderll'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.maintenance_complete_btn, "field 'mComplete' and method 'completeMaintenanceWorkOrder'");
    target.mComplete = Utils.castView(view, R.id.maintenance_complete_btn, "field 'mComplete'", TextView.class);
    view2131231236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.completeMaintenanceWorkOrder(p0);
      }
    });
    target.mAcceptll = Utils.findRequiredViewAsType(source, R.id.maintenance_accept_ll, "field 'mAcceptll'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.maintence_msg_detail_container, "field 'mContainer'", ScrollView.class);
    // This button and the three after it have no field in the activity, so the view is held only
    // here, for unbind.
    view = Utils.findRequiredView(source, R.id.maintenance_accept, "method 'acceptWorkOrder'");
    view2131231229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptWorkOrder(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_accept_refuse_btn, "method 'acceptWorkOrderRefuse'");
    view2131231231 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.acceptWorkOrderRefuse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_examine_refuse_btn, "method 'examinationRefuse'");
    view2131231247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.examinationRefuse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.maintenance_examine_ok_btn, "method 'examinationWorkOrder'");
    view2131231245 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.examinationWorkOrder(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The reference is copied to a local and cleared before any field is nulled, so a repeated
    // call reaches the null check and throws instead of nulling twice.
    MaintenanceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every field that the constructor assigned, including the button fields, so the
    // activity no longer holds these views.
    target.topbar = null;
    target.llTopbar = null;
    target.mTitle = null;
    target.mWorkOrder = null;
    target.mWorkOrderType = null;
    target.mWorkOrderStatus = null;
    target.mGenerateTime = null;
    target.mMaintenanceGroup = null;
    target.mMaintenanceContact = null;
    target.mRepairPersion = null;
    target.mProcessResultll = null;
    target.mRepairResult = null;
    target.mRemark = null;
    target.mPicturell = null;
    target.mWorkOrderTransferll = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mFlouList = null;
    target.mDispatchOrderBtn = null;
    target.mExamineOrderll = null;
    target.mComplete = null;
    target.mAcceptll = null;
    target.mContainer = null;

    // Removing the listeners breaks the link from each view to the activity that the anonymous
    // listeners create.
    view2131231242.setOnClickListener(null);
    view2131231242 = null;
    view2131231236.setOnClickListener(null);
    view2131231236 = null;
    view2131231229.setOnClickListener(null);
    view2131231229 = null;
    view2131231231.setOnClickListener(null);
    view2131231231 = null;
    view2131231247.setOnClickListener(null);
    view2131231247 = null;
    view2131231245.setOnClickListener(null);
    view2131231245 = null;
  }
}
