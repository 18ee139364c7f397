/*
 * Wires WorkScheduleAdjustmentActivity to its layout. The constructor fills tvCurType and
 * tvcurTime by id. Clicks on the type field, the back view, the home view and the OK view go to
 * onViewClicked through debouncing listeners that ignore rapid repeats. unbind clears the two
 * fields and all four listeners. A second call throws, because target is already null.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class WorkScheduleAdjustmentActivity_ViewBinding implements Unbinder {
  private WorkScheduleAdjustmentActivity target;

  /**
   * These views are held only so unbind can detach their listeners.
   */
  private View viewCurType;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewOk;

  @UiThread
  public WorkScheduleAdjustmentActivity_ViewBinding(final WorkScheduleAdjustmentActivity target,
      View source) {
    this.target = target;

    View view;
    // tv_curType is both a bound field and a click source, so a single lookup serves both, and the
    // cast is checked against TextView.
    view = Utils.findRequiredView(source, R.id.tv_curType, "field 'tvCurType' and method 'onViewClicked'");
    target.tvCurType = Utils.castView(view, R.id.tv_curType, "field 'tvCurType'", TextView.class);
    viewCurType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_curTime is bound only as a field, with no click handler.
    target.tvcurTime = Utils.findRequiredViewAsType(source, R.id.tv_curTime, "field 'tvcurTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    viewOk = view;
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
    WorkScheduleAdjustmentActivity target = this.target;
    // Clearing target first makes any later unbind fail at once instead of writing into a finished
    // activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurType = null;
    target.tvcurTime = null;

    viewCurType.setOnClickListener(null);
    viewCurType = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
  }
}
