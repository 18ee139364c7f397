/*
 * Connects EmptyActivity's message field and click handler to its layout. The constructor looks up
 * the message view and the back button under the given root and stores the message view in the
 * activity. It routes both views' clicks to onViewClicked through debouncing listeners. unbind
 * undoes all of this and may run only once per binding.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class EmptyActivity_ViewBinding implements Unbinder {
  private EmptyActivity target;

  private View tvMessageView;

  private View navBackView;

  @UiThread
  public EmptyActivity_ViewBinding(final EmptyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, naming the field and method from
    // this description in the error.
    view = Utils.findRequiredView(source, R.id.tv_message, "field 'tvMessage' and method 'onViewClicked'");
    target.tvMessage = Utils.castView(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
    tvMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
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
    // The target is read and nulled first, so a second unbind hits the check and throws instead of
    // clearing twice.
    EmptyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMessage = null;

    // The anonymous listeners capture the final target, so removing them keeps the views from
    // holding the activity.
    tvMessageView.setOnClickListener(null);
    tvMessageView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
  }
}
