package com.telvolia.ylmc.ui.view;

public interface ProgressView extends BaseView {

    /**
     * onVerifyCodeSent follows a sent code, onVerifyCodeChecked a code the server accepted.
     */
    void onVerifyCodeSent();

    void onVerifyCodeChecked();
}
