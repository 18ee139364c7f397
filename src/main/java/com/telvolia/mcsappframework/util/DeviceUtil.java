package com.telvolia.mcsappframework.util;

import android.content.Context;

import com.telvolia.mcsappframework.utils.CharsetUtils;
import com.telvolia.mcsappframework.utils.NetworkUtils;

/**
 * Device helpers used by the http layer.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static String getDeviceCode(Context context) {
        return CharsetUtils.getDeviceCode(context);
    }

    public static boolean isNetworkAvailable(Context context) {
        return NetworkUtils.isNetworkAvailable(context);
    }
}
