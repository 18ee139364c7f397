package com.telvolia.ylmc.ui.view;

import java.util.ArrayList;

public interface StringListView extends BaseView {

    /**
     * The signed-in codes arrive with the success count and an error message.
     */
    void onSignInResult(ArrayList<String> items, int selType, String selValue);
}
