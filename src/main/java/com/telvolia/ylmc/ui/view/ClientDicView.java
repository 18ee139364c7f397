package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Fills several dictionary lists (dic, type, area and store items) and a client list, and reports
 * selection changes by list index.
 */
public interface ClientDicView extends BaseView {

    void setTitle(String text);

    void setDicItems(ArrayList<DicDataItem> items);

    void setTypeItems(ArrayList<DicDataItem> items);

    void setAreaItems(ArrayList<DicDataItem> items);

    void setStoreItems(ArrayList<DicDataItem> items);

    void setClients(ArrayList<ClientInfo> clients);

    void onDicChanged(int index, int selectedIndex);

    void setSelectedClient(ClientInfo clientInfo);
}
