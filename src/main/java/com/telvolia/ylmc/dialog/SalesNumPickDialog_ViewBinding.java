/*
 * Connects SalesNumPickDialog's fields to the views of its layout and routes the OK and close
 * buttons to its onClick. The OK view is looked up once and serves both as the btn_OK field and as
 * a click target. unbind clears every field and both listeners, and it throws on a second call.
 */
package com.telvolia.ylmc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class SalesNumPickDialog_ViewBinding implements Unbinder {
  private SalesNumPickDialog boundDialog;

  private View okView;

  private View closeView;

  @UiThread
  public SalesNumPickDialog_ViewBinding(final SalesNumPickDialog target, View source) {
    boundDialog = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.et_T = Utils.findRequiredViewAsType(source, R.id.et_T, "field 'et_T'", EditText.class);
    target.tv_T = Utils.findRequiredViewAsType(source, R.id.tv_T, "field 'tv_T'", TextView.class);
    // Field et_P takes its view from R.id.et_p; here the field name and the ID differ only in
    // case.
    target.et_P = Utils.findRequiredViewAsType(source, R.id.et_p, "field 'et_P'", EditText.class);
    target.tv_p = Utils.findRequiredViewAsType(source, R.id.tv_p, "field 'tv_p'", TextView.class);
    // The view is found without a type check so that it can take the click listener, then cast for
    // the btn_OK field.
    okView = Utils.findRequiredView(source, R.id.btn_OK, "field 'btn_OK' and method 'onClick'");
    target.btn_OK = Utils.castView(okView, R.id.btn_OK, "field 'btn_OK'", Button.class);
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    closeView = Utils.findRequiredView(source, R.id.ibtn_Close, "method 'onClick'");
    closeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesNumPickDialog target = boundDialog;
    // boundDialog is cleared on the first call, so this guard is what makes a repeated unbind
    // fail.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundDialog = null;

    target.tv_title = null;
    target.et_T = null;
    target.tv_T = null;
    target.et_P = null;
    target.tv_p = null;
    target.btn_OK = null;

    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
