/*
 * Connects CustomCallActivity to its layout by filling the title, name input, status image and
 * status text fields. Clicks on the back and call views go to onViewClicked. Those two views are
 * kept here only so that unbind can detach their listeners, and unbind, like the constructor, may
 * run just once.
 */
package com.telvolia.ylmc.ui.activity.linphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CustomCallActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second call to unbind can be detected.
   */
  private CustomCallActivity target;

  private View viewNavBack;

  private View viewBtnCall;

  @UiThread
  public CustomCallActivity_ViewBinding(final CustomCallActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
    // The status image and status text get fields only, with no click handling.
    target.mLed = Utils.findRequiredViewAsType(source, R.id.status_led, "field 'mLed'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.status_text, "field 'mStatus'", TextView.class);
    // navBack is method-only, with no activity field, and is kept here for unbind.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Clicks on the call button also go to onViewClicked, which must branch on the id.
    view = Utils.findRequiredView(source, R.id.btn_Call, "method 'onViewClicked'");
    viewBtnCall = view;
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
    CustomCallActivity target = this.target;
    // This throws on a second unbind, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.etName = null;
    target.mLed = null;
    target.mStatus = null;

    // Detaching the listeners means later clicks no longer call into the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewBtnCall.setOnClickListener(null);
    viewBtnCall = null;
  }
}
