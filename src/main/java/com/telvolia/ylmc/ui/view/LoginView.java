/*
 * Lets a login screen receive a list of clients to choose from and the outcome of a login, either
 * the user or a failure.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.LoginUser;

import java.util.List;

public interface LoginView extends BaseView {
    void showClients(List<ClientInfo> items);

    void onLoginSuccess(LoginUser user);

    void onLoginFailed();
}
