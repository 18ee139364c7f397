/*
 * Binder that keeps a reference to the object of type S given at construction.
 */
package com.telvolia.ylmc.service;

import android.os.Binder;

public class TargetBinder<S> extends Binder {
    private S target;

    public TargetBinder(S target) {
        this.target = target;
    }
}
