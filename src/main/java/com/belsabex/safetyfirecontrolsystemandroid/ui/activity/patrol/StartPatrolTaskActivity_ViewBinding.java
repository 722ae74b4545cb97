/*
 * Binds the three views that StartPatrolTaskActivity marks with @BindView. Each view is looked up
 * by id in the given root view and cast to its field's type. unbind clears all of them. The
 * one-argument constructor uses the activity window's decor view as the root.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.patrol;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class StartPatrolTaskActivity_ViewBinding implements Unbinder {
  private StartPatrolTaskActivity target;

  @UiThread
  public StartPatrolTaskActivity_ViewBinding(StartPatrolTaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartPatrolTaskActivity_ViewBinding(StartPatrolTaskActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type, naming the
    // field in its message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.start_patrol_task_list, "field 'mList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartPatrolTaskActivity target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mList = null;
  }
}
