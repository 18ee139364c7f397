package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;

/**
 * Extends the detail view so one screen edits the details and submits them; the success callbacks
 * follow an add, an update and a delete.
 */
public interface SalesVolumeView extends SalesVolumeDetailView {
    void setSalesRule(SalesVolumeSubmitRule rule);
    void showSalesVolume(SalesVolume salesVolume);
    void onSubmitSuccess();
    void onUpdateSuccess();
    void onDeleteSuccess();
}
