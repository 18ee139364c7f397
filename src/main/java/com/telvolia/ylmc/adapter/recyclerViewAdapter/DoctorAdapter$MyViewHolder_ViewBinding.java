/*
 * Binds and releases the nine TextView fields of a DoctorAdapter row holder: the constructor looks
 * each view up by id in the row's source view, and unbind clears them once.
 */
package com.telvolia.ylmc.adapter.recyclerViewAdapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class DoctorAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private DoctorAdapter.MyViewHolder target;

    @UiThread
    public DoctorAdapter$MyViewHolder_ViewBinding(DoctorAdapter.MyViewHolder target, View source) {
        this.target = target;
        // Each lookup is required: a missing id or a view of another type makes
        // findRequiredViewAsType throw, and its message names the field.
        target.orgName = Utils.findRequiredViewAsType(source, R.id.org_name, "field 'orgName'", TextView.class);
        target.tvDoctor = Utils.findRequiredViewAsType(source, R.id.tv_Doctor, "field 'tvDoctor'", TextView.class);
        target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_Client, "field 'tvClient'", TextView.class);
        target.tvSection = Utils.findRequiredViewAsType(source, R.id.tv_Section, "field 'tvSection'", TextView.class);
        target.tvJob = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tvJob'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_Mobile, "field 'tvMobile'", TextView.class);
        target.tvCheck = Utils.findRequiredViewAsType(source, R.id.tv_check, "field 'tvCheck'", TextView.class);
        target.tvNominate = Utils.findRequiredViewAsType(source, R.id.tv_nominate, "field 'tvNominate'", TextView.class);
        target.tvQRCode = Utils.findRequiredViewAsType(source, R.id.tv_QR_code, "field 'tvQRCode'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DoctorAdapter.MyViewHolder target = this.target;
        // Unbinding twice is an error, because the first call clears target and a second call then
        // throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // The target reference is dropped first, and then each bound field is nulled so the
            // holder no longer references its views.
            this.target = null;
            target.orgName = null;
            target.tvDoctor = null;
            target.tvClient = null;
            target.tvSection = null;
            target.tvJob = null;
            target.tvMobile = null;
            target.tvCheck = null;
            target.tvNominate = null;
            target.tvQRCode = null;
        }
    }
}
