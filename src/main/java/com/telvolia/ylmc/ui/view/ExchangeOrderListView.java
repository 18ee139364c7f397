/*
 * Adds to BaseView one method that receives a list of exchange orders.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.ExchangeOrder;

import java.util.ArrayList;

public interface ExchangeOrderListView extends BaseView {
    void showOrders(ArrayList<ExchangeOrder> orders);
}
