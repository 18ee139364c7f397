/*
 * Adds to BaseView one method that receives a list of inventories.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.Inventory;

import java.util.ArrayList;

public interface InventoryListView extends BaseView {

    void showInventories(ArrayList<Inventory> inventories);
}
