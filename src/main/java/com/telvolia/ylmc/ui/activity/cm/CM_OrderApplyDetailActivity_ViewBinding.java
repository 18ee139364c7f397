/*
 * Connects the fields of CM_OrderApplyDetailActivity to views found in a source view and routes
 * taps on back, the consignee button, the arrival date, save and submit to its
 * onViewClicked(View). The constructor fills every field and attaches listeners, keeping the
 * clickable views in private fields. unbind later clears the activity's fields and removes those
 * listeners. The two must run in that order, and unbind only once per binding.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderApplyDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, and that is how a second unbind is
   * detected.
   */
  private CM_OrderApplyDetailActivity target;

  /**
   * This view and the four view fields below are kept so unbind can remove their listeners after
   * the activity's own fields have been cleared.
   */
  private View navBackView;

  private View funBtnView;

  private View reqArrivalDateView;

  private View btnOKView;

  private View btnSubmitView;

  /**
   * Must run on the UI thread. Each required lookup throws if the id is missing from source, and
   * the quoted text names the field and method in that error; a cast fails the same way if the
   * view has another type.
   */
  @UiThread
  public CM_OrderApplyDetailActivity_ViewBinding(final CM_OrderApplyDetailActivity target,
                                                 View source) {
    this.target = target;

    View view;
    // For clickable views the view is found once, cast into the field, remembered and given a
    // listener that passes the tapped view on, so onViewClicked can switch on its id.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // DebouncingOnClickListener drops taps that arrive before the previous tap's handling has gone
    // back to the main loop.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are only looked up and cast into their fields.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvSheetCode = Utils.findRequiredViewAsType(source, R.id.tv_SheetCode, "field 'tvSheetCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.tvSupplierName = Utils.findRequiredViewAsType(source, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
    target.tvAccountMonth = Utils.findRequiredViewAsType(source, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
    target.tvClassify = Utils.findRequiredViewAsType(source, R.id.tv_Classify, "field 'tvClassify'", TextView.class);
    target.etConsignee = Utils.findRequiredViewAsType(source, R.id.et_Consignee, "field 'etConsignee'", EditText.class);
    target.etAddress = Utils.findRequiredViewAsType(source, R.id.et_Address, "field 'etAddress'", EditText.class);
    target.etTeleNum = Utils.findRequiredViewAsType(source, R.id.et_TeleNum, "field 'etTeleNum'", EditText.class);
    target.tvPayMode = Utils.findRequiredViewAsType(source, R.id.tv_PayMode, "field 'tvPayMode'", TextView.class);
    target.tvInsertTime = Utils.findRequiredViewAsType(source, R.id.tv_InsertTime, "field 'tvInsertTime'", TextView.class);
    target.llInsertTime = Utils.findRequiredViewAsType(source, R.id.ll_InsertTime, "field 'llInsertTime'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ReqArrivalDate, "field 'tvReqArrivalDate' and method 'onViewClicked'");
    target.tvReqArrivalDate = Utils.castView(view, R.id.tv_ReqArrivalDate, "field 'tvReqArrivalDate'", TextView.class);
    reqArrivalDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.et_Remark, "field 'etRemark'", EditText.class);
    target.etReqOtherInfo = Utils.findRequiredViewAsType(source, R.id.et_ReqOtherInfo, "field 'etReqOtherInfo'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
    btnOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_Submit, "field 'btnSubmit'", Button.class);
    btnSubmitView = view;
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
    CM_OrderApplyDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    // Clearing these fields drops the activity's references to its views.
    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.tvSheetCode = null;
    target.llCode = null;
    target.tvClientName = null;
    target.tvSupplierName = null;
    target.tvAccountMonth = null;
    target.tvClassify = null;
    target.etConsignee = null;
    target.etAddress = null;
    target.etTeleNum = null;
    target.tvPayMode = null;
    target.tvInsertTime = null;
    target.llInsertTime = null;
    target.tvReqArrivalDate = null;
    target.etRemark = null;
    target.etReqOtherInfo = null;
    target.btnOK = null;
    target.btnSubmit = null;

    // Listeners are removed through the saved views, since they hold the final target and would
    // otherwise still call into the activity.
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    reqArrivalDateView.setOnClickListener(null);
    reqArrivalDateView = null;
    btnOKView.setOnClickListener(null);
    btnOKView = null;
    btnSubmitView.setOnClickListener(null);
    btnSubmitView = null;
  }
}
