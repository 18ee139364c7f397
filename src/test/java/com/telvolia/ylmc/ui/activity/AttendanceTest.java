package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.app.AlertDialog;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.AppModule;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.Store;

/** Jobs 17-19: clock in/out, the attendance calendar and the weekly work schedule. */
public class AttendanceTest extends AppTestBase {

    /** Taps the main tabs' grid cell of the server module with that name. */
    static void openModule(Activity main, String name) {
        GridView grid = findCell(main.getWindow().getDecorView(), name);
        assertNotNull("no grid cell " + name, grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((AppModule) grid.getAdapter().getItem(i)).getName())) {
                grid.performItemClick(null, i, i);
                return;
            }
        }
    }

    private static GridView findCell(View v, String name) {
        if (v instanceof GridView && ((GridView) v).getAdapter() != null) {
            GridView g = (GridView) v;
            for (int i = 0; i < g.getAdapter().getCount(); i++) {
                if (name.equals(((AppModule) g.getAdapter().getItem(i)).getName())) return g;
            }
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                GridView g = findCell(((ViewGroup) v).getChildAt(i), name);
                if (g != null) return g;
            }
        }
        return null;
    }

    /** rep01 (staff 101) starts with no attendance and a day shift 00:00-23:59 today. */
    private static void todayShift() {
        server.state().table("attendances").removeIf(a -> a.get("RelateStaff").getAsInt() == 101);
        server.state().table("schedules").removeIf(a -> a.get("RelateStaff").getAsInt() == 101);
        String today = Store.today();
        JsonObject item = new JsonObject();
        item.addProperty("ID", server.state().nextId("scheduleItems"));
        item.addProperty("Classify", 1);
        item.addProperty("ClassifyName", "白班");
        item.addProperty("BeginTime", today + " 00:00:00");
        item.addProperty("EndTime", today + " 23:59:00");
        JsonArray items = new JsonArray();
        items.add(item);
        JsonObject schedule = new JsonObject();
        schedule.addProperty("RelateStaff", 101);
        schedule.addProperty("State", 2);
        schedule.addProperty("BeginDate", today + " 00:00:00");
        schedule.addProperty("EndDate", today + " 00:00:00");
        schedule.add("Items", items);
        server.state().insert("schedules", schedule);
    }

    private static List<JsonObject> attendances() {
        return server.state().where("attendances", "RelateStaff", 101);
    }

    /**
     * Under Robolectric the AMap location client gets no fix. The map view of the screen is the
     * AMapLocationListener it registers with its location client, so a fix is handed to it as the
     * client would hand one over.
     */
    private static void locate(SignInActivity screen, double lat, double lng, String address) {
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setAddress(address);
        ((LocationView) screen.findViewById(R.id.V_location)).onLocationChanged(fix);
    }

    private static SignInActivity openSignIn() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        openModule(main, "考勤签到");
        SignInActivity signIn = next(main, SignInActivity.class);
        CircleView work = signIn.findViewById(R.id.cv_work);
        waitFor(() -> work.getText() != null && work.getText().length() > 0, 5000);
        return signIn;
    }

    @Test
    public void clockInThenOutAtAPosition() {
        todayShift();
        SignInActivity signIn = openSignIn();
        CircleView work = signIn.findViewById(R.id.cv_work);
        assertEquals("上班签到", work.getText().toString());
        assertEquals("00:00 上班", text(signIn, R.id.tv_on_duty));

        locate(signIn, 23.1291, 113.2644, "广州市天河区体育西路1号");
        work.performClick();
        waitFor(() -> "下班签退".equals(work.getText().toString()), 5000);
        assertEquals(1, attendances().size());
        JsonObject row = attendances().get(0);
        assertEquals(23.1291, row.get("Latitude").getAsDouble(), 1e-6);
        assertEquals("广州市天河区体育西路1号", row.get("Address").getAsString());
        String in = row.get("BeginTime").getAsString().substring(11, 16);
        waitFor(() -> (in + " 签到").equals(text(signIn, R.id.tv_signin)), 3000);
        assertEquals(in + " 签到", text(signIn, R.id.tv_signin));
        // signed in after the 00:00 start of the shift, not signed out yet
        assertEquals(in.equals("00:00") ? "未签到" : "迟到", text(signIn, R.id.tv_on_duty_state));
        assertEquals("未签退", text(signIn, R.id.tv_off_duty_state));

        locate(signIn, 23.1300, 113.2650, "广州市天河区体育西路2号");
        work.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定下班？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !attendances().get(0).get("EndTime").getAsString().startsWith("1900")
                && text(signIn, R.id.tv_signout).matches("\\d\\d:\\d\\d 签退"), 5000);
        row = attendances().get(0);
        assertEquals(1, attendances().size());
        assertEquals(23.1300, row.get("EndWorkLatitude").getAsDouble(), 1e-6);
        assertEquals("广州市天河区体育西路2号", row.get("EndAddress").getAsString());
        assertEquals(row.get("EndTime").getAsString().substring(11, 16) + " 签退", text(signIn, R.id.tv_signout));
        // signed out before the 23:59 end of the shift
        assertEquals("早退", text(signIn, R.id.tv_off_duty_state));
        assertEquals("上班签到", work.getText().toString());
    }

    @Test
    public void clockInWithNoPositionIsRefused() {
        todayShift();
        SignInActivity signIn = openSignIn();
        signIn.findViewById(R.id.cv_work).performClick();
        waitFor(() -> false, 300);
        assertEquals("未能定位成功，请打开GPS或网络", ShadowToast.getTextOfLatestToast());
        assertTrue(attendances().isEmpty());
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
