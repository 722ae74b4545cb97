/*
 * Binds PatrolChoiceFrag's three filter headers, the choice container and the choice list into its
 * fields. Clicks on the headers go to showAllTask, showAllStatus and showPatrolPerson. Unlike the
 * activity bindings, it has only a constructor that takes the view to search, with no decor-view
 * shortcut. unbind clears the fields and the listeners, and throws when called again.
 */
package com.belsabex.safetyfirecontrolsystemandroid.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belsabex.safetyfirecontrolsystemandroid.R;

public class PatrolChoiceFrag_ViewBinding implements Unbinder {
  private PatrolChoiceFrag target;

  private View allTaskView;

  private View allStatusView;

  private View patrolPersonView;

  @UiThread
  public PatrolChoiceFrag_ViewBinding(final PatrolChoiceFrag target, View source) {
    this.target = target;

    View view;
    // Each header is found once, cast for its TextView field and kept for unbind. A missing id or
    // a wrong type throws, naming the field.
    view = Utils.findRequiredView(source, R.id.patrol_all_task, "field 'mAllTask' and method 'showAllTask'");
    target.mAllTask = Utils.castView(view, R.id.patrol_all_task, "field 'mAllTask'", TextView.class);
    allTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllTask(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_all_status, "field 'mAllStatus' and method 'showAllStatus'");
    target.mAllStatus = Utils.castView(view, R.id.patrol_all_status, "field 'mAllStatus'", TextView.class);
    allStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showAllStatus(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.patrol_person, "field 'mPatrolPerson' and method 'showPatrolPerson'");
    target.mPatrolPerson = Utils.castView(view, R.id.patrol_person, "field 'mPatrolPerson'", TextView.class);
    patrolPersonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPatrolPerson(p0);
      }
    });
    // The container and the list are plain fields with no click handling, so no view is kept for
    // them.
    target.mChoiceContent = Utils.findRequiredViewAsType(source, R.id.patrol_choice_content, "field 'mChoiceContent'", RelativeLayout.class);
    target.mChoiceList = Utils.findRequiredViewAsType(source, R.id.patrol_choice, "field 'mChoiceList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatrolChoiceFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAllTask = null;
    target.mAllStatus = null;
    target.mPatrolPerson = null;
    target.mChoiceContent = null;
    target.mChoiceList = null;

    // Removing the listeners drops their reference to target, so the views no longer keep it
    // reachable.
    allTaskView.setOnClickListener(null);
    allTaskView = null;
    allStatusView.setOnClickListener(null);
    allStatusView = null;
    patrolPersonView.setOnClickListener(null);
    patrolPersonView = null;
  }
}
