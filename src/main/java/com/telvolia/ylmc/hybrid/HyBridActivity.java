/*
 * Hosts an MCWebView full screen and links it to the page's JavaScript. onCreate builds the web
 * view with this activity as its HybridInterface and adds it to the ll_main container. callScript
 * and scan results then push values into the page through MCWebView.callJs. The JsCallback stored
 * by setCallback is the one answered when a scan started with request code 500 returns, and
 * onDestroy tears the web view down.
 */
package com.telvolia.ylmc.hybrid;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

public class HyBridActivity extends BaseActivity implements HybridInterface  {
  private JsCallback jsCallback;

  protected MCWebView webView;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    setContentView(R.layout.view_null);
    // The one-argument constructor finds that this activity implements HybridInterface and uses it
    // as the host. initWebView then swaps in the clients created here for the ones the constructor
    // installed.
    MCWebView mcWv = new MCWebView(this);
    MCWebViewClient webViewClient = new MCWebViewClient();
    MCWebChromeClient mcWebChromeClient = new MCWebChromeClient(this);
    initWebView(mcWv,webViewClient,mcWebChromeClient);
  }

  public void initWebView(MCWebView mcWv,MCWebViewClient webViewClient,MCWebChromeClient mcWebChromeClient){
    webView = mcWv;
    webView.setWebViewClient(webViewClient);
    webView.setWebChromeClient(mcWebChromeClient);
    // Fill-parent size with weight 1 lets the web view take all of ll_main.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT,1);
    webView.setLayoutParams(layoutParams);
    LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll_main);
    linearLayout.addView(webView);
  }


  @Override
  public void callScript(final int reqCode, final String extraParam,final Object data, final String FunctionName) {
    // The background step is empty; the task only serves to run callJs in its completion step.
    BackgroundExecutors.getInstance().execute(new BackgroundTask() {
      @Override
      protected void doBackground() {

      }

      @Override
      protected void completeOnMain() {
        webView.callJs(data, FunctionName,extraParam);
      }
    });
  }

  // Result of the QR code scan started by ScanHandler
  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 500 is the request code ScanHandler passes when it starts a scan.
    if (requestCode == 500) {
      // A cancelled scan still answers the page, with an empty string, so the page hears back in
      // both cases.
      if (resultCode == RESULT_CANCELED) {
        if (jsCallback != null) {
          jsCallback.sendResult("");
        }
      } else {
        if (data != null) {
          // The code arrives in the "ponitcode" extra. If data is null, nothing is sent.
          String result = data.getExtras().getString("ponitcode");
          if (jsCallback != null) {
            jsCallback.sendResult(result);
          }
        }
      }
    }
  }

  @Override
  public void setCallback(JsCallback callback) {
    jsCallback = callback;
  }

  @Override
  public Activity getActivity() {
    return this;
  }

  @Override
  protected void onDestroy() {
    if (webView != null) {
      webView.stopLoading();
      webView.clearHistory();
      // Loading about:blank and pausing timers stops page activity before destroy. pauseTimers
      // acts on every WebView in the process, not only this one, and the view is detached from its
      // parent before destroy is called.
      webView.loadUrl("about:blank");
      webView.pauseTimers();
      if (webView.getParent() instanceof ViewGroup) {
        ((ViewGroup) webView.getParent()).removeView(webView);
      }
      webView.destroy();
      // Nulling the field makes the guard above skip any second teardown.
      webView=null;
    }
    super.onDestroy();
  }

  @Override
  protected int getLayoutId() {
    // The layout is set directly in onCreate, so this returns 0, and the presenter and init hooks
    // stay empty.
    return 0;
  }

  @Override
  protected BasePresenter createPresenter() {
    return null;
  }

  @Override
  protected void initViews() {

  }

  @Override
  protected void initData() {

  }

}
