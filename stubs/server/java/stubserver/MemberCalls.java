/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Members' points: gifts, exchange orders, the points ledger, cities and return-visit bookings.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class MemberCalls {

    private MemberCalls() {
    }

    static void register(StubServer s) {
        s.on("RMIF.GetGiftsByCatalogJson", true, c -> gifts(c, "Catalog", String.valueOf(c.i("Catalog"))));
        s.on("RMIF.SearchGiftByNameJson", true, c -> gifts(c, "Name", c.params.trim()));
        s.on("RMIF.GetGiftsWithRecommandJson", false, c -> gifts(c, "Recommend", "true"));
        s.on("RMIF.CustomerExchangeOrderApplyJson", true, MemberCalls::applyExchange);
        s.on("RMIF.ChangeExchangeOrderAddressJson", true, MemberCalls::changeAddress);
        s.on("RMIF.GetCustomerLastOrderAddressJson", true, MemberCalls::lastAddress);
        s.on("RMIF.GetExchangeOrderListByCustomerIDJson", true, c -> {
            member(c, c.i("MemberID"));
            JsonArray out = new JsonArray();
            for (JsonObject o : c.store.where("exchangeOrders", "Member", c.i("MemberID"))) {
                out.add(o.deepCopy());
            }
            return Reply.ok(out);
        });
        s.on("RMIF.CancelExchangeOrderJson", true, c -> cancelExchange(c, 1));
        // the app offers this one for an order still to be paid (state 27)
        s.on("RMIF.CancelExchangeOrderJson_New", true, c -> cancelExchange(c, 27));
        s.on("RMIF.GetPointsChangeDetailByCustomerIDJson", true, c -> {
            member(c, c.i("MemberID"));
            JsonArray out = new JsonArray();
            for (JsonObject row : c.store.where("pointsLedger", "Member", c.i("MemberID"))) {
                if (Store.inRange(Store.str(row, "ChangeTime"), c.s("BeginDate"), c.s("EndDate"))) {
                    out.add(row.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.GetSuperOfficialCityJson", true, MemberCalls::superCities);
        s.on("RMIF.GetSubCitysBySuperJson", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject city : c.store.where("cities", "SuperID", c.i("CityID"))) {
                out.add(city.deepCopy());
            }
            return Reply.ok(out);
        });
        s.on("RMIF.SV_GetAppServiceClassifyJson", false, c -> Reply.ok(PublicCalls.all(c, "appServiceClassifies")));
        s.on("RMIF.SV_AddCallBackServiceJson", true, MemberCalls::addCallBack);
    }

    private static Reply gifts(Call c, String field, String value) {
        JsonArray out = new JsonArray();
        for (JsonObject g : c.store.table("gifts")) {
            boolean match = field.equals("Name") ? Store.str(g, "Name").contains(value) : Store.str(g, field).equals(value);
            if (match) {
                out.add(g.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    private static JsonObject member(Call c, int id) {
        c.user();
        JsonObject m = c.store.byId("members", id);
        if (m == null) {
            throw new Reply.Fail(-1, "会员不存在");
        }
        return m;
    }

    private static String cityName(Call c, int id) {
        return Store.str(c.store.byId("cities", id), "Name");
    }

    /** Books points into a member's ledger and balance. */
    private static void changePoints(Call c, JsonObject member, double delta, String source, String remark) {
        double balance = Store.number(member, "CurrentPoints") + delta;
        member.addProperty("CurrentPoints", balance);
        member.addProperty("MemberPoints", balance);
        JsonObject row = new JsonObject();
        row.addProperty("Member", Store.integer(member, "ID"));
        row.addProperty("CostPoints", delta < 0 ? -delta : 0);
        row.addProperty("RemnantPoints", balance);
        row.addProperty("Points", delta);
        row.addProperty("Balance", balance);
        row.addProperty("ChangeTime", Store.now());
        // The app's points history shows Flag "1" as a gain (green, "+"); any other flag as spent.
        row.addProperty("Flag", delta < 0 ? "0" : "1");
        row.addProperty("SourceName", source);
        row.addProperty("Remark", remark);
        row.addProperty("RetailerName", Store.str(member, "RegistRetailerName"));
        c.store.table("pointsLedger").add(row);
    }

    private static void history(JsonObject order, String text, String staff) {
        JsonObject h = new JsonObject();
        h.addProperty("ProcessTime", Store.now());
        h.addProperty("Description", text);
        h.addProperty("ProcessStaff", staff);
        Store.array(order, "ProcessHistory").add(h);
    }

    /** Creates an exchange order: checks points and gift stock, then deducts both. */
    private static Reply applyExchange(Call c) {
        JsonObject member = member(c, c.i("MemberID"));
        String[] ids = c.s("ProductIDs").split(",");
        String[] qtys = c.s("Quantitys").split(",");
        if (c.s("ProductIDs").trim().isEmpty() || ids.length != qtys.length) {
            return Reply.fail(-1, "请选择兑换礼品");
        }
        if (c.s("Consignee").trim().isEmpty() || c.s("Address").trim().isEmpty() || c.s("Mobile").trim().isEmpty()) {
            return Reply.fail(-1, "请填写收货信息");
        }
        JsonArray items = new JsonArray();
        double points = 0;
        int quantity = 0;
        for (int i = 0; i < ids.length; i++) {
            JsonObject gift = c.store.byId("gifts", Integer.parseInt(ids[i].trim()));
            int q = Integer.parseInt(qtys[i].trim());
            if (gift == null || q <= 0) {
                return Reply.fail(-1, "礼品不存在");
            }
            if (Store.integer(gift, "Inventory") < q) {
                return Reply.fail(-1, Store.str(gift, "Name") + " 库存不足");
            }
            JsonObject item = new JsonObject();
            item.addProperty("ProductID", Store.integer(gift, "ID"));
            item.addProperty("ProductName", Store.str(gift, "Name"));
            item.addProperty("Quantity", q);
            // The app's cart pays in points alone: an order applied from it has no cash amount.
            item.addProperty("Price", 0);
            item.addProperty("Points", Store.number(gift, "ActPoints"));
            items.add(item);
            points += Store.number(gift, "ActPoints") * q;
            quantity += q;
        }
        if (Store.number(member, "CurrentPoints") < points) {
            return Reply.fail(-1, "积分不足");
        }
        for (JsonElement e : items) {
            JsonObject gift = c.store.byId("gifts", Store.integer(e.getAsJsonObject(), "ProductID"));
            gift.addProperty("Inventory", Store.integer(gift, "Inventory") - Store.integer(e.getAsJsonObject(), "Quantity"));
            gift.addProperty("BuyCounts", Store.integer(gift, "BuyCounts") + Store.integer(e.getAsJsonObject(), "Quantity"));
        }
        JsonObject order = new JsonObject();
        int id = c.store.nextId("exchangeOrders");
        order.addProperty("ID", id);
        order.addProperty("OrderID", id);
        order.addProperty("Member", Store.integer(member, "ID"));
        order.addProperty("OfficialCity", c.i("OfficialCity"));
        order.addProperty("OfficialCityName", cityName(c, c.i("OfficialCity")));
        order.addProperty("Consignee", c.s("Consignee"));
        order.addProperty("Address", c.s("Address"));
        order.addProperty("Mobile", c.s("Mobile"));
        order.addProperty("AcceptRemark", c.s("AcceptRemark"));
        order.addProperty("State", 1);
        order.addProperty("StateName", "待发货");
        order.addProperty("AcceptDate", Store.now());
        order.addProperty("TotalPoints", points);
        order.addProperty("TotalPrice", 0);
        order.addProperty("TotalQuantity", quantity);
        order.add("Items", items);
        history(order, "兑换申请", Store.str(c.user(), "RealName"));
        c.store.table("exchangeOrders").add(order);
        changePoints(c, member, -points, "积分兑换", "兑换单 " + id);
        return Reply.ok(id, String.valueOf(id));
    }

    private static JsonObject exchangeOrder(Call c) {
        JsonObject o = c.store.byId("exchangeOrders", c.i("OrderID"));
        if (o == null) {
            throw new Reply.Fail(-1, "兑换单不存在");
        }
        return o;
    }

    private static Reply changeAddress(Call c) {
        JsonObject o = exchangeOrder(c);
        if (Store.integer(o, "State") != 1) {
            return Reply.fail(-1, "兑换单已发货，不能修改地址");
        }
        o.addProperty("OfficialCity", c.i("OfficialCity"));
        o.addProperty("OfficialCityName", cityName(c, c.i("OfficialCity")));
        for (String key : new String[]{"Consignee", "Address", "Mobile", "AcceptRemark"}) {
            o.addProperty(key, c.s(key));
        }
        history(o, "修改收货地址", Store.str(c.user(), "RealName"));
        return Reply.ok("");
    }

    private static Reply lastAddress(Call c) {
        JsonObject member = member(c, c.i("MemberID"));
        JsonObject last = null;
        for (JsonObject o : c.store.where("exchangeOrders", "Member", Store.integer(member, "ID"))) {
            last = o;
        }
        if (last == null) {
            return Reply.ok(Reply.map("OfficialCity", Store.integer(member, "OfficailCity"), "Address", Store.str(member, "Address"),
                    "TeleNum", Store.str(member, "Mobile"), "Consignee", Store.str(member, "RealName")));
        }
        return Reply.ok(Reply.map("OfficialCity", Store.integer(last, "OfficialCity"), "Address", Store.str(last, "Address"),
                "TeleNum", Store.str(last, "Mobile"), "Consignee", Store.str(last, "Consignee")));
    }

    /** Cancels an order in the given state (not yet shipped, or not yet paid); points and gift stock go back. */
    private static Reply cancelExchange(Call c, int state) {
        c.user();
        JsonObject o = exchangeOrder(c);
        if (Store.integer(o, "State") != state) {
            return Reply.fail(-1, "兑换单已处理，不能取消");
        }
        o.addProperty("State", 9);
        o.addProperty("StateName", "已取消");
        for (JsonElement e : Store.array(o, "Items")) {
            JsonObject gift = c.store.byId("gifts", Store.integer(e.getAsJsonObject(), "ProductID"));
            if (gift != null) {
                gift.addProperty("Inventory", Store.integer(gift, "Inventory") + Store.integer(e.getAsJsonObject(), "Quantity"));
            }
        }
        history(o, "取消兑换", Store.str(c.user(), "RealName"));
        changePoints(c, c.store.byId("members", Store.integer(o, "Member")), Store.number(o, "TotalPoints"), "取消兑换退回", "兑换单 " + Store.integer(o, "ID"));
        return Reply.ok("");
    }

    /** Province, city and area of a city (each JSON text of an OfficialCity). */
    private static Reply superCities(Call c) {
        JsonObject[] chain = new JsonObject[4];
        JsonObject city = c.store.byId("cities", c.i("OfficialCity"));
        if (city == null) {
            return Reply.fail(-1, "行政城市不存在");
        }
        // The walk stops below the country root (ID 1, level 0), whose children are the provinces.
        while (city != null && Store.integer(city, "Level") >= 1) {
            chain[Math.min(3, Store.integer(city, "Level"))] = city;
            city = c.store.byId("cities", Store.integer(city, "SuperID"));
        }
        return Reply.ok(Reply.map("Prov", chain[1] == null ? "" : chain[1], "City", chain[2] == null ? "" : chain[2],
                "Area", chain[3] == null ? "" : chain[3]));
    }

    private static Reply addCallBack(Call c) {
        member(c, c.i("CustomerID"));
        String day = Store.day(c.s("PreCompleteDate"));
        if (day.isEmpty() || day.compareTo(Store.today()) < 0) {
            return Reply.fail(-1, "回访日期不能早于今天");
        }
        JsonObject row = new JsonObject();
        row.addProperty("CustomerID", c.i("CustomerID"));
        row.addProperty("PreCompleteDate", day);
        row.addProperty("Classify", c.i("Classify"));
        row.addProperty("Topic", c.s("Topic"));
        row.addProperty("InsertUser", Store.str(c.user(), "UserName"));
        row.addProperty("InsertTime", Store.now());
        int id = c.store.insert("callBacks", row);
        return Reply.ok(id, "");
    }
}
