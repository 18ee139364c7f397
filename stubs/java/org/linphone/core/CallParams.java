/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * Parameters used to accept a call.
 */
public class CallParams {
    private boolean videoEnabled;

    CallParams(boolean videoEnabled) {
        this.videoEnabled = videoEnabled;
    }

    public void enableVideo(boolean enabled) {
        videoEnabled = enabled;
    }

    public boolean videoEnabled() {
        return videoEnabled;
    }
}
