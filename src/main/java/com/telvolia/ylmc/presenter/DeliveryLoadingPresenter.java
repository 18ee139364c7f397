/*
 * Loads delivery detail lists for a vehicle or for a load and hands them to the view. Both request
 * methods tag their call 1220, so either result lands in showDeliveries and the view cannot tell
 * which call answered.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.DeliveryView;

import java.util.ArrayList;

/**
 * 配送明细加载
 */
public class DeliveryLoadingPresenter extends BasePresenter<DeliveryView> {

    public DeliveryLoadingPresenter(DeliveryView view) {
        attachView(view);
    }

    public void loadLoading(int vehicleId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_GetLoading(1220, vehicleId, this);
    }

    // 获取当前配送明细
    public void loadSignInJson(int loadId, String filterType, String filterKey) {
        showProgress(R.string.loading);
        // Filter type and key go to the service unchanged, and the result is shown the same way as
        // loadLoading's.
        EBMIFService.getInstance().Delivery_GetConfirmNeedSignInJson(1220, loadId, filterType, filterKey, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1220:
                getView().showDeliveries((ArrayList) data);
                break;
        }
    }
}
