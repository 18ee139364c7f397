/*
 * Connects ExchangeProductListAcivity's seven view fields and four click targets to the inflated
 * layout. The constructor looks up each view in source, assigns the typed views to the activity's
 * fields, and gives each click target a debouncing listener that forwards to the activity's
 * onClick. The click targets are also kept here so unbind can remove their listeners, then clear
 * every field on both sides.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class ExchangeProductListAcivity_ViewBinding implements Unbinder {
  private ExchangeProductListAcivity target;

  private View viewShopCardBtn;

  private View viewLlSearch;

  private View viewNavBack;

  private View viewQueryBtn;

  @UiThread
  public ExchangeProductListAcivity_ViewBinding(final ExchangeProductListAcivity target, View source) {
    this.target = target;

    View view;
    // shopCardBtn is both a field and a click target, so it is looked up once, cast for the field,
    // and reused for the listener. ll_search below is handled the same way.
    view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onClick'");
    // castView throws if the view found is not an ImageButton, which names the field in the error.
    target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
    viewShopCardBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These views are field-only and get no listener, so they are looked up and cast in one call.
    target.etPdtname = Utils.findRequiredViewAsType(source, R.id.et_pdtname, "field 'etPdtname'", EditText.class);
    target.llSearchCondition = Utils.findRequiredViewAsType(source, R.id.ll_search_condition, "field 'llSearchCondition'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    viewLlSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.ll_header = Utils.findRequiredViewAsType(source, R.id.ll_header, "field 'll_header'", LinearLayout.class);
    target.intefralexchangelistList = Utils.findRequiredViewAsType(source, R.id.intefralexchangelist_list, "field 'intefralexchangelistList'", ListView.class);
    target.cartAnimIcon = Utils.findRequiredViewAsType(source, R.id.cart_anim_icon, "field 'cartAnimIcon'", ImageView.class);
    // navBack and queryBtn are click-only, so they are kept only in this object and not in the
    // activity.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.queryBtn, "method 'onClick'");
    viewQueryBtn = view;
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
    ExchangeProductListAcivity target = this.target;
    // target is null only after an earlier unbind, so a second call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears each activity field, so the activity holds no views from the unbound layout.
    target.shopCardBtn = null;
    target.etPdtname = null;
    target.llSearchCondition = null;
    target.llSearch = null;
    target.ll_header = null;
    target.intefralexchangelistList = null;
    target.cartAnimIcon = null;

    viewShopCardBtn.setOnClickListener(null);
    viewShopCardBtn = null;
    viewLlSearch.setOnClickListener(null);
    viewLlSearch = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewQueryBtn.setOnClickListener(null);
    viewQueryBtn = null;
  }
}
