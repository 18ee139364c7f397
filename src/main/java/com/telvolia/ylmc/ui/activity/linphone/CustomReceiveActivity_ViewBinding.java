/*
 * Connects CustomReceiveActivity to its layout: it fills the title, flag, number, refuse, answer
 * and chronometer fields. Clicks on refuse, answer and back go to onViewClicked. Those three views
 * are kept here so that unbind can detach their listeners. unbind clears all of them, and a second
 * call throws.
 */
package com.telvolia.ylmc.ui.activity.linphone;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CustomReceiveActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value means the bindings are already cleared.
   */
  private CustomReceiveActivity target;

  /**
   * Each of these holds a clickable view only so that unbind can remove its listener after the
   * activity fields are nulled.
   */
  private View viewImgRefuse;

  private View viewImgReceive;

  private View viewNavBack;

  @UiThread
  public CustomReceiveActivity_ViewBinding(final CustomReceiveActivity target, View source) {
    this.target = target;

    View view;
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tvFlag = Utils.findRequiredViewAsType(source, R.id.tv_flag, "field 'tvFlag'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    // The refuse icon is both a field and a click source, so it is found once as a View and then
    // cast.
    view = Utils.findRequiredView(source, R.id.img_refuse, "field 'imgRefuse' and method 'onViewClicked'");
    target.imgRefuse = Utils.castView(view, R.id.img_refuse, "field 'imgRefuse'", ImageView.class);
    viewImgRefuse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The answer icon uses the same pattern; initData may disable it, and a disabled view receives
    // no clicks.
    view = Utils.findRequiredView(source, R.id.img_receive, "field 'imgReceive' and method 'onViewClicked'");
    target.imgReceive = Utils.castView(view, R.id.img_receive, "field 'imgReceive'", ImageView.class);
    viewImgReceive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The chronometer gets a field only; the activity starts and stops it itself.
    target.chronometer = Utils.findRequiredViewAsType(source, R.id.chronometer, "field 'chronometer'", Chronometer.class);
    // navBack has no activity field, so this binding keeps the only reference to it.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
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
    CustomReceiveActivity target = this.target;
    // A second unbind throws here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtTitle = null;
    target.tvFlag = null;
    target.tvNum = null;
    target.imgRefuse = null;
    target.imgReceive = null;
    // Once this is cleared, the activity's stopCallTimer sees null and skips stopping the timer.
    target.chronometer = null;

    // The listeners are removed so that later clicks cannot call onViewClicked on the unbound
    // activity.
    viewImgRefuse.setOnClickListener(null);
    viewImgRefuse = null;
    viewImgReceive.setOnClickListener(null);
    viewImgReceive = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
