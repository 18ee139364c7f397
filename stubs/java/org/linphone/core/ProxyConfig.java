/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * A SIP account: identity, password, server and transport, and its registration state.
 */
public class ProxyConfig {
    private final String username;
    private final String password;
    private final String domain;
    private final TransportType transport;
    private RegistrationState state = RegistrationState.None;

    ProxyConfig(String username, String password, String domain, TransportType transport) {
        this.username = username;
        this.password = password;
        this.domain = domain;
        this.transport = transport;
    }

    String getPassword() {
        return password;
    }

    public Address getIdentityAddress() {
        return new Address(username, domain);
    }

    public String getDomain() {
        return domain;
    }

    public TransportType getTransport() {
        return transport;
    }

    public RegistrationState getState() {
        return state;
    }

    void setState(RegistrationState state) {
        this.state = state;
    }

    /**
     * An account can register when it names a user and a server.
     */
    boolean isComplete() {
        return username != null && username.length() > 0 && domain != null && domain.length() > 0;
    }
}
