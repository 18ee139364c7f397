/*
 * Connects VisitHistoryActivity to its layout: the date label and list are stored in the
 * activity's fields, and clicks on the date label and back button both go to onViewClicked, which
 * tells them apart by view id. The clickable views are kept so unbind can remove their listeners.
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

public class VisitHistoryActivity_ViewBinding implements Unbinder {
  private VisitHistoryActivity target;

  private View viewTvDate;

  private View viewNavBack;

  @UiThread
  public VisitHistoryActivity_ViewBinding(final VisitHistoryActivity target, View source) {
    this.target = target;

    View view;
    // The lookup fails with a message naming the quoted field and method if tv_Date is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_Date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_Date, "field 'tvDate'", TextView.class);
    viewTvDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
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
    VisitHistoryActivity target = this.target;
    // A second unbind throws, because the first one nulls target before clearing anything.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDate = null;
    target.rc = null;

    viewTvDate.setOnClickListener(null);
    viewTvDate = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
