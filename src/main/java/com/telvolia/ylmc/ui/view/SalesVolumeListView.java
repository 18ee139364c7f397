/*
 * Adds to BaseView one setter, which CM_SaleVolumeActivity implements to replace its shown list.
 */
package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.SalesVolume;

import java.util.ArrayList;

public interface SalesVolumeListView extends BaseView {

    void setSalesVolumes(ArrayList<SalesVolume> salesVolumes);
}
