/*
 * Runs staff self-registration: sending a phone verification code by SMS or voice, checking it,
 * and submitting the account. The verifyId returned by the first send is kept and reused for
 * resends and for the check, so checkVerifyCode needs a successful sendVerifyCode first. Every
 * request is tagged with a code; handleResponse hides progress and then updates the view according
 * to that code.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.ui.view.ActionView;

public class StaffRegisterPresenter extends BasePresenter<ActionView> {

    private UserLoginImpl userLoginService;
    /**
     * Zero until the 1010 response stores its requestId; any value above zero turns later sends
     * into resends.
     */
    private int verifyId;
    private VCIFServiceImpl vcifService;

    public StaffRegisterPresenter(ActionView view) {
        attachView(view);
        userLoginService = UserLoginImpl.getInstance();
        vcifService = VCIFServiceImpl.getInstance();
    }

    /**
     * 发送用户注册手机验证码
     *
     * @param staffName 员工姓名
     * @param mobile    手机号码
     */
    public void sendVerifyCode(String staffName, String mobile) {
        showProgress(R.string.loading);
        // Once an id exists, every later send becomes a resend of that id, and the staffName and
        // mobile passed in are ignored.
        if (verifyId > 0) {
            resendVerifyCode();
        } else {
            userLoginService.StaffRegister_SendVerifyCode(1010, staffName, mobile, this);
        }
    }

    /**
     * 验证注册手机验证码
     *
     * @param mobil 手机号码
     * @param code  验证码
     */
    public void checkVerifyCode(String mobil, String code) {
        showProgress(R.string.loading);
        // Sends the stored verifyId along with the code; if no send has succeeded yet, it is still
        // 0.
        userLoginService.StaffRegister_CheckVerifyCode(1011, verifyId, mobil, code, this);
    }

    /**
     * 重新发送验证码
     */
    public void resendVerifyCode() {
        // Shows no progress of its own; when reached from sendVerifyCode, the progress shown there
        // is hidden by the 1018 response.
        vcifService.ReSendVerifyCode(1018, verifyId, this);
    }

    /**
     * 发送语音验证码
     */
    public void sendVoiceVerifyCode(String mobil) {
        showProgress(R.string.loading);
        // The voice code request neither uses nor changes verifyId.
        vcifService.ExtCallVerifyCode(2900, mobil, this);
    }

    /**
     * 用户注册，异步请求WEBAPI用户注册接口
     *
     * @param mobile    联系电话
     * @param loginName 登录帐号
     * @param password  登录密码
     * @param email     联系邮箱
     */
    public void registerStaff(String mobile, String loginName,
                              String password, String email) {
        showProgress(R.string.loading);
        userLoginService.StaffRegister(1012, mobile, loginName, password, email, this);
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        hideProgress();

        switch (apiCode) {
            case 2900:
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
            case 1010:
                // The server returns the verify id as requestId; storing it here is what turns
                // later sends into resends.
                this.verifyId = requestId;
                // 继续提示验证码已发送
            case 1018:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onVerifyCodeSent();
                break;
            case 1011:
                // The check result is a map; a missing LoginName or Email key gives an empty
                // string, which is passed to the password step.
                ArrayMap<String, Object> map = (ArrayMap<String, Object>) data;
                String name = map.containsKey("LoginName") ? (String) map.get("LoginName") : "";
                String email = map.containsKey("Email") ? ((String) map.get("Email")).toString() : "";
                getView().showPasswordStep(name, email);
                break;
            case 1012:
                getView().onRegisterSuccess();
                break;
        }
    }
}
