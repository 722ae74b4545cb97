/*
 * ButterKnife binding that looks up the viewer's two views by id, in the window's decor view by
 * default, and assigns them to the activity fields; unbind clears them.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.github.chrisbanes.photoview.PhotoView;

public class ImagePlayActivity_ViewBinding implements Unbinder {
  private ImagePlayActivity target;

  @UiThread
  public ImagePlayActivity_ViewBinding(ImagePlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImagePlayActivity_ViewBinding(ImagePlayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is absent or of another type, naming the field in
    // the message.
    target.mImage = Utils.findRequiredViewAsType(source, R.id.image_play_photoview, "field 'mImage'", PhotoView.class);
    target.mBack = Utils.findRequiredViewAsType(source, R.id.image_play_back_img, "field 'mBack'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImagePlayActivity target = this.target;
    // A second unbind throws, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mBack = null;
  }
}
