/*
 * Binds the search screen's six views to fields of an Inventory_SearchActivity and sends clicks on
 * the back button and the search button to its onViewClicked. The constructor resolves each id in
 * the source hierarchy and fails on a missing id or a wrong widget type. unbind, which may run
 * only once, nulls the six fields and removes both listeners.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class Inventory_SearchActivity_ViewBinding implements Unbinder {
  private Inventory_SearchActivity target;

  /**
   * The two clickable views are held here only so that unbind can detach their listeners.
   */
  private View navBackView;

  private View btnSearchView;

  @UiThread
  public Inventory_SearchActivity_ViewBinding(final Inventory_SearchActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // The listener holds the final constructor argument, so it keeps calling the activity until
    // unbind clears it; rapid repeat clicks are debounced before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These four views have no click routing, so each is fetched and type-checked in one step and
    // nothing is kept for unbind.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_Search, "field 'btnSearch' and method 'onViewClicked'");
    target.btnSearch = Utils.castView(view, R.id.btn_Search, "field 'btnSearch'", Button.class);
    btnSearchView = view;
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
    Inventory_SearchActivity target = this.target;
    // target is nulled right after this check, so a second call reaches the check with null and
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.lvList = null;
    target.edtSearch = null;
    target.btnSearch = null;

    // Clearing the listeners stops the views from referencing the activity through the anonymous
    // listeners.
    navBackView.setOnClickListener(null);
    navBackView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;
  }
}
