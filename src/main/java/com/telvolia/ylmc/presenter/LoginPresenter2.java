/*
 * Logs a promoter in with a code and loads that promoter's downstream clients through EBMIF.
 * handleResponse turns the 1700 login reply into a LoginUser or a failure callback, and passes the
 * 1701 client list straight to the view.
 */
package com.telvolia.ylmc.presenter;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.LoginView;

import java.util.List;

/**
 * 业代登录的Presender
 */
public class LoginPresenter2 extends BasePresenter<LoginView> {

    public LoginPresenter2(LoginView view) {
        attachView(view);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1700:
                Gson gson = new Gson();
                // The reply is a JSON object of strings. Its UserInfo value is itself a JSON
                // string, which is parsed a second time into LoginUser.
                ArrayMap<String, String> map = gson.fromJson((String) data, new TypeToken<ArrayMap<String, String>>() {
                }.getType());
                LoginUser lu = gson.fromJson(map.get("UserInfo"), LoginUser.class);

                // A negative code fails the login even if a user was parsed.
                if (code < 0 || lu == null) {
                    getView().onLoginFailed();
                } else {
                    getView().onLoginSuccess(lu);
                }
                break;
            case 1701:
                List list = (List) data;
                getView().showClients(list);
                break;
        }
    }

    //登录
    public void login(int promoterId, String madeCode) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().LoginExAgain(1700, promoterId, madeCode, this);
    }

    //获取业代的下级客户
    public void loadDownStreamClients() {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Promotor_GetDownStreamClientsJson(1701, this);
    }
}
