/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

/**
 * Collects account fields and builds a ProxyConfig from them.
 */
public class AccountCreator {
    private String username;
    private String password;
    private String domain;
    private TransportType transport = TransportType.Udp;

    AccountCreator() {
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setTransport(TransportType transport) {
        this.transport = transport;
    }

    public ProxyConfig createProxyConfig() {
        return new ProxyConfig(username, password, domain, transport);
    }
}
