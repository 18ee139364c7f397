/*
 * Looks up the activity's seven annotated views by id in the given root view and assigns them to
 * its fields, failing through Butter Knife's required-view check when one is absent or of the
 * wrong type. unbind clears every field and the target reference, so a second unbind throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderShopCarActivity_ViewBinding implements Unbinder {
  private CM_OrderShopCarActivity target;

  @UiThread
  public CM_OrderShopCarActivity_ViewBinding(CM_OrderShopCarActivity target, View source) {
    this.target = target;
    target.navBack = Utils.findRequiredViewAsType(source, R.id.navBack, "field 'navBack'", ImageButton.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.tvSum = Utils.findRequiredViewAsType(source, R.id.tv_sum, "field 'tvSum'", TextView.class);
    target.btOK = Utils.findRequiredViewAsType(source, R.id.bt_OK, "field 'btOK'", Button.class);
    target.shopCarName = Utils.findRequiredViewAsType(source, R.id.shopCar_name, "field 'shopCarName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_OrderShopCarActivity target = this.target;
    // A null target means unbind already ran, which is the case this exception reports.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding drops its reference to the activity even while
    // nulling proceeds.
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.lvList = null;
    target.tvSum = null;
    target.btOK = null;
    target.shopCarName = null;
  }
}
