/*
 * Drives an AMap 2D map for picking a position and reports the result through a LonLatListener.
 * getLonLat must be called first: it stores the map, context and listener and registers this
 * object as the map's location source and its click, marker and info-window handler. The map then
 * calls activate, which starts a one-shot, high-accuracy fix. A fix or a tap on the map yields a
 * LatLng and an address; for taps, the address comes later from an asynchronous reverse geocode.
 * All this state sits in one shared instance, so one screen uses it at a time and release clears
 * it.
 */
package com.telvolia.ylmc.model.impl;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.telvolia.ylmc.R;

public class ClientGPSImpl implements AMap.InfoWindowAdapter, AMap.OnMapClickListener, AMap.OnMarkerClickListener, LocationSource,
        DistrictSearch.OnDistrictSearchListener, GeocodeSearch.OnGeocodeSearchListener {

    /**
     * Lazily created shared instance; every caller shares the map, context and listener fields
     * below.
     */
    private static ClientGPSImpl INSTANCE;
    private AMapLocationClient mlocationClient;
    /**
     * Supplied by the map through activate; fixes forwarded to it draw the my-location marker. It
     * is null after deactivate, and later fixes then take the error path.
     */
    private LocationSource.OnLocationChangedListener mListener;
    private AMapLocationClientOption mLocationOption;
    private Context context;
    private AMap aMap;
    private MyLocationStyle myLocationStyle;
    View infoWindow = null;
    private GeocodeSearch geocoderSearch;

    public static ClientGPSImpl getInstance() {

        if (INSTANCE == null) {
            synchronized (ClientGPSImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ClientGPSImpl();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * Receives results from both location fixes and map taps; every call site checks it for null,
     * since release clears it.
     */
    private LonLatListener listener;
    /**
     * Must run before the map calls activate, because activate builds the location client from the
     * context stored here. Calling it again with another map replaces all three references on the
     * shared instance.
     */
    public void getLonLat(final AMap aMap, Context context, LonLatListener listener){
        this.aMap = aMap;
        this.context = context;
        this.listener = listener;

        myLocationStyle = new MyLocationStyle();
        myLocationStyle.strokeColor(Color.TRANSPARENT);// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(Color.TRANSPARENT);// 设置圆形的填充颜色
        myLocationStyle.interval(2000);
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                this.context.getResources(), R.mipmap.icon_current_position)));
        myLocationStyle.myLocationType(2);
        this.aMap.setMyLocationStyle(myLocationStyle);
        this.aMap.setLocationSource(this);// 设置定位监听
        this.aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
        this.aMap.setOnMapClickListener(this);
        this.aMap.setOnMarkerClickListener(this);
        this.aMap.setInfoWindowAdapter(this);
        this.aMap.moveCamera(CameraUpdateFactory.zoomTo(20));

    }

    @Override
    public void activate(OnLocationChangedListener listener) {
        // Stored even when the client already exists, so a repeated activate only restarts the
        // fix.
        mListener = listener;
        // The client and its options are built once per activate/deactivate cycle; deactivate
        // nulls the client, so the next activate rebuilds it.
        if (mlocationClient == null) {
            mlocationClient = new AMapLocationClient(context);
            mLocationOption = new AMapLocationClientOption();
            // 设置定位监听
            mlocationClient.setLocationListener(locationListener);
            // 设置为高精度定位模式
            mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            // 设置只定位一次
            mLocationOption.setOnceLocation(true);
            // 设置单次精确定位：单次定位时获取最近的精确结果
            mLocationOption.setOnceLocationLatest(true);

            // Needed so that location.getAddress() in locationListener carries an address.
            mLocationOption.setNeedAddress(true);
            mlocationClient.setLocationOption(mLocationOption);
        }
        // With once-location set, each call yields a single fix to locationListener.
        mlocationClient.startLocation();
    }



    @Override
    public void deactivate() {
        mListener = null;
        if (mlocationClient != null) {
            // Stopped, then destroyed and discarded rather than reused.
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;


    }

    /**
     * Drops the map, context, listener and views of the screen that called getLonLat, when that
     * screen is destroyed, so the singleton does not keep it alive.
     */
    public void release() {
        // deactivate runs first, while context is still set, so the location client is stopped
        // before the references are dropped.
        deactivate();
        aMap = null;
        context = null;
        listener = null;
        infoWindow = null;
        geocoderSearch = null;
    }

    @Override
    public void onMapClick(LatLng latLng) {
        // clear() removes every marker on the map, so only the newest tapped point is shown.
        aMap.clear();
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                context.getResources(), R.mipmap.icon_current_position)));
        markerOptions.position(latLng);
        markerOptions.title("经纬度");
        // Longitude comes first, e.g. a tap at latitude 30.25, longitude 120.17 gives the snippet
        // 120.17，30.25.
        markerOptions.snippet(latLng.longitude + "，" + latLng.latitude);
        aMap.addMarker(markerOptions);
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(latLng));
        if (listener != null){
            // The coordinates are reported at once; the address follows later through
            // onRegeocodeSearched.
            listener.getLatLon(latLng, context.getResources().getString(R.string.client_gps_lonlat_ok));
        }
        // LatLonPoint takes latitude first, the reverse of the snippet's order.
        getAddress(new LatLonPoint(latLng.latitude, latLng.longitude));
    }

    @Override
    public View getInfoWindow(Marker marker) {

        // infoWindow只加载一次，之后重复使用
        if (infoWindow == null) {
            infoWindow = LayoutInflater.from(context).inflate(R.layout.custom_info_window, null);
        }
        render(marker, infoWindow);
        return infoWindow;
    }
    
    /**
     * Fills the layout's title and snippet views from the marker; the view must come from
     * custom_info_window, which holds both ids.
     */
    public void render(Marker marker, View view){
        //如果想修改自定义Infow中内容，请通过view找到它并修改
        TextView title_tv = (TextView) view.findViewById(R.id.title);
        title_tv.setText(marker.getTitle());
        TextView snippet_tv = (TextView) view.findViewById(R.id.snippet);
        snippet_tv.setText(marker.getSnippet());
    }

    private void getAddress(final LatLonPoint latLonPoint) {
        // 逆地理编码查询，结果在onRegeocodeSearched中返回

        geocoderSearch = new GeocodeSearch(context);
        geocoderSearch.setOnGeocodeSearchListener(this);
        // 第一个参数表示一个Latlng(经纬度)，第二参数表示范围多少米，第三个参数表示是火系坐标系还是GPS原生坐标系
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 100,
                "autonavi");
        geocoderSearch.getFromLocationAsyn(query);

    }



    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode) {
        // Only rCode 1000 is handled; any other code leaves the listener without an address for
        // that tap.
        if (rCode == 1000){
            String formatAddress = regeocodeResult.getRegeocodeAddress().getFormatAddress();
            if (listener != null){
                listener.onAddress(formatAddress);
            }
            Log.e("formatAddress", "formatAddress:" + formatAddress);
            Log.e("formatAddress", "rCode:" + rCode);
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Since getInfoWindow returns a full view, no contents are supplied here.
        return null;
    }



    /**
     * 点击marker时显示信息窗口
     */
    @Override
    public boolean onMarkerClick(Marker marker) {
        marker.showInfoWindow();
        // Returning true marks the click as handled here, so showing the info window is the only
        // reaction to the tap.
        return true;
    }



    /**
     * Required by the implemented interfaces; this class starts no district search and no forward
     * geocode, only reverse geocoding.
     */
    @Override
    public void onDistrictSearched(DistrictResult districtResult) {

    }

    @Override
    public void onGeocodeSearched(GeocodeResult geocodeResult, int rCode) {

    }

    /**
     * 定位监听
     */
    AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        @SuppressLint("CheckResult")
        public void onLocationChanged(AMapLocation location) {
            // Three outcomes: a fix with error code 0 feeds the map and reports coordinates and
            // address. A fix with any other code reports a null LatLng with the error text. A null
            // location, or any fix after deactivate cleared mListener, takes that error path too.
            if (mListener != null && location != null) {
                if (location.getErrorCode() == 0) {
                    // The map's own listener is fed before ours, so the marker is placed before
                    // getLatLon runs.
                    mListener.onLocationChanged(location);// 显示系统小蓝点

                    LatLng latLng = new LatLng(location.getLatitude(), location.getLongitude());


                    if (listener != null){
                        listener.getLatLon(latLng, context.getResources().getString(R.string.client_gps_lonlat_ok));
                        // This address comes from the fix itself, enabled by setNeedAddress, not
                        // from a reverse geocode.
                        listener.onAddress(location.getAddress());
                    }


                } else {
                    if (listener != null){
                        listener.getLatLon(null, context.getResources().getString(R.string.client_gps_lonlat_error));
                    }
                }
            } else {
                if (listener != null){
                    listener.getLatLon(null, context.getResources().getString(R.string.client_gps_lonlat_error));
                }
            }

        }
    };

    /**
     * Callbacks to the screen: getLatLon gets coordinates, or null, with a status text from
     * resources; onAddress gets an address string.
     */
    public interface LonLatListener{
        void getLatLon(LatLng latLng, String msg);

        void onAddress(String address);
    }
}
