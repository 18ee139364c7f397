/*
 * Drives the vehicle loading and dispatch screen. Each public method shows a progress dialog and
 * sends one EBMIF or RMIF request tagged with its own id, and handleResponse hides the dialog and
 * routes the result to a ClientListView callback by that id. Loading, cancelling and departing
 * only notify the view, while the no-order check and the batch match pass on the server's message,
 * list or code. A response with an unlisted id is dropped after the dialog is hidden.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.ClientListView;

import java.util.ArrayList;

public class DeliveryPresenter extends BasePresenter<ClientListView> {

    public DeliveryPresenter(ClientListView view) {
        attachView(view);
    }

    // 无订单装车
    public void loadNoOrderLoading(int vehicleId, int type, int detailId, int method) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_LoadingNoOrder(1212, vehicleId, type, detailId, method, this);
    }

    // 批量装车
    public void batchLoadByCode(int vehicleId, ArrayList<String> codes) {
        showProgress(R.string.loading);
        // The codes list is handed over as is, and the 1213 response returns the matched list
        // together with the result code.
        EBMIFService.getInstance().Delivery_BatLoadingByCode(1213, vehicleId, codes, this);
    }

    // 取消派车
    public void cancelDelivery(int vehicleId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_Cancel(1214, vehicleId, this);
    }

    // 发车
    public void departDelivery(int vehicleId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_Depart(1215, vehicleId, this);
    }

    // 装车
    public void loadDelivery(int vehicleId) {
        showProgress(R.string.loading);
        EBMIFService.getInstance().Delivery_Loading(1216, vehicleId, this);
    }

    //供货商
    public void loadSupplierList() {
        showProgress(R.string.loading);
        // Uses the RMIF service rather than EBMIF, and its 1501 response fills the client list.
        RMIFServiceImpl.getInstance().Client_GetSupplierListJson(1501, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1212:
                getView().onCheckResult(msg, code);
                break;
            case 1213:
                getView().onMatchResult((ArrayList) data, code);
                break;
            case 1214:
                getView().onDeliveryCanceled();
                break;
            case 1215:
                getView().onDeparted();
                break;
            case 1216:
                // A successful load carries no data back, so the view is asked to re-run its own
                // check instead.
                getView().reloadCheck();
                break;
            case 1501://供货商数据
                getView().onClientsLoaded((ArrayList) data);
                break;
        }
    }
}
