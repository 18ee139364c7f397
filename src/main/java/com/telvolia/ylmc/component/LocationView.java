package com.telvolia.ylmc.component;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MarkerOptions;
import com.telvolia.mcsappframework.utils.ValueCallback2;

/**
 * A 2D map that shows the device's position and, optionally, a target place, with a line of text
 * over it. It is the map's location source: locating starts in activate (called by the map once
 * setUpMap has run), stops in deactivate and starts again in onResume; every fix is also handed to
 * the listener. The activity forwards its lifecycle calls.
 */
public class LocationView extends FrameLayout implements LocationSource, AMapLocationListener {
    private MapView mapView;
    private TextView tipView;
    private AMap aMap;
    private AMapLocationClient locationClient;
    private OnLocationChangedListener mapListener;
    private ValueCallback2<Void, AMapLocation> locationListener;

    public LocationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mapView = new MapView(context);
        addView(mapView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setBackgroundColor(Color.argb(0xCC, 0xFF, 0xFF, 0xFF));
        tipView.setPadding(16, 8, 16, 8);
        tipView.setVisibility(View.GONE);
        addView(tipView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));
    }

    public void setUpMap(Bundle savedInstanceState) {
        mapView.onCreate(savedInstanceState);
        aMap = mapView.getMap();
        aMap.setLocationSource(this);
        aMap.getUiSettings().setMyLocationButtonEnabled(true);
        aMap.setMyLocationEnabled(true);
    }

    public void setOnLocationChangedListener(ValueCallback2<Void, AMapLocation> listener) {
        this.locationListener = listener;
    }

    /**
     * Marks the target place. A radius above 0 also draws a circle of that many metres around it;
     * moveCamera 1 centres the map on it.
     */
    public void setTargetLocation(double latitude, double longitude, float radius, int moveCamera) {
        LatLng target = new LatLng(latitude, longitude);
        aMap.addMarker(new MarkerOptions().position(target));
        if (radius > 0) {
            aMap.addCircle(new CircleOptions().center(target).radius(radius)
                    .strokeColor(Color.BLUE).fillColor(Color.argb(0x30, 0, 0, 0xFF)));
        }
        if (moveCamera == 1) {
            aMap.moveCamera(CameraUpdateFactory.changeLatLng(target));
        }
    }

    public void showTip(Activity activity, final String tip) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                tipView.setText(tip);
                tipView.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        mapListener = listener;
        if (locationClient == null) {
            locationClient = new AMapLocationClient(getContext().getApplicationContext());
            AMapLocationClientOption option = new AMapLocationClientOption();
            option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            locationClient.setLocationOption(option);
            locationClient.setLocationListener(this);
        }
        locationClient.startLocation();
    }

    @Override
    public void deactivate() {
        if (locationClient != null) {
            locationClient.stopLocation();
            locationClient.onDestroy();
            locationClient = null;
        }
    }

    /**
     * Failed fixes (error code other than 0) are not passed on.
     */
    @Override
    public void onLocationChanged(AMapLocation location) {
        if (location == null || location.getErrorCode() != 0)
            return;
        if (mapListener != null)
            mapListener.onLocationChanged(location);
        if (locationListener != null)
            locationListener.call(location);
    }

    /**
     * Restarts locating when it was stopped by deactivate.
     */
    public void onResume() {
        mapView.onResume();
        if (mapListener != null && locationClient == null)
            activate(mapListener);
    }

    public void onPause() {
        mapView.onPause();
    }

    public void onSaveInstanceState(Bundle outState) {
        mapView.onSaveInstanceState(outState);
    }

    public void onDestroy() {
        deactivate();
        mapView.onDestroy();
    }

    public void destroy() {
        onDestroy();
    }
}
