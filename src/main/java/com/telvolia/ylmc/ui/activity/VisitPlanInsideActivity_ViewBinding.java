/*
 * Binds the planned-visit screen to its activity. The tv_beginDate view serves as both the
 * tvBeginDate field and a click target, and rc is filled as a field only. The navBack, funBtn and
 * tv_check views get debounced listeners that call onViewClicked. unbind clears both fields and
 * all four listeners, and it throws if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlanInsideActivity_ViewBinding implements Unbinder {
  private VisitPlanInsideActivity target;

  private View viewBeginDate;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewCheck;

  @UiThread
  public VisitPlanInsideActivity_ViewBinding(final VisitPlanInsideActivity target, View source) {
    this.target = target;

    View view;
    // One lookup feeds both the field and the listener. castView then checks that the view is a
    // TextView and fails with the field name in the message if it is not.
    view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
    viewBeginDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rc has no click binding, so no view field is kept for it.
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
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewCheck = view;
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
    VisitPlanInsideActivity target = this.target;
    // The target is cleared first, so a repeated unbind is caught here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginDate = null;
    target.rc = null;

    // Each listener captures the activity, so removing the listeners releases it from these views.
    viewBeginDate.setOnClickListener(null);
    viewBeginDate = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
