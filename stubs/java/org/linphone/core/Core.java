/*
 * Stand-in for the Linphone SDK (org.linphone:linphone-sdk-android, 4.x API), which is not served
 * by the package registry. No SIP stack, network or audio device is behind it.
 */
package org.linphone.core;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Keeps the accounts (proxy configs) and calls given to it and reports their state changes to the
 * listeners from iterate(), as the SIP stack does. Registration of a complete account succeeds;
 * one without user, password or server fails.
 */
public class Core {
    private final String configPath;
    private final String factoryConfigPath;
    private final Context context;
    private final List<CoreListenerStub> listeners = new CopyOnWriteArrayList<>();
    private final List<ProxyConfig> proxyConfigs = new ArrayList<>();
    private final List<String> authInfos = new ArrayList<>();
    private final List<Call> calls = new CopyOnWriteArrayList<>();
    private final Queue<Runnable> events = new ConcurrentLinkedQueue<>();
    private ProxyConfig defaultProxyConfig;
    private String userCertificatesPath;
    private boolean started;

    Core(String configPath, String factoryConfigPath, Context context) {
        this.configPath = configPath;
        this.factoryConfigPath = factoryConfigPath;
        this.context = context;
    }

    public void addListener(CoreListenerStub listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(CoreListenerStub listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
        for (Call call : calls) {
            call.terminate();
        }
        events.clear();
        calls.clear();
    }

    /**
     * Registers pending accounts and delivers queued events to the listeners. The stack needs it
     * called regularly on the thread that owns the Core.
     */
    public void iterate() {
        if (!started) {
            return;
        }
        synchronized (proxyConfigs) {
            for (final ProxyConfig config : proxyConfigs) {
                if (config.getState() != RegistrationState.None) {
                    continue;
                }
                final boolean ok = config.isComplete() && authInfos.contains(config.getIdentityAddress().getUsername());
                config.setState(ok ? RegistrationState.Ok : RegistrationState.Failed);
                events.add(new Runnable() {
                    @Override
                    public void run() {
                        for (CoreListenerStub listener : listeners) {
                            listener.onRegistrationStateChanged(Core.this, config, config.getState(),
                                    ok ? "Registration successful" : "Bad credentials");
                        }
                    }
                });
            }
        }
        Runnable event;
        while ((event = events.poll()) != null) {
            event.run();
        }
    }

    public void setUserCertificatesPath(String path) {
        userCertificatesPath = path;
    }

    public AccountCreator createAccountCreator(String xmlRpcUrl) {
        return new AccountCreator();
    }

    /**
     * Makes the account the default one; an account not yet known is added and registered.
     */
    public void setDefaultProxyConfig(ProxyConfig config) {
        defaultProxyConfig = config;
        if (config == null) {
            return;
        }
        synchronized (proxyConfigs) {
            if (!proxyConfigs.contains(config)) {
                proxyConfigs.add(config);
                if (config.getPassword() != null && config.getPassword().length() > 0) {
                    authInfos.add(config.getIdentityAddress().getUsername());
                }
            }
        }
    }

    public ProxyConfig getDefaultProxyConfig() {
        return defaultProxyConfig;
    }

    public void clearAllAuthInfo() {
        authInfos.clear();
    }

    /**
     * Removes every account; registered ones report Cleared.
     */
    public void clearProxyConfig() {
        synchronized (proxyConfigs) {
            for (final ProxyConfig config : proxyConfigs) {
                if (config.getState() == RegistrationState.Ok) {
                    config.setState(RegistrationState.Cleared);
                    events.add(new Runnable() {
                        @Override
                        public void run() {
                            for (CoreListenerStub listener : listeners) {
                                listener.onRegistrationStateChanged(Core.this, config,
                                        RegistrationState.Cleared, "Unregistration done");
                            }
                        }
                    });
                }
            }
            proxyConfigs.clear();
        }
        defaultProxyConfig = null;
    }

    public Call[] getCalls() {
        return calls.toArray(new Call[0]);
    }

    public int getCallsNb() {
        return calls.size();
    }

    /**
     * The connected call, if any.
     */
    public Call getCurrentCall() {
        for (Call call : calls) {
            if (call.getState() == Call.State.Connected) {
                return call;
            }
        }
        return null;
    }

    public CallParams createCallParams(Call call) {
        return new CallParams(false);
    }

    /**
     * Reads a SIP address ("sip:user@domain", "user@domain") or a bare number, which is taken on
     * the default account's domain. Text that is no address gives null.
     */
    public Address interpretUrl(String url) {
        if (url == null) {
            return null;
        }
        String text = url.trim();
        if (text.startsWith("sip:")) {
            text = text.substring(4);
        }
        int at = text.indexOf('@');
        String user = at < 0 ? text : text.substring(0, at);
        String domain = at < 0 ? (defaultProxyConfig != null ? defaultProxyConfig.getDomain() : null) : text.substring(at + 1);
        if (user.isEmpty() || user.contains(" ") || domain == null || domain.isEmpty()) {
            return null;
        }
        return new Address(user, domain);
    }

    /**
     * Places an outgoing call; the peer answers and the call becomes connected.
     */
    public Call inviteAddressWithParams(Address address, CallParams params) {
        Call call = new Call(this, address, Call.State.OutgoingInit);
        calls.add(call);
        changeCallState(call, Call.State.OutgoingInit, "Starting outgoing call");
        changeCallState(call, Call.State.Connected, "Connected");
        return call;
    }

    /**
     * Not in the SDK: the stand-in's end of the SIP network. An INVITE from the given address
     * reaches the started Core as one from its network would: a new call reported as
     * IncomingReceived.
     */
    public Call receiveInvite(String from) {
        if (!started) {
            return null;
        }
        Call call = new Call(this, interpretUrl(from), Call.State.IncomingReceived);
        calls.add(call);
        changeCallState(call, Call.State.IncomingReceived, "Incoming call");
        return call;
    }

    /**
     * Sets the call's state and queues the report to the listeners; a released call leaves the
     * Core.
     */
    void changeCallState(final Call call, final Call.State state, final String message) {
        call.setState(state);
        if (state == Call.State.Released) {
            calls.remove(call);
        }
        events.add(new Runnable() {
            @Override
            public void run() {
                for (CoreListenerStub listener : listeners) {
                    listener.onCallStateChanged(Core.this, call, state, message);
                }
            }
        });
    }
}
