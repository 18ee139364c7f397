/*
 * Attaches the hospital detail screen's views to the fields of a HospitalDetailActivity and sends
 * clicks on nine views to its single onViewClicked handler. The constructor looks up every view in
 * the given source view on the UI thread. It stores each view that gets a click listener in a
 * field of its own, so that unbind can later detach that listener. unbind then clears the
 * activity's fields and removes those listeners, and it may be called only once per binding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

/**
 * Keeps the link between the activity and its views for as long as the binding lives; the
 * activity's fields are filled only while the binding is active.
 */
public class HospitalDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by the first unbind call; a null value here is how a second
   * unbind is detected and rejected.
   */
  private HospitalDetailActivity target;

  /**
   * Each of these view fields keeps a view that has a click listener, because each listener holds
   * a reference to the activity. Three of them (navBack, funBtn, subFunBtn) have no matching field
   * on the activity, so this class is the only place that holds them.
   */
  private View tvHPLevelView;

  private View tvHPClassifyView;

  private View tvCRetailerView;

  private View tvAFView;

  private View funBtnView;

  private View navBackView;

  private View btnOKView;

  private View tvloacationView;

  private View subFunBtnView;

  @UiThread
  public HospitalDetailActivity_ViewBinding(final HospitalDetailActivity target, View source) {
    this.target = target;

    View view;
    target.etFullName = Utils.findRequiredViewAsType(source, R.id.et_FullName, "field 'etFullName'", EditText.class);
    // The view is looked up once and used for two jobs: it is cast to TextView for the activity
    // field and kept untyped for the listener. castView fails if the layout gives this id to a
    // different widget type.
    view = Utils.findRequiredView(source, R.id.tv_HPLevel, "field 'tvHPLevel' and method 'onViewClicked'");
    target.tvHPLevel = Utils.castView(view, R.id.tv_HPLevel, "field 'tvHPLevel'", TextView.class);
    tvHPLevelView = view;
    // Each listener forwards the tapped view, so onViewClicked must branch on the view's id. The
    // debouncing base class filters out rapid repeat taps before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_HPClassify, "field 'tvHPClassify' and method 'onViewClicked'");
    target.tvHPClassify = Utils.castView(view, R.id.tv_HPClassify, "field 'tvHPClassify'", TextView.class);
    tvHPClassifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CRetailer, "field 'tvCRetailer' and method 'onViewClicked'");
    target.tvCRetailer = Utils.castView(view, R.id.tv_CRetailer, "field 'tvCRetailer'", TextView.class);
    tvCRetailerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_AF, "field 'tvAF' and method 'onViewClicked'");
    target.tvAF = Utils.castView(view, R.id.tv_AF, "field 'tvAF'", TextView.class);
    tvAFView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These inputs and the two RecyclerViews further down only get fields and no listeners, so
    // unbind just sets them to null.
    target.etPDNumbers = Utils.findRequiredViewAsType(source, R.id.et_PDNumbers, "field 'etPDNumbers'", EditText.class);
    target.etPNNumbers = Utils.findRequiredViewAsType(source, R.id.et_PNNumbers, "field 'etPNNumbers'", EditText.class);
    target.etPBNumbers = Utils.findRequiredViewAsType(source, R.id.et_PBNumbers, "field 'etPBNumbers'", EditText.class);
    target.etPORate = Utils.findRequiredViewAsType(source, R.id.et_PORate, "field 'etPORate'", EditText.class);
    target.etODNumbers = Utils.findRequiredViewAsType(source, R.id.et_ODNumbers, "field 'etODNumbers'", EditText.class);
    target.etONNumbers = Utils.findRequiredViewAsType(source, R.id.et_ONNumbers, "field 'etONNumbers'", EditText.class);
    target.etOBNumbers = Utils.findRequiredViewAsType(source, R.id.et_OBNumbers, "field 'etOBNumbers'", EditText.class);
    target.etOMBNumbers = Utils.findRequiredViewAsType(source, R.id.et_OMBNumbers, "field 'etOMBNumbers'", EditText.class);
    target.etOMBNumbers2 = Utils.findRequiredViewAsType(source, R.id.et_OMBNumbers2, "field 'etOMBNumbers2'", EditText.class);
    target.etGMPHCNumbers = Utils.findRequiredViewAsType(source, R.id.et_GMPHCNumbers, "field 'etGMPHCNumbers'", EditText.class);
    target.etNPMNBLHPNumbers = Utils.findRequiredViewAsType(source, R.id.et_NPMNBLHPNumbers, "field 'etNPMNBLHPNumbers'", EditText.class);
    // btn_OK uses the same pattern as the text views: a typed field for the activity, and a kept
    // view for detaching its listener.
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_loacation, "field 'tvloacation' and method 'onViewClicked'");
    target.tvloacation = Utils.castView(view, R.id.tv_loacation, "field 'tvloacation'", TextView.class);
    tvloacationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rcCOffice = Utils.findRequiredViewAsType(source, R.id.rcCOffice, "field 'rcCOffice'", RecyclerView.class);
    target.rcCItem = Utils.findRequiredViewAsType(source, R.id.rcCItem, "field 'rcCItem'", RecyclerView.class);
    // Views bound only for clicks: there is no cast and no activity field, just the listener and
    // the reference kept for unbind.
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
    view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
    subFunBtnView = view;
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
    HospitalDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so if anything below fails, the binding
    // still counts as cleared.
    this.target = null;

    target.etFullName = null;
    target.tvHPLevel = null;
    target.tvHPClassify = null;
    target.tvCRetailer = null;
    target.tvAF = null;
    target.etPDNumbers = null;
    target.etPNNumbers = null;
    target.etPBNumbers = null;
    target.etPORate = null;
    target.etODNumbers = null;
    target.etONNumbers = null;
    target.etOBNumbers = null;
    target.etOMBNumbers = null;
    target.etOMBNumbers2 = null;
    target.etGMPHCNumbers = null;
    target.etNPMNBLHPNumbers = null;
    target.btnOK = null;
    target.etAddress = null;
    target.tvloacation = null;
    target.rcCOffice = null;
    target.rcCItem = null;

    // The anonymous listeners hold the activity through the final constructor parameter. Setting
    // them to null removes that reference from views that may outlive the activity.
    tvHPLevelView.setOnClickListener(null);
    tvHPLevelView = null;
    tvHPClassifyView.setOnClickListener(null);
    tvHPClassifyView = null;
    tvCRetailerView.setOnClickListener(null);
    tvCRetailerView = null;
    tvAFView.setOnClickListener(null);
    tvAFView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
    tvloacationView.setOnClickListener(null);
    tvloacationView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    subFunBtnView.setOnClickListener(null);
    subFunBtnView = null;
  }
}
