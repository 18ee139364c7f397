/*
 * Stand-in for com.sdk.init.SdkInitializer, a vendor SDK that is not served by the package
 * registry. It only keeps the application context.
 */
package com.sdk.init;

import android.content.Context;

public class SdkInitializer {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
