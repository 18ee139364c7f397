/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * Listener of Core events with empty callbacks; callers override the ones they need.
 */
public class CoreListenerStub {

    public void onCallStateChanged(Core core, Call call, Call.State state, String message) {
    }

    public void onRegistrationStateChanged(Core core, ProxyConfig proxyConfig, RegistrationState state,
                                           String message) {
    }
}
