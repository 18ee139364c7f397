/*
 * Connects a SignaturePadActivity to its inflated layout. The constructor puts the signature pad
 * into the activity's field and routes clicks on back, clear and OK to onViewClicked. unbind
 * undoes all of this.
 */
package com.telvolia.ylmc.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.gcacace.signaturepad.views.SignaturePad;
import com.telvolia.ylmc.R;

public class SignaturePadActivity_ViewBinding implements Unbinder {
    private SignaturePadActivity target;

    private View viewNavBack;
    private View viewClear;
    private View viewOk;

    /**
     * Each lookup is "required", so a layout missing one of these ids fails here, not on a later
     * click. Each click goes through a DebouncingOnClickListener, which keeps a fast double tap
     * from running onViewClicked twice.
     */
    @UiThread
    public SignaturePadActivity_ViewBinding(final SignaturePadActivity target, View source) {
        this.target = target;

        View view;
        target.signaturePad = Utils.findRequiredViewAsType(source, R.id.signature_pad, "field 'signaturePad'", SignaturePad.class);
        view = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_clear, "method 'onViewClicked'");
        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
        viewOk = view;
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
        SignaturePadActivity target = this.target;
        // Clearing target first makes a second unbind throw instead of acting on views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.signaturePad = null;

        // Removing the listeners drops their references to the activity. Nulling the fields lets
        // the views themselves be released.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewClear.setOnClickListener(null);
        viewClear = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
