package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

public interface ClientSelectView extends BaseView {

    void setClientTags(ArrayList<String> tags);

    /**
     * Reports the chosen client together with the type and dic values given by the caller.
     */
    void onClientSelected(ClientInfo clientInfo, int type, String dic);
}
