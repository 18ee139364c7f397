package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.OfficialCity;

import java.util.ArrayList;

/**
 * This view does not extend BaseView: it only receives city lists, selections and a selected
 * index.
 */
public interface CityPickerView {

    void setCities(int level, ArrayList<OfficialCity> cities);

    void setSelectedCities(OfficialCity province,
                           OfficialCity city,
                           OfficialCity district);

    void setSelectedIndex(int index);

    void clearCities();
}
