package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.CheckInventory;

import java.util.ArrayList;

/**
 * Drives a check screen: status, count, a list that can be set or appended, the result, its own
 * loading indicator and a save callback.
 */
public interface CheckInventoryView extends BaseView {

    void setCheckStatus(int status);

    void setCheckStatusText(int status, String text);

    void setCheckCount(int count);

    void setCheckInventory(CheckInventory inventory);

    void setCheckInventories(ArrayList<CheckInventory> checkInventories);

    void appendCheckInventories(ArrayList<CheckInventory> checkInventories);

    void setCheckResult(int duration, String result);

    void showCheckLoading();

    void hideCheckLoading();

    void onCheckSaved();
}
