/*
 * Connects AboutActivity to its layout. The constructor finds the top bar, the top bar container
 * and the version label by id and writes them into the activity's fields, then wires three rows to
 * the activity's click handlers. unbind reverses this by nulling those fields and detaching the
 * listeners, and it can succeed only once per binding.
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
import com.pritania.module.iotui.widget.IOTUITopBar;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  private View tvCheckUpdateView;

  private View tvUserAgreementView;

  private View tvPrivacyAgreementView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // Using the window's decor view as the root means the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the given description in its message, if the id is absent or the
    // view is not of the requested type.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_check_update, "method 'onTvCheckUpdateClicked'");
    tvCheckUpdateView = view;
    // DebouncingOnClickListener ignores a second tap that arrives before the first has been
    // handled, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvCheckUpdateClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_agreement, "method 'onTvUserAgreementClicked'");
    tvUserAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvUserAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_agreement, "method 'onTvPrivacyAgreementClicked'");
    tvPrivacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvPrivacyAgreementClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A null target means the bindings were already cleared, so a second unbind throws instead of
    // touching views that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.tvVersion = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    tvCheckUpdateView.setOnClickListener(null);
    tvCheckUpdateView = null;
    tvUserAgreementView.setOnClickListener(null);
    tvUserAgreementView = null;
    tvPrivacyAgreementView.setOnClickListener(null);
    tvPrivacyAgreementView = null;
  }
}
