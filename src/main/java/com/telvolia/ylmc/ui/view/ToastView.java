package com.telvolia.ylmc.ui.view;

public interface ToastView extends BaseView {

    /**
     * A location fix succeeded or failed, and the address found; each takes ready text.
     */
    void showSuccess(String info);

    void showAddress(String msg);

    void showFailure(String error);
}
