/*
 * Binds UserPrivacyActivity to its inflated layout. The constructor looks up each required view,
 * stores it in the activity's fields, and attaches debounced click listeners that call
 * onViewClicked. unbind reverses this by clearing the fields and listeners, and it may run only
 * once.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class UserPrivacyActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a null value marks bindings that are already cleared.
   */
  private UserPrivacyActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view.
   */
  private View navBackView;

  private View funBtnView;

  @UiThread
  public UserPrivacyActivity_ViewBinding(final UserPrivacyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
    target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
    navBackView = view;
    // DebouncingOnClickListener drops clicks that arrive while one is already being handled, then
    // passes the clicked view on so onViewClicked can switch on its id.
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
    // Lookup and cast are combined here; these text views get no listener, so no view reference is
    // kept for unbind.
    target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
    target.tvTxt = Utils.findRequiredViewAsType(source, R.id.tv_Txt, "field 'tvTxt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserPrivacyActivity target = this.target;
    // A second unbind call fails here instead of dereferencing the already nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.navBack = null;
    target.funBtn = null;
    target.txtTitle = null;
    target.tvTxt = null;

    // Removing the listeners stops the views from holding a reference back to the activity through
    // the anonymous listener classes.
    navBackView.setOnClickListener(null);
    navBackView = null;
    funBtnView.setOnClickListener(null);
    funBtnView = null;
  }
}
