/*
 * Adds to BaseView one callback with an int index and untyped status value.
 */
package com.telvolia.ylmc.ui.view;

public interface StatusView extends BaseView {
    void onSuccess(int index, Object status);
}
