package com.telvolia.ylmc.ui.view;

import com.amap.api.location.AMapLocation;

/**
 * Built on AMapLocation; callers read the location and the typed login back from the view.
 */
public interface LocationView2 extends BaseView {

    void onCheckComplete(int modeId);

    AMapLocation getLocation();

    boolean isRememberPassword();

    String getPassword();

    String getUserName();

    void showVerifyDialog(String text);
}
