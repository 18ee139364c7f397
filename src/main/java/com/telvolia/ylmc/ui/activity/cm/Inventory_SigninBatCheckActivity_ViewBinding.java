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

/**
 * Binds Inventory_SigninBatCheckActivity's views from source. Clicks on navBack, scanProductCode
 * and bt_submitproduct go to target.onViewClicked.
 */
public class Inventory_SigninBatCheckActivity_ViewBinding implements Unbinder {
    private Inventory_SigninBatCheckActivity target;

    private View navBackView;

    private View scanProductCodeView;

    private View btSubmitproductView;

    @UiThread
    public Inventory_SigninBatCheckActivity_ViewBinding(final Inventory_SigninBatCheckActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, so each id here must be in the
        // layout. The quoted text names the field in that error.
        view = Utils.findRequiredView(source, R.id.navBack, "field 'navBack' and method 'onViewClicked'");
        target.navBack = Utils.castView(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        navBackView = view;
        // DebouncingOnClickListener holds back a repeated click until the earlier one has been
        // dispatched.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // funBtn is only bound, with no listener. initData hides it.
        target.funBtn = Utils.findRequiredViewAsType(source, R.id.funBtn, "field 'funBtn'", Button.class);
        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        target.tvTopic = Utils.findRequiredViewAsType(source, R.id.tv_topic, "field 'tvTopic'", TextView.class);
        target.tvDescribe = Utils.findRequiredViewAsType(source, R.id.tv_describe, "field 'tvDescribe'", TextView.class);
        target.productCode = Utils.findRequiredViewAsType(source, R.id.productCode, "field 'productCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.scanProductCode, "field 'scanProductCode' and method 'onViewClicked'");
        target.scanProductCode = Utils.castView(view, R.id.scanProductCode, "field 'scanProductCode'", Button.class);
        scanProductCodeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.listresults = Utils.findRequiredViewAsType(source, R.id.listresults, "field 'listresults'", ListView.class);
        view = Utils.findRequiredView(source, R.id.bt_submitproduct, "field 'btSubmitproduct' and method 'onViewClicked'");
        target.btSubmitproduct = Utils.castView(view, R.id.bt_submitproduct, "field 'btSubmitproduct'", Button.class);
        btSubmitproductView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.llDoSuccessNum = Utils.findRequiredViewAsType(source, R.id.ll_DoSuccessNum, "field 'llDoSuccessNum'", LinearLayout.class);
        target.tvSuccessNum = Utils.findRequiredViewAsType(source, R.id.tv_SuccessNum, "field 'tvSuccessNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        Inventory_SigninBatCheckActivity target = this.target;
        // Target is cleared first, so a second unbind throws rather than repeating the teardown.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Drops the activity's references to its views.
        target.navBack = null;
        target.funBtn = null;
        target.txtTitle = null;
        target.tvTopic = null;
        target.tvDescribe = null;
        target.productCode = null;
        target.scanProductCode = null;
        target.listresults = null;
        target.btSubmitproduct = null;
        target.llDoSuccessNum = null;
        target.tvSuccessNum = null;

        // Listeners capture target, so they are detached before the views are released. Otherwise
        // the views would keep the activity reachable.
        navBackView.setOnClickListener(null);
        navBackView = null;
        scanProductCodeView.setOnClickListener(null);
        scanProductCodeView = null;
        btSubmitproductView.setOnClickListener(null);
        btSubmitproductView = null;
    }
}
