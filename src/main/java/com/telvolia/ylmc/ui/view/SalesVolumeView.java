package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.SalesVolume;
import com.telvolia.ylmc.model.entity.SalesVolumeSubmitRule;

/**
 * Extends the detail view so one screen edits the details and submits them; showSubmitting and
 * hideSubmitting bracket a submit.
 */
public interface SalesVolumeView extends SalesVolumeDetailView {
    void setSubmitRule(SalesVolumeSubmitRule rule);
    void setSalesVolume(SalesVolume salesVolume);
    void showSubmitting();
    void hideSubmitting();
    void onSubmitFinished();
}
