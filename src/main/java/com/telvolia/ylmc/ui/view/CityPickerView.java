package com.telvolia.ylmc.ui.view;

import com.telvolia.ylmc.model.entity.OfficialCity;

import java.util.ArrayList;

/**
 * This view does not extend BaseView: it only receives city lists, selections and a loading
 * message.
 */
public interface CityPickerView {

    void showSubCities(int level, ArrayList<OfficialCity> cities);

    void showCities(OfficialCity area,
                           OfficialCity city,
                           OfficialCity province);

    void showProgress(int index);

    void hideProgress();
}
