/*
 * Holds app-wide settings in static fields: the WeChat app id, the last location set, the SIP
 * server address and the update download address.
 */
package com.telvolia.ylmc.common;

import com.amap.api.maps2d.model.LatLng;
import com.telvolia.mcsappframework.utils.AppCache;

/**
 * App配置信息
 */
public class AppConfig {

	// 微信AppId
	private static String appId = "YOUR_WECHAT_APP_ID";
	//地址
	private static LatLng location;

	// SIP server (host:port); the setting ylmc.sip.address points it elsewhere
	public static String serverAddress = System.getProperty("ylmc.sip.address", "203.0.113.10:9988");
	
	private static String downloadUrl;

	/**
	 * @return app Id
	 */
	public static String getAppId() {
		return appId;
	}
	
	public static LatLng getLocation() {
		return location;
	}
	public static void setLocation(LatLng location) {
		AppConfig.location = location;
	}

	/**
	 * @return 更新的下载地址
	 */
	public static String getDownloadUrl() {
		// Read from AppCache on the first call only. Later calls return the stored value even if
		// the cache changes, and a missing entry gives the fixed fallback string.
		if (downloadUrl == null)
			downloadUrl = AppCache.getInstance().getString("DownLoadUrl")!=null ? AppCache.getInstance().getString("DownLoadUrl"):"-----------------------------------";
		return downloadUrl;
	}

	/**
	 * 获取服务器地址
	 */
	public static String getServerUrl() {
		return "http://portal.dairy.example/rmif6/".equals("http://portal.dairy.example/rmif6/") ? "http://portal.dairy.example" : "http://test.dairy.example";
	}
}
