/*
 * Connects UnitAccountInfoActivity to its layout. It looks up each annotated view in a source view
 * and stores it in the activity's field. It then wires the long-term row and the custom-time row
 * to the activity's click handlers through debouncing listeners. unbind clears those fields and
 * listeners, and it may be called only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.unit;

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

public class UnitAccountInfoActivity_ViewBinding implements Unbinder {
  private UnitAccountInfoActivity target;

  private View view2131231196;

  private View view2131231182;

  @UiThread
  public UnitAccountInfoActivity_ViewBinding(UnitAccountInfoActivity target) {
    // Takes the window's decor view as the source, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UnitAccountInfoActivity_ViewBinding(final UnitAccountInfoActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from the layout or the view is not of the given class; the string
    // names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etAdminName = Utils.findRequiredViewAsType(source, R.id.et_admin_name, "field 'etAdminName'", EditText.class);
    target.etTelephone = Utils.findRequiredViewAsType(source, R.id.et_telephone, "field 'etTelephone'", EditText.class);
    target.etAdminRealName = Utils.findRequiredViewAsType(source, R.id.et_admin_real_name, "field 'etAdminRealName'", EditText.class);
    target.ivYes = Utils.findRequiredViewAsType(source, R.id.iv_yes, "field 'ivYes'", ImageView.class);
    target.tvCustomTime = Utils.findRequiredViewAsType(source, R.id.tv_custom_time, "field 'tvCustomTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_long_term, "method 'onLinLongTermClicked'");
    // The row is kept so that unbind can later detach its listener.
    view2131231196 = view;
    // The debouncing listener ignores a quick repeat tap, so the handler runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinLongTermClicked();
      }
    });
    // The custom-time row gets the same treatment: it is kept for unbind and wired to
    // onLinCustomTimeClicked.
    view = Utils.findRequiredView(source, R.id.lin_custom_time, "method 'onLinCustomTimeClicked'");
    view2131231182 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinCustomTimeClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitAccountInfoActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops this binding's references to the activity's views.
    target.topbar = null;
    target.llTopbar = null;
    target.etAdminName = null;
    target.etTelephone = null;
    target.etAdminRealName = null;
    target.ivYes = null;
    target.tvCustomTime = null;

    // Both listeners are removed so the rows no longer call into the activity.
    view2131231196.setOnClickListener(null);
    view2131231196 = null;
    view2131231182.setOnClickListener(null);
    view2131231182 = null;
  }
}
