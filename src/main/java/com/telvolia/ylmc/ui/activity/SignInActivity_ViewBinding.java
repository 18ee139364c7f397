/*
 * Wires SignInActivity to its layout. The constructor looks up each required view, assigns eight
 * typed fields on the activity, and sends clicks from eight views, cv_work included, to the
 * activity's onViewClicked. Views that carry a listener are also kept here so that unbind can
 * detach them. unbind clears the activity's fields and listeners once, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.component.LocationView;

public class SignInActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind and tested there to reject a repeat call.
   */
  private SignInActivity target;

  /**
   * Kept only for unbind, which removes its listener; the same holds for the seven view fields
   * below.
   */
  private View viewWork;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewSubFunBtn;

  private View viewHistory;

  private View viewReSignin;

  private View viewReSignOut;

  private View viewSchedule;

  @UiThread
  public SignInActivity_ViewBinding(final SignInActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from source makes findRequiredView fail with the quoted description, so a
    // mismatch with the layout shows up when binding.
    target.VLocation = Utils.findRequiredViewAsType(source, R.id.V_location, "field 'VLocation'", LocationView.class);
    view = Utils.findRequiredView(source, R.id.cv_work, "field 'cvWork' and method 'onViewClicked'");
    // cv_work is both a field and a click source; castView makes sure it is a CircleView, whose
    // label onViewClicked reads.
    target.cvWork = Utils.castView(view, R.id.cv_work, "field 'cvWork'", CircleView.class);
    viewWork = view;
    // All eight listeners call the same onViewClicked, which dispatches on the view id; the
    // debouncing base class drops rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvOnDuty = Utils.findRequiredViewAsType(source, R.id.tv_on_duty, "field 'tvOnDuty'", TextView.class);
    target.tvSignin = Utils.findRequiredViewAsType(source, R.id.tv_signin, "field 'tvSignin'", TextView.class);
    target.tvOnDutyState = Utils.findRequiredViewAsType(source, R.id.tv_on_duty_state, "field 'tvOnDutyState'", TextView.class);
    target.tvOffDuty = Utils.findRequiredViewAsType(source, R.id.tv_off_duty, "field 'tvOffDuty'", TextView.class);
    target.tvSignout = Utils.findRequiredViewAsType(source, R.id.tv_signout, "field 'tvSignout'", TextView.class);
    target.tvOffDutyState = Utils.findRequiredViewAsType(source, R.id.tv_off_duty_state, "field 'tvOffDutyState'", TextView.class);
    // From here on, the views get only a listener and no field on the activity, so unbind reaches
    // them through the fields of this object.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.subFunBtn, "method 'onViewClicked'");
    viewSubFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The tv_reSignin and tv_reSingnOut ids are bound with their names spelled as they appear in
    // the resources.
    view = Utils.findRequiredView(source, R.id.tv_reSignin, "method 'onViewClicked'");
    viewReSignin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reSingnOut, "method 'onViewClicked'");
    viewReSignOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_history, "method 'onViewClicked'");
    viewHistory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_schedule, "method 'onViewClicked'");
    viewSchedule = view;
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
    SignInActivity target = this.target;
    // A repeat unbind is rejected before any field or listener is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared first; then each stored view loses its listener, which drops that view's
    // reference back to target.
    target.VLocation = null;
    target.cvWork = null;
    target.tvOnDuty = null;
    target.tvSignin = null;
    target.tvOnDutyState = null;
    target.tvOffDuty = null;
    target.tvSignout = null;
    target.tvOffDutyState = null;

    viewWork.setOnClickListener(null);
    viewWork = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewSubFunBtn.setOnClickListener(null);
    viewSubFunBtn = null;
    viewReSignin.setOnClickListener(null);
    viewReSignin = null;
    viewReSignOut.setOnClickListener(null);
    viewReSignOut = null;
    viewHistory.setOnClickListener(null);
    viewHistory = null;
    viewSchedule.setOnClickListener(null);
    viewSchedule = null;
  }
}
