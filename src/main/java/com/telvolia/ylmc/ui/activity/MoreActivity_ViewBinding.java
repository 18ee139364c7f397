/*
 * Wires the nine clickable views of MoreActivity's layout to its onClick method and keeps each
 * view so unbind can detach it. No activity fields are bound, and MoreActivity finds its other
 * views itself. The constructor must run on the UI thread. unbind removes all nine listeners and
 * may succeed only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class MoreActivity_ViewBinding implements Unbinder {
  /**
   * Serves only as the unbind guard and is captured by each listener. The activity itself gets no
   * fields from this class.
   */
  private MoreActivity target;

  private View viewNavBack;

  private View viewChangePwd;

  private View viewClientGps;

  private View viewBirthCardAudit;

  private View viewClearCache;

  private View viewLogOut;

  private View viewQuestion;

  private View viewSwitchClient;

  private View viewOtoBack;

  @UiThread
  public MoreActivity_ViewBinding(final MoreActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredView throws if the id is absent, so the layout must contain all nine views.
    // That includes bt_SwitchClient, which initData sets to GONE but which still exists in the
    // layout.
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
    viewNavBack = view;
    // DebouncingOnClickListener ignores a click arriving before the previous click is released, so
    // a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_changePWD, "method 'onClick'");
    viewChangePwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clientGPS, "method 'onClick'");
    viewClientGps = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The birth-card and OTO buttons also carry badges attached in initViews. This binding only
    // handles their clicks.
    view = Utils.findRequiredView(source, R.id.bt_BirthCardAudit, "method 'onClick'");
    viewBirthCardAudit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_clearCache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_LogOut, "method 'onClick'");
    viewLogOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_Question, "method 'onClick'");
    viewQuestion = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_SwitchClient, "method 'onClick'");
    viewSwitchClient = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This is the last of the nine views. Each one gets its own listener instance, and every
    // listener forwards to the same onClick method.
    view = Utils.findRequiredView(source, R.id.bt_otoBack, "method 'onClick'");
    viewOtoBack = view;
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
    // A second call throws, because target is already null from the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Clearing each listener releases the anonymous classes that still reference the activity, and
    // nulling each view drops the binding's own hold on it.
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
    viewChangePwd.setOnClickListener(null);
    viewChangePwd = null;
    viewClientGps.setOnClickListener(null);
    viewClientGps = null;
    viewBirthCardAudit.setOnClickListener(null);
    viewBirthCardAudit = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;
    viewLogOut.setOnClickListener(null);
    viewLogOut = null;
    viewQuestion.setOnClickListener(null);
    viewQuestion = null;
    viewSwitchClient.setOnClickListener(null);
    viewSwitchClient = null;
    viewOtoBack.setOnClickListener(null);
    viewOtoBack = null;
  }
}
