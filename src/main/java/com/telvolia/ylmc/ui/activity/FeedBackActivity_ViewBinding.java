/*
 * Wires a FeedBackActivity's views from an inflated layout. The constructor looks up each required
 * view by id, stores the two buttons, the tip text and the content field on the activity, and
 * sends clicks on four views through debouncing listeners to the activity's onViewClicked. It also
 * keeps the four clicked views itself so unbind can detach their listeners. unbind clears the
 * activity's fields and these references, and a second call throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;

import com.telvolia.ylmc.R;

public class FeedBackActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the bindings as cleared.
   */
  private FeedBackActivity target;

  private View remarkView;

  private View dirView;

  private View navBackView;

  private View commitView;

  @UiThread
  public FeedBackActivity_ViewBinding(FeedBackActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and the method, so the error for a missing view says
    // which binding needed it.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_remark, "field 'btRemark' and method 'onViewClicked'");
    target.btRemark = butterknife.internal.Utils.castView(view, R.id.bt_remark, "field 'btRemark'", Button.class);
    remarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_dir, "field 'btDir' and method 'onViewClicked'");
    target.btDir = butterknife.internal.Utils.castView(view, R.id.bt_dir, "field 'btDir'", Button.class);
    dirView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTip = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.etContent = butterknife.internal.Utils.findRequiredViewAsType(source, R.id.et_content, "field 'etContent'", EditText.class);
    // navBack and bt_commit are click targets only with no field on the activity, so the view is
    // kept only here for unbinding.
    view = butterknife.internal.Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    navBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = butterknife.internal.Utils.findRequiredView(source, R.id.bt_commit, "method 'onViewClicked'");
    commitView = view;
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
    // Copied to a local before the field is nulled so the lines below can still clear the
    // activity's fields.
    FeedBackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btRemark = null;
    target.btDir = null;
    target.tvTip = null;
    target.etContent = null;

    // Each listener holds the activity through the captured target, so removing it stops the view
    // from keeping the activity reachable.
    remarkView.setOnClickListener(null);
    remarkView = null;
    dirView.setOnClickListener(null);
    dirView = null;
    navBackView.setOnClickListener(null);
    navBackView = null;
    commitView.setOnClickListener(null);
    commitView = null;
  }
}
