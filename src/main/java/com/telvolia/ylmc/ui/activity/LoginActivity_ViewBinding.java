/*
 * Connects LoginActivity to its layout. The constructor looks up each required view in the given
 * root, stores the five input views in the activity's fields, and routes the four buttons to
 * LoginActivity.onClick. unbind reverses this by nulling those fields and removing the listeners.
 * It may be called only once: a second call throws IllegalStateException because target is already
 * cleared.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.CheckBox;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private LoginActivity target;

  /**
   * The button views are kept only so unbind can detach their listeners.
   */
  private View viewForgetPassword;

  private View viewLogin;

  private View viewRegister;

  private View viewOffLine;

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails when a view is absent or of another type, so the layout must
    // contain every listed id.
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", TextInputEditText.class);
    target.tlUserName = Utils.findRequiredViewAsType(source, R.id.tl_UserName, "field 'tlUserName'", TextInputLayout.class);
    target.etPassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'etPassWord'", TextInputEditText.class);
    target.tlPassWord = Utils.findRequiredViewAsType(source, R.id.tl_PassWord, "field 'tlPassWord'", TextInputLayout.class);
    target.cb_keepPwd = Utils.findRequiredViewAsType(source, R.id.cb_keepPwd, "field 'cb_keepPwd'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.bt_ForgetPassword, "method 'onClick'");
    viewForgetPassword = view;
    // DebouncingOnClickListener drops rapid repeat clicks; all four buttons share target.onClick,
    // which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_login, "method 'onClick'");
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_register, "method 'onClick'");
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_OffLine, "method 'onClick'");
    viewOffLine = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.tlUserName = null;
    target.etPassWord = null;
    target.tlPassWord = null;
    target.cb_keepPwd = null;

    viewForgetPassword.setOnClickListener(null);
    viewForgetPassword = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewOffLine.setOnClickListener(null);
    viewOffLine = null;
  }
}
