/*
 * Binds AddReciprocalActivity to its layout. The constructor looks up three views and assigns them
 * to the activity's fields. It wires four clickable views to the activity's onClick through
 * debouncing listeners and keeps each of them so that unbind can detach it. unbind reverses every
 * step and may run only once.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class AddReciprocalActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; null means the bindings are already cleared.
     */
    private AddReciprocalActivity target;

    private View viewNavBack;
    private View viewFunBtn;
    private View viewDate;
    private View viewClassify;

    @UiThread
    public AddReciprocalActivity_ViewBinding(AddReciprocalActivity target, View source) {
        this.target = target;

        View view;
        // Throws when the id is missing or the view has the wrong type; the quoted text names the
        // field in that error.
        target.preCompleteDate = Utils.findRequiredViewAsType(source, R.id.preCompleteDate, "field 'preCompleteDate'", TextView.class);
        target.tv_classify = Utils.findRequiredViewAsType(source, R.id.classify, "field 'tv_classify'", TextView.class);
        target.topic = Utils.findRequiredViewAsType(source, R.id.topic, "field 'topic'", EditText.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onClick'");
        viewNavBack = view;
        // The debouncing listener drops repeat clicks until it re-enables, then forwards to
        // target.onClick, which switches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "method 'onClick'");
        viewFunBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_date, "method 'onClick'");
        viewDate = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_classify, "method 'onClick'");
        viewClassify = view;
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
        AddReciprocalActivity target = this.target;
        // A second unbind throws instead of silently clearing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.preCompleteDate = null;
        target.tv_classify = null;
        target.topic = null;

        // The anonymous listeners capture the activity, so removing them releases it from these
        // views.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewDate.setOnClickListener(null);
        viewDate = null;
        viewClassify.setOnClickListener(null);
        viewClassify = null;
    }
}
