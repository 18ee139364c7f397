/*
 * Bound service wrapping an AMap location client. Binding stores the "Login" extra. Every
 * configuration rebuilds the client and its option object, with a 2000 ms update interval when
 * logged in and 5000 ms otherwise. Callers reach the service through LocationBinder, then call
 * setLocationListener for continuous updates or requestLocation for a single fix, and stopLocation
 * to halt.
 */
package com.telvolia.ylmc.service;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationService extends Service {
    private AMapLocationClient client;
    private AMapLocationClientOption clientOption;
    private boolean isLogin;
    private IBinder binder = new LocationBinder();

    public LocationService() {
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Stored for configureClient to read; Android calls onBind only once per distinct intent,
        // so later binds with an equal intent don't refresh it.
        isLogin = intent.getBooleanExtra("Login", false);
        return binder;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        //初始化定位客户端和定位参数
        configureClient();
        // Builds a fresh client but doesn't start it; nothing is located until a caller uses one
        // of the methods below.
        return super.onStartCommand(intent, flags, startId);
    }


    private void configureClient() {
        // Stops and destroys the previous client, so each reconfiguration leaves only one live
        // client.
        if (client != null) {
            client.stopLocation();
            client.onDestroy();
        }
        // The option is only built here; it takes effect when a caller passes it to
        // setLocationOption.
        client = new AMapLocationClient(this);
        //初始化定位参数
        clientOption = new AMapLocationClientOption();
        //设置定位模式为Hight_Accuracy高精度模式，Battery_Saving为低功耗模式
        clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回设备位置地址信息
        clientOption.setNeedAddress(true);
        //设置是否单次定位
        clientOption.setOnceLocation(false);
        //设置是否需要最新位置信息
        if (clientOption.isOnceLocationLatest()) {
            clientOption.setOnceLocationLatest(true);
        }
        //设置是否使WIFI扫描
        clientOption.setWifiActiveScan(true);
        //设置是否模拟位置
        clientOption.setMockEnable(false);

        //根据Intent中的登录标识设置间隔时间
        if (isLogin) {
            // With isLogin true, updates come every 2000 ms; otherwise, including a start before
            // any bind, every 5000 ms.
            clientOption.setInterval(2000);
        } else {
            clientOption.setInterval(5000);
        }
    }

    /**
     * 开始连续定位
     */
    public void setLocationListener(AMapLocationListener listener) {
        //重新进行配置
        configureClient();
        // Applies the continuous option built by configureClient, where setOnceLocation is false.
        client.setLocationOption(clientOption);
        client.startLocation();
        client.setLocationListener(listener);
    }

    /**
     * 开始单次定位
     */
    public void requestLocation(AMapLocationListener listener) {
        //重新进行配置
        configureClient();
        //配置为只定位一次
        clientOption.setOnceLocation(true);
        // The once-only flag set just above overrides continuous mode; a later setLocationListener
        // rebuilds the option and returns to continuous updates.
        client.setLocationOption(clientOption);
        client.startLocation();
        client.setLocationListener(listener);
    }

    /**
     * 停止定位
     */
    public void stopLocation() {
        // Keeps the client for reuse; only onDestroy releases it.
        if (client != null) {
            client.stopLocation();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the client and drops the option, so no location client remains after the
        // service ends.
        if (client != null) {
            client.onDestroy();
            client = null;
            clientOption = null;
        }
    }

    /**
     * Service绑定器
     */
    public class LocationBinder extends Binder {

        public LocationService getService() {
            return LocationService.this;
        }
    }


}
