/*
 * Binds the code-login activity to its layout. The constructor finds each required view by id and
 * stores it in the activity's fields. It also gives the get-code label, the login button and the
 * account-login label click listeners that call the matching handler methods. The three clickable
 * views are kept in this object as well, so unbind can detach their listeners after clearing the
 * activity's fields.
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
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class VerificationCodeLoginActivity_ViewBinding implements Unbinder {
  private VerificationCodeLoginActivity target;

  /**
   * Holds one of the three clickable views, one per handler, kept only so unbind can remove its
   * listener.
   */
  private View view7f080338;

  private View view7f080096;

  private View view7f080314;

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(VerificationCodeLoginActivity target) {
    // Uses the decor view as the search root, so setContentView must run before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerificationCodeLoginActivity_ViewBinding(final VerificationCodeLoginActivity target,
      View source) {
    this.target = target;

    View view;
    // A required lookup throws if the id is missing, with the quoted field name in the message.
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'etPhone'", MyEditText.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", MyEditText.class);
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view has the field's type.
    view = Utils.findRequiredView(source, R.id.tv_get_verCode, "field 'tvGetVerCode' and method 'onTvGetVerCodeClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tv_get_verCode, "field 'tvGetVerCode'", QMUIAlphaTextView.class);
    view7f080338 = view;
    // Debouncing ignores a repeat tap until the first has been handled, so a double tap triggers a
    // single captcha request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetVerCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIRoundButton.class);
    view7f080096 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account_login, "field 'tvAccountLogin' and method 'onTvAccountLoginClicked'");
    target.tvAccountLogin = Utils.castView(view, R.id.tv_account_login, "field 'tvAccountLogin'", QMUIAlphaTextView.class);
    view7f080314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvAccountLoginClicked();
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerificationCodeLoginActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhone = null;
    target.etVerCode = null;
    target.tvGetVerCode = null;
    target.btnLogin = null;
    target.tvAccountLogin = null;
    target.tvBottom = null;

    // Each anonymous listener captures the activity, so detaching them removes the views'
    // references to it after unbinding.
    view7f080338.setOnClickListener(null);
    view7f080338 = null;
    view7f080096.setOnClickListener(null);
    view7f080096 = null;
    view7f080314.setOnClickListener(null);
    view7f080314 = null;
  }
}
