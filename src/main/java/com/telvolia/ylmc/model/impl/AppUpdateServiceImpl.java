/*
 * Asks the server for app-version information. GetRMAPKVersion2Json sends AppCode and DeviceModel,
 * unencrypted, to RMIF.GetRMAPKVersion2Json, and CallSubscriber decodes the result as a
 * String-to-String map for the callback. The class is used through its getInstance singleton.
 */
package com.telvolia.ylmc.model.impl;

import android.support.v4.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.telvolia.ylmc.model.IWebServiceCallback;
import com.telvolia.ylmc.model.http.CallSubscriber;
import com.telvolia.ylmc.model.http.HttpRequestImpl;

import java.lang.reflect.Type;
import java.util.Map;

public class AppUpdateServiceImpl {


    private AppUpdateServiceImpl(){};

    private static AppUpdateServiceImpl INSTANCE;

    public static AppUpdateServiceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (AppUpdateServiceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new AppUpdateServiceImpl();
                }
            }
        }

        return INSTANCE;
    }

    public void GetRMAPKVersion2Json(int sequence, String appCode, String deviceModel, IWebServiceCallback callback) {



        // Gson turns this map into the argument text, e.g. appCode "A1" and deviceModel "M2" give
        // a JSON object holding "AppCode":"A1" and "DeviceModel":"M2".
        final Map<String, String> params = new ArrayMap<>();
        params.put("AppCode", appCode);
        params.put("DeviceModel", deviceModel);

        HttpRequestImpl.getInstance().sendRequest(
                new CallSubscriber<Type>(
                        new TypeToken<ArrayMap<String, String>>() {
                        }.getType(), callback),
                sequence, "RMIF.GetRMAPKVersion2Json",
                new Gson().toJson(params));
    }

}
