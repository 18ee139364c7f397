/*
 * Looks up the region hierarchy through two RMIF methods: one fetches the parent of a region, the
 * other the children of a city. Both build a one-field JSON body with Gson and forward it, with a
 * TypeToken for the reply and the caller's callback, to HttpRequestImpl. The service keeps no
 * state apart from its singleton.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.entity.OfficialCity;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * 关于区域信息业务服务类
 */

public class OfficialCityService {
    private static OfficialCityService INSTANCE;

    private OfficialCityService() {
    }

    /**
     * Creates the singleton lazily; the inner null check under the lock limits racing threads to
     * one instance.
     */
    public static OfficialCityService getInstance() {
        if (INSTANCE == null) {
            synchronized (OfficialCityService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OfficialCityService();
                }
            }
        }
        return INSTANCE;
    }

    /**
     * 根据区域ID获取上级城市
     *
     * @param requestCode
     * @param OfficialCity
     * @param iWebServiceCallback
     */
    public void GetSuperOfficialCity(final int requestCode, int OfficialCity, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("OfficialCity", OfficialCity);

        Gson gson = new Gson();
        // The parent city arrives as a flat string map, not as an OfficialCity entity.
        Type type = new TypeToken<ArrayMap<String, String>>() {
        }.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetSuperOfficialCityJson", gson.toJson(params), true);
    }

    /**
     * 根据上级城市ID获取下级城市列表
     *
     * @param requestCode
     * @param CityID
     * @param iWebServiceCallback
     */
    public void GetSubCitysBySuper(final int requestCode, int CityID, IWebServiceCallback iWebServiceCallback) {
        ArrayMap params = new ArrayMap();
        params.put("CityID", CityID);

        Gson gson = new Gson();
        // Child cities, by contrast, are parsed into a list of OfficialCity.
        Type type = new TypeToken<ArrayList<OfficialCity>>() {
        }.getType();
        HttpRequestImpl.getInstance().sendRequest(new CallSubscriber(type, iWebServiceCallback), requestCode, "RMIF.GetSubCitysBySuperJson", gson.toJson(params), true);
    }
}
