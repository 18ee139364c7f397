package com.telvolia.mcsappframework.utils;

import android.util.DisplayMetrics;

import com.telvolia.mcsappframework.BaseApplication;

/**
 * Screen size and unit helpers, measured on the application's display metrics.
 */
public final class ScreenUtils {

    private ScreenUtils() {
    }

    private static DisplayMetrics metrics() {
        return BaseApplication.getContext().getResources().getDisplayMetrics();
    }

    public static int getScreenWidth() {
        return metrics().widthPixels;
    }

    public static int getScreenHeight() {
        return metrics().heightPixels;
    }

    public static int dpToPx(float dp) {
        return (int) (dp * metrics().density + 0.5f);
    }
}
