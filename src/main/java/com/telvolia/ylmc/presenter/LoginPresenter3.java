/*
 * Handles login, verification-code and password-reset calls for a view that supplies the mobile
 * number, code and password. A 1012 login reply stores data as AuthKey in AppCache and chains a
 * 3008 dictionary request, whose reply is cut down to SYS_AccountType entries for the view. The
 * code flow shares verifyId: a 1016 send or 1018 resend reply sets it from tag. verifyCode (1019)
 * and resetPassword (1013) then send that id, so one of those replies must arrive first.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.DicDataItem;
import com.telvolia.ylmc.model.impl.PublicService;
import com.telvolia.ylmc.model.impl.UserLoginImpl;
import com.telvolia.ylmc.model.impl.VCIFServiceImpl;
import com.telvolia.ylmc.ui.view.UploadView;

import java.util.List;

public class LoginPresenter3 extends BasePresenter<UploadView> {
    private Context context;
    private VCIFServiceImpl vcifService;
    /**
     * Stays 0 until a send or resend reply arrives, so the first sendVerifyCode always requests a
     * fresh code.
     */
    private int verifyId;
    /**
     * sentVcType, sentMobile and sentAccountType record the target of the last fresh request so
     * that a repeat call for the same target can be detected.
     */
    private int sentVcType;
    private String sentMobile;
    private String sentAccountType;
    private UserLoginImpl userLogin;
    private AppCache storage;

    public LoginPresenter3(UploadView view, Context context) {
        attachView(view);
        this.context = context;
        vcifService = VCIFServiceImpl.getInstance();
        userLogin = UserLoginImpl.getInstance();
        storage = AppCache.getInstance();
    }

    public void login(String account, String password) {
        showProgress(R.string.loading);
        userLogin.LoginEX(1012, account, password, "", "", this);
    }

    public void sendVerifyCode(int vcType, String accountType) {
        showProgress(R.string.loading);
        // a code was already sent to the same target: resend it with the existing verify id
        if (verifyId > 0 && vcType == sentVcType && TextUtils.equals(sentMobile, getView().getMobile())
                && TextUtils.equals(sentAccountType, accountType))
            resendVerifyCode();
        else {
            sentVcType = vcType;
            sentMobile = getView().getMobile();
            sentAccountType = accountType;
            vcifService.SendVerifyCodeJson(1016, vcType, sentMobile, accountType, this);
        }
    }

    public void sendVoiceVerifyCode(){
        showProgress(R.string.loading);
        // The voice-call path neither reads nor updates verifyId.
        vcifService.ExtCallVerifyCode(2900, getView().getMobile(), this);
    }

    public void verifyCode(String accountType) {
        showProgress(R.string.loading);
        vcifService.VerifyCode(1019, verifyId, getView().getMobile(), getView().getVerifyCode(), accountType, this);
    }

    public void resendVerifyCode() {
        showProgress(R.string.loading);
        vcifService.ReSendVerifyCode(1018, verifyId, this);
    }

    public void resetPassword(String accountType) {
        showProgress(R.string.loading);
        userLogin.ResetPassword(1013, verifyId, getView().getVerifyCode(), getView().getMobile(), getView().getPassword(), accountType, this);
    }

    @Override
    public void handleResponse(int transflowNo, Object data, String errorMessage, int tag) {
        hideProgress();
        switch (transflowNo) {
            case 2900:
                getView().showToast("语音验证码发送成功，请注意接听电话！");
                break;
            case 1013:
                // 1013 and 1019 report 0 to the view regardless of data.
                getView().onResult(transflowNo,0);
                break;
            case 1019:
                getView().onResult(transflowNo,0);
                break;
            case 1018:
            case 1016:
                getView().showToast("验证码已发送，请注意查收！");
                getView().onCodeSent();
                // Storing the tag makes the next sendVerifyCode call for the same target resend
                // under this id instead of requesting a new one.
                verifyId = tag;
                break;
            case 1012:
                // 取回凭证字符串
                storage.put("AuthKey", data.toString(), 120);
                PublicService.getInstance().GetDicByTableNamesJson(3008, this);
                break;
            case 3008:
                List<DicDataItem> list = (List<DicDataItem>) data;
                // Walks backward so each removal only shifts entries already checked. For example,
                // with five entries where only indices 1 and 3 are SYS_AccountType, it removes 4,
                // 2 and 0 and keeps the other two in order.
                for (int i = list.size() - 1; i > -1; i--) {
                    if (!list.get(i).getDicTableName().equals("SYS_AccountType")) {
                        list.remove(i);
                    }
                }
                getView().onResult(transflowNo,list);
                break;
        }
    }
}
