/*
 * Binds the week, date, type and time TextViews of a WorkScheduleDetailAdapter.MyViewHolder from
 * its row view. It throws if any id is missing or is not a TextView. unbind nulls the four fields
 * and may run only once.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class WorkScheduleDetailAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private WorkScheduleDetailAdapter.MyViewHolder target;

  @UiThread
  public WorkScheduleDetailAdapter$MyViewHolder_ViewBinding(
      WorkScheduleDetailAdapter.MyViewHolder target, View source) {
    this.target = target;

    target.tvWeek = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'tvWeek'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing the field before nulling the views makes a repeated unbind throw instead of running
    // again.
    WorkScheduleDetailAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeek = null;
    target.tvDate = null;
    target.tvType = null;
    target.tvTime = null;
  }
}
