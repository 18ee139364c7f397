/*
 * Gets the device position from the AMap-based GPS helper, shows the resulting address, and
 * uploads the last good position for the logged-in client. locate starts the lookup with this
 * presenter as listener. getLatLon stores a successful point in AppConfig and onAddress keeps the
 * address, and saveLocation later sends both. This means locate must have succeeded before
 * saveLocation sends anything.
 */
package com.telvolia.ylmc.presenter;

import android.content.Context;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.common.AppConfig;
import com.telvolia.ylmc.model.entity.LoginUser;
import com.telvolia.ylmc.model.impl.ClientGPSImpl;
import com.telvolia.ylmc.model.impl.RMIFServiceImpl;
import com.telvolia.ylmc.ui.view.ToastView;

/**
 * 地理定位的的Presenter
 */
public class LocationPresenter extends BasePresenter<ToastView> implements ClientGPSImpl.LonLatListener {
    private Context context;
    private ClientGPSImpl gpsService;
    private RMIFServiceImpl service;
    /**
     * Holds the latest address from onAddress. It stays null until that callback fires and is sent
     * as it stands.
     */
    private String address;
    private AppCache cache;
    private LoginUser user;

    public LocationPresenter(ToastView view, Context context) {
        attachView(view);
        this.context = context;
        gpsService = ClientGPSImpl.getInstance();
        service = RMIFServiceImpl.getInstance();
        cache = AppCache.getInstance();
    }

    /***
     * 调用高德定位服务获取地址和经纬度
     *
     * @param mMap
     */
    public void locate(AMap mMap) {
        gpsService.getLonLat(mMap, context, this);
    }

    /***
     * 保存位置到服务端
     */
    public void saveLocation() {
        showProgress(R.string.loading);

        // The user is read from the app cache under "ui" and written back under the same key when
        // request 1170 succeeds.
        user = (LoginUser) cache.get("ui");
        if (AppConfig.getLocation() != null) {
            if (AppConfig.getLocation() != null) {
                service.SetClientGPSJson(1170, user.getClientID(), AppConfig.getLocation().latitude, AppConfig.getLocation().longitude, address, this);
            }
        } else {
            // With no stored position, the dialog is closed and no request is sent.
            hideProgress();
        }
    }

    @Override
    public void getLatLon(LatLng point, String result) {
        // Success is detected by comparing the result text with the client_gps_lonlat_ok string
        // resource, so any other text counts as a failure.
        if (result.equals(context.getResources().getString(R.string.client_gps_lonlat_ok))) {
            getView().showSuccess(result);
            AppConfig.setLocation(point);
        } else {
            getView().showFailure(result);
        }
    }

    @Override
    public void onAddress(String address) {
        this.address = address;
        getView().showAddress(address);
    }

    @Override
    public void handleResponse(int requestId, Object data, String msg, int code) {
        hideProgress();
        if (requestId == 1170) {
            cache.put("ui", user);
            getView().showSuccess(context.getString(R.string.client_gps_upsuccess));
        }
    }
}
