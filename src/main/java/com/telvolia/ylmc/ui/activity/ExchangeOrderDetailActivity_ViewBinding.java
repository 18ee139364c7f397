/*
 * Connects ExchangeOrderDetailActivity to its layout. No view is stored on the activity; the
 * constructor only routes clicks on the back, cancel, modify-address, pay and bottom-cancel views
 * through debouncing listeners to the activity's onClick. The five views are kept so that unbind
 * can remove their listeners.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeOrderDetailActivity_ViewBinding implements Unbinder {
  private ExchangeOrderDetailActivity target;

  /**
   * One reference is kept per clickable view, used only by unbind.
   */
  private View navBackView;

  private View cancleOrderBtnView;

  private View modifyAddrBtnView;

  private View tvPayView;

  private View tvCancleView;

  @UiThread
  public ExchangeOrderDetailActivity_ViewBinding(final ExchangeOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // This text appears in the exception thrown when the layout lacks the view, naming the method
    // that needs it.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancleOrderBtn, "method 'onClick'");
    cancleOrderBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.modifyAddrBtn, "method 'onClick'");
    modifyAddrBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_pay and tv_cancle are required too, so the layout must contain them even when ll_bottom
    // stays hidden.
    view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
    tvPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_cancle, "method 'onClick'");
    tvCancleView = view;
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
    // Clearing target first makes a repeated unbind throw instead of touching the nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    cancleOrderBtnView.setOnClickListener(null);
    cancleOrderBtnView = null;
    modifyAddrBtnView.setOnClickListener(null);
    modifyAddrBtnView = null;
    tvPayView.setOnClickListener(null);
    tvPayView = null;
    tvCancleView.setOnClickListener(null);
    tvCancleView = null;
  }
}
