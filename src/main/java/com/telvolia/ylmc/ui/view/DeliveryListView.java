/*
 * Adds to BaseView one method that receives a list of deliveries.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Delivery;

import java.util.ArrayList;

public interface DeliveryListView extends BaseView {

    void showDeliveries(ArrayList<Delivery> deliveries);
}
