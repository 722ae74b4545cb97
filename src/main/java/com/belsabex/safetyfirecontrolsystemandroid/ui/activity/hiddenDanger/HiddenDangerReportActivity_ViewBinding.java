/*
 * Connects HiddenDangerReportActivity's annotated fields and click methods to the views of its
 * layout. The constructor finds each required view by id under a source view, casts it to the
 * field's type and stores it in the activity. It then attaches click listeners that call
 * processMsg, examinationRefuse and examinationWorkOrder. The three clicked views are kept so that
 * unbind can remove their listeners and clear every stored reference, and unbind works only once
 * per binding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.hiddenDanger;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class HiddenDangerReportActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind. This doubles as the marker that the bindings have already been cleared.
   */
  private HiddenDangerReportActivity target;

  /**
   * Held only so unbind can detach the listener set on this view. The same applies to the next two
   * fields.
   */
  private View view2131231085;

  private View view2131231057;

  private View view2131231056;

  @UiThread
  public HiddenDangerReportActivity_ViewBinding(HiddenDangerReportActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenDangerReportActivity_ViewBinding(final HiddenDangerReportActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id, or a view of another type, makes the lookup fail with an exception that quotes
    // the description. So the layout must contain every id bound here.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_msg_detail_container, "field 'mContainer'", ScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.hidden_danger_msg_title, "field 'mTitle'", TextView.class);
    target.mHiddenDangerType = Utils.findRequiredViewAsType(source, R.id.hidden_danger_type, "field 'mHiddenDangerType'", TextView.class);
    target.mRepairStatus = Utils.findRequiredViewAsType(source, R.id.hidden_danger_repair_status, "field 'mRepairStatus'", TextView.class);
    target.mReportTime = Utils.findRequiredViewAsType(source, R.id.hidden_danger_report_time, "field 'mReportTime'", TextView.class);
    target.mLocation = Utils.findRequiredViewAsType(source, R.id.hidden_danger_location, "field 'mLocation'", TextView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.hidden_danger_device_name, "field 'mDeviceName'", TextView.class);
    target.mUnitBelong = Utils.findRequiredViewAsType(source, R.id.hidden_danger_unit_belong, "field 'mUnitBelong'", TextView.class);
    target.mOperationCompany = Utils.findRequiredViewAsType(source, R.id.hidden_danger_operation_company, "field 'mOperationCompany'", TextView.class);
    target.mSystemBelong = Utils.findRequiredViewAsType(source, R.id.hidden_danger_system_belong, "field 'mSystemBelong'", TextView.class);
    target.mContactList = Utils.findRequiredViewAsType(source, R.id.hidden_danger_contact_list, "field 'mContactList'", RecyclerView.class);
    target.mProcessMsgContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_msg_container, "field 'mProcessMsgContainer'", RelativeLayout.class);
    target.mProcessTime = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_time, "field 'mProcessTime'", TextView.class);
    target.mProcessor = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_person, "field 'mProcessor'", TextView.class);
    target.mProcessResult = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_result, "field 'mProcessResult'", TextView.class);
    target.mTransferWorkOrder = Utils.findRequiredViewAsType(source, R.id.hidden_danger_tranfer_order, "field 'mTransferWorkOrder'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.hidden_danger_remark, "field 'mRemark'", TextView.class);
    // Found first as a plain View and cast afterwards, because the same view both fills
    // mProcessBtn and triggers processMsg. The description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.hidden_danger_process_btn, "field 'mProcessBtn' and method 'processMsg'");
    target.mProcessBtn = Utils.castView(view, R.id.hidden_danger_process_btn, "field 'mProcessBtn'", TextView.class);
    view2131231085 = view;
    // ButterKnife's debouncing listener drops repeated taps that arrive before the previous click
    // has been handled, so one quick double tap does not start the process screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processMsg(p0);
      }
    });
    target.mExaminell = Utils.findRequiredViewAsType(source, R.id.hidden_danger_examine_btn_ll, "field 'mExaminell'", LinearLayout.class);
    // The refuse and approve buttons have no fields in the activity. They are looked up only to
    // attach their click handlers.
    view = Utils.findRequiredView(source, R.id.hidden_danger_examine_refuse_btn, "method 'examinationRefuse'");
    view2131231057 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.examinationRefuse(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.hidden_danger_examine_ok_btn, "method 'examinationWorkOrder'");
    view2131231056 = view;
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
    HiddenDangerReportActivity target = this.target;
    // A second unbind on the same binding throws instead of clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeated call hits the check above.
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mContainer = null;
    target.mTitle = null;
    target.mHiddenDangerType = null;
    target.mRepairStatus = null;
    target.mReportTime = null;
    target.mLocation = null;
    target.mDeviceName = null;
    target.mUnitBelong = null;
    target.mOperationCompany = null;
    target.mSystemBelong = null;
    target.mContactList = null;
    target.mProcessMsgContainer = null;
    target.mProcessTime = null;
    target.mProcessor = null;
    target.mProcessResult = null;
    target.mTransferWorkOrder = null;
    target.mRemark = null;
    target.mProcessBtn = null;
    target.mExaminell = null;

    // Removing the listeners drops the anonymous listeners that hold the activity, so the views no
    // longer reference it.
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
