/*
 * Binds the four header and list views of CM_OrderProductActivity into its fields by id, using
 * Butter Knife, and clears them again on unbind.
 */
package com.telvolia.ylmc.ui.activity.cm;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class CM_OrderProductActivity_ViewBinding implements Unbinder {
    private CM_OrderProductActivity activity;

    @UiThread
    public CM_OrderProductActivity_ViewBinding(CM_OrderProductActivity activity, View view) {
        this.activity = activity;
        activity.navBack = Utils.findRequiredViewAsType(view, R.id.navBack, "field 'navBack'", ImageButton.class);
        activity.txtTitle = Utils.findRequiredViewAsType(view, R.id.txtTitle, "field 'txtTitle'", TextView.class);
        activity.shopCardBtn = Utils.findRequiredViewAsType(view, R.id.shopCardBtn, "field 'shopCardBtn'", ImageButton.class);
        activity.lvList = Utils.findRequiredViewAsType(view, R.id.lv_list, "field 'lvList'", ListView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second call finds the activity already nulled and throws IllegalStateException, so
        // unbind works only once.
        CM_OrderProductActivity activity = this.activity;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Nulling the fields after unbind keeps the released views from being reached through the
        // activity.
        activity.navBack = null;
        activity.txtTitle = null;
        activity.shopCardBtn = null;
        activity.lvList = null;
    }
}
