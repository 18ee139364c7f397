/*
 * Binds and releases the six views of a HospitalAdapter row holder: the constructor looks each one
 * up by id in the row's source view, and unbind clears them.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class HospitalAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private HospitalAdapter.MyViewHolder target;

    @UiThread
    public HospitalAdapter$MyViewHolder_ViewBinding(HospitalAdapter.MyViewHolder target, View source) {
        this.target = target;
        // llLayout is the row container that mode 2 makes clickable. A missing id or wrong view
        // type throws, and the message names the field.
        target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
        target.tvFullName = Utils.findRequiredViewAsType(source, R.id.tv_FullName, "field 'tvFullName'", TextView.class);
        target.tvHPLevel = Utils.findRequiredViewAsType(source, R.id.tv_HPLevel, "field 'tvHPLevel'", TextView.class);
        target.tvHPClassify = Utils.findRequiredViewAsType(source, R.id.tv_HPClassify, "field 'tvHPClassify'", TextView.class);
        target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_Address, "field 'tvAddress'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HospitalAdapter.MyViewHolder target = this.target;
        // A second unbind throws, because the first one already cleared target and every bound
        // field.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.llLayout = null;
            target.tvFullName = null;
            target.tvHPLevel = null;
            target.tvHPClassify = null;
            target.tvAddress = null;
            target.tvCheck = null;
        }
    }
}
