package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.AttendanceTest.select;
import static com.telvolia.ylmc.ui.activity.AttendanceTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.JsonObject;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.impl.ClientGPSImpl;
import com.telvolia.ylmc.ui.activity.cm.UserPrivacyActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The store's location, feedback and FAQ, the privacy page. */
public class ToolsTest extends AppTestBase {

    /**
     * Under Robolectric the AMap location client gets no fix. The screen's map locates through
     * ClientGPSImpl, whose AMapLocationListener is the one it registers with its location client:
     * the fix is handed to that listener as the client would hand one over.
     */
    private static void locate(double lat, double lng, String address) throws Exception {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress(address);
        deliver(fix);
    }

    private static void deliver(AMapLocation fix) throws Exception {
        java.lang.reflect.Field f = ClientGPSImpl.class.getDeclaredField("locationListener");
        f.setAccessible(true);
        ((AMapLocationListener) f.get(ClientGPSImpl.getInstance())).onLocationChanged(fix);
    }

    private static ClientGPSActivity openStoreLocation() {
        MainTabActivity main = logInToMain("store01", "store123");
        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        click(more.findViewById(R.id.bt_clientGPS));
        return next(more, ClientGPSActivity.class);
    }

    @Test
    public void failedFixCannotBeSaved() throws Exception {
        ClientGPSActivity gps = openStoreLocation();
        AMapLocation failed = new AMapLocation("gps");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        deliver(failed);
        assertEquals("定位失败，请检查定位服务或网络", ShadowToast.getTextOfLatestToast());
        assertFalse(gps.findViewById(R.id.bt_location).isEnabled());
        JsonObject client = server.state().byId("clients", 201);
        assertEquals(23.1291, client.get("Latitude").getAsDouble(), 1e-6);
    }

    @Test
    public void storeLocationIsSetAndStored() throws Exception {
        JsonObject seeded = server.state().byId("clients", 201).deepCopy();
        try {
            setStoreLocation();
        } finally {
            // other tests find the store where the seed put it
            for (String key : new String[]{"Latitude", "Longitude", "Address"}) {
                server.state().byId("clients", 201).add(key, seeded.get(key));
            }
        }
    }

    private void setStoreLocation() throws Exception {
        ClientGPSActivity gps = openStoreLocation();

        locate(23.1401, 113.2702, "广州市天河区体育西路9号");
        assertEquals("当前地址：广州市天河区体育西路9号", text(gps, R.id.tv_address));
        assertTrue(gps.findViewById(R.id.bt_location).isEnabled());
        click(gps.findViewById(R.id.bt_location));
        waitFor(() -> "位置上传成功".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("位置上传成功", ShadowToast.getTextOfLatestToast());
        JsonObject client = server.state().byId("clients", 201);
        assertEquals(23.1401, client.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(113.2702, client.get("Longitude").getAsDouble(), 1e-6);
        assertEquals("广州市天河区体育西路9号", client.get("Address").getAsString());
    }

    private static FeedBackActivity openFeedback() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        return openModule(main, "意见反馈", FeedBackActivity.class);
    }

    private static List<JsonObject> advices() {
        return server.state().table("advices");
    }

    @Test
    public void feedbackWithClassifyAndTextIsStored() {
        int before = advices().size();
        FeedBackActivity feedback = openFeedback();
        click(feedback.findViewById(R.id.bt_remark));
        waitFor(() -> dialogHas("系统问题"), 5000);
        select("系统问题");
        assertEquals("系统问题", text(feedback, R.id.bt_remark));
        click(feedback.findViewById(R.id.bt_dir));
        select("数据错误");
        assertEquals("数据错误", text(feedback, R.id.bt_dir));
        ((EditText) feedback.findViewById(R.id.et_content)).setText("订单页的数量不对");
        assertEquals("已输入(8/50)", text(feedback, R.id.tv_tip));
        click(feedback.findViewById(R.id.bt_commit));
        waitFor(() -> advices().size() > before, 5000);
        JsonObject advice = advices().get(advices().size() - 1);
        assertEquals(93, advice.get("Classify").getAsInt());
        assertEquals("订单页的数量不对", advice.get("AdviceContent").getAsString());
        assertEquals("rep01", advice.get("UserName").getAsString());
        waitFor(feedback::isFinishing, 2000);
        assertTrue(feedback.isFinishing());
    }

    static boolean dialogHas(String text) {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing()
                && (visibleTexts(d.getWindow().getDecorView()).contains(text) || listHas(d, text));
    }

    private static boolean listHas(Dialog d, String text) {
        ListView list = AttendanceTest.find(d.getWindow().getDecorView(), ListView.class);
        if (list == null) return false;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (visibleTexts(list.getAdapter().getView(i, null, list)).contains(text)) return true;
        }
        return false;
    }

    @Test
    public void feedbackWithoutTextOrClassifyIsRefused() {
        int before = advices().size();
        FeedBackActivity feedback = openFeedback();
        // no classify: no direction can be picked
        click(feedback.findViewById(R.id.bt_dir));
        assertTrue(dialogHas("请选择类别"));
        ShadowDialog.getLatestDialog().dismiss();
        // text but no classify
        ((EditText) feedback.findViewById(R.id.et_content)).setText("建议增加夜间模式");
        click(feedback.findViewById(R.id.bt_commit));
        assertTrue(dialogHas("请填写反馈内容并选择反馈方向和类别"));
        ShadowDialog.getLatestDialog().dismiss();
        // classify and direction but no text
        click(feedback.findViewById(R.id.bt_remark));
        waitFor(() -> dialogHas("功能建议"), 5000);
        select("功能建议");
        click(feedback.findViewById(R.id.bt_dir));
        select("新功能");
        ((EditText) feedback.findViewById(R.id.et_content)).setText("");
        click(feedback.findViewById(R.id.bt_commit));
        assertTrue(dialogHas("请填写反馈内容并选择反馈方向和类别"));
        waitFor(() -> false, 300);
        assertEquals(before, advices().size());
        assertFalse(feedback.isFinishing());
    }

    @Test
    public void faqListsTheServersArticlesAndOpensOne() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        click(main.findViewById(R.id.tv_more));
        MoreActivity more = next(main, MoreActivity.class);
        click(more.findViewById(R.id.bt_Question));
        HelperActivity helper = next(more, HelperActivity.class);
        ListView list = helper.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter().getCount() == server.state().table("kbArticles").size() && list.getChildCount() > 0, 5000);
        assertEquals(2, list.getAdapter().getCount());
        assertTrue(visibleTexts(list).contains("如何签到"));
        assertTrue(visibleTexts(list).contains("如何修改密码"));
        View first = list.getChildAt(0);
        assertEquals(View.GONE, first.findViewById(R.id.expandable).getVisibility());
        first.findViewById(R.id.ll_show).performClick();
        assertEquals(View.VISIBLE, first.findViewById(R.id.expandable).getVisibility());
        assertEquals("在“我的拜访”中打开考勤签到，点击签到按钮即可。",
                Shadows.shadowOf((WebView) first.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void privacyPageOpensFromTheMainTabs() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        UserPrivacyActivity privacy = openModule(main, "隐私政策", UserPrivacyActivity.class);
        assertEquals("用户隐私政策申明", text(privacy, R.id.txtTitle));
        assertTrue(text(privacy, R.id.tv_Txt).startsWith("一、我们如何收集和使用您的个人信息"));
        click(privacy.findViewById(R.id.navBack));
        assertTrue(privacy.isFinishing());
    }
}
