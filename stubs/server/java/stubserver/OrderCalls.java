/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Store orders: client info, suppliers, publishes with quotas, and orders.
 */
package stubserver;

import java.time.LocalDate;
import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class OrderCalls {

    private static final int CANCELLED = 9;

    private OrderCalls() {
    }

    static void register(StubServer s) {
        s.on("RMIF.Client_GetClientInfoJson", true, c -> {
            JsonObject client = c.store.byId("clients", c.i("ClientID") > 0 ? c.i("ClientID") : c.clientId());
            return client == null ? Reply.fail(-1, "客户不存在") : Reply.ok(client.deepCopy());
        });
        s.on("RMIF.GetOrderAccountMonthJson", false, c -> Reply.ok(accountMonths(-1, 1)));
        s.on("RMIF.Client_GetSupplierListJson", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonElement id : Store.array(c.client(), "Suppliers")) {
                JsonObject supplier = c.store.byId("clients", id.getAsInt());
                if (supplier != null) {
                    out.add(supplier.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.GetOrderPublishJson", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject p : c.store.table("publishes")) {
                if (Store.integer(p, "PayMode") == c.i("PayMode") && (c.i("SupplierID") == 0 || Store.integer(p, "Supplier") == c.i("SupplierID"))) {
                    // the catalog's Value: 1 = its products straight away, else its brands first
                    out.add(dicItem(Store.integer(p, "ID"), Store.str(p, "Name"), Store.str(p, "Value"), "EBM_Order_Publish"));
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.GetOrderPublishDetailJson", true, c -> Reply.ok(details(c, c.store.byId("publishes", c.i("PublishID")),
                c.i("Client") > 0 ? c.i("Client") : c.clientId(), c.i("AccountMonth"))));
        s.on("RMIF.GetRetailerShoppingJson", true, OrderCalls::shopping);
        s.on("RMIF.SaveOrderJson", true, c -> save(c, false));
        s.on("RMIF.ApplyOrderJson", true, c -> save(c, true));
        s.on("RMIF.SubmitOrderJson", true, c -> {
            JsonObject o = order(c, c.i("OrderID"));
            if (Store.integer(o, "State") != 1) {
                return Reply.fail(-1, "订单已提交");
            }
            submit(c, o);
            return Reply.ok(Store.integer(o, "ID"), "");
        });
        s.on("RMIF.CancelOrderJson", true, c -> {
            JsonObject o = order(c, c.i("OrderID"));
            if (Store.integer(o, "State") > 2) {
                return Reply.fail(-1, "订单已处理，不能取消");
            }
            setState(c, o, CANCELLED, "已取消");
            return Reply.ok("");
        });
        s.on("RMIF.GetOrderListJson", false, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject o : c.store.where("orders", "Client", c.clientId())) {
                if (Store.inRange(Store.str(o, "InsertTime"), c.s("BeginDate"), c.s("EndDate"))) {
                    out.add(o.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.UpdateWareHouseJson", true, c -> {
            for (JsonElement e : Store.array(c.client(), "WareHouses")) {
                JsonObject wh = e.getAsJsonObject();
                if (Store.integer(wh, "ID") == c.i("WareHouse")) {
                    for (String key : new String[]{"Keeper", "TeleNum", "Address"}) {
                        wh.addProperty(key, c.s(key));
                    }
                    return Reply.ok("");
                }
            }
            return Reply.fail(-1, "仓库不存在");
        });
    }

    private static JsonObject dicItem(int id, String name, String value, String table) {
        JsonObject d = new JsonObject();
        d.addProperty("ID", id);
        d.addProperty("Name", name);
        d.addProperty("Value", value);
        d.addProperty("Remark", "");
        d.addProperty("DicTableName", table);
        d.addProperty("Topic", "");
        return d;
    }

    /** Months from {@code from} to {@code to} relative to this one, ID yyyyMM, Name yyyy-MM (the app finds this month by that name). */
    private static JsonArray accountMonths(int from, int to) {
        JsonArray out = new JsonArray();
        for (int i = from; i <= to; i++) {
            LocalDate m = LocalDate.now().plusMonths(i);
            int id = m.getYear() * 100 + m.getMonthValue();
            out.add(dicItem(id, String.format("%d-%02d", m.getYear(), m.getMonthValue()), String.valueOf(id), "EBM_Order_AccountMonth"));
        }
        return out;
    }

    /** Quantity (tins) of a product already ordered by a client on a publish and month, cancelled and drafts left out. */
    private static int submitted(Call c, int client, int publish, int month, int product, int exceptOrder) {
        int sum = 0;
        for (JsonObject o : c.store.where("orders", "Client", client)) {
            int state = Store.integer(o, "State");
            if (Store.integer(o, "ID") == exceptOrder || state < 2 || state == CANCELLED
                    || Store.integer(o, "Publish") != publish || (month > 0 && Store.integer(o, "AccountMonth") != month)) {
                continue;
            }
            for (JsonElement e : Store.array(o, "Items")) {
                if (Store.integer(e.getAsJsonObject(), "Product") == product) {
                    sum += Store.integer(e.getAsJsonObject(), "BookQuantity");
                }
            }
        }
        return sum;
    }

    /** The products of a publish with prices, quotas and what is still available to this client, grouped by the detail's classify (gift catalogs) or the product's brand. */
    private static JsonArray details(Call c, JsonObject publish, int client, int month) {
        if (publish == null) {
            throw new Reply.Fail(-1, "订货目录不存在");
        }
        JsonArray out = new JsonArray();
        int n = 0;
        for (JsonElement e : Store.array(publish, "Details")) {
            JsonObject d = e.getAsJsonObject();
            JsonObject p = c.store.byId("products", Store.integer(d, "Product"));
            int done = submitted(c, client, Store.integer(publish, "ID"), month, Store.integer(p, "ID"), 0);
            JsonObject row = new JsonObject();
            row.addProperty("ID", Store.integer(publish, "ID") * 100 + (++n));
            row.addProperty("PublishID", Store.integer(publish, "ID"));
            row.addProperty("Product", Store.integer(p, "ID"));
            row.addProperty("ProductName", Store.str(p, "FullName"));
            row.addProperty("ProductCode", Store.str(p, "Code"));
            row.addProperty("ProductSpec", Store.str(p, "Spec"));
            row.addProperty("ProductConvertFactor", Math.max(1, Store.integer(p, "ConvertFactor")));
            row.addProperty("ProductPackagingName", Store.str(p, "PackagingName"));
            row.addProperty("ProductTrafficeName", Store.str(p, "TrafficPackagingName"));
            row.addProperty("ClassifyName", d.has("ClassifyName") ? Store.str(d, "ClassifyName") : Store.str(p, "BrandName"));
            row.addProperty("MinQuantity", Store.integer(d, "MinQuantity"));
            row.addProperty("MaxQuantity", Store.integer(d, "MaxQuantity"));
            row.addProperty("QuotaQuantity", Store.integer(d, "QuotaQuantity"));
            row.addProperty("SubmitQuantity", done);
            row.addProperty("AvailableQuantity", Math.max(0, Store.integer(d, "QuotaQuantity") - done));
            row.addProperty("Price", Store.number(d, "Price"));
            row.addProperty("Points", Store.number(d, "Points"));
            row.addProperty("Remark", "");
            row.addProperty("ImageGUID", "");
            row.addProperty("BookQuantity", 0);
            out.add(row);
        }
        return out;
    }

    /**
     * The store's mall: the products of its supplier's points (PayMode 8) and rebate (PayMode 4) catalogs, one row per
     * product with the points of the one and the price of the other (the points mall shows Points, the rebate mall
     * Price), and the quota of the catalog with less left.
     */
    private static Reply shopping(Call c) {
        JsonObject client = c.client();
        LocalDate now = LocalDate.now();
        int month = now.getYear() * 100 + now.getMonthValue();
        Map<Integer, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject p : c.store.table("publishes")) {
            int payMode = Store.integer(p, "PayMode");
            if ((payMode == 8 || payMode == 4) && Store.integer(p, "Supplier") == Store.integer(client, "Supplier")) {
                String figure = payMode == 8 ? "Points" : "Price";
                for (JsonElement e : details(c, p, c.clientId(), month)) {
                    JsonObject d = e.getAsJsonObject();
                    JsonObject row = rows.get(Store.integer(d, "Product"));
                    if (row == null) {
                        d.addProperty(payMode == 8 ? "Price" : "Points", 0);
                        rows.put(Store.integer(d, "Product"), d);
                        continue;
                    }
                    row.add(figure, d.get(figure));
                    if (Store.integer(d, "AvailableQuantity") < Store.integer(row, "AvailableQuantity")) {
                        for (String key : new String[]{"QuotaQuantity", "SubmitQuantity", "AvailableQuantity"}) {
                            row.add(key, d.get(key));
                        }
                    }
                }
            }
        }
        JsonArray details = new JsonArray();
        rows.values().forEach(details::add);
        JsonObject result = new JsonObject();
        result.add("AccountMonth", accountMonths(0, 0)); // the malls order for this month
        result.add("PublishDetail", details);
        return Reply.ok(c.store.gson.toJson(result));
    }

    private static JsonObject order(Call c, int id) {
        JsonObject o = c.store.byId("orders", id);
        if (o == null || Store.integer(o, "Client") != c.clientId()) {
            throw new Reply.Fail(-1, "订单不存在");
        }
        return o;
    }

    private static void setState(Call c, JsonObject o, int state, String name) {
        o.addProperty("State", state);
        o.addProperty("StateName", name);
        o.addProperty("UpdateTime", Store.now());
        JsonObject h = new JsonObject();
        h.addProperty("ProcessTime", Store.now());
        h.addProperty("Description", name);
        h.addProperty("ProcessStaff", Store.str(c.user(), "RealName"));
        Store.array(o, "ProcessHistory").add(h);
    }

    /** State 1 to 2, after checking each line against the quota left. */
    private static void submit(Call c, JsonObject o) {
        JsonObject publish = c.store.byId("publishes", Store.integer(o, "Publish"));
        if (publish != null) {
            for (JsonElement e : Store.array(o, "Items")) {
                JsonObject line = e.getAsJsonObject();
                for (JsonElement de : Store.array(publish, "Details")) {
                    JsonObject d = de.getAsJsonObject();
                    if (Store.integer(d, "Product") != Store.integer(line, "Product")) {
                        continue;
                    }
                    int done = submitted(c, Store.integer(o, "Client"), Store.integer(publish, "ID"), Store.integer(o, "AccountMonth"),
                            Store.integer(line, "Product"), Store.integer(o, "ID"));
                    if (done + Store.integer(line, "BookQuantity") > Store.integer(d, "QuotaQuantity")) {
                        throw new Reply.Fail(-1, Store.str(line, "ProductName") + " 超出可订数量");
                    }
                }
            }
        }
        o.addProperty("SubmitTime", Store.now());
        setState(c, o, 2, "已提交");
    }

    /** SaveOrderJson (draft, State 1) and ApplyOrderJson (saved and submitted). Return = order ID. */
    private static Reply save(Call c, boolean submitNow) {
        JsonObject in = c.args;
        JsonObject client = c.client();
        JsonObject o;
        int id = Store.integer(in, "ID");
        if (id > 0) {
            o = order(c, id);
            if (Store.integer(o, "State") != 1) {
                return Reply.fail(-1, "订单已提交，不能修改");
            }
        } else {
            o = new JsonObject();
            o.addProperty("Client", c.clientId());
            o.addProperty("ClientName", Store.str(client, "FullName"));
            o.addProperty("InsertTime", Store.now());
            o.addProperty("State", 1);
            o.addProperty("StateName", "已保存");
            o.add("ProcessHistory", new JsonArray());
            id = c.store.insert("orders", o);
            o.addProperty("SheetCode", "DD" + LocalDate.now().toString().replace("-", "") + String.format("%04d", id));
        }
        for (String key : new String[]{"Supplier", "PayMode", "Classify", "Publish", "AccountMonth", "ReqArrivalDate", "Remark", "ReqOtherInfo",
                "Address", "Consignee", "TeleNum", "ReqWarehouse", "Longitude", "Latitude", "LocationAddress", "IPAddress"}) {
            if (in.has(key)) {
                o.add(key, in.get(key));
            }
        }
        int payMode = Store.integer(o, "PayMode");
        if (Store.integer(o, "Publish") == 0 && (payMode == 8 || payMode == 4)) {
            // A points or rebate mall order names no publish: it is the mall of the store's supplier (as GetRetailerShoppingJson)
            for (JsonObject p : c.store.table("publishes")) {
                if (Store.integer(p, "PayMode") == payMode && Store.integer(p, "Supplier") == Store.integer(client, "Supplier")) {
                    o.addProperty("Publish", Store.integer(p, "ID"));
                    o.addProperty("Supplier", Store.integer(p, "Supplier"));
                    break;
                }
            }
        }
        o.addProperty("SupplierName", Store.str(c.store.byId("clients", Store.integer(o, "Supplier")), "FullName"));
        o.addProperty("PayModeName", PublicCalls.dicName(c.store, "EBM_Order_PayMode", Store.integer(o, "PayMode")));
        o.addProperty("ClassifyName", PublicCalls.dicName(c.store, "EBM_Order_Classify", Store.integer(o, "Classify")));
        o.addProperty("PublishName", Store.str(c.store.byId("publishes", Store.integer(o, "Publish")), "Name"));
        o.addProperty("UpdateTime", Store.now());
        JsonArray items = new JsonArray();
        double money = 0;
        double points = 0;
        for (JsonElement e : Store.array(in, "Items")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject p = c.store.byId("products", Store.integer(line, "Product"));
            if (p == null || Store.integer(line, "BookQuantity") <= 0) {
                continue;
            }
            int factor = Math.max(1, Store.integer(p, "ConvertFactor"));
            JsonObject d = line.deepCopy();
            d.remove("QuotaQuantity"); // the app reads quotas from the publish again when it edits a saved order
            d.remove("SubmitQuantity");
            d.addProperty("ProductName", Store.str(p, "FullName"));
            d.addProperty("ProductConvertFactor", factor);
            d.addProperty("PackingName_T", Store.str(p, "TrafficPackagingName"));
            d.addProperty("PackingName_P", Store.str(p, "PackagingName"));
            int q = Store.integer(line, "BookQuantity");
            d.addProperty("BookQuantity_T", q / factor);
            d.addProperty("BookQuantity_P", q % factor);
            money += Store.number(line, "Price") * q;
            points += Store.number(line, "Points") * q;
            items.add(d);
        }
        if (items.size() == 0) {
            return Reply.fail(-1, "请选择订货产品");
        }
        o.add("Items", items);
        o.addProperty("Money", money); // no Amount: the order history sums the lines into it itself
        o.addProperty("Points", points);
        if (submitNow) {
            try {
                submit(c, o);
            } catch (Reply.Fail f) {
                if (Store.integer(in, "ID") <= 0) {
                    c.store.table("orders").remove(o); // a refused new order is not kept
                }
                throw f;
            }
        }
        return Reply.ok(id, String.valueOf(id));
    }
}
