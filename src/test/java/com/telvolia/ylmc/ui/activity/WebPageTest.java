package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.MainTabTest.clickCell;
import static com.telvolia.ylmc.ui.activity.MainTabTest.grid;
import static com.telvolia.ylmc.ui.activity.MainTabTest.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebViewClient;

import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;

import android.app.AlertDialog;
import android.net.Uri;
import android.webkit.WebChromeClient;

import com.google.android.activity.TakePhotoActivity;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/**
 * The web module page. The WebView loads nothing here, so a link the page follows is handed
 * to the page's WebViewClient as the WebView would.
 */
public class WebPageTest extends AppTestBase {

    private MainTabActivity main;
    private LoadURLActivity page;
    private MCWebView web;
    private WebViewClient client;


    private void openPage() {
        main = MainTabTest.main("rep01", "rep123");
        clickCell(grid(main, 2), "公告通知");
        page = next(main, LoadURLActivity.class);
        web = webViewIn(page.getWindow().getDecorView());
        client = Shadows.shadowOf(web).getWebViewClient();
    }

    private String lastUrl() {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    @Test
    public void startActivityLinkOpensANativeScreen() {
        openPage();

        assertTrue(client.shouldOverrideUrlLoading(web, "startactivity:{\"ActivityName\":\"cm.UserPrivacyActivity\",\"Params\":\"Type:2\"}"));

        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals("com.telvolia.ylmc.ui.activity.cm.UserPrivacyActivity", intent.getComponent().getClassName());
        assertEquals("Type:2", intent.getStringExtra("Params"));
        assertTrue("the screen is registered", page.getPackageManager().resolveActivity(intent, 0) != null);

        client.shouldOverrideUrlLoading(web, "startactivity:{\"ActivityName\":\"CustExchangeList\",\"Params\":\"\"}");
        assertEquals(ExchangeOrderListActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startActivityLinkFromAnotherSiteStartsNothing() {
        openPage();
        web.loadUrl("http://www.example.com/news.html");

        assertTrue(client.shouldOverrideUrlLoading(web, "startactivity:{\"ActivityName\":\"cm.UserPrivacyActivity\",\"Params\":\"Type:2\"}"));

        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void brokenStartActivityLinkIsRefused() {
        openPage();

        assertTrue(client.shouldOverrideUrlLoading(web, "startactivity:{ActivityName:"));

        assertEquals("此版本暂不支持该功能", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void linksLoadHereOrInANewPage() {
        openPage();
        String ws = AppCache.getInstance().getString("ws");
        String site = ws.substring(0, ws.lastIndexOf('/') + 1);

        client.shouldOverrideUrlLoading(web, site + "SubModule/Notice/Detail.aspx?ID=7");
        assertEquals(site + "SubModule/Notice/Detail.aspx?ID=7", lastUrl());
        assertNull(Shadows.shadowOf(page).getNextStartedActivity());

        client.shouldOverrideUrlLoading(web, site + "SubModule/Notice/Attach.aspx?ID=7&target=blank");
        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoadURLActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(site + "SubModule/Notice/Attach.aspx?ID=7&target=blank", intent.getStringExtra("TOURL"));
    }

    @Test
    public void linkToAnotherSiteOpensInAnotherApp() {
        openPage();
        String shown = lastUrl();

        client.shouldOverrideUrlLoading(web, "http://www.example.com/news.html");

        assertEquals(shown, lastUrl());
        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("http://www.example.com/news.html", intent.getDataString());
    }

    @Test
    public void phoneAndSmsLinksGoToOtherApps() {
        openPage();

        client.shouldOverrideUrlLoading(web, "tel:4008001234");
        Intent dial = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4008001234", dial.getDataString());

        client.shouldOverrideUrlLoading(web, "sms:13800000901?body=hello");
        Intent sms = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals("13800000901", sms.getStringExtra("address"));
        assertEquals("hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void homeButtonGoesBackToTheMainTabs() {
        openPage();

        page.funBtn.performClick();

        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(MainTabActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(1, intent.getIntExtra("show", 0));
        assertTrue(page.isFinishing());
    }

    @Test
    public void memberBarOpensMemberPages() {
        openPage();
        JsBridge bridge = (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("MCSAPPIF");
        bridge.JsCall("SETCUSTOMER", "{\"ID\":901,\"RealName\":\"王芳\"}", "", "");
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottombar).getVisibility());
        String ws = AppCache.getInstance().getString("ws");

        page.findViewById(R.id.intefralExchangeBtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("帮兑换", page.txtTitle.getText().toString());
        assertEquals(ws.substring(0, ws.lastIndexOf('/') + 1) + "Submodule/Helpc/ORD_GiftList.aspx", lastUrl());

        page.findViewById(R.id.exchangeOrderBtn).performClick();
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ExchangeOrderListActivity.class.getName(), Shadows.shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void failedPageOffersARetry() {
        openPage();
        String ws = AppCache.getInstance().getString("ws");
        String url = ws.substring(0, ws.lastIndexOf('/') + 1) + "SubModule/Notice/Detail.aspx?ID=8";

        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
        assertTrue(Shadows.shadowOf(web).getLastLoadData().data.contains("<html>"));
        assertEquals(View.VISIBLE, web.failedView.getVisibility());
        assertTrue(web.loadFailed);

        // a tap on the failure view loads the failed page again
        web.failedView.performClick();
        assertEquals(url, lastUrl());
        assertEquals(View.GONE, web.failedView.getVisibility());
    }

    /** What the WebView hands the chrome client when the page's file input is tapped. */
    private static WebChromeClient.FileChooserParams accepting(final String type) {
        return new WebChromeClient.FileChooserParams() {
            @Override
            public int getMode() {
                return MODE_OPEN;
            }

            @Override
            public String[] getAcceptTypes() {
                return new String[]{type};
            }

            @Override
            public boolean isCaptureEnabled() {
                return false;
            }

            @Override
            public CharSequence getTitle() {
                return null;
            }

            @Override
            public String getFilenameHint() {
                return null;
            }

            @Override
            public Intent createIntent() {
                return null;
            }
        };
    }

    @Test
    public void imageInputTakesAPhoto() {
        openPage();
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        Uri[][] chosen = new Uri[1][];

        assertTrue(chrome.onShowFileChooser(web, v -> chosen[0] = v, accepting("image/jpeg")));
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        Shadows.shadowOf(sheet).clickOnItem(0);

        ShadowActivity.IntentForResult take = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(TakePhotoActivity.class.getName(), take.intent.getComponent().getClassName());
        assertEquals(1, take.requestCode);
        TakePhotoActivity camera = Robolectric.buildActivity(TakePhotoActivity.class, take.intent).setup().get();
        String photo = Shadows.shadowOf(camera).getResultIntent().getStringExtra("result");
        Shadows.shadowOf(page).receiveResult(take.intent, Shadows.shadowOf(camera).getResultCode(), Shadows.shadowOf(camera).getResultIntent());

        assertEquals(1, chosen[0].length);
        assertEquals(Uri.fromFile(new File(photo)), chosen[0][0]);
        assertTrue(new File(chosen[0][0].getPath()).exists());
    }

    @Test
    public void galleryTakesOnlyPngOrJpg() {
        openPage();
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        Uri[][] chosen = new Uri[2][];
        chrome.onShowFileChooser(web, v -> chosen[0] = v, accepting("image/*"));
        Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_CHOOSER, pick.intent.getAction());
        assertEquals(3, pick.requestCode);

        File pdf = new File(page.getFilesDir(), "report.pdf");
        Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals("上传的图片仅支持png或jpg格式", ShadowToast.getTextOfLatestToast());
        assertNull(chosen[0]);

        // the refused pick answers the input as cancelled, so the page's input opens again
        chrome.onShowFileChooser(web, v -> chosen[1] = v, accepting("image/*"));
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        Shadows.shadowOf(sheet).clickOnItem(1);
        pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        File jpg = new File(page.getFilesDir(), "shelf.jpg");
        Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(jpg)));
        assertEquals(Uri.fromFile(jpg), chosen[1][0]);
    }

    @Test
    public void fileInputAnswersAPickWithoutAPathAsCancelled() {
        openPage();
        WebChromeClient chrome = Shadows.shadowOf(web).getWebChromeClient();
        Uri[][] chosen = new Uri[2][];
        chrome.onShowFileChooser(web, v -> chosen[0] = v, accepting("application/pdf"));
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(2, pick.requestCode);

        // the file browser answers OK but hands back no file
        Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent());
        assertNull(chosen[0]);

        chrome.onShowFileChooser(web, v -> chosen[1] = v, accepting("application/pdf"));
        pick = Shadows.shadowOf(page).getNextStartedActivityForResult();
        File pdf = new File(page.getFilesDir(), "report.pdf");
        Shadows.shadowOf(page).receiveResult(pick.intent, android.app.Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        assertEquals(Uri.fromFile(pdf), chosen[1][0]);
    }
}
