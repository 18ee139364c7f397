package com.telvolia.ylmc.hybrid;

import android.app.Activity;

/**
 * Interface that all activities hosting an MCWebView must implement
 *
 */
public interface HybridInterface {

  void callScript(int reqCode,final String extraParam,final Object data, final String FunctionName);

  void setCallback(JsCallback callback);

  Activity getActivity();
}
