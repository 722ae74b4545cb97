/*
 * Finds AddDeviceActivity's two top-bar views and stores them in its fields. It also attaches
 * debounced click listeners to three device-kind entries, and each listener calls the matching
 * handler on the activity. Each lookup throws if the id is missing or the view has the wrong type.
 * unbind nulls the two fields, detaches the three listeners, and throws if it is called a second
 * time.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  /**
   * These three views have no field on the activity; they are kept here only so unbind can detach
   * their listeners.
   */
  private View fireDeviceView;

  private View sensorView;

  private View videoDeviceView;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The decor view is the search root, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    // The description string names only the click method because no field is bound to this id.
    view = Utils.findRequiredView(source, R.id.tv_fire_device, "method 'onTvFireDeviceClicked'");
    fireDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvFireDeviceClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sensor, "method 'onTvSensorClicked'");
    sensorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvSensorClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_video_device, "method 'onTvVideoDeviceClicked'");
    videoDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvVideoDeviceClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // The check for null makes a second unbind throw instead of calling setOnClickListener on
    // views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;

    // Each listener is detached before its reference is dropped, so the view stops pointing back
    // at the activity.
    fireDeviceView.setOnClickListener(null);
    fireDeviceView = null;
    sensorView.setOnClickListener(null);
    sensorView = null;
    videoDeviceView.setOnClickListener(null);
    videoDeviceView = null;
  }
}
