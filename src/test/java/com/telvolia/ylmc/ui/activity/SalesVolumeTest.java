package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.model.entity.AppModule;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A store reports a month's sales volume (CM_SaleVolumeDetailActivity, opened from its
 * grid cell), sees it in the list (CM_SaleVolumeActivity), changes and deletes it.
 */
public class SalesVolumeTest extends AppTestBase {

    private static final int STORE = 201;

    private final List<JsonObject> savedRules = new ArrayList<>();

    /** Gives the submission rules back as the seed had them and drops the store's reports. */
    @After
    public void restoreServer() {
        if (!savedRules.isEmpty()) {
            server.state().table("salesRules").clear();
            server.state().table("salesRules").addAll(savedRules);
        }
        server.state().table("salesVolumes").removeIf(v -> v.get("Client").getAsInt() == STORE);
    }

    /** Sets the server's one submission rule: a window and the day of month reports are taken. */
    private void setRule(int submitDay) {
        List<JsonObject> rules = server.state().table("salesRules");
        savedRules.addAll(rules);
        rules.clear();
        JsonObject rule = new JsonObject();
        LocalDate today = LocalDate.now();
        rule.addProperty("BeginDate", today.withDayOfMonth(1).minusMonths(1).toString());
        rule.addProperty("EndDate", today.withDayOfMonth(1).minusDays(1).toString());
        rule.addProperty("SubmitDay", submitDay);
        rules.add(rule);
    }

    @Test
    public void storeReportsChangesAndDeletesSalesVolume() {
        setRule(LocalDate.now().getDayOfMonth());
        CM_SaleVolumeDetailActivity detail = openSalesVolumeCell();
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_rule)).getText().toString().contains("至"), 5000);

        // Without a report the screen starts on the products tab, all products of the store
        // checked; the store keeps two of them.
        RecyclerView products = detail.findViewById(R.id.rcl_productdetail);
        waitFor(() -> rows(products).size() == 4, 5000);
        assertEquals(4, rows(products).size());
        checkBox(products, "有机3段").performClick();
        checkBox(products, "米粉").performClick();
        waitFor(() -> false, 300);

        // Back on the report tab: one line per kept product; quantities are picked per line.
        TabLayout tabs = detail.findViewById(R.id.tl_tab);
        tabs.getTabAt(0).select();
        RecyclerView lines = detail.findViewById(R.id.rcl_SalesDetail);
        waitFor(() -> rows(lines).size() == 2, 5000);
        assertEquals(2, rows(lines).size());
        pickQuantity(lines, "金装1段", "15");
        pickQuantity(lines, "金装2段", "6");
        assertEquals("2箱3听", quantityShown(lines, "金装1段"));

        // A search that shows only 金装1段: the quantity of 金装2段 is sent all the same.
        ((EditText) detail.findViewById(R.id.et_pdtname)).setText("1段");
        waitFor(() -> rows(lines).size() == 1, 5000);
        detail.findViewById(R.id.bt_Submit).performClick();
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null, 5000);
        JsonObject stored = onlyReport();
        assertEquals(Map.of(501, 15, 502, 6), quantities(stored));

        // The list shows the report; opening it allows change and delete.
        CM_SaleVolumeActivity list = next(detail, CM_SaleVolumeActivity.class);
        int id = stored.get("VolumeID").getAsInt();
        waitFor(() -> listTexts(list).contains(String.valueOf(id)), 5000);
        assertTrue(listTexts(list).toString(), listTexts(list).contains(String.valueOf(id)));

        CM_SaleVolumeDetailActivity change = openReport(list);
        pickQuantity(change.findViewById(R.id.rcl_SalesDetail), "2段", "30");
        change.findViewById(R.id.bt_update).performClick();
        waitFor(change::isFinishing, 5000);
        assertTrue(change.isFinishing());
        assertEquals(Map.of(501, 15, 502, 30), quantities(onlyReport()));
        Shadows.shadowOf(list).receiveResult(Shadows.shadowOf(list).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, null);

        CM_SaleVolumeDetailActivity delete = openReport(list);
        delete.findViewById(R.id.bt_del).performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(delete::isFinishing, 5000);
        assertTrue(delete.isFinishing());
        assertTrue(server.state().where("salesVolumes", "Client", STORE).isEmpty());
    }

    @Test
    public void quantityOverTheLimitIsRefused() {
        setRule(LocalDate.now().getDayOfMonth());
        CM_SaleVolumeDetailActivity detail = openSalesVolumeCell();
        RecyclerView products = detail.findViewById(R.id.rcl_productdetail);
        waitFor(() -> rows(products).size() == 4, 5000);
        TabLayout tabs = detail.findViewById(R.id.tl_tab);
        tabs.getTabAt(0).select();
        RecyclerView lines = detail.findViewById(R.id.rcl_SalesDetail);
        waitFor(() -> rows(lines).size() == 4, 5000);

        pickQuantity(lines, "金装1段", "30001");
        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertTrue(visibleTexts(refused.getWindow().getDecorView()).contains("单个产品的提报量上限为30000"));
        assertEquals("0", quantityShown(lines, "金装1段"));

        // With no quantity the report is not sent.
        detail.findViewById(R.id.bt_Submit).performClick();
        waitFor(() -> false, 300);
        assertEquals("请录入填报数量", ShadowToast.getTextOfLatestToast());
        assertTrue(server.state().where("salesVolumes", "Client", STORE).isEmpty());
    }

    @Test
    public void lastReportIsShownAndAChangeToAReportGoneFromTheServerIsRefused() {
        setRule(LocalDate.now().getDayOfMonth());
        JsonObject report = com.google.gson.JsonParser.parseString("{\"VolumeID\":900,\"Client\":201,\"Supplier\":201,"
                + "\"SalesDate\":\"" + LocalDate.now() + " 09:00:00\",\"InsertTime\":\"" + LocalDate.now() + " 09:00:00\","
                + "\"Products\":[{\"Product\":503,\"ProductName\":\"有机3段\",\"BrandName\":\"有机\",\"Quantity\":24,"
                + "\"ConvertFactor\":12,\"Quantity_T\":2,\"Quantity_P\":0,\"PackingName_T\":\"箱\",\"PackingName_P\":\"听\"}]}").getAsJsonObject();
        server.state().table("salesVolumes").add(report);

        // The screen opens on the store's last report, ready to be changed or deleted.
        CM_SaleVolumeDetailActivity detail = openSalesVolumeCell();
        RecyclerView lines = detail.findViewById(R.id.rcl_SalesDetail);
        waitFor(() -> detail.findViewById(R.id.bt_update).getVisibility() == View.VISIBLE, 5000);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_del).getVisibility());
        assertEquals("2箱0听", quantityShown(lines, "有机3段"));

        server.state().table("salesVolumes").remove(report);
        pickQuantity(lines, "有机3段", "36");
        detail.findViewById(R.id.bt_update).performClick();
        waitFor(() -> "销量记录不存在".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("销量记录不存在", ShadowToast.getTextOfLatestToast());
        assertFalse(detail.isFinishing());
        assertTrue(server.state().where("salesVolumes", "Client", STORE).isEmpty());
    }

    @Test
    public void outsideTheSubmitDayTheListOpensWithoutSubmit() {
        setRule(LocalDate.now().getDayOfMonth() % 28 + 1);
        CM_SaleVolumeDetailActivity detail = openSalesVolumeCell();
        waitFor(() -> Shadows.shadowOf(detail).peekNextStartedActivity() != null, 5000);
        CM_SaleVolumeActivity list = next(detail, CM_SaleVolumeActivity.class);
        assertEquals(View.GONE, list.findViewById(R.id.funBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.bt_Submit).getVisibility());
    }

    // ------------------------------------------------------------------ helpers

    /** Logs in as the store and taps the "销量上报" cell of the main tabs' grid. */
    private CM_SaleVolumeDetailActivity openSalesVolumeCell() {
        MainTabActivity main = logInToMain("store01", "store123");
        for (GridView grid : grids(main.getWindow().getDecorView())) {
            for (int i = 0; i < grid.getAdapter().getCount(); i++) {
                if ("销量上报".equals(((AppModule) grid.getAdapter().getItem(i)).getName())) {
                    grid.getOnItemClickListener().onItemClick(grid, null, i, i);
                    return withInitialFocus(next(main, CM_SaleVolumeDetailActivity.class));
                }
            }
        }
        throw new AssertionError("no 销量上报 cell");
    }

    /**
     * The device gives a new window's first focusable view the focus (the app targets SDK 25, where
     * focus is always assigned); the host keeps the activity's focus apart, so it is set here.
     */
    private static CM_SaleVolumeDetailActivity withInitialFocus(CM_SaleVolumeDetailActivity detail) {
        Shadows.shadowOf(detail).setCurrentFocus(detail.findViewById(R.id.et_pdtname));
        return detail;
    }

    /** Taps the list's first report and waits until its lines show. */
    private CM_SaleVolumeDetailActivity openReport(CM_SaleVolumeActivity list) {
        ListView rows = list.findViewById(R.id.sales_list);
        rows.getOnItemClickListener().onItemClick(rows, null, 0, 0);
        CM_SaleVolumeDetailActivity detail = withInitialFocus(next(list, CM_SaleVolumeDetailActivity.class));
        RecyclerView lines = detail.findViewById(R.id.rcl_SalesDetail);
        waitFor(() -> rows(lines).size() == 2, 5000);
        assertEquals(View.GONE, detail.findViewById(R.id.tl_tab).getVisibility());
        return detail;
    }

    /** Taps the line of the product (by a part of its name), types the quantity into the picker and confirms. */
    private static void pickQuantity(RecyclerView lines, String product, String quantity) {
        row(lines, product).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertNotNull(picker);
        // Shown first: its buttons' click handlers need it on screen.
        waitFor(() -> false, 100);
        ((EditText) picker.findViewById(R.id.et_p)).setText(quantity);
        picker.findViewById(R.id.btn_OK).performClick();
        waitFor(() -> false, 300);
        assertFalse(picker.isShowing());
    }

    private static String quantityShown(RecyclerView lines, String product) {
        return ((TextView) row(lines, product).findViewById(R.id.tv_quantity)).getText().toString();
    }

    private static CheckBox checkBox(RecyclerView list, String product) {
        return (CheckBox) row(list, product).findViewById(R.id.cbx_check);
    }

    private static View row(RecyclerView list, String product) {
        for (View row : rows(list)) {
            if (((TextView) row.findViewById(R.id.txt_product)).getText().toString().contains(product)) return row;
        }
        throw new AssertionError("no row " + product + " in " + rows(list).size() + " rows");
    }

    private static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(list.getChildAt(i));
        return out;
    }

    /** The texts the list's rows show. */
    private static List<String> listTexts(CM_SaleVolumeActivity list) {
        ListView rows = list.findViewById(R.id.sales_list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 480, 2000);
        return visibleTexts(rows);
    }

    private static List<GridView> grids(View v) {
        List<GridView> out = new ArrayList<>();
        if (v instanceof GridView) out.add((GridView) v);
        else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(grids(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    private static JsonObject onlyReport() {
        List<JsonObject> reports = server.state().where("salesVolumes", "Client", STORE);
        assertEquals(1, reports.size());
        return reports.get(0);
    }

    private static Map<Integer, Integer> quantities(JsonObject report) {
        Map<Integer, Integer> out = new HashMap<>();
        for (JsonElement e : report.getAsJsonArray("Products")) {
            out.put(e.getAsJsonObject().get("Product").getAsInt(), e.getAsJsonObject().get("Quantity").getAsInt());
        }
        return out;
    }
}
