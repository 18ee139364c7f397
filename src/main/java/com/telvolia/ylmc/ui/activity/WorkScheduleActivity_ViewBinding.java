/*
 * Connects WorkScheduleActivity's layout to its fields and click handler. The constructor looks up
 * the subtitle, the calendar and the add button by id. It then routes clicks on the add button,
 * the back view and the settings view to onViewClicked through ButterKnife's debouncing listener,
 * which ignores rapid repeat clicks. unbind nulls the activity fields and detaches the three
 * listeners; it may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.R;

public class WorkScheduleActivity_ViewBinding implements Unbinder {
  private WorkScheduleActivity target;

  /**
   * These views are held only so unbind can remove their listeners.
   */
  private View viewBtn;

  private View viewNavBack;

  private View viewFunBtn;

  @UiThread
  public WorkScheduleActivity_ViewBinding(final WorkScheduleActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw when the id is missing or the view has the wrong type,
    // naming the field in the message.
    target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
    target.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", CustomCalendar.class);
    view = Utils.findRequiredView(source, R.id.btn, "field 'btn' and method 'onViewClicked'");
    target.btn = Utils.castView(view, R.id.btn, "field 'btn'", Button.class);
    viewBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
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
    WorkScheduleActivity target = this.target;
    // Clearing target first makes a second unbind fail at once instead of touching a finished
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.subTitle = null;
    target.cal = null;
    target.btn = null;

    viewBtn.setOnClickListener(null);
    viewBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
  }
}
