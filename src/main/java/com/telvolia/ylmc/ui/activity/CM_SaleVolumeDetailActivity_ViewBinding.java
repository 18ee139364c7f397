/*
 * Connects CM_SaleVolumeDetailActivity to its layout. The constructor finds each required view in
 * source and sets twelve typed fields on the target. It sends clicks on the four action buttons,
 * navBack and funBtn to the target's onClick, which tells them apart by view id. The six clicked
 * views are also kept here so unbind can remove their listeners. unbind clears all of them once; a
 * second call throws because target is already null.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_SaleVolumeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as already released.
   */
  private CM_SaleVolumeDetailActivity target;

  private View submitView;

  private View updateView;

  private View delView;

  private View restView;

  private View navBackView;

  private View funBtnView;

  @UiThread
  public CM_SaleVolumeDetailActivity_ViewBinding(final CM_SaleVolumeDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // This lookup also checks the view's class. The string names the field in the error raised
    // when the view is missing or has another type.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etPdtname = Utils.findRequiredViewAsType(source, R.id.et_pdtname, "field 'etPdtname'", EditText.class);
    target.rcl_productdetail = Utils.findRequiredViewAsType(source, R.id.rcl_productdetail, "field 'rcl_productdetail'", RecyclerView.class);
    target.tl_tab = Utils.findRequiredViewAsType(source, R.id.tl_tab, "field 'tl_tab'", TabLayout.class);
    target.tvRule = Utils.findRequiredViewAsType(source, R.id.tv_rule, "field 'tvRule'", TextView.class);
    // A view that is both a field and a click source is found once, cast for the field, and kept
    // for unbind.
    view = Utils.findRequiredView(source, R.id.bt_Submit, "field 'btSubmit' and method 'onClick'");
    target.btSubmit = Utils.castView(view, R.id.bt_Submit, "field 'btSubmit'", Button.class);
    submitView = view;
    // The debouncing listener drops rapid repeat clicks before it calls target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "field 'btUpdate' and method 'onClick'");
    target.btUpdate = Utils.castView(view, R.id.bt_update, "field 'btUpdate'", Button.class);
    updateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_del, "field 'btDel' and method 'onClick'");
    target.btDel = Utils.castView(view, R.id.bt_del, "field 'btDel'", Button.class);
    delView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_rest, "field 'btRest' and method 'onClick'");
    target.btRest = Utils.castView(view, R.id.bt_rest, "field 'btRest'", Button.class);
    restView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.rclSalesDetail = Utils.findRequiredViewAsType(source, R.id.rcl_SalesDetail, "field 'rclSalesDetail'", RecyclerView.class);
    target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
    // navBack and funBtn are bound only for clicks; the activity looks up funBtn itself with
    // findViewById.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_SaleVolumeDetailActivity target = this.target;
    // Because target is cleared just below, a second unbind fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etPdtname = null;
    target.rcl_productdetail = null;
    target.tl_tab = null;
    target.tvRule = null;
    target.btSubmit = null;
    target.btUpdate = null;
    target.btDel = null;
    target.btRest = null;
    target.ll_bottom = null;
    target.rclSalesDetail = null;
    target.vfViewFlipper = null;

    // Each listener refers to the activity, so it is detached before the view reference is
    // dropped.
    submitView.setOnClickListener(null);
    submitView = null;
    updateView.setOnClickListener(null);
    updateView = null;
    delView.setOnClickListener(null);
    delView = null;
    restView.setOnClickListener(null);
    restView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
  }
}
