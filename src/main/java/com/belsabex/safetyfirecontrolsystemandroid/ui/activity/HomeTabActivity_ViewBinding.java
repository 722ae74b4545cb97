/*
 * Looks up HomeTabActivity's container frame and bottom bar in its inflated layout and stores them
 * in the activity's fields. unbind clears those fields again; a binding can be unbound only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.roughike.bottombar.BottomBar;

public class HomeTabActivity_ViewBinding implements Unbinder {
  private HomeTabActivity target;

  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target) {
    // Binds against the decor view, so it must run after setContentView has inflated the layout.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing or the view has another type, and the message names
   * the field.
   */
  @UiThread
  public HomeTabActivity_ViewBinding(HomeTabActivity target, View source) {
    this.target = target;

    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.bottomBar, "field 'bottomBar'", BottomBar.class);
  }

  /**
   * Nulls the fields so the activity no longer holds its views; a second call finds target null
   * and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flContainer = null;
    target.bottomBar = null;
  }
}
