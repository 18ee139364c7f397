/*
 * Connects a CM_SalesReturnBatCheckActivity's fields to the views in its layout and sends clicks
 * on five of them to the activity's onViewClicked, then undoes all of it in unbind. The
 * constructor looks up each id in the source hierarchy, casts the result to the field's type, and
 * stores the clickable views in its own fields. Those stored views are what let unbind detach the
 * listeners after the activity's fields are nulled. unbind may run once per binding; a second call
 * throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_SalesReturnBatCheckActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how unbind detects that the
   * bindings were already cleared.
   */
  private CM_SalesReturnBatCheckActivity target;

  /**
   * The binding keeps its own references to the clickable views because unbind nulls the
   * activity's fields before it removes the listeners.
   */
  private View navBackView;
  private View scanProductCodeView;
  private View btCancelView;
  private View btSubmitView;
  private View btOKView;

  @UiThread
  public CM_SalesReturnBatCheckActivity_ViewBinding(final CM_SalesReturnBatCheckActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names both the field and the click method, so a missing id produces
    // an error that identifies what needed it.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // DebouncingOnClickListener drops a click that arrives while the previous one is still being
    // dispatched, so a quick double tap calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The same onViewClicked receives clicks from all five buttons, so it has to tell them
        // apart by the id of p0.
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are looked up and cast in one call, and no reference is kept
    // in the binding.
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
    target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
    scanProductCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_Cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_Cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The button is stored in target.btSubmitproduct and in this binding's btSubmitView, and
    // unbind clears the listener through the binding's copy.
    view = Utils.findRequiredView(source, R.id.bt_submitproduct, "field 'btSubmitproduct' and method 'onViewClicked'");
    target.btSubmitproduct = Utils.castView(view, R.id.bt_submitproduct, "field 'btSubmitproduct'", Button.class);
    btSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_OK, "field 'btOK' and method 'onViewClicked'");
    target.btOK = Utils.castView(view, R.id.bt_OK, "field 'btOK'", Button.class);
    btOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llDoSuccessNum = Utils.findRequiredViewAsType(source, R.id.ll_DoSuccessNum, "field 'llDoSuccessNum'", LinearLayout.class);
    target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_SuccessNum, "field 'tvSuccessNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_SalesReturnBatCheckActivity target = this.target;
    // The null check runs before anything is cleared, so a repeated unbind fails immediately and
    // leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means an exception in the steps below still leaves the binding marked
    // as unbound.
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.productCode = null;
    target.scanProductCode = null;
    target.listresults = null;
    target.btCancel = null;
    target.btSubmitproduct = null;
    target.btOK = null;
    target.llDoSuccessNum = null;
    target.tvSuccessNum = null;

    // The listeners are removed through the views this binding kept, because the activity's fields
    // are already null by this point.
    navBackView.setOnClickListener(null);
    navBackView = null;
    scanProductCodeView.setOnClickListener(null);
    scanProductCodeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btSubmitView.setOnClickListener(null);
    btSubmitView = null;
    btOKView.setOnClickListener(null);
    btOKView = null;
  }
}
