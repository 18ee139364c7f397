/*
 * Extends WebView for hybrid pages hosted by a HybridInterface. Every constructor adds a thin
 * progress bar and installs MCWebChromeClient and MCWebViewClient. Each also applies fullscreen
 * from the activity's intent extras and configures the settings, which exposes a JsBridge to page
 * scripts as MCSAPPIF. loadUrl remembers the last URL, so the failure view, which only the
 * HybridInterface constructor creates, can retry it on tap. callJs sends native results back by
 * loading a javascript: URL that calls a named page function with escaped string arguments.
 */
package com.telvolia.ylmc.hybrid;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

import com.telvolia.ylmc.R;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;

public class MCWebView extends WebView {
  // Horizontal ProgressBar placed at the top of the webview
  public ProgressBar progressBar;

  //This view is displayed when a page failed to load
  public View failedView;
  /**
   * applyFullscreen, getIntentParam and configureWebSettings all call getActivity on this field,
   * so construction needs a context or an argument that supplies a host.
   */
  private HybridInterface hybridInterface = null;

  //When loading new content, we keep track of the last loaded URL
  public String lastUrl;
  /**
   * Reset to false when the failure view is tapped for a retry.
   */
  public boolean loadFailed = false;

  public MCWebView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (HybridInterface.class.isInstance(context)) {
      hybridInterface = (HybridInterface) context;
    } else {
      Log.d("MCWebView", "Your activity must implement HybridInterface to work");
    }

    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    // The web view lays out its children with absolute params: full width, 3 pixels high, at the
    // top left corner.
    progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
    this.addView(progressBar);


    //Set a MCWebChromeClient
    this.setWebChromeClient(new MCWebChromeClient(hybridInterface));

    //Set a MCWebViewClient
    this.setWebViewClient(new MCWebViewClient());

    //Set fullscreen if activity param is set to true
    applyFullscreen();
    //Apply the base WebView settings
    this.configureWebSettings();
  }

  public MCWebView(Context context,HybridInterface hybridInterface){
    super(context);

    this.hybridInterface = hybridInterface;
    // A missing host is only logged, with a stack trace printed, and construction goes on.
    if (hybridInterface == null) {
      Log.d("MCWebView", "Your activity must implement HybridInterface to work");
      try {
        throw new ClassNotFoundException();
      } catch (ClassNotFoundException e) {
        e.printStackTrace();
      }
    }

    //Show progressbar while the page is loading
    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));


    // Inflated with this view as parent to get its layout params, but not attached. It is added
    // below, after the progress bar, and starts hidden.
    failedView = LayoutInflater.from(context).inflate(R.layout.load_failed,this,false);
    failedView.setVisibility(View.GONE);
    failedView.setOnClickListener(new OnClickListener() {
      @Override
      public void onClick(View v) {
        // A retry reloads lastUrl, then hides the view and clears loadFailed.
        loadUrl(lastUrl);
        failedView.setVisibility(View.GONE);
        loadFailed =  false;
      }
    });

    this.addView(progressBar);
    this.addView(failedView);

    //Set a MCWebChromeClient
    this.setWebChromeClient(new MCWebChromeClient(hybridInterface));

    //Set a MCWebViewClient
    this.setWebViewClient(new MCWebViewClient());

    //Set fullscreen if activity param is set to true
    applyFullscreen();
    //Apply the base WebView settings
    this.configureWebSettings();
  }

  public MCWebView(Context context) {
    // Uses the context as host when it implements HybridInterface; otherwise it passes null.
    this(context,HybridInterface.class.isInstance(context)?(HybridInterface)context:null);

  }

  public MCWebView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    if (HybridInterface.class.isInstance(context)) {
      hybridInterface = (HybridInterface) context;
    } else {
      Log.d("MCWebView", "Your activity must implement HybridInterface to work");
    }

    progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 3, 0, 0));
    this.addView(progressBar);
    this.setWebChromeClient(new MCWebChromeClient(hybridInterface));
    this.setWebViewClient(new MCWebViewClient());
    applyFullscreen();
    this.configureWebSettings();
  }

  /**
   * If a param "fullscreen" is set and is "true", go fullscreen
   */
  private void applyFullscreen() {
    // getIntentParam lowercases the key, so this reads the "fullscreen" extra. Only a value whose
    // text is "true" turns fullscreen on, such as the string "true" or Boolean true.
    if("true".equals(this.getIntentParam("Fullscreen", "false"))) {
      hybridInterface.getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
      hybridInterface.getActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
  }

  //Save the loaded URL in case we need to do an error retry
  @Override
  public void loadUrl(String url) {
    super.loadUrl(url);
    // URLs ending in "ashx" are loaded but not remembered, so a retry goes back to the last other
    // URL.
    if(!url.endsWith("ashx")) {
      lastUrl = url;
    }
  }

  public String getIntentParam(String key, String defaultValue) {
    Activity activity = hybridInterface.getActivity();
    Bundle b = activity.getIntent().getExtras();
    // Missing extras and a missing key both return the default; any other value is returned
    // through toString.
    if(b == null)
      return defaultValue;

    Object o = b.get(key.toLowerCase(Locale.getDefault()));
    if(o == null)
      return defaultValue;

    return o.toString();
  }

  /*This method applies the base webView settings
   */
  @SuppressLint({ "SetJavaScriptEnabled", "WrongConstant" })
  private void configureWebSettings() {

    // A scale of 0 leaves the initial zoom to the WebView default, which works with the wide
    // viewport and overview mode set below.
    this.setInitialScale(0);
    this.setVerticalScrollBarEnabled(false);
    this.setHorizontalScrollBarEnabled(false);
    this.setScrollBarStyle(8);
    this.requestFocusFromTouch();

    WebSettings webSettings = this.getSettings();
    webSettings.setJavaScriptEnabled(true);
    webSettings.setLoadsImagesAutomatically(true);
    webSettings.setBuiltInZoomControls(false);
    webSettings.setDisplayZoomControls(false);

    webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
    webSettings.setSupportMultipleWindows(true);
    webSettings.setTextZoom(100);

    // This version check has the final say on image auto-loading and overrides the earlier call:
    // on from API 19, off below it.
    if(Build.VERSION.SDK_INT >= 19)
    {
      webSettings.setLoadsImagesAutomatically(true);
    }
    else
    {
      webSettings.setLoadsImagesAutomatically(false);
    }
    webSettings.setLoadWithOverviewMode(true);
    if(android.os.Build.VERSION.SDK_INT >= 21) {
      // From API 21, a secure page may not load insecure subresources.
      webSettings.setMixedContentMode( WebSettings.MIXED_CONTENT_NEVER_ALLOW );
    }
    webSettings.setUseWideViewPort(true);
    try {
      // setNavDump is looked up by reflection and invoked only on HTC devices below API 11. Where
      // the method is missing, the exception is only logged.
      Method m = WebSettings.class.getMethod("setNavDump", new Class[]{boolean.class});
      Log.d("MCWebView", "MCWebView is running on device made by: " + Build.MANUFACTURER);
      if(Build.VERSION.SDK_INT < 11
        && Build.MANUFACTURER.contains("HTC")) {
        m.invoke(webSettings, true);
      }
    } catch (NoSuchMethodException e) {
      Log.d("MCWebView", "We are on a modern version of Android, we will deprecate HTC 2.3 devices in 2.8");
    } catch (IllegalArgumentException e) {
      Log.d("MCWebView", "Doing the NavDump failed with bad arguments");
    } catch (IllegalAccessException e) {
      Log.d("MCWebView", "This should never happen: IllegalAccessException means this isn't Android anymore");
    } catch (InvocationTargetException e) {
      Log.d("MCWebView", "This should never happen: InvocationTargetException means this isn't Android anymore.");
    }

    webSettings.setSaveFormData(false);
    webSettings.setSavePassword(false);
    webSettings.setDomStorageEnabled(true);
    webSettings.setGeolocationEnabled(true);
    // 5 * 1024 * 1024 = 5,242,880 bytes of application cache, stored in the app-private "database"
    // directory.
    webSettings.setAppCacheMaxSize(5 * 1024 * 1024);// 5MB

    webSettings.setAppCachePath(hybridInterface.getActivity().getApplicationContext().getDir("database", Context.MODE_PRIVATE).getPath());

    webSettings.setAppCacheEnabled(true);

    String customUserAgent = webSettings.getUserAgentString();
    IntentFilter filter = new IntentFilter();
    filter.addAction(Intent.ACTION_CONFIGURATION_CHANGED);
    // Page scripts reach the JsBridge as the global MCSAPPIF object; the bridge is given the
    // host's activity, this view and the host.
    this.addJavascriptInterface(new JsBridge(hybridInterface.getActivity(), this, hybridInterface), "MCSAPPIF");
  }

  public void callJs(final Object data, final String FunctionName,final String extraParam){
    // Nothing is sent without a function name. An empty extraParam gives FunctionName('data'), and
    // a non-empty one gives FunctionName('extra','data'). For example, data "ok", name "done" and
    // extra "" load javascript:done('ok'). extraParam and data must be non-null, since toString is
    // called on them.
    if (TextUtils.isEmpty(FunctionName))
         return;


        if (TextUtils.isEmpty(extraParam.toString()))
          this.loadUrl("javascript:"+FunctionName+"('"+escapeJs(data.toString())+"')");
        else
          this.loadUrl("javascript:"+FunctionName+"('"+escapeJs(extraParam)+"','"+escapeJs(data.toString())+"')");

      }

  // Escapes a value so it stays inside a single-quoted JavaScript string
  private static String escapeJs(String value) {
    // Backslashes are doubled first, so the ones added later for quotes and line breaks are not
    // doubled again; for example, it's becomes it\'s. U+2028 and U+2029 are escaped because older
    // JavaScript engines end a string literal at them.
    return value.replace("\\", "\\\\").replace("'", "\\'")
      .replace("\n", "\\n").replace("\r", "\\r")
      .replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
  }
  }
