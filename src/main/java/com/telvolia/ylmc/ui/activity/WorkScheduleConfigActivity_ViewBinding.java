/*
 * Binds WorkScheduleConfigActivity's back view to onViewClicked with a debouncing click listener
 * and removes the listener in unbind, which throws if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class WorkScheduleConfigActivity_ViewBinding implements Unbinder {
  private WorkScheduleConfigActivity target;

  /**
   * Held only so unbind can remove its click listener.
   */
  private View viewNavBack;

  @UiThread
  public WorkScheduleConfigActivity_ViewBinding(final WorkScheduleConfigActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleConfigActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
