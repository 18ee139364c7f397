/*
 * Adds to BaseView one result callback with an int index and untyped item.
 */
package com.telvolia.ylmc.ui.view;

public interface ItemView extends BaseView {
    void onResult(int index, Object item);
}
