/*
 * Fills the view fields of Inventory_BranchSignInActivity from a layout root and forwards clicks
 * on four views to onViewClicked; unbind reverses this. The constructor resolves each required id
 * under source, casts it to the field's type, and keeps the clickable views so their listeners can
 * be detached later. unbind runs once, because clearing target first makes a repeat call throw.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class Inventory_BranchSignInActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; null means the bindings are gone.
     */
    private Inventory_BranchSignInActivity target;

    /**
     * Kept so unbind can remove listeners without going through the activity.
     */
    private View viewNavBack;
    private View viewScanProductCode;
    private View viewAddCode;
    private View viewAddProductCode;

    @UiThread
    public Inventory_BranchSignInActivity_ViewBinding(final Inventory_BranchSignInActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        viewNavBack = view;
        // ButterKnife's debouncing listener suppresses rapid repeated clicks, then passes the view
        // to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // funBtn is bound without a listener, since onViewClicked does not handle it here.
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.etProductCode = Utils.findRequiredViewAsType(source, R.id.et_productCode, "field 'etProductCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_scanProductCode, "field 'btnScanProductCode' and method 'onViewClicked'");
        target.btnScanProductCode = Utils.castView(view, R.id.btn_scanProductCode, "field 'btnScanProductCode'", Button.class);
        viewScanProductCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_addCode, "field 'btnAddCode' and method 'onViewClicked'");
        target.btnAddCode = Utils.castView(view, R.id.btn_addCode, "field 'btnAddCode'", Button.class);
        viewAddCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.lvProductdetail = Utils.findRequiredViewAsType(source, R.id.lv_productdetail, "field 'lvProductdetail'", ListView.class);
        view = Utils.findRequiredView(source, R.id.btn_addProductCode, "field 'btnAddProductCode' and method 'onViewClicked'");
        target.btnAddProductCode = Utils.castView(view, R.id.btn_addProductCode, "field 'btnAddProductCode'", Button.class);
        viewAddProductCode = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        Inventory_BranchSignInActivity target = this.target;
        // Guards against releasing the same binding twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls every bound field so the activity holds no views after unbind.
        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.etProductCode = null;
        target.btnScanProductCode = null;
        target.btnAddCode = null;
        target.lvProductdetail = null;
        target.btnAddProductCode = null;

        // Detaches the listeners, which otherwise keep a reference to target.
        viewNavBack.setOnClickListener(null);
        viewNavBack = null;
        viewScanProductCode.setOnClickListener(null);
        viewScanProductCode = null;
        viewAddCode.setOnClickListener(null);
        viewAddCode = null;
        viewAddProductCode.setOnClickListener(null);
        viewAddProductCode = null;

    }
}
