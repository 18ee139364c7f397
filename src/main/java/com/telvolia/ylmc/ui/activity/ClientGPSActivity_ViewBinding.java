/*
 * Binds ClientGPSActivity's map, location button and address label from the inflated layout
 * through ButterKnife helpers, and wires the location button and the back button to the activity's
 * onViewClicked. The constructor does every lookup at once and throws an exception naming the
 * field or method if a required view is missing. unbind reverses this work and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.amap.api.maps2d.MapView;
import com.telvolia.ylmc.R;

public class ClientGPSActivity_ViewBinding implements Unbinder {
  private ClientGPSActivity target;

  /**
   * Views that received a click listener are kept here so unbind can detach them.
   */
  private View viewBtLocation;

  /**
   * The back button has no field on the activity, so this is the only reference to it.
   */
  private View viewNavBack;

  @UiThread
  public ClientGPSActivity_ViewBinding(final ClientGPSActivity target, View source) {
    this.target = target;

    View view;
    target.map = Utils.findRequiredViewAsType(source, R.id.map, "field 'map'", MapView.class);
    view = Utils.findRequiredView(source, R.id.bt_location, "field 'btLocation' and method 'onViewClicked'");
    target.btLocation = Utils.castView(view, R.id.bt_location, "field 'btLocation'", Button.class);
    viewBtLocation = view;
    // Both listeners forward the clicked view to the same onViewClicked. ButterKnife's debouncing
    // listener suppresses rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
    viewNavBack = view;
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
    ClientGPSActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here instead of hitting null
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.map = null;
    target.btLocation = null;
    target.tvAddress = null;

    // Removing the listeners drops their references to the activity.
    viewBtLocation.setOnClickListener(null);
    viewBtLocation = null;
    viewNavBack.setOnClickListener(null);
    viewNavBack = null;
  }
}
