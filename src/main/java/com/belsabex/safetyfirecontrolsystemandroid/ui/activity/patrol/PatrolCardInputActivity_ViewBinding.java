/*
 * Looks up the topbar, its container and the card number input under a root view and assigns them
 * to PatrolCardInputActivity, then sets those fields back to null in unbind. With no root given,
 * the activity's window decor view is searched. Each lookup throws if the id is absent or the view
 * has the wrong type.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class PatrolCardInputActivity_ViewBinding implements Unbinder {
  private PatrolCardInputActivity target;

  @UiThread
  public PatrolCardInputActivity_ViewBinding(PatrolCardInputActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatrolCardInputActivity_ViewBinding(PatrolCardInputActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.patrol_card_input, "field 'mEt'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolCardInputActivity target = this.target;
    // A second call finds target null and throws, so unbind is single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mEt = null;
  }
}
