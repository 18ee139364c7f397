/*
 * Connects a SigninHistoryActivity to its inflated layout. The constructor fills the subtitle,
 * calendar and three counter fields and routes back and home clicks to onViewClicked. unbind sets
 * everything back to null.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.R;

public class SigninHistoryActivity_ViewBinding implements Unbinder {
    private SigninHistoryActivity target;

    private View viewNavBack;
    private View viewFunBtn;

    @UiThread
    public SigninHistoryActivity_ViewBinding(final SigninHistoryActivity target, View source) {
        this.target = target;

        View view;
        // Each field uses a "required" typed lookup. A missing id or a view of the wrong class
        // fails here, and the description string names the field in the error.
        target.subTitle = Utils.findRequiredViewAsType(source, R.id.subTitle, "field 'subTitle'", TextView.class);
        target.cal = Utils.findRequiredViewAsType(source, R.id.cal, "field 'cal'", CustomCalendar.class);
        target.tvSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_signinCount, "field 'tvSigninCount'", TextView.class);
        target.tvRestCount = Utils.findRequiredViewAsType(source, R.id.tv_restCount, "field 'tvRestCount'", TextView.class);
        target.tvUnSigninCount = Utils.findRequiredViewAsType(source, R.id.tv_unSigninCount, "field 'tvUnSigninCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        // The debouncing listener ignores a second click that comes right after the first, so back
        // or home cannot run twice from one quick double tap.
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
    }

    @Override
    @CallSuper
    public void unbind() {
        SigninHistoryActivity target = this.target;
        // target is set to null before the fields are cleared, so calling unbind twice throws
        // instead of clearing an activity that is already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.subTitle = null;
        target.cal = null;
        target.tvSigninCount = null;
        target.tvRestCount = null;
        target.tvUnSigninCount = null;

        // Only the two clickable views keep listeners, so only these two are detached here. The
        // five injected fields were nulled just above.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
    }
}
