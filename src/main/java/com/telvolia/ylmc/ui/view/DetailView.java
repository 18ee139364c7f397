/*
 * Adds to BaseView one callback with an int index and untyped item.
 */
package com.telvolia.ylmc.ui.view;

public interface DetailView extends BaseView {
    void onSuccess(int index, Object item);
}
