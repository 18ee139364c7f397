/*
 * Binds VisitPlanNominateActivity's views into its fields and sends clicks on six views to its
 * single onViewClicked handler, then undoes both in unbind. The constructor looks up each view by
 * id inside source, and Butter Knife's required lookups throw if a view is absent. Views that only
 * receive clicks are kept in private fields so unbind can detach their listeners later. unbind may
 * run only once per binding, because a second call finds target already null and throws.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class VisitPlanNominateActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it stays set until unbind, and null marks the bindings as cleared.
     */
    private VisitPlanNominateActivity target;

    /**
     * Each clickable view is kept here only so that unbind can remove its listener.
     */
    private View viewBeginDate;
    private View viewEndDate;
    private View viewFunBtn;
    private View viewCheck;
    private View viewBtnNominate;
    private View viewNavBack;

    @UiThread
    public VisitPlanNominateActivity_ViewBinding(final VisitPlanNominateActivity target, View source) {
        this.target = target;

        View view;
        target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
        target.etTeleNum = Utils.findRequiredViewAsType(source, R.id.et_teleNum, "field 'etTeleNum'", EditText.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        target.rc = Utils.findRequiredViewAsType(source, R.id.rc, "field 'rc'", RecyclerView.class);
        // tv_beginDate is both a field and a click source, so it is looked up once and then cast
        // for the field.
        view = Utils.findRequiredView(source, R.id.tv_beginDate, "field 'tvBeginDate' and method 'onViewClicked'");
        target.tvBeginDate = Utils.castView(view, R.id.tv_beginDate, "field 'tvBeginDate'", TextView.class);
        viewBeginDate = view;
        // Butter Knife's debouncing listener drops a second tap on any bound view until its posted
        // reset runs, so a quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every listener calls the same method, so onViewClicked must tell the views apart
                // by id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_endDate, "field 'tvEndDate' and method 'onViewClicked'");
        target.tvEndDate = Utils.castView(view, R.id.tv_endDate, "field 'tvEndDate'", TextView.class);
        viewEndDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // navBack, funBtn, btn_nominate and tv_check get listeners but no activity field.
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
        view = Utils.findRequiredView(source, R.id.btn_nominate, "method 'onViewClicked'");
        viewBtnNominate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_check, "method 'onViewClicked'");
        viewCheck = view;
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
        VisitPlanNominateActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etName = null;
        target.etTeleNum = null;
        target.etEmail = null;
        target.rc = null;
        target.tvBeginDate = null;
        target.tvEndDate = null;

        // Listeners are removed so the views stop referencing anonymous classes that capture the
        // activity.
        viewBeginDate.setOnClickListener(null);
        viewBeginDate = null;
        viewEndDate.setOnClickListener(null);
        viewEndDate = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewBtnNominate.setOnClickListener(null);
        viewBtnNominate = null;
        viewCheck.setOnClickListener(null);
        viewCheck = null;
    }
}
