package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.MainTabTest.clickCell;
import static com.telvolia.ylmc.ui.activity.MainTabTest.findFirst;
import static com.telvolia.ylmc.ui.activity.MainTabTest.grid;
import static com.telvolia.ylmc.ui.activity.MainTabTest.webViewIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.common.LogPaths;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.model.entity.Customer;
import com.telvolia.ylmc.service.LocationService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The page-to-native bridge. Robolectric's WebView runs no script, so each test does the
 * page's part: it calls MCSAPPIF.JsCall as the page would and reads the javascript: URL the app
 * loads back into the WebView.
 */
public class JsBridgeTest extends AppTestBase {

    private ActivityController<LoadURLActivity> controller;
    private LoadURLActivity page;
    private MCWebView web;
    private JsBridge bridge;


    /** Logs in as a rep and opens the 公告通知 web module from the tools grid. */
    private void openPage() {
        MainTabActivity main = MainTabTest.main("rep01", "rep123");
        clickCell(grid(main, 2), "公告通知");
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(LoadURLActivity.class.getName(), open.getComponent().getClassName());
        controller = Robolectric.buildActivity(LoadURLActivity.class, open).setup();
        page = controller.get();
        web = webViewIn(page.getWindow().getDecorView());
        bridge = (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("MCSAPPIF");
        assertNotNull("the page's bridge", bridge);
    }

    private String lastUrl() {
        return Shadows.shadowOf(web).getLastLoadedUrl();
    }

    private static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void messagesAndTitles() {
        openPage();

        bridge.JsCall("SHOWMSG", "保存成功", "", "onMsg");
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("javascript:onMsg('0')", lastUrl());

        bridge.JsCall("SHOWLONGTOAST", "请稍后再试", "", "");
        assertEquals("请稍后再试", ShadowToast.getTextOfLatestToast());

        bridge.JsCall("SETMIDDLETITLE", "订单详情", "", "");
        assertEquals("订单详情", page.txtTitle.getText().toString());
        bridge.JsCall("SETRIGHTTITLE", "保存", "", "");
        assertEquals("保存", page.funBtn.getText().toString());
        // a right button that is not 首页 is the page's own
        page.funBtn.performClick();
        idle();
        assertEquals("javascript:AppRightClick()", lastUrl());
        assertFalse(page.isFinishing());
    }

    @Test
    public void confirmAnswersTrueOrFalse() {
        openPage();

        bridge.JsCall("SHOWCONFIRMMSG", "确定删除这条记录？", "r1", "onConfirm");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        assertTrue(visibleTexts(confirm.getWindow().getDecorView()).contains("确定删除这条记录？"));
        confirm.findViewById(R.id.btn_OK).performClick();
        assertEquals("javascript:onConfirm('r1','true')", lastUrl());

        bridge.JsCall("SHOWCONFIRMMSG", "确定删除这条记录？", "r2", "onConfirm");
        ShadowDialog.getLatestDialog().findViewById(R.id.ibtn_Close).performClick();
        assertEquals("javascript:onConfirm('r2','false')", lastUrl());
    }

    @Test
    public void progressShowsAndGoes() {
        openPage();

        java.util.List<Dialog> before = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        bridge.JsCall("SHOWPROGRESS", "", "", "");
        java.util.List<Dialog> shown = new java.util.ArrayList<>(ShadowDialog.getShownDialogs());
        shown.removeAll(before);
        assertEquals(1, shown.size());
        Dialog progress = shown.get(0);
        assertTrue(progress.isShowing());
        assertTrue(visibleTexts(progress.getWindow().getDecorView()).toString(),
                visibleTexts(progress.getWindow().getDecorView()).contains("加载中…"));

        assertTrue(progress == Shadows.shadowOf(page).getDialogById(2));

        // the host (Robolectric) drops a removed managed dialog without dismissing it
        bridge.JsCall("REMOVEPROGRESS", "", "", "");
        assertNull(Shadows.shadowOf(page).getDialogById(2));
    }

    @Test
    public void dateIsPickedForThePage() {
        openPage();

        bridge.JsCall("GETDATE", "2024-05-06", "", "onDate");
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        DatePicker dp = picker.getDatePicker();
        assertEquals(2024, dp.getYear());
        assertEquals(4, dp.getMonth());
        assertEquals(6, dp.getDayOfMonth());
        picker.updateDate(2024, 4, 9);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();

        assertEquals("javascript:onDate('2024-05-09')", lastUrl());
    }

    @Test
    public void memberIsCachedAndGiftsGoToTheCart() {
        openPage();

        bridge.JsCall("SETCUSTOMER", "{\"ID\":901,\"RealName\":\"王芳\",\"Mobile\":\"13800000901\",\"MemberPoints\":1200}", "", "");
        Customer cu = (Customer) AppCache.getInstance().get("CU");
        assertEquals(901, cu.getID());
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottombar).getVisibility());

        String gift = "{\"ID\":3001,\"Name\":\"婴儿湿巾\",\"Inventory\":5,\"ActPoints\":300}";
        bridge.JsCall("ADDSHOPCART", gift, "", "onCart");
        assertEquals("javascript:onCart('1')", lastUrl());
        // the same gift again raises its quantity; the page gets the number of cart entries
        bridge.JsCall("ADDSHOPCART", gift, "", "onCart");
        assertEquals("javascript:onCart('1')", lastUrl());
        assertEquals(2, new ShopCardDao().findByMemberAndGift(901, 3001).getBuyNumber());
    }

    @Test
    public void noMemberNoCart() {
        openPage();

        // a text that is no member hides the member bar and caches nothing
        bridge.JsCall("SETCUSTOMER", "not a member", "", "");
        assertNull(AppCache.getInstance().get("CU"));
        assertEquals(View.GONE, page.findViewById(R.id.bottombar).getVisibility());

        String before = lastUrl();
        bridge.JsCall("ADDSHOPCART", "{\"ID\":3001,\"Name\":\"婴儿湿巾\",\"Inventory\":5}", "", "onCart");
        assertEquals("no answer without a member", before, lastUrl());
    }

    @Test
    public void guidIsStoredForTheNextLogin() throws Exception {
        openPage();

        bridge.JsCall("SETGUID", "6f1d2c3b-0000-4a5b-9c8d-112233445566", "", "onGuid");

        assertEquals("6f1d2c3b-0000-4a5b-9c8d-112233445566", AppCache.getInstance().get("VGD"));
        String saved = new String(Files.readAllBytes(new File(LogPaths.appDirectoryPath).toPath()), StandardCharsets.UTF_8);
        assertEquals("6f1d2c3b-0000-4a5b-9c8d-112233445566", new String(Base64.decode(saved, Base64.DEFAULT), StandardCharsets.UTF_8));
        assertEquals("javascript:onGuid('1')", lastUrl());
    }

    @Test
    public void scanHandsTheCodeToThePage() {
        openPage();

        bridge.JsCall("SCAN", "0", "", "onScan");
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(page).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(500, scan.requestCode);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan.intent).setup().get();
        ((EditText) findFirst(qr.getWindow().getDecorView(), EditText.class)).setText("P20240506001");
        MainTabTest.clickText(qr.getWindow().getDecorView(), "确定");
        ShadowActivity sqr = Shadows.shadowOf(qr);
        Shadows.shadowOf(page).receiveResult(scan.intent, sqr.getResultCode(), sqr.getResultIntent());
        assertEquals("javascript:onScan('P20240506001')", lastUrl());

        // a cancelled scan answers an empty code
        bridge.JsCall("SCAN", "0", "", "onScan");
        scan = Shadows.shadowOf(page).getNextStartedActivityForResult();
        Shadows.shadowOf(page).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:onScan('')", lastUrl());
    }

    @Test
    public void gpsAddressGoesToThePage() {
        openPage();
        Application app = RuntimeEnvironment.getApplication();
        FixLocationService gps = Robolectric.setupService(FixLocationService.class);
        Shadows.shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, LocationService.class), gps.onBind(new Intent(app, LocationService.class)));

        bridge.JsCall("GPSADDRESS", "", "", "onGps");
        idle();

        assertEquals("javascript:onGps('1','31.2304|121.4737|上海市黄浦区人民大道200号')", lastUrl());
    }

    @Test
    public void refreshReloadsOnReturnAndCloseEndsThePage() {
        openPage();

        bridge.JsCall("REFRESH", "", "", "");
        assertEquals(Boolean.TRUE, AppCache.getInstance().get("Re"));
        int reloads = Shadows.shadowOf(web).getReloadInvocations();
        controller.pause().resume();
        assertEquals(reloads + 1, Shadows.shadowOf(web).getReloadInvocations());

        bridge.JsCall("CLOSE", "", "", "");
        assertTrue(page.isFinishing());
    }

    @Test
    public void showLoginOpensTheLoginScreen() {
        openPage();

        bridge.JsCall("SHOWLOGIN", "", "", "");

        Intent intent = Shadows.shadowOf(page).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
    }

    @Test
    public void homeTabPageIsAnsweredToo() {
        MainTabActivity main = MainTabTest.main("rep01", "rep123");
        MCWebView home = webViewIn(MainTabTest.fragment(main, 0).getView());
        JsBridge homeBridge = (JsBridge) Shadows.shadowOf(home).getJavascriptInterface("MCSAPPIF");

        homeBridge.JsCall("SHOWMSG", "欢迎回来", "", "onMsg");

        assertEquals("欢迎回来", ShadowToast.getTextOfLatestToast());
        waitFor(() -> "javascript:onMsg('0')".equals(Shadows.shadowOf(home).getLastLoadedUrl()), 2000);
        assertEquals("javascript:onMsg('0')", Shadows.shadowOf(home).getLastLoadedUrl());
    }

    @Test
    public void homeTabScanAnswersItsPage() throws Exception {
        MainTabActivity main = MainTabTest.main("rep01", "rep123");
        MCWebView home = webViewIn(MainTabTest.fragment(main, 0).getView());
        JsBridge homeBridge = (JsBridge) Shadows.shadowOf(home).getJavascriptInterface("MCSAPPIF");

        homeBridge.JsCall("SCAN", "0", "", "onScan");
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan.intent).setup().get();
        MainTabTest.showToCamera(qr, "P20240506002");
        waitFor(qr::isFinishing, 3000);
        Shadows.shadowOf(main).receiveResult(scan.intent, Shadows.shadowOf(qr).getResultCode(), Shadows.shadowOf(qr).getResultIntent());
        waitFor(() -> false, 200);

        assertEquals("javascript:onScan('P20240506002')", Shadows.shadowOf(home).getLastLoadedUrl());
        assertNull("the page's own scan opens no scan page", Shadows.shadowOf(main).getNextStartedActivity());
    }

    /** The GPS is the device: this service hands every location request one fix. */
    public static class FixLocationService extends LocationService {
        @Override
        public void requestLocation(AMapLocationListener listener) {
            AMapLocation fix = new AMapLocation("gps");
            fix.setLatitude(31.2304);
            fix.setLongitude(121.4737);
            fix.setAddress("上海市黄浦区人民大道200号");
            fix.setErrorCode(0);
            listener.onLocationChanged(fix);
        }
    }
}
