/*
 * Attaches the doctor-list screen's views to a HospitalDoctorActivity. It binds the RecyclerView
 * and an array of three tab views, and it sends clicks on the navigation buttons to onViewClicked
 * and clicks on the tabs to onTVClicked. Each clickable view is kept here so that unbind can
 * detach its listener; unbind then clears the activity fields and can run only once.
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

public class HospitalDoctorActivity_ViewBinding implements Unbinder {
  private HospitalDoctorActivity target;

  private View navBackView;

  private View funBtnView;

  private View tvApprovedView;

  private View tvApprovingView;

  private View tvApprovebackView;

  @UiThread
  public HospitalDoctorActivity_ViewBinding(final HospitalDoctorActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming 'rc' if the layout has no view with that id.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The three tabs need a TextView argument. castParam converts the clicked view, and it fails
    // with a message naming onTVClicked if the view is a different type.
    view = Utils.findRequiredView(source, R.id.tv_approved, "method 'onTVClicked'");
    tvApprovedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTVClicked(Utils.castParam(p0, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approving, "method 'onTVClicked'");
    tvApprovingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTVClicked(Utils.castParam(p0, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_approveback, "method 'onTVClicked'");
    tvApprovebackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTVClicked(Utils.castParam(p0, "doClick", 0, "onTVClicked", 0, TextView.class));
      }
    });
    // The array order is approved, approving, returned. onTVClicked loops over all three to clear
    // the selection, so each tab must appear here. These are the same view instances that got the
    // click listeners above.
    target.tvs = Utils.arrayOf(new TextView[]{
        Utils.findRequiredViewAsType(source, R.id.tv_approved, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_approving, "field 'tvs'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.tv_approveback, "field 'tvs'", TextView.class)});
  }

  @Override
  @CallSuper
  public void unbind() {
    HospitalDoctorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;
    target.tvs = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    tvApprovedView.setOnClickListener(null);
    tvApprovedView = null;
    tvApprovingView.setOnClickListener(null);
    tvApprovingView = null;
    tvApprovebackView.setOnClickListener(null);
    tvApprovebackView = null;
  }
}
