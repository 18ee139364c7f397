/*
 * Wires the order history screen's views through Butter Knife. The constructor looks up seven
 * views in source and casts each into the activity's field. It gives the back, two date and search
 * buttons a debouncing listener that calls onViewClicked; the title, function button and list get
 * none. unbind nulls those fields, removes the four listeners and throws if called twice.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which marks the bindings as cleared.
   */
  private CM_OrderHistoryActivity target;

  /**
   * The four clickable views are kept here so their listeners can still be removed after the
   * activity's fields are nulled.
   */
  private View viewNavBack;

  private View viewStartDataBtn;

  private View viewSearchBtn;

  private View viewEndDataBtn;

  /**
   * Every lookup is required, so a layout missing any of these ids fails during binding, with the
   * field named in the message.
   */
  @UiThread
  public CM_OrderHistoryActivity_ViewBinding(final CM_OrderHistoryActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    // Bound without a listener; the activity only hides it.
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    // The list's item clicks are set by the activity in initViews, not here.
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.startDataBtn, "field 'startDataBtn' and method 'onViewClicked'");
    target.startDataBtn = Utils.castView(view, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    viewStartDataBtn = view;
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
    view = Utils.findRequiredView(source, R.id.endDataBtn, "field 'endDataBtn' and method 'onViewClicked'");
    target.endDataBtn = Utils.castView(view, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    viewEndDataBtn = view;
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
    // Reads the target into a local before nulling the field, so the activity's fields can still
    // be cleared below.
    CM_OrderHistoryActivity target = this.target;
    // A second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.lvList = null;
    target.startDataBtn = null;
    target.searchBtn = null;
    target.endDataBtn = null;

    // Detaching the listeners stops clicks from reaching the activity once its fields are null.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewStartDataBtn.setOnClickListener(null);
    viewStartDataBtn = null;
    viewSearchBtn.setOnClickListener(null);
    viewSearchBtn = null;
    viewEndDataBtn.setOnClickListener(null);
    viewEndDataBtn = null;
  }
}
