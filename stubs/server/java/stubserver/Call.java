/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * One request: the WSIRequestPack with its Params decrypted and parsed.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

final class Call {

    final Store store;
    final String code;
    final int sequence;
    final String deviceCode;
    /** Params after decryption: JSON text, a raw string or "". */
    final String params;
    /** Params parsed as a JSON object (empty when it is not one). */
    final JsonObject args;
    /** The caller's session; null for the codes that need none. */
    final Store.Session session;
    /** Base URL of this server, e.g. http://127.0.0.1:8080 */
    final String base;

    Call(Store store, String code, int sequence, String deviceCode, String params, Store.Session session, String base) {
        this.store = store;
        this.code = code;
        this.sequence = sequence;
        this.deviceCode = deviceCode;
        this.params = params == null ? "" : params;
        this.session = session;
        this.base = base;
        JsonObject parsed = new JsonObject();
        String t = this.params.trim();
        if (t.startsWith("{")) {
            try {
                parsed = JsonParser.parseString(t).getAsJsonObject();
            } catch (RuntimeException e) {
                throw new Reply.Fail("参数格式错误");
            }
        }
        this.args = parsed;
    }

    String s(String key) {
        return Store.str(args, key);
    }

    int i(String key) {
        return Store.integer(args, key);
    }

    double d(String key) {
        return Store.number(args, key);
    }

    boolean has(String key) {
        return args.has(key) && !args.get(key).isJsonNull();
    }

    /** A JSON object sent either as a nested object or as JSON text in a string. */
    JsonObject obj(String key) {
        JsonElement v = args.get(key);
        if (v == null || v.isJsonNull()) {
            throw new Reply.Fail("缺少参数 " + key);
        }
        if (v.isJsonObject()) {
            return v.getAsJsonObject();
        }
        return JsonParser.parseString(v.getAsString()).getAsJsonObject();
    }

    /** A JSON array sent either nested or as JSON text in a string. */
    JsonArray arr(String key) {
        JsonElement v = args.get(key);
        if (v == null || v.isJsonNull()) {
            return new JsonArray();
        }
        if (v.isJsonArray()) {
            return v.getAsJsonArray();
        }
        String t = v.getAsString().trim();
        return t.isEmpty() ? new JsonArray() : JsonParser.parseString(t).getAsJsonArray();
    }

    /** The logged-in user; anonymous sessions are refused. */
    JsonObject user() {
        if (session == null || session.isAnonymous()) {
            throw new Reply.Fail(-1, "请先登录");
        }
        return session.user;
    }

    int staffId() {
        return Store.integer(user(), "StaffID");
    }

    /** The store the session acts for. */
    int clientId() {
        user();
        if (session.clientId <= 0) {
            throw new Reply.Fail(-1, "当前账号未关联门店");
        }
        return session.clientId;
    }

    JsonObject client() {
        JsonObject c = store.byId("clients", clientId());
        if (c == null) {
            throw new Reply.Fail(-1, "门店不存在");
        }
        return c;
    }
}
