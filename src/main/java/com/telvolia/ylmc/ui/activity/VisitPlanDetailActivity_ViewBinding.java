/*
 * Wires VisitPlanDetailActivity's annotated fields to the views in its layout and routes their
 * clicks to onViewClicked. The constructor finds each required view by id, casts it to the field's
 * type and assigns it, and for clickable views also keeps a reference and installs a debouncing
 * listener. unbind reverses both steps: it nulls the activity's view fields and removes every
 * listener it installed. It may run only once, since target is cleared and checked.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlanDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind and used as the guard against a second call.
   */
  private VisitPlanDetailActivity target;

  /**
   * Clickable views are kept so unbind can remove their listeners after the activity's fields are
   * cleared.
   */
  private View viewBtnOK;

  private View viewVisiteDate;

  private View viewWorkingType;

  private View viewWorkingClassify;

  private View viewHospital;

  private View viewDCName;

  private View viewStaff;

  private View viewNavBack;

  private View viewFunBtn;

  @UiThread
  public VisitPlanDetailActivity_ViewBinding(final VisitPlanDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
    viewBtnOK = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one was handled, so
    // a double tap cannot open two dialogs or send two saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_visiteDate, "field 'tvVisiteDate' and method 'onViewClicked'");
    target.tvVisiteDate = Utils.castView(view, R.id.tv_visiteDate, "field 'tvVisiteDate'", TextView.class);
    viewVisiteDate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_WorkingType, "field 'tvWorkingType' and method 'onViewClicked'");
    target.tvWorkingType = Utils.castView(view, R.id.tv_WorkingType, "field 'tvWorkingType'", TextView.class);
    viewWorkingType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_WorkingClassify, "field 'tvWorkingClassify' and method 'onViewClicked'");
    target.tvWorkingClassify = Utils.castView(view, R.id.tv_WorkingClassify, "field 'tvWorkingClassify'", TextView.class);
    viewWorkingClassify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hospital, "field 'tvhospital' and method 'onViewClicked'");
    target.tvhospital = Utils.castView(view, R.id.tv_hospital, "field 'tvhospital'", TextView.class);
    viewHospital = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_DCName, "field 'tvDCName' and method 'onViewClicked'");
    target.tvDCName = Utils.castView(view, R.id.tv_DCName, "field 'tvDCName'", TextView.class);
    viewDCName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These views take no clicks, so they are only found and cast, with no listener or kept
    // reference.
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.tvDCLevel = Utils.findRequiredViewAsType(source, R.id.tv_DCLevel, "field 'tvDCLevel'", TextView.class);
    target.tvDCCode = Utils.findRequiredViewAsType(source, R.id.tv_DCCode, "field 'tvDCCode'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_staff, "field 'tvStaff' and method 'onViewClicked'");
    target.tvStaff = Utils.castView(view, R.id.tv_staff, "field 'tvStaff'", TextView.class);
    viewStaff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Back and home have a click handler but no field in the activity, so only the listener is
    // set.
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
  }

  @Override
  @CallSuper
  public void unbind() {
    VisitPlanDetailActivity target = this.target;
    // A second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnOK = null;
    target.tvVisiteDate = null;
    target.tvWorkingType = null;
    target.tvWorkingClassify = null;
    target.tvhospital = null;
    target.tvDCName = null;
    target.tvSection = null;
    target.etRemark = null;
    target.tvDCLevel = null;
    target.tvDCCode = null;
    target.tvStaff = null;

    // Removing the listeners stops the views from keeping a reference to the activity after
    // unbinding.
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
    viewVisiteDate.setOnClickListener(null);
    viewVisiteDate = null;
    viewWorkingType.setOnClickListener(null);
    viewWorkingType = null;
    viewWorkingClassify.setOnClickListener(null);
    viewWorkingClassify = null;
    viewHospital.setOnClickListener(null);
    viewHospital = null;
    viewDCName.setOnClickListener(null);
    viewDCName = null;
    viewStaff.setOnClickListener(null);
    viewStaff = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
  }
}
