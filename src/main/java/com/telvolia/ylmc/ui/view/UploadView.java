package com.telvolia.ylmc.ui.view;

public interface UploadView extends BaseView {

    void onResult(int type, Object data);

    /**
     * The view supplies the mobile, the verify code and the new password.
     */
    String getMobile();

    String getVerifyCode();

    String getPassword();

    void onCodeSent();
}
