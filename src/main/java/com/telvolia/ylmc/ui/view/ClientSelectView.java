/*
 * Adds two callbacks: a list of tag strings, and a ClientInfo with an int type and a string.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

public interface ClientSelectView extends BaseView {

    void showSignInResult(ArrayList<String> tags);

    void showClientInfo(ClientInfo clientInfo, int type, String dic);
}
