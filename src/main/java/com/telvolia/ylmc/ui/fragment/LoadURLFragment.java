/*
 * Hosts a web page in a `WebView` built on demand. `onVisible` reads the "TOURL" argument and,
 * when the container's tag doesn't already hold that URL, creates an `MCWebView`, attaches it to
 * `llMain` and loads the page. On resume it acts on one-shot `AppCache` flags: "Re" reloads, "ccm"
 * clears the cache and reloads, and "CB" loads a URL; each is removed after use. As
 * `HybridInterface` it runs JavaScript calls on the main thread and returns results of request 500
 * through the stored `JsCallback`. As a `BackHandler` it steps back through web history, and
 * `onDestroy` tears the `WebView` down.
 */
package com.telvolia.ylmc.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.telvolia.mcsappframework.executor.BackgroundExecutors;
import com.telvolia.mcsappframework.executor.BackgroundTask;
import com.telvolia.mcsappframework.utils.DialogUtils;
import com.telvolia.mcsappframework.utils.ScreenUtils;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.hybrid.HybridInterface;
import com.telvolia.ylmc.hybrid.JsCallback;
import com.telvolia.ylmc.hybrid.MCWebChromeClient;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.hybrid.MCWebViewClient;
import com.telvolia.ylmc.presenter.BasePresenter;
import com.telvolia.ylmc.ui.activity.MainTabActivity;
import com.telvolia.ylmc.ui.common.BaseFragment;

/**
 * 加载WebView的Fragment
 */
public class LoadURLFragment extends BaseFragment implements HybridInterface, MainTabActivity.BackHandler {

    /**
     * Filled from the arguments in `onVisible` and stored as `llMain`'s tag.
     */
    private String url;

    @BindView(R.id.ll_main)
    LinearLayout llMain;

    private MCWebView webView;
    /**
     * Stored by `setCallback` and answered in `onActivityResult` for request 500.
     */
    private JsCallback callback;

    public static LoadURLFragment newInstance(String url) {
        LoadURLFragment fragment = new LoadURLFragment();
        Bundle bundle = new Bundle();
        // The same key is read back in `onVisible`.
        bundle.putString("TOURL", url);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onResume() {

        super.onResume();
        if (webView == null) {
            // Before the first `onVisible` there is no `WebView`; a pending "Re" is dropped, while
            // "ccm" and "CB" wait for a later resume.
            preferences.remove("Re");
            return;
        }
        if (preferences.getBoolean("Re", false)) {
            webView.reload();
            preferences.remove("Re");
        }
        // Checked independently of "Re", so when both flags are set the page reloads twice.
        if (preferences.getBoolean("ccm", false)) {
            webView.clearCache(true);
            webView.reload();
            preferences.remove("ccm");
        }
        //如果指定了CB参数，则进行跳转打开
        if (!TextUtils.isEmpty(preferences.getString("CB"))) {
            // "CB" is loaded after any reload, so it decides the page that ends up shown.
            webView.loadUrl(preferences.getString("CB"));
            preferences.remove("CB");
        }
    }

    /**
     * 安装WebView相关的功能设置
     */
    public void setupWebView(MCWebView webview, MCWebViewClient webViewClient, MCWebChromeClient webChromeClient) {
        this.webView = webview;
        this.webView.setWebViewClient(webViewClient);
        this.webView.setWebChromeClient(webChromeClient);
        // Weight 1 with `MATCH_PARENT` lets the `WebView` fill the remaining space in `llMain`.
        LinearLayout.LayoutParams firstLayoutParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1f);
        this.webView.setLayoutParams(firstLayoutParams);
        llMain.addView(webView);
        // `onVisible` compares this tag with the current URL to skip rebuilding for the same page.
        llMain.setTag(url);//标记访问的URL
        webView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        // 初始位置
                        float starty = event.getRawY();
                        // Example: with a 1920 px screen, a touch starting between 0 and 640 px
                        // keeps parents from intercepting; lower touches let parents intercept.
                        // Returning false leaves normal `WebView` handling intact.
                        if (starty > 0 && starty < ScreenUtils.getScreenHeight() / 3) {
                            // 不拦截事件
                            webView.requestDisallowInterceptTouchEvent(true);
                        } else {
                            // 拦截事件
                            webView.requestDisallowInterceptTouchEvent(false);
                        }
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Returns the host activity, which is null while the fragment is detached.
     */
    public Activity getActivity2() {
        return getActivity();
    }

    @Override
    public void callScript(int reqCode, final String extraParam, final Object data, final String FunctionName) {
        // The background step is empty; the task only serves to run `callJs` on the main thread
        // through `completeOnMain`.
        BackgroundExecutors.getInstance().execute(new BackgroundTask() {
            @Override
            protected void doBackground() {

            }

            @Override
            protected void completeOnMain() {
                // The `WebView` may already be destroyed by the time the main-thread step runs.
                if (webView != null) {
                    webView.callJs(data, FunctionName, extraParam);
                }
            }
        });

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 500:
                if (callback != null) {
                    if (resultCode == Activity.RESULT_CANCELED) {
                        // A cancelled request still answers the script, with an empty string.
                        callback.sendResult("");
                    } else {
                        if (data != null) {
                            Bundle bundle = data.getExtras();
                            // The result extra key must match what the launched activity sets; a
                            // non-cancel result with null data sends nothing back.
                            String result = bundle.getString("ponitcode");
                            callback.sendResult(result);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public void setCallback(JsCallback callback) {
        this.callback = callback;
    }

    @Override
    public void handleBack() {

        if (webView != null && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
        } else {
            // With no web history left, only a message is shown; the app is not closed here.
            DialogUtils.showMessage(getContext(), "请确认是否退出应用？");
        }
    }

    @Override
    public void onDestroy() {
        if (webView != null) {
            // Teardown order: stop loading, clear history, load a blank page, pause timers, detach
            // from the parent, then destroy. `pauseTimers` affects every `WebView` in the process.
            webView.stopLoading();
            webView.clearHistory();
            webView.loadUrl("about:blank");
            webView.pauseTimers();
            if (webView.getParent() instanceof ViewGroup) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    protected void onVisible() {
        url = getArguments().getString("TOURL");
        // A repeat visibility change with the same URL keeps the existing page instead of
        // rebuilding.
        if (llMain.getTag() == null || !llMain.getTag().equals(url)) {
            setupWebView(new MCWebView(getContext(), this), new MCWebViewClient(), new MCWebChromeClient(this));
            webView.loadUrl(url);

        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_load_url;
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
