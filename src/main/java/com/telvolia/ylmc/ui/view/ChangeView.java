/*
 * Adds to BaseView one callback carrying an index and an untyped value.
 */
package com.telvolia.ylmc.ui.view;

public interface ChangeView extends BaseView {
    void onDataResult(int index, Object value);
}
