package com.telvolia.ylmc.ui.view;

public interface IdView extends BaseView {
    /**
     * Reports the chosen position by index.
     */
    void onSuccess(int index);
}
