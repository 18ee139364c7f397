package com.telvolia.ylmc.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.support.design.widget.TabLayout;

import com.google.gson.JsonObject;
import com.telvolia.mcsappframework.utils.AppCache;
import com.telvolia.ylmc.AppTestBase;
import com.telvolia.ylmc.R;
import com.telvolia.ylmc.cache.ShopCardDao;
import com.telvolia.ylmc.dialog.ConfirmDialog;
import com.telvolia.ylmc.hybrid.JsBridge;
import com.telvolia.ylmc.hybrid.MCWebView;
import com.telvolia.ylmc.model.entity.Customer;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import stubserver.Store;

/**
 * Members' points: the member comes from the web page through the JS bridge, the
 * screens open from the page's links and the member bar.
 */
public class MemberPointsTest extends AppTestBase {

    private static final String SENT = "验证码已发送，请注意查收！";

    @Test
    public void browseGiftsSearchOneAndAddToCart() {
        MainTabActivity main = logInToMain("store01", "store123");
        MCWebView page = homePage(main);
        pageSetsMember(page, 901);
        // The page's search link: no catalog, so the name is looked up on the server.
        ExchangeProductListAcivity list = pageOpens(page, main, ExchangeProductListAcivity.class,
                "ExchangeProductListAcivity", "name:" + URLEncoder.encode("礼品搜索") + ",id:0");
        assertEquals("礼品搜索", ((TextView) list.findViewById(R.id.txtTitle)).getText().toString());
        ListView lv = list.findViewById(R.id.intefralexchangelist_list);
        waitFor(() -> lv.getAdapter().getCount() == 2, 5000);
        ((EditText) list.findViewById(R.id.et_pdtname)).setText("保温");
        list.findViewById(R.id.queryBtn).performClick();
        waitFor(() -> lv.getAdapter().getCount() == 3, 5000);
        // The two recommended gifts stay on top, the search result follows.
        assertEquals(Arrays.asList("婴儿湿巾", "婴儿推车", "儿童保温杯"), giftNames(lv));
        assertTrue(rowTexts(lv).get(2).contains("500"));

        addToCart(lv, "婴儿湿巾");
        assertEquals("已加入购物车!", ShadowToast.getTextOfLatestToast());
        // The gift's detail page puts the second gift in the cart and opens the cart.
        lv.performItemClick(lv.getAdapter().getView(2, null, lv), 2, 2);
        ExchangeDetailActivity detail = next(list, ExchangeDetailActivity.class);
        JsonObject member = server.state().byId("members", 901);
        String stock = server.state().byId("gifts", 602).get("Inventory").getAsString();
        String points = String.valueOf(member.get("CurrentPoints").getAsInt());
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("儿童保温杯", "500", stock, "孙妈妈", points, "1")));
        detail.findViewById(R.id.interfralexchangeDetail_buy).performClick();
        ExchangeShopCartActivity cart = next(detail, ExchangeShopCartActivity.class);
        ListView cartList = cart.findViewById(R.id.myshopcart_list);
        waitFor(() -> cartList.getAdapter().getCount() == 2, 5000);
        assertEquals("620", ((TextView) cart.findViewById(R.id.myshopcart_cartallPoint)).getText().toString());
    }

    @Test
    public void pointsMallLinksToAGiftAndTheCart() {
        MainTabActivity main = logInToMain("store01", "store123");
        pageSetsMember(homePage(main), 901);
        ExchangeDirAcivity mall = openModule(main, "积分商城", ExchangeDirAcivity.class);
        MCWebView page = find(mall.getWindow().getDecorView(), MCWebView.class);
        assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("?PageID=29&AuthKey="));
        // The mall page links to a gift's detail, handing the gift over as JSON.
        JsonObject gift = server.state().byId("gifts", 603);
        ExchangeDetailActivity detail = pageOpens(page, mall, ExchangeDetailActivity.class, "ExchangeDetailActivity",
                URLEncoder.encode(gift.toString()));
        assertEquals("婴儿推车", text(detail, R.id.interfralexchangeDetail_name));
        assertEquals("5000", text(detail, R.id.interfralexchangeDetail_point));
        detail.findViewById(R.id.interfralexchangeDetail_buy).performClick();
        ExchangeShopCartActivity cart = next(detail, ExchangeShopCartActivity.class);
        ListView cartList = cart.findViewById(R.id.myshopcart_list);
        waitFor(() -> cartList.getAdapter().getCount() == 1, 5000);
        assertEquals(Arrays.asList("婴儿推车", "1"), cartRows(cartList));
        // The mall's own cart button opens the same cart.
        mall.findViewById(R.id.shopCardBtn).performClick();
        next(mall, ExchangeShopCartActivity.class);
    }

    @Test
    public void memberPageAddsAGiftToTheCart() {
        MainTabActivity main = logInToMain("store01", "store123");
        LoadURLActivity page = memberPage(main, 902);
        MCWebView web = find(page.getWindow().getDecorView(), MCWebView.class);
        JsBridge bridge = (JsBridge) Shadows.shadowOf(web).getJavascriptInterface("MCSAPPIF");
        bridge.JsCall("ADDSHOPCART", server.state().byId("gifts", 601).toString(), "cart", "onCartAdded");
        waitFor(() -> String.valueOf(Shadows.shadowOf(web).getLastLoadedUrl()).startsWith("javascript:onCartAdded"), 3000);
        // The page is told the number of gifts in the member's cart.
        assertEquals("javascript:onCartAdded('cart','1')", Shadows.shadowOf(web).getLastLoadedUrl());
        assertEquals(1, new ShopCardDao().findByMemberAndGift(902, 601).getBuyNumber());
    }

    @Test
    public void addingBeyondTheStockIsRefused() {
        MainTabActivity main = logInToMain("store01", "store123");
        MCWebView page = homePage(main);
        pageSetsMember(page, 902);
        ExchangeProductListAcivity list = pageOpens(page, main, ExchangeProductListAcivity.class,
                "ExchangeProductListAcivity", "name:x,id:2");
        ListView lv = list.findViewById(R.id.intefralexchangelist_list);
        waitFor(() -> lv.getAdapter().getCount() == 3, 5000);
        int stock = server.state().byId("gifts", 603).get("Inventory").getAsInt();
        for (int i = 0; i < stock; i++) {
            addToCart(lv, "婴儿推车");
            assertEquals("已加入购物车!", ShadowToast.getTextOfLatestToast());
        }
        addToCart(lv, "婴儿推车");
        assertEquals("库存不足，请后期关注更新!", ShadowToast.getTextOfLatestToast());
        assertEquals(stock, new ShopCardDao().findByMemberAndGift(902, 603).getBuyNumber());
    }

    @Test
    public void addressCityIsPickedToTheLastLevel() {
        MainTabActivity main = logInToMain("store01", "store123");
        // Member 903's profile names a city, not one of its districts: the shipped region table
        // knows the city has districts, so no code is sent for it.
        ExchangeAddAddressActivity address = payOff(checkedCart(main, 903, "婴儿湿巾"));
        waitFor(() -> text(address, R.id.provinceSpiner).equals("北京市北京市"), 5000);
        String code = server.lastVerifyCode();
        address.findViewById(R.id.verifyCodeBtn).performClick();
        waitFor(() -> false, 300);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("请将【收货地址】精确到最后一层级"));
        assertEquals(code, server.lastVerifyCode());
        ShadowDialog.getLatestDialog().dismiss();
        pass(1600);

        address.findViewById(R.id.provinceSpiner).performClick();
        waitFor(() -> false, 300);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ListView items = content.findViewById(com.telvolia.mcsappframework.R.id.lv_list);
        TabLayout tabs = content.findViewById(com.telvolia.mcsappframework.R.id.tl_TabLayout);
        // Back to the provinces, the member's one ticked.
        tabs.getTabAt(0).select();
        waitFor(() -> texts(items).containsAll(Arrays.asList("广东省", "北京市 ✓")), 3000);
        clickItem(items, "北京市 ✓");
        waitFor(() -> texts(items).contains("北京市"), 3000);
        clickItem(items, "北京市");
        waitFor(() -> texts(items).contains("朝阳区"), 3000);
        // The city has districts, so OK is refused until one is picked.
        content.findViewById(com.telvolia.mcsappframework.R.id.tv_Sure).performClick();
        assertEquals("请精确到最后一层级", ShadowToast.getTextOfLatestToast());
        clickItem(items, "朝阳区");
        waitFor(() -> false, 300);
        content.findViewById(com.telvolia.mcsappframework.R.id.tv_Sure).performClick();
        assertEquals("北京市北京市朝阳区", text(address, R.id.provinceSpiner));

        confirmWithCode(address);
        JsonObject order = last(server.state().where("exchangeOrders", "Member", 903));
        assertEquals(20101, order.get("OfficialCity").getAsInt());
        assertEquals("朝阳区", order.get("OfficialCityName").getAsString());
    }

    @Test
    public void addressPickerOpenedOnADistrictTakesItAsItIs() {
        MainTabActivity main = logInToMain("store01", "store123");
        // Member 901's city is a district: the picker opens on its whole path.
        ExchangeAddAddressActivity address = payOff(checkedCart(main, 901, "婴儿湿巾"));
        waitFor(() -> !text(address, R.id.provinceSpiner).isEmpty(), 5000);
        String path = text(address, R.id.provinceSpiner);
        pass(1600);
        address.findViewById(R.id.provinceSpiner).performClick();
        waitFor(() -> false, 300);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(com.telvolia.mcsappframework.R.id.tv_Sure).performClick();
        assertFalse(popup.isShowing());
        assertEquals(path, text(address, R.id.provinceSpiner));
    }

    @Test
    public void cartCheckoutWithCodeDeductsPointsAndClearsCart() {
        JsonObject member = server.state().byId("members", 901);
        double points = member.get("CurrentPoints").getAsDouble();
        int stock = server.state().byId("gifts", 601).get("Inventory").getAsInt();
        MainTabActivity main = logInToMain("store01", "store123");
        ExchangeShopCartActivity cart = cartWith(main, 901, "婴儿湿巾", "婴儿湿巾", "儿童保温杯");
        ListView cartList = cart.findViewById(R.id.myshopcart_list);
        assertEquals(Arrays.asList("婴儿湿巾", "2", "儿童保温杯", "1"), cartRows(cartList));
        assertEquals("740", ((TextView) cart.findViewById(R.id.myshopcart_cartallPoint)).getText().toString());

        // Nothing ticked: checkout is refused.
        cart.findViewById(R.id.myshopcart_payoff).performClick();
        assertNull(Shadows.shadowOf(cart).peekNextStartedActivity());
        assertEquals("请选择兑换产品", ShadowToast.getTextOfLatestToast());
        pass(1600);
        checkAll(cartList);
        ExchangeAddAddressActivity address = payOff(cart);
        // Prefilled from the member, then from the last order's address (1065) if there is one.
        List<JsonObject> earlier = server.state().where("exchangeOrders", "Member", 901);
        assertEquals(earlier.isEmpty() ? "孙妈妈" : last(earlier).get("Consignee").getAsString(), text(address, R.id.deliveryPerson));
        assertEquals("13600000001", text(address, R.id.phoneNum));
        ((EditText) address.findViewById(R.id.detailAddress)).setText("广州市天河区体育西路9号");

        ExchangeOrderListActivity orders = confirmWithCode(address);
        // The code (type 13, with the points in its text) went to the member's registered phone.
        assertEquals("13600000001", server.lastSmsPhone());
        assertEquals(13, lastVerification().classify);
        assertEquals("740", lastVerification().purpose);
        assertEquals(points - 740, member.get("CurrentPoints").getAsDouble(), 0.001);
        assertEquals(stock - 2, server.state().byId("gifts", 601).get("Inventory").getAsInt());
        JsonObject order = last(server.state().where("exchangeOrders", "Member", 901));
        assertEquals("广州市天河区体育西路9号", order.get("Address").getAsString());
        assertEquals(earlier.isEmpty() ? 10101 : last(earlier).get("OfficialCity").getAsInt(), order.get("OfficialCity").getAsInt());
        assertEquals(0, new ShopCardDao().countGiftsByMemberId(901));
        // The cached member carries the new balance.
        assertEquals(points - 740, ((Customer) AppCache.getInstance().get("CU")).getdCurrentPoints(), 0.001);
        ListView lv = orders.findViewById(R.id.order_list);
        waitFor(() -> rowTexts(lv).toString().contains(order.get("ID").getAsString() + ", 待发货"), 5000);
    }

    @Test
    public void checkoutBeyondThePointsIsRefused() {
        JsonObject member = server.state().byId("members", 902);
        double points = member.get("CurrentPoints").getAsDouble();
        MainTabActivity main = logInToMain("store01", "store123");
        ExchangeShopCartActivity cart = cartWith(main, 902, "婴儿湿巾", "婴儿湿巾");
        assertEquals("240", ((TextView) cart.findViewById(R.id.myshopcart_cartallPoint)).getText().toString());
        checkAll(cart.findViewById(R.id.myshopcart_list));
        String code = server.lastVerifyCode();
        cart.findViewById(R.id.myshopcart_payoff).performClick();
        assertNull(Shadows.shadowOf(cart).peekNextStartedActivity());
        assertEquals("您的积分余额不足", ShadowToast.getTextOfLatestToast());
        assertEquals(code, server.lastVerifyCode());
        assertEquals(points, member.get("CurrentPoints").getAsDouble(), 0.001);
        assertEquals(2, new ShopCardDao().findByMemberId(902).get(0).getBuyNumber());
    }

    @Test
    public void wrongCodeAppliesNoOrder() {
        MainTabActivity main = logInToMain("store01", "store123");
        ExchangeShopCartActivity cart = cartWith(main, 901, "婴儿湿巾");
        checkAll(cart.findViewById(R.id.myshopcart_list));
        ExchangeAddAddressActivity address = payOff(cart);
        int orders = server.state().table("exchangeOrders").size();
        String before = server.lastVerifyCode();
        int toasts = ShadowToast.shownToastCount();
        address.findViewById(R.id.verifyCodeBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(!server.lastVerifyCode().equals(before));
        String wrong = server.lastVerifyCode().equals("000000") ? "111111" : "000000";
        ((EditText) address.findViewById(R.id.checkCodeET)).setText(wrong);
        address.findViewById(R.id.commitExchangeBtn).performClick();
        waitFor(() -> !SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertNull(Shadows.shadowOf(address).peekNextStartedActivity());
        assertEquals(orders, server.state().table("exchangeOrders").size());
        assertEquals(1, new ShopCardDao().countGiftsByMemberId(901));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void exchangeOrderListDetailChangeAddressAndCancel() {
        MainTabActivity main = logInToMain("store01", "store123");
        confirmWithCode(payOff(checkedCart(main, 901, "儿童保温杯")));
        JsonObject order = last(server.state().where("exchangeOrders", "Member", 901));
        JsonObject member = server.state().byId("members", 901);
        double points = member.get("CurrentPoints").getAsDouble();
        int stock = server.state().byId("gifts", 602).get("Inventory").getAsInt();

        ExchangeOrderDetailActivity detail = orderDetail(main, order);
        List<String> shown = visibleTexts(detail.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(Arrays.asList("儿童保温杯", "兑换申请", order.get("Address").getAsString())));

        // New address, confirmed with a code of type 14.
        detail.findViewById(R.id.modifyAddrBtn).performClick();
        ExchangeAddAddressActivity address = next(detail, ExchangeAddAddressActivity.class);
        assertEquals("修改信息", text(address, R.id.txtTitle));
        // A vague address is refused before any code is sent.
        String code = server.lastVerifyCode();
        ((EditText) address.findViewById(R.id.detailAddress)).setText("广州市天河区体育中心附近");
        address.findViewById(R.id.verifyCodeBtn).performClick();
        waitFor(() -> false, 300);
        assertTrue(visibleTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(
                "需填写地址不能以旁边、对面、隔壁、附近、路口等模糊地址结尾！"));
        assertEquals(code, server.lastVerifyCode());
        ShadowDialog.getLatestDialog().dismiss();
        pass(1600);
        ((EditText) address.findViewById(R.id.detailAddress)).setText("广州市天河区林和西路3号");
        ((EditText) address.findViewById(R.id.deliveryPerson)).setText("孙爸爸");
        confirmWithCode(address);
        assertEquals("广州市天河区林和西路3号", order.get("Address").getAsString());
        assertEquals("孙爸爸", order.get("Consignee").getAsString());
        assertEquals(14, lastVerification().classify);

        // Cancel: the points and the stock go back.
        detail.findViewById(R.id.cancleOrderBtn).performClick();
        ConfirmDialog confirm = (ConfirmDialog) ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_OK).performClick();
        waitFor(() -> order.get("State").getAsInt() == 9 && detail.isFinishing(), 5000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(detail).getResultCode());
        assertEquals(points + 500, member.get("CurrentPoints").getAsDouble(), 0.001);
        assertEquals(stock + 1, server.state().byId("gifts", 602).get("Inventory").getAsInt());
    }

    @Test
    public void orderStillToBePaidGoesToPaymentOrIsCancelled() {
        MainTabActivity main = logInToMain("store01", "store123");
        confirmWithCode(payOff(checkedCart(main, 901, "儿童保温杯")));
        JsonObject order = last(server.state().where("exchangeOrders", "Member", 901));
        // as an order of the web mall that takes cash with the points stands until it is paid
        order.addProperty("State", 27);
        order.addProperty("StateName", "待支付");
        order.addProperty("TotalPrice", 30);
        JsonObject member = server.state().byId("members", 901);
        double points = member.get("CurrentPoints").getAsDouble();

        ExchangeOrderDetailActivity detail = orderDetail(main, order);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_bottom).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.cancleOrderBtn).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.modifyAddrBtn).getVisibility());

        click(detail.findViewById(R.id.tv_pay));
        Intent pay = Shadows.shadowOf(detail).getNextStartedActivity();
        assertEquals(LoadURLActivity.class.getName(), pay.getComponent().getClassName());
        assertTrue(pay.getStringExtra("TOURL"), pay.getStringExtra("TOURL").startsWith(
                AppCache.getInstance().getString("ws").replace("AppSwitch.aspx", "SubModule/Helpc/OrCode.aspx?orderstart=27&MemberID=901&")));

        click(detail.findViewById(R.id.tv_cancle));
        ((ConfirmDialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btn_OK).performClick();
        waitFor(() -> order.get("State").getAsInt() == 9 && detail.isFinishing(), 5000);
        assertEquals("取消订单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(points + 500, member.get("CurrentPoints").getAsDouble(), 0.001);
    }

    @Test
    public void pointsHistoryShowsTheExchange() {
        MainTabActivity main = logInToMain("store01", "store123");
        ExchangeOrderListActivity orders = confirmWithCode(payOff(checkedCart(main, 901, "婴儿湿巾")));
        // The order list's member bar leads to the points history.
        orders.findViewById(R.id.intefralDetailBtn).performClick();
        IntegralDetailActivity history = next(orders, IntegralDetailActivity.class);
        ListView lv = history.findViewById(R.id.integralDetailList);
        waitFor(() -> lv.getAdapter().getCount() > 0, 5000);
        List<List<String>> rows = rowTexts(lv);
        assertTrue(rows.toString(), rows.stream().anyMatch(r -> r.contains("-120") && r.contains("积分兑换")));

        // A start after the end is refused before anything is asked.
        history.findViewById(R.id.ll_start).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        LocalDate tomorrow = LocalDate.now().plusDays(1);
        picker.updateDate(tomorrow.getYear(), tomorrow.getMonthValue() - 1, tomorrow.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 100);
        assertEquals(tomorrow.toString(), text(history, R.id.startDataBtn));
        pass(1600);
        history.findViewById(R.id.searchBtn).performClick();
        assertEquals("结束日期大于开始，请重新输入", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bookAMemberReturnVisit() {
        MainTabActivity main = logInToMain("store01", "store123");
        pageSetsMember(homePage(main), 902);
        AddReciprocalActivity visit = openModule(main, "会员回访", AddReciprocalActivity.class);
        waitFor(() -> false, 500);
        assertTrue(visibleTexts(visit.getWindow().getDecorView()).containsAll(Arrays.asList("钱妈妈", "13600000002")));
        int booked = server.state().table("callBacks").size();

        // A day before today is refused by the screen.
        pickDate(visit, LocalDate.now().minusDays(1));
        visit.findViewById(R.id.funBtn).performClick();
        assertEquals("回访日期应大于或等于当天", ShadowToast.getTextOfLatestToast());
        LocalDate day = LocalDate.now().plusDays(3);
        pass(1600);
        pickDate(visit, day);
        visit.findViewById(R.id.funBtn).performClick();
        assertEquals("请选择回访主题", ShadowToast.getTextOfLatestToast());

        pass(1600);
        visit.findViewById(R.id.ll_classify).performClick();
        Dialog topics = ShadowDialog.getLatestDialog();
        ListView topicList = find(topics.getWindow().getDecorView(), ListView.class);
        topicList.performItemClick(topicList.getAdapter().getView(1, null, topicList), 1, 1);
        assertEquals("产品回访", text(visit, R.id.classify));
        ((EditText) visit.findViewById(R.id.topic)).setText("询问新奶粉的适应情况");
        pass(1600);
        visit.findViewById(R.id.funBtn).performClick();
        waitFor(() -> visit.isFinishing(), 5000);
        assertEquals("新增预约成功!", ShadowToast.getTextOfLatestToast());
        JsonObject stored = last(server.state().table("callBacks"));
        assertEquals(booked + 1, server.state().table("callBacks").size());
        assertEquals(902, stored.get("CustomerID").getAsInt());
        assertEquals(day.toString(), stored.get("PreCompleteDate").getAsString());
        assertEquals(2, stored.get("Classify").getAsInt());
        assertEquals("询问新奶粉的适应情况", stored.get("Topic").getAsString());
    }

    // ------------------------------------------------------------------ the screens' part

    /** Lets the main looper's clock run on (the screens ignore a second tap within 1.5 s). */
    private static void pass(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    /**
     * The home page sets the member and links to the gift catalogue; the named gifts are put in
     * the cart one by one from the list, and the cart is opened.
     */
    private static ExchangeShopCartActivity cartWith(MainTabActivity main, int memberId, String... gifts) {
        MCWebView page = homePage(main);
        pageSetsMember(page, memberId);
        ExchangeProductListAcivity list = pageOpens(page, main, ExchangeProductListAcivity.class,
                "ExchangeProductListAcivity", "name:x,id:1");
        ListView lv = list.findViewById(R.id.intefralexchangelist_list);
        waitFor(() -> lv.getAdapter().getCount() >= 4, 5000);
        for (String gift : gifts) {
            addToCart(lv, gift);
        }
        list.findViewById(R.id.shopCardBtn).performClick();
        ExchangeShopCartActivity cart = next(list, ExchangeShopCartActivity.class);
        ListView cartList = cart.findViewById(R.id.myshopcart_list);
        waitFor(() -> cartList.getAdapter().getCount() > 0, 5000);
        return cart;
    }

    private static ExchangeShopCartActivity checkedCart(MainTabActivity main, int memberId, String... gifts) {
        ExchangeShopCartActivity cart = cartWith(main, memberId, gifts);
        checkAll(cart.findViewById(R.id.myshopcart_list));
        return cart;
    }

    /** 结算: opens the address screen and lets it load the cart and the last address. */
    private static ExchangeAddAddressActivity payOff(ExchangeShopCartActivity cart) {
        cart.findViewById(R.id.myshopcart_payoff).performClick();
        ExchangeAddAddressActivity address = next(cart, ExchangeAddAddressActivity.class);
        waitFor(() -> false, 500);
        return address;
    }

    /** Asks for a code, types the one the server logged and confirms; returns the order list. */
    private static ExchangeOrderListActivity confirmWithCode(ExchangeAddAddressActivity address) {
        String before = server.lastVerifyCode();
        int toasts = ShadowToast.shownToastCount();
        address.findViewById(R.id.verifyCodeBtn).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts && SENT.equals(ShadowToast.getTextOfLatestToast()), 5000);
        assertTrue(!String.valueOf(server.lastVerifyCode()).equals(String.valueOf(before)));
        ((EditText) address.findViewById(R.id.checkCodeET)).setText(server.lastVerifyCode());
        address.findViewById(R.id.commitExchangeBtn).performClick();
        waitFor(() -> Shadows.shadowOf(address).peekNextStartedActivity() != null, 5000);
        return next(address, ExchangeOrderListActivity.class);
    }

    private static List<String> cartRows(ListView cartList) {
        List<String> out = new ArrayList<>();
        for (View row : rows(cartList)) {
            out.add(((TextView) row.findViewById(R.id.tv_giftName)).getText().toString());
            out.add(((TextView) row.findViewById(R.id.tv_buyNumber)).getText().toString());
        }
        return out;
    }

    private static int rowOf(ListView lv, String text) {
        List<List<String>> rows = rowTexts(lv);
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i).contains(text)) return i;
        }
        throw new AssertionError("no row " + text + " in " + rows);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static List<String> texts(ListView lv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(lv)) out.addAll(visibleTexts(row));
        return out;
    }

    private static void clickItem(ListView lv, String text) {
        List<View> rows = rows(lv);
        for (int i = 0; i < rows.size(); i++) {
            if (visibleTexts(rows.get(i)).contains(text)) {
                lv.performItemClick(rows.get(i), i, i);
                waitFor(() -> false, 200);
                return;
            }
        }
        throw new AssertionError("no item " + text + " in " + texts(lv));
    }

    /** The last code the server sent. */
    private static Store.Verification lastVerification() {
        Store.Verification v = null;
        for (int i = 1; server.state().verification(i) != null; i++) v = server.state().verification(i);
        return v;
    }

    private static JsonObject last(List<JsonObject> rows) {
        assertTrue(rows.size() > 0);
        return rows.get(rows.size() - 1);
    }

    /** Opens the date picker of the return-visit screen and sets the day. */
    private static void pickDate(AddReciprocalActivity visit, LocalDate day) {
        visit.findViewById(R.id.ll_date).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateDate(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> false, 100);
    }

    private static List<String> giftNames(ListView lv) {
        List<String> out = new ArrayList<>();
        for (View row : rows(lv)) out.add(((TextView) row.findViewById(R.id.tv_giftName)).getText().toString());
        return out;
    }

    /** Clicks the add-to-cart button of the first row showing that gift. */
    private static void addToCart(ListView lv, String gift) {
        int i = giftNames(lv).indexOf(gift);
        assertTrue("no gift " + gift, i >= 0);
        lv.getAdapter().getView(i, null, lv).findViewById(R.id.bt_addCart).performClick();
        waitFor(() -> false, 100);
    }

    /** Ticks every row of the cart. */
    private static void checkAll(ListView cartList) {
        for (View row : rows(cartList)) row.findViewById(R.id.cb_check).performClick();
    }

    // ------------------------------------------------------------------ the page's part

    /** The first web page of the main tabs (the home page). */
    private static MCWebView homePage(Activity main) {
        MCWebView v = find(main.getWindow().getDecorView(), MCWebView.class);
        assertNotNull("no web page in the main tabs", v);
        return v;
    }

    /** The page hands the member to the app through the bridge (SETCUSTOMER), as its script does. */
    private static void pageSetsMember(MCWebView page, int memberId) {
        JsonObject member = server.state().byId("members", memberId);
        JsBridge bridge = (JsBridge) Shadows.shadowOf(page).getJavascriptInterface("MCSAPPIF");
        bridge.JsCall("SETCUSTOMER", member.toString(), "onMember", "1");
        waitFor(() -> false, 100);
    }

    /** The page follows a startactivity: link; the web view hands it to its client. */
    private static <T extends Activity> T pageOpens(MCWebView page, Activity host, Class<T> type, String name, String params) {
        JsonObject link = new JsonObject();
        link.addProperty("ActivityName", name);
        link.addProperty("Params", params);
        Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "startactivity:" + link);
        return next(host, type);
    }

    /**
     * The home page follows a link to a member page (target=blank opens it in a page screen),
     * whose script sets the member; the screen then shows its member bar.
     */
    /** Opens an exchange order of member 901 from the member bar's order list. */
    private static ExchangeOrderDetailActivity orderDetail(MainTabActivity main, JsonObject order) {
        // A member page opened from the home page sets the member and shows the member bar.
        LoadURLActivity memberPage = memberPage(main, 901);
        memberPage.findViewById(R.id.exchangeOrderBtn).performClick();
        ExchangeOrderListActivity list = next(memberPage, ExchangeOrderListActivity.class);
        ListView lv = list.findViewById(R.id.order_list);
        waitFor(() -> lv.getAdapter().getCount() > 0, 5000);
        int row = rowOf(lv, order.get("ID").getAsString());
        lv.performItemClick(lv.getAdapter().getView(row, null, lv), row, row);
        return next(list, ExchangeOrderDetailActivity.class);
    }

    private static LoadURLActivity memberPage(MainTabActivity main, int memberId) {
        MCWebView home = homePage(main);
        Shadows.shadowOf(home).getWebViewClient().shouldOverrideUrlLoading(home,
                server.url() + "Submodule/Member/MemberInfo.aspx?MemberID=" + memberId + "&target=blank");
        LoadURLActivity page = next(main, LoadURLActivity.class);
        pageSetsMember(find(page.getWindow().getDecorView(), MCWebView.class), memberId);
        assertEquals(View.VISIBLE, page.findViewById(R.id.bottombar).getVisibility());
        return page;
    }

    private static <V extends View> void collect(View v, Class<V> type, List<V> out) {
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), type, out);
        }
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View v, Class<V> type) {
        if (type.isInstance(v)) return (V) v;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                V found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row views of a list, built by its adapter. */
    private static List<View> rows(AdapterView<?> list) {
        List<View> out = new ArrayList<>();
        Adapter a = list.getAdapter();
        for (int i = 0; i < a.getCount(); i++) {
            out.add(a.getView(i, null, (ViewGroup) list));
        }
        return out;
    }

    private static List<List<String>> rowTexts(AdapterView<?> list) {
        List<List<String>> out = new ArrayList<>();
        for (View row : rows(list)) out.add(visibleTexts(row));
        return out;
    }
}
