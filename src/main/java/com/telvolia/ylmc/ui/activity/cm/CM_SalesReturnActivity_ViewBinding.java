/*
 * Connects CM_SalesReturnActivity to its layout. The constructor looks up each required view by id
 * and stores it in the activity's field. For the five clickable views it also installs a listener
 * that forwards to onViewClicked. It keeps its own references to those five views, so unbind can
 * remove their listeners after nulling the activity's fields. After unbind the target is null, and
 * a second call throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_SalesReturnActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks the binding as released.
   */
  private CM_SalesReturnActivity target;

  /**
   * Held so unbind can detach the click listener after the target's own field has been nulled.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewStartDataBtn;

  private View viewEndDataBtn;

  private View viewSearchBtn;

  @UiThread
  public CM_SalesReturnActivity_ViewBinding(final CM_SalesReturnActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the layout lacks the id, so a renamed
    // id breaks at bind time rather than on click.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // DebouncingOnClickListener filters rapid repeat clicks before doClick forwards to the shared
    // onViewClicked, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These three views have no click handler, so only the typed lookup is done.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_Top, "field 'llTop'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.startDataBtn, "field 'startDataBtn' and method 'onViewClicked'");
    target.startDataBtn = Utils.castView(view, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    viewStartDataBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDataBtn, "field 'endDataBtn' and method 'onViewClicked'");
    target.endDataBtn = Utils.castView(view, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    viewEndDataBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    viewSearchBtn = view;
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
    CM_SalesReturnActivity target = this.target;
    // Guards against a second unbind, which would otherwise run on a cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.lvList = null;
    target.llTop = null;
    target.startDataBtn = null;
    target.endDataBtn = null;
    target.searchBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer call
    // into it.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewStartDataBtn.setOnClickListener(null);
    viewStartDataBtn = null;
    viewEndDataBtn.setOnClickListener(null);
    viewEndDataBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
  }
}
