/*
 * Drives a delivery-signing screen: each public method shows a loading indicator and sends one
 * EBMIFService request tagged with a numeric code, with this presenter as callback, and
 * handleResponse hides the indicator and routes the reply by that code.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.DeliveryListView;

import java.util.ArrayList;

public class DeliverySignPresenter extends BasePresenter<DeliveryListView> {

    public DeliverySignPresenter(DeliveryListView view){
        attachView(view);
    }

    public void loadNeedSign(){
        showProgress(R.string.loading);
        EBMIFService.getInstance().GetNeedSignInJson(1180,this);
    }

    public void confirmPutIn(int DeliveryID, String SheetNO, String SalerCode) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().GethadConfirmPutin(1181, DeliveryID, SheetNO, SalerCode, this);
    }

    public void signAll(int deliveryId){
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_SignAllJson(1184, deliveryId, this);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handleResponse(int api, Object content, String errorMessage, int count) {
        hideProgress();
        switch (api) {
            case 1180:
            // Codes 1180 and 1181 both reply with a delivery list, so confirming a put-in
            // refreshes the view just as loading does.
            case 1181:
                if (getView() == null) return;
                getView().showDeliveries((ArrayList) content);
                break;
            case 1184:
                if (getView() == null) return;
                getView().showToast("签收成功");
                // Signing all refetches the pending list, starting a new request cycle.
                loadNeedSign();
                break;
        }
    }
}
