/*
 * Wraps the linphone Core held by LinphoneService behind one lazily built instance and uses it to
 * register a SIP account, hang up calls and answer calls. Each method fetches the core again when
 * the stored one is null, so a null core from the constructor gets replaced on later calls.
 */
package com.telvolia.ylmc.common;

import com.telvolia.ylmc.service.LinphoneService;

import org.linphone.core.AccountCreator;
import org.linphone.core.Call;
import org.linphone.core.CallParams;
import org.linphone.core.Core;
import org.linphone.core.ProxyConfig;
import org.linphone.core.TransportType;

public class SipManager {
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile SipManager instance;
    private Core core = null;

    private SipManager() {
        core = LinphoneService.getCore();
    }

    public static SipManager getInstance() {
        if (instance == null) {
            synchronized (SipManager.class) {
                if (instance == null) {
                    instance = new SipManager();
                }
            }
        }
        return instance;
    }

    /**
     * 注册SIP账号
     */
    public void registerAccount(String userName, String password, String hostName) {
            // Uses UDP transport when no transport is given.
            registerAccountWithTransport(userName, password, hostName, TransportType.Udp);
    }

    /**
     * 注册SIP账号
     */
    public void registerAccountWithTransport(String userName, String password, String hostName, TransportType type) {
        // Needs a non-null core. Like the call methods, this one fetches the core again if it was null.
        if (core == null) {
            core = LinphoneService.getCore();
        }
        AccountCreator accountCreator = core.createAccountCreator(null);
        accountCreator.setUsername(userName);
        accountCreator.setDomain(hostName);
        accountCreator.setPassword(password);
        accountCreator.setTransport(type);
        ProxyConfig proxyConfig = accountCreator.createProxyConfig();//注册sip账户

        core.setDefaultProxyConfig(proxyConfig);//设置sip连接
    }

    //挂断电话
    public void hangUpCall() {
        if (core == null) {
            core = LinphoneService.getCore();
        }
        // With no calls this does nothing. Otherwise it ends the current call, or the first listed
        // call when none is current.
        if (core.getCallsNb() > 0) {
            Call call = core.getCurrentCall();
            if (call == null) {
                call = core.getCalls()[0];
            }
            call.terminate();
        }
    }

    //接听电话
    public void acceptCall(Call call) {
        if (core == null) {
            core = LinphoneService.getCore();
        }
        CallParams params = core.createCallParams(call);
        // Calls are answered with audio only.
        params.enableVideo(false);
        if (call != null) {
            call.acceptWithParams(params);
        }
    }

}
