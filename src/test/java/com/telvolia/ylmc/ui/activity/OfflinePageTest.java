package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.MainTabTest.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;

import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The offline web package, opened from the login screen, and the page's SMS sending
 * (JS SENDSHORTMESSAGE), whose outcome the app reads from the SMS provider. The SMS provider is the
 * device's: here the test stands in for it.
 */
public class OfflinePageTest extends AppTestBase {


    private static String webPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "ylmc/web/";
    }

    @Test
    public void offlinePageOpensWhenThePackageIsThere() throws Exception {
        new File(webPath()).mkdirs();
        assertTrue(new File(webPath(), "offline.zip").createNewFile());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        login.findViewById(R.id.bt_OffLine).performClick();

        OffilineLoadURLActivity page = next(login, OffilineLoadURLActivity.class);
        MCWebView web = webViewIn(page.getWindow().getDecorView());
        assertEquals("file://" + webPath() + "offline/index.html", Shadows.shadowOf(web).getLastLoadedUrl());

        // a link between the package's pages loads in place
        Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "file://" + webPath() + "offline/list.html");
        assertEquals("file://" + webPath() + "offline/list.html", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void noPackageNoOfflinePage() {
        new File(webPath(), "offline.zip").delete();
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        Shadows.shadowOf(login).getNextStartedActivity();

        login.findViewById(R.id.bt_OffLine).performClick();

        assertEquals("未能获取到离线包，请退出后重试", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).getNextStartedActivity());
    }

    private OffilineLoadURLActivity page;
    private MCWebView web;

    private JsBridge openOfflinePage() {
        Intent intent = new Intent().putExtra("TOURL", "file://" + webPath() + "offline/index.html");
        page = Robolectric.buildActivity(OffilineLoadURLActivity.class, intent).setup().get();
        web = webViewIn(page.getWindow().getDecorView());
        return (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("MCSAPPIF");
    }

    @Test
    public void sentMessageIsReportedToThePage() {
        SmsProvider sms = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        JsBridge bridge = openOfflinePage();

        bridge.JsCall("SENDSHORTMESSAGE", "您的兑换码是 8842", "13800000901", "onSms");

        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, intent.getAction());
        assertEquals("smsto:13800000901", intent.getDataString());
        assertEquals("您的兑换码是 8842", intent.getStringExtra("sms_body"));

        // the SMS app sends it: the provider gets the sent message (type 2)
        sms.add("13800000901", 2);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:onSms('1')", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void failedMessageIsReportedToThePage() {
        SmsProvider sms = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        JsBridge bridge = openOfflinePage();

        bridge.JsCall("SENDSHORTMESSAGE", "您的兑换码是 8842", "13800000902", "onSms");
        sms.add("13800000902", 5);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:onSms('2')", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void anOldMessageIsNoAnswer() {
        SmsProvider sms = Robolectric.setupContentProvider(SmsProvider.class, "sms");
        JsBridge bridge = openOfflinePage();

        bridge.JsCall("SENDSHORTMESSAGE", "您的兑换码是 8842", "13800000903", "onSms");
        // what changes in the store is a message to that number from a minute ago
        sms.add("13800000903", 2, System.currentTimeMillis() - 60000);
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        assertEquals("javascript:onSms('0')", Shadows.shadowOf(web).getLastLoadedUrl());
    }

    /** The device's SMS store (content://sms): address, type, date, _id. */
    public static class SmsProvider extends ContentProvider {
        private final List<Object[]> rows = new ArrayList<>();

        void add(String address, int type) {
            add(address, type, System.currentTimeMillis());
        }

        void add(String address, int type, long date) {
            rows.add(new Object[]{rows.size() + 1, address, type, String.valueOf(date), ""});
            getContext().getContentResolver().notifyChange(ContentUris.withAppendedId(Uri.parse("content://sms"), rows.size()), null);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "address", "type", "date", "body"});
            for (Object[] row : rows) {
                if (args == null || args[0].equals(row[1])) c.addRow(row);
            }
            return c;
        }

        @Override
        public String getType(Uri uri) {
            return "vnd.android-dir/mms-sms";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
