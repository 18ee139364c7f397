package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.mcsappframework.utils.DateUtils;
import com.telvolia.mcsappframework.widget.BadgeView;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.common.LogDirectory;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.model.entity.AppModule;
import com.telvolia.ylmc.model.entity.WorkScheduleTpye;
import com.telvolia.ylmc.ui.fragment.LoadModuleListFragment;
import com.telvolia.ylmc.ui.fragment.LoadURLFragment;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The main tabs and module grid, and scanning a code from the main tabs. */
public class MainTabTest extends AppTestBase {

    @Test
    public void repTabsAndGridsComeFromTheServersMenus() throws Exception {
        MainTabActivity main = main("rep01", "rep123");

        assertEquals(Arrays.asList("首页", "我的拜访", "工具"), tabTexts(main));
        // 首页 holds one web module: its page is the web site's switch page for that module
        Fragment home = fragment(main, 0);
        assertTrue(home instanceof LoadURLFragment);
        MCWebView web = webViewIn(home.getView());
        String url = Shadows.shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.startsWith(AppCache.getInstance().getString("ws") + "?titleinfo="));
        assertTrue(url, url.endsWith("&PageID=1000&AuthKey=" + AppCache.getInstance().getString("AuthKey")));
        // the server serves that page for the session; a session that is gone gets the login prompt
        assertTrue(page(url).contains("<h1>首页</h1><p>Home.aspx</p>"));
        assertTrue(page(url.replace("AuthKey=", "AuthKey=x")).contains("请重新登录"));

        assertTrue(fragment(main, 1) instanceof LoadModuleListFragment);
        assertEquals(Arrays.asList("考勤签到", "拜访计划", "今日拜访", "计划外拜访", "拜访记录", "机构管理", "机构医生", "推荐记录"),
                cellNames(main, 1));
        // the badge shows the module's message count, and none for "0"
        GridView tools = grid(main, 2);
        assertEquals("2", badgeOf(tools, position(tools, "公告通知")).getText().toString());
        assertEquals(View.VISIBLE, badgeOf(tools, position(tools, "公告通知")).getVisibility());
        assertEquals(View.GONE, badgeOf(tools, position(tools, "意见反馈")).getVisibility());
    }

    @Test
    public void storeTabsComeFromTheStoreMenus() {
        MainTabActivity main = main("store01", "store123");

        assertEquals(Arrays.asList("首页", "门店业务", "会员服务"), tabTexts(main));
        assertTrue(fragment(main, 0) instanceof LoadURLFragment);
        assertTrue(cellNames(main, 2).containsAll(Arrays.asList("积分商城", "奶粉礼品", "会员回访", "意见反馈")));
        assertFalse(cellNames(main, 2).contains("考勤签到"));
    }

    @Test
    public void promoterTabsComeFromThePromoterMenus() {
        ClientListActivity stores = next(logIn("promoter01", "promo123"), ClientListActivity.class);
        stores.findViewById(R.id.btn_Sure).performClick();
        waitFor(() -> Shadows.shadowOf(stores).peekNextStartedActivity() != null, 5000);
        MainTabActivity main = next(stores, MainTabActivity.class);
        waitFor(() -> false, 300);

        assertEquals(Arrays.asList("首页", "门店业务", "会员服务"), tabTexts(main));
        String url = Shadows.shadowOf(webViewIn(fragment(main, 0).getView())).getLastLoadedUrl();
        assertTrue(url, url.contains("&PageID=3000&"));
        assertTrue(cellNames(main, 1).containsAll(Arrays.asList("订货申请", "收货签收", "库存盘点", "销量上报")));
    }

    @Test
    public void nativeCellOpensItsScreenByActivityName() {
        MainTabActivity main = main("store01", "store123");
        GridView grid = grid(main, 1);

        clickCell(grid, "收货签收");

        Intent intent = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals("com.telvolia.ylmc.ui.activity.cm.Inventory_SignInActivity", intent.getComponent().getClassName());
        assertEquals("收货签收", intent.getStringExtra("ModuleName"));
        assertEquals("State:1", intent.getStringExtra("Params"));
        assertNotNull("the screen is registered", main.getPackageManager().resolveActivity(intent, 0));

        // every native cell of the store's grids names a screen of the app
        for (int tab = 1; tab <= 2; tab++) {
            GridView g = grid(main, tab);
            for (String name : cellNames(main, tab)) {
                clickCell(g, name);
                Intent opened = Shadows.shadowOf(main).getNextStartedActivity();
                assertNotNull(name, main.getPackageManager().resolveActivity(opened, 0));
            }
        }
    }

    @Test
    public void webCellOpensItsPage() {
        MainTabActivity main = main("rep01", "rep123");

        clickCell(grid(main, 2), "公告通知");

        LoadURLActivity page = next(main, LoadURLActivity.class);
        String url = Shadows.shadowOf(webViewIn(page.getWindow().getDecorView())).getLastLoadedUrl();
        assertTrue(url, url.contains("PageID=1205&AuthKey=" + AppCache.getInstance().getString("AuthKey")));
        assertEquals("公告通知", page.txtTitle.getText().toString());
        assertEquals("首页", page.funBtn.getText().toString());
        // BackFlag=Y: back asks the page
        page.onBackPressed();
        assertEquals("javascript:Back_Click()", Shadows.shadowOf(webViewIn(page.getWindow().getDecorView())).getLastLoadedUrl());
        assertFalse(page.isFinishing());
    }

    @Test
    public void openingSeedsTheScheduleTypesAndDropsOldLogs() throws Exception {
        File dir = new File(LogDirectory.getLogDirectory());
        dir.mkdirs();
        File old = new File(dir, "loc_2020-01-01.txt");
        File today = new File(dir, "loc_" + DateUtils.getCurrentDate(DateUtils.DATE_FORMAT) + ".txt");
        assertTrue(old.createNewFile() || old.exists());
        assertTrue(today.createNewFile() || today.exists());

        main("rep01", "rep123");

        // the table is seeded from the bundled asset
        List<String> types = typeNames();
        assertEquals(Arrays.asList("早班", "中班", "晚班", "早晚班", "全天班", "走出去", "休息"), types);
        waitFor(() -> !old.exists(), 3000);
        assertFalse(old.exists());
        assertTrue(today.exists());
    }

    @Test
    public void savedScheduleTypesWinAndGetTheOutingType() throws Exception {
        // types saved before in the files dir: six of them, without 走出去
        String six = "[{\"TypeId\":1,\"Type\":\"早班\",\"OnDutyTime\":\"07:30\",\"OffDutyTime\":\"15:30\"},"
                + "{\"TypeId\":2,\"Type\":\"中班\",\"OnDutyTime\":\"12:00\",\"OffDutyTime\":\"20:00\"},"
                + "{\"TypeId\":3,\"Type\":\"晚班\",\"OnDutyTime\":\"16:00\",\"OffDutyTime\":\"22:00\"},"
                + "{\"TypeId\":4,\"Type\":\"早晚班\",\"OnDutyTime\":\"08:00\",\"OffDutyTime\":\"22:00\"},"
                + "{\"TypeId\":5,\"Type\":\"全天班\",\"OnDutyTime\":\"09:00\",\"OffDutyTime\":\"21:00\"},"
                + "{\"TypeId\":9,\"Type\":\"休息\",\"OnDutyTime\":\"00:00\",\"OffDutyTime\":\"00:00\"}]";
        java.nio.file.Files.write(new File(org.robolectric.RuntimeEnvironment.getApplication().getFilesDir(), "WorkScheduleTpye.txt").toPath(),
                six.getBytes(java.nio.charset.StandardCharsets.UTF_8));

        main("rep01", "rep123");

        assertEquals(Arrays.asList("早班", "中班", "晚班", "早晚班", "全天班", "走出去", "休息"), typeNames());
        WorkScheduleTpye early = ScheduleTypeManager.getInstance().queryAll().get(0);
        assertEquals("07:30", early.getOnDutyTime());
        WorkScheduleTpye outing = ScheduleTypeManager.getInstance().queryAll().get(5);
        assertEquals(6, outing.getTypeId());
        assertEquals("09:00", outing.getOnDutyTime());
        assertEquals("19:00", outing.getOffDutyTime());
    }

    private static List<String> typeNames() {
        List<String> out = new ArrayList<>();
        for (WorkScheduleTpye t : ScheduleTypeManager.getInstance().queryAll()) out.add(t.getType());
        return out;
    }

    @Test
    public void moreButtonOpensTheTools() {
        MainTabActivity main = main("store01", "store123");

        main.findViewById(R.id.tv_more).performClick();

        assertEquals(MoreActivity.class.getName(), Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void scannedCodeOpensTheScanPage() throws Exception {
        MainTabActivity main = main("rep01", "rep123");

        main.findViewById(R.id.tv_Scan).performClick();
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(main).getNextStartedActivityForResult();
        assertEquals(QRCodeActivity.class.getName(), scan.intent.getComponent().getClassName());
        assertEquals(500, scan.requestCode);
        Shadows.shadowOf(main).getNextStartedActivity();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan.intent).setup().get();
        showToCamera(qr, "6901234567892");
        waitFor(qr::isFinishing, 3000);
        assertTrue(qr.isFinishing());
        ShadowActivity sqr = Shadows.shadowOf(qr);
        Shadows.shadowOf(main).receiveResult(scan.intent, sqr.getResultCode(), sqr.getResultIntent());

        LoadURLActivity page = next(main, LoadURLActivity.class);
        String ws = AppCache.getInstance().getString("ws");
        assertEquals(ws.substring(0, ws.lastIndexOf('/') + 1) + "SubModule/ScanSwitch.aspx?ScanCode=6901234567892",
                Shadows.shadowOf(webViewIn(page.getWindow().getDecorView())).getLastLoadedUrl());
    }

    @Test
    public void frameWithoutACodeKeepsTheScanGoing() throws Exception {
        MainTabActivity main = main("rep01", "rep123");
        main.findViewById(R.id.tv_Scan).performClick();
        Intent scan = Shadows.shadowOf(main).getNextStartedActivity();
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, scan).setup().get();
        android.hardware.Camera camera = startCamera(qr);

        Shadows.shadowOf(camera).invokePreviewCallback(frameShowing(qr, null));
        waitFor(() -> false, 300);
        assertFalse(qr.isFinishing());

        // the next frame holds the code
        Shadows.shadowOf(camera).invokePreviewCallback(frameShowing(qr, "https://m.example/p?id=77"));
        waitFor(qr::isFinishing, 3000);
        assertEquals("https://m.example/p?id=77", Shadows.shadowOf(qr).getResultIntent().getStringExtra("ponitcode"));
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(qr).getResultCode());
    }

    @Test
    public void continuousScanCollectsEachCodeOnce() throws Exception {
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), QRCodeActivity.class)
                .putExtra("iscontinuous", true).putExtra("size", 2);
        QRCodeActivity qr = Robolectric.buildActivity(QRCodeActivity.class, intent).setup().get();
        android.hardware.Camera camera = startCamera(qr);

        // the same box stays in view for several frames, then the next one comes
        for (String code : new String[]{"BOX-0001", "BOX-0001", "BOX-0002"}) {
            Shadows.shadowOf(camera).invokePreviewCallback(frameShowing(qr, code));
            waitFor(() -> false, 200);
        }

        waitFor(qr::isFinishing, 3000);
        assertEquals("BOX-0001,BOX-0002", Shadows.shadowOf(qr).getResultIntent().getStringExtra("ponitcode"));
    }

    @Test
    public void cancelledScanOpensNothing() {
        MainTabActivity main = main("rep01", "rep123");

        main.findViewById(R.id.tv_Scan).performClick();
        ShadowActivity.IntentForResult scan = Shadows.shadowOf(main).getNextStartedActivityForResult();
        Shadows.shadowOf(main).getNextStartedActivity();
        Shadows.shadowOf(main).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);

        assertNull(Shadows.shadowOf(main).getNextStartedActivity());
    }

    // ------------------------------------------------------------------ helpers

    /**
     * The camera is the device: its preview surface comes up and it hands the screen one preview
     * frame (NV21, 640x480) that shows a QR code made by QRCodeUtil.
     */
    static void showToCamera(QRCodeActivity qr, String content) throws Exception {
        Shadows.shadowOf(startCamera(qr)).invokePreviewCallback(frameShowing(qr, content));
    }

    /** The preview surface comes up; the camera's preview frames are 640x480. */
    static android.hardware.Camera startCamera(QRCodeActivity qr) throws Exception {
        android.view.SurfaceView view = (android.view.SurfaceView) findFirst(qr.getWindow().getDecorView(), android.view.SurfaceView.class);
        org.robolectric.shadows.ShadowSurfaceView.FakeSurfaceHolder holder = Shadows.shadowOf(view).getFakeSurfaceHolder();
        for (android.view.SurfaceHolder.Callback cb : new ArrayList<>(holder.getCallbacks())) {
            cb.surfaceCreated(holder);
        }
        java.lang.reflect.Field f = QRCodeActivity.class.getDeclaredField("camera");
        f.setAccessible(true);
        android.hardware.Camera camera = (android.hardware.Camera) f.get(qr);
        android.hardware.Camera.Parameters p = camera.getParameters();
        p.setPreviewSize(640, 480);
        camera.setParameters(p);
        assertTrue(Shadows.shadowOf(camera).isPreviewing());
        return camera;
    }

    /** A 640x480 NV21 frame of a grey scene, with a QR code of the content in its middle (none for null). */
    static byte[] frameShowing(QRCodeActivity qr, String content) throws Exception {
        int w = 640, h = 480;
        byte[] frame = new byte[w * h * 3 / 2];
        java.util.Arrays.fill(frame, 0, w * h, (byte) 200);
        java.util.Arrays.fill(frame, w * h, frame.length, (byte) 128);
        if (content == null) return frame;
        File image = new File(qr.getCacheDir(), "code.jpg");
        assertTrue(com.telvolia.mcsappframework.qrcode.QRCodeUtil.createQRImage(content, 300, 300, null, image.getPath()));
        java.awt.image.BufferedImage code = javax.imageio.ImageIO.read(image);
        int left = (w - code.getWidth()) / 2, top = (h - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                int rgb = code.getRGB(x, y);
                frame[(top + y) * w + left + x] = (byte) ((((rgb >> 16) & 0xff) + ((rgb >> 8) & 0xff) + (rgb & 0xff)) / 3);
            }
        }
        return frame;
    }

    /** Logs in and returns the main tabs; on a failed login says what the login screen showed. */
    static MainTabActivity main(String user, String password) {
        LoginActivity login = logIn(user, password);
        if (Shadows.shadowOf(login).peekNextStartedActivity() == null) {
            android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
            throw new AssertionError("login of " + user + " opened nothing; toast " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
                    + "; dialog " + (d == null ? null : visibleTexts(d.getWindow().getDecorView())) + "; screen " + visibleTexts(login.getWindow().getDecorView()));
        }
        MainTabActivity main = next(login, MainTabActivity.class);
        waitFor(() -> false, 500);
        return main;
    }

    /** The page at url as a browser gets it (the URL quoted as the WebView does). */
    static String page(String url) throws Exception {
        java.net.URL u = new java.net.URL(url);
        String ascii = new java.net.URI(u.getProtocol(), u.getAuthority(), u.getPath(), u.getQuery(), null).toASCIIString();
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(ascii).openConnection();
        try (java.io.InputStream in = c.getInputStream()) {
            assertEquals(200, c.getResponseCode());
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    static List<String> tabTexts(MainTabActivity main) {
        TabLayout tabs = main.findViewById(R.id.tab_bottom);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        return out;
    }

    static Fragment fragment(MainTabActivity main, int index) {
        ViewPager pager = main.findViewById(R.id.viewpager);
        waitFor(() -> pager.getAdapter() != null && ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter())
                .getItem(index).getView() != null, 3000);
        return ((android.support.v4.app.FragmentStatePagerAdapter) pager.getAdapter()).getItem(index);
    }

    static GridView grid(MainTabActivity main, int index) {
        return fragment(main, index).getView().findViewById(R.id.gv_menu);
    }

    static List<String> cellNames(MainTabActivity main, int index) {
        GridView grid = grid(main, index);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((AppModule) grid.getAdapter().getItem(i)).getName());
        }
        return out;
    }

    static int position(GridView grid, String name) {
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((AppModule) grid.getAdapter().getItem(i)).getName())) return i;
        }
        throw new AssertionError("no cell " + name);
    }

    /** Taps the cell with this name as the grid does. */
    static void clickCell(GridView grid, String name) {
        int p = position(grid, name);
        View cell = grid.getAdapter().getView(p, null, grid);
        grid.performItemClick(cell, p, grid.getAdapter().getItemId(p));
        waitFor(() -> false, 100);
    }

    static BadgeView badgeOf(GridView grid, int position) {
        View cell = grid.getAdapter().getView(position, null, grid);
        return (BadgeView) findFirst(cell, BadgeView.class);
    }

    static MCWebView webViewIn(View root) {
        return (MCWebView) findFirst(root, MCWebView.class);
    }

    static View findFirst(View v, Class<?> type) {
        if (type.isInstance(v)) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findFirst(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static void clickText(View root, String text) {
        View v = findText(root, text);
        if (v == null) throw new AssertionError("no " + text);
        v.performClick();
    }

    private static View findText(View v, String text) {
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = findText(g.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }
}
