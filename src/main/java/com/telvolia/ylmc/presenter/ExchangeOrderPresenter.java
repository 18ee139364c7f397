/*
 * Lists a customer's exchange orders and cancels them. It extends the raw BasePresenter, which
 * lets one constructor take a LoadingView and the other an ExchangeOrderListView. Each response is
 * cast to the view type its request id needs: 1068 cancellations need a LoadingView and 1070 lists
 * need an ExchangeOrderListView. A screen must therefore implement the interface for every call it
 * makes.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.ExchangeOrderService;
import com.telvolia.ylmc.ui.view.ExchangeOrderListView;
import com.telvolia.ylmc.ui.view.LoadingView;

import java.util.ArrayList;

public class ExchangeOrderPresenter extends BasePresenter {
    public ExchangeOrderPresenter(LoadingView view) {
        attachView(view);
    }

    public ExchangeOrderPresenter(ExchangeOrderListView exchangeOrderListView) {
        attachView(exchangeOrderListView);
    }

    public void loadExchangeOrders(int customerId, int modelId) {
        showProgress(R.string.loading);
        // The model id is forwarded unchanged with the customer id, and the list comes back under
        // 1070.
        ExchangeOrderService.getInstance().GetExchangeOrderListByCustomerID(1070, customerId, modelId, this);
    }

    public void cancelExchangeOrder(int orderId) {
        showProgress(R.string.loading);
        ExchangeOrderService.getInstance().CancelExchangeOrder(1068, orderId, this);
    }

    /**
     * The old and new cancel calls both use 1068, so both end in onSubmitSuccess.
     */
    public void cancelExchangeOrderNew(int orderId) {
        showProgress(R.string.loading);
        ExchangeOrderService.getInstance().CancelExchangeOrderJson_New(1068, orderId, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1068:
                ((LoadingView) getView()).onSubmitSuccess();
                break;
            case 1070:
                ((ExchangeOrderListView) getView()).showOrders((ArrayList) data);
                break;
        }
    }
}
