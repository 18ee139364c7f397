package com.telvolia.ylmc.ui.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.hybrid.JsCallback;
import com.telvolia.ylmc.hybrid.HybridInterface;
import com.telvolia.ylmc.hybrid.MCWebChromeClient;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.hybrid.MCWebViewClient;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.receiver.SmsContentObserver;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.net.URLDecoder;

import org.json.JSONObject;

public class OffilineLoadURLActivity extends BaseActivity implements HybridInterface {
    public final static Uri smsUri = Uri.parse("content://sms");
    protected MCWebView webView;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.ll_nav)
    View ll_nav;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.funBtn)
    Button funBtn;
    @BindView(R.id.bottombar)
    View bottomBar;
    private JsCallback resultListener;
    private String pendingTag = "";
    private String backFlag;
    private SmsContentObserver smsObserver;
    Handler smsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            unregisterSmsObserver(getContentResolver());
            webView.callJs(msg.what, pendingTag, "");
            Log.e("Sms", msg.what + "");
        }
    };

    @Override
    protected void initViews() {
        backFlag = getIntent().getStringExtra("BackFlag");
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_offiline_load_url;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    @Override
    protected void initData() {
        String loadURL = "";
        loadURL = getIntent().getStringExtra("TOURL");
        try {
            if (loadURL.indexOf("titleinfo=") > 0) {
                String val = loadURL.substring(loadURL.indexOf("titleinfo=") + 10, loadURL.indexOf("}", loadURL.indexOf("titleinfo=")) + 1);
                val = URLDecoder.decode(val, "UTF-8");
                JSONObject vals = new JSONObject(val);
                txtTitle.setText(vals.getString("MiddleTitle"));
                funBtn.setText(vals.getString("RightTitle"));
            }
            if (loadURL.indexOf("notitle=") > 0) ll_nav.setVisibility(View.GONE);
            if (loadURL.indexOf("ShowFoot=") > 0) bottomBar.setVisibility(View.VISIBLE);
        } catch (Exception e) {

        }

        if ((!TextUtils.isEmpty(backFlag) && backFlag.equalsIgnoreCase("Y")) || loadURL.indexOf("BackFlag=Y") > 0) {
            backFlag = "Y";
        }

        attachWebView(new MCWebView(this), new MCWebViewClient() {
                    @Override
                    public boolean shouldOverrideUrlLoading(WebView view, String url) {
                        Log.v("Loading", url);
                        return super.shouldOverrideUrlLoading(view, url);
                    }

                    @Override
                    @TargetApi(21)
                    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError err) {

                    }

                    @Override
                    public void onReceivedError(WebView view, int errorCode, String desc, String failUrl) {

                    }


                    @Override
                    public void onPageFinished(WebView view, String url) {
                        if (!view.getSettings().getLoadsImagesAutomatically())
                            view.getSettings().setLoadsImagesAutomatically(true);
                        if (ll_nav != null) {
                            ll_nav.setVisibility(url.toLowerCase().indexOf("notitle=") > 0 ? View.GONE : View.VISIBLE);
                        }
                    }
                }, new MCWebChromeClient(this)
        );

        webView.loadUrl(loadURL);

    }

    private void attachWebView(MCWebView webView, MCWebViewClient mcClient, MCWebChromeClient chromeClient) {
        this.webView = webView;
        webView.setWebViewClient(mcClient);
        webView.setWebChromeClient(chromeClient);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        webView.setLayoutParams(params);

        llMain.addView(webView);
    }


    private void registerSmsObserver(ContentResolver cr, String phoneNumber) {
        try {
            smsObserver = new SmsContentObserver(cr, smsHandler, phoneNumber);
            cr.registerContentObserver(smsUri, true, smsObserver);
        } catch (Throwable th) {
        }
    }

    private void unregisterSmsObserver(ContentResolver cr) {
        try {
            cr.unregisterContentObserver(smsObserver);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (preferences.getBoolean("Re", false)) {
            webView.reload();
            preferences.remove("Re");
        }
        if (preferences.getBoolean("cc", false)) {
            webView.clearCache(true);
            webView.reload();
            preferences.remove("cc");
        }
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(backFlag) && backFlag.equalsIgnoreCase("Y")) {
            webView.loadUrl("javascript:Back_Click()");
        } else if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
    }

    @OnClick({R.id.navBack, R.id.funBtn})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                if (!TextUtils.isEmpty(funBtn.getText().toString()))
                    webView.loadUrl("javascript:AppRightClick()");
                break;
        }

    }

    @Override
    public void callScript(final int code, final String target, final Object content, final String tag) {
        try {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Uri smsToUri;
                    Intent intent;
                    switch (code) {
                        case -500:
                            // open the SMS app and watch the inbox for the reply
                            smsToUri = Uri.parse("smsto:" + target);
                            intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
                            intent.putExtra("sms_body", content.toString());
                            startActivity(intent);
                            registerSmsObserver(getContentResolver(), target);
                            pendingTag = tag;
                            break;
                        case -200:
                            txtTitle.setText(content.toString());
                            break;
                        case -300:
                            funBtn.setText(content.toString());
                            break;
                        default:
                            webView.callJs(content, tag, target);
                            break;
                    }
                }
            });
        } catch (Exception e) {
            Log.v("e", e.toString());

        }
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        switch (request) {
            case 0x42f:
                if (result == Activity.RESULT_OK) {
                    webView.reload();
                }
                break;
            case 0x1f4:
                if (resultListener != null) {
                    if (result == Activity.RESULT_CANCELED)
                        resultListener.sendResult("");
                    else if (data != null) {
                        Bundle extras = data.getExtras();
                        String clientCode = extras.getString("ponitcode");
                        resultListener.sendResult(clientCode);
                    }
                }
                break;
        }
    }

    @Override
    public void setCallback(JsCallback listener) {
        this.resultListener = listener;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            llMain.removeView(webView);
            webView.destroy();
        }
        super.onDestroy();
    }


}
