/*
 * Updates a client's warehouse name, last pick time and phone number through EBMIF. On the 1209
 * reply, it hides the dialog and tells the view to refresh.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.RefreshView;

/**
 * 仓库管理
 */
public class WareHousePresenter extends BasePresenter<RefreshView> {

    private RefreshView view;

    public WareHousePresenter(RefreshView view) {
        attachView(view);
        this.view = view;
    }

    public void updateWareHouse(int clientId, String wareHouseName, String lastPickTime, String ptTeleNum) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().UpdateWareHouse(1209, clientId, wareHouseName, lastPickTime, ptTeleNum, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1209:
                // The reply data is ignored, and the view only learns that the update finished.
                getView().onWareHouseUpdated();
                break;
        }
    }
}
