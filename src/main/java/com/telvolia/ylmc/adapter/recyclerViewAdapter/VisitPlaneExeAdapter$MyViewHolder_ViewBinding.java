/*
 * Wires a VisitPlaneExeAdapter.MyViewHolder to the TextViews in its row view and releases them
 * again. The constructor looks up each of the eleven views by resource id inside the source view
 * and stores it in the matching holder field. unbind clears those fields and works only once per
 * binding.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlaneExeAdapter$MyViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled; unbind sets this to null, which marks the binding as released.
   */
  private VisitPlaneExeAdapter.MyViewHolder target;

  @UiThread
  public VisitPlaneExeAdapter$MyViewHolder_ViewBinding(VisitPlaneExeAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent from source or
    // the view is not a TextView, so the row layout must contain every id used here.
    target.tvClientName = Utils.findRequiredViewAsType(source, R.id.tv_ClientName, "field 'tvClientName'", TextView.class);
    target.tvVisitWorkClassify = Utils.findRequiredViewAsType(source, R.id.tv_VisitWorkClassify, "field 'tvVisitWorkClassify'", TextView.class);
    target.tvVisitedTime = Utils.findRequiredViewAsType(source, R.id.tv_VisitedTime, "field 'tvVisitedTime'", TextView.class);
    target.tvWorkingClassify = Utils.findRequiredViewAsType(source, R.id.tv_WorkingClassify, "field 'tvWorkingClassify'", TextView.class);
    target.tvLinkManName = Utils.findRequiredViewAsType(source, R.id.tv_LinkManName, "field 'tvLinkManName'", TextView.class);
    target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
    target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
    target.tvVisitedFlag = Utils.findRequiredViewAsType(source, R.id.tv_VisitedFlag, "field 'tvVisitedFlag'", TextView.class);
    target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_Cancel, "field 'tvCancel'", TextView.class);
    target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The holder is copied to a local and the field cleared first, so a second unbind sees null
    // and throws instead of clearing again.
    VisitPlaneExeAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the row's views be released while the holder object stays
    // alive.
    target.tvClientName = null;
    target.tvVisitWorkClassify = null;
    target.tvVisitedTime = null;
    target.tvWorkingClassify = null;
    target.tvLinkManName = null;
    target.tvSection = null;
    target.tvMobile = null;
    target.tvVisitedFlag = null;
    target.tvCheck = null;
    target.tvCancel = null;
    target.tvModify = null;
  }
}
