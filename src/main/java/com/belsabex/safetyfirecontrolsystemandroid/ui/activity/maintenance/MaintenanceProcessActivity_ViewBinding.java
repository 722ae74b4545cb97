/*
 * Connects MaintenanceProcessActivity to its layout. It looks up each bound view in the window,
 * assigns it to the matching activity field and wires the add button and the three delete buttons
 * to the activity's click methods. unbind reverses this, and it may be called only once.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.maintenance;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.pritania.module.iotui.widget.IOTUITopBar;

public class MaintenanceProcessActivity_ViewBinding implements Unbinder {
  private MaintenanceProcessActivity target;

  /**
   * Each view with a listener is kept here so unbind can detach its listener.
   */
  private View addImgView;
  private View deletePictureOneView;
  private View deletePictureTwoView;
  private View deletePictureThreeView;

  @UiThread
  public MaintenanceProcessActivity_ViewBinding(MaintenanceProcessActivity target) {
    // Uses the window's decor view as the search root, so the whole inflated layout is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MaintenanceProcessActivity_ViewBinding(final MaintenanceProcessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, and the message
    // names the field.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_process_topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.hidden_danger_proccess_ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.mEt = Utils.findRequiredViewAsType(source, R.id.maintenance_msg_remark_et, "field 'mEt'", EditText.class);
    target.mList = Utils.findRequiredViewAsType(source, R.id.maintenance_repair_result_list, "field 'mList'", RecyclerView.class);
    target.mImg1 = Utils.findRequiredViewAsType(source, R.id.maintenance_img1, "field 'mImg1'", ImageView.class);
    target.mImg2 = Utils.findRequiredViewAsType(source, R.id.maintenance_img2, "field 'mImg2'", ImageView.class);
    target.mImg3 = Utils.findRequiredViewAsType(source, R.id.maintenance_img3, "field 'mImg3'", ImageView.class);
    target.mImg1Rr = Utils.findRequiredViewAsType(source, R.id.img1_rr, "field 'mImg1Rr'", RelativeLayout.class);
    target.mImg2Rr = Utils.findRequiredViewAsType(source, R.id.img2_rr, "field 'mImg2Rr'", RelativeLayout.class);
    target.mImg3Rr = Utils.findRequiredViewAsType(source, R.id.img3_rr, "field 'mImg3Rr'", RelativeLayout.class);
    // One view serves both as a field and as a click target, so it is found once, then cast for
    // the field.
    view = Utils.findRequiredView(source, R.id.maintenance_add_rl, "field 'mAddImg' and method 'addPicture'");
    target.mAddImg = Utils.castView(view, R.id.maintenance_add_rl, "field 'mAddImg'", RelativeLayout.class);
    addImgView = view;
    // A debouncing listener ignores a second click that arrives before the first one has been
    // handled, so a quick double tap does not open the picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addPicture();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete1, "method 'deletePictureOne'");
    deletePictureOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePictureOne();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete2, "method 'deletePictureTwo'");
    deletePictureTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePictureTwo();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_delete3, "method 'deletePictureThree'");
    deletePictureThreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deletePictureThree();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MaintenanceProcessActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of detaching twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views.
    target.topbar = null;
    target.llTopbar = null;
    target.mEt = null;
    target.mList = null;
    target.mImg1 = null;
    target.mImg2 = null;
    target.mImg3 = null;
    target.mImg1Rr = null;
    target.mImg2Rr = null;
    target.mImg3Rr = null;
    target.mAddImg = null;

    // Detaching the listeners lets the views no longer reach the activity through these closures.
    addImgView.setOnClickListener(null);
    addImgView = null;
    deletePictureOneView.setOnClickListener(null);
    deletePictureOneView = null;
    deletePictureTwoView.setOnClickListener(null);
    deletePictureTwoView = null;
    deletePictureThreeView.setOnClickListener(null);
    deletePictureThreeView = null;
  }
}
