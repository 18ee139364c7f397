/*
 * Drives the verification-code and password screens: sending a code, checking it, resetting a
 * forgotten password and changing a known one. The reply to sendVerifyCode stores its count as
 * verifyId, and verifyCode and resetPassword send that value back. A code must therefore be sent
 * successfully first, or those calls pass 0. Each success is reported to the view through
 * onSuccess with the request id.
 */
package com.telvolia.ylmc.presenter;

import android.text.TextUtils;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.ui.view.IdView;

public class PasswordPresenter extends BasePresenter<IdView> {
    private VCIFServiceImpl verifyService;
    private UserLoginImpl userService;

    /**
     * Set only from the count of the 1017 reply. It stays 0 until then.
     */
    private int verifyId;

    public PasswordPresenter(IdView v) {
        attachView(v);
        verifyService = VCIFServiceImpl.getInstance();
        userService = UserLoginImpl.getInstance();
    }

    public void sendVerifyCode(int classify, String mobile) {
        showProgress(R.string.loading);
        verifyService.SendVerifyCodeJson(1017, classify, mobile, "", this);
    }

    /**
     * Shows no progress, which matches the 1019 branch, where none is hidden.
     */
    public void verifyCode(String phone, String validCode) {
        verifyService.VerifyCode(1019, verifyId, phone, validCode, "", this);
    }

    public void resetPassword(String mobile, String verifyCode, String newPassword) {
        showProgress(R.string.loading);
        userService.ResetPassword(1013, verifyId, verifyCode, mobile, newPassword, "", this);
    }

    /**
     * Checks run in order and stop at the first failure with a toast. For example, "abc12" passes
     * the emptiness checks and fails the six-character minimum. The request goes out only after
     * every check passes.
     */
    public void changePassword(String oldPwd, String password, String repeatPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            getView().showToast("请输入原密码!");
            return;
        }
        if (TextUtils.isEmpty(password)) {
            getView().showToast("请输入新密码!");
            return;
        }
        if (password.length() < 6) {
            getView().showToast("密码长度必须大于等于六位!");
            return;
        }
        if (TextUtils.isEmpty(repeatPwd)) {
            getView().showToast("请输入确认密码!");
            return;
        }
        if (!password.equals(repeatPwd)) {
            getView().showToast("密码不一致，请重新输入!");
            return;
        }
        if (password.equals(oldPwd)) {
            getView().showToast("新密码不能与原密码相同！");
            return;
        }

        // Also rejects a new password equal to this fixed string.
        if (password.equals("INITIAL_PASSWORD_PLACEHOLDER")) {
            getView().showToast("新密码不能为初始密码！");
            return;
        }

        showProgress(R.string.loading);
        userService.ChangePassword(1014, oldPwd, password, this);
    }

    @Override
    public void handleResponse(int requestId, Object response, String message, int count) {
        switch (requestId) {
            case 1017:
                hideProgress();
                getView().showToast("验证码已发送，请注意查收！");
                getView().onSuccess(requestId);
                // The count of this reply becomes verifyId for the later verify and reset calls.
                verifyId = count;
                break;
            case 1019:
                getView().onSuccess(requestId);
                break;
            case 1013:
            case 1014:
                hideProgress();
                getView().onSuccess(requestId);
                break;
        }
    }
}
