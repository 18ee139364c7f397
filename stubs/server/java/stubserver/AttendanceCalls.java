/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Attendance (sign in / sign out) and work schedules of the logged-in staff member.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.MonthDay;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

final class AttendanceCalls {

    private static final String EMPTY = "1900-01-01 00:00:00";

    private AttendanceCalls() {
    }

    static void register(StubServer s) {
        s.on("AttendanceService.AttendanceADDJson", true, AttendanceCalls::add);
        s.on("AttendanceService.GetWorkingAttendance", false, c -> {
            JsonObject open = openAttendance(c);
            return Reply.ok(open == null ? "" : open.deepCopy());
        });
        s.on("AttendanceService.WorkingSchedule_GetTodayNeedWokingSchedule", false, c -> Reply.ok(details(c, Store.today(), false)));
        s.on("AttendanceService.GetAttendanceList", true, AttendanceCalls::list);
        s.on("AttendanceService.WorkingSchedule_Delete", true, c -> {
            c.store.table("schedules").remove(schedule(c, c.i("ScheduleID")));
            return Reply.ok(Reply.SUCCESS);
        });
        s.on("AttendanceService.WorkingSchedule_GetListByStaff", true, AttendanceCalls::schedules);
        s.on("AttendanceService.WorkingSchedule_Save", true, AttendanceCalls::save);
        s.on("AttendanceService.WorkingSchedule_UpdateItem", true, AttendanceCalls::updateItem);
        s.on("AttendanceService.WorkingSchedule_Submit", true, c -> {
            JsonObject sc = schedule(c, c.i("ScheduleID"));
            if (Store.integer(sc, "State") != 1) {
                return Reply.fail(-1, "排班已提交");
            }
            sc.addProperty("State", 2);
            sc.addProperty("StateName", "已提交");
            return Reply.ok(Reply.SUCCESS);
        });
        s.on("AttendanceService.WorkingSchedule_GetEveryDayScheduleClassify", true, c -> {
            String month = c.s("Month").length() >= 7 ? c.s("Month").substring(0, 7) : Store.today().substring(0, 7);
            return Reply.ok(details(c, month, true));
        });
    }

    /** ID 0 signs in (a new record), ID > 0 signs that record out. Return = the record ID. */
    private static Reply add(Call c) {
        JsonObject in = c.obj("AttendanceJson");
        long id = in.has("ID") ? in.get("ID").getAsLong() : 0;
        JsonObject row;
        if (id <= 0) {
            if (openAttendance(c) != null) {
                return Reply.fail(-1, "今天已签到，请先签退");
            }
            row = in.deepCopy();
            row.remove("ID");
            row.addProperty("RelateStaff", c.staffId());
            if (Store.integer(row, "Classify") == 0) {
                row.addProperty("Classify", 1);
            }
            String begin = Store.time(Store.str(in, "BeginTime"));
            row.addProperty("BeginTime", begin.startsWith("1900") ? Store.now() : begin);
            row.addProperty("EndTime", EMPTY);
            c.store.insert("attendances", row);
        } else {
            row = c.store.byId("attendances", id);
            if (row == null || Store.integer(row, "RelateStaff") != c.staffId()) {
                return Reply.fail(-1, "考勤记录不存在");
            }
            String end = Store.time(Store.str(in, "EndTime"));
            row.addProperty("EndTime", end.startsWith("1900") ? Store.now() : end);
            for (String key : new String[]{"EndWorkLongitude", "EndWorkLatitude", "EndAddress", "Remark"}) {
                if (in.has(key)) {
                    row.add(key, in.get(key));
                }
            }
        }
        int rid = Store.integer(row, "ID");
        return Reply.ok(rid, Reply.map("ID", rid, "BeginTime", Store.str(row, "BeginTime"), "EndTime", Store.str(row, "EndTime")));
    }

    /** Today's record of the staff member that is not signed out yet. */
    private static JsonObject openAttendance(Call c) {
        for (JsonObject a : c.store.where("attendances", "RelateStaff", c.staffId())) {
            if (Store.day(Store.str(a, "BeginTime")).equals(Store.today()) && Store.str(a, "EndTime").startsWith("1900")) {
                return a;
            }
        }
        return null;
    }

    private static Reply list(Call c) {
        JsonArray out = new JsonArray();
        for (JsonObject a : c.store.where("attendances", "RelateStaff", c.staffId())) {
            if (Store.inRange(Store.str(a, "BeginTime"), bound(c.s("BeginTime")), bound(c.s("EndTime")))) {
                out.add(a.deepCopy());
            }
        }
        // newest first: the screen shows the first one
        JsonArray sorted = new JsonArray();
        for (int i = out.size() - 1; i >= 0; i--) {
            sorted.add(out.get(i));
        }
        return Reply.ok(sorted);
    }

    /**
     * A date bound as the app sends it: "yyyy-MM-dd" or the head of a Java Date's text ("Wed Dec 16",
     * what the sign-in screen sends), which the service's date parser reads as that day of this year.
     */
    private static String bound(String s) {
        if (s.matches("[A-Z][a-z]{2} [A-Z][a-z]{2} \\d{1,2}")) {
            return MonthDay.parse(s.substring(4), DateTimeFormatter.ofPattern("MMM d", Locale.ENGLISH))
                    .atYear(LocalDate.now().getYear()).toString();
        }
        return s;
    }

    private static JsonObject schedule(Call c, int id) {
        JsonObject sc = c.store.byId("schedules", id);
        if (sc == null || Store.integer(sc, "RelateStaff") != c.staffId()) {
            throw new Reply.Fail(-1, "排班不存在");
        }
        return sc;
    }

    private static Reply schedules(Call c) {
        int staff = c.i("StaffID") > 0 ? c.i("StaffID") : c.staffId();
        JsonArray out = new JsonArray();
        for (JsonObject sc : c.store.where("schedules", "RelateStaff", staff)) {
            boolean overlaps = (c.s("EndDate").isEmpty() || Store.day(Store.str(sc, "BeginDate")).compareTo(Store.day(c.s("EndDate"))) <= 0)
                    && (c.s("BeginDate").isEmpty() || Store.day(Store.str(sc, "EndDate")).compareTo(Store.day(c.s("BeginDate"))) >= 0);
            if (overlaps) {
                out.add(sc.deepCopy());
            }
        }
        return Reply.ok(out);
    }

    /** Creates (ID 0) or replaces a schedule with its items. Return = schedule ID. */
    private static Reply save(Call c) {
        JsonObject in = c.obj("Schedule");
        int id = Store.integer(in, "ID");
        JsonObject sc;
        if (id > 0) {
            sc = schedule(c, id);
            if (Store.integer(sc, "State") != 1) {
                return Reply.fail(-1, "排班已提交，不能修改");
            }
        } else {
            sc = new JsonObject();
            sc.addProperty("RelateStaff", c.staffId());
            sc.addProperty("RelateStaffName", Store.str(c.user(), "StaffName"));
            sc.addProperty("State", 1);
            sc.addProperty("StateName", "未提交");
            c.store.insert("schedules", sc);
        }
        sc.addProperty("BeginDate", Store.time(Store.str(in, "BeginDate")));
        sc.addProperty("EndDate", Store.time(Store.str(in, "EndDate")));
        JsonArray items = new JsonArray();
        for (JsonElement e : Store.array(in, "Items")) {
            JsonObject item = e.getAsJsonObject().deepCopy();
            normalizeItem(c, item);
            if (Store.integer(item, "ID") <= 0) {
                item.addProperty("ID", c.store.nextId("scheduleItems"));
            }
            items.add(item);
        }
        sc.add("Items", items);
        return Reply.ok(Store.integer(sc, "ID"), Reply.SUCCESS);
    }

    private static void normalizeItem(Call c, JsonObject item) {
        item.addProperty("BeginTime", Store.time(Store.str(item, "BeginTime")));
        item.addProperty("EndTime", Store.time(Store.str(item, "EndTime")));
        if (Store.integer(item, "Classify") == 9 && Store.str(item, "ClassifyName").isEmpty()) {
            item.addProperty("ClassifyName", "休息");
        }
        int client = Store.integer(item, "Client");
        if (client > 0 && c.store.byId("clients", client) != null) {
            item.addProperty("ClientName", Store.str(c.store.byId("clients", client), "FullName"));
        }
    }

    private static Reply updateItem(Call c) {
        JsonObject in = c.obj("ScheduleItem");
        for (JsonObject sc : c.store.where("schedules", "RelateStaff", c.staffId())) {
            for (JsonElement e : Store.array(sc, "Items")) {
                JsonObject item = e.getAsJsonObject();
                if (Store.integer(item, "ID") == Store.integer(in, "ID")) {
                    for (String key : in.keySet()) {
                        if (!key.equals("ID")) {
                            item.add(key, in.get(key));
                        }
                    }
                    normalizeItem(c, item);
                    return Reply.ok(Reply.SUCCESS);
                }
            }
        }
        return Reply.fail(-1, "排班明细不存在");
    }

    /**
     * The staff member's schedule details whose day starts with the prefix (a day or a month),
     * rest days left out unless withRest; ActAttendance = the attendance ID of that day or 0.
     */
    private static JsonArray details(Call c, String prefix, boolean withRest) {
        JsonArray out = new JsonArray();
        for (JsonObject sc : c.store.where("schedules", "RelateStaff", c.staffId())) {
            for (JsonElement e : Store.array(sc, "Items")) {
                JsonObject item = e.getAsJsonObject().deepCopy();
                String day = Store.day(Store.str(item, "BeginTime"));
                if (!day.startsWith(prefix) || (!withRest && Store.integer(item, "Classify") == 9)) {
                    continue;
                }
                int attendance = 0;
                for (JsonObject a : c.store.where("attendances", "RelateStaff", c.staffId())) {
                    if (Store.day(Store.str(a, "BeginTime")).equals(day)) {
                        attendance = Store.integer(a, "ID");
                    }
                }
                item.addProperty("ActAttendance", attendance);
                out.add(item);
            }
        }
        return out;
    }
}
