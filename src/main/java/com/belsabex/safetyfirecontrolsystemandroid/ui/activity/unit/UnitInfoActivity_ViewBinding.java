/*
 * Connects the views of UnitInfoActivity's layout to its fields and routes clicks on eight rows to
 * its handler methods, then undoes both in unbind. The constructor looks up each view under the
 * given root, assigns the typed fields on the activity, and keeps its own reference to every
 * clickable row so that unbind can later detach that row's listener. Only three of the clickable
 * rows are also stored on the activity; the other five are held here only so their listeners can
 * be removed. unbind may run only once, and afterwards the activity's bound fields are null.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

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

public class UnitInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value here marks the bindings as already released.
   */
  private UnitInfoActivity target;

  /**
   * Each of the eight row references below is held only so unbind can remove the click listener
   * set on it.
   */
  private View linAccountInfoView;

  private View linContactsView;

  private View linBuildingsView;

  private View linAreaBelongView;

  private View linUnitTypeView;

  private View linUnitNatureView;

  private View linDetailView;

  private View linFireFightingInfoView;

  /**
   * Uses the window's decor view as the search root, so every id must be present somewhere in the
   * activity's content.
   */
  @UiThread
  public UnitInfoActivity_ViewBinding(UnitInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if its id is missing from source, and the quoted field or method
   * name goes into the message, so the layout must contain every id used here.
   */
  @UiThread
  public UnitInfoActivity_ViewBinding(final UnitInfoActivity target, View source) {
    this.target = target;

    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.tvAreaBelong = Utils.findRequiredViewAsType(source, R.id.tv_area_belong, "field 'tvAreaBelong'", TextView.class);
    target.etUnitName = Utils.findRequiredViewAsType(source, R.id.et_unit_name, "field 'etUnitName'", EditText.class);
    target.tvUnitType = Utils.findRequiredViewAsType(source, R.id.tv_unit_type, "field 'tvUnitType'", TextView.class);
    target.tvUnitNature = Utils.findRequiredViewAsType(source, R.id.tv_unit_nature, "field 'tvUnitNature'", TextView.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'etAddress'", EditText.class);
    // The row is found once and serves both as the linAccountInfo field and as the click source;
    // castView checks that it is a QMUIAlphaLinearLayout.
    view = Utils.findRequiredView(source, R.id.lin_account_info, "field 'linAccountInfo' and method 'onLinAccountInfoClicked'");
    target.linAccountInfo = Utils.castView(view, R.id.lin_account_info, "field 'linAccountInfo'", QMUIAlphaLinearLayout.class);
    linAccountInfoView = view;
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a fast
    // double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinAccountInfoClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_contacts, "field 'linContacts' and method 'onLinContactsClicked'");
    target.linContacts = Utils.castView(view, R.id.lin_contacts, "field 'linContacts'", QMUIAlphaLinearLayout.class);
    linContactsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinContactsClicked();
      }
    });
    target.tvBuildings = Utils.findRequiredViewAsType(source, R.id.tv_buildings, "field 'tvBuildings'", TextView.class);
    // The buildings row is wired to onViewClicked rather than to a handler named after the row.
    view = Utils.findRequiredView(source, R.id.lin_buildings, "field 'linBuildings' and method 'onViewClicked'");
    target.linBuildings = Utils.castView(view, R.id.lin_buildings, "field 'linBuildings'", QMUIAlphaLinearLayout.class);
    linBuildingsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    // From here on the rows bind only a click handler, and the activity gets no field for them.
    view = Utils.findRequiredView(source, R.id.lin_area_belong, "method 'onLinAreaBelongClicked'");
    linAreaBelongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinAreaBelongClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_unit_type, "method 'onLinUnitTypeClicked'");
    linUnitTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinUnitTypeClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_unit_nature, "method 'onLinUnitNatureClicked'");
    linUnitNatureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinUnitNatureClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_detail, "method 'onLinDetailClicked'");
    linDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinDetailClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_fire_fighting_info, "method 'onLinFireFightingInfoClicked'");
    linFireFightingInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinFireFightingInfoClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and nulling it first makes a second call fail fast instead of clearing fields
    // on an activity that was already released.
    UnitInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.tvAreaBelong = null;
    target.etUnitName = null;
    target.tvUnitType = null;
    target.tvUnitNature = null;
    target.etAddress = null;
    target.linAccountInfo = null;
    target.linContacts = null;
    target.tvBuildings = null;
    target.linBuildings = null;

    // Detaching each listener drops the view's hold on the anonymous listener, and through it on
    // the activity.
    linAccountInfoView.setOnClickListener(null);
    linAccountInfoView = null;
    linContactsView.setOnClickListener(null);
    linContactsView = null;
    linBuildingsView.setOnClickListener(null);
    linBuildingsView = null;
    linAreaBelongView.setOnClickListener(null);
    linAreaBelongView = null;
    linUnitTypeView.setOnClickListener(null);
    linUnitTypeView = null;
    linUnitNatureView.setOnClickListener(null);
    linUnitNatureView = null;
    linDetailView.setOnClickListener(null);
    linDetailView = null;
    linFireFightingInfoView.setOnClickListener(null);
    linFireFightingInfoView = null;
  }
}
