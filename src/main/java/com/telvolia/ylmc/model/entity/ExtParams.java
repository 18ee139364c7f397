/*
 * Holds descriptive values about the running app and device as a plain bean with getters and
 * setters and no other logic: app version and code, model, OS and OS version, network type, IP,
 * location address, device IDs and a mock flag. Every String starts empty except DeviceOS, and
 * Mock starts false.
 */
package com.telvolia.ylmc.model.entity;

public class ExtParams {
    String AppVersion="";
    String DeviceModel ="";
    /**
     * The only field with a non-empty default, so a new instance reports Android without any
     * setter call.
     */
    String DeviceOS ="Android";
    String OSVersion ="";
    String NetworkType ="";
    String AppCode = "";
    //IP地址
    String IPAddress ="";
    //地理定位地址
    String GISAddress ="";
    //设备ID
    String DeviceIDs ="";
    //当前终端是否处于模拟状态
    boolean Mock = false;

    public String getAppCode() {
        return AppCode;
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    public String getNetworkType() {
        return NetworkType;
    }

    public void setNetworkType(String networkType) {
        NetworkType = networkType;
    }

    public String getOSVersion() {
        return OSVersion;
    }

    public void setOSVersion(String OSVersion) {
        this.OSVersion = OSVersion;
    }

    public String getAppVersion() {
        return AppVersion;
    }

    public void setAppVersion(String appVersion) {
        AppVersion = appVersion;
    }

    /**
     * Reads the DeviceModel field, but the accessor pair is spelled DeviceMOdel, and callers must
     * use that spelling.
     */
    public String getDeviceMOdel() {
        return DeviceModel;
    }

    public void setDeviceMOdel(String mOdel) {
        DeviceModel = mOdel;
    }

    public String getDeviceOS() {
        return DeviceOS;
    }

    public void setDeviceOS(String deviceOS) {
        DeviceOS = deviceOS;
    }

    public String getIPAddress() {
        return IPAddress;
    }

    public void setIPAddress(String IPAddress) {
        this.IPAddress = IPAddress;
    }

    public String getGISAddress() {
        return GISAddress;
    }

    public void setGISAddress(String GISAddress) {
        this.GISAddress = GISAddress;
    }

    public String getDeviceIDs() {
        return DeviceIDs;
    }

    public void setDeviceIDs(String deviceIDs) {
        DeviceIDs = deviceIDs;
    }

    /**
     * Named getMock rather than isMock; returns false unless setMock(true) was called.
     */
    public boolean getMock() {
        return Mock;
    }

    public void setMock(boolean mock) {
        Mock = mock;
    }
}
