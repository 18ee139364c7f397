/*
 * Connects ClientListActivity's views to its fields and routes clicks on the back, function and
 * confirm buttons to its single onViewClicked. Each required lookup throws with the quoted
 * description if the layout lacks that ID, so a missing view fails at bind time rather than at
 * first use. unbind nulls the activity's view fields, detaches each listener, and throws if called
 * a second time.
 */
package com.telvolia.ylmc.ui.activity;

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

public class ClientListActivity_ViewBinding implements Unbinder {
  private ClientListActivity target;

  /**
   * References to clicked views are kept only so unbind can detach their listeners.
   */
  private View viewNavBack;

  private View viewFunBtn;

  private View viewBtnSure;

  @UiThread
  public ClientListActivity_ViewBinding(final ClientListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    viewNavBack = view;
    // All three listeners forward the clicked view to the same handler, which tells them apart by
    // ID. The activity also calls its own debounce on each click.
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
    // Title and list are looked up without listeners; the activity fills them in initData.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_List, "field 'lvList'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_Sure, "field 'btnSure' and method 'onViewClicked'");
    target.btnSure = Utils.castView(view, R.id.btn_Sure, "field 'btnSure'", Button.class);
    viewBtnSure = view;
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
    ClientListActivity target = this.target;
    // target is cleared before the fields, so a repeated call hits this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.lvList = null;
    target.btnSure = null;

    // Removing listeners drops the anonymous classes' references to the activity.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewBtnSure.setOnClickListener(null);
    viewBtnSure = null;
  }
}
