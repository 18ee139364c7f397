/*
 * Binds DoctorDetailActivity's view fields to the views in a source layout and sends clicks from
 * ten views to its onViewClicked. The constructor looks each view up by id, casts it to the
 * field's type, and keeps each clickable view in a private field so unbind can detach its listener
 * later. unbind clears both the target's fields and those listeners. It may run only once, since a
 * second call throws IllegalStateException.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class DoctorDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is what marks the bindings as already cleared.
   */
  private DoctorDetailActivity target;

  /**
   * Clickable views are kept separately because navBack, funBtn and tv_reset have no field on the
   * target, yet their listeners still need removing.
   */
  private View viewBtnOK;

  private View viewTvClient;

  private View viewTvDCClass;

  private View viewTvSection;

  private View viewTvJob;

  private View viewIbtTakephoto;

  private View viewTvCState;

  private View viewNavBack;

  private View viewFunBtn;

  private View viewTvReset;

  @UiThread
  public DoctorDetailActivity_ViewBinding(DoctorDetailActivity target, View source) {
    this.target = target;

    View view;
    // Lookup fails if the id is absent from source; the description string names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.btn_OK, "field 'btnOK' and method 'onViewClicked'");
    target.btnOK = Utils.castView(view, R.id.btn_OK, "field 'btnOK'", Button.class);
    viewBtnOK = view;
    // The debouncing listener ignores a click that arrives while an earlier debounced click is
    // still pending, so a double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Client, "field 'tvClient' and method 'onViewClicked'");
    target.tvClient = Utils.castView(view, R.id.tv_Client, "field 'tvClient'", TextView.class);
    viewTvClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views with no click handling are only looked up and cast, with no listener attached.
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_Name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_DCClass, "field 'tvDCClass' and method 'onViewClicked'");
    target.tvDCClass = Utils.castView(view, R.id.tv_DCClass, "field 'tvDCClass'", TextView.class);
    viewTvDCClass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_Section, "field 'tvSection' and method 'onViewClicked'");
    target.tvSection = Utils.castView(view, R.id.tv_Section, "field 'tvSection'", TextView.class);
    viewTvSection = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_job, "field 'tvJob' and method 'onViewClicked'");
    target.tvJob = Utils.castView(view, R.id.tv_job, "field 'tvJob'", TextView.class);
    viewTvJob = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_Mobile, "field 'etMobile'", EditText.class);
    target.etOfficeTeleNum = Utils.findRequiredViewAsType(source, R.id.et_OfficeTeleNum, "field 'etOfficeTeleNum'", EditText.class);
    target.etPCRate = Utils.findRequiredViewAsType(source, R.id.et_PCRate, "field 'etPCRate'", EditText.class);
    target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ibt_takephoto, "field 'ibtTakephoto' and method 'onViewClicked'");
    target.ibtTakephoto = Utils.castView(view, R.id.ibt_takephoto, "field 'ibtTakephoto'", ImageButton.class);
    viewIbtTakephoto = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_CState, "field 'tvCState' and method 'onViewClicked'");
    target.tvCState = Utils.castView(view, R.id.tv_CState, "field 'tvCState'", TextView.class);
    viewTvCState = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // navBack is bound for its click only; the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
    viewFunBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "method 'onViewClicked'");
    viewTvReset = view;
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
    DoctorDetailActivity target = this.target;
    // The target is captured in a local variable before the field is cleared, so the remaining
    // steps can still reach it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the target's fields releases its references to the layout's views.
    target.btnOK = null;
    target.tvClient = null;
    target.etName = null;
    target.tvDCClass = null;
    target.tvSection = null;
    target.tvJob = null;
    target.etMobile = null;
    target.etOfficeTeleNum = null;
    target.etPCRate = null;
    target.rc = null;
    target.ibtTakephoto = null;
    target.tvCState = null;

    // Each listener is detached before the view reference is dropped, so a late click cannot reach
    // an activity that has been unbound.
    viewBtnOK.setOnClickListener(null);
    viewBtnOK = null;
    viewTvClient.setOnClickListener(null);
    viewTvClient = null;
    viewTvDCClass.setOnClickListener(null);
    viewTvDCClass = null;
    viewTvSection.setOnClickListener(null);
    viewTvSection = null;
    viewTvJob.setOnClickListener(null);
    viewTvJob = null;
    viewIbtTakephoto.setOnClickListener(null);
    viewIbtTakephoto = null;
    viewTvCState.setOnClickListener(null);
    viewTvCState = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewFunBtn.setOnClickListener(null);
    viewFunBtn = null;
    viewTvReset.setOnClickListener(null);
    viewTvReset = null;
  }
}
