/*
 * Connects VST_VisitWorkItem_JDActivity to its layout: the constructor looks up the location view,
 * the photo button and the list by id and stores them in the activity's fields, and routes clicks
 * on the photo, back and save buttons to the activity's single onClick. The three clickable views
 * are kept here so unbind can detach their listeners after clearing the activity's fields; unbind
 * may run only once per binding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.LocationView;

public class VST_VisitWorkItem_JDActivity_ViewBinding implements Unbinder {
  private VST_VisitWorkItem_JDActivity target;

  private View viewIbtTakephoto;

  private View viewNavBack;

  private View viewBtSave;

  @UiThread
  public VST_VisitWorkItem_JDActivity_ViewBinding(final VST_VisitWorkItem_JDActivity target,
      View source) {
    this.target = target;

    View view;
    target.locationView = Utils.findRequiredViewAsType(source, R.id.V_location, "field 'locationView'", LocationView.class);
    // Each required lookup fails with an error naming the quoted field or method if the id is
    // missing from source, so a layout change surfaces here rather than as a later null.
    view = Utils.findRequiredView(source, R.id.ibt_takephoto, "field 'ibtTakephoto' and method 'onClick'");
    target.ibtTakephoto = Utils.castView(view, R.id.ibt_takephoto, "field 'ibtTakephoto'", ImageButton.class);
    viewIbtTakephoto = view;
    // The debouncing listener drops a click that arrives before the main thread has finished with
    // the previous one, so a fast double tap on the photo button calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Save, "method 'onClick'");
    viewBtSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VST_VisitWorkItem_JDActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.locationView = null;
    target.ibtTakephoto = null;
    target.rc = null;

    // Each anonymous listener captures target, so removing them drops those references to the
    // activity.
    viewIbtTakephoto.setOnClickListener(null);
    viewIbtTakephoto = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewBtSave.setOnClickListener(null);
    viewBtSave = null;
  }
}
