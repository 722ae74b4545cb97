/*
 * Connects the views of the video device detail layout to the fields of VideoDeviceDetailActivity
 * and routes taps on six of them to its handler methods. The constructor looks up each view by id,
 * failing at once if one is missing or has another type, and stores it on the activity. For each
 * clickable view it also keeps its own reference and attaches a debouncing click listener. unbind
 * clears both sets of references and can run only once after binding; a second call throws.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

/**
 * Holds the activity and the six clickable views until unbind, which nulls them so this object
 * stops referring to either.
 */
public class VideoDeviceDetailActivity_ViewBinding implements Unbinder {
  private VideoDeviceDetailActivity target;

  /**
   * Clickable views are kept here as well as on the activity because unbind nulls the activity's
   * fields first and still needs these to detach listeners.
   */
  private View linDeviceTypeView;

  private View linDeviceModelView;

  private View linVideoDeviceTypeView;

  private View linBuildingsView;

  private View linQrCodeView;

  private View ivScanView;

  @UiThread
  public VideoDeviceDetailActivity_ViewBinding(VideoDeviceDetailActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole window; the
    // content view must already be set or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoDeviceDetailActivity_ViewBinding(final VideoDeviceDetailActivity target,
      View source) {
    this.target = target;

    // Reused for each clickable view: it is found once untyped, cast for the activity field, then
    // given the listener.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etDeviceName = Utils.findRequiredViewAsType(source, R.id.et_device_name, "field 'etDeviceName'", EditText.class);
    target.tvDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_device_type, "field 'tvDeviceType'", TextView.class);
    // The message names both the field and the handler, so a missing id reports which click
    // binding could not be made.
    view = Utils.findRequiredView(source, R.id.lin_device_type, "field 'linDeviceType' and method 'onLinDeviceTypeClicked'");
    target.linDeviceType = Utils.castView(view, R.id.lin_device_type, "field 'linDeviceType'", LinearLayout.class);
    linDeviceTypeView = view;
    // The debouncing listener ignores a second tap that arrives right after the first, so a quick
    // double tap calls onLinDeviceTypeClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinDeviceTypeClicked();
      }
    });
    target.tvDeviceModel = Utils.findRequiredViewAsType(source, R.id.tv_device_model, "field 'tvDeviceModel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_device_model, "field 'linDeviceModel' and method 'onLinDeviceModelClicked'");
    target.linDeviceModel = Utils.castView(view, R.id.lin_device_model, "field 'linDeviceModel'", LinearLayout.class);
    linDeviceModelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinDeviceModelClicked();
      }
    });
    target.etDeviceSerialNumber = Utils.findRequiredViewAsType(source, R.id.et_device_serial_number, "field 'etDeviceSerialNumber'", EditText.class);
    target.tvVideoDeviceType = Utils.findRequiredViewAsType(source, R.id.tv_video_device_type, "field 'tvVideoDeviceType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_video_device_type, "field 'linVideoDeviceType' and method 'onLinVideoDeviceTypeClicked'");
    target.linVideoDeviceType = Utils.castView(view, R.id.lin_video_device_type, "field 'linVideoDeviceType'", LinearLayout.class);
    linVideoDeviceTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinVideoDeviceTypeClicked();
      }
    });
    target.tvBuildings = Utils.findRequiredViewAsType(source, R.id.tv_buildings, "field 'tvBuildings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_buildings, "field 'linBuildings' and method 'onLinBuildingsClicked'");
    target.linBuildings = Utils.castView(view, R.id.lin_buildings, "field 'linBuildings'", LinearLayout.class);
    linBuildingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinBuildingsClicked();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    target.etWifiName = Utils.findRequiredViewAsType(source, R.id.et_wifi_name, "field 'etWifiName'", EditText.class);
    target.etWifiPassWord = Utils.findRequiredViewAsType(source, R.id.et_wifi_pass_word, "field 'etWifiPassWord'", EditText.class);
    // The QR code row is the only row wired to the generically named onViewClicked rather than a
    // row-specific handler.
    view = Utils.findRequiredView(source, R.id.lin_qr_code, "field 'linQrCode' and method 'onViewClicked'");
    target.linQrCode = Utils.castView(view, R.id.lin_qr_code, "field 'linQrCode'", LinearLayout.class);
    linQrCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // The scan icon is cast to ImageView; it is the only clickable view here that is not a
    // LinearLayout.
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onScanClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    ivScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onScanClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target is read and cleared before anything else, so a repeated call sees null and throws.
    VideoDeviceDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.etDeviceName = null;
    target.tvDeviceType = null;
    target.linDeviceType = null;
    target.tvDeviceModel = null;
    target.linDeviceModel = null;
    target.etDeviceSerialNumber = null;
    target.tvVideoDeviceType = null;
    target.linVideoDeviceType = null;
    target.tvBuildings = null;
    target.linBuildings = null;
    target.etAddress = null;
    target.etWifiName = null;
    target.etWifiPassWord = null;
    target.linQrCode = null;
    target.ivScan = null;

    // Each anonymous listener captures target, so listeners are removed; otherwise the views would
    // keep the activity reachable after unbinding.
    linDeviceTypeView.setOnClickListener(null);
    linDeviceTypeView = null;
    linDeviceModelView.setOnClickListener(null);
    linDeviceModelView = null;
    linVideoDeviceTypeView.setOnClickListener(null);
    linVideoDeviceTypeView = null;
    linBuildingsView.setOnClickListener(null);
    linBuildingsView = null;
    linQrCodeView.setOnClickListener(null);
    linQrCodeView = null;
    ivScanView.setOnClickListener(null);
    ivScanView = null;
  }
}
