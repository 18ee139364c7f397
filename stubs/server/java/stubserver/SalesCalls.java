/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Product list and the store's monthly sales volume reports.
 */
package stubserver;

import java.time.LocalDate;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class SalesCalls {

    /** The most a report line may hold (the app's own limit). */
    private static final int MAX_QUANTITY = 30000;

    private SalesCalls() {
    }

    static void register(StubServer s) {
        s.on("RMIF.GetAllProductListJson", false, c -> Reply.ok(PublicCalls.all(c, "products")));
        s.on("RMIF.GetSalesVolume3SubmitRuleListJson", false, SalesCalls::rules);
        s.on("RMIF.GetLastSubmitSalesVolume3Json", false, c -> {
            JsonObject last = null;
            for (JsonObject v : c.store.where("salesVolumes", "Client", c.clientId())) {
                last = v;
            }
            return Reply.ok(last == null ? "" : last.deepCopy());
        });
        s.on("RMIF.AddSalesVolumeJson", true, c -> save(c, true));
        s.on("RMIF.UpdateSalesVolumeJson", true, c -> save(c, false));
        s.on("RMIF.DeleteSalesVolumeJson", true, c -> {
            JsonObject v = volume(c, c.i("VolumeID"));
            c.store.table("salesVolumes").remove(v);
            return Reply.ok("");
        });
        s.on("RMIF.GetSalesVolumeBySupplierJson", true, SalesCalls::list);
    }

    /**
     * The submission rules. A seed rule with SubmitDay 0 means "any day": it is answered with
     * today's day of month, which is the day the app allows a submission on.
     */
    private static Reply rules(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject r : c.store.table("salesRules")) {
            JsonObject copy = r.deepCopy();
            if (Store.integer(r, "SubmitDay") == 0) {
                copy.addProperty("SubmitDay", LocalDate.now().getDayOfMonth());
            }
            out.add(copy);
        }
        return Reply.ok(out);
    }

    private static JsonObject volume(Call c, int id) {
        JsonObject v = c.store.first("salesVolumes", "VolumeID", id);
        if (v == null || Store.integer(v, "Client") != c.clientId()) {
            throw new Reply.Fail(-1, "销量记录不存在");
        }
        return v;
    }

    /** Add (new VolumeID) or update a report of the session's store; Return = VolumeID. */
    private static Reply save(Call c, boolean add) {
        JsonObject in = c.args;
        JsonObject client = c.client();
        JsonObject v;
        if (add) {
            v = new JsonObject();
            int id = 1;
            for (JsonObject old : c.store.table("salesVolumes")) {
                id = Math.max(id, Store.integer(old, "VolumeID") + 1);
            }
            v.addProperty("VolumeID", id);
            v.addProperty("Client", c.clientId());
            v.addProperty("ClientName", Store.str(client, "FullName"));
            v.addProperty("InsertTime", Store.now());
            v.addProperty("InsertStaff", Store.integer(c.user(), "StaffID"));
            c.store.table("salesVolumes").add(v);
        } else {
            v = volume(c, Store.integer(in, "VolumeID"));
        }
        int supplier = Store.integer(in, "Supplier") > 0 ? Store.integer(in, "Supplier") : Store.integer(client, "Supplier");
        v.addProperty("Supplier", supplier);
        v.addProperty("SupplierName", Store.str(c.store.byId("clients", supplier), "FullName"));
        v.addProperty("Promotor", Store.integer(c.user(), "PromotorID"));
        v.addProperty("PromotorName", Store.str(c.user(), "PromotorName"));
        // "1900-01-01" is the app's mark of an unset date (SalesVolume): the report is then dated today.
        String given = Store.str(in, "SalesDate");
        String date = given.isEmpty() || given.startsWith("1900-01-01") ? Store.now() : Store.time(given);
        v.addProperty("SalesDate", date);
        v.addProperty("AccountMonth", Integer.parseInt(date.substring(0, 4) + date.substring(5, 7)));
        JsonArray products = new JsonArray();
        for (JsonElement e : Store.array(in, "Products")) {
            JsonObject line = e.getAsJsonObject();
            JsonObject product = c.store.byId("products", Store.integer(line, "Product"));
            int q = Store.integer(line, "Quantity");
            if (product == null) {
                return Reply.fail(-1, "产品不存在");
            }
            if (q < 0 || q > MAX_QUANTITY) {
                return Reply.fail(-1, "数量超出范围");
            }
            int factor = Math.max(1, Store.integer(product, "ConvertFactor"));
            JsonObject d = new JsonObject();
            d.addProperty("Product", Store.integer(product, "ID"));
            d.addProperty("ProductName", Store.str(product, "FullName"));
            d.addProperty("BrandName", Store.str(product, "BrandName"));
            d.addProperty("Quantity", q);
            d.addProperty("Price", Store.number(line, "Price") > 0 ? Store.number(line, "Price") : Store.number(product, "StdPrice"));
            d.addProperty("ConvertFactor", factor);
            d.addProperty("Quantity_T", q / factor);
            d.addProperty("Quantity_P", q % factor);
            d.addProperty("PackingName_T", Store.str(product, "TrafficPackagingName"));
            d.addProperty("PackingName_P", Store.str(product, "PackagingName"));
            products.add(d);
        }
        v.add("Products", products);
        return Reply.ok(Store.integer(v, "VolumeID"), "");
    }

    /** Reports of the last N months (Month is a negative offset such as -3). */
    private static Reply list(Call c) {
        int months = Math.abs(c.i("Month")) == 0 ? 1 : Math.abs(c.i("Month"));
        String from = LocalDate.now().minusMonths(months).toString();
        int client = c.i("SupplierID") > 0 ? c.i("SupplierID") : c.clientId();
        JsonArray out = new JsonArray();
        for (JsonObject v : c.store.where("salesVolumes", "Client", client)) {
            if (Store.day(Store.str(v, "SalesDate")).compareTo(from) >= 0) {
                out.add(v.deepCopy());
            }
        }
        return Reply.ok(out);
    }
}
