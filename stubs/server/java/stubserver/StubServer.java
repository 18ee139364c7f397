/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Entry point: the HTTP server on 127.0.0.1, the dispatch of service codes, sessions and crypto.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * Start with {@code StubServer.main("--port", "8080", "--seed", "stubs/server/seed.json")} or, from
 * tests, {@code StubServer.start(0, seedPath)}.
 */
public final class StubServer {

    /** A service code implementation. */
    interface Handler {
        Reply handle(Call c) throws Exception;
    }

    private static final class Route {
        final boolean encrypted;
        final boolean open;
        final Handler handler;

        Route(boolean encrypted, boolean open, Handler handler) {
            this.encrypted = encrypted;
            this.open = open;
            this.handler = handler;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    private final Store store;
    private final Gson gson = new Gson();
    private HttpServer http;
    private String base;

    private StubServer(Store store) {
        this.store = store;
        AccountCalls.register(this);
        PublicCalls.register(this);
        AttendanceCalls.register(this);
        HospitalCalls.register(this);
        VisitCalls.register(this);
        OrderCalls.register(this);
        StockCalls.register(this);
        MemberCalls.register(this);
        SalesCalls.register(this);
    }

    /** A code that needs a session; encrypted = the app AES-encrypts its Params. */
    void on(String code, boolean encrypted, Handler h) {
        routes.put(code, new Route(encrypted, false, h));
    }

    /** A code that needs no AuthKey. */
    void open(String code, boolean encrypted, Handler h) {
        routes.put(code, new Route(encrypted, true, h));
    }

    // ------------------------------------------------------------------ start and stop

    public static StubServer start(int port, Path seed) throws Exception {
        StubServer s = new StubServer(new Store(seed));
        s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        s.http.createContext("/", s::serve);
        s.http.setExecutor(Executors.newFixedThreadPool(4));
        s.http.start();
        s.base = "http://127.0.0.1:" + s.port();
        return s;
    }

    public static void main(String[] args) throws Exception {
        int port = 0;
        Path seed = Paths.get("stubs/server/seed.json");
        for (int i = 0; i + 1 < args.length; i += 2) {
            if (args[i].equals("--port")) {
                port = Integer.parseInt(args[i + 1]);
            } else if (args[i].equals("--seed")) {
                seed = Paths.get(args[i + 1]);
            }
        }
        StubServer s = start(port, seed);
        System.out.println("listening on " + s.base + "/");
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String url() {
        return base + "/";
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    /** The state, for tests to check what was stored. */
    public Store state() {
        return store;
    }

    /** The last verification code "sent" by SMS (null before any). */
    public String lastVerifyCode() {
        return store.lastSmsCode;
    }

    /** The phone the last verification code went to. */
    public String lastSmsPhone() {
        return store.lastSmsPhone;
    }

    /** The SMS gateway is not rebuilt: the message is logged and kept readable. */
    void sendSms(String phone, String code) {
        store.lastSmsPhone = phone;
        store.lastSmsCode = code;
        System.out.println("SMS to " + phone + ": " + code);
    }

    // ------------------------------------------------------------------ HTTP

    private void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equals(ex.getRequestMethod()) && path.endsWith("mcswsiapi.asmx")) {
                String xml = Soap.response(call(readAll(ex.getRequestBody())));
                send(ex, 200, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
            } else if ("GET".equals(ex.getRequestMethod()) && path.contains("/atmt/")) {
                byte[] pic = store.pictures.get(path.substring(path.lastIndexOf('/') + 1));
                if (pic == null) {
                    send(ex, 404, "text/plain", "no such picture".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "image/jpeg", pic);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.contains("/ext/")) {
                byte[] release = store.releases.get(path.substring(path.indexOf("/ext/") + 5));
                if (release == null) {
                    send(ex, 404, "text/plain", "no such release".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "application/vnd.android.package-archive", release);
                }
            } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith("/AppSwitch.aspx")) {
                byte[] html = appSwitchPage(ex.getRequestURI().getRawQuery()).getBytes(StandardCharsets.UTF_8);
                send(ex, 200, "text/html; charset=utf-8", html);
            } else if ("GET".equals(ex.getRequestMethod()) && path.endsWith(".aspx")) {
                // The web pages are not rebuilt; a placeholder names what was asked for.
                String html = "<html><body><p>" + Soap.escape(path) + "</p><p>"
                        + Soap.escape(String.valueOf(ex.getRequestURI().getQuery())) + "</p></body></html>";
                send(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * AppSwitch.aspx?PageID=..&AuthKey=..: the page of a web module of the session's account type,
     * titled with the module's name and naming its page; a session that is gone gets the login
     * prompt instead.
     */
    private String appSwitchPage(String rawQuery) throws IOException {
        Map<String, String> q = new HashMap<>();
        for (String pair : String.valueOf(rawQuery).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                q.put(pair.substring(0, eq), java.net.URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        synchronized (store) {
            Store.Session session = store.session(q.get("AuthKey"));
            if (session == null || session.user == null) {
                return "<html><body><p>长时间未操作，请重新登录！</p></body></html>";
            }
            String type = String.valueOf(Store.integer(session.user, "AccountType"));
            com.google.gson.JsonElement modules = store.config.getAsJsonObject("ActivityModuleList").get(type);
            if (modules != null) {
                for (com.google.gson.JsonElement e : modules.getAsJsonArray()) {
                    JsonObject m = e.getAsJsonObject();
                    if (String.valueOf(Store.integer(m, "ID")).equals(q.get("PageID")) && "Y".equals(Store.str(m, "IsHttp"))) {
                        return "<html><head><title>" + Soap.escape(Store.str(m, "Name")) + "</title></head><body><h1>"
                                + Soap.escape(Store.str(m, "Name")) + "</h1><p>" + Soap.escape(Store.str(m, "PageUrl"))
                                + "</p></body></html>";
                    }
                }
            }
            return "<html><body><p>没有此页面</p></body></html>";
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ------------------------------------------------------------------ dispatch

    /** Turns one request envelope into the WSIResultPack JSON of the reply. */
    String call(byte[] envelope) {
        JsonObject pack;
        try {
            String json = Soap.requestPackJson(envelope);
            pack = JsonParser.parseString(json).getAsJsonObject();
        } catch (Exception e) {
            return pack(-1, "请求格式错误: " + e.getMessage(), "", 0);
        }
        String code = Store.str(pack, "ServiceCode");
        int sequence = Store.integer(pack, "Sequence");
        String deviceCode = Store.str(pack, "DeviceCode");
        Reply reply;
        synchronized (store) {
            reply = dispatch(code, sequence, Store.str(pack, "AuthKey"), deviceCode, Store.str(pack, "Params"));
            String[] key = store.deviceKeys.get(deviceCode);
            String result = reply.result;
            // Results go plain, unless the app could mistake the plain text for ciphertext.
            if (key != null && !code.equals("RMIF.ApplyAESEncryptKeyJson") && Crypto.mayBeMistakenForCipher(result)) {
                try {
                    result = Crypto.aesEncrypt(key[0], key[1], result);
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
            return pack(reply.ret, reply.info, result, sequence);
        }
    }

    private Reply dispatch(String code, int sequence, String authKey, String deviceCode, String params) {
        Route route = routes.get(code);
        if (route == null) {
            return Reply.fail(-1, "未知的服务代码: " + code);
        }
        Store.Session session = null;
        if (!route.open) {
            session = store.session(authKey);
            if (session == null) {
                return Reply.fail(-100, "长时间未操作，请重新登录！");
            }
        }
        String text = params == null ? "" : params;
        String t = text.trim();
        if (!t.isEmpty() && !t.startsWith("{") && !t.startsWith("[")) {
            String[] key = store.deviceKeys.get(deviceCode);
            if (key == null && session != null) {
                key = store.deviceKeys.get(session.deviceCode);
            }
            String plain = null;
            if (key != null) {
                try {
                    plain = Crypto.aesDecrypt(key[0], key[1], t);
                } catch (Exception ignored) {
                    // not our ciphertext
                }
            }
            if (plain != null) {
                text = plain;
            } else if (route.encrypted) {
                return Reply.fail(-100, "密钥已失效，请重新登录！");
            }
        }
        try {
            Call c = new Call(store, code, sequence, deviceCode, text, session, base);
            return route.handler.handle(c);
        } catch (Reply.Fail f) {
            return Reply.fail(f.ret, f.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            return Reply.fail(-1, "服务器处理出错: " + e);
        }
    }

    private String pack(int ret, String info, String result, int sequence) {
        JsonObject o = new JsonObject();
        o.addProperty("Return", ret);
        o.addProperty("ReturnInfo", info);
        o.addProperty("Result", result);
        o.addProperty("Sequence", sequence);
        return gson.toJson(o);
    }
}
