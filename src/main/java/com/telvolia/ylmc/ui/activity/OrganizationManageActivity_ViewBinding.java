package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class OrganizationManageActivity_ViewBinding implements Unbinder {
  private OrganizationManageActivity target;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewOrgOrg;

  private View viewOrgDc;

  private View viewOrgOrgSubmit;

  private View viewOrgDcSubmit;

  @UiThread
  public OrganizationManageActivity_ViewBinding(final OrganizationManageActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_Org, "method 'onViewClicked'");
    viewOrgOrg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_DC, "method 'onViewClicked'");
    viewOrgDc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_OrgSubmit, "method 'onViewClicked'");
    viewOrgOrgSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.Org_DCSubmit, "method 'onViewClicked'");
    viewOrgDcSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewOrgOrg.setOnClickListener(null);
    viewOrgOrg = null;
    viewOrgDc.setOnClickListener(null);
    viewOrgDc = null;
    viewOrgOrgSubmit.setOnClickListener(null);
    viewOrgOrgSubmit = null;
    viewOrgDcSubmit.setOnClickListener(null);
    viewOrgDcSubmit = null;
  }
}
