/*
 * Remembers which page function and extra parameter a pending native result belongs to. sendResult
 * resets the web view's text zoom to 100, then delivers the result through callJs.
 */
package com.telvolia.ylmc.hybrid;

public class JsCallback {
  private String functionName;
  private String extraParam;
  private MCWebView webView;

  public JsCallback(String functionName, String extraParam, MCWebView webView) {
    this.functionName = functionName;
    this.extraParam = extraParam;
    this.webView = webView;
  }

  public void sendResult(Object result) {
    webView.getSettings().setTextZoom(100);
    webView.callJs(result, functionName,extraParam);
  }
}
