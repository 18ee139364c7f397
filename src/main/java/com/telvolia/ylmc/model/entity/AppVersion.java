/*
 * A Serializable record of an app's version details, filled through setters and read back through
 * getters, with each field given a non-null or zero default. The one computed value is the app
 * code, which the getter works out from the device brand reported by android.os.Build on each
 * call.
 */
package com.telvolia.ylmc.model.entity;

import android.os.Build;

import java.io.Serializable;

public class AppVersion implements Serializable {
    private static final long serialVersionUID = 1L;

    private String AppCode = "PBMSAPP-P990";
    /**
     * The result depends only on Build.BRAND, compared exactly and case-sensitively. "LANDI"
     * yields the code with the -P990 suffix, and any other brand, including "landi", yields the
     * bare code.
     */
    public String getAppCode() {
        String sf = Build.BRAND;
        return sf.equals("LANDI") ? "PBMSAPP-P990" : "PBMSAPP";
    }

    public void setAppCode(String appCode) {
        AppCode = appCode;
    }

    /**
     * The text fields start as empty strings, so getters on a fresh instance never return null.
     */
    private String AppName = "";
    private String AppAbout = "";

    private int CurrentVersion = 0;

    public int getCurrentVersion() {
        return CurrentVersion;
    }

    public void setCurrentVersion(int currentVersion) {
        CurrentVersion = currentVersion;
    }

    private String VersionName = "";
    private int MiniVersion = 0;
    /**
     * Kept as text, not parsed, and starts at the 1900-01-01 string rather than null.
     */
    private String PublishDate = "1900-01-01";
    private String PublishRemark = "";
    private String AppDownloadURL = "";
    private String AppDownloadURL2 = "";

    public int getMiniVersion() {
        return MiniVersion;
    }

    public String getAppName() {
        return AppName;
    }

    public void setAppName(String appName) {
        AppName = appName;
    }

    public String getAppAbout() {
        return AppAbout;
    }

    public String getVersionName() {
        return VersionName;
    }

    public void setMiniVersion(int miniVersion) {
        MiniVersion = miniVersion;
    }

    public void setAppAbout(String appAbout) {
        AppAbout = appAbout;
    }

    public void setVersionName(String versionName) {
        VersionName = versionName;
    }

    public String getPublishDate() {
        return PublishDate;
    }

    public void setPublishDate(String publishDate) {
        PublishDate = publishDate;
    }

    public String getPublishRemark() {
        return PublishRemark;
    }

    public void setPublishRemark(String publishRemark) {
        PublishRemark = publishRemark;
    }

    public String getAppDownloadURL() {
        return AppDownloadURL;
    }

    public void setAppDownloadURL(String appDownloadURL) {
        AppDownloadURL = appDownloadURL;
    }

    public String getAppDownloadURL2() {
        return AppDownloadURL2;
    }

    public void setAppDownloadURL2(String appDownloadURL2) {
        AppDownloadURL2 = appDownloadURL2;
    }
}
