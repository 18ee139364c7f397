/*
 * Adds to BaseView one callback with an int index and untyped state value.
 */
package com.telvolia.ylmc.ui.view;

public interface StateView extends BaseView {
    void onDataLoaded(int index, Object state);
}
