/*
 * Wires the order detail screen's views and clicks through Butter Knife. The constructor looks up
 * each id in source, checks its type and writes it into the matching field of the activity. The
 * four clickable views also get a listener that forwards to onViewClicked, and they are kept here
 * so that unbind can detach those listeners. unbind clears the activity's fields and the
 * listeners, and it may run only once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  private CM_OrderDetailActivity target;

  /**
   * The clickable views are held here as well as in the activity because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewModifyOrder;

  private View viewModifyProduct;

  /**
   * Runs on the main thread. Each required lookup or cast throws when the id is missing or the
   * view has another type, naming the field in the message, so a layout without any of these ids
   * fails at binding time.
   */
  @UiThread
  public CM_OrderDetailActivity_ViewBinding(final CM_OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // Butter Knife's debouncing listener ignores further clicks until a re-enable posted after the
    // first click has run, then calls the activity's single handler, which switches on the view
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handlers are found and cast in one call.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStateName = Utils.findRequiredViewAsType(source, R.id.tv_StateName, "field 'tvStateName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_modifyorder, "field 'tvModifyorder' and method 'onViewClicked'");
    target.tvModifyorder = Utils.castView(view, R.id.tv_modifyorder, "field 'tvModifyorder'", TextView.class);
    viewModifyOrder = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSheetcode = Utils.findRequiredViewAsType(source, R.id.tv_sheetcode, "field 'tvSheetcode'", TextView.class);
    target.tvAccountMonth = Utils.findRequiredViewAsType(source, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tv_Consignee, "field 'tvConsignee'", TextView.class);
    target.tvTelenum = Utils.findRequiredViewAsType(source, R.id.tv_Telenum, "field 'tvTelenum'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
    target.tvAll = Utils.findRequiredViewAsType(source, R.id.tv_All, "field 'tvAll'", TextView.class);
    target.tvSubmitTime = Utils.findRequiredViewAsType(source, R.id.tv_SubmitTime, "field 'tvSubmitTime'", TextView.class);
    target.tvUpdateTime = Utils.findRequiredViewAsType(source, R.id.tv_UpdateTime, "field 'tvUpdateTime'", TextView.class);
    target.llUpdateTime = Utils.findRequiredViewAsType(source, R.id.ll_UpdateTime, "field 'llUpdateTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_modifyproduct, "field 'tvModifyproduct' and method 'onViewClicked'");
    target.tvModifyproduct = Utils.castView(view, R.id.tv_modifyproduct, "field 'tvModifyproduct'", TextView.class);
    viewModifyProduct = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local so the field can be nulled first while the activity's fields
    // are still cleared below.
    CM_OrderDetailActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity must not touch these views, because every bound field is null.
    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.tvStateName = null;
    target.tvModifyorder = null;
    target.tvSheetcode = null;
    target.tvAccountMonth = null;
    target.tvSupplierName = null;
    target.tvConsignee = null;
    target.tvTelenum = null;
    target.tvAddress = null;
    target.tvAll = null;
    target.tvSubmitTime = null;
    target.tvUpdateTime = null;
    target.llUpdateTime = null;
    target.tvModifyproduct = null;
    target.llProduct = null;

    // Removing each listener stops clicks from reaching onViewClicked after unbind.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewModifyOrder.setOnClickListener(null);
    viewModifyOrder = null;
    viewModifyProduct.setOnClickListener(null);
    viewModifyProduct = null;
  }
}
