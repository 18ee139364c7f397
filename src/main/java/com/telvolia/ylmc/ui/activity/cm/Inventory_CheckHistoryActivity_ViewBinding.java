/*
 * Binds the check-history screen's views to the fields of an Inventory_CheckHistoryActivity and
 * routes their clicks to it. The constructor looks up each required id in the source hierarchy,
 * casts the view to the field's widget type and stores it on the target. Seven of these views also
 * get a debounced click listener that passes the clicked view to the target's onViewClicked.
 * unbind may run once, on teardown: it nulls all nine view fields on the target and detaches every
 * listener. The clickable views are kept here only so that they can still be reached at that
 * point.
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

public class Inventory_CheckHistoryActivity_ViewBinding implements Unbinder {
  private Inventory_CheckHistoryActivity target;

  /**
   * Each *View field holds a clickable view so that unbind can clear its listener after the
   * target's own field has been nulled.
   */
  private View navBackView;

  private View btnStateView;

  private View startDataBtnView;

  private View searchBtnView;

  private View endDataBtnView;

  private View btNoConfirmView;

  private View btConfirmView;

  @UiThread
  public Inventory_CheckHistoryActivity_ViewBinding(final Inventory_CheckHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException quoting the description string when the id is
    // absent from source, and castView throws when the view is not of the given class, so a
    // mismatched layout fails here rather than at a later null dereference.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // The listener captures the final target parameter, not the field, so it keeps calling the
    // activity until unbind removes it; the debouncing base drops rapid repeat clicks before
    // doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // txtTitle here, and listPutin at the end, take no listener because their clicks are not
    // routed to onViewClicked.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_State, "field 'btnState' and method 'onViewClicked'");
    target.btnState = Utils.castView(view, R.id.btn_State, "field 'btnState'", TextView.class);
    btnStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.startDataBtn, "field 'startDataBtn' and method 'onViewClicked'");
    target.startDataBtn = Utils.castView(view, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    startDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.endDataBtn, "field 'endDataBtn' and method 'onViewClicked'");
    target.endDataBtn = Utils.castView(view, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    endDataBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_NoConfirm, "field 'btNoConfirm' and method 'onViewClicked'");
    target.btNoConfirm = Utils.castView(view, R.id.bt_NoConfirm, "field 'btNoConfirm'", Button.class);
    btNoConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Confirm, "field 'btConfirm' and method 'onViewClicked'");
    target.btConfirm = Utils.castView(view, R.id.bt_Confirm, "field 'btConfirm'", Button.class);
    btConfirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.listPutin = Utils.findRequiredViewAsType(source, R.id.list_putin, "field 'listPutin'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    Inventory_CheckHistoryActivity target = this.target;
    // The field is nulled on the first call before anything else, so a second unbind finds it null
    // and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.btnState = null;
    target.startDataBtn = null;
    target.searchBtn = null;
    target.endDataBtn = null;
    target.btNoConfirm = null;
    target.btConfirm = null;
    target.listPutin = null;

    // Clearing each listener drops the view's reference to the activity held by the anonymous
    // listener; without this, a view that outlived the activity would keep the activity reachable.
    navBackView.setOnClickListener(null);
    navBackView = null;
    btnStateView.setOnClickListener(null);
    btnStateView = null;
    startDataBtnView.setOnClickListener(null);
    startDataBtnView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    endDataBtnView.setOnClickListener(null);
    endDataBtnView = null;
    btNoConfirmView.setOnClickListener(null);
    btNoConfirmView = null;
    btConfirmView.setOnClickListener(null);
    btConfirmView = null;
  }
}
