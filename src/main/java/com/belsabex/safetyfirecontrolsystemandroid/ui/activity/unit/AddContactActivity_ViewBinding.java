/*
 * Binds five views of AddContactActivity by id and cast, and wires the lin_contact_post row to
 * onViewClicked. unbind nulls the fields and detaches the row's click listener. The one-argument
 * constructor binds against the window's decor view.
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

public class AddContactActivity_ViewBinding implements Unbinder {
  private AddContactActivity target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View linContactPostView;

  @UiThread
  public AddContactActivity_ViewBinding(AddContactActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddContactActivity_ViewBinding(final AddContactActivity target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", IOTUITopBar.class);
    target.llTopbar = Utils.findRequiredViewAsType(source, R.id.ll_topbar, "field 'llTopbar'", LinearLayout.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", EditText.class);
    target.etContactInformation = Utils.findRequiredViewAsType(source, R.id.et_contact_information, "field 'etContactInformation'", EditText.class);
    target.tvContactPost = Utils.findRequiredViewAsType(source, R.id.tv_contact_post, "field 'tvContactPost'", TextView.class);
    // The description names the target method and appears in the error if the row id is missing
    // from the layout.
    linContactPostView = Utils.findRequiredView(source, R.id.lin_contact_post, "method 'onViewClicked'");
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a double
    // tap opens the sheet once.
    linContactPostView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddContactActivity target = this.target;
    // A second unbind throws, because target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.llTopbar = null;
    target.etUserName = null;
    target.etContactInformation = null;
    target.tvContactPost = null;

    // Detaching the listener drops its reference to the activity along with the view reference
    // below.
    linContactPostView.setOnClickListener(null);
    linContactPostView = null;
  }
}
