/*
 * Connects CM_SaleVolumeActivity to its layout. The constructor finds the required views in source
 * and stores the two buttons and the sales list on the target. It sends clicks on funBtn,
 * bt_loadmore and navBack to the target's single onClick, which tells them apart by view id. The
 * three clicked views are also kept here so unbind can remove their listeners. unbind may run only
 * once, because it clears target and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_SaleVolumeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses null to mean the binding was already released.
   */
  private CM_SaleVolumeActivity target;

  private View funBtnView;

  private View loadMoreView;

  private View navBackView;

  @UiThread
  public CM_SaleVolumeActivity_ViewBinding(final CM_SaleVolumeActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing from source the lookup fails, and this string names the field and
    // method in that error message.
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    // The debouncing listener drops rapid repeat clicks before it hands the view to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_loadmore, "field 'bt_loadmore' and method 'onClick'");
    target.bt_loadmore = Utils.castView(view, R.id.bt_loadmore, "field 'bt_loadmore'", Button.class);
    loadMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.salesList = Utils.findRequiredViewAsType(source, R.id.sales_list, "field 'salesList'", ListView.class);
    // navBack is bound only for its click, so no field on the target receives it.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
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
    CM_SaleVolumeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.funBtn = null;
    target.bt_loadmore = null;
    target.salesList = null;

    // Each listener refers to the activity, so it is detached before the view reference is
    // dropped.
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    loadMoreView.setOnClickListener(null);
    loadMoreView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
