/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * The in-memory state, loaded from the seed file and changed by the calls.
 */
package stubserver;

import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Every record is kept as a Gson JsonObject with the app's own field names, in named tables
 * ("users", "clients", "hospitals", ...). Tests read and change it through the public methods.
 */
public final class Store {

    public static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    public static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");

    final Gson gson = new Gson();

    /** AppVersion, URLs, menus and modules per account type. */
    final JsonObject config;
    private final Map<String, List<JsonObject>> tables = new LinkedHashMap<>();
    private final Map<String, Integer> lastIds = new LinkedHashMap<>();

    /** Device code to AES key and IV from the key exchange. */
    final Map<String, String[]> deviceKeys = new LinkedHashMap<>();
    final Map<String, Session> sessions = new LinkedHashMap<>();
    final Map<Integer, Verification> verifications = new LinkedHashMap<>();
    /** Pictures uploaded by GUID, served at ATMTDownloadURL + GUID. */
    final Map<String, byte[]> pictures = new LinkedHashMap<>();
    /** The app releases offered under ext/ (AppVersion.AppDownloadURL), by their path there: none unless a test puts one. */
    public final Map<String, byte[]> releases = new LinkedHashMap<>();

    /** Idle time after which a session is gone (sliding: every call renews it). */
    public long sessionTtlMillis = 30 * 60 * 1000L;

    volatile String lastSmsPhone;
    volatile String lastSmsCode;

    /** A logged-in session, named by its AuthKey. */
    public static final class Session {
        public final String authKey = UUID.randomUUID().toString();
        /** The user record, or null for the anonymous session of RMIF.LoginEx. */
        public JsonObject user;
        /** The store the session acts for (store accounts and promoters). */
        public int clientId;
        public String deviceCode;
        public long lastSeen = System.currentTimeMillis();

        public boolean isAnonymous() {
            return user == null;
        }
    }

    /** A verification code that was "sent" by SMS. */
    public static final class Verification {
        public int id;
        public int classify;
        public String mobile;
        public String accountType;
        public String code;
        public String purpose;
        /** User found for a password reset, or null. */
        public JsonObject user;
        public boolean verified;
        public long sentAt = System.currentTimeMillis();
    }

    Store(Path seed) throws Exception {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(seed, StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        }
        config = root.has("config") ? root.getAsJsonObject("config") : new JsonObject();
        for (Map.Entry<String, JsonElement> e : root.entrySet()) {
            if (e.getValue().isJsonArray()) {
                List<JsonObject> rows = new ArrayList<>();
                for (JsonElement row : e.getValue().getAsJsonArray()) {
                    rows.add(row.getAsJsonObject());
                }
                tables.put(e.getKey(), rows);
            }
        }
    }

    /** AppVersion, URLs, menus and modules per account type; live, for tests to change. */
    public synchronized JsonObject config() {
        return config;
    }

    // ------------------------------------------------------------------ tables

    /** The rows of a table (created empty when unknown); the list is live. */
    public synchronized List<JsonObject> table(String name) {
        return tables.computeIfAbsent(name, k -> new ArrayList<>());
    }

    /** The row whose ID field equals id, or null. */
    public synchronized JsonObject byId(String table, long id) {
        return first(table, "ID", id);
    }

    /** The first row whose field equals the value (numbers and strings compared as text). */
    public synchronized JsonObject first(String table, String field, Object value) {
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) {
                return row;
            }
        }
        return null;
    }

    /** All rows whose field equals the value. */
    public synchronized List<JsonObject> where(String table, String field, Object value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : table(table)) {
            if (matches(row, field, value)) {
                out.add(row);
            }
        }
        return out;
    }

    static boolean matches(JsonObject row, String field, Object value) {
        JsonElement v = row.get(field);
        if (v == null || v.isJsonNull() || !v.isJsonPrimitive()) {
            return false;
        }
        String a = v.getAsString();
        String b = String.valueOf(value);
        if (a.equals(b)) {
            return true;
        }
        try {
            return Double.parseDouble(a) == Double.parseDouble(b);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /** A new ID for a table: above every ID it holds or ever handed out. */
    public synchronized int nextId(String table) {
        int max = lastIds.getOrDefault(table, 0);
        for (JsonObject row : table(table)) {
            if (row.has("ID") && row.get("ID").isJsonPrimitive()) {
                try {
                    max = Math.max(max, row.get("ID").getAsInt());
                } catch (NumberFormatException ignored) {
                    // non-numeric IDs do not take part
                }
            }
        }
        lastIds.put(table, max + 1);
        return max + 1;
    }

    /** Adds a row, giving it a new ID when it has none (or 0); returns the ID. */
    public synchronized int insert(String table, JsonObject row) {
        int id = row.has("ID") ? row.get("ID").getAsInt() : 0;
        if (id <= 0) {
            id = nextId(table);
            row.addProperty("ID", id);
        }
        table(table).add(row);
        return id;
    }

    // ------------------------------------------------------------------ users and sessions

    /** The user whose UserName (or mobile) is the given login, or null. */
    public synchronized JsonObject user(String login) {
        if (login == null) {
            return null;
        }
        for (JsonObject u : table("users")) {
            if (login.equalsIgnoreCase(str(u, "UserName"))) {
                return u;
            }
        }
        for (JsonObject u : table("users")) {
            if (login.equals(str(u, "Mobile"))) {
                return u;
            }
        }
        return null;
    }

    /** The password the next login of that user is checked against. */
    public synchronized String password(String login) {
        JsonObject u = user(login);
        return u == null ? null : str(u, "Password");
    }

    /** The live session with that AuthKey (renewed), or null when unknown or expired. */
    synchronized Session session(String authKey) {
        if (authKey == null) {
            return null;
        }
        Session s = sessions.get(authKey);
        long now = System.currentTimeMillis();
        if (s == null) {
            return null;
        }
        if (now - s.lastSeen > sessionTtlMillis) {
            sessions.remove(authKey);
            return null;
        }
        s.lastSeen = now;
        return s;
    }

    synchronized Session newSession(JsonObject user, String deviceCode) {
        Session s = new Session();
        s.user = user;
        s.deviceCode = deviceCode;
        s.clientId = user == null ? 0 : integer(user, "ClientID");
        sessions.put(s.authKey, s);
        return s;
    }

    /** The open sessions by AuthKey. */
    public synchronized Map<String, Session> sessions() {
        return sessions;
    }

    public synchronized Verification verification(int id) {
        return verifications.get(id);
    }

    // ------------------------------------------------------------------ helpers

    /** How far the server's clock is off this machine's: zero unless a test sets it. */
    private static volatile Duration clockOffset = Duration.ZERO;

    public static void setClockOffset(Duration offset) {
        clockOffset = offset;
    }

    public static String now() {
        return LocalDateTime.now().plus(clockOffset).format(TIME);
    }

    public static String today() {
        return LocalDateTime.now().format(DAY);
    }

    /** A date-time as the app shows it: "yyyy-MM-ddTHH:mm" and "yyyy-MM-dd HH:mm" both become "yyyy-MM-dd HH:mm:ss". */
    static String time(String s) {
        if (s == null || s.trim().isEmpty()) {
            return "1900-01-01 00:00:00";
        }
        String t = s.trim().replace('T', ' ');
        if (t.length() == 10) {
            return t + " 00:00:00";
        }
        if (t.length() == 16) {
            return t + ":00";
        }
        return t.length() > 19 ? t.substring(0, 19) : t;
    }

    /** The yyyy-MM-dd part of a date or date-time ("" when too short). */
    static String day(String s) {
        return s == null || s.length() < 10 ? "" : s.replace('T', ' ').substring(0, 10);
    }

    /** Whether the day of a date-time lies in [from, to] (yyyy-MM-dd; an empty bound is open). */
    static boolean inRange(String when, String from, String to) {
        String d = day(when);
        return !d.isEmpty() && (day(from).isEmpty() || d.compareTo(day(from)) >= 0) && (day(to).isEmpty() || d.compareTo(day(to)) <= 0);
    }

    static String str(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        return v == null || v.isJsonNull() ? "" : (v.isJsonPrimitive() ? v.getAsString() : v.toString());
    }

    static int integer(JsonObject o, String key) {
        return (int) number(o, key);
    }

    static double number(JsonObject o, String key) {
        String s = str(o, key).trim();
        if (s.isEmpty()) {
            return 0;
        }
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray array(JsonObject o, String key) {
        JsonElement v = o == null ? null : o.get(key);
        if (v == null || !v.isJsonArray()) {
            JsonArray a = new JsonArray();
            if (o != null) {
                o.add(key, a);
            }
            return a;
        }
        return v.getAsJsonArray();
    }

    /** A deep copy, so that a reply never shares objects with the state. */
    static JsonObject copy(JsonObject o) {
        return o == null ? null : o.deepCopy();
    }
}
