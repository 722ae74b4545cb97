/*
 * Looks up the reset screen's views into ForgetPassWordActivity's fields, attaches click handlers
 * to the get-code text and the next button, and undoes both in unbind.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ForgetPassWordActivity_ViewBinding implements Unbinder {
  private ForgetPassWordActivity target;

  private View tvGetVerCodeView;

  private View btnNextView;

  /**
   * Searches from the window's decor view, so every id must be inside the activity's content.
   */
  @UiThread
  public ForgetPassWordActivity_ViewBinding(ForgetPassWordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPassWordActivity_ViewBinding(final ForgetPassWordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type, so a layout
    // missing any of these views fails at bind time.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verCode, "field 'tvGetVerCode' and method 'onTvGetVerCodeClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tv_get_verCode, "field 'tvGetVerCode'", QMUIAlphaTextView.class);
    // The raw view is kept only so unbind can remove its listener.
    tvGetVerCodeView = view;
    // DebouncingOnClickListener drops a repeat click that arrives before the previous one has
    // finished dispatching, so a quick double tap fires the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetVerCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", QMUIRoundButton.class);
    btnNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MyEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPassWordActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.tvGetVerCode = null;
    target.btnNext = null;
    target.etAccount = null;

    // Listeners are cleared because each holds the activity through the final target parameter.
    tvGetVerCodeView.setOnClickListener(null);
    tvGetVerCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
