/*
 * Connects a VedioMonitorPlayActivity to its layout. The constructor looks up four views by id,
 * stores them in the activity's fields, and makes the play view call playVedio when tapped. unbind
 * reverses both steps, and it may run only once per binding.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.vedioMonitor;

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

public class VedioMonitorPlayActivity_ViewBinding implements Unbinder {
  private VedioMonitorPlayActivity target;

  private View playVedioView;

  @UiThread
  public VedioMonitorPlayActivity_ViewBinding(VedioMonitorPlayActivity target) {
    // The window's decor view is used as the search root, so a view with a matching id anywhere in
    // the activity's window is found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioMonitorPlayActivity_ViewBinding(final VedioMonitorPlayActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mDeviceName = Utils.findRequiredViewAsType(source, R.id.vedio_monitor_device_name, "field 'mDeviceName'", TextView.class);
    target.mDeviceLocation = Utils.findRequiredViewAsType(source, R.id.vedio_monitor_device_location, "field 'mDeviceLocation'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.vedio_play, "method 'playVedio'");
    playVedioView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier tap is still being
    // handled, so quick repeated taps start playback once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playVedio();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioMonitorPlayActivity target = this.target;
    // A second unbind throws here instead of failing later on the nulled fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mDeviceName = null;
    target.mDeviceLocation = null;

    // Removing the listener drops the anonymous class's reference to the activity before the view
    // reference is released.
    playVedioView.setOnClickListener(null);
    playVedioView = null;
  }
}
