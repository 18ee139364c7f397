/*
 * Binds CM_ApplyOrderBrandActivity's four view fields from a layout root. Clicks on navBack and
 * shopCardBtn go to its onViewClicked(View) through debounced listeners, which drop a repeat click
 * that arrives before their shared flag is re-enabled. A missing id or wrong view type makes the
 * constructor throw IllegalStateException. unbind nulls the fields and removes the two listeners
 * so the views stop holding the activity. Calling unbind a second time throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_ApplyOrderBrandActivity_ViewBinding implements Unbinder {
    private CM_ApplyOrderBrandActivity target;

    /**
     * Held only so unbind can detach the listeners set on these two views.
     */
    private View viewNavBack;
    private View viewShopCardBtn;

    @UiThread
    public CM_ApplyOrderBrandActivity_ViewBinding(final CM_ApplyOrderBrandActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.shopCardBtn, "field 'shopCardBtn' and method 'onViewClicked'");
        target.shopCardBtn = Utils.castView(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
        viewShopCardBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A cleared target means unbind already ran. Nulling the target first makes any further
        // call fail here.
        CM_ApplyOrderBrandActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.navBack = null;
        target.txtTitle = null;
        target.shopCardBtn = null;
        target.lvList = null;

        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewShopCardBtn.setOnClickListener(null);
        viewShopCardBtn = null;
    }
}
