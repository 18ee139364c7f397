/*
 * Connects a LoadURLActivity to its inflated layout. The constructor fills the activity's six view
 * fields and attaches a debouncing click listener to eight views, each forwarding to the
 * activity's onClick(View). The funBtn view is looked up once and serves both as a field and as a
 * click source. Listener views are stored here only so unbind can detach them. unbind may run only
 * once, and it leaves the activity's view fields null.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class LoadURLActivity_ViewBinding implements Unbinder {
    private LoadURLActivity target;
    private View funBtnView;
    private View navBackView;
    private View intefralExchangeBtnView;
    private View intefralRechargeBtnView;
    private View intefralDetailBtnView;
    private View reciprocalServiceBtnView;
    private View exchangeOrderBtnView;
    private View returnProductBtnView;

    @UiThread
    public LoadURLActivity_ViewBinding(final LoadURLActivity target, View source) {
        this.target = target;

        View view;
        // One lookup serves both roles. castView then checks that the view really is a Button, and
        // throws with a message naming funBtn if it is not.
        view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onClick'");
        target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
        this.funBtnView = view;
        // The debouncing listener ignores clicks in quick succession, and onClick tells the eight
        // sources apart by the clicked view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Each findRequired call throws if the id is missing from source, naming the field in its
        // message.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
        // ll_nav and bottomBar are declared as plain View, so they need no cast.
        target.ll_nav = Utils.findRequiredView(source, R.id.ll_nav, "field 'll_nav'");
        target.bottomBar = Utils.findRequiredView(source, R.id.bottombar, "field 'bottomBar'");
        target.videoContainer = Utils.findRequiredViewAsType(source, R.id.videoContainer, "field 'videoContainer'", FrameLayout.class);
        // From here on, the views are click targets only, and the activity has no field for them.
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        this.navBackView = view;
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
        view = Utils.findRequiredView(source, R.id.intefralDetailBtn, "method 'onClick'");
        this.intefralDetailBtnView = view;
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
        // The local copy lets this.target be cleared first while the activity's fields are still
        // reachable.
        LoadURLActivity target = this.target;
        if (target == null) {
            // A second call ends here, because the first one set target to null.
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            // After these fields are nulled, the null checks on them in the activity's WebView and
            // callScript callbacks skip their updates.
            target.funBtn = null;
            target.txtTitle = null;
            target.llMain = null;
            target.ll_nav = null;
            target.bottomBar = null;
            target.videoContainer = null;
            // Removing each listener drops its reference to the activity, and the view field is
            // then cleared too.
            this.funBtnView.setOnClickListener(null);
            this.funBtnView = null;
            this.navBackView.setOnClickListener(null);
            this.navBackView = null;
            this.intefralRechargeBtnView.setOnClickListener(null);
            this.intefralRechargeBtnView = null;
            this.intefralExchangeBtnView.setOnClickListener(null);
            this.intefralExchangeBtnView = null;
            this.intefralDetailBtnView.setOnClickListener(null);
            this.intefralDetailBtnView = null;
            this.reciprocalServiceBtnView.setOnClickListener(null);
            this.reciprocalServiceBtnView = null;
            this.exchangeOrderBtnView.setOnClickListener(null);
            this.exchangeOrderBtnView = null;
            this.returnProductBtnView.setOnClickListener(null);
            this.returnProductBtnView = null;
        }
    }
}
