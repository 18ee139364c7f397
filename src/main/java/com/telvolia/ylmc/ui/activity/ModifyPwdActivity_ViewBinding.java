/*
 * Binds ModifyPwdActivity's button, both input panels and its four EditTexts, and routes clicks on
 * funBtn and navBack to onViewClicked. funBtn is looked up once and used both as a field and as a
 * click target. unbind nulls every field and removes both listeners, and it may succeed only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ModifyPwdActivity_ViewBinding implements Unbinder {
  private ModifyPwdActivity target;

  private View viewFunBtn;

  private View viewNavBack;

  @UiThread
  public ModifyPwdActivity_ViewBinding(final ModifyPwdActivity target, View source) {
    this.target = target;

    View view;
    // The description string names both uses, and it appears in the exception message if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    // castView throws if the view found is not a Button. The activity reads funBtn's text as its
    // stage marker, so the field must be set.
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Each lookup throws if its id is missing or of the wrong type. Both llPhone and llPwd must
    // therefore exist in the layout, even though only one is visible at a time.
    target.etTel = Utils.findRequiredViewAsType(source, R.id.modify_tel, "field 'etTel'", EditText.class);
    target.llPhone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'llPhone'", LinearLayout.class);
    target.etVerifycode = Utils.findRequiredViewAsType(source, R.id.modify_verifycode, "field 'etVerifycode'", EditText.class);
    target.etPwd = Utils.findRequiredViewAsType(source, R.id.modify_pwd, "field 'etPwd'", EditText.class);
    target.etAgainPwd = Utils.findRequiredViewAsType(source, R.id.modify_again_pwd, "field 'etAgainPwd'", EditText.class);
    target.llPwd = Utils.findRequiredViewAsType(source, R.id.ll_pwd, "field 'llPwd'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPwdActivity target = this.target;
    // A repeat call throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means any activity code that reads them after unbind gets a
    // NullPointerException rather than a stale view.
    target.funBtn = null;
    target.etTel = null;
    target.llPhone = null;
    target.etVerifycode = null;
    target.etPwd = null;
    target.etAgainPwd = null;
    target.llPwd = null;

    // Clearing the listeners drops the anonymous classes that still hold a reference to the
    // activity.
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
