package com.telvolia.ylmc.ui.view;

public interface IdView extends BaseView {
    /**
     * Reports which request succeeded, by its request code.
     */
    void onSuccess(int requestCode);
}
