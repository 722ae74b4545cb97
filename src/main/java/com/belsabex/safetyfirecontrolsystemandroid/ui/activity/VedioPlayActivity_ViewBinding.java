/*
 * Looks up the top bar, its wrapper layout and the VideoView in VedioPlayActivity's layout by id
 * and stores them in its fields. unbind clears them again and throws if it is called a second
 * time.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class VedioPlayActivity_ViewBinding implements Unbinder {
  private VedioPlayActivity target;

  @UiThread
  public VedioPlayActivity_ViewBinding(VedioPlayActivity target) {
    // Searches the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VedioPlayActivity_ViewBinding(VedioPlayActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    // Throws if vedio_view is missing or is not a VideoView, and the message names mVideoView.
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.vedio_view, "field 'mVideoView'", VideoView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VedioPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.mVideoView = null;
  }
}
