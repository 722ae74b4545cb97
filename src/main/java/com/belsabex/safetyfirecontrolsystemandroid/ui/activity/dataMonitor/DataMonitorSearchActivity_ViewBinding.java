/*
 * Binds the search screen's views into the activity's fields and connects two views to its click
 * handlers through debouncing listeners. Both clickable views are kept in this object so unbind
 * can detach their listeners. The clear button is looked up only to receive clicks and is never
 * stored on the activity.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.activity.dataMonitor;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;
import com.belsabex.safetyfirecontrolsystemandroid.widget.MyEditText;
import com.qmuiteam.qmui.alpha.QMUIAlphaTextView;

public class DataMonitorSearchActivity_ViewBinding implements Unbinder {
  private DataMonitorSearchActivity target;

  private View tvOperationView;

  private View tvClearView;

  @UiThread
  public DataMonitorSearchActivity_ViewBinding(DataMonitorSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DataMonitorSearchActivity_ViewBinding(final DataMonitorSearchActivity target,
      View source) {
    this.target = target;

    View view;
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", MyEditText.class);
    // The view is found first and cast afterwards, so the same instance serves both as the field
    // and as the click source kept for unbind.
    view = Utils.findRequiredView(source, R.id.tv_operation, "field 'tvOperation' and method 'onViewClicked'");
    target.tvOperation = Utils.castView(view, R.id.tv_operation, "field 'tvOperation'", QMUIAlphaTextView.class);
    tvOperationView = view;
    // The debouncing listener ignores repeated clicks that arrive in quick succession, so a double
    // tap does not save and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'llTop'", LinearLayout.class);
    target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
    // No field receives this view; it is located only so its clicks reach onClearClicked.
    view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onClearClicked'");
    tvClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DataMonitorSearchActivity target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvOperation = null;
    target.llTop = null;
    target.searchList = null;

    // Removing the listeners stops the views from holding callbacks that reference the activity
    // after unbinding.
    tvOperationView.setOnClickListener(null);
    tvOperationView = null;
    tvClearView.setOnClickListener(null);
    tvClearView = null;
  }
}
