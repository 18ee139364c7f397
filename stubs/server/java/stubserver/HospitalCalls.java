/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Hospitals and doctors (account type 1), their pictures, and recommendations.
 */
package stubserver;

import java.util.Base64;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

final class HospitalCalls {

    private static final String CLIENT = "TAGKEY-MCS_CM.dbo.CM_Client-";
    private static final String LINKMAN = "TAGKEY-MCS_CM.dbo.CM_LinkMan-";

    private HospitalCalls() {
    }

    static void register(StubServer s) {
        s.on("HospitalService.GetHospitalList", true, c -> Reply.ok(c.store.gson.toJson(hospitals(c))));
        s.on("HospitalService.GetDoctorList", true, c -> Reply.ok(doctors(c)));
        s.on("HospitalService.HospitalAdd", true, HospitalCalls::addHospital);
        s.on("HospitalService.HospitalUpdate", true, HospitalCalls::updateHospital);
        s.on("HospitalService.DoctorAdd", true, c -> saveDoctor(c, true));
        s.on("HospitalService.DoctorUpdate", true, c -> saveDoctor(c, false));
        s.on("RMIF.ResetDoctorPasswordJson", true, c -> {
            JsonObject d = doctor(c, c.i("ID"));
            String mobile = Store.str(d, "Mobile");
            d.addProperty("Password", mobile.length() >= 6 ? mobile.substring(mobile.length() - 6) : "123456");
            return Reply.ok("");
        });
        s.on("HospitalService.UploadDoctorPicture", true, c -> {
            JsonObject d = doctor(c, c.i("LinkManID"));
            String guid = storePicture(c);
            Store.array(d, "Atts").add(attachment(c, guid, Store.array(d, "Atts").size() == 0));
            return Reply.ok(c.store.gson.toJson(Reply.map("PicGUID", guid)));
        });
        s.on("HospitalService.DeleteDoctorPicture", true, HospitalCalls::deletePicture);
        s.on("HospitalService.FindRetailerListByCode", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject client : c.store.table("clients")) {
                if (Store.integer(client, "ClientType") == 3 && Store.str(client, "ClientCode").equalsIgnoreCase(c.s("Code").trim())) {
                    out.add(client.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("RMIF.CM_RecommendInfoAddJson", true, HospitalCalls::addRecommend);
        s.on("RMIF.CM_RecommendInfoAddListJson", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject r : c.store.where("recommends", "CMLinkManID", c.i("CMLinkManID"))) {
                if (Store.inRange(Store.str(r, "RecommendTime"), c.s("BeginDate"), c.s("EndDate"))) {
                    out.add(r.deepCopy());
                }
            }
            return Reply.ok(out);
        });
    }

    // ------------------------------------------------------------------ hospitals

    private static boolean keyMatches(JsonObject row, String findKey, String... fields) {
        if (findKey.trim().isEmpty()) {
            return true;
        }
        for (String f : fields) {
            if (Store.str(row, f).contains(findKey.trim())) {
                return true;
            }
        }
        return false;
    }

    /** A page of a list: PageIndex is a row offset, PageSize 0 means all. */
    private static JsonArray page(Call c, JsonArray all) {
        int from = Math.max(0, c.i("PageIndex"));
        int size = c.i("PageSize");
        JsonArray out = new JsonArray();
        for (int i = from; i < all.size() && (size <= 0 || out.size() < size); i++) {
            out.add(all.get(i));
        }
        return out;
    }

    /** The staff member's hospitals, each with its Doctors. */
    private static JsonArray hospitals(Call c) {
        int staff = c.i("Staff") > 0 ? c.i("Staff") : c.staffId();
        JsonArray all = new JsonArray();
        for (JsonObject h : c.store.where("hospitals", "Staff", staff)) {
            int state = c.i("ApproveState");
            if ((state == 0 || Store.integer(h, "ApproveFlag") == state) && keyMatches(h, c.s("FindKey"), "FullName", "ShortName", "Code", "Address")) {
                JsonObject copy = h.deepCopy();
                JsonArray docs = new JsonArray();
                for (JsonObject d : c.store.where("doctors", "Client", Store.integer(h, "ID"))) {
                    docs.add(publicDoctor(d));
                }
                copy.add("Doctors", docs);
                all.add(copy);
            }
        }
        return page(c, all);
    }

    private static JsonArray doctors(Call c) {
        int staff = c.i("Staff") > 0 ? c.i("Staff") : c.staffId();
        JsonArray all = new JsonArray();
        for (JsonObject h : c.store.where("hospitals", "Staff", staff)) {
            for (JsonObject d : c.store.where("doctors", "Client", Store.integer(h, "ID"))) {
                int state = c.i("ApproveState");
                if ((state == 0 || Store.integer(d, "ApproveFlag") == state) && keyMatches(d, c.s("FindKey"), "Name", "Mobile", "ClientName")) {
                    all.add(publicDoctor(d));
                }
            }
        }
        return page(c, all);
    }

    private static JsonObject publicDoctor(JsonObject d) {
        JsonObject copy = d.deepCopy();
        copy.remove("Password");
        return copy;
    }

    /** Fills the *Name fields of the dictionary values a hospital or doctor refers to. */
    private static void names(Store st, JsonObject row, String prefix, String... fields) {
        for (String f : fields) {
            String v = Store.str(row, f);
            if (!v.isEmpty() && v.matches("\\d+")) {
                row.addProperty(f + "Name", PublicCalls.dicName(st, prefix + f, Integer.parseInt(v)));
            }
        }
    }

    private static Reply addHospital(Call c) {
        JsonObject in = c.obj("HospitalInfo").deepCopy();
        if (Store.str(in, "FullName").trim().isEmpty()) {
            return Reply.fail(-1, "请输入机构名称");
        }
        if (c.store.first("hospitals", "FullName", Store.str(in, "FullName")) != null) {
            return Reply.fail(-1, "机构已存在");
        }
        in.remove("Doctors");
        int id = c.store.nextId("hospitals");
        in.addProperty("ID", id);
        in.addProperty("Staff", c.staffId());
        in.addProperty("ApproveFlag", 2);
        if (Store.str(in, "Code").isEmpty()) {
            in.addProperty("Code", "HP" + id);
        }
        names(c.store, in, CLIENT, "HPLevel", "HPClassify", "CooperateOffice", "CooperateItem");
        activeFlagName(c.store, in);
        retailerName(c, in);
        c.store.insert("hospitals", in);
        return Reply.ok(Store.integer(in, "ID"), in.deepCopy());
    }

    /** The hospital screen keeps the ID of the CM_ActiveFlag entry picked as the active flag. */
    private static void activeFlagName(Store st, JsonObject h) {
        h.addProperty("ActiveFlagName", PublicCalls.dicName(st, "CM_ActiveFlag", Store.integer(h, "ActiveFlag")));
    }

    private static void retailerName(Call c, JsonObject h) {
        JsonObject retailer = c.store.byId("clients", Store.integer(h, "CooperateRetailer"));
        if (retailer != null) {
            h.addProperty("CooperateRetailerName", Store.str(retailer, "FullName"));
        }
    }

    private static Reply updateHospital(Call c) {
        JsonObject in = c.obj("HospitalInfo");
        JsonObject h = c.store.byId("hospitals", Store.integer(in, "ID"));
        if (h == null || Store.integer(h, "Staff") != c.staffId()) {
            return Reply.fail(-1, "机构不存在");
        }
        for (String key : in.keySet()) {
            if (!key.equals("ID") && !key.equals("Staff") && !key.equals("ApproveFlag") && !key.equals("Doctors")) {
                h.add(key, in.get(key));
            }
        }
        names(c.store, h, CLIENT, "HPLevel", "HPClassify", "CooperateOffice", "CooperateItem");
        activeFlagName(c.store, h);
        retailerName(c, h);
        return Reply.ok(Store.integer(h, "ID"), "");
    }

    // ------------------------------------------------------------------ doctors

    private static JsonObject doctor(Call c, int id) {
        JsonObject d = c.store.byId("doctors", id);
        if (d == null) {
            throw new Reply.Fail(-1, "医生不存在");
        }
        return d;
    }

    /** DoctorAdd / DoctorUpdate: Return = the doctor ID (the app then uploads the photos). */
    private static Reply saveDoctor(Call c, boolean add) {
        JsonObject in = c.obj("DoctorInfo");
        JsonObject hospital = c.store.byId("hospitals", Store.integer(in, "Client"));
        if (hospital == null) {
            return Reply.fail(-1, "请选择所属机构");
        }
        if (Store.str(in, "Name").trim().isEmpty()) {
            return Reply.fail(-1, "请输入医生姓名");
        }
        JsonObject d;
        if (add) {
            d = new JsonObject();
            d.addProperty("ApproveFlag", 2);
            d.add("Atts", new JsonArray());
            c.store.insert("doctors", d);
        } else {
            d = doctor(c, Store.integer(in, "ID"));
        }
        for (String key : in.keySet()) {
            if (!key.equals("ID") && !key.equals("ApproveFlag") && !key.equals("Atts")) {
                d.add(key, in.get(key));
            }
        }
        d.addProperty("ClientName", Store.str(hospital, "FullName"));
        names(c.store, d, LINKMAN, "DCClass", "Section", "Job", "CooperateState");
        if (Store.str(d, "CooperateStateName").isEmpty()) {
            // the doctor screen picks the cooperation state from CM_ActiveFlag and keeps its Value
            for (JsonObject row : c.store.where("dics", "DicTableName", "CM_ActiveFlag")) {
                if (Store.str(row, "Value").equals(Store.str(d, "CooperateState"))) {
                    d.addProperty("CooperateStateName", Store.str(row, "Name"));
                }
            }
        }
        return Reply.ok(Store.integer(d, "ID"), "");
    }

    /** Keeps an uploaded picture (Base64 PicData) under its GUID; it is then served for download. */
    static String storePicture(Call c) {
        String guid = c.s("PicGUID").isEmpty() ? java.util.UUID.randomUUID().toString() : c.s("PicGUID");
        byte[] data = c.s("PicData").isEmpty() ? new byte[0] : Base64.getMimeDecoder().decode(c.s("PicData"));
        c.store.pictures.put(guid, data);
        return guid;
    }

    static JsonObject attachment(Call c, String guid, boolean first) {
        JsonObject a = new JsonObject();
        String name = c.s("PicName");
        a.addProperty("AttName", name);
        a.addProperty("ExtName", name.contains(".") ? name.substring(name.lastIndexOf('.')) : ".jpg");
        a.addProperty("GUID", guid);
        a.addProperty("UploadTime", Store.now());
        a.addProperty("FileSize", c.store.pictures.get(guid).length);
        a.addProperty("IsFirstPicture", first);
        a.addProperty("Description", c.s("Description"));
        return a;
    }

    private static Reply deletePicture(Call c) {
        String guid = c.s("PicGUID");
        for (JsonObject d : c.store.table("doctors")) {
            JsonArray atts = Store.array(d, "Atts");
            for (int i = 0; i < atts.size(); i++) {
                if (guid.equals(Store.str(atts.get(i).getAsJsonObject(), "GUID"))) {
                    atts.remove(i);
                    c.store.pictures.remove(guid);
                    return Reply.ok("");
                }
            }
        }
        return Reply.fail(-1, "图片不存在");
    }

    // ------------------------------------------------------------------ recommendations

    private static Reply addRecommend(Call c) {
        JsonObject d = doctor(c, c.i("CMLinkManID"));
        if (c.s("RecommendName").trim().isEmpty() || c.s("RecommendMobile").trim().isEmpty()) {
            return Reply.fail(-1, "请输入被推荐人姓名和手机号码");
        }
        List<JsonObject> same = c.store.where("recommends", "NewClientTelenum", c.s("RecommendMobile").trim());
        if (!same.isEmpty()) {
            return Reply.fail(-1, "该手机号码已被推荐");
        }
        JsonObject r = new JsonObject();
        r.addProperty("CMLinkManID", Store.integer(d, "ID"));
        r.addProperty("NewClientName", c.s("RecommendName").trim());
        r.addProperty("NewClientTelenum", c.s("RecommendMobile").trim());
        r.addProperty("RecommendEmail", c.s("RecommendEmail"));
        r.addProperty("RecommendTime", Store.now());
        r.addProperty("RecommendState", 1);
        r.addProperty("RecommendStateName", "待注册");
        r.addProperty("RecommendSuccessTime", "1900-01-01 00:00:00");
        r.addProperty("RewardScores", 0);
        r.addProperty("Remark", "");
        r.addProperty("Status", 1);
        r.addProperty("Source", c.i("Source"));
        c.store.table("recommends").add(r);
        return Reply.ok(c.store.table("recommends").size(), "");
    }
}
