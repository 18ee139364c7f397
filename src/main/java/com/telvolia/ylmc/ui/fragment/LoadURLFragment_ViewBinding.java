/*
 * ButterKnife binding for `LoadURLFragment`: the constructor assigns the `LinearLayout` with id
 * `ll_main` to `llMain`, failing if it is missing or of another type.
 */
package com.telvolia.ylmc.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.telvolia.ylmc.R;

public class LoadURLFragment_ViewBinding implements Unbinder {
    private LoadURLFragment target;

    @UiThread
    public LoadURLFragment_ViewBinding(LoadURLFragment target, View source) {
        this.target = target;

        target.llMain = Utils.findRequiredViewAsType(source, R.id.ll_main, "field 'llMain'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LoadURLFragment target = this.target;
        // `unbind` may run only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llMain = null;
    }
}
