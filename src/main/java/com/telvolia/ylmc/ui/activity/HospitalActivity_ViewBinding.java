/*
 * Connects a HospitalActivity to the views of its inflated layout. The constructor looks each view
 * up in the source view, stores the condition field and the list into the activity's fields, and
 * attaches debounced click listeners. Four of the views forward their clicks to onViewClicked and
 * three to onTVClicked. unbind reverses all of this once, clearing the activity's fields and every
 * listener.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class HospitalActivity_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind; unbind sets it to null, which is how a second unbind is
   * detected.
   */
  private HospitalActivity target;

  /**
   * Each clickable view is kept in its own field so unbind can detach its listener without looking
   * the view up again.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewSubFunBtn;

  private View viewTvCheck;

  private View viewTvApproved;

  private View viewTvApproving;

  private View viewTvApproveback;

  @UiThread
  public HospitalActivity_ViewBinding(final HospitalActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view is not of the
    // requested class, so a layout change fails at bind time rather than on first use.
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    // DebouncingOnClickListener drops a click that arrives before clicks are re-enabled after the
    // previous one, so a double tap reaches onViewClicked only once.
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
    // castParam casts the clicked View to TextView before calling onTVClicked, which takes a
    // TextView parameter.
    view = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
    viewTvApproved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approving, "method 'onTVClicked'");
    viewTvApproving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approveback, "method 'onTVClicked'");
    viewTvApproveback = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTVClicked(Utils.castParam(v, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    // The three status views are bound twice, as click sources above and as this array, in the
    // order approved, approving, approveback; code that indexes tvs depends on that order.
    target.tvs = Utils.arrayOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalActivity target = this.target;
    // Calling unbind a second time fails here instead of dereferencing listener fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are released, so the activity is no longer referenced
    // even if a later step throws.
    this.target = null;

    target.etCondition = null;
    target.rc = null;
    target.tvs = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewSubFunBtn.setOnClickListener(null);
    viewSubFunBtn = null;
    viewTvCheck.setOnClickListener(null);
    viewTvCheck = null;
    viewTvApproved.setOnClickListener(null);
    viewTvApproved = null;
    viewTvApproving.setOnClickListener(null);
    viewTvApproving = null;
    viewTvApproveback.setOnClickListener(null);
    viewTvApproveback = null;
  }
}
