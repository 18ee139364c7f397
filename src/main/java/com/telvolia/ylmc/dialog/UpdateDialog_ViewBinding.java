/*
 * Binds the views of an update dialog's layout to fields of UpdateDialog and routes four clickable
 * views to its onClick. The constructor looks up each required view in the source, casts it to the
 * field's type and stores it. Each click is wrapped in a DebouncingOnClickListener so rapid repeat
 * taps are dropped, and the clickable views are also kept here. unbind then nulls the target's
 * fields and detaches those listeners; it may be called only once.
 */
package com.telvolia.ylmc.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class UpdateDialog_ViewBinding implements Unbinder {
  private UpdateDialog target;

  private View viewBtNoupdate;

  private View viewIbtnClose;

  private View viewBtUpdate;

  private View viewIbtnClose1;

  @UiThread
  public UpdateDialog_ViewBinding(final UpdateDialog target, View source) {
    this.target = target;

    View view;
    // Each lookup fails, with the quoted description in its message, if the layout lacks the id or
    // the view has a different type, so the layout and the fields must stay in step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.pbUpdate = Utils.findRequiredViewAsType(source, R.id.pb_update, "field 'pbUpdate'", ProgressBar.class);
    target.tvPercent = Utils.findRequiredViewAsType(source, R.id.tv_percent, "field 'tvPercent'", TextView.class);
    target.vfViewFlipper = Utils.findRequiredViewAsType(source, R.id.vf_ViewFlipper, "field 'vfViewFlipper'", ViewFlipper.class);
    target.tv_Cversion = Utils.findRequiredViewAsType(source, R.id.tv_Cversion, "field 'tv_Cversion'", TextView.class);
    target.tv_Sversion = Utils.findRequiredViewAsType(source, R.id.tv_Sversion, "field 'tv_Sversion'", TextView.class);
    target.txt_about = Utils.findRequiredViewAsType(source, R.id.txt_about, "field 'txt_about'", TextView.class);
    target.tv_upMessage = Utils.findRequiredViewAsType(source, R.id.tv_upMessage, "field 'tv_upMessage'", TextView.class);
    // bt_noupdate is both a field and a click source, so it is found once and then cast. The other
    // three clickable views are stored only here, for unbinding.
    view = Utils.findRequiredView(source, R.id.bt_noupdate, "field 'bt_noupdate' and method 'onClick'");
    target.bt_noupdate = Utils.castView(view, R.id.bt_noupdate, "field 'bt_noupdate'", Button.class);
    viewBtNoupdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Both close buttons and the update button share the target's onClick, which must tell them
    // apart by view id.
    view = Utils.findRequiredView(source, R.id.ibtn_Close, "method 'onClick'");
    viewIbtnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_update, "method 'onClick'");
    viewBtUpdate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ibtn_Close1, "method 'onClick'");
    viewIbtnClose1 = view;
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
    UpdateDialog target = this.target;
    // A second call finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.pbUpdate = null;
    target.tvPercent = null;
    target.vfViewFlipper = null;
    target.tv_Cversion = null;
    target.tv_Sversion = null;
    target.txt_about = null;
    target.tv_upMessage = null;
    target.bt_noupdate = null;

    // Removing the listeners drops the anonymous classes that captured the target, so the views no
    // longer refer to the dialog.
    viewBtNoupdate.setOnClickListener(null);
    viewBtNoupdate = null;
    viewIbtnClose.setOnClickListener(null);
    viewIbtnClose = null;
    viewBtUpdate.setOnClickListener(null);
    viewBtUpdate = null;
    viewIbtnClose1.setOnClickListener(null);
    viewIbtnClose1 = null;
  }
}
