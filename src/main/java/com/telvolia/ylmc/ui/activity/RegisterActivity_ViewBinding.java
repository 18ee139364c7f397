/*
 * Connects RegisterActivity to its layout. The constructor looks up each required view in source,
 * stores typed references in the activity's fields, and sends clicks from five views to the
 * activity's single onClick handler. The clickable views are also kept in this object's own fields
 * so that unbind can later detach their listeners. The constructor must run before unbind, and
 * unbind works only once: clearing clears both the activity's fields and the listeners, and a
 * second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind, which also tests it to know whether the bindings were already cleared.
   */
  private RegisterActivity target;

  /**
   * Held only so unbind can remove this view's listener; the same holds for the other view fields
   * below.
   */
  private View viewGetVerify;

  private View viewVoiceCode;

  private View viewVerify;

  private View viewNavBack;

  private View viewRegister;

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView fails with an error that quotes this
    // description, so a layout that drops the view fails at bind time rather than leaving a null
    // field.
    view = Utils.findRequiredView(source, R.id.chr_getVerify, "field 'chr_getVerify' and method 'onClick'");
    // castView checks that the found view really is a Chronometer, so binding this id to a
    // different widget type fails here.
    target.chr_getVerify = Utils.castView(view, R.id.chr_getVerify, "field 'chr_getVerify'", Chronometer.class);
    viewGetVerify = view;
    // Every listener forwards to the same target.onClick, so the activity has to tell the views
    // apart by id; the debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_VoiceCode, "field 'bt_VoiceCode' and method 'onClick'");
    target.bt_VoiceCode = Utils.castView(view, R.id.bt_VoiceCode, "field 'bt_VoiceCode'", TextView.class);
    viewVoiceCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", TextInputEditText.class);
    target.tlUserName = Utils.findRequiredViewAsType(source, R.id.tl_UserName, "field 'tlUserName'", TextInputLayout.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", TextInputEditText.class);
    target.tlPhone = Utils.findRequiredViewAsType(source, R.id.tl_Phone, "field 'tlPhone'", TextInputLayout.class);
    target.etVerifyCode = Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", TextInputEditText.class);
    target.tlVerifyCode = Utils.findRequiredViewAsType(source, R.id.tl_VerifyCode, "field 'tlVerifyCode'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_Verify, "field 'btVerify' and method 'onClick'");
    target.btVerify = Utils.castView(view, R.id.bt_Verify, "field 'btVerify'", Button.class);
    viewVerify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etLoginName = Utils.findRequiredViewAsType(source, R.id.et_LoginName, "field 'etLoginName'", TextInputEditText.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", TextInputEditText.class);
    target.tlPassWord = Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
    target.etReptPassWord = Utils.findRequiredViewAsType(source, R.id.et_ReptPassWord, "field 'etReptPassWord'", TextInputEditText.class);
    target.tlReptPassWord = Utils.findRequiredViewAsType(source, R.id.tl_ReptPassWord, "field 'tlReptPassWord'", TextInputLayout.class);
    target.vf_ViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vf_ViewFlipper'", ViewFlipper.class);
    // navBack and bt_Register get a listener but no field on the activity, so the stored view
    // fields are what unbind uses to reach them.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // A second unbind is rejected here, before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else, so the guard above trips on any later call even if a step
    // below fails.
    this.target = null;

    target.chr_getVerify = null;
    target.bt_VoiceCode = null;
    target.etUserName = null;
    target.tlUserName = null;
    target.etPhone = null;
    target.tlPhone = null;
    target.etVerifyCode = null;
    target.tlVerifyCode = null;
    target.btVerify = null;
    target.etLoginName = null;
    target.etPassWord = null;
    target.tlPassWord = null;
    target.etReptPassWord = null;
    target.tlReptPassWord = null;
    target.vf_ViewFlipper = null;

    // Each listener captures target, so removing them drops the views' references back to the
    // activity.
    viewGetVerify.setOnClickListener(null);
    viewGetVerify = null;
    viewVoiceCode.setOnClickListener(null);
    viewVoiceCode = null;
    viewVerify.setOnClickListener(null);
    viewVerify = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
  }
}
