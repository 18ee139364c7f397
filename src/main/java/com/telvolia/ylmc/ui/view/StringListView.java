package com.telvolia.ylmc.ui.view;

import java.util.ArrayList;

public interface StringListView extends BaseView {

    /**
     * selType and selValue mark the current choice, so the list can preselect it.
     */
    void showStringList(ArrayList<String> items, int selType, String selValue);
}
