package com.telvolia.ylmc.ui.activity;

import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.clickSettled;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.dialogTexts;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.intOf;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.latestDialog;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.listContains;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.listShows;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.repWithSync;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.row;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.strOf;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.takePhoto;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.text;
import static com.telvolia.ylmc.ui.activity.HospitalDoctorTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.net.ConnectivityManager;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.amap.api.location.AMapLocation;
import com.github.gcacace.signaturepad.views.SignaturePad;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.SettingStore;
import com.telvolia.ylmc.component.LocationView;
import com.telvolia.ylmc.model.entity.VisitWork;
import com.telvolia.ylmc.service.UploadService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubserver.Store;

/** Visits: plans, today's visits, unplanned visits, template steps, history, upload, signature. */
public class VisitTest extends AppTestBase {

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }

    /** The rep's plan details of a day on the server. */
    static List<JsonObject> planItems(String day) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : server.state().where("visitPlans", "RelateStaff", 101)) {
            if (strOf(p, "PlanVisitDate").startsWith(day)) {
                for (JsonElement e : p.getAsJsonArray("Items")) out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    static JsonObject planItem(String day, int client) {
        for (JsonObject d : planItems(day)) if (intOf(d, "Client") == client) return d;
        return null;
    }

    /** Fills a new plan row on the detail screen and saves it. */
    static void planRow(VisitPlanDetailActivity detail, String hospital, String doctor) {
        clickSettled(detail, R.id.tv_WorkingType);
        pick("学术拜访");
        clickSettled(detail, R.id.tv_WorkingClassify);
        pick("产品介绍");
        clickSettled(detail, R.id.tv_hospital);
        pick(hospital);
        clickSettled(detail, R.id.tv_DCName);
        pick(doctor);
        type(detail, R.id.et_Remark, "带资料");
        clickSettled(detail, R.id.btn_OK);
    }

    @Test
    public void aPlanForTwoHospitalsIsMadeAndChanged() {
        JsonObject lin = server.state().byId("doctors", 803);
        lin.addProperty("ApproveFlag", 1);
        try {
            MainTabActivity main = repWithSync();
            String tomorrow = day(1);
            VisitPlanActivity plans = openModule(main, "拜访计划", VisitPlanActivity.class);
            clickSettled(plans, R.id.subFunBtn);
            VisitPlanDetailActivity detail = next(plans, VisitPlanDetailActivity.class);
            assertEquals(tomorrow, text(detail, R.id.tv_visiteDate));
            // a visit day must come after today
            clickSettled(detail, R.id.tv_visiteDate);
            android.app.DatePickerDialog picker = (android.app.DatePickerDialog) latestDialog();
            java.util.Calendar now = java.util.Calendar.getInstance();
            picker.updateDate(now.get(java.util.Calendar.YEAR), now.get(java.util.Calendar.MONTH), now.get(java.util.Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor(() -> false, 200);
            assertTrue(dialogTexts().contains("拜访日期需要大于今天"));
            assertEquals(tomorrow, text(detail, R.id.tv_visiteDate));
            planRow(detail, "天河人民医院", "刘医生");
            waitFor(() -> planItem(tomorrow, 701) != null, 5000);
            clickSettled(plans, R.id.subFunBtn);
            detail = next(plans, VisitPlanDetailActivity.class);
            planRow(detail, "天河妇幼保健院", "林医生");
            waitFor(() -> planItem(tomorrow, 702) != null, 5000);
            JsonObject first = planItem(tomorrow, 701);
            assertNotNull(first);
            assertEquals(801, intOf(first, "LinkMan"));
            assertEquals(111, intOf(first, "WorkingClassify"));
            assertEquals(803, intOf(planItem(tomorrow, 702), "LinkMan"));

            // the list by dates shows the plan with its two visits; change the first one's doctor
            clickSettled(plans, R.id.tv_check);
            RecyclerView rc = plans.findViewById(R.id.rc);
            waitFor(() -> listContains(rc, tomorrow), 5000);
            assertTrue(rowText(rc, tomorrow).contains("拜访数：2"));
            clickSettled(row(rc, rowText(rc, tomorrow)));
            RecyclerView details = plans.findViewById(R.id.rcDetail);
            waitFor(() -> listShows(details, "天河人民医院"), 3000);
            clickSettled(row(details, "天河人民医院").findViewById(R.id.tv_modify));
            VisitPlanDetailActivity change = next(plans, VisitPlanDetailActivity.class);
            assertEquals("刘医生", text(change, R.id.tv_DCName));
            clickSettled(change, R.id.tv_DCName);
            pick("黄医生");
            clickSettled(change, R.id.btn_OK);
            waitFor(() -> intOf(planItem(tomorrow, 701), "LinkMan") == 802, 5000);
            assertEquals(802, intOf(planItem(tomorrow, 701), "LinkMan"));
            assertEquals(2, planItems(tomorrow).size());
        } finally {
            lin.addProperty("ApproveFlag", 2);
        }
    }

    static String rowText(RecyclerView rc, String part) {
        for (int i = 0; i < rc.getChildCount(); i++) {
            for (String t : visibleTexts(rc.getChildAt(i))) if (t.contains(part)) return t;
        }
        throw new AssertionError("no row with " + part);
    }

    /** A plan of today for hospitals 701 (刘医生) and 702 (林医生), as the server keeps one. */
    static void planForToday() {
        String today = day(0);
        if (planItem(today, 701) != null) return;
        JsonObject plan = new JsonObject();
        plan.addProperty("RelateStaff", 101);
        plan.addProperty("RelateStaffName", "张明");
        plan.addProperty("PlanVisitDate", today + " 00:00:00");
        plan.addProperty("IsMustSequenceVisit", "N");
        plan.addProperty("Remark", "");
        plan.addProperty("ApproveFlag", 1);
        JsonArray items = new JsonArray();
        items.add(planDetail(701, "天河人民医院", 801, "刘医生", 23.131, 113.27));
        items.add(planDetail(702, "天河妇幼保健院", 803, "林医生", 23.14, 113.33));
        plan.add("Items", items);
        int id = server.state().insert("visitPlans", plan);
        for (JsonElement e : items) {
            e.getAsJsonObject().addProperty("PlanID", id);
            e.getAsJsonObject().addProperty("ID", server.state().nextId("visitPlanItems"));
        }
    }

    static JsonObject planDetail(int client, String clientName, int doctor, String doctorName, double lat, double lng) {
        JsonObject d = new JsonObject();
        d.addProperty("Client", client);
        d.addProperty("ClientName", clientName);
        d.addProperty("LinkMan", doctor);
        d.addProperty("LinkManName", doctorName);
        d.addProperty("SectionName", "儿科");
        d.addProperty("WorkingClassify", 111);
        d.addProperty("WorkingClassifyName", "产品介绍");
        d.addProperty("VisitTemplate", 1);
        d.addProperty("VisitTemplateName", "医院拜访");
        d.addProperty("VisitedFlag", 1);
        d.addProperty("VisitedFlagName", "未拜访");
        d.addProperty("VisitedTime", "1900-01-01 00:00:00");
        d.addProperty("Latitude", lat);
        d.addProperty("Longitude", lng);
        d.addProperty("Remark", "");
        return d;
    }

    /** The device's location provider reports a fix near the given point. */
    static void fix(Activity step, double lat, double lng) {
        AMapLocation location = new AMapLocation("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAddress("广州市天河区");
        location.setTime(System.currentTimeMillis());
        ((LocationView) step.findViewById(R.id.V_location)).onLocationChanged(location);
        waitFor(() -> false, 100);
    }

    /** Opens the template step at the given position and returns the screen it started. */
    static <T extends Activity> T openStep(VST_TemplateActivity template, int position, Class<T> type) {
        ListView lv = template.findViewById(R.id.lv_template);
        waitFor(() -> lv.getAdapter() != null && lv.getChildCount() > position, 5000);
        lv.performItemClick(lv.getChildAt(position), position, position);
        return next(template, type);
    }

    /** Hands the step's result back to the template screen. */
    static void finishStep(VST_TemplateActivity template, Activity step, Class<?> type) {
        Intent started = new Intent(template, type);
        Shadows.shadowOf(template).receiveResult(started, Shadows.shadowOf(step).getResultCode(), Shadows.shadowOf(step).getResultIntent());
        waitFor(() -> false, 100);
    }

    /** Entry or exit: a position fix, a photo, then save; the step answers RESULT_OK once stored. */
    static void positionAndPhoto(VST_TemplateActivity template, int position, double lat, double lng) {
        VST_VisitWorkItem_JDActivity step = openStep(template, position, VST_VisitWorkItem_JDActivity.class);
        fix(step, lat, lng);
        // the distance from the hospital is shown
        boolean shown = false;
        for (String t : visibleTexts(step.findViewById(R.id.V_location))) shown |= t.matches("本次定位偏移\\d+米");
        assertTrue(shown);
        clickSettled(step, R.id.ibt_takephoto);
        takePhoto(step);
        clickSettled(step, R.id.bt_Save);
        waitFor(() -> Shadows.shadowOf(step).getResultCode() == Activity.RESULT_OK, 5000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(step).getResultCode());
        // the loading shown while the server time was fetched is gone
        assertFalse(latestDialog() instanceof LoadingDialog && latestDialog().isShowing());
        finishStep(template, step, VST_VisitWorkItem_JDActivity.class);
    }

    /** Carries out the seed template: entry, inspection answers, exit, then completes the visit. */
    static String carryOut(VST_TemplateActivity template, double lat, double lng) {
        carryOutSteps(template, lat, lng);
        String guid = SettingStore.getInstance().queryFirst().getGUID();
        clickSettled(template, R.id.bt_complete);
        confirm();
        return guid;
    }

    /** Entry, inspection answers and exit, without completing the visit. */
    static void carryOutSteps(VST_TemplateActivity template, double lat, double lng) {
        positionAndPhoto(template, 0, lat, lng);

        Vst_InspectTemplateActivity inspect = openStep(template, 1, Vst_InspectTemplateActivity.class);
        RecyclerView answers = inspect.findViewById(R.id.rv_list);
        waitFor(() -> answers.getChildCount() >= 2, 3000);
        ((EditText) answers.getChildAt(0).findViewById(R.id.et_answer)).setText("36");
        ((EditText) answers.getChildAt(1).findViewById(R.id.et_answer)).setText("陈列良好");
        clickSettled(inspect, R.id.bt_Save);
        waitFor(() -> Shadows.shadowOf(inspect).getResultCode() == Activity.RESULT_OK, 3000);
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(inspect).getResultCode());
        finishStep(template, inspect, Vst_InspectTemplateActivity.class);

        positionAndPhoto(template, 2, lat, lng);
        assertTrue(visibleTexts(template.findViewById(R.id.lv_template)).contains("已完成"));
        assertFalse(visibleTexts(template.findViewById(R.id.lv_template)).contains("未完成"));
    }

    /** Presses the positive button of the latest alert. */
    static void confirm() {
        Dialog d = latestDialog();
        if (d instanceof android.support.v7.app.AlertDialog) {
            ((android.support.v7.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((android.app.AlertDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        }
        waitFor(() -> false, 100);
    }

    static JsonObject work(String guid) {
        return server.state().first("visitWorks", "GUID", guid);
    }

    static int pictureCount(JsonObject work) {
        int n = work.has("Atts") ? work.getAsJsonArray("Atts").size() : 0;
        if (work.has("Items")) {
            for (JsonElement e : work.getAsJsonArray("Items")) {
                JsonObject item = e.getAsJsonObject();
                if (item.has("Atts") && item.get("Atts").isJsonArray()) n += item.getAsJsonArray("Atts").size();
            }
        }
        return n;
    }

    @Test
    public void todaysVisitsOneCancelledOneVisitedByTemplateThenInTheHistory() {
        planForToday();
        MainTabActivity main = repWithSync();
        VisitPlanInsideActivity today = openModule(main, "今日拜访", VisitPlanInsideActivity.class);
        RecyclerView rc = today.findViewById(R.id.rc);
        waitFor(() -> listShows(rc, "天河妇幼保健院") && listShows(rc, "天河人民医院"), 5000);

        // cancel the second one with a reason
        clickSettled(row(rc, "天河妇幼保健院").findViewById(R.id.tv_Cancel));
        pick("医院停诊");
        waitFor(() -> intOf(planItem(day(0), 702), "VisitedFlag") == 3, 5000);
        assertEquals(32, intOf(planItem(day(0), 702), "UnVisitReason"));

        // visit the first one through the template
        clickSettled(row(rc, "天河人民医院").findViewById(R.id.tv_check));
        VST_TemplateActivity template = next(today, VST_TemplateActivity.class);
        String guid = carryOut(template, 23.1312, 113.2702);
        waitFor(() -> work(guid) != null && pictureCount(work(guid)) == 2
                && intOf(planItem(day(0), 701), "VisitedFlag") == 2, 10000);
        JsonObject work = work(guid);
        assertNotNull(work);
        assertEquals(3, work.getAsJsonArray("Items").size());
        JsonObject entry = null;
        for (JsonElement e : work.getAsJsonArray("Items")) {
            if ("JD".equals(strOf(e.getAsJsonObject(), "ProcessCode"))) entry = e.getAsJsonObject().getAsJsonObject("JD");
        }
        assertNotNull(entry);
        assertEquals(23.1312, entry.get("Latitude").getAsDouble(), 1e-6);
        assertTrue(strOf(entry, "Remark").matches("\\d+米"));
        assertTrue(work.toString().contains("\"FillName\":\"36\""));
        assertEquals(2, pictureCount(work));
        assertEquals(2, intOf(planItem(day(0), 701), "VisitedFlag"));

        // a visited plan row can't be visited again, nor cancelled
        VisitPlanInsideActivity again = openModule(main, "今日拜访", VisitPlanInsideActivity.class);
        RecyclerView rows = again.findViewById(R.id.rc);
        waitFor(() -> listShows(rows, "已拜访"), 5000);
        clickSettled(row(rows, "天河人民医院").findViewById(R.id.tv_check));
        assertTrue(dialogTexts().contains("已拜访，不能重复拜访"));
        clickSettled(row(rows, "天河人民医院").findViewById(R.id.tv_Cancel));
        assertTrue(dialogTexts().contains("已拜访，无法取消"));

        // the history of today lists it
        VisitHistoryActivity history = openModule(main, "拜访记录", VisitHistoryActivity.class);
        RecyclerView visits = history.findViewById(R.id.rc);
        waitFor(() -> listContains(visits, "天河人民医院"), 5000);
        assertTrue(listContains(visits, "刘医生"));
    }

    @Test
    public void anUnplannedVisitToAChosenHospitalAndDoctorCompletes() {
        VST_TemplateActivity template = unplannedVisit("黄医生");
        String guid = carryOut(template, 23.1311, 113.2701);
        waitFor(() -> work(guid) != null && pictureCount(work(guid)) == 2, 10000);
        assertNotNull(work(guid));
        assertEquals(701, intOf(work(guid), "Client"));
        assertEquals(802, intOf(work(guid), "LinkMan"));
        assertEquals(2, pictureCount(work(guid)));
    }

    @Test
    public void aVisitInTheHistoryOpensWithItsStepsDoneAndWhatWasRecorded() {
        VST_TemplateActivity done = unplannedVisit("黄医生");
        String guid = carryOut(done, 23.1311, 113.2701);
        // the steps' camera screens are still in the queue: wait for the main tabs themselves
        waitFor(() -> {
            Intent started = Shadows.shadowOf(done).peekNextStartedActivity();
            return started != null && MainTabActivity.class.getName().equals(started.getComponent().getClassName());
        }, 10000);
        MainTabActivity main = next(done, MainTabActivity.class);
        VisitHistoryActivity history = openModule(main, "拜访记录", VisitHistoryActivity.class);
        RecyclerView visits = history.findViewById(R.id.rc);
        String begin = strOf(work(guid), "BeginTime");
        // the visits of the other tests come first: scroll to the last one, this test's
        waitFor(() -> visits.getAdapter().getItemCount() > 0, 5000);
        visits.scrollToPosition(visits.getAdapter().getItemCount() - 1);
        waitFor(() -> listContains(visits, begin), 3000);
        clickSettled(row(visits, rowText(visits, begin)));
        VST_TemplateActivity template = next(history, VST_TemplateActivity.class);
        ListView steps = template.findViewById(R.id.lv_template);
        waitFor(() -> steps.getChildCount() == 3, 5000);
        assertEquals("天河人民医院", text(template, R.id.tv_name));
        assertEquals("黄医生", text(template, R.id.tv_code));
        assertFalse(visibleTexts(steps).contains("未完成"));
        assertEquals(View.GONE, template.findViewById(R.id.bt_complete).getVisibility());

        // the entry shows its photo, the inspection its answers, and neither can be saved again
        VST_VisitWorkItem_JDActivity entry = openStep(template, 0, VST_VisitWorkItem_JDActivity.class);
        assertEquals(1, ((RecyclerView) entry.findViewById(R.id.rc)).getAdapter().getItemCount());
        assertEquals(View.GONE, entry.findViewById(R.id.bt_Save).getVisibility());
        Vst_InspectTemplateActivity inspect = openStep(template, 1, Vst_InspectTemplateActivity.class);
        RecyclerView answers = inspect.findViewById(R.id.rv_list);
        waitFor(() -> answers.getChildCount() >= 2, 3000);
        assertEquals("36", ((EditText) answers.getChildAt(0).findViewById(R.id.et_answer)).getText().toString());
        assertEquals("陈列良好", ((EditText) answers.getChildAt(1).findViewById(R.id.et_answer)).getText().toString());
        assertEquals(View.GONE, inspect.findViewById(R.id.bt_Save).getVisibility());
    }

    @Test
    public void anExitBeforeTheEntryIsRefused() {
        VST_TemplateActivity template = unplannedVisit("刘医生");
        ListView lv = template.findViewById(R.id.lv_template);
        waitFor(() -> lv.getChildCount() == 3, 5000);
        lv.performItemClick(lv.getChildAt(2), 2, 2);
        waitFor(() -> false, 100);
        assertEquals("请先执行【进店】环节，开始拜访", ShadowToast.getTextOfLatestToast());
        assertTrue(Shadows.shadowOf(template).peekNextStartedActivity() == null);
    }

    @Test
    public void anEntryWithThePhoneClockAnHourOffTheServerIsRefused() {
        VST_TemplateActivity template = unplannedVisit("刘医生");
        VST_VisitWorkItem_JDActivity step = openStep(template, 0, VST_VisitWorkItem_JDActivity.class);
        fix(step, 23.1311, 113.2701);
        clickSettled(step, R.id.ibt_takephoto);
        takePhoto(step);
        Store.setClockOffset(Duration.ofHours(1));
        try {
            clickSettled(step, R.id.bt_Save);
            waitFor(() -> dialogTexts().contains("手机时间和标准时间相差过大，请校准手机时间后进行巡查"), 5000);
        } finally {
            Store.setClockOffset(Duration.ZERO);
        }
        assertTrue(dialogTexts().toString(), dialogTexts().contains("手机时间和标准时间相差过大，请校准手机时间后进行巡查"));
        assertEquals(Activity.RESULT_CANCELED, Shadows.shadowOf(step).getResultCode());
    }

    /** 计划外拜访: the hospital 天河人民医院, then the doctor's 拜访; returns the template screen. */
    private static VST_TemplateActivity unplannedVisit(String doctor) {
        MainTabActivity main = repWithSync();
        VisitPlanExternalActivity external = openModule(main, "计划外拜访", VisitPlanExternalActivity.class);
        RecyclerView hospitals = external.findViewById(R.id.rc);
        waitFor(() -> listShows(hospitals, "天河人民医院"), 3000);
        clickSettled(row(hospitals, "天河人民医院"));
        VisitPlanDoctorActivity doctors = next(external, VisitPlanDoctorActivity.class);
        RecyclerView rc = doctors.findViewById(R.id.rc);
        waitFor(() -> listShows(rc, doctor), 3000);
        clickSettled(row(rc, doctor).findViewById(R.id.tv_check));
        return next(doctors, VST_TemplateActivity.class);
    }

    @Test
    public void aSignatureIsDrawnAndSavedAsAJpeg() throws Exception {
        MainTabActivity main = logInToMain("rep01", "rep123");
        SignaturePadActivity pad = openModule(main, "电子签名", SignaturePadActivity.class);
        SignaturePad signature = pad.findViewById(R.id.signature_pad);
        waitFor(() -> signature.getWidth() > 0, 1000);
        long t = SystemClock.uptimeMillis();
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 20, 20, 0));
        for (int i = 1; i <= 10; i++) {
            signature.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, 20 + i * 15, 20 + i * 8, 0));
        }
        signature.dispatchTouchEvent(MotionEvent.obtain(t, t + 240, MotionEvent.ACTION_UP, 170, 100, 0));
        assertFalse(signature.isEmpty());
        clickSettled(pad, R.id.tv_ok);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        File dir = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "SignaturePad");
        File[] files = dir.listFiles();
        assertTrue(files != null && files.length > 0);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        assertTrue((jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);
    }

    @Test
    public void aPendingVisitGoesUpWhenTheNetworkComesBack() {
        VST_TemplateActivity template = unplannedVisit("黄医生");
        carryOutSteps(template, 23.1313, 113.2703);
        // the visit is left pending on the phone
        VisitWork pending = SettingStore.getInstance().queryFirst();
        assertNotNull(pending);
        String guid = pending.getGUID();
        assertTrue(server.state().where("visitWorks", "GUID", guid).isEmpty());

        // the network comes back: the upload broadcast starts the upload service
        Application app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> false, 200);
        Intent upload;
        do {
            upload = Shadows.shadowOf(app).getNextStartedService();
        } while (upload != null && !UploadService.class.getName().equals(upload.getComponent().getClassName()));
        assertNotNull("no upload service started", upload);
        Robolectric.buildService(UploadService.class, upload).create().startCommand(0, 1);
        waitFor(() -> !server.state().where("visitWorks", "GUID", guid).isEmpty(), 8000);
        JsonObject stored = server.state().first("visitWorks", "GUID", guid);
        assertNotNull(stored);
        assertEquals(701, intOf(stored, "Client"));
        assertEquals(802, intOf(stored, "LinkMan"));
    }
}
