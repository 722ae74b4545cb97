/*
 * Connects the top bar, its container and the QR image view of the layout to the fields of
 * VideoDeviceQRCodeActivity, failing at once if an id is missing or has another type; unbind
 * clears them once, and a second call throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class VideoDeviceQRCodeActivity_ViewBinding implements Unbinder {
  private VideoDeviceQRCodeActivity target;

  @UiThread
  public VideoDeviceQRCodeActivity_ViewBinding(VideoDeviceQRCodeActivity target) {
    // Searches the whole window's decor view, so it only works after setContentView, as in
    // onCreate before ButterKnife.bind.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDeviceQRCodeActivity_ViewBinding(VideoDeviceQRCodeActivity target, View source) {
    this.target = target;

    // No listeners are attached, so unbind only has to null these fields.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoDeviceQRCodeActivity target = this.target;
    // target is cleared before the fields, so a repeated unbind throws instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.ivQrCode = null;
  }
}
