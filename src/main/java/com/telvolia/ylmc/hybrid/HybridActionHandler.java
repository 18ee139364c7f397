/*
 * Base type that holds the hybrid host and web view for an action handler; handleAction returns
 * false here, so it claims no action unless overridden.
 */
package com.telvolia.ylmc.hybrid;

public class HybridActionHandler {
    public HybridInterface host;
    public MCWebView webView;

    public HybridActionHandler(HybridInterface activity, MCWebView webView) {
        assert (host == null);
        this.host = activity;
        this.webView = webView;
    }

    public boolean handleAction(JsCallback callback) {
        return false;
    }
}
