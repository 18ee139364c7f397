/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * A call held by a Core. State changes are reported to the Core's listeners.
 */
public class Call {

    public enum State {
        IncomingReceived,
        IncomingEarlyMedia,
        OutgoingInit,
        Connected,
        Error,
        End,
        Released
    }

    private final Core core;
    private final Address remoteAddress;
    private State state;

    Call(Core core, Address remoteAddress, State state) {
        this.core = core;
        this.remoteAddress = remoteAddress;
        this.state = state;
    }

    public State getState() {
        return state;
    }

    public Address getRemoteAddress() {
        return remoteAddress;
    }

    /**
     * Accepts an incoming call; it becomes connected.
     */
    public void acceptWithParams(CallParams params) {
        if (state == State.IncomingReceived || state == State.IncomingEarlyMedia) {
            core.changeCallState(this, State.Connected, "Connected");
        }
    }

    /**
     * Hangs up: the call ends and is released from the Core.
     */
    public void terminate() {
        if (state == State.End || state == State.Released) {
            return;
        }
        core.changeCallState(this, State.End, "Call terminated");
        core.changeCallState(this, State.Released, "Call released");
    }

    void setState(State state) {
        this.state = state;
    }
}
