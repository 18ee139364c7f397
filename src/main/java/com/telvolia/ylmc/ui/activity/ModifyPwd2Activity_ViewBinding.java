/*
 * Binds the three password EditTexts of ModifyPwd2Activity into its fields and routes clicks on
 * navBack and funBtn to its onClick method. Construction must happen on the UI thread before the
 * activity reads those fields. unbind undoes every step, and it may succeed only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ModifyPwd2Activity_ViewBinding implements Unbinder {
  private ModifyPwd2Activity target;

  private View viewNavBack;

  private View viewFunBtn;

  @UiThread
  public ModifyPwd2Activity_ViewBinding(final ModifyPwd2Activity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout lacks this id or the view is not an EditText, so
    // the layout must hold all three fields.
    target.et_OldPassword = Utils.findRequiredViewAsType(source, R.id.et_OldPassword, "field 'et_OldPassword'", EditText.class);
    target.userPwd = Utils.findRequiredViewAsType(source, R.id.userPwd, "field 'userPwd'", EditText.class);
    target.confirmUserPwd = Utils.findRequiredViewAsType(source, R.id.confirmUserPwd, "field 'confirmUserPwd'", EditText.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // Both listeners are DebouncingOnClickListener, so a second tap arriving before the first
    // click is released is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
    viewFunBtn = view;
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
    ModifyPwd2Activity target = this.target;
    // A second call finds target already null and throws, because the first call cleared it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_OldPassword = null;
    target.userPwd = null;
    target.confirmUserPwd = null;

    // Removing the listeners drops the anonymous classes that still reference the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
  }
}
