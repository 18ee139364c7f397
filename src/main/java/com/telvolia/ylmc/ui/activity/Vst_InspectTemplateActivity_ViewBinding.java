/*
 * Binds Vst_InspectTemplateActivity's header, list and overview views into its fields, and sends
 * clicks on bt_Save and navBack to onViewClicked. The constructor looks up each view by id inside
 * source, and Butter Knife's required lookups throw if a view is absent. The two clickable views
 * are kept privately so unbind can remove their listeners after clearing the activity's fields.
 * unbind works only once, because a second call finds target null and throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class Vst_InspectTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; null after unbind.
   */
  private Vst_InspectTemplateActivity target;

  private View viewBtSave;
  private View viewNavBack;

  @UiThread
  public Vst_InspectTemplateActivity_ViewBinding(final Vst_InspectTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.lvOverview = Utils.findRequiredViewAsType(source, R.id.lv_overview, "field 'lvOverview'", ListView.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rc'", RecyclerView.class);
    target.tvGroup = Utils.findRequiredViewAsType(source, R.id.tv_group, "field 'tvGroup'", TextView.class);
    // vGroup is stored as a plain View, so it needs no cast.
    target.vGroup = Utils.findRequiredView(source, R.id.v_group, "field 'vGroup'");
    target.tvQuestion = Utils.findRequiredViewAsType(source, R.id.tv_question, "field 'tvQuestion'", TextView.class);
    target.llQuestion = Utils.findRequiredViewAsType(source, R.id.ll_question, "field 'llQuestion'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_Save, "field 'btSave' and method 'onViewClicked'");
    target.btSave = Utils.castView(view, R.id.bt_Save, "field 'btSave'", Button.class);
    viewBtSave = view;
    // The debouncing listener drops a repeat tap on any bound view until its posted reset runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    Vst_InspectTemplateActivity target = this.target;
    // This guard stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.lvOverview = null;
    target.rc = null;
    target.tvGroup = null;
    target.vGroup = null;
    target.tvQuestion = null;
    target.llQuestion = null;
    target.btSave = null;

    // Listeners are removed so the buttons no longer hold the activity through the anonymous
    // classes.
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
