/*
 * Binds the single CircleView of a WorkScheduleAdapter.MyViewHolder from its row view by id, and
 * clears it on unbind, which throws if called twice.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;

public class WorkScheduleAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkScheduleAdapter.MyViewHolder target;

  @UiThread
  public WorkScheduleAdapter$MyViewHolder_ViewBinding(WorkScheduleAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // Throws if the row layout has no R.id.cv view or that view is not a CircleView.
    target.cv = Utils.findRequiredViewAsType(source, R.id.cv, "field 'cv'", CircleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkScheduleAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cv = null;
  }
}
