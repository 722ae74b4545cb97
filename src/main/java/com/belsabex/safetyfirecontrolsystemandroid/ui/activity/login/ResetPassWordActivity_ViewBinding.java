/*
 * Wires the reset-password activity to its layout. The constructor looks up each bound view by id,
 * casts it into the activity's fields, and attaches a click listener that calls onViewClicked;
 * unbind later clears those fields and the listener.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ResetPassWordActivity_ViewBinding implements Unbinder {
  private ResetPassWordActivity target;

  private View view7f080098;

  @UiThread
  public ResetPassWordActivity_ViewBinding(ResetPassWordActivity target) {
    // Views are searched under the window's decor view, so the activity's content view must
    // already be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPassWordActivity_ViewBinding(final ResetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is missing from the layout, naming the quoted field in
    // the message.
    target.etNewPassword = Utils.findRequiredViewAsType(source, R.id.et_new_password, "field 'etNewPassword'", MyEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", QMUIRoundButton.class);
    view7f080098 = view;
    // The debouncing listener ignores a repeat tap until the first has been handled, so a double
    // tap on save runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPassWordActivity target = this.target;
    // Unbinding a second time throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etNewPassword = null;
    target.etPassword = null;
    target.btnSave = null;
    target.tvTitle = null;
    target.tvTips = null;

    // The save view is kept only so its listener can be detached here, which drops the listener's
    // reference to the activity.
    view7f080098.setOnClickListener(null);
    view7f080098 = null;
  }
}
