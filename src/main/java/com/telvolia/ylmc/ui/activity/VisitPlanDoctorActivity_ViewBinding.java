/*
 * Wires the doctor visit-plan screen's views to its activity. The constructor fills the rc list
 * field and attaches debounced click listeners to the back and function buttons, both routed to
 * onViewClicked. unbind reverses all of this. The two view fields exist only so unbind can detach
 * those listeners.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlanDoctorActivity_ViewBinding implements Unbinder {
  private VisitPlanDoctorActivity target;

  private View viewNavBack;

  private View viewFunBtn;

  @UiThread
  public VisitPlanDoctorActivity_ViewBinding(final VisitPlanDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming "field 'rc'" if the layout has no view with this id or the view
    // is not a RecyclerView.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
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
    VisitPlanDoctorActivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of working on
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;

    // Removing the listeners stops these views from holding the anonymous listeners, which
    // reference the activity through target.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
  }
}
