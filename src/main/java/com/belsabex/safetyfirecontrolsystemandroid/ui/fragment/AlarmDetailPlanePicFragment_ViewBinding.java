/*
 * Generated ButterKnife binder that looks up the plan ImageView in the inflated view and assigns
 * it to the fragment's mPic. unbind nulls that field, and a second call throws because the target
 * was already cleared.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class AlarmDetailPlanePicFragment_ViewBinding implements Unbinder {
  private AlarmDetailPlanePicFragment target;

  @UiThread
  public AlarmDetailPlanePicFragment_ViewBinding(AlarmDetailPlanePicFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or the view is not an ImageView.
    target.mPic = Utils.findRequiredViewAsType(source, R.id.alarm_detail_plane_picture, "field 'mPic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailPlanePicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPic = null;
  }
}
