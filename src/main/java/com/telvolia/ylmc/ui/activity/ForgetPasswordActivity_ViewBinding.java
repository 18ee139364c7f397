/*
 * Binds a ForgetPasswordActivity to its inflated layout. The constructor stores the input fields,
 * layouts and buttons on the activity and resolves the phoneNumber string from the source view's
 * resources. It routes clicks on five views through debouncing listeners to the activity's
 * onViewClicked, keeping those views here. unbind nulls the activity's view fields, detaches the
 * five listeners and throws if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telvolia.ylmc.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  /**
   * Each click-bound view is kept so unbind can remove its listener; navBack has no matching field
   * on the activity.
   */
  private View getVerifyView;

  private View nextView;

  private View voiceCodeView;

  private View accountView;

  private View navBackView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.etPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_Phone, "field 'etPhone'", TextInputEditText.class);
    target.tlPhone = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tl_Phone, "field 'tlPhone'", TextInputLayout.class);
    target.etVerifyCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_VerifyCode, "field 'etVerifyCode'", TextInputEditText.class);
    // The chronometer is both a field and a click target, as are bt_Next, bt_VoiceCode and
    // et_account below.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.chr_getVerify, "field 'chrGetVerify' and method 'onViewClicked'");
    target.chrGetVerify = butterknife.internal.Utils.castView(view, R.id.chr_getVerify, "field 'chrGetVerify'", Chronometer.class);
    getVerifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tlVerifyCode = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tl_VerifyCode, "field 'tlVerifyCode'", TextInputLayout.class);
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_Next, "field 'btNext' and method 'onViewClicked'");
    target.btNext = butterknife.internal.Utils.castView(view, R.id.bt_Next, "field 'btNext'", Button.class);
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_VoiceCode, "field 'btVoiceCode' and method 'onViewClicked'");
    target.btVoiceCode = butterknife.internal.Utils.castView(view, R.id.bt_VoiceCode, "field 'btVoiceCode'", TextView.class);
    voiceCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.etPassWord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", TextInputEditText.class);
    target.tlPassWord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
    target.etReptPassWord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_ReptPassWord, "field 'etReptPassWord'", TextInputEditText.class);
    target.tlReptPassWord = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tl_ReptPassWord, "field 'tlReptPassWord'", TextInputLayout.class);
    // The account field is bound for clicks because its keyboard input is turned off and a tap
    // opens the account-type selector.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.et_account, "field 'etAccount' and method 'onViewClicked'");
    target.etAccount = butterknife.internal.Utils.castView(view, R.id.et_account, "field 'etAccount'", TextInputEditText.class);
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The string is read through the source view's context when binding happens; the activity
    // compares the phone layout's hint against it.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.phoneNumber = res.getString(R.string.phoneNumber);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the phoneNumber string stays on the activity.
    target.etPhone = null;
    target.tlPhone = null;
    target.etVerifyCode = null;
    target.chrGetVerify = null;
    target.tlVerifyCode = null;
    target.btNext = null;
    target.btVoiceCode = null;
    target.etPassWord = null;
    target.tlPassWord = null;
    target.etReptPassWord = null;
    target.tlReptPassWord = null;
    target.etAccount = null;

    // Listeners are removed before the references are dropped, because each listener captures the
    // activity.
    getVerifyView.setOnClickListener(null);
    getVerifyView = null;
    nextView.setOnClickListener(null);
    nextView = null;
    voiceCodeView.setOnClickListener(null);
    voiceCodeView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
