package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.app.TimePickerDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.amap.api.location.AMapLocation;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.widget.CircleView;
import com.telvolia.mcsappframework.widget.calendar.CustomCalendar;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ScheduleTypeManager;
import com.telvolia.ylmc.component.LocationView;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.List;

import stubserver.Store;

/** Clock in/out, the attendance calendar and the weekly work schedule. */
public class AttendanceTest extends AppTestBase {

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
        SignInActivity signIn = openModule(main, "考勤签到", SignInActivity.class);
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
        click(work);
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
        click(work);
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("是否确定下班？", Shadows.shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !attendances().get(0).get("EndTime").getAsString().startsWith("1900")
                && text(signIn, R.id.tv_signout).matches("\\d\\d:\\d\\d 签退")
                && "上班签到".equals(work.getText().toString()), 5000);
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
    public void clockInAgainAfterClockingOutStartsANewRecord() {
        todayShift();
        SignInActivity signIn = openSignIn();
        CircleView work = signIn.findViewById(R.id.cv_work);
        locate(signIn, 23.1291, 113.2644, "广州市天河区体育西路1号");
        click(work);
        waitFor(() -> "下班签退".equals(work.getText().toString()), 5000);
        click(work);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !attendances().get(0).get("EndTime").getAsString().startsWith("1900")
                && "上班签到".equals(work.getText().toString()), 5000);
        String out = attendances().get(0).get("EndTime").getAsString();

        // back at work later that day: the tap signs in anew
        locate(signIn, 23.1300, 113.2650, "广州市天河区体育西路2号");
        click(work);
        waitFor(() -> attendances().size() == 2 && "下班签退".equals(work.getText().toString()), 5000);
        assertEquals(2, attendances().size());
        assertEquals(out, attendances().get(0).get("EndTime").getAsString());
        JsonObject again = attendances().get(1);
        assertEquals("广州市天河区体育西路2号", again.get("Address").getAsString());
        assertEquals("1900-01-01 00:00:00", again.get("EndTime").getAsString());
        assertEquals("下班签退", work.getText().toString());
    }

    @Test
    public void clockInWithNoPositionIsRefused() {
        todayShift();
        SignInActivity signIn = openSignIn();
        click(signIn.findViewById(R.id.cv_work));
        waitFor(() -> false, 300);
        assertEquals("未能定位成功，请打开GPS或网络", ShadowToast.getTextOfLatestToast());
        assertTrue(attendances().isEmpty());
    }

    @Test
    public void secondClockInWhileOneIsOpenIsRefusedByTheServer() {
        todayShift();
        SignInActivity signIn = openSignIn();
        // meanwhile rep01 clocked in on another device
        JsonObject open = new JsonObject();
        open.addProperty("RelateStaff", 101);
        open.addProperty("Classify", 1);
        open.addProperty("BeginTime", Store.now());
        open.addProperty("EndTime", "1900-01-01 00:00:00");
        server.state().insert("attendances", open);

        locate(signIn, 23.1291, 113.2644, "广州市天河区体育西路1号");
        click(signIn.findViewById(R.id.cv_work));
        waitFor(() -> "今天已签到，请先签退".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("今天已签到，请先签退", ShadowToast.getTextOfLatestToast());
        assertEquals(1, attendances().size());
        assertEquals("1900-01-01 00:00:00", attendances().get(0).get("EndTime").getAsString());
    }

    /** A schedule item of rep01 on that day (yyyy-MM-dd) with the given classify, signed in or not. */
    private static JsonObject day(String day, int classify, boolean signedIn) {
        JsonObject item = new JsonObject();
        item.addProperty("ID", server.state().nextId("scheduleItems"));
        item.addProperty("Classify", classify);
        item.addProperty("BeginTime", day + " 08:00:00");
        item.addProperty("EndTime", day + " 16:00:00");
        if (signedIn) {
            JsonObject a = new JsonObject();
            a.addProperty("RelateStaff", 101);
            a.addProperty("Classify", 1);
            a.addProperty("BeginTime", day + " 07:55:00");
            a.addProperty("EndTime", day + " 16:05:00");
            server.state().insert("attendances", a);
        }
        return item;
    }

    @Test
    public void historyCalendarShowsTheMonthsCounts() {
        server.state().table("attendances").removeIf(a -> a.get("RelateStaff").getAsInt() == 101);
        server.state().table("schedules").removeIf(a -> a.get("RelateStaff").getAsInt() == 101);
        String month = Store.today().substring(0, 7);
        JsonArray items = new JsonArray();
        items.add(day(month + "-01", 1, true));
        items.add(day(month + "-02", 1, true));
        items.add(day(month + "-03", 9, false));
        items.add(day(month + "-04", 2, false));
        items.add(day(month + "-05", 1, true));
        JsonObject schedule = new JsonObject();
        schedule.addProperty("RelateStaff", 101);
        schedule.addProperty("State", 2);
        schedule.addProperty("BeginDate", month + "-01 00:00:00");
        schedule.addProperty("EndDate", month + "-05 00:00:00");
        schedule.add("Items", items);
        server.state().insert("schedules", schedule);

        SignInActivity signIn = openSignIn();
        click(signIn.findViewById(R.id.btn_history));
        SigninHistoryActivity history = next(signIn, SigninHistoryActivity.class);
        waitFor(() -> "3天".equals(text(history, R.id.tv_signinCount)), 5000);
        assertEquals("3天", text(history, R.id.tv_signinCount));
        assertEquals("1天", text(history, R.id.tv_restCount));
        assertEquals("1天", text(history, R.id.tv_unSigninCount));
        CustomCalendar cal = history.findViewById(R.id.cal);
        assertTrue(visibleTexts(cal).contains(month));
        assertTrue(dayCell(cal, 1).getBackground() != null);
        assertTrue(dayCell(cal, 6).getBackground() == null);

        // back on the screen the month loads again; the two loads in flight do not add up
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(history);
        host.callActivityOnResume(history);
        waitFor(() -> false, 1000);
        assertEquals("3天", text(history, R.id.tv_signinCount));
        assertEquals("1天", text(history, R.id.tv_restCount));

        // the month before has no schedule: all counts go back to zero
        ((ViewGroup) cal.getChildAt(0)).getChildAt(0).performClick();
        waitFor(() -> "0天".equals(text(history, R.id.tv_signinCount)) && !visibleTexts(cal).contains(month), 5000);
        assertEquals("0天", text(history, R.id.tv_signinCount));
        assertEquals("0天", text(history, R.id.tv_restCount));
        assertEquals("0天", text(history, R.id.tv_unSigninCount));
    }

    /** The calendar's cell of that day of the shown month. */
    static TextView dayCell(CustomCalendar cal, int day) {
        for (int row = 2; row < cal.getChildCount(); row++) {
            ViewGroup r = (ViewGroup) cal.getChildAt(row);
            for (int i = 0; i < r.getChildCount(); i++) {
                if (Integer.valueOf(day).equals(r.getChildAt(i).getTag())) return (TextView) r.getChildAt(i);
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** Picks the entry with that text in the latest selector dialog. */
    static void select(String entry) {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        ListView list = find(d.getWindow().getDecorView(), ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleTexts(row).contains(entry)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no entry " + entry);
    }

    static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = find(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<JsonObject> schedules() {
        return server.state().where("schedules", "RelateStaff", 101);
    }

    /** Opens my schedule from the sign-in screen, adds next week and returns the week's type screen. */
    private static WorkScheduleDetailActivity addWeek(WorkScheduleActivity ws) {
        click(ws.findViewById(R.id.btn));
        AlertDialog add = ShadowAlertDialog.getLatestAlertDialog();
        String begin = ((TextView) add.findViewById(R.id.dialog_BeginDate)).getText().toString();
        click(add.findViewById(R.id.bt_dialogadd));
        waitFor(() -> Shadows.shadowOf(ws).peekNextStartedActivity() != null, 5000);
        List<JsonObject> all = schedules();
        assertEquals(begin + " 00:00:00", all.get(all.size() - 1).get("BeginDate").getAsString());
        return next(ws, WorkScheduleDetailActivity.class);
    }

    private static WorkScheduleActivity openSchedule() {
        SignInActivity signIn = openSignIn();
        click(signIn.findViewById(R.id.btn_schedule));
        WorkScheduleActivity ws = next(signIn, WorkScheduleActivity.class);
        waitFor(() -> false, 300);
        return ws;
    }

    @Test
    public void weekIsMadeSubmittedAndAFutureDayChanged() {
        todayShift();
        WorkScheduleActivity ws = openSchedule();
        WorkScheduleDetailActivity week = addWeek(ws);
        RecyclerView rows = week.findViewById(R.id.rc);
        assertEquals(7, rows.getAdapter().getItemCount());
        waitFor(() -> rows.getLayoutManager().findViewByPosition(5) != null, 2000);
        View saturday = rows.getLayoutManager().findViewByPosition(5);
        assertEquals("早班", ((TextView) saturday.findViewById(R.id.tv_type)).getText().toString());
        click(saturday.findViewById(R.id.tv_type));
        select("休息");
        waitFor(() -> false, 200);
        assertEquals("休息", ((TextView) rows.getLayoutManager().findViewByPosition(5).findViewById(R.id.tv_type)).getText().toString());
        click(week.findViewById(R.id.btn_OK));
        waitFor(week::isFinishing, 5000);
        assertTrue(week.isFinishing());
        JsonObject saved = schedules().get(1);
        assertEquals(2, saved.get("State").getAsInt());
        JsonArray items = saved.getAsJsonArray("Items");
        assertEquals(7, items.size());
        assertEquals(9, items.get(5).getAsJsonObject().get("Classify").getAsInt());
        assertEquals(1, items.get(1).getAsJsonObject().get("Classify").getAsInt());

        // back on the calendar, the Tuesday of that week is changed to the middle shift
        String tuesday = items.get(1).getAsJsonObject().get("BeginTime").getAsString().substring(0, 10);
        Shadows.shadowOf(ws).receiveResult(Shadows.shadowOf(ws).getNextStartedActivityForResult().intent, 200, null);
        CustomCalendar cal = ws.findViewById(R.id.cal);
        if (!tuesday.startsWith(Store.today().substring(0, 7))) {
            ((ViewGroup) cal.getChildAt(0)).getChildAt(2).performClick();
        }
        waitFor(() -> visibleTexts(cal).contains(tuesday.substring(0, 7)) && dayCell(cal, day(tuesday)).getBackground() != null, 5000);
        dayCell(cal, day(tuesday)).performClick();
        WorkScheduleAdjustmentActivity adjust = next(ws, WorkScheduleAdjustmentActivity.class);
        assertEquals("早班", text(adjust, R.id.tv_oldType));
        click(adjust.findViewById(R.id.tv_curType));
        select("中班");
        assertEquals("12:00~20:00", text(adjust, R.id.tv_curTime));
        click(adjust.findViewById(R.id.btn_OK));
        waitFor(adjust::isFinishing, 5000);
        JsonObject changed = schedules().get(1).getAsJsonArray("Items").get(1).getAsJsonObject();
        assertEquals(2, changed.get("Classify").getAsInt());
        assertEquals(tuesday + " 12:00:00", changed.get("BeginTime").getAsString());
        assertEquals(tuesday + " 20:00:00", changed.get("EndTime").getAsString());
    }

    private static int day(String date) {
        return Integer.parseInt(date.substring(8, 10));
    }

    @Test
    public void todayCannotBeChangedAndADraftWeekIsDiscarded() {
        todayShift();
        WorkScheduleActivity ws = openSchedule();
        CustomCalendar cal = ws.findViewById(R.id.cal);
        int today = day(Store.today());
        waitFor(() -> dayCell(cal, today).getBackground() != null, 5000);
        dayCell(cal, today).performClick();
        WorkScheduleAdjustmentActivity adjust = next(ws, WorkScheduleAdjustmentActivity.class);
        click(adjust.findViewById(R.id.tv_curType));
        assertEquals("只能调整今天以后的排班", ShadowToast.getTextOfLatestToast());

        WorkScheduleDetailActivity week = addWeek(ws);
        assertEquals(2, schedules().size());
        click(week.findViewById(R.id.navBack));
        waitFor(week::isFinishing, 5000);
        assertTrue(week.isFinishing());
        assertEquals(1, schedules().size());
        assertEquals(2, schedules().get(0).get("State").getAsInt());
    }

    @Test
    public void typeTimesAreSetOnlyAtTheWeekend() {
        WorkScheduleActivity ws = openSchedule();
        click(ws.findViewById(R.id.funBtn));
        WorkScheduleConfigActivity config = next(ws, WorkScheduleConfigActivity.class);
        ListView types = config.findViewById(R.id.lv);
        waitFor(() -> types.getChildCount() > 0, 2000);
        // the rest day has no times: six types, early shift first
        assertEquals(6, types.getAdapter().getCount());
        View early = types.getChildAt(0);
        assertEquals("早班", ((CircleView) early.findViewById(R.id.type)).getText().toString());
        assertEquals("08:00", ((TextView) early.findViewById(R.id.tv_begin)).getText().toString());
        assertEquals("16:00", ((TextView) early.findViewById(R.id.tv_end)).getText().toString());

        early.findViewById(R.id.tv_end).performClick();
        int weekday = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        if (weekday == Calendar.SATURDAY || weekday == Calendar.SUNDAY) {
            TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateTime(17, 30);
            picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
            assertEquals("17:30", ((TextView) early.findViewById(R.id.tv_end)).getText().toString());
            assertEquals("17:30", ScheduleTypeManager.getInstance().getTypes().get(0).getOffDutyTime());
        } else {
            assertTrue(ToolsTest.dialogHas("排班设置仅允许周六日修改"));
            assertEquals("16:00", ScheduleTypeManager.getInstance().getTypes().get(0).getOffDutyTime());
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
