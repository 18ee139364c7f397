/*
 * Adds to BaseView one result callback with an int index and untyped result.
 */
package com.telvolia.ylmc.ui.view;

public interface ResultView extends BaseView {
    void onResult(int index, Object result);
}
