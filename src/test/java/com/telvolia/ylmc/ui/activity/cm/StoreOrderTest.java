package com.telvolia.ylmc.ui.activity.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Store orders (jobs 36-38) as the store account: place an order from the module grid, the
 * points-mall order, the order history with modify and cancel, and the quota refusals.
 */
public class StoreOrderTest extends AppTestBase {

    @Test
    public void placeOrderFromTheModuleGrid() {
        CM_OrderShopCarActivity cart = cartWithTwoProducts();
        TextView sum = cart.findViewById(R.id.tv_sum);
        assertEquals("4800.0", sum.getText().toString()); // 15 x 230 + 6 x 225

        // edit the second line to 2 cases (12 tins), then finish editing: the total follows
        ListView lines = cart.findViewById(R.id.lv_list);
        View row = lines.getAdapter().getView(1, null, lines);
        tap(row.findViewById(R.id.bt_Edit));
        tap(row.findViewById(R.id.ll_edit));
        enterQuantity(2, 0);
        tap(row.findViewById(R.id.bt_Edit));
        assertEquals("6150.0", sum.getText().toString());

        tap(cart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity detail = next(cart, CM_OrderApplyDetailActivity.class);
        Button consigneeButton = detail.findViewById(R.id.funBtn);
        waitFor(() -> consigneeButton.getVisibility() == View.VISIBLE, 5000);
        assertEquals("周店长", ((EditText) detail.findViewById(R.id.et_Consignee)).getText().toString());

        // change the consignee: stored on the store's warehouse and copied into the form
        tap(consigneeButton);
        Intent started = shadowOf(detail).peekNextStartedActivity();
        CM_OrderConsigneeActivity consignee = next(detail, CM_OrderConsigneeActivity.class);
        ((EditText) consignee.findViewById(R.id.et_Consignee)).setText("吴店员");
        ((EditText) consignee.findViewById(R.id.et_TeleNum)).setText("13900000009");
        tap(consignee.findViewById(R.id.funBtn));
        waitFor(consignee::isFinishing, 5000);
        assertEquals(Activity.RESULT_OK, shadowOf(consignee).getResultCode());
        shadowOf(detail).receiveResult(started, Activity.RESULT_OK, shadowOf(consignee).getResultIntent());
        assertEquals("吴店员", ((EditText) detail.findViewById(R.id.et_Consignee)).getText().toString());
        JsonObject warehouse = server.state().byId("clients", 201).getAsJsonArray("WareHouses").get(0).getAsJsonObject();
        assertEquals("吴店员", warehouse.get("Keeper").getAsString());

        // arrival date, then submit the new order (ApplyOrderJson)
        tap(detail.findViewById(R.id.tv_ReqArrivalDate));
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, 3);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        String arrival = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
        assertEquals(arrival, ((TextView) detail.findViewById(R.id.tv_ReqArrivalDate)).getText().toString());

        int before = server.state().table("orders").size();
        tap(detail.findViewById(R.id.btn_Submit));
        waitFor(() -> dialogShowing("订单申请成功！"), 5000);
        assertEquals(before + 1, server.state().table("orders").size());
        JsonObject order = newestOrder();
        assertEquals(2, order.get("State").getAsInt());
        assertEquals(1101, order.get("Publish").getAsInt());
        assertEquals(401, order.get("Supplier").getAsInt());
        assertEquals(1, order.get("PayMode").getAsInt());
        assertEquals("吴店员", order.get("Consignee").getAsString());
        assertEquals(arrival, order.get("ReqArrivalDate").getAsString());
        assertEquals(2, order.getAsJsonArray("Items").size());
        assertEquals(15, order.getAsJsonArray("Items").get(0).getAsJsonObject().get("BookQuantity").getAsInt());
        assertEquals(12, order.getAsJsonArray("Items").get(1).getAsJsonObject().get("BookQuantity").getAsInt());
        assertEquals(6150.0, order.get("Money").getAsDouble(), 0.001);
    }

    /**
     * Opens the order header from the module grid, takes the cash catalog of the first supplier for
     * this month, opens the 金装 brand and books 2 cases 3 tins of the first product and 1 case of
     * the second, and opens the cart.
     */
    private CM_OrderShopCarActivity cartWithTwoProducts() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_ApplyOrderActivity header = openModule(main, "订货申请", CM_ApplyOrderActivity.class);
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        tap(header.findViewById(R.id.tv_SupplierName));
        pick("华南经销商");
        tap(header.findViewById(R.id.tv_PayMode));
        pick("现金");
        tap(header.findViewById(R.id.tv_AccountMonth));
        pick(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
        tap(header.findViewById(R.id.tv_Classify));
        pick("产品");
        waitFor(() -> publish.getText().length() > 0, 5000);
        assertEquals("常规订货目录", publish.getText().toString());

        tap(header.findViewById(R.id.btn_OK));
        CM_ApplyOrderBrandActivity brands = next(header, CM_ApplyOrderBrandActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_list);
        waitFor(() -> brandList.getAdapter() != null, 5000);
        clickRow(brandList, "金装");

        CM_OrderProductActivity products = next(brands, CM_OrderProductActivity.class);
        ListView productList = products.findViewById(R.id.lv_list);
        assertEquals(2, productList.getAdapter().getCount());
        buy(productList, 0, 2, 3);
        buy(productList, 1, 1, 0);
        tap(products.findViewById(R.id.shopCardBtn));
        return next(products, CM_OrderShopCarActivity.class);
    }

    private static JsonObject newestOrder() {
        List<JsonObject> orders = server.state().table("orders");
        return orders.get(orders.size() - 1);
    }

    // ---- helpers driving the screens ----

    /** Taps the module cell with this name in the main tabs' grid and builds the screen it opens. */
    private static <T extends Activity> T openModule(MainTabActivity main, String name, Class<T> type) {
        for (AdapterView<?> grid : views(main.getWindow().getDecorView(), AdapterView.class)) {
            for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
                Object item = grid.getAdapter().getItem(i);
                if (item instanceof com.telvolia.ylmc.model.entity.AppModule
                        && name.equals(((com.telvolia.ylmc.model.entity.AppModule) item).getName())) {
                    grid.performItemClick(grid.getAdapter().getView(i, null, grid), i, i);
                    return next(main, type);
                }
            }
        }
        throw new AssertionError("no module cell " + name);
    }

    /** Clicks a view and lets the main looper run (ButterKnife takes one click per looper turn). */
    private static void tap(View view) {
        assertTrue("tap on a hidden view", view.getVisibility() == View.VISIBLE);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Clicks the row of a list that shows this text. */
    private static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleTexts(row).contains(text)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the buy button of a product row and enters a quantity. */
    private static void buy(ListView list, int position, int traffic, int packing) {
        View row = list.getAdapter().getView(position, null, list);
        tap(row.findViewById(R.id.bt_buy));
        enterQuantity(traffic, packing);
    }

    /** Whether the dialog shown last is showing this message. */
    private static boolean dialogShowing(String message) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && visibleTexts(dialog.getWindow().getDecorView()).contains(message);
    }

    /** Picks the row with this text in the list dialog shown last. */
    private static void pick(String text) {
        ListView list = views(latestDialog(ListView.class).getWindow().getDecorView(), ListView.class).get(0);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (visibleTexts(row).contains(text)) {
                list.performItemClick(row, i, i);
                return;
            }
        }
        throw new AssertionError("no row " + text + " in the dialog");
    }

    /** The showing dialog shown last that holds a view of this type. */
    private static Dialog latestDialog(Class<? extends View> holding) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            Dialog d = shown.get(i);
            if (d.isShowing() && !views(d.getWindow().getDecorView(), holding).isEmpty()) return d;
        }
        throw new AssertionError("no dialog with a " + holding.getSimpleName() + " among " + shown);
    }

    /** Types two quantities into the number dialog shown last and confirms. */
    private static void enterQuantity(int traffic, int packing) {
        Dialog dialog = latestDialog(EditText.class);
        List<EditText> fields = views(dialog.getWindow().getDecorView(), EditText.class);
        fields.get(0).setText(String.valueOf(traffic));
        fields.get(1).setText(String.valueOf(packing));
        tap(button(dialog.getWindow().getDecorView(), "确定"));
        waitFor(() -> false, 100);
    }

    private static Button button(View root, String text) {
        for (Button b : views(root, Button.class)) {
            if (text.contentEquals(b.getText())) return b;
        }
        throw new AssertionError("no button " + text);
    }

    @SuppressWarnings("unchecked")
    private static <V> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) out.add((V) root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), type));
        }
        return out;
    }
}
