/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * One answer: the Return, ReturnInfo and Result of a WSIResultPack.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

final class Reply {

    /** ReturnInfo of every success; the app compares it with its R.string.ReturnInfo. */
    static final String SUCCESS = "操作成功";

    private static final Gson GSON = new Gson();

    final int ret;
    final String info;
    /** The Result text: raw for String replies, JSON text otherwise. */
    final String result;

    private Reply(int ret, String info, String result) {
        this.ret = ret;
        this.info = info;
        this.result = result == null ? "" : result;
    }

    /** Success with Return 0; a String result goes raw, anything else as its JSON text. */
    static Reply ok(Object result) {
        return ok(0, result);
    }

    /** Success with a Return that carries an ID or a count. */
    static Reply ok(int ret, Object result) {
        String text = result == null ? "" : result instanceof String ? (String) result : GSON.toJson(result);
        return new Reply(ret, SUCCESS, text);
    }

    static Reply fail(int ret, String info) {
        return new Reply(ret, info, "");
    }

    /** A map reply (the app reads an ArrayMap of strings): nested values become JSON text. */
    static JsonObject map(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            Object v = keyValues[i + 1];
            String text = v == null ? "" : v instanceof String ? (String) v
                    : v instanceof Number ? String.valueOf(v) : GSON.toJson(v);
            o.addProperty((String) keyValues[i], text);
        }
        return o;
    }

    /** Thrown by a handler to answer a failure. */
    static final class Fail extends RuntimeException {
        final int ret;

        Fail(int ret, String info) {
            super(info);
            this.ret = ret;
        }

        Fail(String info) {
            this(-1, info);
        }
    }
}
