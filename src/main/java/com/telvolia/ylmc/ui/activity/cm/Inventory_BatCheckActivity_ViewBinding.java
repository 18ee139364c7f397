/*
 * Fills the view fields of Inventory_BatCheckActivity from a layout root and attaches click
 * listeners that forward to onViewClicked; unbind undoes both. The constructor looks up each
 * required id under source, casts it to the field's widget type, and keeps the four clickable
 * views so unbind can detach their listeners. unbind works once, since it clears target first and
 * a second call finds it null and throws.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class Inventory_BatCheckActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; null marks the binding as already released.
     */
    private Inventory_BatCheckActivity target;

    /**
     * Kept separately so listeners can be removed after the activity's fields are nulled.
     */
    private View viewNavBack;
    private View viewFunBtn;
    private View viewScanProductCode;
    private View viewSureBtn;

    @UiThread
    public Inventory_BatCheckActivity_ViewBinding(final Inventory_BatCheckActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails if the id is absent under source; the description string names the
        // field and method for that error.
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        viewNavBack = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks before calling
        // doClick, which passes the view to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.funBtn, "field 'funBtn' and method 'onViewClicked'");
        target.funBtn = Utils.castView(view, R.id.funBtn, "field 'funBtn'", Button.class);
        viewFunBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views without a click handler are only looked up and cast.
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
        target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
        viewScanProductCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
        view = Utils.findRequiredView(source, R.id.sureBtn, "field 'sureBtn' and method 'onViewClicked'");
        target.sureBtn = Utils.castView(view, R.id.sureBtn, "field 'sureBtn'", Button.class);
        viewSureBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.llDoSuccessNum = Utils.findRequiredViewAsType(source, R.id.ll_DoSuccessNum, "field 'llDoSuccessNum'", LinearLayout.class);
        target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_SuccessNum, "field 'tvSuccessNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Inventory_BatCheckActivity target = this.target;
        // Guards against a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears every bound field so the activity holds no views after unbind.
        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.productCode = null;
        target.scanProductCode = null;
        target.listresults = null;
        target.sureBtn = null;
        target.llDoSuccessNum = null;
        target.tvSuccessNum = null;

        // Detaches each listener, which otherwise keeps a reference to target.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewFunBtn.setOnClickListener(null);
        viewFunBtn = null;
        viewScanProductCode.setOnClickListener(null);
        viewScanProductCode = null;
        viewSureBtn.setOnClickListener(null);
        viewSureBtn = null;

    }
}
