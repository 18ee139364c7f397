/*
 * Connects a CaseProductInfoBaseActivity's seven fields to its layout views and sends clicks on
 * the back, scan and search buttons to its onViewClicked. The constructor keeps its own copies of
 * those three views so that unbind can remove their listeners after the activity's fields are
 * nulled. unbind may run only once per binding.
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

public class CaseProductInfoBaseActivity_ViewBinding implements Unbinder {
  /**
   * A null target is how unbind detects that it has already run.
   */
  private CaseProductInfoBaseActivity target;

  private View navBackView;
  private View scanProductCodeView;
  private View btnSearchView;

  @UiThread
  public CaseProductInfoBaseActivity_ViewBinding(final CaseProductInfoBaseActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // The debounced listener makes a quick double tap on back reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.evSearchCaseCode = Utils.findRequiredViewAsType(source, R.id.ev_searchCaseCode, "field 'evSearchCaseCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
    target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
    scanProductCodeView = view;
    // One scan tap, after debouncing, launches the scanner only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_Search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
    // The search click goes through the same onViewClicked, where the empty-field check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The result panel is looked up here. showError later removes its child views and adds new
    // ones on each result.
    target.llCaseProductinfo = Utils.findRequiredViewAsType(source, R.id.ll_CaseProductinfo, "field 'llCaseProductinfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaseProductInfoBaseActivity target = this.target;
    // The check runs before any field is nulled, so a repeated unbind throws and changes nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.evSearchCaseCode = null;
    target.scanProductCode = null;
    target.btnSearch = null;
    target.llCaseProductinfo = null;

    // The binding's own view copies are used here because the activity's fields were set to null
    // above.
    navBackView.setOnClickListener(null);
    navBackView = null;
    scanProductCodeView.setOnClickListener(null);
    scanProductCodeView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
