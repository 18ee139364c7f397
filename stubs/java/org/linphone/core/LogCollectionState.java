/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * Whether the Factory collects log files.
 */
public enum LogCollectionState {
    Disabled,
    Enabled
}
