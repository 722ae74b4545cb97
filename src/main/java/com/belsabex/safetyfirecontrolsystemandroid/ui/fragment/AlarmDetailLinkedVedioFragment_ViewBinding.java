/*
 * Binds the fragment's single RecyclerView field to the view with id alarm_msg_linked_video_list
 * under the given root, and clears the field again on unbind.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class AlarmDetailLinkedVedioFragment_ViewBinding implements Unbinder {
  private AlarmDetailLinkedVedioFragment target;

  @UiThread
  public AlarmDetailLinkedVedioFragment_ViewBinding(AlarmDetailLinkedVedioFragment target,
      View source) {
    this.target = target;

    // The lookup throws, naming the field, if the id is missing or is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.alarm_msg_linked_video_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AlarmDetailLinkedVedioFragment target = this.target;
    // Calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
