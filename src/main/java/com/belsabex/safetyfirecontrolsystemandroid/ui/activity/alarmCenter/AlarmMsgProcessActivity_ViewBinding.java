/*
 * Connects AlarmMsgProcessActivity's @BindView fields to the views in its inflated layout, and
 * later clears them. ButterKnife.bind(activity) reaches the one-argument constructor, which
 * searches the window's decor view. Each lookup by id throws an exception naming the field if the
 * view is missing or has another type. unbind sets every field to null and works only once for
 * each binding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.alarmCenter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class AlarmMsgProcessActivity_ViewBinding implements Unbinder {
  private AlarmMsgProcessActivity target;

  @UiThread
  public AlarmMsgProcessActivity_ViewBinding(AlarmMsgProcessActivity target) {
    // The decor view is the root of the whole window, so every id in the content layout can be
    // found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlarmMsgProcessActivity_ViewBinding(AlarmMsgProcessActivity target, View source) {
    this.target = target;

    // The quoted field description only serves to name the field in the exception raised when this
    // lookup fails.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.alarm_process_topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.alarm_proccess_ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mDealSuggestionList = Utils.findRequiredViewAsType(source, R.id.alarm_deal_suggestion_list, "field 'mDealSuggestionList'", RecyclerView.class);
    target.mWhethreDeviceWithProblemList = Utils.findRequiredViewAsType(source, R.id.alarm_whether_device_with_problem_list, "field 'mWhethreDeviceWithProblemList'", RecyclerView.class);
    target.mDealMethodList = Utils.findRequiredViewAsType(source, R.id.alarm_choose_deal_method_list, "field 'mDealMethodList'", RecyclerView.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.alarm_msg_remark_et, "field 'mRemarkEt'", EditText.class);
    target.mChooseDealMethodTv = Utils.findRequiredViewAsType(source, R.id.alarm_choose_deal_method_tv, "field 'mChooseDealMethodTv'", TextView.class);
    target.mDeviceFautTv = Utils.findRequiredViewAsType(source, R.id.alarm_whether_device_with_problem_tv, "field 'mDeviceFautTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmMsgProcessActivity target = this.target;
    // A second call to unbind fails here, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the view fields keeps the activity from holding detached views after unbinding.
    target.topbar = null;
    target.llTopbar = null;
    target.mDealSuggestionList = null;
    target.mWhethreDeviceWithProblemList = null;
    target.mDealMethodList = null;
    target.mRemarkEt = null;
    target.mChooseDealMethodTv = null;
    target.mDeviceFautTv = null;
  }
}
