/*
 * Connects ConfigureAccountActivity to its layout: it fills five fields with the title, the
 * account inputs and the transport radio group, and sends clicks on the back and OK views to
 * onViewClicked. The clickable views are kept here only so that unbind can detach their listeners.
 * unbind clears the fields and the listeners, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity.linphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ConfigureAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private ConfigureAccountActivity target;

  private View viewNavBack;

  private View viewBtnOk;

  @UiThread
  public ConfigureAccountActivity_ViewBinding(final ConfigureAccountActivity target, View source) {
    this.target = target;

    View view;
    // Each of these fields is found and cast in one call, and a missing id fails with its
    // description.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_UserName, "field 'etUserName'", EditText.class);
    target.et_PassWord = Utils.findRequiredViewAsType(source, R.id.et_PassWord, "field 'et_PassWord'", EditText.class);
    target.etDomain = Utils.findRequiredViewAsType(source, R.id.et_domain, "field 'etDomain'", EditText.class);
    target.assistantTransports = Utils.findRequiredViewAsType(source, R.id.assistant_transports, "field 'assistantTransports'", RadioGroup.class);
    // navBack has no field in the activity, so the view is kept only here, for the listener and
    // for unbind.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The OK button is also method-only; its click leads to the registration call in
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    viewBtnOk = view;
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
    ConfigureAccountActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etUserName = null;
    target.et_PassWord = null;
    target.etDomain = null;
    target.assistantTransports = null;

    // The listeners are removed so that a click after unbind can no longer reach the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewBtnOk.setOnClickListener(null);
    viewBtnOk = null;
  }
}
