/*
 * Binds the views of a fire-facilities form to fields of UnitFireFacilitiesInfoActivity by looking
 * each one up by id in a root view, and routes taps on two yes/no rows to the activity's handler
 * methods. The constructor must run on the UI thread once the layout holding every listed id is
 * attached, because each lookup is required and fails if its view is absent. unbind reverses the
 * work once: it nulls the activity's fields and detaches both listeners.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class UnitFireFacilitiesInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind; its being null marks the bindings as cleared.
   */
  private UnitFireFacilitiesInfoActivity target;

  /**
   * The two rows are kept only so that unbind can remove their click listeners.
   */
  private View linYesView;
  private View linNoView;

  @UiThread
  public UnitFireFacilitiesInfoActivity_ViewBinding(UnitFireFacilitiesInfoActivity target) {
    // Uses the window's decor view as the root, so lookups search the activity's whole content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitFireFacilitiesInfoActivity_ViewBinding(final UnitFireFacilitiesInfoActivity target,
      View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.ivYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'ivYes'", ImageView.class);
    target.ivNo = Utils.findRequiredViewAsType(source, R.id.iv_no, "field 'ivNo'", ImageView.class);
    target.etVolunteerFirefighters = Utils.findRequiredViewAsType(source, R.id.et_volunteer_firefighters, "field 'etVolunteerFirefighters'", EditText.class);
    target.etFireEscape = Utils.findRequiredViewAsType(source, R.id.et_fire_escape, "field 'etFireEscape'", EditText.class);
    target.etEvacuateLift = Utils.findRequiredViewAsType(source, R.id.et_evacuate_lift, "field 'etEvacuateLift'", EditText.class);
    target.etFireLift = Utils.findRequiredViewAsType(source, R.id.et_fire_lift, "field 'etFireLift'", EditText.class);
    target.etFireLane = Utils.findRequiredViewAsType(source, R.id.et_fire_lane, "field 'etFireLane'", EditText.class);
    target.etFireLanePosition = Utils.findRequiredViewAsType(source, R.id.et_fire_lane_position, "field 'etFireLanePosition'", EditText.class);
    target.etRefugeLayer = Utils.findRequiredViewAsType(source, R.id.et_refuge_layer, "field 'etRefugeLayer'", EditText.class);
    target.etRefugeLayerArea = Utils.findRequiredViewAsType(source, R.id.et_refuge_layer_area, "field 'etRefugeLayerArea'", EditText.class);
    target.etRefugeLayerPosition = Utils.findRequiredViewAsType(source, R.id.et_refuge_layer_position, "field 'etRefugeLayerPosition'", EditText.class);
    target.etRemarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'etRemarks'", EditText.class);
    // The description string names the handler, so the failure message points at the method when
    // the row is missing.
    view = Utils.findRequiredView(source, R.id.lin_yes, "method 'onLinYesClicked'");
    linYesView = view;
    // DebouncingOnClickListener drops a second tap that arrives before the first click is handled,
    // so onLinYesClicked runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinYesClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_no, "method 'onLinNoClicked'");
    linNoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinNoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitFireFacilitiesInfoActivity target = this.target;
    // A second unbind call fails here instead of silently touching fields of a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the check above.
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.ivYes = null;
    target.ivNo = null;
    target.etVolunteerFirefighters = null;
    target.etFireEscape = null;
    target.etEvacuateLift = null;
    target.etFireLift = null;
    target.etFireLane = null;
    target.etFireLanePosition = null;
    target.etRefugeLayer = null;
    target.etRefugeLayerArea = null;
    target.etRefugeLayerPosition = null;
    target.etRemarks = null;

    // Removing the listeners drops the anonymous classes' captured reference to the activity.
    linYesView.setOnClickListener(null);
    linYesView = null;
    linNoView.setOnClickListener(null);
    linNoView = null;
  }
}
