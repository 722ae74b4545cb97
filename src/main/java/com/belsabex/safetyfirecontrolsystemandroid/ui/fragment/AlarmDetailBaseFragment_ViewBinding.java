/*
 * Binds the fifteen view fields of AlarmDetailBaseFragment to views with matching ids inside the
 * fragment's inflated layout. The constructor looks up every field at once, and unbind sets all of
 * them back to null. Butter Knife's findRequiredViewAsType throws an exception naming the field if
 * an id is missing or the view has a different type, so a layout change that drops one of these
 * ids fails at bind time.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class AlarmDetailBaseFragment_ViewBinding implements Unbinder {
  private AlarmDetailBaseFragment target;

  @UiThread
  public AlarmDetailBaseFragment_ViewBinding(AlarmDetailBaseFragment target, View source) {
    // The target is held until unbind, which is the only place this reference is released.
    this.target = target;

    target.mAlarmType = Utils.findRequiredViewAsType(source, R.id.alarm_msg_alarm_type, "field 'mAlarmType'", TextView.class);
    target.mProcessStatus = Utils.findRequiredViewAsType(source, R.id.alarm_msg_status, "field 'mProcessStatus'", TextView.class);
    target.mAlarmTime = Utils.findRequiredViewAsType(source, R.id.alarm_msg_alarm_time, "field 'mAlarmTime'", TextView.class);
    target.mUnitBelong = Utils.findRequiredViewAsType(source, R.id.alarm_msg_unit_belong, "field 'mUnitBelong'", TextView.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.alarm_msg_device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceAddr = Utils.findRequiredViewAsType(source, R.id.alarm_msg_device_address, "field 'mDeviceAddr'", TextView.class);
    target.mSystemBelong = Utils.findRequiredViewAsType(source, R.id.alarm_msg_system_belong, "field 'mSystemBelong'", TextView.class);
    target.mContactList = Utils.findRequiredViewAsType(source, R.id.alarm_msg_contact_list, "field 'mContactList'", RecyclerView.class);
    target.mEnsureResult = Utils.findRequiredViewAsType(source, R.id.alarm_msg_ensure_result, "field 'mEnsureResult'", TextView.class);
    target.mRemarkMsg = Utils.findRequiredViewAsType(source, R.id.alarm_msg_remark_msg, "field 'mRemarkMsg'", TextView.class);
    target.mEnsurePerson = Utils.findRequiredViewAsType(source, R.id.alarm_msg_ensure_person, "field 'mEnsurePerson'", TextView.class);
    target.mEnsureTime = Utils.findRequiredViewAsType(source, R.id.alarm_msg_ensure_time, "field 'mEnsureTime'", TextView.class);
    target.mDevice_operation_tv = Utils.findRequiredViewAsType(source, R.id.alarm_msg_device_operation_tv, "field 'mDevice_operation_tv'", TextView.class);
    target.mDeviceOpll = Utils.findRequiredViewAsType(source, R.id.alarm_msg_device_operation_ll, "field 'mDeviceOpll'", LinearLayout.class);
    target.mProcessAdvicell = Utils.findRequiredViewAsType(source, R.id.alarm_msg_process_advice_ll, "field 'mProcessAdvicell'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailBaseFragment target = this.target;
    // Each binding may be unbound once. The fragment calls unbind from onDestroyView on the
    // binding created for that particular view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the destroyed view tree be collected while the fragment object
    // lives on. Code that touches these fields after onDestroyView gets null.
    target.mAlarmType = null;
    target.mProcessStatus = null;
    target.mAlarmTime = null;
    target.mUnitBelong = null;
    target.mDeviceName = null;
    target.mDeviceAddr = null;
    target.mSystemBelong = null;
    target.mContactList = null;
    target.mEnsureResult = null;
    target.mRemarkMsg = null;
    target.mEnsurePerson = null;
    target.mEnsureTime = null;
    target.mDevice_operation_tv = null;
    target.mDeviceOpll = null;
    target.mProcessAdvicell = null;
  }
}
