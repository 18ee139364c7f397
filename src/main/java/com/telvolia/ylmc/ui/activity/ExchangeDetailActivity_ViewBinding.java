/*
 * Connects ExchangeDetailActivity to its layout. The constructor finds the cart button and the
 * description WebView in the source view and assigns them to the activity. It routes clicks on the
 * cart, back and buy views through debouncing listeners to the activity's onClick. The clicked
 * views are kept so that unbind can detach their listeners and clear the activity's fields.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeDetailActivity_ViewBinding implements Unbinder {
  private ExchangeDetailActivity target;

  /**
   * These references exist only so unbind can remove the listeners later.
   */
  private View shopCardBtnView;

  private View navBackView;

  private View buyView;

  @UiThread
  public ExchangeDetailActivity_ViewBinding(final ExchangeDetailActivity target, View source) {
    this.target = target;

    View view;
    // The text describes the binding in the exception thrown when the view is absent from the
    // layout.
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    shopCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The description view needs no listener, so it is only assigned.
    target.description = Utils.findRequiredViewAsType(source, R.id.interfralexchangeDetail_description, "field 'description'",WebView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.interfralexchangeDetail_buy, "method 'onClick'");
    buyView = view;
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
    ExchangeDetailActivity target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCardBtn = null;
    target.description = null;

    shopCardBtnView.setOnClickListener(null);
    shopCardBtnView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    buyView.setOnClickListener(null);
    buyView = null;
  }
}
