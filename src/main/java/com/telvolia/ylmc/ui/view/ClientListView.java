package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;

import java.util.ArrayList;

public interface ClientListView extends BaseView {

    /**
     * Groups arrive with the type they belong to; onClientFilter takes a type in the same way.
     */
    void setClientGroups(ArrayList<String> groups, int type);

    void setClients(ArrayList<ClientInfo> clients);

    void startRefresh();

    void stopRefresh();

    void onLoadMore();

    void onClientFilter(String filter, int type);
}
