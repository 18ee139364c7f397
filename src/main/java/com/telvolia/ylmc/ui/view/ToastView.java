package com.telvolia.ylmc.ui.view;

public interface ToastView extends BaseView {

    /**
     * Three toast levels, info, warning and error, each taking ready text.
     */
    void showInfo(String info);

    void showWarning(String msg);

    void showErrorToast(String error);
}
