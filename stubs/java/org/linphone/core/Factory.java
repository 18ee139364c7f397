/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

import android.content.Context;

/**
 * Entry point of the SDK: creates Cores and holds the logging settings.
 */
public class Factory {
    private static Factory instance;
    private boolean debugMode;
    private String debugTag;
    private LogCollectionState logCollectionState = LogCollectionState.Disabled;
    private String logCollectionPath;

    private Factory() {
    }

    public static synchronized Factory instance() {
        if (instance == null) {
            instance = new Factory();
        }
        return instance;
    }

    public Core createCore(String configPath, String factoryConfigPath, Context context) {
        return new Core(configPath, factoryConfigPath, context);
    }

    public void setDebugMode(boolean enable, String tag) {
        debugMode = enable;
        debugTag = tag;
    }

    public void enableLogCollection(LogCollectionState state) {
        logCollectionState = state;
    }

    public void setLogCollectionPath(String path) {
        logCollectionPath = path;
    }
}
