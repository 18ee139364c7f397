/*
 * Connects CM_OrderConsigneeActivity's fields to views found in a source view and routes taps on
 * the confirm button to its no-argument onViewClicked. Only the confirm button gets a listener
 * here; the back button is bound as a field only. unbind clears the fields and that listener, and
 * throws if it is called a second time.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderConsigneeActivity_ViewBinding implements Unbinder {
  private CM_OrderConsigneeActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's funBtn field is cleared.
   */
  private View funBtnView;

  @UiThread
  public CM_OrderConsigneeActivity_ViewBinding(final CM_OrderConsigneeActivity target,
                                               View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view has another type; the quoted
    // text names the field in that error.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    target.etTeleNum = Utils.findRequiredViewAsType(source, R.id.et_TeleNum, "field 'etTeleNum'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_OrderConsigneeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.etConsignee = null;
    target.etAddress = null;
    target.etTeleNum = null;

    funBtnView.setOnClickListener(null);
    funBtnView = null;
  }
}
