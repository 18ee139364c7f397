package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.entity.DicDataItem;

import java.util.ArrayList;

/**
 * Fills the order dictionary lists (account months, publishes, classifies, pay modes), the supplier
 * list and the client, and reports a failed request by its id.
 */
public interface ClientDicView extends BaseView {

    void showActInfo(String text);

    void onAccountMonthLoaded(ArrayList<DicDataItem> items);

    void onPublishLoaded(ArrayList<DicDataItem> items);

    void onClassifyLoaded(ArrayList<DicDataItem> items);

    void onPayModeLoaded(ArrayList<DicDataItem> items);

    void onSupplierLoaded(ArrayList<ClientInfo> clients);

    void onResult(int index, int selectedIndex);

    void showClientInfo(ClientInfo clientInfo);
}
