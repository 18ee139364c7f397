/*
 * Connects a CM_SellOutListActivity's fields to its layout views and sends clicks to its
 * onViewClicked, then undoes both in unbind. Ten fields are filled. Four views take clicks: the
 * back button, the search button, and the two date containers ll_start and ll_end. The date
 * buttons inside those containers are only looked up, not listened to.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_SellOutListActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses a null value to detect a second call.
   */
  private CM_SellOutListActivity target;

  /**
   * These copies of the clickable views stay valid after unbind nulls the activity's fields, which
   * is why the listeners are removed through them.
   */
  private View navBackView;
  private View llStartView;
  private View searchBtnView;
  private View llEndView;

  @UiThread
  public CM_SellOutListActivity_ViewBinding(final CM_SellOutListActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // Clicks are debounced, so a fast double tap on back finishes the activity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
    target.startDataBtn = Utils.findRequiredViewAsType(source, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
    // The listener is attached to the ll_start container, not to startDataBtn, so a tap anywhere
    // in the start row opens the picker.
    view = Utils.findRequiredView(source, R.id.ll_start, "field 'llStart' and method 'onViewClicked'");
    target.llStart = Utils.castView(view, R.id.ll_start, "field 'llStart'", LinearLayout.class);
    llStartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // A tap on search reaches the date check in onViewClicked before any load starts.
    view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
    target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
    searchBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.endDataBtn = Utils.findRequiredViewAsType(source, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
    view = Utils.findRequiredView(source, R.id.ll_end, "field 'llEnd' and method 'onViewClicked'");
    target.llEnd = Utils.castView(view, R.id.ll_end, "field 'llEnd'", LinearLayout.class);
    llEndView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    // edtSearch is looked up last and has no listener, so typing in it does not start a search.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_Search, "field 'edtSearch'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CM_SellOutListActivity target = this.target;
    // A second unbind throws here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.txtTitle = null;
    target.funBtn = null;
    target.startDataBtn = null;
    target.llStart = null;
    target.searchBtn = null;
    target.endDataBtn = null;
    target.llEnd = null;
    target.lvList = null;
    target.edtSearch = null;

    // Listeners are removed only after every activity field has been nulled, using the views this
    // binding kept.
    navBackView.setOnClickListener(null);
    navBackView = null;
    llStartView.setOnClickListener(null);
    llStartView = null;
    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    llEndView.setOnClickListener(null);
    llEndView = null;
  }
}
