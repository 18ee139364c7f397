package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

public interface ClientListView extends BaseView {

    /**
     * Matched codes arrive with their count; onCheckResult gets a message and the new sheet id.
     */
    void onMatchResult(ArrayList<String> groups, int type);

    void onClientsLoaded(ArrayList<ClientInfo> clients);

    void onDeliveryCanceled();

    void onDeparted();

    void reloadCheck();

    void onCheckResult(String filter, int type);
}
