/*
 * Connects ExchangeOrderListActivity's order list and six buttons to the inflated layout. The
 * constructor looks up each view in source, stores the list in the activity's field, and gives
 * each button a debouncing listener that forwards the click to the activity's single onClick. The
 * buttons are also kept in this object's fields so that unbind can remove their listeners. unbind
 * may run only once; after it, neither side holds the other's views.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeOrderListActivity_ViewBinding implements Unbinder {
  private ExchangeOrderListActivity target;

  /**
   * Each view field is kept only so unbind can later remove that view's click listener.
   */
  private View viewNavBack;

  private View viewRechargeBtn;

  private View viewExchangeBtn;

  private View viewDetailBtn;

  private View viewServiceBtn;

  private View viewReturnBtn;

  @UiThread
  public ExchangeOrderListActivity_ViewBinding(final ExchangeOrderListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not a ListView,
    // so a layout mismatch fails at bind time rather than later.
    target.lv_orderList = Utils.findRequiredViewAsType(source, R.id.order_list, "field 'lv_orderList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // Each button forwards to the same onClick, which tells the buttons apart by the clicked
    // view's id; the debouncing wrapper stops a rapid double tap from running onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralRechargeBtn, "method 'onClick'");
    viewRechargeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralExchangeBtn, "method 'onClick'");
    viewExchangeBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.intefralDetailBtn, "method 'onClick'");
    viewDetailBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.reciprocalServiceBtn, "method 'onClick'");
    viewServiceBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.returnProductBtn, "method 'onClick'");
    viewReturnBtn = view;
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
    ExchangeOrderListActivity target = this.target;
    // target doubles as the bound flag: it is null only after a previous unbind, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases the activity's reference to the list view so the activity no longer holds views
    // from the bound layout.
    target.lv_orderList = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewRechargeBtn.setOnClickListener(null);
    viewRechargeBtn = null;
    viewExchangeBtn.setOnClickListener(null);
    viewExchangeBtn = null;
    viewDetailBtn.setOnClickListener(null);
    viewDetailBtn = null;
    viewServiceBtn.setOnClickListener(null);
    viewServiceBtn = null;
    viewReturnBtn.setOnClickListener(null);
    viewReturnBtn = null;
  }
}
