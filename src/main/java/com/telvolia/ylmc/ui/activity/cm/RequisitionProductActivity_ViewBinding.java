/*
 * Connects a RequisitionProductActivity to the views of its inflated layout and sends clicks on
 * five of them to its onViewClicked. The constructor finds each view by id under the source root,
 * casts it to the widget type the activity field expects and stores it in that field. Views that
 * take clicks are also kept here, so that unbind can detach their listeners. unbind must be called
 * only once: it clears the activity's fields and those listeners, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class RequisitionProductActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and set to null by unbind, so a null value means the bindings are
   * already cleared.
   */
  private RequisitionProductActivity target;

  /**
   * These hold the clickable views only so that unbind can remove their listeners later; the
   * activity fields cannot be used for this because unbind nulls them first.
   */
  private View viewNavBack;

  private View viewBtnAddClient;

  private View viewBtnScanProductCode;

  private View viewBtnAddCode;

  private View viewBtnAddProductCode;

  @UiThread
  public RequisitionProductActivity_ViewBinding(final RequisitionProductActivity target, View source) {
    this.target = target;

    View view;
    // navBack is both a field and a click source, so it is found once as a plain View, cast for
    // the field and reused for the listener; the description string is the text ButterKnife puts
    // in its error when the id is missing.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // Each listener passes the clicked view to the same onViewClicked, which must tell the buttons
    // apart by their id; ButterKnife's debouncing listener drops a click that arrives before the
    // previous one has been released.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that only need a field and no listener are found and cast in one call.
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.etClientCode = Utils.findRequiredViewAsType(source, R.id.et_clientCode, "field 'etClientCode'", EditText.class);
    // Same field-plus-listener pattern as navBack, for the add-client button.
    view = Utils.findRequiredView(source, R.id.btn_addClient, "field 'btnAddClient' and method 'onViewClicked'");
    target.btnAddClient = Utils.castView(view, R.id.btn_addClient, "field 'btnAddClient'", Button.class);
    viewBtnAddClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.etProductCode = Utils.findRequiredViewAsType(source, R.id.et_productCode, "field 'etProductCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_scanProductCode, "field 'btnScanProductCode' and method 'onViewClicked'");
    target.btnScanProductCode = Utils.castView(view, R.id.btn_scanProductCode, "field 'btnScanProductCode'", Button.class);
    viewBtnScanProductCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_addCode, "field 'btnAddCode' and method 'onViewClicked'");
    target.btnAddCode = Utils.castView(view, R.id.btn_addCode, "field 'btnAddCode'", Button.class);
    viewBtnAddCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The product list gets a field only; it has no click binding here.
    target.lvProductdetail = Utils.findRequiredViewAsType(source, R.id.lv_productdetail, "field 'lvProductdetail'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_addProductCode, "field 'btnAddProductCode' and method 'onViewClicked'");
    target.btnAddProductCode = Utils.castView(view, R.id.btn_addProductCode, "field 'btnAddProductCode'", Button.class);
    viewBtnAddProductCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local variable and the field is nulled before any clearing starts,
    // so a repeated call fails the check rather than clearing twice.
    RequisitionProductActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any code in the activity that reads these fields sees null instead of a view.
    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.etClientCode = null;
    target.btnAddClient = null;
    target.tvClientName = null;
    target.etProductCode = null;
    target.btnScanProductCode = null;
    target.btnAddCode = null;
    target.lvProductdetail = null;
    target.btnAddProductCode = null;

    // The listeners hold the activity, so leaving them attached would let a later click still call
    // onViewClicked on it.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewBtnAddClient.setOnClickListener(null);
    viewBtnAddClient = null;
    viewBtnScanProductCode.setOnClickListener(null);
    viewBtnScanProductCode = null;
    viewBtnAddCode.setOnClickListener(null);
    viewBtnAddCode = null;
    viewBtnAddProductCode.setOnClickListener(null);
    viewBtnAddProductCode = null;
  }
}
