/*
 * Looks up the login screen's eight views into LoginActivity's fields, attaches click handlers to
 * the login button, reset text, code-login text and image-code picture, and undoes both in unbind.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View btnLoginView;

  private View tvForgetPswView;

  private View tvVerCodeLoginView;

  private View ivPicCodeView;

  /**
   * Searches from the window's decor view, so every id must be inside the activity's content.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so a layout
    // lacking any of these fails when bound.
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", MyEditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", MyEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onBtnLoginClicked'");
    target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", QMUIRoundButton.class);
    btnLoginView = view;
    // DebouncingOnClickListener drops a repeat click arriving before the previous one has finished
    // dispatching, so a double tap on login posts one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnLoginClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_psw, "field 'tvForgetPsw' and method 'onTvForgetPswClicked'");
    target.tvForgetPsw = Utils.castView(view, R.id.tv_forget_psw, "field 'tvForgetPsw'", QMUIAlphaTextView.class);
    tvForgetPswView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvForgetPswClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ver_code_login, "field 'tvVerCodeLogin' and method 'onTvVerCodeLoginClicked'");
    target.tvVerCodeLogin = Utils.castView(view, R.id.tv_ver_code_login, "field 'tvVerCodeLogin'", QMUIAlphaTextView.class);
    tvVerCodeLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvVerCodeLoginClicked();
      }
    });
    target.tvBottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tvBottom'", TextView.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", MyEditText.class);
    // The picture's click goes to onViewClicked, which reloads the image code.
    view = Utils.findRequiredView(source, R.id.iv_picCode, "field 'ivPicCode' and method 'onViewClicked'");
    target.ivPicCode = Utils.castView(view, R.id.iv_picCode, "field 'ivPicCode'", ImageView.class);
    ivPicCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any use of these views after unbinding meets null.
    target.etAccount = null;
    target.etPassword = null;
    target.btnLogin = null;
    target.tvForgetPsw = null;
    target.tvVerCodeLogin = null;
    target.tvBottom = null;
    target.etVerCode = null;
    target.ivPicCode = null;

    // Each listener holds the activity through the final target parameter, so removing it drops
    // that reference.
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    tvForgetPswView.setOnClickListener(null);
    tvForgetPswView = null;
    tvVerCodeLoginView.setOnClickListener(null);
    tvVerCodeLoginView = null;
    ivPicCodeView.setOnClickListener(null);
    ivPicCodeView = null;
  }
}
