/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Store stock kept as piece codes (box or tin, holder, lot): stock query, trace, sell-outs,
 * receiving deliveries, transfers, returns and stock counts.
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

final class StockCalls {

    /** Holder of codes sold to consumers (found missing at a stock count). */
    private static final int SOLD = -1;

    private StockCalls() {
    }

    static void register(StubServer s) {
        s.on("RMIF.Inventory_GetCurrentClientInventoryJson", false, c -> Reply.ok(inventory(c, c.clientId(), c.s("KeyWord"), 0)));
        s.on("RMIF.TraceQueryByPieceCodeJson", true, StockCalls::trace);
        s.on("RMIF.GetRetailerSellOutListJson", true, c -> {
            JsonArray out = new JsonArray();
            int client = c.i("ClientID") > 0 ? c.i("ClientID") : c.clientId();
            for (JsonObject so : c.store.where("sellOuts", "Retailer", client)) {
                boolean key = c.s("KeyWord").isEmpty() || Store.str(so, "MemberName").contains(c.s("KeyWord"))
                        || Store.str(so, "MemberMobile").contains(c.s("KeyWord")) || Store.str(so, "SheetCode").contains(c.s("KeyWord"));
                if (key && Store.inRange(Store.str(so, "SellDate"), c.s("BeginDate"), c.s("EndDate"))) {
                    out.add(so.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.Delivery_GetRetailerNeedSignInJson", true, c -> deliveries(c, "Client", 3, -1, "", ""));
        s.on("RMIF.Delivery_GetConfirmSignInJson", true, c -> deliveries(c, "Client", 4, c.i("IsMovePin"), c.s("BeginDate"), c.s("EndDate")));
        s.on("RMIF.Delivery_SignAllJson", true, c -> {
            JsonObject d = delivery(c, c.i("DeliveryID"), "Client", 3);
            JsonArray codes = new JsonArray();
            for (JsonElement e : Store.array(d, "Codes")) {
                if (!Store.array(d, "SignedCodes").contains(e)) {
                    codes.add(e);
                }
            }
            int packed = move(c, codes, d, c.clientId(), new JsonArray());
            finishSignIn(d);
            return Reply.ok(packed, "");
        });
        s.on("RMIF.Delivery_BatSignInByCodeJson", true, c -> {
            JsonObject d = delivery(c, c.i("DeliveryID"), "Client", 3);
            JsonArray failures = new JsonArray();
            int packed = move(c, c.arr("Codes"), d, c.clientId(), failures);
            if (Store.array(d, "SignedCodes").size() >= Store.array(d, "Codes").size()) {
                finishSignIn(d);
            }
            return Reply.ok(packed, failures);
        });
        s.on("RMIF.SignInNoDeliverySheetJson", true, c -> {
            JsonArray failures = new JsonArray();
            return Reply.ok(move(c, c.arr("Codes"), null, c.clientId(), failures), failures);
        });
        s.on("RMIF.Client_AllocationJson", true, c -> {
            JsonObject target = c.store.first("clients", "ClientCode", c.s("Code").trim());
            if (target == null || Store.integer(target, "ClientType") != 3) {
                return Reply.fail(-1, "门店编码不存在");
            }
            if (Store.integer(target, "ID") == c.clientId()) {
                return Reply.fail(-1, "不能调拨给本店");
            }
            return Reply.ok(target.deepCopy());
        });
        s.on("RMIF.SignInNoAllocationDeliverySheetJson", true, c -> {
            JsonObject target = c.store.byId("clients", c.i("Client"));
            if (target == null) {
                return Reply.fail(-1, "调入门店不存在");
            }
            JsonArray failures = new JsonArray();
            if (Store.integer(target, "ID") == c.clientId()) {
                // branch stock-in: codes come in from the other store that holds them
                return Reply.ok(branchIn(c, c.arr("Codes"), failures), failures);
            }
            return Reply.ok(moveFrom(c, c.arr("Codes"), c.clientId(), Store.integer(target, "ID"), failures), failures);
        });
        // returns to a supplier: a sheet from the store, loaded by codes, then departed
        s.on("RMIF.Delivery_LoadingNoOrderJson", true, StockCalls::newReturn);
        s.on("RMIF.Delivery_BatLoadingByCodeJson", true, c -> {
            JsonObject d = delivery(c, c.i("DeliveryID"), "Supplier", 1);
            JsonArray failures = new JsonArray();
            int packed = 0;
            for (JsonElement e : c.arr("Codes")) {
                JsonObject code = c.store.first("pieceCodes", "Code", e.getAsString().trim());
                if (code == null || Store.integer(code, "Holder") != c.clientId()) {
                    failures.add(e.getAsString() + " 不在本店库存");
                } else if (Store.array(d, "Codes").contains(new JsonPrimitive(Store.str(code, "Code")))) {
                    failures.add(e.getAsString() + " 已扫描");
                } else {
                    Store.array(d, "Codes").add(Store.str(code, "Code"));
                    packed += packed(code);
                }
            }
            refreshItems(c, d);
            return Reply.ok(packed, failures);
        });
        s.on("RMIF.Delivery_LoadingJson", true, c -> setDeliveryState(c, 2, "已装车"));
        s.on("RMIF.Delivery_DepartJson", true, c -> {
            JsonObject d = delivery(c, c.i("DeliveryID"), "Supplier", -1);
            if (Store.array(d, "Codes").size() == 0) {
                return Reply.fail(-1, "请先扫描退货产品");
            }
            JsonArray failures = new JsonArray();
            moveFrom(c, Store.array(d, "Codes"), c.clientId(), Store.integer(d, "Client"), failures);
            d.addProperty("DepartTime", Store.now());
            return setDeliveryState(c, 3, "已发车");
        });
        s.on("RMIF.Delivery_CancelJson", true, c -> {
            JsonObject d = delivery(c, c.i("DeliveryID"), "Supplier", -1);
            if (Store.integer(d, "State") >= 3) {
                return Reply.fail(-1, "已发车，不能取消");
            }
            d.add("Codes", new JsonArray());
            return setDeliveryState(c, 9, "已取消");
        });
        s.on("RMIF.Delivery_GetLoadingJson", true, c -> deliveriesFrom(c, 1, 2, "", ""));
        s.on("RMIF.Delivery_GetConfirmNeedSignInJson", true, c -> deliveriesFrom(c, 3, 4, c.s("BeginDate"), c.s("EndDate")));
        // stock counts
        s.on("RMIF.CheckInventory_CanCheckTodayJson", true, c -> {
            for (JsonObject ck : c.store.where("checks", "Client", c.clientId())) {
                if (Store.integer(ck, "State") == 2 && Store.day(Store.str(ck, "ConfirmDate")).equals(Store.today())) {
                    return Reply.fail(-1, "今天已完成盘点");
                }
            }
            return Reply.ok("");
        });
        s.on("RMIF.CheckInventory_GetCheckingJson", true, c -> {
            JsonObject open = openCheck(c);
            return Reply.ok(open == null ? 0 : Store.integer(open, "ID"), "");
        });
        s.on("RMIF.CheckInventory_NewJson", true, StockCalls::newCheck);
        s.on("RMIF.CheckInventory_GetCheckJson", true, c -> c.i("CheckID") == 0 ? Reply.ok("")
                : Reply.ok(c.store.gson.toJson(checkView(c, check(c, c.i("CheckID"))))));
        s.on("RMIF.CheckInventory_BatCheckByCodeJson", true, StockCalls::batCheck);
        s.on("RMIF.CheckInventory_ConfirmJson", true, StockCalls::confirmCheck);
        s.on("RMIF.CheckInventory_CancelJson", true, c -> {
            JsonObject ck = check(c, c.i("CheckID"));
            if (Store.integer(ck, "State") != 1) {
                return Reply.fail(-1, "盘点单已确认");
            }
            ck.addProperty("State", 9);
            return Reply.ok("");
        });
        s.on("RMIF.CheckInventory_UnConfirmJson", true, StockCalls::unconfirmCheck);
        s.on("RMIF.CheckInventory_GetNoConfirmJson", true, c -> checks(c, 1));
        s.on("RMIF.CheckInventory_GetHadConfirmedJson", true, c -> checks(c, 2));
    }

    // ------------------------------------------------------------------ stock

    /** Tins of a code, and the packed count box*1000+tin used by the batch replies. */
    private static int packed(JsonObject code) {
        return "box".equals(Store.str(code, "Unit")) ? 1000 : 1;
    }

    /** Stock of a client by product, lot and IsMovePin (0 = any), from the codes it holds. */
    static JsonArray inventory(Call c, int client, String keyWord, int isMovePin) {
        Map<String, JsonObject> rows = new LinkedHashMap<>();
        for (JsonObject code : c.store.where("pieceCodes", "Holder", client)) {
            if (isMovePin != 0 && Store.integer(code, "IsMovePin") != isMovePin) {
                continue;
            }
            JsonObject p = c.store.byId("products", Store.integer(code, "Product"));
            if (!keyWord.isEmpty() && !Store.str(p, "FullName").contains(keyWord) && !Store.str(p, "Code").contains(keyWord)) {
                continue;
            }
            String key = Store.integer(code, "Product") + "|" + Store.str(code, "LotNumber") + "|" + Store.integer(code, "IsMovePin");
            JsonObject row = rows.get(key);
            if (row == null) {
                row = new JsonObject();
                row.addProperty("Product", Store.integer(code, "Product"));
                row.addProperty("ProductName", Store.str(p, "FullName"));
                row.addProperty("LotNumber", Store.str(code, "LotNumber"));
                row.addProperty("IsMovePin", Store.integer(code, "IsMovePin"));
                row.addProperty("Price", Store.number(p, "TradePrice"));
                row.addProperty("Quantity", 0);
                row.addProperty("PackingName_T", Store.str(p, "TrafficPackagingName"));
                row.addProperty("PackingName_P", Store.str(p, "PackagingName"));
                rows.put(key, row);
            }
            int q = Store.integer(row, "Quantity") + Store.integer(code, "Quantity");
            int factor = Math.max(1, Store.integer(p, "ConvertFactor"));
            row.addProperty("Quantity", q);
            row.addProperty("Quantity_T", q / factor);
            row.addProperty("Quantity_P", q % factor);
        }
        JsonArray out = new JsonArray();
        rows.values().forEach(out::add);
        return out;
    }

    private static void log(JsonObject code, String event) {
        JsonObject h = new JsonObject();
        h.addProperty("Time", Store.now());
        h.addProperty("Event", event);
        Store.array(code, "History").add(h);
    }

    private static Reply trace(Call c) {
        JsonObject code = c.store.first("pieceCodes", "Code", c.s("PieceCode").trim());
        if (code == null) {
            return Reply.fail(-1, "未找到该产品码");
        }
        JsonObject p = c.store.byId("products", Store.integer(code, "Product"));
        JsonObject holder = c.store.byId("clients", Store.integer(code, "Holder"));
        JsonArray out = new JsonArray();
        JsonObject head = new JsonObject();
        head.addProperty("产品码", Store.str(code, "Code"));
        head.addProperty("产品", Store.str(p, "FullName"));
        head.addProperty("批号", Store.str(code, "LotNumber"));
        head.addProperty("包装", "box".equals(Store.str(code, "Unit")) ? Store.str(p, "TrafficPackagingName") : Store.str(p, "PackagingName"));
        head.addProperty("当前持有", holder == null ? "已售出" : Store.str(holder, "FullName"));
        out.add(head);
        for (JsonElement e : Store.array(code, "History")) {
            JsonObject row = new JsonObject();
            row.addProperty("时间", Store.str(e.getAsJsonObject(), "Time"));
            row.addProperty("事件", Store.str(e.getAsJsonObject(), "Event"));
            out.add(row);
        }
        return Reply.ok(c.store.gson.toJson(out));
    }

    // ------------------------------------------------------------------ deliveries

    private static JsonObject delivery(Call c, int id, String side, int state) {
        JsonObject d = c.store.byId("deliveries", id);
        if (d == null || Store.integer(d, side) != c.clientId()) {
            throw new Reply.Fail(-1, "发货单不存在");
        }
        if (state >= 0 && Store.integer(d, "State") != state) {
            throw new Reply.Fail(-1, "发货单状态不符");
        }
        return d;
    }

    /** A delivery as the app reads it: items computed from its codes. */
    private static JsonObject view(Call c, JsonObject d) {
        JsonObject out = d.deepCopy();
        refreshItems(c, out);
        out.remove("Codes");
        out.remove("SignedCodes");
        return out;
    }

    private static void refreshItems(Call c, JsonObject d) {
        Map<Integer, JsonObject> items = new LinkedHashMap<>();
        JsonArray signed = Store.array(d, "SignedCodes");
        for (JsonElement e : Store.array(d, "Codes")) {
            JsonObject code = c.store.first("pieceCodes", "Code", e.getAsString());
            if (code == null) {
                continue;
            }
            JsonObject p = c.store.byId("products", Store.integer(code, "Product"));
            JsonObject item = items.computeIfAbsent(Store.integer(code, "Product"), k -> {
                JsonObject i = new JsonObject();
                i.addProperty("Product", k);
                i.addProperty("ProductName", Store.str(p, "FullName"));
                i.addProperty("Price", Store.number(p, "TradePrice"));
                i.addProperty("PackingName_T", Store.str(p, "TrafficPackagingName"));
                i.addProperty("PackingName_P", Store.str(p, "PackagingName"));
                i.addProperty("DeliveryQuantity", 0);
                i.addProperty("SignInQuantity", 0);
                return i;
            });
            int q = Store.integer(code, "Quantity");
            item.addProperty("DeliveryQuantity", Store.integer(item, "DeliveryQuantity") + q);
            if (signed.contains(e)) {
                item.addProperty("SignInQuantity", Store.integer(item, "SignInQuantity") + q);
            }
            int factor = Math.max(1, Store.integer(p, "ConvertFactor"));
            for (String f : new String[]{"DeliveryQuantity", "SignInQuantity"}) {
                item.addProperty(f + "_T", Store.integer(item, f) / factor);
                item.addProperty(f + "_P", Store.integer(item, f) % factor);
            }
        }
        JsonArray list = new JsonArray();
        items.values().forEach(list::add);
        d.add("Items", list);
    }

    private static Reply deliveries(Call c, String side, int state, int isMovePin, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonObject d : c.store.where("deliveries", side, c.clientId())) {
            if (Store.integer(d, "State") == state && Store.integer(d, "Classify") != 2
                    && (isMovePin <= 0 || Store.integer(d, "IsMovePin") == isMovePin)
                    && (from.isEmpty() || Store.inRange(Store.str(d, state == 4 ? "ActArriveTime" : "InsertTime"), from, to))) {
                out.add(view(c, d));
            }
        }
        return Reply.ok(out);
    }

    /** Return sheets of the session store in the given states. */
    private static Reply deliveriesFrom(Call c, int minState, int maxState, String from, String to) {
        JsonArray out = new JsonArray();
        for (JsonObject d : c.store.where("deliveries", "Supplier", c.clientId())) {
            int st = Store.integer(d, "State");
            if (st >= minState && st <= maxState && Store.integer(d, "Classify") == Math.max(2, c.i("Classify"))
                    && (from.isEmpty() || Store.inRange(Store.str(d, "InsertTime"), from, to))) {
                out.add(view(c, d));
            }
        }
        return Reply.ok(out);
    }

    private static void finishSignIn(JsonObject d) {
        d.addProperty("State", 4);
        d.addProperty("StateName", "已签收");
        d.addProperty("ActArriveTime", Store.now());
    }

    /** Signs codes into a store: from a delivery (codes must be on it) or without a sheet. */
    private static int move(Call c, JsonArray codes, JsonObject delivery, int to, JsonArray failures) {
        int packed = 0;
        for (JsonElement e : codes) {
            String text = e.getAsString().trim();
            JsonObject code = c.store.first("pieceCodes", "Code", text);
            if (code == null) {
                failures.add(text + " 产品码不存在");
            } else if (Store.integer(code, "Holder") == to) {
                failures.add(text + " 已在本店库存");
            } else if (delivery != null && !Store.array(delivery, "Codes").contains(new JsonPrimitive(text))) {
                failures.add(text + " 不在该发货单上");
            } else if (delivery == null && Store.integer(code, "Holder") != Store.integer(c.client(), "Supplier")) {
                failures.add(text + " 不属于本店供货商");
            } else {
                code.addProperty("Holder", to);
                log(code, "签收入库 " + Store.str(c.client(), "FullName"));
                if (delivery != null) {
                    Store.array(delivery, "SignedCodes").add(text);
                }
                packed += packed(code);
            }
        }
        return packed;
    }

    /** Moves codes held by one client to another (transfer or return). */
    private static int moveFrom(Call c, JsonArray codes, int from, int to, JsonArray failures) {
        int packed = 0;
        String target = Store.str(c.store.byId("clients", to), "FullName");
        for (JsonElement e : codes) {
            String text = e.getAsString().trim();
            JsonObject code = c.store.first("pieceCodes", "Code", text);
            if (code == null || Store.integer(code, "Holder") != from) {
                failures.add(text + " 不在本店库存");
            } else {
                code.addProperty("Holder", to);
                log(code, "调出至 " + target);
                packed += packed(code);
            }
        }
        return packed;
    }

    /** Takes codes held by another store into the session store (stock-in without a sheet). */
    private static int branchIn(Call c, JsonArray codes, JsonArray failures) {
        int packed = 0;
        for (JsonElement e : codes) {
            String text = e.getAsString().trim();
            JsonObject code = c.store.first("pieceCodes", "Code", text);
            JsonObject from = code == null ? null : c.store.byId("clients", Store.integer(code, "Holder"));
            if (code == null) {
                failures.add(text + " 产品码不存在");
            } else if (Store.integer(code, "Holder") == c.clientId()) {
                failures.add(text + " 已在本店库存");
            } else if (from == null || Store.integer(from, "ClientType") != 3) {
                failures.add(text + " 不在门店库存");
            } else {
                code.addProperty("Holder", c.clientId());
                log(code, "分店入库 " + Store.str(c.client(), "FullName") + "（自 " + Store.str(from, "FullName") + "）");
                packed += packed(code);
            }
        }
        return packed;
    }

    private static Reply newReturn(Call c) {
        JsonObject supplier = c.store.byId("clients", c.i("Client"));
        if (supplier == null) {
            return Reply.fail(-1, "请选择退货供货商");
        }
        JsonObject d = new JsonObject();
        d.addProperty("Supplier", c.clientId());
        d.addProperty("SupplierName", Store.str(c.client(), "FullName"));
        d.addProperty("Client", Store.integer(supplier, "ID"));
        d.addProperty("ClientName", Store.str(supplier, "FullName"));
        d.addProperty("Classify", c.i("Classify") > 0 ? c.i("Classify") : 2);
        d.addProperty("IsMovePin", c.i("IsMovePin"));
        d.addProperty("State", 1);
        d.addProperty("StateName", "装车中");
        d.addProperty("InsertTime", Store.now());
        d.add("Codes", new JsonArray());
        int id = c.store.insert("deliveries", d);
        d.addProperty("SheetCode", "TH" + Store.today().replace("-", "") + String.format("%04d", id));
        return Reply.ok(id, "");
    }

    private static Reply setDeliveryState(Call c, int state, String name) {
        JsonObject d = delivery(c, c.i("DeliveryID"), "Supplier", -1);
        d.addProperty("State", state);
        d.addProperty("StateName", name);
        if (state == 2) {
            d.addProperty("LoadingTime", Store.now());
        }
        return Reply.ok("");
    }

    // ------------------------------------------------------------------ stock counts

    private static JsonObject openCheck(Call c) {
        for (JsonObject ck : c.store.where("checks", "Client", c.clientId())) {
            if (Store.integer(ck, "State") == 1) {
                return ck;
            }
        }
        return null;
    }

    private static JsonObject check(Call c, int id) {
        JsonObject ck = c.store.byId("checks", id);
        if (ck == null || Store.integer(ck, "Client") != c.clientId()) {
            throw new Reply.Fail(-1, "盘点单不存在");
        }
        return ck;
    }

    /** A new count: the book is the store's current codes. Return = CheckID. */
    private static Reply newCheck(Call c) {
        if (openCheck(c) != null) {
            return Reply.fail(-1, "有未完成的盘点单");
        }
        JsonObject ck = new JsonObject();
        ck.addProperty("Client", c.clientId());
        ck.addProperty("WareHouse", c.i("WareHouse"));
        ck.addProperty("WareHouseName", Store.str(c.client(), "FullName"));
        ck.addProperty("IsMovePin", c.i("IsMovePin"));
        ck.addProperty("State", 1);
        ck.addProperty("InsertTime", Store.now());
        ck.addProperty("InsertUserName", Store.str(c.user(), "RealName"));
        JsonArray book = new JsonArray();
        for (JsonObject code : c.store.where("pieceCodes", "Holder", c.clientId())) {
            if (c.i("IsMovePin") == 0 || Store.integer(code, "IsMovePin") == c.i("IsMovePin")) {
                book.add(Store.str(code, "Code"));
            }
        }
        ck.add("BookCodes", book);
        ck.add("CheckedCodes", new JsonArray());
        return Reply.ok(c.store.insert("checks", ck), "");
    }

    /** The count as the app reads it: lines by product and lot with book and counted quantities. */
    private static JsonObject checkView(Call c, JsonObject ck) {
        JsonObject out = ck.deepCopy();
        out.remove("BookCodes");
        out.remove("CheckedCodes");
        Map<String, JsonObject> lines = new LinkedHashMap<>();
        JsonArray checked = Store.array(ck, "CheckedCodes");
        for (JsonElement e : Store.array(ck, "BookCodes")) {
            JsonObject code = c.store.first("pieceCodes", "Code", e.getAsString());
            JsonObject p = c.store.byId("products", Store.integer(code, "Product"));
            String key = Store.integer(code, "Product") + "|" + Store.str(code, "LotNumber");
            JsonObject line = lines.computeIfAbsent(key, k -> {
                JsonObject l = new JsonObject();
                l.addProperty("Product", Store.integer(p, "ID"));
                l.addProperty("ProductName", Store.str(p, "FullName"));
                l.addProperty("LotNumber", Store.str(code, "LotNumber"));
                l.addProperty("PackingName_T", Store.str(p, "TrafficPackagingName"));
                l.addProperty("PackingName_P", Store.str(p, "PackagingName"));
                l.addProperty("BookQuantity", 0);
                l.addProperty("ActCheckQuantity", 0);
                return l;
            });
            int q = Store.integer(code, "Quantity");
            line.addProperty("BookQuantity", Store.integer(line, "BookQuantity") + q);
            if (checked.contains(e)) {
                line.addProperty("ActCheckQuantity", Store.integer(line, "ActCheckQuantity") + q);
            }
            int factor = Math.max(1, Store.integer(p, "ConvertFactor"));
            for (String f : new String[]{"BookQuantity", "ActCheckQuantity"}) {
                line.addProperty(f + "_T", Store.integer(line, f) / factor);
                line.addProperty(f + "_P", Store.integer(line, f) % factor);
            }
        }
        JsonArray items = new JsonArray();
        lines.values().forEach(items::add);
        out.add("Items", items);
        return out;
    }

    /** Codes come comma-joined; failures go back as {"ErrorResults":"code msg,code msg"}. */
    private static Reply batCheck(Call c) {
        JsonObject ck = check(c, c.i("CheckID"));
        if (Store.integer(ck, "State") != 1) {
            return Reply.fail(-1, "盘点单已确认");
        }
        StringBuilder errors = new StringBuilder();
        int packed = 0;
        for (String text : c.s("Codes").split(",")) {
            text = text.trim();
            if (text.isEmpty()) {
                continue;
            }
            JsonPrimitive p = new JsonPrimitive(text);
            String error = null;
            if (!Store.array(ck, "BookCodes").contains(p)) {
                error = "不在本店账面库存";
            } else if (Store.array(ck, "CheckedCodes").contains(p)) {
                error = "已盘点";
            } else {
                Store.array(ck, "CheckedCodes").add(text);
                packed += packed(c.store.first("pieceCodes", "Code", text));
            }
            if (error != null) {
                errors.append(errors.length() == 0 ? "" : ",").append(text).append(' ').append(error);
            }
        }
        JsonObject result = new JsonObject();
        result.addProperty("ErrorResults", errors.toString());
        return Reply.ok(packed, c.store.gson.toJson(result));
    }

    /** Confirms a count: booked codes not counted are taken as sold. */
    private static Reply confirmCheck(Call c) {
        JsonObject ck = check(c, c.i("CheckID"));
        if (Store.integer(ck, "State") != 1) {
            return Reply.fail(-1, "盘点单已确认");
        }
        JsonArray sold = new JsonArray();
        for (JsonElement e : Store.array(ck, "BookCodes")) {
            if (!Store.array(ck, "CheckedCodes").contains(e)) {
                JsonObject code = c.store.first("pieceCodes", "Code", e.getAsString());
                if (Store.integer(code, "Holder") == c.clientId()) {
                    code.addProperty("Holder", SOLD);
                    log(code, "盘点确认为已售出");
                    sold.add(e);
                }
            }
        }
        ck.add("SoldCodes", sold);
        ck.addProperty("State", 2);
        ck.addProperty("ConfirmDate", Store.now());
        ck.addProperty("ConfirmUserName", Store.str(c.user(), "RealName"));
        return Reply.ok("");
    }

    /** Revokes a confirmed count: the codes it took as sold come back. */
    private static Reply unconfirmCheck(Call c) {
        JsonObject ck = check(c, c.i("CheckID"));
        if (Store.integer(ck, "State") != 2) {
            return Reply.fail(-1, "盘点单未确认");
        }
        for (JsonElement e : Store.array(ck, "SoldCodes")) {
            JsonObject code = c.store.first("pieceCodes", "Code", e.getAsString());
            if (Store.integer(code, "Holder") == SOLD) {
                code.addProperty("Holder", c.clientId());
                log(code, "撤销盘点");
            }
        }
        ck.add("SoldCodes", new JsonArray());
        ck.addProperty("State", 1);
        return Reply.ok("");
    }

    private static Reply checks(Call c, int state) {
        JsonArray out = new JsonArray();
        for (JsonObject ck : c.store.where("checks", "Client", c.clientId())) {
            if (Store.integer(ck, "State") == state && (c.i("IsMovePin") == 0 || Store.integer(ck, "IsMovePin") == c.i("IsMovePin"))
                    && Store.inRange(Store.str(ck, "InsertTime"), c.s("BeginDate"), c.s("EndDate"))) {
                out.add(checkView(c, ck));
            }
        }
        return Reply.ok(c.store.gson.toJson(out));
    }
}
