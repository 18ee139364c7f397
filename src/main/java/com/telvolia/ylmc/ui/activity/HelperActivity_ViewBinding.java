/*
 * Binds only the navBack view of a HelperActivity and sends its debounced clicks to the activity's
 * onClick. unbind removes that listener and throws if called a second time.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telvolia.ylmc.R;

public class HelperActivity_ViewBinding implements Unbinder {
  private HelperActivity target;

  private View navBackView;

  @UiThread
  public HelperActivity_ViewBinding(HelperActivity target, View source) {
    this.target = target;

    View view;
    view = butterknife.internal.Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // No activity fields are bound, so unbind only clears target and the single listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
