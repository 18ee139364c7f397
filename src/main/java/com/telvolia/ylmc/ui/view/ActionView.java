package com.telvolia.ylmc.ui.view;

public interface ActionView extends BaseView {

    /**
     * showPasswordStep gets the checked phone and user code; the others follow a sent code and a registration.
     */
    void showPasswordStep(String action, String data);

    void onVerifyCodeSent();

    void onRegisterSuccess();
}
