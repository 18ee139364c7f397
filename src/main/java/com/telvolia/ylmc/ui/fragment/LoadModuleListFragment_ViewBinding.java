/*
 * ButterKnife binding for `LoadModuleListFragment`: the constructor finds `R.id.gv_menu` in the
 * inflated view and assigns it to `gv_menu`, failing if it is missing or not a `GridView`.
 */
package com.telvolia.ylmc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class LoadModuleListFragment_ViewBinding implements Unbinder {
    private LoadModuleListFragment target;

    @UiThread
    public LoadModuleListFragment_ViewBinding(LoadModuleListFragment target, View source) {
        this.target = target;

        target.gv_menu = Utils.findRequiredViewAsType(source, R.id.gv_menu, "field 'gv_menu'", GridView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadModuleListFragment target = this.target;
        // A second `unbind` throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.gv_menu = null;
    }
}
