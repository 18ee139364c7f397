/*
 * Binds the unplanned-visit screen to its activity. The constructor fills etCondition and rc and
 * points the back, function and check buttons at onViewClicked through debounced listeners. unbind
 * nulls both fields, removes the three listeners and drops the target, and it may run only once.
 * The view fields are kept solely so those listeners can be removed later.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlanExternalActivity_ViewBinding implements Unbinder {
  private VisitPlanExternalActivity target;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewCheck;

  @UiThread
  public VisitPlanExternalActivity_ViewBinding(final VisitPlanExternalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an error naming the field if the id is absent or the view
    // has the wrong type, so the layout must contain both views.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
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
    // The tv_check listener is what starts a search with the typed condition in the activity.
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
    VisitPlanExternalActivity target = this.target;
    // A null target marks an unbind that already ran; a repeat call throws rather than touching
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.rc = null;

    // Detaching listeners releases the anonymous listeners, each of which captures the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewCheck.setOnClickListener(null);
    viewCheck = null;
  }
}
