/*
 * Connects CM_IntegralMallActivity's four view fields to the views with matching IDs under a
 * source view, and clears them again on unbind.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_IntegralMallActivity_ViewBinding implements Unbinder {
  private CM_IntegralMallActivity target;

  @UiThread
  public CM_IntegralMallActivity_ViewBinding(CM_IntegralMallActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when a view is missing or of another type, naming the field in
    // its message.
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.shopCardBtn = Utils.findRequiredViewAsType(source, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_IntegralMallActivity target = this.target;
    // A second unbind call fails here because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.shopCardBtn = null;
    target.lvList = null;
  }
}
