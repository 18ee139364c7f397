package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.CheckInventory;

import java.util.ArrayList;

/**
 * Drives a check screen: the check id, one check or the unconfirmed and confirmed lists, the
 * replies to a can-check-today and a check-by-code request, and cancel, confirm and revoke.
 */
public interface CheckInventoryView extends BaseView {

    void onCheckIdLoaded(int status);

    void onOperationResult(int status, String text);

    void onCheckIdUpdated(int count);

    void onInventoryLoaded(CheckInventory inventory);

    void onInventoriesLoaded(ArrayList<CheckInventory> checkInventories);

    void onInventoriesSaved(ArrayList<CheckInventory> checkInventories);

    void onCheckResult(int duration, String result);

    void onCancelSuccess();

    void onCheckSuccess();

    void onRevokeSuccess();
}
