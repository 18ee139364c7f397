/*
 * Binds the activity's RecyclerView field and routes clicks on navBack and btn_OK to its
 * onViewClicked. Each click goes through ButterKnife's debouncing listener, which drops rapid
 * repeat clicks. unbind undoes all of this and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class WorkScheduleDetailActivity_ViewBinding implements Unbinder {
  private WorkScheduleDetailActivity target;

  /**
   * Kept so that unbind can detach the listeners without looking the views up again.
   */
  private View navBackView;

  private View okView;

  @UiThread
  public WorkScheduleDetailActivity_ViewBinding(final WorkScheduleDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when the layout lacks the id, and the message names the field
    // or method.
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WorkScheduleDetailActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rc = null;

    navBackView.setOnClickListener(null);
    navBackView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
