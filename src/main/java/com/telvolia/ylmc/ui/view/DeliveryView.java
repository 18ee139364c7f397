/*
 * Declares the same single method as DeliveryListView, as a separate contract.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Delivery;

import java.util.ArrayList;

public interface DeliveryView extends BaseView {

    void showDeliveries(ArrayList<Delivery> deliveries);
}
