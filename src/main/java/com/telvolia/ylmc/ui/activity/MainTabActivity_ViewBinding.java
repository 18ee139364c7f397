/*
 * Connects MainTabActivity to its layout. The constructor finds the tab bar, the pager and the
 * test label, and routes the scan and more buttons to MainTabActivity.onClick through debouncing
 * listeners. unbind nulls those fields and detaches both listeners; calling it twice throws
 * IllegalStateException.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class MainTabActivity_ViewBinding implements Unbinder {
  private MainTabActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewScan;

  private View viewMore;

  @UiThread
  public MainTabActivity_ViewBinding(final MainTabActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or of another type, so activity_main must contain
    // all three views.
    target.tabBottom = Utils.findRequiredViewAsType(source, R.id.tab_bottom, "field 'tabBottom'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tvTest = Utils.findRequiredViewAsType(source, R.id.tv_Test, "field 'tvTest'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_Scan, "method 'onClick'");
    viewScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more, "method 'onClick'");
    viewMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainTabActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabBottom = null;
    target.viewpager = null;
    target.tvTest = null;

    viewScan.setOnClickListener(null);
    viewScan = null;
    viewMore.setOnClickListener(null);
    viewMore = null;
  }
}
