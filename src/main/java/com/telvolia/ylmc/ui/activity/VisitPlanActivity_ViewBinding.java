/*
 * Connects VisitPlanActivity to its layout: the two date labels and both lists are stored in the
 * activity's fields, and clicks on the date labels and the back, home, add and check buttons are
 * all routed to onViewClicked, which branches on view id. Each clickable view is also kept in a
 * field of this class so unbind can detach its listener after nulling the activity's fields.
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

public class VisitPlanActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind; unbind uses it to detect a repeated call.
   */
  private VisitPlanActivity target;

  private View viewTvBeginDate;

  private View viewTvEndDate;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewSubFunBtn;

  private View viewTvCheck;

  @UiThread
  public VisitPlanActivity_ViewBinding(final VisitPlanActivity target, View source) {
    this.target = target;

    View view;
    // Each date label is both a field and a click target, so one lookup serves both and the view
    // is cast to TextView, failing with the quoted field name if it is not one.
    view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
    target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
    viewTvBeginDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onViewClicked'");
    target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
    viewTvEndDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The two lists are bound as fields only and get no click handling.
    target.rcDetail = Utils.findRequiredViewAsType(source, R.id.rcDetail, "field 'rcDetail'", RecyclerView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // Views named only for the method are kept here but not stored in the activity.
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
    view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
    viewSubFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
    viewTvCheck = view;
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
    VisitPlanActivity target = this.target;
    // Clearing target before anything else makes any later unbind throw instead of touching
    // released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBeginDate = null;
    target.tvEndDate = null;
    target.rcDetail = null;
    target.rc = null;

    // Listeners are removed so the retained views no longer reference the activity through the
    // captured target.
    viewTvBeginDate.setOnClickListener(null);
    viewTvBeginDate = null;
    viewTvEndDate.setOnClickListener(null);
    viewTvEndDate = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewSubFunBtn.setOnClickListener(null);
    viewSubFunBtn = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
  }
}
