/*
 * Binds the three views of WebContainerActivity into its fields and clears them again. The
 * one-argument constructor looks them up in the window's decor view, so setContentView must
 * already have run. findRequiredViewAsType fails when a view id is absent or has another type.
 */
package com.belsabex.safetyfirecontrolsystemandroid.base;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class WebContainerActivity_ViewBinding implements Unbinder {
  private WebContainerActivity target;

  @UiThread
  public WebContainerActivity_ViewBinding(WebContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebContainerActivity_ViewBinding(WebContainerActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebContainerActivity target = this.target;
    // A second unbind throws here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the check above catches any repeated call.
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.webView = null;
  }
}
