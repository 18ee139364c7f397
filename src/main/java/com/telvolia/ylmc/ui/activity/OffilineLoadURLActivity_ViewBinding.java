package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class OffilineLoadURLActivity_ViewBinding implements Unbinder {
  private OffilineLoadURLActivity target;

  private View viewFunBtn;

  private View viewNavBack;

  @UiThread
  public OffilineLoadURLActivity_ViewBinding(final OffilineLoadURLActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    target.ll_nav = Utils.findRequiredView(source, R.id.ll_nav, "field 'll_nav'");
    target.bottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar'");
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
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
    OffilineLoadURLActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.funBtn = null;
    target.llMain = null;
    target.ll_nav = null;
    target.bottomBar = null;

    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
