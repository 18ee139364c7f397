package com.telvolia.ylmc.ui.view;

public interface ItemView extends BaseView {
    /**
     * index says which item slot to fill; item is untyped.
     */
    void showItem(int index, Object item);
}
