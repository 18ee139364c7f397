/*
 * Connects an IntegralDetailActivity to its inflated layout. The constructor looks up two date
 * buttons and stores them in the activity's fields. It then attaches a click listener to nine more
 * views, and every listener forwards to the activity's single onClick(View). The listener views
 * are kept in this object's own fields only so unbind can detach them later. Once unbind has run,
 * the activity's button fields are null and no bound view holds a listener that refers to the
 * activity.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class IntegralDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null here is what marks the bindings as already released.
     */
    private IntegralDetailActivity target;
    private View navBackView;
    private View llStartView;
    private View searchBtnView;
    private View llEndView;
    private View intefralRechargeBtnView;
    private View intefralExchangeBtnView;
    private View reciprocalServiceBtnView;
    private View exchangeOrderBtnView;
    private View returnProductBtnView;

    @UiThread
    public IntegralDetailActivity_ViewBinding(final IntegralDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws, with a message naming field startDataBtn, if the id is
        // absent from source or the view is not a Button, so a layout mismatch fails at bind time
        // instead of as a later null.
        target.startDataBtn = Utils.findRequiredViewAsType(source, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
        target.endDataBtn = Utils.findRequiredViewAsType(source, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
        // One local is reused for every listener view. The copy saved in the matching field is
        // what unbind later uses to detach the listener.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        this.navBackView = view;
        // The debouncing listener drops clicks that arrive in quick succession, then passes the
        // clicked view itself, the only way the one shared onClick can tell these nine sources
        // apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_start, "method 'onClick'");
        this.llStartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchBtn, "method 'onClick'");
        this.searchBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_end, "method 'onClick'");
        this.llEndView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intefralRechargeBtn, "method 'onClick'");
        this.intefralRechargeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.intefralExchangeBtn, "method 'onClick'");
        this.intefralExchangeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.reciprocalServiceBtn, "method 'onClick'");
        this.reciprocalServiceBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.exchangeOrderBtn, "method 'onClick'");
        this.exchangeOrderBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.returnProductBtn, "method 'onClick'");
        this.returnProductBtnView = view;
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
        // Reading the field into a local first lets the method clear this.target and still reach
        // the activity's fields through the local.
        IntegralDetailActivity target = this.target;
        if (target == null) {
            // A second unbind ends here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // The activity's injected buttons are nulled, so the activity no longer holds these
            // views through this binding.
            target.startDataBtn = null;
            target.endDataBtn = null;
            // Removing each listener drops the anonymous class's reference to the activity, and
            // nulling the field then leaves this binding holding no views either.
            this.navBackView.setOnClickListener(null);
            this.navBackView = null;
            this.llStartView.setOnClickListener(null);
            this.llStartView = null;
            this.searchBtnView.setOnClickListener(null);
            this.searchBtnView = null;
            this.llEndView.setOnClickListener(null);
            this.llEndView = null;
            this.intefralRechargeBtnView.setOnClickListener(null);
            this.intefralRechargeBtnView = null;
            this.intefralExchangeBtnView.setOnClickListener(null);
            this.intefralExchangeBtnView = null;
            this.reciprocalServiceBtnView.setOnClickListener(null);
            this.reciprocalServiceBtnView = null;
            this.exchangeOrderBtnView.setOnClickListener(null);
            this.exchangeOrderBtnView = null;
            this.returnProductBtnView.setOnClickListener(null);
            this.returnProductBtnView = null;
        }
    }
}
