/*
 * Connects ExchangeDirAcivity to its layout. The constructor assigns the cart button and the
 * ll_main container to the activity. Clicks on the cart and back views go through debouncing
 * listeners to the activity's onClick. unbind clears those fields and listeners and may run only
 * once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeDirAcivity_ViewBinding implements Unbinder {
  private ExchangeDirAcivity target;

  /**
   * Kept so unbind can detach the cart button's listener.
   */
  private View shopCardBtnView;

  private View navBackView;

  @UiThread
  public ExchangeDirAcivity_ViewBinding(final ExchangeDirAcivity target, View source) {
    this.target = target;

    View view;
    // When the view is missing from the layout, this text names the binding in the thrown
    // exception.
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    shopCardBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // ll_main is bound as a field only; the activity also looks it up again when adding and
    // removing its web view.
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'",LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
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
    ExchangeDirAcivity target = this.target;
    // Clearing target first means any later unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.shopCardBtn = null;
    target.llMain = null;

    shopCardBtnView.setOnClickListener(null);
    shopCardBtnView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
