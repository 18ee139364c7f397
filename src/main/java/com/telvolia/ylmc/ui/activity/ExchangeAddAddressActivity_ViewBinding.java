/*
 * Binds ExchangeAddAddressActivity's fields and click handler to its layout. The constructor finds
 * each required view under the source root and casts it into the matching activity field. It
 * attaches debouncing listeners that forward clicks on the city, send-code, voice-code, commit,
 * back and function buttons to onClick. unbind clears the fields and listeners in one pass and
 * throws if called again.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeAddAddressActivity_ViewBinding implements Unbinder {
  private ExchangeAddAddressActivity target;

  /**
   * These references exist only so unbind can remove the listeners. navBack and funBtn have no
   * field in the activity, so this is their only reference.
   */
  private View provinceSpinerView;

  private View verifyCodeBtnView;

  private View btnGetvoicecodeView;

  private View commitExchangeBtnView;

  private View navBackView;

  private View funBtnView;

  @UiThread
  public ExchangeAddAddressActivity_ViewBinding(final ExchangeAddAddressActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing. castView throws if the
    // view is not the given type, here Button.
    view = Utils.findRequiredView(source, R.id.provinceSpiner, "field 'provinceSpiner' and method 'onClick'");
    target.provinceSpiner = Utils.castView(view, R.id.provinceSpiner, "field 'provinceSpiner'", Button.class);
    provinceSpinerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are found and cast in a single call and need no kept reference.
    target.detailAddress = Utils.findRequiredViewAsType(source, R.id.detailAddress, "field 'detailAddress'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phoneNum, "field 'phoneNum'", EditText.class);
    target.deliveryPerson = Utils.findRequiredViewAsType(source, R.id.deliveryPerson, "field 'deliveryPerson'", EditText.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", EditText.class);
    target.registerMobile = Utils.findRequiredViewAsType(source, R.id.registerMobile, "field 'registerMobile'", TextView.class);
    target.checkCodeET = Utils.findRequiredViewAsType(source, R.id.checkCodeET, "field 'checkCodeET'", EditText.class);
    // The Chronometer is bound as clickable because the activity uses it both as the countdown
    // display and as the send-code button.
    view = Utils.findRequiredView(source, R.id.verifyCodeBtn, "field 'verifyCodeBtn' and method 'onClick'");
    target.verifyCodeBtn = Utils.castView(view, R.id.verifyCodeBtn, "field 'verifyCodeBtn'", Chronometer.class);
    verifyCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_getvoicecode, "field 'btnGetvoicecode' and method 'onClick'");
    target.btnGetvoicecode = Utils.castView(view, R.id.btn_getvoicecode, "field 'btnGetvoicecode'", Button.class);
    btnGetvoicecodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.commitExchangeBtn, "field 'commitExchangeBtn' and method 'onClick'");
    target.commitExchangeBtn = Utils.castView(view, R.id.commitExchangeBtn, "field 'commitExchangeBtn'", Button.class);
    commitExchangeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The back and function buttons are bound for clicks only, so they are looked up without a
    // cast.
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
    // The target is read and nulled first, so a repeated unbind hits the check and throws.
    ExchangeAddAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's view references once unbinding is done.
    target.provinceSpiner = null;
    target.detailAddress = null;
    target.phoneNum = null;
    target.deliveryPerson = null;
    target.remark = null;
    target.registerMobile = null;
    target.checkCodeET = null;
    target.verifyCodeBtn = null;
    target.btnGetvoicecode = null;
    target.commitExchangeBtn = null;

    // Each anonymous listener captures the activity, so removing it stops the views from holding
    // the activity.
    provinceSpinerView.setOnClickListener(null);
    provinceSpinerView = null;
    verifyCodeBtnView.setOnClickListener(null);
    verifyCodeBtnView = null;
    btnGetvoicecodeView.setOnClickListener(null);
    btnGetvoicecodeView = null;
    commitExchangeBtnView.setOnClickListener(null);
    commitExchangeBtnView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
  }
}
