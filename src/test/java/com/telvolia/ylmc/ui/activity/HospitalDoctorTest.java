package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.support.design.widget.TabLayout;

import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.DicDataDao;
import com.telvolia.ylmc.cache.DoctorDao;
import com.telvolia.ylmc.cache.HospitalDao;
import com.telvolia.ylmc.cache.VisitWorkClassifyDao;

import com.amap.api.maps2d.model.LatLng;
import com.google.gson.JsonObject;
import com.telvolia.ylmc.model.impl.ClientGPSImpl;

import com.google.android.activity.TakePhotoActivity;
import com.telvolia.mcsappframework.entity.MCFilePath;

import java.io.File;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;


/** Reference data sync, hospitals, doctors and recommendations. */
public class HospitalDoctorTest extends AppTestBase {

    /** Selects the main tab with the given name. */
    static void selectTab(MainTabActivity main, String name) {
        TabLayout tabs = main.findViewById(R.id.tab_bottom);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            if (name.contentEquals(tabs.getTabAt(i).getText())) {
                tabs.getTabAt(i).select();
                return;
            }
        }
        throw new AssertionError("no tab " + name);
    }


    /** The first view of the given type in the tree, or null. */
    static <V extends View> V find(View root, Class<V> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                V v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    static Dialog latestDialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    /** The texts the latest dialog shows. */
    static java.util.List<String> dialogTexts() {
        return visibleTexts(latestDialog().getWindow().getDecorView());
    }

    /** Types into the latest input dialog and confirms it. */
    static void input(String text) {
        View root = latestDialog().getWindow().getDecorView();
        find(root, EditText.class).setText(text);
        find(root, Button.class).performClick();
    }

    /** The row of a list showing the given text. */
    static View row(RecyclerView rc, String text) {
        waitFor(() -> false, 100);
        for (int i = 0; i < rc.getChildCount(); i++) {
            if (visibleTexts(rc.getChildAt(i)).contains(text)) return rc.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    static boolean listShows(RecyclerView rc, String text) {
        for (int i = 0; i < rc.getChildCount(); i++) {
            if (visibleTexts(rc.getChildAt(i)).contains(text)) return true;
        }
        return false;
    }

    static String strOf(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? "" : o.get(key).getAsString();
    }

    static int intOf(JsonObject o, String key) {
        return o == null || !o.has(key) || o.get(key).isJsonNull() ? 0 : o.get(key).getAsInt();
    }

    /** Clicks a view as a person does: the screen has settled since the last tap (ButterKnife ignores taps in one frame). */
    static void clickSettled(View v) {
        waitFor(() -> false, 60);
        assertTrue("not clickable", v.performClick());
        waitFor(() -> false, 60);
    }

    static void clickSettled(Activity a, int id) {
        clickSettled(a.findViewById(id));
    }

    /** Rows of a list whose texts contain the given text. */
    static boolean listContains(RecyclerView rc, String text) {
        for (int i = 0; i < rc.getChildCount(); i++) {
            for (String t : visibleTexts(rc.getChildAt(i))) {
                if (t.contains(text)) return true;
            }
        }
        return false;
    }

    /** Runs the camera screen the activity started and hands its picture back. */
    static void takePhoto(Activity from) {
        Intent camera = Shadows.shadowOf(from).peekNextStartedActivityForResult().intent;
        assertEquals(TakePhotoActivity.class.getName(), camera.getComponent().getClassName());
        Shadows.shadowOf(from).getNextStartedActivityForResult();
        TakePhotoActivity shot = Robolectric.buildActivity(TakePhotoActivity.class, camera).create().get();
        org.robolectric.shadows.ShadowActivity s = Shadows.shadowOf(shot);
        Shadows.shadowOf(from).receiveResult(camera, s.getResultCode(), s.getResultIntent());
        waitFor(() -> false, 100);
    }

    /** What the server serves at the given address under its service base. */
    static byte[] download(String path) {
        try (java.io.InputStream in = new java.net.URL("http://127.0.0.1:" + server.port() + "/rmif6/" + path).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            return out.toByteArray();
        } catch (java.io.IOException e) {
            return null;
        }
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /** Logs in as rep01 and selects the 我的拜访 tab, which fills the local tables. */
    static MainTabActivity repWithSync() {
        MainTabActivity main = logInToMain("rep01", "rep123");
        selectTab(main, "我的拜访");
        waitFor(() -> HospitalDao.getInstance().queryAll().size() > 0
                && VisitWorkClassifyDao.getInstance().findAll().size() > 0
                && DicDataDao.getInstance().queryByTableName(DicDataDao.hpLevelKey).size() > 0, 8000);
        return main;
    }

    @Test
    public void firstVisitToTheVisitTabFillsTheLocalTables() {
        MainTabActivity main = repWithSync();
        assertEquals(server.state().where("hospitals", "Staff", 101).size(), HospitalDao.getInstance().queryAll().size());
        assertFalse(DoctorDao.getInstance().queryByColumn(DoctorDao.getClientColumn(), "701").isEmpty());
        assertFalse(VisitWorkClassifyDao.getInstance().findAll().isEmpty());
        assertFalse(DicDataDao.getInstance().queryByTableName(DicDataDao.unVisitReasonKey).isEmpty());

        // the office approves 珠江社区医院; 刷新 on the organisation screen brings it over
        JsonObject h703 = server.state().byId("hospitals", 703);
        h703.addProperty("ApproveFlag", 1);
        try {
            OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
            assertEquals(2, HospitalDao.getInstance().queryFirstByColumn("ID", "703").getApproveFlag());
            clickSettled(org, R.id.funBtn);
            waitFor(() -> HospitalDao.getInstance().queryFirstByColumn("ID", "703").getApproveFlag() == 1, 5000);
            assertEquals(1, HospitalDao.getInstance().queryFirstByColumn("ID", "703").getApproveFlag());
        } finally {
            h703.addProperty("ApproveFlag", 2);
        }
    }

    /** Fills the add form of a hospital with everything the code asks for, except the name. */
    static void fillHospital(HospitalDetailActivity detail) {
        clickSettled(detail, R.id.tv_HPLevel);
        pick("二级甲等");
        clickSettled(detail, R.id.tv_HPClassify);
        pick("妇幼保健院");
        RecyclerView offices = detail.findViewById(R.id.rcCOffice);
        RecyclerView items = detail.findViewById(R.id.rcCItem);
        waitFor(() -> offices.getChildCount() > 0 && items.getChildCount() > 0, 2000);
        clickSettled(row(offices, "产科").findViewById(R.id.cb_item));
        clickSettled(row(items, "义诊").findViewById(R.id.cb_item));
        clickSettled(detail, R.id.tv_AF);
        pick("有效");
        type(detail, R.id.et_GMPHCNumbers, "120");
        type(detail, R.id.et_NPMNBLHPNumbers, "45");
    }

    @Test
    public void aHospitalIsAddedWithItsPointAndRetailerThenEditedAndFound() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_OrgSubmit);
        HospitalDetailActivity detail = next(org, HospitalDetailActivity.class);

        type(detail, R.id.et_FullName, "海珠妇幼保健院");
        type(detail, R.id.et_Address, "广州市海珠区江南大道1号");
        fillHospital(detail);
        // the retailer by its store code
        clickSettled(detail, R.id.tv_CRetailer);
        input("MD0001");
        waitFor(() -> text(detail, R.id.tv_CRetailer).equals("阳光母婴店"), 5000);
        assertEquals("阳光母婴店", text(detail, R.id.tv_CRetailer));
        // the GPS point picked on the map
        clickSettled(detail, R.id.tv_loacation);
        Intent gpsIntent = Shadows.shadowOf(detail).peekNextStartedActivity();
        ClientGPSActivity gps = next(detail, ClientGPSActivity.class);
        ClientGPSImpl.getInstance().onMapClick(new LatLng(23.1, 113.3));
        clickSettled(gps, R.id.bt_location);
        gps.finish();
        Shadows.shadowOf(detail).receiveResult(gpsIntent, 100, null);
        assertTrue(text(detail, R.id.tv_loacation).contains("113.3"));

        clickSettled(detail, R.id.btn_OK);
        waitFor(() -> server.state().first("hospitals", "FullName", "海珠妇幼保健院") != null
                && HospitalDao.getInstance().queryFirstByColumn("FullName", "海珠妇幼保健院") != null, 8000);
        JsonObject stored = server.state().first("hospitals", "FullName", "海珠妇幼保健院");
        assertNotNull(stored);
        assertEquals("HP" + intOf(stored, "ID"), strOf(stored, "Code")); // the code and the record share one new ID
        assertEquals(stored.toString(), 201, intOf(stored, "CooperateRetailer"));
        assertEquals(23.1, stored.get("Latitude").getAsDouble(), 1e-6);
        assertEquals(113.3, stored.get("Longitude").getAsDouble(), 1e-6);
        assertEquals("52", strOf(stored, "HPLevel"));
        assertTrue(strOf(stored, "CooperateOffice").contains("57"));

        // the new hospital waits for approval: it is under 待审核 in the list; open and edit it
        clickSettled(org, R.id.Org_Org);
        HospitalActivity list = next(org, HospitalActivity.class);
        clickSettled(list, R.id.tv_approving);
        RecyclerView rc = list.findViewById(R.id.rc);
        waitFor(() -> listShows(rc, "海珠妇幼保健院"), 3000);
        clickSettled(row(rc, "海珠妇幼保健院").findViewById(R.id.tv_check));
        HospitalDetailActivity edit = next(list, HospitalDetailActivity.class);
        assertEquals("海珠妇幼保健院", text(edit, R.id.et_FullName));
        assertEquals("二级甲等", text(edit, R.id.tv_HPLevel));
        type(edit, R.id.et_PBNumbers, "88");
        clickSettled(edit, R.id.btn_OK);
        waitFor(() -> "88".equals(strOf(server.state().first("hospitals", "FullName", "海珠妇幼保健院"), "PaediatricsBedNumbers")), 8000);
        assertEquals("88", strOf(server.state().first("hospitals", "FullName", "海珠妇幼保健院"), "PaediatricsBedNumbers"));

        // a keyword search asks the server
        type(list, R.id.et_condition, "海珠");
        clickSettled(list, R.id.tv_check);
        waitFor(() -> listShows(rc, "海珠妇幼保健院"), 5000);
        assertTrue(listShows(rc, "海珠妇幼保健院"));
        assertFalse(listShows(rc, "天河人民医院"));
    }

    @Test
    public void anActiveHospitalShowsItsDoctors() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_Org);
        HospitalActivity list = next(org, HospitalActivity.class);
        RecyclerView rc = list.findViewById(R.id.rc);
        waitFor(() -> listShows(rc, "天河人民医院"), 3000);
        clickSettled(row(rc, "天河人民医院").findViewById(R.id.tv_check));
        HospitalDetailActivity detail = next(list, HospitalDetailActivity.class);
        assertEquals("有效", text(detail, R.id.tv_AF));
        clickSettled(detail, R.id.subFunBtn);
        HospitalDoctorActivity doctors = next(detail, HospitalDoctorActivity.class);
        RecyclerView names = doctors.findViewById(R.id.rc);
        waitFor(() -> listShows(names, "刘医生"), 3000);
        assertTrue(listShows(names, "黄医生"));
        assertFalse(listShows(names, "林医生"));
    }

    @Test
    public void aHospitalWithAnEmptyNameIsRefused() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_OrgSubmit);
        HospitalDetailActivity detail = next(org, HospitalDetailActivity.class);
        int before = server.state().table("hospitals").size();
        fillHospital(detail);
        type(detail, R.id.et_FullName, "   ");
        clickSettled(detail, R.id.btn_OK);
        waitFor(() -> false, 500);
        assertTrue(dialogTexts().contains("机构名称不能为空！"));
        assertEquals(before, server.state().table("hospitals").size());
    }

    /** Fills a new doctor of 天河人民医院 in the valid state. */
    private static void fillDoctor(DoctorDetailActivity detail, String name, String dcClass, String section, String job, String mobile) {
        clickSettled(detail, R.id.tv_Client);
        pick("天河人民医院");
        type(detail, R.id.et_Name, name);
        clickSettled(detail, R.id.tv_DCClass);
        pick(dcClass);
        clickSettled(detail, R.id.tv_Section);
        pick(section);
        clickSettled(detail, R.id.tv_job);
        pick(job);
        clickSettled(detail, R.id.tv_CState);
        pick("有效");
        type(detail, R.id.et_Mobile, mobile);
    }

    @Test
    public void aDoctorIsAddedWithAPhotoThenEditedAndFound() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_DCSubmit);
        DoctorDetailActivity detail = next(org, DoctorDetailActivity.class);
        fillDoctor(detail, "周医生", "B类", "产科", "主治医师", "13911112222");
        clickSettled(detail, R.id.ibt_takephoto);
        takePhoto(detail);
        clickSettled(detail, R.id.btn_OK);
        waitFor(() -> {
            JsonObject d = server.state().first("doctors", "Name", "周医生");
            return d != null && d.getAsJsonArray("Atts").size() == 1
                    && !DoctorDao.getInstance().queryByColumn("Name", "周医生").isEmpty();
        }, 10000);
        JsonObject stored = server.state().first("doctors", "Name", "周医生");
        assertNotNull(stored);
        assertEquals(701, intOf(stored, "Client"));
        assertEquals("13911112222", strOf(stored, "Mobile"));
        assertEquals("62", strOf(stored, "DCClass"));
        assertEquals(1, stored.getAsJsonArray("Atts").size());
        String guid = strOf(stored.getAsJsonArray("Atts").get(0).getAsJsonObject(), "GUID");
        byte[] picture = download("atmt/" + guid);
        assertTrue(picture != null && picture.length > 100 && (picture[0] & 0xFF) == 0xFF && (picture[1] & 0xFF) == 0xD8);

        // the new doctor waits for approval: open it from the list and change the mobile
        clickSettled(org, R.id.Org_DC);
        DoctorActivity list = next(org, DoctorActivity.class);
        RecyclerView rc = list.findViewById(R.id.rc);
        clickSettled(list, R.id.tv_approving);
        waitFor(() -> listShows(rc, "周医生"), 3000);
        clickSettled(row(rc, "周医生").findViewById(R.id.tv_check));
        DoctorDetailActivity edit = next(list, DoctorDetailActivity.class);
        assertEquals("周医生", text(edit, R.id.et_Name));
        assertEquals(1, ((RecyclerView) edit.findViewById(R.id.rc)).getAdapter().getItemCount());
        type(edit, R.id.et_Mobile, "13933334444");
        // a rate field left empty keeps the stored rate
        type(edit, R.id.et_PCRate, "");
        clickSettled(edit, R.id.btn_OK);
        waitFor(() -> "13933334444".equals(strOf(server.state().first("doctors", "Name", "周医生"), "Mobile")), 8000);
        assertEquals("13933334444", strOf(server.state().first("doctors", "Name", "周医生"), "Mobile"));
        assertEquals(1, server.state().first("doctors", "Name", "周医生").getAsJsonArray("Atts").size());

        // the doctor's login password goes back to the initial one (the mobile's last six digits)
        server.state().first("doctors", "Name", "周医生").addProperty("Password", "changed");
        clickSettled(edit, R.id.tv_reset);
        clickSettled(latestDialog().findViewById(R.id.btn_OK));
        waitFor(() -> "334444".equals(strOf(server.state().first("doctors", "Name", "周医生"), "Password")), 5000);
        assertEquals("334444", strOf(server.state().first("doctors", "Name", "周医生"), "Password"));

        // a keyword search asks the server
        type(list, R.id.et_condition, "周医");
        clickSettled(list, R.id.tv_check);
        waitFor(() -> listShows(rc, "周医生"), 5000);
        assertTrue(listShows(rc, "周医生"));
        assertFalse(listShows(rc, "刘医生"));
    }

    @Test
    public void aDoctorWithoutAPhotoIsRefused() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_DCSubmit);
        DoctorDetailActivity detail = next(org, DoctorDetailActivity.class);
        fillDoctor(detail, "吴医生", "C类", "儿科", "护士长", "13977778888");
        clickSettled(detail, R.id.btn_OK);
        waitFor(() -> false, 300);
        assertTrue(dialogTexts().contains("最少需要上传1张凭证照片"));
        assertTrue(server.state().where("doctors", "Name", "吴医生").isEmpty());
    }

    @Test
    public void aDoctorIsRecommendedAFriendAndTheListShowsIt() {
        MainTabActivity main = repWithSync();
        OrganizationManageActivity org = openModule(main, "机构管理", OrganizationManageActivity.class);
        clickSettled(org, R.id.Org_DC);
        DoctorActivity list = next(org, DoctorActivity.class);
        RecyclerView rc = list.findViewById(R.id.rc);
        waitFor(() -> listShows(rc, "刘医生"), 3000);
        // the registration QR code of the doctor
        clickSettled(row(rc, "刘医生").findViewById(R.id.tv_QR_code));
        File qr = new File(MCFilePath.getInstance().getQRCodePath() + "QECode801.jpg");
        assertTrue(qr.length() > 0);
        clickSettled(row(rc, "刘医生").findViewById(R.id.tv_nominate));
        VisitPlanNominateActivity nominate = next(list, VisitPlanNominateActivity.class);
        RecyclerView records = nominate.findViewById(R.id.rc);

        // a bad phone number is refused before anything is sent
        type(nominate, R.id.et_name, "陈女士");
        type(nominate, R.id.et_teleNum, "12345");
        clickSettled(nominate, R.id.btn_nominate);
        assertTrue(dialogTexts().contains(nominate.getString(R.string.register_error_invalid_phone)));
        assertTrue(server.state().where("recommends", "NewClientTelenum", "12345").isEmpty());

        type(nominate, R.id.et_teleNum, "13655556666");
        clickSettled(nominate, R.id.btn_nominate);
        waitFor(() -> listContains(records, "陈女士"), 8000);
        JsonObject stored = server.state().first("recommends", "NewClientTelenum", "13655556666");
        assertNotNull(stored);
        assertEquals(801, intOf(stored, "CMLinkManID"));
        assertEquals("陈女士", strOf(stored, "NewClientName"));
        assertTrue(listContains(records, "13655556666"));
        assertEquals("", text(nominate, R.id.et_name));
    }
}
