package com.telvolia.ylmc.ui.activity.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.dialog.LoadingDialog;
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
 * Store orders as the store account: place an order from the module grid, the
 * points-mall and rebate-mall orders, the order history with modify and cancel, and the quota refusals.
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
        String arrival = pickDate(3);
        assertEquals(arrival, ((TextView) detail.findViewById(R.id.tv_ReqArrivalDate)).getText().toString());

        int before = server.state().table("orders").size();
        tap(detail.findViewById(R.id.btn_Submit));
        confirm("订单申请成功！");
        assertEquals(before + 1, server.state().table("orders").size());
        JsonObject order = newestOrder();
        assertEquals(2, order.get("State").getAsInt());
        assertEquals(1101, order.get("Publish").getAsInt());
        assertEquals(401, order.get("Supplier").getAsInt());
        assertEquals(1, order.get("PayMode").getAsInt());
        assertEquals(2011, order.get("ReqWarehouse").getAsInt());
        assertEquals("吴店员", order.get("Consignee").getAsString());
        assertEquals(arrival, order.get("ReqArrivalDate").getAsString());
        assertEquals(2, order.getAsJsonArray("Items").size());
        assertEquals(15, order.getAsJsonArray("Items").get(0).getAsJsonObject().get("BookQuantity").getAsInt());
        assertEquals(12, order.getAsJsonArray("Items").get(1).getAsJsonObject().get("BookQuantity").getAsInt());
        assertEquals(6150.0, order.get("Money").getAsDouble(), 0.001);
    }

    @Test
    public void savedOrderIsListedModifiedSubmittedAndCancelled() {
        CM_OrderShopCarActivity cart = cartWithTwoProducts();
        tap(cart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity detail = next(cart, CM_OrderApplyDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.funBtn).getVisibility() == View.VISIBLE, 5000);

        // save (SaveOrderJson): a draft in state 1, then the history opens
        tap(detail.findViewById(R.id.btn_OK));
        confirm("订单保存成功！");
        JsonObject saved = newestOrder();
        assertEquals(1, saved.get("State").getAsInt());
        String sheetCode = saved.get("SheetCode").getAsString();
        CM_OrderHistoryActivity history = next(detail, CM_OrderHistoryActivity.class);
        List<String> listed = historyRow(history, sheetCode);
        assertEquals("已保存", listed.get(1));
        assertTrue(listed.toString(), listed.contains("￥4800.0")); // 15 x 230 + 6 x 225, summed once

        // its detail, then modify the header and submit it (SaveOrderJson + SubmitOrderJson)
        CM_OrderDetailActivity shown = openOrder(history, sheetCode);
        List<String> texts = visibleTexts(shown.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("金装婴儿配方奶粉1段 900g") && texts.contains("2箱3听") && texts.contains("周店长"));
        tap(shown.findViewById(R.id.tv_modifyorder));
        CM_OrderApplyDetailActivity modify = next(shown, CM_OrderApplyDetailActivity.class);
        assertEquals(sheetCode, ((TextView) modify.findViewById(R.id.tv_SheetCode)).getText().toString());
        ((EditText) modify.findViewById(R.id.et_Remark)).setText("下午送货");
        tap(modify.findViewById(R.id.btn_Submit));
        confirm("订单提交成功！");
        JsonObject submitted = server.state().byId("orders", saved.get("ID").getAsInt());
        assertEquals(2, submitted.get("State").getAsInt());
        assertEquals("下午送货", submitted.get("Remark").getAsString());

        // the history shows it submitted; cancel it from its detail (CancelOrderJson)
        history = next(modify, CM_OrderHistoryActivity.class);
        assertEquals("已提交", historyRow(history, sheetCode).get(1));
        shown = openOrder(history, sheetCode);
        Button cancel = shown.findViewById(R.id.funBtn);
        assertEquals("取消订单", cancel.getText().toString());
        tap(cancel);
        CM_OrderDetailActivity cancelled = shown;
        waitFor(cancelled::isFinishing, 5000);
        assertEquals("订单取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals(9, server.state().byId("orders", saved.get("ID").getAsInt()).get("State").getAsInt());
        shadowOf(history).receiveResult(lastOrderIntent, shadowOf(cancelled).getResultCode(), null);
        CM_OrderHistoryActivity list = history;
        waitFor(() -> "已取消".equals(historyRow(list, sheetCode).get(1)), 5000);
        assertEquals("已取消", historyRow(history, sheetCode).get(1));

        // the list is by dates: a start after the end is refused, a range before today leaves the order out
        tap(history.findViewById(R.id.startDataBtn));
        pickDate(1);
        tap(history.findViewById(R.id.searchBtn));
        assertEquals("开始日期不能大于结束日期！", ShadowToast.getTextOfLatestToast());
        tap(history.findViewById(R.id.startDataBtn));
        pickDate(-7);
        tap(history.findViewById(R.id.endDataBtn));
        pickDate(-1);
        tap(history.findViewById(R.id.searchBtn));
        ListView rows = history.findViewById(R.id.lv_list);
        waitFor(() -> rows.getAdapter().getCount() == 0, 5000);
        assertEquals(0, rows.getAdapter().getCount());
    }

    @Test
    public void pointsMallOrderGoesThroughTheCart() {
        // a saved points order (pay mode 积分, the gift catalog, whose value 1 opens its products without the brands) ...
        CM_ApplyOrderActivity header = orderHeader("华南经销商");
        tap(header.findViewById(R.id.tv_PayMode));
        pick("积分");
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        assertEquals("积分兑换目录", publish.getText().toString());
        tap(header.findViewById(R.id.btn_OK));
        CM_OrderProductActivity products = next(header, CM_OrderProductActivity.class);
        ListView productList = products.findViewById(R.id.lv_list);
        waitFor(() -> productList.getAdapter() != null, 5000);
        assertEquals(1, productList.getAdapter().getCount());
        assertTrue(visibleTexts(productList.getAdapter().getView(0, null, productList)).contains("2400.0分/箱")); // 100 points x 24
        buy(productList, 0, 0, 2);
        tap(products.findViewById(R.id.shopCardBtn));
        CM_OrderShopCarActivity cart = next(products, CM_OrderShopCarActivity.class);
        assertEquals("200.0", ((TextView) cart.findViewById(R.id.tv_sum)).getText().toString());
        tap(cart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity detail = next(cart, CM_OrderApplyDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.funBtn).getVisibility() == View.VISIBLE, 5000);
        tap(detail.findViewById(R.id.btn_OK));
        confirm("订单保存成功！");
        JsonObject saved = newestOrder();
        String sheetCode = saved.get("SheetCode").getAsString();

        // ... its products modified: the cart's 选择品项 opens the points mall, the only classify being 赠品
        CM_OrderHistoryActivity history = next(detail, CM_OrderHistoryActivity.class);
        assertTrue(historyRow(history, sheetCode).contains("200.0分"));
        CM_OrderDetailActivity shown = openOrder(history, sheetCode);
        tap(shown.findViewById(R.id.tv_modifyproduct));
        CM_OrderShopCarActivity modify = next(shown, CM_OrderShopCarActivity.class);
        Button choose = modify.findViewById(R.id.funBtn);
        assertEquals("选择品项", choose.getText().toString());
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof LoadingDialog && ShadowDialog.getLatestDialog().isShowing()), 5000); // the catalog loads

        // while the cart is open the office empties both mall catalogs: the mall opens on an empty list
        JsonObject pointsMall = server.state().byId("publishes", 1102);
        JsonObject rebateMall = server.state().byId("publishes", 1103);
        JsonArray pointsGifts = pointsMall.getAsJsonArray("Details");
        JsonArray rebateGifts = rebateMall.getAsJsonArray("Details");
        pointsMall.add("Details", new JsonArray());
        rebateMall.add("Details", new JsonArray());
        try {
            tap(choose);
            CM_IntegralMallActivity emptyMall = next(modify, CM_IntegralMallActivity.class);
            ListView noGifts = emptyMall.findViewById(R.id.lv_list);
            waitFor(() -> noGifts.getAdapter() != null, 5000);
            assertEquals(0, noGifts.getAdapter().getCount());
            tap(emptyMall.findViewById(R.id.navBack));
        } finally {
            pointsMall.add("Details", pointsGifts);
            rebateMall.add("Details", rebateGifts);
        }

        // the gifts back, the mall lists them again
        tap(choose);
        CM_IntegralMallActivity mall = next(modify, CM_IntegralMallActivity.class);
        ListView gifts = mall.findViewById(R.id.lv_list);
        waitFor(() -> gifts.getAdapter() != null, 5000);
        assertEquals(1, gifts.getAdapter().getCount()); // the product of both mall catalogs, once
        List<String> gift = visibleTexts(gifts.getAdapter().getView(0, null, gifts));
        assertTrue(gift.toString(), gift.contains("婴儿米粉 250g") && gift.contains("2400.0分/箱"));
        buy(gifts, 0, 0, 5);
        tap(mall.findViewById(R.id.shopCardBtn));

        // the same cart and detail: 5 boxes at 100 points, submitted as pay mode 8
        CM_OrderShopCarActivity mallCart = next(mall, CM_OrderShopCarActivity.class);
        assertEquals("合计积分：", ((TextView) mallCart.findViewById(R.id.shopCar_name)).getText().toString());
        assertEquals("500.0", ((TextView) mallCart.findViewById(R.id.tv_sum)).getText().toString());

        // back in the mall and into the cart again: the booked line is still there
        tap(mallCart.findViewById(R.id.navBack));
        backTo(mall);
        tap(mall.findViewById(R.id.shopCardBtn));
        mallCart = next(mall, CM_OrderShopCarActivity.class);
        assertEquals("500.0", ((TextView) mallCart.findViewById(R.id.tv_sum)).getText().toString());
        tap(mallCart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity mallDetail = next(mallCart, CM_OrderApplyDetailActivity.class);
        waitFor(() -> mallDetail.findViewById(R.id.funBtn).getVisibility() == View.VISIBLE, 5000);
        ((EditText) mallDetail.findViewById(R.id.et_Consignee)).setText("周店长");
        ((EditText) mallDetail.findViewById(R.id.et_Address)).setText("广州市天河区体育西路1号");
        ((EditText) mallDetail.findViewById(R.id.et_TeleNum)).setText("13900000001");
        tap(mallDetail.findViewById(R.id.btn_Submit));
        confirm("订单提交成功！");
        JsonObject order = server.state().byId("orders", saved.get("ID").getAsInt());
        assertEquals(2, order.get("State").getAsInt());
        assertEquals(8, order.get("PayMode").getAsInt());
        assertEquals(1102, order.get("Publish").getAsInt());
        assertEquals(1, order.getAsJsonArray("Items").size());
        assertEquals(5, order.getAsJsonArray("Items").get(0).getAsJsonObject().get("BookQuantity").getAsInt());
        assertEquals(500.0, order.get("Points").getAsDouble(), 0.001);
        assertTrue(historyRow(next(mallDetail, CM_OrderHistoryActivity.class), sheetCode).contains("500.0分"));
    }

    @Test
    public void rebateMallListsEachProductOnceAtItsPrice() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_IntegralMallActivity2 mall = openModule(main, "返利商城", CM_IntegralMallActivity2.class);
        ListView gifts = mall.findViewById(R.id.lv_list);
        waitFor(() -> gifts.getAdapter() != null, 5000);
        assertEquals(1, gifts.getAdapter().getCount());
        List<String> gift = visibleTexts(gifts.getAdapter().getView(0, null, gifts));
        assertTrue(gift.toString(), gift.contains("婴儿米粉 250g") && gift.contains("25.0元/箱"));

        // 4 盒 at 25 yuan each: booked on the rebate catalog at that price
        buy(gifts, 0, 0, 4);
        tap(mall.findViewById(R.id.shopCardBtn));
        CM_OrderShopCarActivity cart = next(mall, CM_OrderShopCarActivity.class);
        assertEquals("返利金额：", ((TextView) cart.findViewById(R.id.shopCar_name)).getText().toString());
        assertEquals("100.0", ((TextView) cart.findViewById(R.id.tv_sum)).getText().toString());

        // back in the mall and into the cart again: the booked line is still there
        tap(cart.findViewById(R.id.navBack));
        backTo(mall);
        tap(mall.findViewById(R.id.shopCardBtn));
        cart = next(mall, CM_OrderShopCarActivity.class);
        assertEquals("100.0", ((TextView) cart.findViewById(R.id.tv_sum)).getText().toString());
        tap(cart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity detail = next(cart, CM_OrderApplyDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.funBtn).getVisibility() == View.VISIBLE, 5000);
        tap(detail.findViewById(R.id.btn_Submit));
        confirm("订单申请成功！");
        JsonObject order = newestOrder();
        assertEquals(4, order.get("PayMode").getAsInt());
        assertEquals(1103, order.get("Publish").getAsInt());
        assertEquals(100.0, order.get("Money").getAsDouble(), 0.001);
        assertTrue(historyRow(next(detail, CM_OrderHistoryActivity.class), order.get("SheetCode").getAsString()).contains("￥100.0"));
    }

    @Test
    public void quantityAboveTheQuotaLeftIsRefused() {
        CM_ApplyOrderActivity header = orderHeader("华南经销商");
        tap(header.findViewById(R.id.tv_PayMode));
        pick("现金");
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        tap(header.findViewById(R.id.btn_OK));
        CM_ApplyOrderBrandActivity brands = next(header, CM_ApplyOrderBrandActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_list);
        waitFor(() -> brandList.getAdapter() != null, 5000);
        clickRow(brandList, "有机");
        CM_OrderProductActivity products = next(brands, CM_OrderProductActivity.class);
        ListView productList = products.findViewById(R.id.lv_list);
        View productRow = productList.getAdapter().getView(0, null, productList);
        tap(productRow.findViewById(R.id.iv_detail)); // shows the quota lines
        List<String> row = visibleTexts(productRow);
        assertTrue(row.toString(), row.contains("当月配额:20箱") && row.contains("剩余配额:20箱"));

        // 20 cases and 1 tin is one tin above the quota of 240 tins: refused, nothing booked
        buy(productList, 0, 20, 1);
        assertEquals("对不起超出订货配额", ShadowToast.getTextOfLatestToast());
        tap(products.findViewById(R.id.shopCardBtn));
        CM_OrderShopCarActivity empty = next(products, CM_OrderShopCarActivity.class);
        tap(empty.findViewById(R.id.bt_OK));
        assertEquals("当前购物车是空的！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(empty).peekNextStartedActivity());

        // 1 case is booked; raising it in the cart above the quota is refused and the line keeps 1 case
        buy(productList, 0, 1, 0);
        tap(products.findViewById(R.id.shopCardBtn));
        CM_OrderShopCarActivity cart = next(products, CM_OrderShopCarActivity.class);
        ListView lines = cart.findViewById(R.id.lv_list);
        View line = lines.getAdapter().getView(0, null, lines);
        tap(line.findViewById(R.id.bt_Edit));
        tap(line.findViewById(R.id.ll_edit));
        enterQuantity(21, 0);
        assertEquals("对不起超出订货配额", ShadowToast.getTextOfLatestToast());
        tap(line.findViewById(R.id.bt_Edit));
        assertEquals("1箱", ((TextView) line.findViewById(R.id.tv_BT)).getText().toString());
        assertEquals("3000.0", ((TextView) cart.findViewById(R.id.tv_sum)).getText().toString()); // 12 x 250

        // the line deleted (in edit mode), the cart is empty again
        tap(line.findViewById(R.id.bt_Edit));
        tap(line.findViewById(R.id.ibn_delete));
        assertEquals(0, lines.getAdapter().getCount());
        tap(cart.findViewById(R.id.bt_OK));
        assertEquals("当前购物车是空的！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void submitBeyondTheQuotaLeftIsRefusedByTheServer() {
        // a draft booking the whole quota (50 cases = 300 tins) of the second supplier's catalog
        CM_OrderApplyDetailActivity draftDetail = detailOfOneProduct(50);
        tap(draftDetail.findViewById(R.id.btn_OK));
        confirm("订单保存成功！");
        JsonObject draft = newestOrder();
        String sheetCode = draft.get("SheetCode").getAsString();
        historyRow(next(draftDetail, CM_OrderHistoryActivity.class), sheetCode);

        // another order of 1 case is submitted meanwhile: drafts do not count against the quota
        CM_OrderApplyDetailActivity other = detailOfOneProduct(1);
        tap(other.findViewById(R.id.btn_Submit));
        confirm("订单申请成功！");
        assertEquals(2, newestOrder().get("State").getAsInt());

        // submitting the draft now goes 6 tins past the quota: the server refuses, the draft stays saved
        CM_OrderHistoryActivity history = next(other, CM_OrderHistoryActivity.class);
        historyRow(history, sheetCode);
        CM_OrderDetailActivity shown = openOrder(history, sheetCode);
        tap(shown.findViewById(R.id.tv_modifyorder));
        CM_OrderApplyDetailActivity modify = next(shown, CM_OrderApplyDetailActivity.class);
        tap(modify.findViewById(R.id.btn_Submit));
        waitFor(() -> "金装婴儿配方奶粉1段 900g 超出可订数量".equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertEquals("金装婴儿配方奶粉1段 900g 超出可订数量", ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.state().byId("orders", draft.get("ID").getAsInt()).get("State").getAsInt());
        assertNull(shadowOf(modify).peekNextStartedActivity());
    }

    /** Books cases of the one product of the second supplier's catalog and opens the order detail from the cart. */
    private CM_OrderApplyDetailActivity detailOfOneProduct(int cases) {
        CM_ApplyOrderActivity header = orderHeader("珠江经销商");
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> "珠江订货目录".contentEquals(publish.getText()), 5000);
        tap(header.findViewById(R.id.btn_OK));
        CM_ApplyOrderBrandActivity brands = next(header, CM_ApplyOrderBrandActivity.class);
        ListView brandList = brands.findViewById(R.id.lv_list);
        waitFor(() -> brandList.getAdapter() != null, 5000);
        clickRow(brandList, "金装");
        CM_OrderProductActivity products = next(brands, CM_OrderProductActivity.class);
        buy(products.findViewById(R.id.lv_list), 0, cases, 0);
        tap(products.findViewById(R.id.shopCardBtn));
        CM_OrderShopCarActivity cart = next(products, CM_OrderShopCarActivity.class);
        tap(cart.findViewById(R.id.bt_OK));
        CM_OrderApplyDetailActivity detail = next(cart, CM_OrderApplyDetailActivity.class);
        waitFor(() -> detail.findViewById(R.id.funBtn).getVisibility() == View.VISIBLE, 5000);
        return detail;
    }

    /** Sets the date picker shown last to today plus some days and confirms; returns that date as yyyy-MM-dd. */
    private static String pickDate(int daysFromToday) {
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysFromToday);
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(day.getTime());
    }

    /** The intent with which the history opened an order's detail last. */
    private Intent lastOrderIntent;

    /** Taps the history row of this sheet code and builds the detail it opens. */
    private CM_OrderDetailActivity openOrder(CM_OrderHistoryActivity history, String sheetCode) {
        ListView list = history.findViewById(R.id.lv_list);
        clickRow(list, sheetCode);
        lastOrderIntent = shadowOf(history).peekNextStartedActivity();
        return next(history, CM_OrderDetailActivity.class);
    }

    /** The texts of the history row of this sheet code, once the list has loaded. */
    private static List<String> historyRow(CM_OrderHistoryActivity history, String sheetCode) {
        ListView list = history.findViewById(R.id.lv_list);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0, 5000);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            List<String> texts = visibleTexts(list.getAdapter().getView(i, null, list));
            if (texts.contains(sheetCode)) return texts;
        }
        throw new AssertionError("no history row " + sheetCode);
    }

    /** Waits for the confirm dialog with this message and taps its OK. */
    private static void confirm(String message) {
        waitFor(() -> dialogShowing(message), 5000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no dialog " + message, dialogShowing(message));
        tap(dialog.findViewById(R.id.btn_OK));
    }

    /**
     * Opens the order header from the module grid, takes the cash catalog of the first supplier for
     * this month, opens the 金装 brand and books 2 cases 3 tins of the first product and 1 case of
     * the second, and opens the cart.
     */
    private CM_OrderShopCarActivity cartWithTwoProducts() {
        CM_ApplyOrderActivity header = orderHeader("华南经销商");
        tap(header.findViewById(R.id.tv_PayMode));
        pick("现金");
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        assertEquals("常规订货目录", publish.getText().toString());
        // the store's warehouse as the arrival warehouse
        tap(header.findViewById(R.id.tv_ReqWarehouseName));
        pick("阳光母婴店仓库");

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

    @Test
    public void headerWithoutTheStoresInfoShowsTheErrorDialog() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_ApplyOrderActivity header = openModule(main, "订货申请", CM_ApplyOrderActivity.class);
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        // an empty client-info reply reaches the screen as no client, as the presenter hands it on
        header.showClientInfo(null);
        ShadowLooper.idleMainLooper();
        android.app.AlertDialog dialog = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("未能获取到门店信息，不能继续订货", shadowOf(dialog).getMessage().toString());
    }

    /** Opens the order header from the module grid and picks the supplier, this month and the classify 产品. */
    private static CM_ApplyOrderActivity orderHeader(String supplier) {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_ApplyOrderActivity header = openModule(main, "订货申请", CM_ApplyOrderActivity.class);
        TextView publish = header.findViewById(R.id.tv_Publish);
        waitFor(() -> publish.getText().length() > 0, 5000);
        tap(header.findViewById(R.id.tv_SupplierName));
        pick(supplier);
        tap(header.findViewById(R.id.tv_AccountMonth));
        pick(new SimpleDateFormat("yyyy-MM", Locale.US).format(new Date()));
        tap(header.findViewById(R.id.tv_Classify));
        pick("产品");
        return header;
    }

    private static JsonObject newestOrder() {
        List<JsonObject> orders = server.state().table("orders");
        return orders.get(orders.size() - 1);
    }

    // ---- helpers driving the screens ----

    /** The screen below comes back to the front, as when the one above it closes: paused, then resumed. */
    private static void backTo(Activity screen) {
        Instrumentation host = InstrumentationRegistry.getInstrumentation();
        host.callActivityOnPause(screen);
        host.callActivityOnResume(screen);
        ShadowLooper.idleMainLooper();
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
