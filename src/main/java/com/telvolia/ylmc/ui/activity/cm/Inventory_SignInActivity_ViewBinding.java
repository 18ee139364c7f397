/*
 * Connects Inventory_SignInActivity to its inflated layout. The constructor looks up each required
 * view by ID and stores it in the activity's matching field. Six of these views also get a
 * debouncing click listener that forwards to the activity's single onViewClicked handler, which
 * tells them apart by ID. The binding keeps its own references to those six views so that unbind
 * can detach their listeners after nulling the activity's fields. unbind can run only once per
 * binding.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class Inventory_SignInActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind treats null here as the sign that the
     * bindings were already cleared.
     */
    private Inventory_SignInActivity target;

    /**
     * Kept only so unbind can remove this view's listener; the other five View fields below follow
     * the same pattern.
     */
    private View navBackView;

    private View funBtnView;

    private View btnStateView;

    private View startDataBtnView;

    private View endDataBtnView;

    private View searchBtnView;

    @UiThread
    public Inventory_SignInActivity_ViewBinding(final Inventory_SignInActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView = view;
        // All clicks funnel to one method. The debouncing listener ignores further clicks on any
        // view using it until a re-enable task posted to the main thread runs, so a quick double
        // tap produces one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
        target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
        funBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three views are bound as plain fields without listeners, so clicks on them never
        // reach onViewClicked.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListView.class);
        target.llTop = Utils.findRequiredViewAsType(source, R.id.ll_Top, "field 'llTop'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_State, "field 'btnState' and method 'onViewClicked'");
        target.btnState = Utils.castView(view, R.id.btn_State, "field 'btnState'", TextView.class);
        btnStateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.startDataBtn, "field 'startDataBtn' and method 'onViewClicked'");
        target.startDataBtn = Utils.castView(view, R.id.startDataBtn, "field 'startDataBtn'", Button.class);
        startDataBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.endDataBtn, "field 'endDataBtn' and method 'onViewClicked'");
        target.endDataBtn = Utils.castView(view, R.id.endDataBtn, "field 'endDataBtn'", Button.class);
        endDataBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.searchBtn, "field 'searchBtn' and method 'onViewClicked'");
        target.searchBtn = Utils.castView(view, R.id.searchBtn, "field 'searchBtn'", ImageButton.class);
        searchBtnView = view;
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
        // Copying to a local and nulling the field first makes a second unbind fail fast instead
        // of repeating the cleanup.
        Inventory_SignInActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // After this, any use of these fields by the activity fails with a NullPointerException
        // instead of acting on views from a torn-down layout.
        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.lvList = null;
        target.llTop = null;
        target.btnState = null;
        target.startDataBtn = null;
        target.endDataBtn = null;
        target.searchBtn = null;

        // Listeners are removed before the references are dropped. Each anonymous listener holds
        // the activity as target, so the views would otherwise keep the activity reachable.
        navBackView.setOnClickListener(null);
        navBackView = null;
        funBtnView.setOnClickListener(null);
        funBtnView = null;
        btnStateView.setOnClickListener(null);
        btnStateView = null;
        startDataBtnView.setOnClickListener(null);
        startDataBtnView = null;
        endDataBtnView.setOnClickListener(null);
        endDataBtnView = null;
        searchBtnView.setOnClickListener(null);
        searchBtnView = null;
    }
}
