package com.telvolia.ylmc.event;

/**
 * Posted on EventBus by NetworkConnectChangedReceiver whenever the connectivity changes.
 */
public class NetworkChangeEvent {
    public boolean connected;

    public NetworkChangeEvent(boolean connected) {
        this.connected = connected;
    }
}
