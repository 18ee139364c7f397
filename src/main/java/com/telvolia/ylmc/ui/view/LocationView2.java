package com.telvolia.ylmc.ui.view;

import com.amap.api.location.AMapLocation;

/**
 * Built on AMapLocation; callers read the location, address and city back from the view.
 */
public interface LocationView2 extends BaseView {

    void setLocationMode(int modeId);

    AMapLocation getLocation();

    boolean isLocationEnabled();

    String getAddress();

    String getCity();

    void setLocationText(String text);
}
