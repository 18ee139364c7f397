package com.telvolia.ylmc.model.entity;

import java.io.Serializable;

/**
 * Request payload sent as RequestPackJson. AuthKey stays null before login, so Gson leaves it out.
 */
public class WSIRequestPack implements Serializable {
    private String ServiceCode = "";
    private String AuthKey;
    private String DeviceCode = "";
    private int Sequence = 0;
    private String Params = "";

    public void setServiceCode(String serviceCode) {
        ServiceCode = serviceCode;
    }

    public void setAuthKey(String authKey) {
        AuthKey = authKey;
    }

    public void setDeviceCode(String deviceCode) {
        DeviceCode = deviceCode;
    }

    public void setSequence(int sequence) {
        Sequence = sequence;
    }

    public void setParams(String params) {
        Params = params;
    }
}
