/*
 * Loads the group-buy order list between a begin date and an end date. On the 1207 reply, it hides
 * the progress dialog and gives the list of Order objects to the view.
 */
package com.telvolia.ylmc.presenter;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.Order;
import com.telvolia.ylmc.model.impl.EBMIFService;
import com.telvolia.ylmc.ui.view.OrderListView;

import java.util.ArrayList;

/**
 * 终端订单Presenter
 */
public class OrderListPresenter extends BasePresenter<OrderListView> {

    private OrderListView view;

    public OrderListPresenter(OrderListView view) {
        attachView(view);
        this.view = view;
    }

    //群购订单列表
    public void loadOrderList(String beginDate, String endDate) {
        showProgress(R.string.loading);
        // The dates are passed as strings unchanged, so their format is whatever the service call
        // accepts.
        EBMIFService.getInstance().GetOrderList(1207, beginDate, endDate, this);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        switch (requestId) {
            case 1207:
                getView().onOrdersLoaded((ArrayList<Order>) data);
                break;
        }
    }
}
