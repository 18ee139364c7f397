/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * SIP transport of an account.
 */
public enum TransportType {
    Udp,
    Tcp,
    Tls
}
