/*
 * Fetches a client's allocation data and signs in delivery sheets that have no allocation, for a
 * client-select screen. Each answer is matched back to its request by code 1182 or 1183, the
 * progress dialog is hidden, and the result is passed to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.ClientInfo;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.ClientSelectView;

import java.util.ArrayList;
import java.util.List;

public class ClientAllocatePresenter extends BasePresenter<ClientSelectView> {
    public ClientAllocatePresenter(ClientSelectView view) {
        attachView(view);
    }

    public void loadClientAllocation(String clientCode) {
        showProgress(R.string.loading);
        // The 1182 passed here comes back as the apiCode that handleResponse uses to route the
        // result to showClientInfo.
        EBMIFService.getInstance().Client_Allocation(1182, clientCode, this);
    }

    public void signInNoAllocationSheet(int salesStaffId, int clientId, List<String> barCodes) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().SignInNoAllocationDeliverySheet(1183, salesStaffId, clientId, barCodes, this);
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        switch (apiCode) {
            case 1182:
                hideProgress();
                getView().showClientInfo((ClientInfo) data, requestId, rawResponse);
                break;
            case 1183:
                hideProgress();
                // The 1183 result is handed to the view as a raw list, so its element type is
                // whatever the service produced.
                ArrayList results = (ArrayList) data;
                getView().showSignInResult(results);
                break;
        }
    }

}
