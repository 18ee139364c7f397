/*
 * Loads one page of an order's publish details and passes the returned list to the view once the
 * response with code 1211 arrives.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.PublishDetailListView;

import java.util.ArrayList;

public class OrderDetailPresenter extends BasePresenter<PublishDetailListView> {
    /**
     * A strong reference to the same view that BasePresenter holds weakly, so the view stays
     * reachable for as long as this presenter is.
     */
    private PublishDetailListView strongView;

    public OrderDetailPresenter(PublishDetailListView view) {
        attachView(view);
        this.strongView = view;
    }

    public void loadOrderPublishDetail(int orderID, int pageIndex, int pageSize, int status) {
        showProgress(R.string.loading);
        // pageIndex, pageSize and status are passed to the service unchanged.
        EBMIFService.getInstance().GetOrderPublishDetail(1211, orderID, pageIndex, pageSize, status, this);
    }

    @Override
    public void handleResponse(int apiCode, Object data, String rawResponse, int requestId) {
        hideProgress();
        if (apiCode == 1211) {
            ArrayList ds = (ArrayList) data;
            getView().onPublishDetailsLoaded(ds);
        }
    }

}
