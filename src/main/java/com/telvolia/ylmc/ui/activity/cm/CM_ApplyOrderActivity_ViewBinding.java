/*
 * Wires CM_ApplyOrderActivity's fields and click handling to views found under a layout root, and
 * undoes that wiring in unbind. The constructor looks up each view by id, stores eight of them
 * into the activity's fields, and gives ten of them a debounced listener that forwards every click
 * to the single onViewClicked(View) method. It keeps its own references to those ten views so that
 * unbind can detach the listeners. unbind may run only once, and afterwards the activity's bound
 * fields are null.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_ApplyOrderActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, and that is how a second unbind call is
     * detected.
     */
    private CM_ApplyOrderActivity target;

    /**
     * Views that received a listener, kept only so unbind can remove those listeners. For navBack,
     * funBtn and btn_OK these fields are the only references, since the activity has no field for
     * them.
     */
    private View viewSupplierName;
    private View viewAccountMonth;
    private View viewClassify;
    private View viewPayMode;
    private View viewPublish;
    private View viewReqWarehouseName;
    private View viewActText;
    private View viewNavBack;
    private View viewFunBtn;
    private View viewOk;

    /**
     * Must run on the main thread because it reads and changes views. findRequiredView and
     * castView throw IllegalStateException, with the quoted description, when an id is missing
     * from source or the view is not of the requested type. A layout lacking any of these ids
     * therefore fails here rather than at a later click.
     */
    @UiThread
    public CM_ApplyOrderActivity_ViewBinding(final CM_ApplyOrderActivity target, View source) {
        this.target = target;

        View view;
        // etClientName gets no listener, so no view reference is saved for it.
        target.etClientName = Utils.findRequiredViewAsType(source, R.id.et_ClientName, "field 'etClientName'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_SupplierName, "field 'tvSupplierName' and method 'onViewClicked'");
        target.tvSupplierName = Utils.castView(view, R.id.tv_SupplierName, "field 'tvSupplierName'", TextView.class);
        viewSupplierName = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances and
        // re-enables it on the next main-thread post. A second click on any of these views within
        // that window is dropped. Every listener calls the same onViewClicked, which must tell the
        // views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_AccountMonth, "field 'tvAccountMonth' and method 'onViewClicked'");
        target.tvAccountMonth = Utils.castView(view, R.id.tv_AccountMonth, "field 'tvAccountMonth'", TextView.class);
        viewAccountMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Classify, "field 'tvClassify' and method 'onViewClicked'");
        target.tvClassify = Utils.castView(view, R.id.tv_Classify, "field 'tvClassify'", TextView.class);
        viewClassify = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_PayMode, "field 'tvPayMode' and method 'onViewClicked'");
        target.tvPayMode = Utils.castView(view, R.id.tv_PayMode, "field 'tvPayMode'", TextView.class);
        viewPayMode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_Publish, "field 'tvPublish' and method 'onViewClicked'");
        target.tvPublish = Utils.castView(view, R.id.tv_Publish, "field 'tvPublish'", TextView.class);
        viewPublish = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ReqWarehouseName, "field 'tvReqWarehouseName' and method 'onViewClicked'");
        target.tvReqWarehouseName = Utils.castView(view, R.id.tv_ReqWarehouseName, "field 'tvReqWarehouseName'", TextView.class);
        viewReqWarehouseName = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_ActText, "field 'btnActText' and method 'onViewClicked'");
        target.btnActText = Utils.castView(view, R.id.btn_ActText, "field 'btnActText'", Button.class);
        viewActText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These three ids are bound only for clicks; the activity has no field for any of them.
        viewNavBack = Utils.findRequiredView(source, R.id.navBack, "method 'onViewClicked'");
        viewNavBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewFunBtn = Utils.findRequiredView(source, R.id.funBtn, "method 'onViewClicked'");
        viewFunBtn.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        viewOk = Utils.findRequiredView(source, R.id.btn_OK, "method 'onViewClicked'");
        viewOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CM_ApplyOrderActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.etClientName = null;
        target.tvSupplierName = null;
        target.tvAccountMonth = null;
        target.tvClassify = null;
        target.tvPayMode = null;
        target.tvPublish = null;
        target.tvReqWarehouseName = null;
        target.btnActText = null;

        // Removing the listeners drops the anonymous classes that capture target, so views that
        // outlive the activity no longer hold a reference to it.
        viewSupplierName.setOnClickListener(null);
        viewSupplierName = null;
        viewAccountMonth.setOnClickListener(null);
        viewAccountMonth = null;
        viewClassify.setOnClickListener(null);
        viewClassify = null;
        viewPayMode.setOnClickListener(null);
        viewPayMode = null;
        viewPublish.setOnClickListener(null);
        viewPublish = null;
        viewReqWarehouseName.setOnClickListener(null);
        viewReqWarehouseName = null;
        viewActText.setOnClickListener(null);
        viewActText = null;
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewOk.setOnClickListener(null);
        viewOk = null;
    }
}
