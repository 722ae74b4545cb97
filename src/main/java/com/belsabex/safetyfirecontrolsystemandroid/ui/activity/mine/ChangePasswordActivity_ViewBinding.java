/*
 * Connects ChangePasswordActivity to its layout. The constructor fills the activity's view fields
 * by id, and for the get-code text and the next button it also keeps the view and attaches a click
 * listener that calls the matching handler. unbind nulls every field it filled and detaches both
 * listeners. Because unbind clears its target first, a second call throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton;

public class ChangePasswordActivity_ViewBinding implements Unbinder {
  private ChangePasswordActivity target;

  private View tvGetVerCodeView;

  private View btnNextView;

  @UiThread
  public ChangePasswordActivity_ViewBinding(ChangePasswordActivity target) {
    // Using the decor view as the root requires the activity's content view to be set before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePasswordActivity_ViewBinding(final ChangePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.etVerCode = Utils.findRequiredViewAsType(source, R.id.et_ver_code, "field 'etVerCode'", MyEditText.class);
    // A single lookup serves both the field and the click handler. castView then checks the type
    // and fails with the description if the view is not a QMUIAlphaTextView.
    view = Utils.findRequiredView(source, R.id.tv_get_verCode, "field 'tvGetVerCode' and method 'onTvGetVerCodeClicked'");
    target.tvGetVerCode = Utils.castView(view, R.id.tv_get_verCode, "field 'tvGetVerCode'", QMUIAlphaTextView.class);
    tvGetVerCodeView = view;
    // Debouncing ignores a second tap that arrives before the first is handled, so a double tap
    // requests one captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvGetVerCodeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onBtnNextClicked'");
    target.btnNext = Utils.castView(view, R.id.btn_next, "field 'btnNext'", QMUIRoundButton.class);
    btnNextView = view;
    // The same debouncing means a double tap on next sends only one verify request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.tvPhone = null;
    target.etVerCode = null;
    target.tvGetVerCode = null;
    target.btnNext = null;

    // Detaching the listeners removes the references to the activity that the views held through
    // them.
    tvGetVerCodeView.setOnClickListener(null);
    tvGetVerCodeView = null;
    btnNextView.setOnClickListener(null);
    btnNextView = null;
  }
}
