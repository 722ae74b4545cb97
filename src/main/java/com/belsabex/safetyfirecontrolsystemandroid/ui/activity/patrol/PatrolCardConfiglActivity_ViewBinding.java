/*
 * Binds the views of PatrolCardConfiglActivity into its fields, wires two click handlers, and
 * undoes both in unbind. The constructor looks up each view under a root and assigns it to the
 * activity. It also keeps the two clickable views in its own fields, so unbind can still detach
 * their listeners after the activity's fields are cleared. unbind may run only once per instance.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class PatrolCardConfiglActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the binding as already cleared.
   */
  private PatrolCardConfiglActivity target;

  /**
   * The clickable views are held apart from the activity's own fields so unbind can remove their
   * listeners after those fields are set to null.
   */
  private View viewScanCard;

  private View viewSwitchPatrolCard;

  @UiThread
  public PatrolCardConfiglActivity_ViewBinding(PatrolCardConfiglActivity target) {
    // Searches the activity's whole window, using its decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolCardConfiglActivity_ViewBinding(final PatrolCardConfiglActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing under source or the view has another type; the
    // quoted text names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.patrol_facility_list, "field 'mRecyclerView'", RecyclerView.class);
    target.mPatrolPointName = Utils.findRequiredViewAsType(source, R.id.patrol_point_name, "field 'mPatrolPointName'", TextView.class);
    target.mAreaBelong = Utils.findRequiredViewAsType(source, R.id.patrol_area_belong, "field 'mAreaBelong'", TextView.class);
    target.mDetailPlace = Utils.findRequiredViewAsType(source, R.id.patrol_detail_place, "field 'mDetailPlace'", TextView.class);
    view = Utils.findRequiredView(source, R.id.scan_card, "field 'mScanCard' and method 'scanCard'");
    target.mScanCard = Utils.castView(view, R.id.scan_card, "field 'mScanCard'", TextView.class);
    viewScanCard = view;
    // The debouncing listener drops clicks that follow too closely after one already handled, so a
    // double tap does not run scanCard twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scanCard();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_patrol_card, "field 'mSwitchPatrolCard' and method 'switchPatrolCard'");
    target.mSwitchPatrolCard = Utils.castView(view, R.id.switch_patrol_card, "field 'mSwitchPatrolCard'", TextView.class);
    viewSwitchPatrolCard = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Unlike scanCard, this handler receives the clicked view.
        target.switchPatrolCard(p0);
      }
    });
    target.mCardNumber = Utils.findRequiredViewAsType(source, R.id.patrol_card_number, "field 'mCardNumber'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolCardConfiglActivity target = this.target;
    // Because target is cleared first, a second unbind fails with this exception instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mRecyclerView = null;
    target.mPatrolPointName = null;
    target.mAreaBelong = null;
    target.mDetailPlace = null;
    target.mScanCard = null;
    target.mSwitchPatrolCard = null;
    target.mCardNumber = null;

    // Removing the listeners drops the anonymous handlers' references to the activity.
    viewScanCard.setOnClickListener(null);
    viewScanCard = null;
    viewSwitchPatrolCard.setOnClickListener(null);
    viewSwitchPatrolCard = null;
  }
}
