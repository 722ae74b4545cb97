/*
 * Connects EditContactActivity to its layout. It finds each annotated view in a source view and
 * stores it in the matching activity field. It also wires the post row and the delete label to the
 * activity's click handlers through debouncing listeners. unbind reverses all of this, and it may
 * run only once per binding.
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

public class EditContactActivity_ViewBinding implements Unbinder {
  private EditContactActivity target;

  private View view2131231180;

  private View view2131231526;

  @UiThread
  public EditContactActivity_ViewBinding(EditContactActivity target) {
    // Uses the window's decor view as the source, so the activity's content view must already be
    // set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditContactActivity_ViewBinding(final EditContactActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view is not of the given class; the
    // string names the field in that error.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
    target.tvContactPost = Utils.findRequiredViewAsType(source, R.id.tv_contact_post, "field 'tvContactPost'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lin_contact_post, "method 'onLinContactPostClicked'");
    // The view is kept so that unbind can detach its listener later.
    view2131231180 = view;
    // The debouncing listener keeps a rapid second tap from calling the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLinContactPostClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete_contact, "method 'onTvDeleteContactClicked'");
    view2131231526 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTvDeleteContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditContactActivity target = this.target;
    // A null target means the bindings were already cleared, so a second call throws instead of
    // passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.etUserName = null;
    target.etContactInformation = null;
    target.tvContactPost = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view2131231180.setOnClickListener(null);
    view2131231180 = null;
    view2131231526.setOnClickListener(null);
    view2131231526 = null;
  }
}
