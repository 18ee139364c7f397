/*
 * Routes every navigation through the string form of shouldOverrideUrlLoading. It first applies
 * zoom settings named in the URL, then takes the first matching branch: dial, map, startactivity,
 * mail, SMS, store, otherapp, off-site, or on-site. An on-site URL loads in the same view until
 * mainTabVisited becomes true; after that each on-site link opens a new LoadURLActivity. Load
 * errors replace the content with a blank page, record the failing URL in lastUrl and show the
 * view's failedView.
 */
package com.telvolia.ylmc.hybrid;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.ToastUtils;
import com.telvolia.ylmc.ui.activity.ExchangeOrderListActivity;
import com.telvolia.ylmc.ui.activity.LoadURLActivity;

import org.json.JSONObject;

/**
 * This class is the webview client for app. URLs of the app's web site and offline package are
 * loaded in the current WebView or in LoadURLActivity; special schemes, "opentype=otherapp" links
 * and URLs of other hosts are handed to other apps.
 */
public class MCWebViewClient extends WebViewClient {
    /**
     * Kept per client instance; once true, every on-site link opens LoadURLActivity instead of
     * loading in place.
     */
    private boolean mainTabVisited = false;

    private void setMainTabVisited(boolean v) {
        this.mainTabVisited = v;
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // Passes the URL as a string, so both overloads follow the same rules.
        String url = request.getUrl().toString();
        return shouldOverrideUrlLoading(view, url);
    }

    /** Whether url is a page of the app: on the host of its web site ("ws"), or a file of its offline package. */
    private static boolean onSite(String url) {
        if (url != null && url.startsWith("file://"))
            return true;
        String ws = AppCache.getInstance().getString("ws");
        String site = ws == null ? null : Uri.parse(ws).getAuthority();
        return site != null && url != null && site.equalsIgnoreCase(Uri.parse(url).getAuthority());
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Both markers are searched after position 0, and if a URL carries both, the false check
        // runs last and wins. These settings stay on the WebView for later pages.
        if (url.indexOf("SupportZoom=true") > 0) {
            view.getSettings().setSupportZoom(true);
            view.getSettings().setBuiltInZoomControls(true);
            view.getSettings().setUseWideViewPort(true);
            view.getSettings().setLoadWithOverviewMode(true);
        }
        if (url.indexOf("SupportZoom=false") > 0) {
            view.getSettings().setSupportZoom(false);
            view.getSettings().setBuiltInZoomControls(false);
        }
        // The intent branches only log when no app can handle the intent; the WebView stays on its
        // current page.
        if (url.startsWith("tel:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error dialing " + url + ": " + e.toString());
            }
        } else if (url.startsWith("geo:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error showing map " + url + ": " + e.toString());
            }

        } else if (url.indexOf("startactivity:") >= 0) {
            // Only a page of the app's own site may start a screen
            if (!onSite(view.getUrl()))
                return true;
            // The JSON is taken from after the first colon. A bare "startactivity:{...}" URL
            // parses, but in a URL with a scheme before it the first colon belongs to that scheme,
            // so parsing fails and the toast is shown.
            try {
                JSONObject obj = new JSONObject(url.substring(url.indexOf(":") + 1));
                Intent intent = new Intent();
                // When the context is a HybridInterface, the current activity's intent is copied
                // so its extras carry into the new screen.
                if (HybridInterface.class.isInstance(view.getContext())) {
                    HybridInterface activity = (HybridInterface) view.getContext();
                    intent = new Intent(activity.getActivity().getIntent());
                }
                // Any other name is resolved inside com.telvolia.ylmc.ui.activity. An unknown
                // class, or a missing "ActivityName" or "Params", throws and ends in the toast.
                if (obj.getString("ActivityName").equals("CustExchangeList"))
                    intent.setClass(view.getContext(), ExchangeOrderListActivity.class);
                else
                    intent.setClassName(view.getContext(), "com.telvolia.ylmc.ui.activity." + obj.getString("ActivityName"));
                intent.putExtra("Params", obj.getString("Params"));
                view.getContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                ToastUtils.showLong("此版本暂不支持该功能");
            }
        } else if (url.startsWith("mailto:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error sending email " + url + ": " + e.toString());
            }
        } else if (url.startsWith("sms:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);

                // Get address
                String address;
                // The address is the text between "sms:" (four characters) and the first '?'. A
                // body is taken only when the query starts with "body=", and everything after
                // those five characters becomes the body. For example, "sms:123?body=hi" gives
                // address "123" and body "hi".
                int parmIndex = url.indexOf('?');
                if (parmIndex == -1) {
                    address = url.substring(4);
                } else {
                    address = url.substring(4, parmIndex);

                    // If body, then set sms body
                    Uri uri = Uri.parse(url);
                    String query = uri.getQuery();
                    if (query != null) {
                        if (query.startsWith("body=")) {
                            intent.putExtra("sms_body", query.substring(5));
                        }
                    }
                }
                intent.setData(Uri.parse("sms:" + address));
                intent.putExtra("address", address);
                intent.setType("vnd.android-dir/mms-sms");
                view.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error sending sms " + url + ":" + e.toString());
            }
        } else if (url.startsWith("market:")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                view.getContext().startActivity(intent);
            } catch (android.content.ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error loading Google Play Store: " + url, e);
            }
        } else if (url.contains("opentype=otherapp")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // If no app can start this intent, returning false lets the WebView load the URL
                // itself.
                intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                view.getContext().startActivity(intent);
            } catch (Exception ex) {
                ex.printStackTrace();
                return false;
            }
        } else if (!onSite(url)) {
            // Pages of other hosts open in another app, away from the web views with the bridge
            try {
                // The off-site page is not loaded here; if no app can open it, the WebView stays
                // where it is.
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
            } catch (ActivityNotFoundException e) {
                Log.e("MCSWebViewClient", "Error opening " + url + ": " + e.toString());
            }
        } else {
            // While the flag is false and "target=blank" does not appear after position 0, the URL
            // loads in place. Before loading, the flag becomes true only if the context's class
            // name contains "MainTabActivity". So in the main tab the first on-site link loads in
            // place and later ones open LoadURLActivity, while other activities keep loading in
            // place.
            if (!this.mainTabVisited && (url.indexOf("target=blank") <= 0)) {
                if (view.getContext() instanceof Activity)
                    setMainTabVisited(((Activity) view.getContext()).
                            getLocalClassName().
                            indexOf("MainTabActivity") >= 0);
                view.loadUrl(url);
            } else {
                Intent intent = new Intent();
                intent.putExtra("TOURL", url);
                intent.setClass(view.getContext(), LoadURLActivity.class);
                view.getContext().startActivity(intent);

            }
        }

        // Apart from the failed otherapp case, every branch returns true, so the WebView never
        // loads the URL on its own; in-place loads go through loadUrl above.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // The older callback reports every error it receives, while the newer overload reacts only
        // to main-frame requests.
        showErrorPage((MCWebView) view, failingUrl);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        // Only a failing page, not a failing sub-resource, replaces the content with the error view
        if (request.isForMainFrame()) {
            showErrorPage((MCWebView) view, request.getUrl().toString());
        }
    }

    private void showErrorPage(MCWebView view, String url) {
        MCWebView appWebView = view;
        // A blank page replaces the WebView's own error page. URLs ending in "ashx" do not
        // overwrite lastUrl, and errors while showing failedView are swallowed.
        view.loadData("<html><body><h1></h1></body></html>", "text/html", "UTF-8");
        if (!url.endsWith("ashx")) {
            view.lastUrl = url;
        }
        try {
            appWebView.loadFailed = true;
            appWebView.failedView.setVisibility(View.VISIBLE);
        } catch (Exception ex) {
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // Turns automatic image loading back on after each finished page, so any setting that
        // deferred images lasts only until a page completes.
        if (!view.getSettings().getLoadsImagesAutomatically()) {
            view.getSettings().setLoadsImagesAutomatically(true);
        }

    }
}
