/*
 * Connects CityDialog's annotated fields to the views of the inflated layout and wires its cancel
 * and OK buttons to CityDialog.onClick. The constructor does every lookup at once and fails on any
 * required view that is absent or of the wrong type. unbind reverses this once, clearing the
 * fields and click listeners so that the dialog holds no views after dismissal.
 */
package com.telvolia.ylmc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CityDialog_ViewBinding implements Unbinder {
  private CityDialog boundDialog;

  /**
   * The button views are kept so that unbind can detach their listeners.
   */
  private View cancelView;

  private View okView;

  @UiThread
  public CityDialog_ViewBinding(final CityDialog target, View source) {
    boundDialog = target;

    target.provinceSpiner = Utils.findRequiredViewAsType(source, R.id.provinceSpiner, "field 'provinceSpiner'", Spinner.class);
    target.citySpiner = Utils.findRequiredViewAsType(source, R.id.citySpiner, "field 'citySpiner'", Spinner.class);
    target.areaSpiner = Utils.findRequiredViewAsType(source, R.id.areaSpiner, "field 'areaSpiner'", Spinner.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_loading, "field 'pbLoading'", ProgressBar.class);
    target.txtTips = Utils.findRequiredViewAsType(source, R.id.txtTips, "field 'txtTips'", TextView.class);
    target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
    cancelView = Utils.findRequiredView(source, R.id.btn_cancle, "method 'onClick'");
    // The debouncing listener drops clicks that follow too closely, so a double tap does not call
    // onClick twice.
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    okView = Utils.findRequiredView(source, R.id.btn_OK, "method 'onClick'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CityDialog target = boundDialog;
    // boundDialog is cleared on the first call, so a second unbind throws. Callers must unbind
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    boundDialog = null;

    target.provinceSpiner = null;
    target.citySpiner = null;
    target.areaSpiner = null;
    target.pbLoading = null;
    target.txtTips = null;
    target.llProgress = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
