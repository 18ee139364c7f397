/*
 * Adds to BaseView one callback that receives a list of orders.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Order;

import java.util.ArrayList;

public interface OrderListView extends BaseView {

    void onOrdersLoaded(ArrayList<Order> orders);
}
