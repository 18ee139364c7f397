package com.telvolia.ylmc.ui.view;

public interface ActionView extends BaseView {

    /**
     * action names the operation that produced data, so one view can serve several actions.
     */
    void showActionResult(String action, String data);

    void onActionStart();

    void onActionEnd();
}
