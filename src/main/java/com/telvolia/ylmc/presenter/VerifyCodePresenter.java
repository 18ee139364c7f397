/*
 * Sends a verification code to a phone number or email address, resends it, checks it, and sends a
 * voice code. The first successful send stores the returned id in verifyId, and later sends and
 * the check reuse it. Responses are routed by request code to toasts and view callbacks after
 * progress is hidden.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.ui.view.ProgressView;

/**
 * 验证码发信器
 */
public class VerifyCodePresenter extends BasePresenter<ProgressView> {
    VCIFServiceImpl vcifService;
    /**
     * Zero until a 1016 response arrives; above zero, both send methods become resends and ignore
     * the type, address and param they are given.
     */
    int verifyId;

    public VerifyCodePresenter(ProgressView view) {
        attachView(view);
        vcifService = VCIFServiceImpl.getInstance();
    }

    /**
     * 发送验证码，异步请求WEBAPI发送验证码
     *
     * @param type      验证类型
     * @param toAddress 接收邮箱或手机号
     */
    public void sendVerifyCode(int type, String toAddress) {
        showProgress(R.string.loading);
        if (verifyId > 0) {
            resendVerifyCode();
        } else {
            // The empty string fills the parameter that sendVerifyCodeWithParam passes; both send
            // variants are answered with code 1016.
            vcifService.SendVerifyCodeJson(1016, type, toAddress, "", this);
        }
    }

    /**
     * 发送验证码，异步请求WEBAPI发送验证码
     *
     * @param type      验证类型
     * @param toAddress 接收邮箱或手机号
     * @param param     参数
     */
    public void sendVerifyCodeWithParam(int type, String toAddress, String param) {
        showProgress(R.string.loading);
        if (verifyId > 0) {
            resendVerifyCode();
        } else {
            vcifService.SendVerifyCodeWithParam(1016, type, toAddress, param, this);
        }
    }

    /**
     * 发送语音验证码
     */
    public void sendVoiceVerifyCode(String mobil) {
        showProgress(R.string.loading);
        vcifService.ExtCallVerifyCode(2900, mobil, this);
    }

    /**
     * 校验验证码并返回结果
     *
     * @param mobile 手机号码
     * @param code   验证码
     */
    public void verifyCode(String mobile, String code) {
        // No progress is shown for the check, although handleResponse still hides progress when
        // the 1019 answer arrives.
        vcifService.VerifyCode(1019, verifyId, mobile, code,
                "", this);
    }

    /**
     * 重新发送验证码
     */
    public void resendVerifyCode() {
        // Progress is shown again even when sendVerifyCode already showed it; hideProgress in
        // handleResponse closes it when the 1018 answer arrives.
        showProgress(R.string.loading);
        vcifService.ReSendVerifyCode(1018, verifyId, this);
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        hideProgress();
        switch (apiCode) {
            case 2900:
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
            case 1016:
                // The id arrives as requestId; a failed send goes to BasePresenter.onFailure and
                // leaves verifyId unchanged.
                verifyId = requestId;
                // 继续提示验证码已发送
            case 1018:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onVerifyCodeSent();
                break;
            case 1019:
                getView().onVerifyCodeChecked();
                break;
        }
    }
}
