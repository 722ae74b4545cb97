/*
 * Connects a SensorDeviceDetailActivity's view fields to the views in its layout, and attaches tap
 * handlers to three row containers. The constructor looks up each view by id inside the source
 * view, casts it to the field's type and stores it on the target. The three tappable rows are also
 * kept in private fields so that unbind can remove their listeners later. unbind clears the target
 * reference and the fields, so it works once per binding and must follow construction.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.device;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;
import com.qmuiteam.qmui.alpha.QMUIAlphaLinearLayout;

public class SensorDeviceDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind sets this to null, and that is how a second unbind call is
   * detected.
   */
  private SensorDeviceDetailActivity target;

  /**
   * This row and the two below are kept only so that unbind can detach the click listener set on
   * each one.
   */
  private View linSensorTypeView;

  private View linBelongToDeviceView;

  private View linBuildingsView;

  /**
   * Binds against the activity's decor view, so the activity's content view must already be set or
   * the required lookups will fail.
   */
  @UiThread
  public SensorDeviceDetailActivity_ViewBinding(SensorDeviceDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SensorDeviceDetailActivity_ViewBinding(final SensorDeviceDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is not found or the view is the wrong type, and the
    // quoted text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etSensorName = Utils.findRequiredViewAsType(source, R.id.et_sensor_name, "field 'etSensorName'", EditText.class);
    target.tvSensorType = Utils.findRequiredViewAsType(source, R.id.tv_sensor_type, "field 'tvSensorType'", TextView.class);
    // The row is fetched as a plain View so the same reference can be cast into the field, kept
    // for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.lin_sensor_type, "field 'linSensorType' and method 'onLinSensorTypeClicked'");
    target.linSensorType = Utils.castView(view, R.id.lin_sensor_type, "field 'linSensorType'", QMUIAlphaLinearLayout.class);
    linSensorTypeView = view;
    // The debouncing listener ignores a tap that comes right after another, so a quick double tap
    // reaches the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinSensorTypeClicked();
      }
    });
    target.tvBelongToDevice = Utils.findRequiredViewAsType(source, R.id.tv_belong_to_device, "field 'tvBelongToDevice'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_belong_to_device, "field 'linBelongToDevice' and method 'onLinBelongToDeviceClicked'");
    target.linBelongToDevice = Utils.castView(view, R.id.lin_belong_to_device, "field 'linBelongToDevice'", QMUIAlphaLinearLayout.class);
    linBelongToDeviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinBelongToDeviceClicked();
      }
    });
    target.etSysAddress = Utils.findRequiredViewAsType(source, R.id.et_sys_address, "field 'etSysAddress'", EditText.class);
    target.etLoop = Utils.findRequiredViewAsType(source, R.id.et_loop, "field 'etLoop'", EditText.class);
    target.etNode = Utils.findRequiredViewAsType(source, R.id.et_node, "field 'etNode'", EditText.class);
    target.tvBuildings = Utils.findRequiredViewAsType(source, R.id.tv_buildings, "field 'tvBuildings'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_buildings, "field 'linBuildings' and method 'onLinBuildingsClicked'");
    target.linBuildings = Utils.castView(view, R.id.lin_buildings, "field 'linBuildings'", QMUIAlphaLinearLayout.class);
    linBuildingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinBuildingsClicked();
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SensorDeviceDetailActivity target = this.target;
    // A second call throws rather than doing nothing, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.topbar = null;
    target.llTopbar = null;
    target.etSensorName = null;
    target.tvSensorType = null;
    target.linSensorType = null;
    target.tvBelongToDevice = null;
    target.linBelongToDevice = null;
    target.etSysAddress = null;
    target.etLoop = null;
    target.etNode = null;
    target.tvBuildings = null;
    target.linBuildings = null;
    target.etAddress = null;

    // Each anonymous listener holds the target, so removing the listeners breaks the path from the
    // views back to the activity.
    linSensorTypeView.setOnClickListener(null);
    linSensorTypeView = null;
    linBelongToDeviceView.setOnClickListener(null);
    linBelongToDeviceView = null;
    linBuildingsView.setOnClickListener(null);
    linBuildingsView = null;
  }
}
