/*
 * Loads the current client's inventory: loadInventory sends request 1210 with the client id and
 * this presenter as callback, and handleResponse hides the loading indicator and passes the
 * returned list to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.InventoryListView;

import java.util.ArrayList;

public class InventoryPresenter extends BasePresenter<InventoryListView> {

    /**
     * Second reference to the same view given to attachView.
     */
    private InventoryListView strongView;

    public InventoryPresenter(InventoryListView view){
        attachView(view);
        strongView = view;

    }

    public void loadInventory(String clientId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().Inventory_GetCurrentClientInventory(1210, clientId, this);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int api, Object content, String errorMessage, int count) {
        hideProgress();
        switch (api){
            case 1210:
                getView().showInventories((ArrayList)content);
                break;
        }
    }
}
