/*
 * Connects ExchangeShopCartActivity's point-total text field and three buttons to the inflated
 * layout. Each button forwards its clicks through a debouncing listener to the activity's onClick,
 * and unbind detaches those listeners and clears the stored references.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeShopCartActivity_ViewBinding implements Unbinder {
  private ExchangeShopCartActivity target;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewPayoff;

  @UiThread
  public ExchangeShopCartActivity_ViewBinding(final ExchangeShopCartActivity target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks this id or the view is not a TextView.
    target.myshopcartCartallPoint = Utils.findRequiredViewAsType(source, R.id.myshopcart_cartallPoint, "field 'myshopcartCartallPoint'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.myshopcart_payoff, "method 'onClick'");
    viewPayoff = view;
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
    ExchangeShopCartActivity target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the activity's only bound field before the listeners are removed.
    target.myshopcartCartallPoint = null;

    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewPayoff.setOnClickListener(null);
    viewPayoff = null;
  }
}
