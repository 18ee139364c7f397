/*
 * Connects VST_TemplateActivity to its layout: it stores the lv_template ListView in the
 * activity's lv field and sends clicks on navBack, ziv_RTImage, bt_save and bt_complete to the
 * activity's single onClick. The four clickable views are kept in fields so unbind can remove
 * their listeners, and each listener is a DebouncingOnClickListener.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VST_TemplateActivity_ViewBinding implements Unbinder {
  private VST_TemplateActivity target;

  private View navBackView;

  private View rtImageView;

  private View saveView;

  private View completeView;

  @UiThread
  public VST_TemplateActivity_ViewBinding(final VST_TemplateActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView and findRequiredViewAsType throw when the id is missing from source, so the
    // layout must contain all five ids.
    target.lv = Utils.findRequiredViewAsType(source, R.id.lv_template, "field 'lv'", ListView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ziv_RTImage, "method 'onClick'");
    rtImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_save, "method 'onClick'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClick'");
    completeView = view;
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
    VST_TemplateActivity target = this.target;
    // A second call throws because the first clears target; it then nulls the activity's lv and
    // removes every listener.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lv = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    rtImageView.setOnClickListener(null);
    rtImageView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
