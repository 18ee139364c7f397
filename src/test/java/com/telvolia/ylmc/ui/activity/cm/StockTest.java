package com.telvolia.ylmc.ui.activity.cm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.qrcode.QRCodeActivity;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.ui.activity.MainTabActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;


/**
 * Stock for the store account: receive goods, branch stock-in, transfer to a store, stock
 * count, stock query, return to the supplier, trace a code and the member sales query. Codes are
 * typed into the framework's code entry screen (QRCodeActivity).
 */
public class StockTest extends AppTestBase {

    // ------------------------------------------------------------------ helpers

    /**
     * Taps the screen's scan button, types each code into the code entry screen it opens, finishes
     * it and hands its result back to the screen.
     */
    static void scan(Activity screen, int scanButton, String... codes) {
        click(screen.findViewById(scanButton));
        ShadowActivity shadow = Shadows.shadowOf(screen);
        int requestCode = shadow.peekNextStartedActivityForResult().requestCode;
        QRCodeActivity qr = next(screen, QRCodeActivity.class);
        EditText edit = first(qr.getWindow().getDecorView(), EditText.class);
        for (String code : codes) {
            if (qr.isFinishing()) break;
            edit.setText(code);
            button(qr, "确定").performClick();
        }
        if (!qr.isFinishing()) button(qr, "完成").performClick();
        ShadowActivity q = Shadows.shadowOf(qr);
        shadow.callOnActivityResult(requestCode, q.getResultCode(), q.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    @SuppressWarnings("unchecked")
    static <V extends View> V first(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                V found = first(((ViewGroup) v).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    static Button button(Activity a, String text) {
        return button(a.getWindow().getDecorView(), text);
    }

    static Button button(View v, String text) {
        if (v instanceof Button && text.equals(((Button) v).getText().toString())) return (Button) v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                Button b = button(((ViewGroup) v).getChildAt(i), text);
                if (b != null) return b;
            }
        }
        return null;
    }

    /** The visible texts of a list's rows (all rows are laid out by asking the adapter). */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        if (list.getAdapter() == null) return "";
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            out.append(visibleTexts(row)).append('\n');
        }
        return out.toString();
    }

    /** Clicks the first row of a list whose texts contain the given text. */
    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (visibleTexts(list.getAdapter().getView(i, null, list)).toString().contains(text)) {
                list.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rows(list));
    }

    static String texts(Dialog d) {
        return visibleTexts(d.getWindow().getDecorView()).toString();
    }

    static String texts(Activity a) {
        return visibleTexts(a.getWindow().getDecorView()).toString();
    }

    static int holder(String code) {
        JsonObject c = server.state().first("pieceCodes", "Code", code);
        return c.get("Holder").getAsInt();
    }

    /** The stock query's quantity text of a product the store holds, from the codes it holds. */
    static String quantity(int product, int factor) {
        int tins = 0;
        for (JsonObject c : server.state().where("pieceCodes", "Holder", 201)) {
            if (c.get("Product").getAsInt() == product) tins += c.get("Quantity").getAsInt();
        }
        return "数量：" + tins / factor + "箱" + (tins % factor == 0 ? "" : tins % factor + "听");
    }

    static String toast() {
        return String.valueOf(ShadowToast.getTextOfLatestToast());
    }

    // ------------------------------------------------------------------ receive goods, stock query

    @Test
    public void receiveTwoCodesOfADeliveryThenStockQueryShowsThem() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_SignInActivity signIn = openModule(main, "收货签收", Inventory_SignInActivity.class);
        ListView list = signIn.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("FH20240101001"), 5000);
        assertTrue(texts(signIn), texts(signIn).contains("入库签收"));

        // the delivery's detail dialog offers signing by scanning (a moving-sale delivery)
        clickRow(list, "FH20240101001");
        Dialog detail = ShadowDialog.getLatestDialog();
        Button sign = detail.findViewById(R.id.bt_Close);
        assertEquals("扫码签收", sign.getText().toString());
        click(sign);
        Inventory_SigninBatCheckActivity bat = next(signIn, Inventory_SigninBatCheckActivity.class);

        scan(bat, R.id.scanProductCode, "B5020001", "T5020001");
        click(bat.findViewById(R.id.bt_submitproduct));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> count.getText().toString().equals("1箱1听"), 5000);
        assertEquals("1箱1听", count.getText().toString());
        assertTrue(rows(bat.findViewById(R.id.listresults)).contains("成功签收"));
        assertEquals(201, holder("B5020001"));
        assertEquals(201, holder("T5020001"));

        Inventory_SearchActivity search = openModule(main, "库存查询", Inventory_SearchActivity.class);
        ((EditText) search.findViewById(R.id.edt_Search)).setText("2段");
        click(search.findViewById(R.id.btn_Search));
        ListView stock = search.findViewById(R.id.lv_list);
        waitFor(() -> rows(stock).contains("L2403"), 5000);
        String shown = rows(stock);
        assertTrue(shown, shown.contains("批号：L2403") && shown.contains(quantity(502, 6)));
    }

    @Test
    public void anUnknownCodeIsReportedOnItsRowWhileTheOthersAreSigned() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_SignInActivity signIn = openModule(main, "收货签收", Inventory_SignInActivity.class);
        ListView list = signIn.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("FH20240101001"), 5000);
        clickRow(list, "FH20240101001");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.bt_Close));
        Inventory_SigninBatCheckActivity bat = next(signIn, Inventory_SigninBatCheckActivity.class);

        // a code typed into the field is added by the button, then one scanned
        ((EditText) bat.findViewById(R.id.productCode)).setText("X0000000");
        assertEquals("确认物流码", ((Button) bat.findViewById(R.id.scanProductCode)).getText().toString());
        click(bat.findViewById(R.id.scanProductCode));
        scan(bat, R.id.scanProductCode, "B5020002");
        click(bat.findViewById(R.id.bt_submitproduct));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> count.getText().toString().equals("1箱0听"), 5000);
        assertEquals("1箱0听", count.getText().toString());
        String shown = rows(bat.findViewById(R.id.listresults));
        assertTrue(shown, shown.contains("物  流  码：X0000000\n产品码不存在"));
        assertTrue(shown, shown.contains("物  流  码：B5020002\n成功签收"));
        assertEquals(201, holder("B5020002"));
    }

    @Test
    public void aNonMovingDeliveryIsSignedAtOnceAndShowsInTheQuery() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_SignInActivity signIn = openModule(main, "收货签收", Inventory_SignInActivity.class);
        ListView list = signIn.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("FH20240101002"), 5000);
        clickRow(list, "FH20240101002");
        Button sign = ShadowDialog.getLatestDialog().findViewById(R.id.bt_Close);
        assertEquals("一键签收", sign.getText().toString());
        click(sign);
        waitFor(() -> ShadowToast.showedToast("签收成功") && !rows(list).contains("FH20240101002"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("签收成功"));
        assertEquals(201, holder("B5030101"));
        assertTrue(rows(list), !rows(list).contains("FH20240101002"));

        // the record: non-moving deliveries signed in the last month
        click(signIn.findViewById(R.id.funBtn));
        assertTrue(texts(signIn), texts(signIn).contains("入库查询"));
        // the record's first query lands before the filter asks again
        waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof com.telvolia.mcsappframework.dialog.LoadingDialog)
                || !ShadowDialog.getLatestDialog().isShowing(), 5000);
        // the filter starts at moving-sale deliveries, and says so
        assertEquals("动销", ((TextView) signIn.findViewById(R.id.btn_State)).getText().toString());
        click(signIn.findViewById(R.id.btn_State));
        pick("非动销");
        waitFor(() -> rows(list).contains("FH20240101002"), 5000);
        String shown = rows(list);
        assertTrue(shown, shown.contains("FH20240101002") && shown.contains("已签收"));
    }

    @Test
    public void goodsWithoutASheetAreSignedInFromTheStoresSupplierOnly() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_SigninBatCheckActivity bat = openModule(main, "免单收货", Inventory_SigninBatCheckActivity.class);
        assertTrue(texts(bat), texts(bat).contains("免货单收货签收"));
        // T5040001 is held by the store's supplier, T5010101 by another store
        scan(bat, R.id.scanProductCode, "T5040001", "T5010101");
        click(bat.findViewById(R.id.bt_submitproduct));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> count.getText().toString().equals("0箱1听"), 5000);
        assertEquals("0箱1听", count.getText().toString());
        String shown = rows(bat.findViewById(R.id.listresults));
        assertTrue(shown, shown.contains("物  流  码：T5040001\n成功签收"));
        assertEquals(201, holder("T5040001"));
        assertTrue(shown, shown.contains("物  流  码：T5010101\n") && !shown.contains("T5010101\n成功签收"));
    }

    // ------------------------------------------------------------------ branch stock-in

    @Test
    public void branchStockInTakesCodesFromAnotherStore() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_BranchSignInActivity branch = openModule(main, "分店入库", Inventory_BranchSignInActivity.class);
        ((EditText) branch.findViewById(R.id.et_productCode)).setText("T5010101");
        click(branch.findViewById(R.id.btn_addCode));
        scan(branch, R.id.btn_scanProductCode, "B5020001X");
        click(branch.findViewById(R.id.btn_addProductCode));
        ListView list = branch.findViewById(R.id.lv_productdetail);
        waitFor(() -> rows(list).contains("提交成功"), 5000);
        String shown = rows(list);
        assertTrue(shown, shown.contains("物  流  码：T5010101\n提交成功"));
        assertTrue(shown, shown.contains("物  流  码：B5020001X\n产品码不存在"));
        assertEquals(201, holder("T5010101"));
    }

    // ------------------------------------------------------------------ transfer to a store

    @Test
    public void codesTransferredToAnotherStoreLeaveTheStock() {
        MainTabActivity main = logInToMain("store01", "store123");
        RequisitionProductActivity transfer = openModule(main, "门店调拨", RequisitionProductActivity.class);
        EditText store = transfer.findViewById(R.id.et_clientCode);

        // an unknown store code is refused with the server's message
        store.setText("MD9999");
        click(transfer.findViewById(R.id.btn_addClient));
        waitFor(() -> ShadowToast.showedToast("门店编码不存在"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("门店编码不存在"));
        assertTrue(!transfer.findViewById(R.id.btn_scanProductCode).isEnabled());

        store.setText("MD0002");
        click(transfer.findViewById(R.id.btn_addClient));
        TextView name = transfer.findViewById(R.id.tv_ClientName);
        waitFor(() -> name.getText().toString().equals("调拨门店：星光母婴店"), 5000);
        assertEquals("调拨门店：星光母婴店", name.getText().toString());

        scan(transfer, R.id.btn_scanProductCode, "T5010003");
        click(transfer.findViewById(R.id.btn_addProductCode));
        ListView list = transfer.findViewById(R.id.lv_productdetail);
        waitFor(() -> rows(list).contains("提交成功"), 5000);
        assertTrue(rows(list), rows(list).contains("物  流  码：T5010003\n提交成功"));
        assertEquals(202, holder("T5010003"));

        Inventory_SearchActivity search = openModule(main, "库存查询", Inventory_SearchActivity.class);
        ListView stock = search.findViewById(R.id.lv_list);
        waitFor(() -> rows(stock).contains("L2401"), 5000);
        assertTrue(rows(stock), rows(stock).contains(quantity(501, 6)));
    }

    // ------------------------------------------------------------------ stock count

    @Test
    public void aCountFindsOneCodeMissingIsConfirmedShowsInTheHistoryAndIsRevoked() {
        MainTabActivity main = logInToMain("store01", "store123");
        Inventory_CheckActivity check = openModule(main, "库存盘点", Inventory_CheckActivity.class);
        Button create = check.findViewById(R.id.funBtn);
        ListView lines = check.findViewById(R.id.list_check);
        waitFor(() -> create.getVisibility() == View.VISIBLE, 5000);
        waitFor(() -> false, 500);
        // no count is open: only a new one is offered
        assertEquals("新建盘点单", create.getText().toString());
        for (int id : new int[]{R.id.bt_scancode, R.id.bt_AddCode, R.id.bt_Cancel, R.id.bt_Revoke}) {
            assertEquals(View.GONE, check.findViewById(id).getVisibility());
        }
        click(create);
        waitFor(() -> lines.getAdapter().getCount() > 0, 5000);
        assertEquals(View.VISIBLE, check.findViewById(R.id.bt_AddCode).getVisibility());
        assertTrue(rows(lines), rows(lines).contains("有机幼儿配方奶粉3段 800g"));

        // scan every moving-sale code on the shelf but one box, and a code not in the stock
        StringBuilder shelf = new StringBuilder();
        for (JsonObject c : server.state().where("pieceCodes", "Holder", 201)) {
            String code = c.get("Code").getAsString();
            if (c.get("IsMovePin").getAsInt() == 1 && !code.equals("B5030001")) {
                shelf.append(shelf.length() == 0 ? "" : ",").append(code);
            }
        }
        click(check.findViewById(R.id.bt_scancode));
        Inventory_BatCheckActivity bat = next(check, Inventory_BatCheckActivity.class);
        scan(bat, R.id.scanProductCode, (shelf + ",B5040001").split(","));
        click(bat.findViewById(R.id.sureBtn));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> bat.findViewById(R.id.ll_DoSuccessNum).getVisibility() == View.VISIBLE, 5000);
        String shown = rows(bat.findViewById(R.id.listresults));
        assertTrue(shown, shown.contains("物  流  码：B5040001\n不在本店账面库存"));
        assertTrue(shown, shown.contains("与库存对应成功"));
        assertTrue(count.getText().toString(), !count.getText().toString().equals("0箱0听"));

        // back on the count the box is the difference
        bat.onBackPressed();
        ShadowActivity b = Shadows.shadowOf(bat);
        Shadows.shadowOf(check).receiveResult(bat.getIntent(), b.getResultCode(), b.getResultIntent());
        waitFor(() -> rows(lines).contains(", 0听]"), 5000);
        assertTrue(rows(lines), rows(lines).contains(", 12听]") && rows(lines).contains(", 0听]"));

        click(check.findViewById(R.id.bt_AddCode));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(texts(confirm), texts(confirm).contains("12个商品没有扫码上传"));
        click(confirm.findViewById(R.id.btn_OK));
        waitFor(() -> ShadowToast.showedToast("盘点成功！"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("盘点成功！"));
        assertEquals(-1, holder("B5030001"));

        // the history lists it among the confirmed counts; opened from there it can be revoked
        Inventory_CheckActivity again = openModule(main, "库存盘点", Inventory_CheckActivity.class);
        waitFor(() -> ShadowToast.showedToast("今天已完成盘点"), 5000);
        click(again.findViewById(R.id.bt_CheckHistory));
        Inventory_CheckHistoryActivity history = next(again, Inventory_CheckHistoryActivity.class);
        click(history.findViewById(R.id.bt_Confirm));
        ListView done = history.findViewById(R.id.list_putin);
        waitFor(() -> rows(done).contains("阳光母婴店"), 5000);
        clickRow(done, "阳光母婴店");
        Inventory_CheckActivity confirmed = next(history, Inventory_CheckActivity.class);
        Button revoke = confirmed.findViewById(R.id.bt_Revoke);
        assertEquals(View.VISIBLE, revoke.getVisibility());
        click(revoke);
        waitFor(() -> ShadowToast.showedToast("撤销成功！"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("撤销成功！"));
        assertEquals(201, holder("B5030001"));

        // the revoked count is open again: the screen loads it, and it can be cancelled
        Inventory_CheckActivity reopened = openModule(main, "库存盘点", Inventory_CheckActivity.class);
        ListView open = reopened.findViewById(R.id.list_check);
        waitFor(() -> open.getAdapter().getCount() > 0, 5000);
        assertEquals(View.GONE, reopened.findViewById(R.id.funBtn).getVisibility());
        click(reopened.findViewById(R.id.bt_Cancel));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btn_OK));
        waitFor(() -> ShadowToast.showedToast("取消成功！"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("取消成功！"));
        for (JsonObject ck : server.state().where("checks", "Client", 201)) {
            assertEquals(9, ck.get("State").getAsInt());
        }
    }

    // ------------------------------------------------------------------ return goods to the supplier

    @Test
    public void aReturnToTheSupplierIsLoadedAndDeparts() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_SalesReturnActivity returns = openModule(main, "退货出库", CM_SalesReturnActivity.class);
        assertTrue(texts(returns), texts(returns).contains("无单退货"));
        click(returns.findViewById(R.id.funBtn));
        CM_SalesReturnBatCheckActivity bat = next(returns, CM_SalesReturnBatCheckActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("珠江经销商"), 5000);
        pick("华南经销商");
        waitFor(() -> bat.findViewById(R.id.bt_Cancel).getVisibility() == View.VISIBLE, 5000);

        scan(bat, R.id.scanProductCode, "T5010002");
        click(bat.findViewById(R.id.bt_submitproduct));
        TextView count = bat.findViewById(R.id.tv_SuccessNum);
        waitFor(() -> count.getText().toString().equals("0箱1听"), 5000);
        assertTrue(rows(bat.findViewById(R.id.listresults)).contains("物  流  码：T5010002\n成功匹配"));

        click(bat.findViewById(R.id.bt_OK));
        waitFor(bat::isFinishing, 5000);
        assertTrue(bat.isFinishing());
        assertEquals(401, holder("T5010002"));

        CM_SalesReturnActivity query = openModule(main, "退货查询", CM_SalesReturnActivity.class);
        ListView list = query.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("已发车"), 5000);
        clickRow(list, "已发车");
        String detail = texts(ShadowDialog.getLatestDialog());
        assertTrue(detail, detail.contains("金装婴儿配方奶粉1段 900g") && detail.contains("0箱1听"));
    }

    @Test
    public void aReturnLeftOpenIsListedThenLoadedAndDeparts() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_SalesReturnActivity returns = openModule(main, "退货出库", CM_SalesReturnActivity.class);
        click(returns.findViewById(R.id.funBtn));
        CM_SalesReturnBatCheckActivity bat = next(returns, CM_SalesReturnBatCheckActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("珠江经销商"), 5000);
        pick("华南经销商");
        waitFor(() -> bat.findViewById(R.id.bt_Cancel).getVisibility() == View.VISIBLE, 5000);
        scan(bat, R.id.scanProductCode, "T5010001");
        click(bat.findViewById(R.id.bt_submitproduct));
        waitFor(() -> rows(bat.findViewById(R.id.listresults)).contains("成功匹配"), 5000);

        // leaving the scan screen returns to the pending sheets, which now list this one
        bat.onBackPressed();
        ShadowActivity b = Shadows.shadowOf(bat);
        Shadows.shadowOf(returns).receiveResult(bat.getIntent(), b.getResultCode(), b.getResultIntent());
        ListView list = returns.findViewById(R.id.lv_list);
        waitFor(() -> rows(list).contains("装车中"), 5000);
        clickRow(list, "装车中");
        Dialog detail = ShadowDialog.getLatestDialog();
        assertTrue(texts(detail), texts(detail).contains("金装婴儿配方奶粉1段 900g") && texts(detail).contains("0箱1听"));
        Button resume = detail.findViewById(R.id.bt_Close);
        assertEquals("扫码退货", resume.getText().toString());
        click(resume);
        CM_SalesReturnBatCheckActivity again = next(returns, CM_SalesReturnBatCheckActivity.class);
        assertEquals(View.VISIBLE, again.findViewById(R.id.bt_OK).getVisibility());
        click(again.findViewById(R.id.bt_OK));
        waitFor(again::isFinishing, 5000);
        assertTrue(again.isFinishing());
        assertEquals(401, holder("T5010001"));
    }

    @Test
    public void aReturnWithACodeNotInStockIsCancelled() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_SalesReturnActivity returns = openModule(main, "退货出库", CM_SalesReturnActivity.class);
        click(returns.findViewById(R.id.funBtn));
        CM_SalesReturnBatCheckActivity bat = next(returns, CM_SalesReturnBatCheckActivity.class);
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains("珠江经销商"), 5000);
        pick("珠江经销商");
        waitFor(() -> bat.findViewById(R.id.bt_Cancel).getVisibility() == View.VISIBLE, 5000);
        int sheets = server.state().where("deliveries", "Supplier", 201).size();
        JsonObject sheet = server.state().where("deliveries", "Supplier", 201).get(sheets - 1);

        scan(bat, R.id.scanProductCode, "B5020009");
        click(bat.findViewById(R.id.bt_submitproduct));
        waitFor(() -> rows(bat.findViewById(R.id.listresults)).contains("不在本店库存"), 5000);
        assertTrue(rows(bat.findViewById(R.id.listresults)).contains("物  流  码：B5020009\n不在本店库存"));

        click(bat.findViewById(R.id.bt_Cancel));
        waitFor(bat::isFinishing, 5000);
        assertEquals(9, sheet.get("State").getAsInt());
    }

    // ------------------------------------------------------------------ trace a code

    @Test
    public void aTraceShowsEachStepOfTheCode() {
        MainTabActivity main = logInToMain("store01", "store123");
        CaseProductInfoBaseActivity trace = openModule(main, "产品追溯", CaseProductInfoBaseActivity.class);
        scan(trace, R.id.scanProductCode, "B5010001");
        View info = trace.findViewById(R.id.ll_CaseProductinfo);
        waitFor(() -> visibleTexts(info).contains("出厂"), 5000);
        String shown = visibleTexts(info).toString();
        assertTrue(shown, shown.contains("B5010001") && shown.contains("金装婴儿配方奶粉1段 900g") && shown.contains("L2401"));
        assertTrue(shown, shown.indexOf("出厂") < shown.indexOf("华南经销商发货")
                && shown.indexOf("华南经销商发货") < shown.indexOf("签收入库 阳光母婴店"));

        // an unknown code: the server's message, and nothing is shown
        ((EditText) trace.findViewById(R.id.ev_searchCaseCode)).setText("ZZ000000");
        click(trace.findViewById(R.id.btn_Search));
        waitFor(() -> ShadowToast.showedToast("未找到该产品码"), 5000);
        assertTrue(toast(), ShadowToast.showedToast("未找到该产品码"));
    }

    // ------------------------------------------------------------------ member sales query

    @Test
    public void memberSalesOfAPeriodAreListed() {
        MainTabActivity main = logInToMain("store01", "store123");
        CM_SellOutListActivity sales = openModule(main, "会员销售", CM_SellOutListActivity.class);
        ListView list = sales.findViewById(R.id.lv_list);
        click(sales.findViewById(R.id.ll_start));
        android.app.DatePickerDialog picker = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(2024, 0, 1);
        click(picker.getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        assertEquals("2024-01-01", ((Button) sales.findViewById(R.id.startDataBtn)).getText().toString());
        click(sales.findViewById(R.id.searchBtn));
        waitFor(() -> rows(list).contains("孙妈妈"), 5000);
        String shown = rows(list);
        assertTrue(shown, shown.contains("2024-01-05") && shown.contains("13600000001") && shown.contains("30"));
        clickRow(list, "孙妈妈");
        assertTrue(texts(ShadowDialog.getLatestDialog()).contains("金装婴儿配方奶粉1段 900g"));

        // a key word that matches no member
        ((EditText) sales.findViewById(R.id.edt_Search)).setText("13699999999");
        click(sales.findViewById(R.id.searchBtn));
        waitFor(() -> list.getAdapter().getCount() == 0, 5000);
        assertEquals(0, list.getAdapter().getCount());
    }
}
