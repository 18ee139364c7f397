/*
 * Hosts the points mall as a hybrid web page. initViews builds an MCWebView in code and adds it to
 * ll_main. initData loads the "TOURL" extra, or a default page built from the "ws" preference and
 * authKey. The activity implements HybridInterface: callScript forwards calls into the page's
 * JavaScript, and setCallback stores a JsCallback that onActivityResult feeds with the "ponitcode"
 * result of request 500. onDestroy detaches and destroys the web view, then closes the
 * ShopCardDao.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.hybrid.HybridInterface;
import com.telvolia.ylmc.hybrid.JsCallback;
import com.telvolia.ylmc.hybrid.MCWebChromeClient;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.hybrid.MCWebViewClient;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

public class ExchangeDirAcivity extends BaseActivity implements HybridInterface {
    protected MCWebView webView;
    @BindView(R.id.shopCardBtn)
    ImageButton shopCardBtn;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    /**
     * This DAO is only created in initViews and closed in onDestroy.
     */
    private ShopCardDao webHelper;

    @Override
    protected BasePresenter createPresenter() {
        // The page has no presenter; all logic lives in the web content and the hybrid bridge.
        return null;
    }

    @Override
    protected void initViews() {
        webHelper = new ShopCardDao();
        // The web view must exist before initData calls loadUrl on it.
        setupWebView(new MCWebView(this), new MCWebViewClient(), new MCWebChromeClient(this));
    }

    public void setupWebView(MCWebView mWebView, MCWebViewClient webViewClient, MCWebChromeClient webChromeClient) {
        this.webView = mWebView;
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(webChromeClient);
        // -1 is MATCH_PARENT in both directions, and weight 1 lets the web view fill the remaining
        // space in the vertical container.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -1, 1.0f);
        this.webView.setLayoutParams(layoutParams);
        ((LinearLayout) findViewById(R.id.ll_main)).addView(this.webView);
    }

    @Override
    protected void initData() {
        ((TextView) findViewById(R.id.txtTitle)).setText("积分商城");
        String url = getIntent().getStringExtra("TOURL");
        // A missing or empty extra falls back to the default page. That page's query carries a
        // fixed PageID and the current authKey appended to the "ws" base address.
        if (url == null || TextUtils.isEmpty(url)) {
            String s = preferences.getString("ws") + "?PageID=29&AuthKey=" + authKey;
            url = s;
        }
        webView.loadUrl(url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hy__intefral_exchange_dir_acivity;
    }

    @OnClick({R.id.navBack, R.id.shopCardBtn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.navBack:
                // This calls the base implementation directly, bypassing any onBackPressed
                // override in this class hierarchy.
                super.onBackPressed();
                break;
            case R.id.shopCardBtn:
                // The activity's own intent is retargeted in place, so its extras, such as
                // "TOURL", travel to the cart screen too.
                Intent intent = getIntent();
                intent.setClass(this, ExchangeShopCartActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void callScript(int reqCode, String extraParam, Object data, String FunctionName) {
        // The request code is not passed on; only the data, the JavaScript function name and the
        // extra parameter reach the web view.
        webView.callJs(data, FunctionName, extraParam);
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 500 with returned data is handled. The result is dropped if the page never
        // registered a callback.
        if (requestCode == 500 && data != null) {
            Bundle bundle = data.getExtras();
            String result = bundle.getString("ponitcode");
            if (callback != null) {
                callback.sendResult(result);
            }
        }
    }

    private JsCallback callback;

    @Override
    public void setCallback(JsCallback jsCallback) {
        this.callback = jsCallback;
    }

    @Override
    protected void onDestroy() {
        // The web view is removed from its parent before destroy so that it is no longer attached
        // when torn down.
        if (webView != null) {
            ((LinearLayout) findViewById(R.id.ll_main)).removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
        // The DAO is closed after the superclass teardown, so nothing earlier in onDestroy may
        // depend on it being closed.
        webHelper.close();
    }

}
