package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.dialog.UpdateDialog;
import com.telvolia.ylmc.model.entity.LoginUser;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import stubserver.Store;

/** Log in, the app update, and a promoter picking or switching store. */
public class LoginTest extends AppTestBase {


    /** The newest open server session of a user, or null. */
    static Store.Session sessionOf(String user) {
        Store.Session found = null;
        for (Store.Session s : server.state().sessions().values()) {
            if (s.user != null && user.equals(s.user.get("UserName").getAsString())) {
                found = s;
            }
        }
        return found;
    }

    /** Types into the login screen and clicks login, confirming the account-switch prompt if one shows. */
    static LoginActivity typeAndLogIn(String user, String password) {
        return typeAndLogIn(user, password, null);
    }

    /** As above, waiting for {@code done} (or, when null, for the next screen to start). */
    static LoginActivity typeAndLogIn(String user, String password, java.util.function.BooleanSupplier done) {
        AppCache.getInstance().remove("ws");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        waitFor(() -> AppCache.getInstance().get("ws") != null, 5000);
        ((EditText) login.findViewById(R.id.et_UserName)).setText(user);
        ((EditText) login.findViewById(R.id.et_PassWord)).setText(password);
        click(login.findViewById(R.id.bt_login));
        Dialog prompt = ShadowDialog.getLatestDialog();
        if (prompt instanceof ConfirmDialog && prompt.isShowing()) {
            click(prompt.findViewById(R.id.btn_OK));
        }
        waitFor(done != null ? done : () -> Shadows.shadowOf(login).peekNextStartedActivity() != null, 8000);
        return login;
    }

    @Test
    public void repAndStoreAccountsLogInToTheMainTabs() {
        MainTabActivity main = next(typeAndLogIn("rep01", "rep123"), MainTabActivity.class);
        assertEquals(1, ((LoginUser) AppCache.getInstance().get("ui")).getAccountType());
        assertNotNull(sessionOf("rep01"));
        assertEquals(sessionOf("rep01").authKey, AppCache.getInstance().get("AuthKey"));
        assertTrue(visibleTexts(main.getWindow().getDecorView()).contains("我的拜访"));

        // Another account on the same phone: the switch is confirmed, then the store logs in.
        next(typeAndLogIn("store01", "store123"), MainTabActivity.class);
        LoginUser store = (LoginUser) AppCache.getInstance().get("ui");
        assertEquals(2, store.getAccountType());
        assertEquals(201, store.getClientID());
        assertEquals("store01", AppCache.getInstance().get("N"));
    }

    @Test
    public void wrongPasswordIsRefusedWithTheServersMessage() {
        int sessions = server.state().sessions().size();
        LoginActivity login = typeAndLogIn("store01", "wrong", () -> ShadowToast.getTextOfLatestToast() != null);
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
        assertEquals("用户名或密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals(sessions, server.state().sessions().size());
        assertNull(AppCache.getInstance().get("AuthKey"));
    }

    @Test
    public void firstLoginMustChangeThePasswordAndCannotGoBack() {
        LoginActivity login = logIn("rep02", "init123");
        Intent forced = Shadows.shadowOf(login).peekNextStartedActivity();
        assertEquals("Login", forced.getStringExtra("Login"));
        ModifyPwdActivity modify = next(login, ModifyPwdActivity.class);

        modify.onBackPressed();
        assertFalse(modify.isFinishing());
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("当前账号必须修改密码"));
    }

    @Test
    public void newerVersionOnTheServerShowsTheUpdateDialog() {
        JsonObject version = server.state().config().getAsJsonObject("AppVersion");
        try {
            version.addProperty("CurrentVersion", 2);
            version.addProperty("VersionName", "2.0");
            LoginActivity login = typeAndLogIn("rep01", "rep123", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update instanceof UpdateDialog);
            assertTrue(update.isShowing());
            java.util.List<String> texts = visibleTexts(update.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains("发现新版本，是否下载更新？"));
            assertTrue(texts.contains("V2.0"));
            assertNull(Shadows.shadowOf(login).peekNextStartedActivity());

            // Not now: the login goes on to the main tabs.
            click(update.findViewById(R.id.bt_noupdate));
            next(login, MainTabActivity.class);
        } finally {
            version.addProperty("CurrentVersion", 1);
            version.addProperty("VersionName", "1.0");
        }
    }

    @Test
    public void versionBelowTheMinimumMustUpdate() {
        JsonObject version = server.state().config().getAsJsonObject("AppVersion");
        try {
            version.addProperty("CurrentVersion", 3);
            version.addProperty("MiniVersion", 2);
            typeAndLogIn("rep01", "rep123", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(visibleTexts(update.getWindow().getDecorView()).contains("本版本为必须更新版本，请及时下载更新。"));
            assertEquals(View.GONE, update.findViewById(R.id.bt_noupdate).getVisibility());
        } finally {
            version.addProperty("CurrentVersion", 1);
            version.addProperty("MiniVersion", 1);
        }
    }

    /** Clicks the row of the store list that shows the given name. */
    static void pickStore(ClientListActivity list, String name) {
        ListView lv = list.findViewById(R.id.lv_List);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() > 1, 5000);
        Shadows.shadowOf(lv).populateItems();
        for (int i = 0; i < lv.getChildCount(); i++) {
            if (visibleTexts(lv.getChildAt(i)).contains(name)) {
                lv.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no store " + name + " in " + visibleTexts(lv));
    }

    @Test
    public void promoterPicksOneOfTwoStores() {
        ClientListActivity list = next(logIn("promoter01", "promo123"), ClientListActivity.class);
        pickStore(list, "星光母婴店");
        click(list.findViewById(R.id.btn_Sure));
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null, 5000);
        next(list, MainTabActivity.class);

        assertEquals(202, sessionOf("promoter01").clientId);
        LoginUser user = (LoginUser) AppCache.getInstance().get("ui");
        assertEquals(202, user.getClientID());
        assertEquals("星光母婴店", user.getClientName());
    }

    @Test
    public void promoterSwitchesStoreFromTheToolsPage() {
        ClientListActivity first = next(logIn("promoter01", "promo123"), ClientListActivity.class);
        click(first.findViewById(R.id.btn_Sure));
        waitFor(() -> Shadows.shadowOf(first).peekNextStartedActivity() != null, 5000);
        MainTabActivity main = next(first, MainTabActivity.class);
        assertEquals(201, sessionOf("promoter01").clientId);

        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        assertEquals(View.VISIBLE, more.findViewById(R.id.bt_SwitchClient).getVisibility());
        click(more.findViewById(R.id.bt_SwitchClient));
        ClientListActivity list = next(more, ClientListActivity.class);
        pickStore(list, "星光母婴店");
        click(list.findViewById(R.id.btn_Sure));
        waitFor(() -> Shadows.shadowOf(list).peekNextStartedActivity() != null, 5000);
        next(list, MainTabActivity.class);
        assertEquals(202, sessionOf("promoter01").clientId);
        assertEquals(202, ((LoginUser) AppCache.getInstance().get("ui")).getClientID());
    }

    @Test
    public void accountOfNoAppTypeIsRefused() {
        // The anonymous account (type 0) only serves registration and password reset.
        LoginActivity login = typeAndLogIn("anonymous", "anonymous", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("系统未维护您的信息,您不能登录此APP！", ShadowToast.getTextOfLatestToast());
        assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
        assertNull(AppCache.getInstance().get("ui"));
    }

    @Test
    public void accountBoundToAnotherDeviceIsSentToTheDeviceCheck() {
        JsonObject rep = server.state().user("rep01");
        try {
            rep.addProperty("DeviceGUID", "another-phone");
            LoginActivity login = typeAndLogIn("rep01", "rep123", () -> ShadowDialog.getLatestDialog() instanceof ConfirmDialog);
            Dialog prompt = ShadowDialog.getLatestDialog();
            assertTrue(visibleTexts(prompt.getWindow().getDecorView()).contains("该账号已绑定其他设备，请先验证更换设备"));
            assertNull(AppCache.getInstance().get("AuthKey"));

            click(prompt.findViewById(R.id.btn_OK));
            Intent verify = Shadows.shadowOf(login).getNextStartedActivity();
            assertEquals(LoadURLActivity.class.getName(), verify.getComponent().getClassName());
            String url = verify.getStringExtra("TOURL");
            assertTrue(url, url.startsWith(server.url() + "rmif6/DeviceCodeChangeVerify.aspx?"));
            assertTrue(url, url.endsWith("&Mobile=rep01"));
        } finally {
            rep.remove("DeviceGUID");
        }
    }

    @Test
    public void promoterWithOneStoreGoesStraightToTheMainTabs() {
        JsonObject promoter = server.state().user("promoter01");
        com.google.gson.JsonArray stores = promoter.getAsJsonArray("Clients");
        try {
            com.google.gson.JsonArray one = new com.google.gson.JsonArray();
            one.add(202);
            promoter.add("Clients", one);
            next(logIn("promoter01", "promo123"), MainTabActivity.class);
            assertEquals(202, sessionOf("promoter01").clientId);
        } finally {
            promoter.add("Clients", stores);
        }
    }

    @Test
    public void updateDownloadThatFailsIsReportedAndNothingInstalls() {
        JsonObject version = server.state().config().getAsJsonObject("AppVersion");
        try {
            version.addProperty("CurrentVersion", 2);
            version.addProperty("AppDownloadURL", server.url() + "rmif6/ext/ylmc/missing.apk");
            LoginActivity login = typeAndLogIn("rep01", "rep123", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            click(update.findViewById(R.id.bt_update));
            android.widget.TextView percent = update.findViewById(R.id.tv_percent);
            waitFor(() -> "下载中断,请退后重试".equals(percent.getText().toString()), 5000);
            assertEquals("下载中断,请退后重试", percent.getText().toString());
            assertEquals(1, ((android.widget.ViewFlipper) update.findViewById(R.id.vf_ViewFlipper)).getDisplayedChild());
            assertNull(Shadows.shadowOf(login).peekNextStartedActivity());
            assertFalse(login.isFinishing());
        } finally {
            version.addProperty("CurrentVersion", 1);
            version.addProperty("AppDownloadURL", "");
        }
    }

    @Test
    public void updateInstallsOnlyAReleaseSignedAsTheApp() {
        JsonObject version = server.state().config().getAsJsonObject("AppVersion");
        Application app = RuntimeEnvironment.getApplication();
        ShadowPackageManager device = Shadows.shadowOf(app.getPackageManager());
        Signature appKey = new Signature("30820122300d06092a864886f70d01");
        device.getInternalMutablePackageInfo(app.getPackageName()).signatures = new Signature[]{appKey};
        // what the device reads from the downloaded archive
        PackageInfo archive = new PackageInfo();
        archive.packageName = app.getPackageName();
        String apk = Environment.getExternalStorageDirectory().getAbsolutePath() + "/ylmc/ylmc.apk";
        server.state().releases.put("ylmc/ylmc.apk", "release 2.0".getBytes(StandardCharsets.UTF_8));
        try {
            version.addProperty("CurrentVersion", 2);
            version.addProperty("AppDownloadURL", server.url() + "rmif6/ext/ylmc/ylmc.apk");

            // signed with another key: nothing installs
            archive.signatures = new Signature[]{new Signature("30820122300d06092a864886f70d02")};
            device.setPackageArchiveInfo(apk, archive);
            LoginActivity login = typeAndLogIn("rep01", "rep123", () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog);
            Dialog update = ShadowDialog.getLatestDialog();
            click(update.findViewById(R.id.bt_update));
            android.widget.TextView percent = update.findViewById(R.id.tv_percent);
            waitFor(() -> "下载中断,请退后重试".equals(percent.getText().toString()), 5000);
            assertEquals("下载中断,请退后重试", percent.getText().toString());
            assertNull(Shadows.shadowOf(login).peekNextStartedActivity());

            // signed as the app: the installer gets the file through the FileProvider and the app exits
            archive.signatures = new Signature[]{appKey};
            device.setPackageArchiveInfo(apk, archive);
            LoginActivity again = typeAndLogIn("rep01", "rep123",
                    () -> ShadowDialog.getLatestDialog() instanceof UpdateDialog && ShadowDialog.getLatestDialog() != update);
            click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_update));
            waitFor(() -> Shadows.shadowOf(again).peekNextStartedActivity() != null, 5000);
            Intent install = Shadows.shadowOf(again).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, install.getAction());
            assertEquals("application/vnd.android.package-archive", install.getType());
            assertEquals("com.telvolia.ylmc.fileprovider", install.getData().getAuthority());
            assertEquals("release 2.0", new String(Files.readAllBytes(Paths.get(apk)), StandardCharsets.UTF_8));
            assertTrue(again.isFinishing());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        } finally {
            server.state().releases.clear();
            version.addProperty("CurrentVersion", 1);
            version.addProperty("AppDownloadURL", "");
        }
    }
}
