package com.telvolia.mcsappframework.utils;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.telvolia.mcsappframework.BaseApplication;

/**
 * Toasts shown on the application context, from any thread.
 */
public final class ToastUtils {

    private ToastUtils() {
    }

    public static void show(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }

    private static void show(final String message, final int duration) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(BaseApplication.getContext(), message, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(BaseApplication.getContext(), message, duration).show();
                }
            });
        }
    }
}
