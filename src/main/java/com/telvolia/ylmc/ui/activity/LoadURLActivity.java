/*
 * Shows a web page inside the app and bridges it to native code. initViews derives the address,
 * titles and back behaviour from the launching intent: either a full TOURL, or a PageSuffix
 * appended to the stored service base address. initData applies these values and builds the
 * WebView in code under llMain. The page calls back through callScript to change the header or
 * bottom bar, add a gift to the cart, or relay data to a named JavaScript function. Results from
 * camera, gallery and scanner screens come back through onActivityResult to the pending callbacks.
 */
package com.telvolia.ylmc.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.jaeger.library.StatusBarUtil;
import com.telvolia.mcsappframework.utils.FileUtils;
import com.telvolia.mcsappframework.utils.ImageUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.hybrid.JsCallback;
import com.telvolia.ylmc.hybrid.HybridInterface;
import com.telvolia.ylmc.hybrid.MCWebChromeClient;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.hybrid.MCWebViewClient;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.model.entity.Gift;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.presenter.ShopCartPresenter;
import com.telvolia.ylmc.ui.common.BaseActivity;

import java.io.File;
import java.net.URLDecoder;

import org.json.JSONObject;

/**
 * 加载网页容器
 * 调用网页带头部的，请把参数命名成"titleinfo"然后JSON串包起来
 * 要模块名称演示效果title再加一个参数{"MiddleTitle":"模块名称"}即可
 */
public class LoadURLActivity extends BaseActivity implements HybridInterface {

    /**
     * initViews replaces this default with the intent's BackFlag, which may be null; only "Y" (in
     * any case) routes the back key to the page's Back_Click script.
     */
    private String backFlag = "N";  //返回标志，如果是Y，则表示会走网页的返回js方法
    private String middleTitle = "";
    /**
     * This text doubles as a mode: while the right button reads 首页, a tap goes home; any other
     * text calls the page's AppRightClick script.
     */
    private String rightTitle = "首页";
    private String url = "";
    /**
     * Taken from the stored "ws" preference. Every relative page below is built from its part up
     * to and including the last slash.
     */
    private String baseUrl = "";
    private MCWebView webView;
    // 选择文件回调
    public ValueCallback<Uri> uploadMessage;
    // >= Android L 调用的选择文件回调
    public ValueCallback<Uri[]> uploadMessageAboveL;
    /**
     * Set through setCallback and answered when request code 500 returns.
     */
    private JsCallback scanCallback;
    @BindView(R.id.videoContainer)
    FrameLayout videoContainer;
    @BindView(R.id.ll_main)
    LinearLayout llMain;
    @BindView(R.id.txtTitle)
    TextView txtTitle;
    @BindView(R.id.ll_nav)
    View ll_nav;
    @BindView(R.id.bottombar)
    View bottomBar;
    @BindView(R.id.funBtn)
    Button funBtn;
    /**
     * Kept from onShowCustomView so that onHideCustomView can tell the page its full-screen view
     * has gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    @OnClick({R.id.navBack, R.id.funBtn, R.id.intefralRechargeBtn, R.id.intefralExchangeBtn, R.id.intefralDetailBtn, R.id.reciprocalServiceBtn, R.id.exchangeOrderBtn, R.id.returnProductBtn})
    public void onClick(View view) {
        debounce(view);
        switch (view.getId()) {
            case R.id.navBack:
                onBackPressed();
                break;
            case R.id.funBtn:
                // Compares against the button's current text, which the page may have changed
                // through callScript code -300.
                if ("首页".equals(funBtn.getText().toString())) {
                    Intent intent = new Intent(LoadURLActivity.this, MainTabActivity.class);
                    intent.putExtra("show", 1);
                    startActivity(intent);
                    finish();
                } else
                    webView.loadUrl("javascript:AppRightClick()");
                break;
            case R.id.intefralRechargeBtn:
                txtTitle.setText("积分充值");
                webView.loadUrl(baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + "Submodule/PNT/Sellout_New.aspx");
                break;
            case R.id.intefralExchangeBtn:
                txtTitle.setText("帮兑换");
                webView.loadUrl(baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + "Submodule/Helpc/ORD_GiftList.aspx");
                break;
            case R.id.intefralDetailBtn:
                txtTitle.setText("积分明细");
                startPage(IntegralDetailActivity.class);
                break;
            case R.id.reciprocalServiceBtn:
                txtTitle.setText("回服回访");
                webView.loadUrl(baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + "Submodule/Service/RevisitService.aspx");
                break;
            case R.id.exchangeOrderBtn:
                txtTitle.setText("兑换订单");
                startPage(ExchangeOrderListActivity.class);
                break;
            case R.id.returnProductBtn:
                txtTitle.setText("退货");
                webView.loadUrl(baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + "Submodule/PNT/SelloutReturn.aspx");
                break;
        }
    }

    @Override
    protected void initViews() {
        // A missing TOURL becomes "", so the later indexOf calls on url never run on null.
        url = getIntent().getStringExtra("TOURL");
        if (url == null)
            url = "";
        baseUrl = preferences.getString("ws");
        backFlag = getIntent().getStringExtra("BackFlag");
        String PageSuffix = getIntent().getStringExtra("PageSuffix");
        if (!TextUtils.isEmpty(url)) {
            try {
                // Only a marker after position 0 counts. The JSON runs from just past the
                // 10-character "titleinfo=" through the first } after it. For
                // ?titleinfo={"MiddleTitle":"A","RightTitle":"B"}, both titles are read.
                if (url.indexOf("titleinfo=") > 0) {
                    String json = URLDecoder.decode(url.substring(url.indexOf("titleinfo=") + 10, url.indexOf("}", url.indexOf("titleinfo=")) + 1), "UTF-8");
                    JSONObject jo = new JSONObject(json);
                    // getString throws when a key is absent, and the empty catch swallows it. So
                    // if only MiddleTitle is present, the middle title is set and rightTitle keeps
                    // 首页.
                    middleTitle = jo.getString("MiddleTitle");
                    rightTitle = jo.getString("RightTitle");
                }
            } catch (Exception ex) {

            }
            // && binds tighter than ||, so either an intent BackFlag of y or Y, or BackFlag=Y in
            // the address after position 0, gives "Y". Otherwise backFlag keeps the intent value,
            // possibly null.
            if (backFlag != null && backFlag.equalsIgnoreCase("Y") || url.indexOf("BackFlag=Y") > 0)
                backFlag = "Y";
        } else {
            // With no TOURL, a PageSuffix builds the address from baseUrl and ModuleName becomes
            // the header title. With neither, url stays empty.
            if (!TextUtils.isEmpty(PageSuffix)) {
                middleTitle = getIntent().getStringExtra("ModuleName");
                url = baseUrl.substring(0, baseUrl.lastIndexOf("/") + 1) + PageSuffix;
                rightTitle = "首页";
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_load_url;
    }

    @Override
    protected void initData() {
        txtTitle.setText(middleTitle);
        funBtn.setText(rightTitle);
        // These markers are matched case-sensitively and only after position 0: notitle= hides the
        // header and ShowFoot= shows the bottom bar.
        if (url.indexOf("notitle=") > 0)
            ll_nav.setVisibility(View.GONE);
        if (url.indexOf("ShowFoot=") > 0)
            bottomBar.setVisibility(View.VISIBLE);
        // The WebView must exist before loadUrl, and createWebView is what adds it under llMain.
        createWebView();
        webView.loadUrl(url);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtil.setColor(this, getResources().getColor(R.color.blue_wds), 0);
    }

    private void createWebView() {
        webView = new MCWebView(this);
        webView.getSettings().setDomStorageEnabled(true);
        final String dbPath = getApplicationContext().getCacheDir().getAbsolutePath();
        webView.getSettings().setAppCachePath(dbPath);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setAppCacheEnabled(true);
        MCWebViewClient client = new MCWebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String s) {
                return super.shouldOverrideUrlLoading(view, s);
            }

            @Override
            public void onPageFinished(WebView view, String s) {
                // Turns image loading back on when a page finishes, if it had been switched off.
                if (!view.getSettings().getLoadsImagesAutomatically())
                    view.getSettings().setLoadsImagesAutomatically(true);
                if (ll_nav != null) {
                    // Unlike initData, this lowercases the finished address, so NoTitle= also
                    // hides the header, and pages without the marker show it again. The null check
                    // covers callbacks that arrive after unbind has cleared ll_nav.
                    ll_nav.setVisibility(s.toLowerCase().indexOf("notitle=") > 0 ? View.GONE : View.VISIBLE);
                }
            }
        };
        MCWebChromeClient chromeClient = new MCWebChromeClient(this) {

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                // The video view takes the WebView's place in videoContainer and the screen
                // rotates. onHideCustomView undoes each step, so the two orientation toggles must
                // stay paired.
                toggleOrientation();
                webView.setVisibility(View.GONE);
                videoContainer.setVisibility(View.VISIBLE);
                videoContainer.addView(view);
                customViewCallback = callback;
                super.onShowCustomView(view, callback);
            }

            @Override
            public void onHideCustomView() {
                toggleOrientation();
                // Tells the page the full-screen view was closed before the container is emptied.
                if (customViewCallback != null)
                    customViewCallback.onCustomViewHidden();
                webView.setVisibility(View.VISIBLE);
                videoContainer.removeAllViews();
                videoContainer.setVisibility(View.GONE);
                super.onHideCustomView();
            }

        };
        webView.setWebViewClient(client);
        webView.setWebChromeClient(chromeClient);
        // -1 is MATCH_PARENT for both sizes, and weight 1 lets the WebView fill the space left in
        // llMain.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -1, 1);
        webView.setLayoutParams(params);
        llMain.addView(webView);
    }

    private void toggleOrientation() {
        // Flips from the current orientation rather than a stored one: portrait requests
        // landscape, and any other orientation requests portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Each flag is removed after use, so it takes effect on one resume only. If both flags are
        // set, the page reloads twice, the second time after the cache is cleared.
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
        // Order of preference: the page's own Back_Click script, then the WebView's history, then
        // closing the screen.
        if (backFlag != null && backFlag.equalsIgnoreCase("Y"))
            webView.loadUrl("javascript:Back_Click()");
        else if (webView.canGoBack())
            webView.goBack();
        else
            super.onBackPressed();
        // Runs after every branch, even when the screen is finishing.
        bottomBar.setVisibility(View.GONE);
    }

    @Override
    public void callScript(final int reqCode, final String extraParam, final Object data, final String FunctionName) {
        try {
            // Each request is posted to the UI thread, where the views may be changed. reqCode
            // chooses the action and data carries its value.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    switch (reqCode) {
                        case -100: {
                            if (bottomBar != null) {
                                // Only the exact text "true" shows the bar; anything else hides
                                // it.
                                bottomBar.setVisibility(data.toString().equals("true") ? View.VISIBLE : View.GONE);
                            }
                            break;
                        }
                        case -200: {//设置标题
                            if (txtTitle != null)
                                txtTitle.setText(data.toString());
                            break;
                        }
                        case -300: {//设置右边标题
                            if (funBtn != null)
                                funBtn.setText(data.toString());
                            break;
                        }
                        case 600:// 加入购物车
                        {
                            // Nothing is added while no Customer is stored under "CU". data must
                            // be Gift JSON, and the page function then receives the customer's new
                            // gift count as text.
                            Customer c = (Customer) preferences.get("CU");
                            if (c != null) {
                                Gson gson = new Gson();
                                Gift gift = gson.fromJson(data.toString(), Gift.class);
                                if (gift != null) {
                                    ShopCartPresenter presenter = new ShopCartPresenter(LoadURLActivity.this);
                                    presenter.addGiftToCart(gift, c.getID());
                                    webView.callJs(presenter.getGiftCount(c.getID()) + "", FunctionName, extraParam);
                                    // The presenter exists only for this one request, so it is
                                    // detached straight after use.
                                    presenter.detachView();
                                }
                            }
                            break;
                        }
                        default:
                            // Any other code passes data unchanged, together with extraParam, to
                            // the page function named by FunctionName.
                            webView.callJs(data, FunctionName, extraParam);
                    }
                }
            });
        } catch (Exception ex) {
            Log.v("e", ex.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result still answers a pending file chooser as cancelled, so the
        // page is not left waiting. The switch is then skipped.
        if ((resultCode == RESULT_CANCELED || data == null)
                && (uploadMessage != null || uploadMessageAboveL != null)) {
            deliverFileResult(null);
            return;
        }
        // Request codes 1 to 4 answer the page's file chooser, 500 answers the scanner, and 1071
        // reloads the page on RESULT_OK.
        switch (requestCode) {
            //调用相机照相成功后的事件回调
            case 1:
                // The camera screen returns a file path in the "result" extra; an empty path
                // answers the chooser as cancelled.
                String result = data.getStringExtra("result");
                if (TextUtils.isEmpty(result)) {
                    deliverFileResult(null);
                } else {
                    deliverFileResult(Uri.fromFile(new File(result)));
                }
                break;
            //调用系统相册选择照片
            case 2:
                //获取相片路径
                String path = FileUtils.getPath(this, data.getData());
                // FileUtils.getPath resolves the picked content address to a file path, and a null
                // path is delivered as a cancel.
                deliverFileResult(path == null ? null : Uri.fromFile(new File(path)));
                break;
            case 3:
                //获取选中图片的路径
                path = FileUtils.getPath(this, data.getData());
                // Only png or jpg files, judged by extension, are delivered. Any other file shows
                // a toast and answers the pending chooser callback as cancelled.
                if (path != null && (path.endsWith(".png") || path.endsWith(".PNG")
                        || path.endsWith(".jpg") || path.endsWith(".JPG")))
                    deliverFileResult(Uri.fromFile(new File(path)));
                else {
                    Toast.makeText(this, "上传的图片仅支持png或jpg格式", Toast.LENGTH_LONG).show();
                    deliverFileResult(null);
                }
                break;
            //调用系统照相返回照片
            case 4:
                Bundle bundle = data.getExtras();
                if (bundle != null) {
                    //获取相机返回的数据，并转换为图片格式
                    Bitmap bit = (Bitmap) bundle.getParcelable("data");
                    // The bitmap under "data" is saved to the HDImagePath resource path, and the
                    // Uri that saveBitmap returns goes to the chooser.
                    deliverFileResult(ImageUtils.saveBitmap(bit, getResources().getString(R.string.HDImagePath)));
                } else {
                    deliverFileResult(null);
                }
                break;
            // 扫描结果回调
            case 500:
                if (scanCallback != null)
                    if (resultCode == RESULT_CANCELED)
                        scanCallback.sendResult("");
                    else if (data != null) {
                        String ponitCode = data.getExtras().getString("ponitcode");
                        scanCallback.sendResult(ponitCode);
                    }
                break;
            case 1071:
                if (resultCode == RESULT_OK) {
                    webView.reload();
                }
                break;
        }

    }

    /**
     * Prefers the array callback. A null uri answers the chooser as cancelled. Both are cleared
     * afterwards, so each chooser is answered at most once.
     */
    private void deliverFileResult(Uri uri) {
        if (uploadMessageAboveL != null) {
            Uri[] uris = uri == null ? null : new Uri[]{uri};
            uploadMessageAboveL.onReceiveValue(uris);
        } else if (uploadMessage != null) {
            uploadMessage.onReceiveValue(uri);
        }
        uploadMessage = null;
        uploadMessageAboveL = null;
    }

    /**
     * 设置扫描回调
     */
    @Override
    public void setCallback(JsCallback callback) {
        scanCallback = callback;
    }

    @Override
    protected void onDestroy() {
        // The WebView is hidden and detached from llMain before destroy is called, and all of this
        // happens before super.onDestroy.
        webView.setVisibility(View.GONE);
        llMain.removeView(webView);
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected BasePresenter createPresenter() {
        // This screen has no presenter of its own; callScript creates the cart presenter per
        // request.
        return null;
    }


    @Override
    public Activity getActivity() {
        // Hands the hybrid layer the activity this page runs in.
        return this;
    }
}
