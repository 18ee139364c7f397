/*
 * Connects the check activity to its layout: each required view is looked up in the given root,
 * cast and stored in the activity's fields. Seven of them also get a click listener that forwards
 * to onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners after it has cleared the activity's fields. unbind may run only once per binding.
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

public class Inventory_CheckActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value means the bindings are already cleared.
   */
  private Inventory_CheckActivity target;

  /**
   * References kept separately from the activity's fields, because unbind nulls those fields
   * before it removes the listeners.
   */
  private View navBackView;
  private View funBtnView;
  private View btCheckHistoryView;
  private View btScancodeView;
  private View btAddCodeView;
  private View btCancelView;
  private View btRevokeView;

  @UiThread
  public Inventory_CheckActivity_ViewBinding(Inventory_CheckActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description when the id is missing from source, so a
    // layout without any of these views stops binding at once.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // The library's debouncing listener filters rapid repeat clicks before they reach doClick, so
    // onViewClicked sees one click per tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
    target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
    funBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_CheckHistory, "field 'btCheckHistory' and method 'onViewClicked'");
    target.btCheckHistory = Utils.castView(view, R.id.bt_CheckHistory, "field 'btCheckHistory'", Button.class);
    btCheckHistoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The title and the list are bound without listeners because onViewClicked handles no click on
    // them.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.listCheck = Utils.findRequiredViewAsType(source, R.id.list_check, "field 'listCheck'", ListView.class);
    view = Utils.findRequiredView(source, R.id.bt_scancode, "field 'btScancode' and method 'onViewClicked'");
    target.btScancode = Utils.castView(view, R.id.bt_scancode, "field 'btScancode'", Button.class);
    btScancodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_AddCode, "field 'btAddCode' and method 'onViewClicked'");
    target.btAddCode = Utils.castView(view, R.id.bt_AddCode, "field 'btAddCode'", Button.class);
    btAddCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Cancel, "field 'btCancel' and method 'onViewClicked'");
    target.btCancel = Utils.castView(view, R.id.bt_Cancel, "field 'btCancel'", Button.class);
    btCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Revoke, "field 'btRevoke' and method 'onViewClicked'");
    target.btRevoke = Utils.castView(view, R.id.bt_Revoke, "field 'btRevoke'", Button.class);
    btRevokeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    Inventory_CheckActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, because target is cleared on the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields releases the views from the activity so they are not used after
    // unbinding.
    target.navBack = null;
    target.funBtn = null;
    target.btCheckHistory = null;
    target.txtTitle = null;
    target.listCheck = null;
    target.btScancode = null;
    target.btAddCode = null;
    target.btCancel = null;
    target.btRevoke = null;

    // Detaching each listener drops the anonymous listener's reference to the activity that the
    // view still holds.
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
    btCheckHistoryView.setOnClickListener(null);
    btCheckHistoryView = null;
    btScancodeView.setOnClickListener(null);
    btScancodeView = null;
    btAddCodeView.setOnClickListener(null);
    btAddCodeView = null;
    btCancelView.setOnClickListener(null);
    btCancelView = null;
    btRevokeView.setOnClickListener(null);
    btRevokeView = null;
  }
}
