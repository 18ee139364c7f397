/*
 * Binds DoctorActivity's search field, list and approval-status tabs, and routes their clicks. The
 * back, home, add and search views go to onViewClicked, while the three tabs go to onTVClicked.
 * Each tab is looked up twice: once for its click listener and once as an element of the
 * activity's tvs array. Lookups throw, naming the field or method, if an ID is missing. unbind
 * clears the activity's fields and every listener, and refuses a second call.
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

public class DoctorActivity_ViewBinding implements Unbinder {
  private DoctorActivity target;

  /**
   * Each clicked view is kept so unbind can remove its listener. Apart from the tabs (through
   * tvs), only the search field and the list are stored on the activity.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewSubFunBtn;

  private View viewTvCheck;

  private View viewTvApproved;

  private View viewTvApproving;

  private View viewTvApproveback;

  @UiThread
  public DoctorActivity_ViewBinding(final DoctorActivity target, View source) {
    this.target = target;

    View view;
    target.etCondition = Utils.findRequiredViewAsType(source, R.id.et_condition, "field 'etCondition'", EditText.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    // navBack, funBtn, subFunBtn and tv_check have no fields on the activity and are reached only
    // through these listeners.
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
    view = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
    viewTvApproved = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam checks that the clicked View is a TextView before handing it to onTVClicked,
        // and throws with the method name and parameter position otherwise.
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
    // The array order (approved, approving, approve-back) matches the status codes 1, 2 and 9, and
    // makes tvs[0] the tab DoctorActivity selects first.
    target.tvs = Utils.arrayOf(new TextView[]{Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class), Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    DoctorActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCondition = null;
    target.rc = null;
    // Dropping tvs releases all three tabs at once.
    target.tvs = null;

    // Each listener is removed and its view reference nulled, so the binding holds no views or
    // activity references afterwards.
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
