/*
 * Adds to BaseView one callback with an int index and untyped value.
 */
package com.telvolia.ylmc.ui.view;

public interface ValueView extends BaseView {
    void onSuccess(int index, Object value);
}
