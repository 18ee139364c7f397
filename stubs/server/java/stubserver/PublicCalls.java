/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Dictionaries, server time, help articles, feedback, store location and share records.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class PublicCalls {

    private PublicCalls() {
    }

    static void register(StubServer s) {
        s.on("PublicService.GetDicByTableNamesJson", false, c -> Reply.ok(all(c, "dics")));
        s.on("RMIF.GetDicByTableNameJson", true, c -> Reply.ok(dic(c.store, c.s("TableName"))));
        s.on("GetServerNowTime", false, c -> Reply.ok(Store.now()));
        s.on("RMIF.KBQuestionJson", false, c -> Reply.ok(all(c, "kbArticles")));
        s.on("RMIF.AdviceAddJson", true, PublicCalls::addAdvice);
        s.on("RMIF.SetClientGPSJson", true, PublicCalls::setClientGps);
        s.on("RMIF.ShareRecord", true, PublicCalls::share);
    }

    static JsonArray all(Call c, String table) {
        JsonArray out = new JsonArray();
        for (JsonObject row : c.store.table(table)) {
            out.add(Store.copy(row));
        }
        return out;
    }

    /** The items of one dictionary table. */
    static JsonArray dic(Store st, String tableName) {
        JsonArray out = new JsonArray();
        for (JsonObject row : st.where("dics", "DicTableName", tableName)) {
            out.add(Store.copy(row));
        }
        return out;
    }

    /** A dictionary item's name, or "" when unknown. */
    static String dicName(Store st, String tableName, int id) {
        for (JsonObject row : st.where("dics", "DicTableName", tableName)) {
            if (Store.integer(row, "ID") == id) {
                return Store.str(row, "Name");
            }
        }
        return "";
    }

    private static Reply addAdvice(Call c) {
        int classify = c.i("Classify");
        JsonObject item = c.store.first("dics", "ID", classify);
        if (item == null || !"PM_AdviceClassify".equals(Store.str(item, "DicTableName"))) {
            return Reply.fail(-1, "请选择反馈类型");
        }
        if (c.s("AdviceContent").trim().isEmpty()) {
            return Reply.fail(-1, "请输入反馈内容");
        }
        JsonObject row = new JsonObject();
        row.addProperty("Classify", classify);
        row.addProperty("ClassifyName", Store.str(item, "Name"));
        row.addProperty("AdviceContent", c.s("AdviceContent"));
        row.addProperty("UserName", Store.str(c.user(), "UserName"));
        row.addProperty("InsertTime", Store.now());
        int id = c.store.insert("advices", row);
        return Reply.ok(id, "");
    }

    /** Sets a store's location; it shows in the LoginUser of that store from then on. */
    private static Reply setClientGps(Call c) {
        c.user();
        JsonObject client = c.store.byId("clients", c.i("ClientID"));
        if (client == null) {
            return Reply.fail(-1, "门店不存在");
        }
        client.addProperty("Latitude", c.d("Latitude"));
        client.addProperty("Longitude", c.d("Longitude"));
        if (c.has("Address") && !c.s("Address").isEmpty()) {
            client.addProperty("Address", c.s("Address"));
        }
        return Reply.ok("");
    }

    /** Records a WeChat share; the app decodes this reply as a list but casts it to a String, so it stays "". */
    private static Reply share(Call c) {
        JsonObject row = new JsonObject();
        for (String key : new String[]{"title", "pageurl", "content", "sharetype"}) {
            row.addProperty(key, c.s(key));
        }
        row.addProperty("UserName", Store.str(c.user(), "UserName"));
        row.addProperty("InsertTime", Store.now());
        c.store.insert("shares", row);
        return Reply.ok("");
    }
}
