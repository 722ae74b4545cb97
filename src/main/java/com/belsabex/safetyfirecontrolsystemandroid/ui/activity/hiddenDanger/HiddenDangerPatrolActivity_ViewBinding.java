/*
 * Sets every annotated view field of HiddenDangerPatrolActivity from a root view, connects the
 * three click handlers, and clears all of them again on unbind. The one-argument constructor uses
 * the activity window's decor view as the root, so it must run after setContentView. Each lookup
 * throws, naming the field or method, when the id is missing or the view has the wrong type, so a
 * layout that drops one of these ids fails at bind time.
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

public class HiddenDangerPatrolActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can null the activity's fields. Once unbind has run it is null, which is how a
   * second unbind is detected.
   */
  private HiddenDangerPatrolActivity target;

  /**
   * This and the next two fields hold the three clickable views so that unbind can detach their
   * listeners.
   */
  private View view2131231085;

  private View view2131231057;

  private View view2131231056;

  @UiThread
  public HiddenDangerPatrolActivity_ViewBinding(HiddenDangerPatrolActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HiddenDangerPatrolActivity_ViewBinding(final HiddenDangerPatrolActivity target, View source) {
    this.target = target;

    // Reused for the three views that carry click handlers.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_msg_detail_container, "field 'mContainer'", ScrollView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.hidden_danger_msg_title, "field 'mTitle'", TextView.class);
    target.mPatrolPlace = Utils.findRequiredViewAsType(source, R.id.hidden_danger_patrol_place, "field 'mPatrolPlace'", TextView.class);
    target.mAreaBelong = Utils.findRequiredViewAsType(source, R.id.hidden_danger_area_belong, "field 'mAreaBelong'", TextView.class);
    target.mDetailLocation = Utils.findRequiredViewAsType(source, R.id.hidden_danger_detail_location, "field 'mDetailLocation'", TextView.class);
    target.mUnitBelong = Utils.findRequiredViewAsType(source, R.id.hidden_danger_unit_belong, "field 'mUnitBelong'", TextView.class);
    target.mReporter = Utils.findRequiredViewAsType(source, R.id.hidden_danger_reporter, "field 'mReporter'", TextView.class);
    target.mReportTime = Utils.findRequiredViewAsType(source, R.id.hidden_danger_report_time, "field 'mReportTime'", TextView.class);
    target.mDealStatus = Utils.findRequiredViewAsType(source, R.id.hidden_danger_deal_status, "field 'mDealStatus'", TextView.class);
    target.mPatrolPartList = Utils.findRequiredViewAsType(source, R.id.hidden_danger_patrol_part_list, "field 'mPatrolPartList'", RecyclerView.class);
    target.mProcessMsgContainer = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_msg_container, "field 'mProcessMsgContainer'", RelativeLayout.class);
    target.mProcessTime = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_time, "field 'mProcessTime'", TextView.class);
    target.mProcessor = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_person, "field 'mProcessor'", TextView.class);
    target.mProcessResult = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_result, "field 'mProcessResult'", TextView.class);
    target.mTransferWorkOrder = Utils.findRequiredViewAsType(source, R.id.hidden_danger_tranfer_order, "field 'mTransferWorkOrder'", TextView.class);
    target.mRemark = Utils.findRequiredViewAsType(source, R.id.hidden_danger_remark, "field 'mRemark'", TextView.class);
    // mProcessBtn is both a field and a click target. It is therefore found as a plain view first,
    // cast into the field, and given the listener through the same reference.
    view = Utils.findRequiredView(source, R.id.hidden_danger_process_btn, "field 'mProcessBtn' and method 'processMsg'");
    target.mProcessBtn = Utils.castView(view, R.id.hidden_danger_process_btn, "field 'mProcessBtn'", TextView.class);
    view2131231085 = view;
    // The debouncing listener ignores a repeat click until the main thread has run again, so a
    // quick double tap calls processMsg only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.processMsg(p0);
      }
    });
    target.mExaminell = Utils.findRequiredViewAsType(source, R.id.hidden_danger_examine_btn_ll, "field 'mExaminell'", LinearLayout.class);
    // The two review buttons have no fields; only the saved views keep them reachable, so their
    // listeners can be removed later.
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
    HiddenDangerPatrolActivity target = this.target;
    // Throws on a second call instead of working on bindings that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mContainer = null;
    target.mTitle = null;
    target.mPatrolPlace = null;
    target.mAreaBelong = null;
    target.mDetailLocation = null;
    target.mUnitBelong = null;
    target.mReporter = null;
    target.mReportTime = null;
    target.mDealStatus = null;
    target.mPatrolPartList = null;
    target.mProcessMsgContainer = null;
    target.mProcessTime = null;
    target.mProcessor = null;
    target.mProcessResult = null;
    target.mTransferWorkOrder = null;
    target.mRemark = null;
    target.mProcessBtn = null;
    target.mExaminell = null;

    // Detaches each listener so the views no longer keep the activity reachable through it.
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
    view2131231057.setOnClickListener(null);
    view2131231057 = null;
    view2131231056.setOnClickListener(null);
    view2131231056 = null;
  }
}
