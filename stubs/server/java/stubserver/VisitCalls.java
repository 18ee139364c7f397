/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Visit classifies, templates, plans and visit works of the logged-in rep.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class VisitCalls {

    private VisitCalls() {
    }

    static void register(StubServer s) {
        s.on("VisitService.GetVisitWorkClassify", true, c -> Reply.ok(c.store.gson.toJson(PublicCalls.all(c, "visitClassifies"))));
        s.on("VisitService.GetAssistantStaff", true, c -> {
            JsonArray out = new JsonArray();
            for (JsonObject st : c.store.table("staff")) {
                if (Store.integer(st, "ID") != c.staffId()) {
                    out.add(Reply.map("ID", Store.integer(st, "ID"), "Name", Store.str(st, "Name")));
                }
            }
            return Reply.ok(out);
        });
        s.on("VisitService.VisitPlanAdd", true, VisitCalls::addPlan);
        s.on("VisitService.VisitPlanUpdate", true, VisitCalls::updatePlan);
        s.on("VisitService.GetVisitPlanListByStaff", true, c -> {
            int staff = c.i("Staff") > 0 ? c.i("Staff") : c.staffId();
            JsonArray out = new JsonArray();
            for (JsonObject p : c.store.where("visitPlans", "RelateStaff", staff)) {
                if (Store.inRange(Store.str(p, "PlanVisitDate"), c.s("BeginDate"), c.s("EndDate")) && Store.array(p, "Items").size() > 0) {
                    out.add(p.deepCopy());
                }
            }
            return Reply.ok(out);
        });
        s.on("VisitService.SetUnableVisit", true, VisitCalls::setUnable);
        s.on("VisitService.GetVisitTemplateList", true, c -> Reply.ok(PublicCalls.all(c, "visitTemplates")));
        s.on("VisitService.VisitWorkAdd", true, VisitCalls::addWork);
        s.on("VisitService.UploadVisitWorkPicture", true, VisitCalls::uploadPicture);
        s.on("VisitService.GetVisitWorkListByStaff", true, c -> works(c, "RelateStaff", c.i("Staff") > 0 ? c.i("Staff") : c.staffId(), c.s("VisitDate")));
        s.on("VisitService.GetVisitWorkListByRetailer", true, c -> works(c, "Client", c.i("Client"), ""));
        s.on("VisitService.GetVisitWorkListByPlanID", true, c -> works(c, "PlanID", c.i("PlanID"), ""));
    }

    /** The staff member's plan of a day, created when missing. */
    private static JsonObject planOf(Call c, String day) {
        for (JsonObject p : c.store.where("visitPlans", "RelateStaff", c.staffId())) {
            if (Store.day(Store.str(p, "PlanVisitDate")).equals(day)) {
                return p;
            }
        }
        JsonObject p = new JsonObject();
        p.addProperty("RelateStaff", c.staffId());
        p.addProperty("RelateStaffName", Store.str(c.user(), "StaffName"));
        p.addProperty("PlanVisitDate", day + " 00:00:00");
        p.addProperty("IsMustSequenceVisit", "N");
        p.addProperty("Remark", "");
        p.addProperty("ApproveFlag", 1);
        p.add("Items", new JsonArray());
        c.store.insert("visitPlans", p);
        return p;
    }

    /** Fills a plan detail's hospital, doctor and classify fields from the state. */
    private static void fill(Call c, JsonObject d) {
        JsonObject h = c.store.byId("hospitals", Store.integer(d, "Client"));
        if (h == null) {
            throw new Reply.Fail(-1, "请选择机构");
        }
        d.addProperty("ClientName", Store.str(h, "FullName"));
        d.addProperty("Address", Store.str(h, "Address"));
        d.addProperty("Latitude", Store.number(h, "Latitude"));
        d.addProperty("Longitude", Store.number(h, "Longitude"));
        JsonObject doc = c.store.byId("doctors", Store.integer(d, "LinkMan"));
        if (doc != null) {
            d.addProperty("LinkManName", Store.str(doc, "Name"));
            d.addProperty("SectionName", Store.str(doc, "SectionName"));
            d.addProperty("Mobile", Store.str(doc, "Mobile"));
        }
        JsonObject cl = c.store.byId("visitClassifies", Store.integer(d, "WorkingClassify"));
        d.addProperty("WorkingClassifyName", Store.str(cl, "Name"));
    }

    private static Reply addPlan(Call c) {
        String day = Store.day(Store.time(c.s("VisiteDate")));
        JsonObject plan = planOf(c, day);
        JsonObject d = new JsonObject();
        d.addProperty("ID", c.store.nextId("visitPlanItems"));
        d.addProperty("PlanID", Store.integer(plan, "ID"));
        d.addProperty("Client", c.i("Client"));
        d.addProperty("LinkMan", c.i("LinkMan"));
        d.addProperty("LinkManName", c.s("LinkManName"));
        d.addProperty("AssistStaff", c.i("AssistantStaff"));
        d.addProperty("WorkingClassify", c.i("WorkingClassify"));
        d.addProperty("Remark", c.s("Remark"));
        d.addProperty("VisitSequence", Store.array(plan, "Items").size() + 1);
        JsonObject template = c.store.table("visitTemplates").isEmpty() ? null : c.store.table("visitTemplates").get(0);
        d.addProperty("VisitTemplate", Store.integer(template, "ID"));
        d.addProperty("VisitTemplateName", Store.str(template, "Name"));
        d.addProperty("VisitedFlag", 1);
        d.addProperty("VisitedFlagName", "未拜访");
        d.addProperty("VisitedTime", "1900-01-01 00:00:00");
        d.addProperty("UnVisitReason", 0);
        d.addProperty("UnVisitReasonName", "");
        d.addProperty("ImageGUID", "");
        fill(c, d);
        Store.array(plan, "Items").add(d);
        return Reply.ok(Store.integer(d, "ID"), Reply.SUCCESS);
    }

    /** Finds a detail of the rep's plans: {plan, detail}. */
    private static JsonObject[] detail(Call c, int detailId) {
        for (JsonObject p : c.store.where("visitPlans", "RelateStaff", c.staffId())) {
            for (JsonElement e : Store.array(p, "Items")) {
                if (Store.integer(e.getAsJsonObject(), "ID") == detailId) {
                    return new JsonObject[]{p, e.getAsJsonObject()};
                }
            }
        }
        throw new Reply.Fail(-1, "拜访计划不存在");
    }

    private static Reply updatePlan(Call c) {
        JsonObject in = c.obj("VisitClientInfo");
        JsonObject[] found = detail(c, Store.integer(in, "ID"));
        JsonObject d = found[1];
        for (String key : new String[]{"Client", "LinkMan", "LinkManName", "WorkingClassify", "Remark", "AssistStaff"}) {
            if (in.has(key)) {
                d.add(key, in.get(key));
            }
        }
        fill(c, d);
        String day = Store.day(Store.time(c.s("NewVisiteDate")));
        if (!day.isEmpty() && !day.equals(Store.day(Store.str(found[0], "PlanVisitDate")))) {
            // move the detail to the plan of the new day
            Store.array(found[0], "Items").remove(d);
            JsonObject plan = planOf(c, day);
            d.addProperty("PlanID", Store.integer(plan, "ID"));
            d.addProperty("VisitSequence", Store.array(plan, "Items").size() + 1);
            Store.array(plan, "Items").add(d);
        }
        return Reply.ok(Store.integer(d, "ID"), Reply.SUCCESS);
    }

    private static Reply setUnable(Call c) {
        JsonObject d = detail(c, c.i("PlanDetail"))[1];
        if (Store.integer(d, "VisitedFlag") == 2) {
            return Reply.fail(-1, "已拜访，不能取消");
        }
        d.addProperty("VisitedFlag", 3);
        d.addProperty("VisitedFlagName", "未能拜访");
        d.addProperty("UnVisitReason", c.i("UnVisitReason"));
        d.addProperty("UnVisitReasonName", PublicCalls.dicName(c.store, "VST_UnVisitReason", c.i("UnVisitReason")));
        d.addProperty("Remark", c.s("UnVisitReasonInfo"));
        return Reply.ok(Reply.SUCCESS);
    }

    /** Saves a finished visit; the same GUID twice gives the same visit (the upload retries). */
    private static Reply addWork(Call c) {
        JsonObject in = c.obj("Work").deepCopy();
        String guid = Store.str(in, "GUID");
        JsonObject existing = guid.isEmpty() ? null : c.store.first("visitWorks", "GUID", guid);
        if (existing != null) {
            return Reply.ok(Store.integer(existing, "ID"), existing.deepCopy());
        }
        JsonObject h = c.store.byId("hospitals", Store.integer(in, "Client"));
        if (h == null) {
            return Reply.fail(-1, "拜访机构不存在");
        }
        in.addProperty("ID", 0);
        in.addProperty("RelateStaff", c.staffId());
        in.addProperty("RelateStaffName", Store.str(c.user(), "StaffName"));
        in.addProperty("ClientName", Store.str(h, "FullName"));
        in.addProperty("BeginTime", Store.time(Store.str(in, "BeginTime")));
        in.addProperty("EndTime", Store.time(Store.str(in, "EndTime")));
        in.addProperty("InsertTime", Store.now());
        in.addProperty("IsComplete", true);
        in.addProperty("IsUpload", 1);
        int id = c.store.insert("visitWorks", in);
        // the matching plan detail is now visited
        for (JsonObject p : c.store.where("visitPlans", "RelateStaff", c.staffId())) {
            boolean planMatches = Store.integer(in, "PlanID") > 0 ? Store.integer(p, "ID") == Store.integer(in, "PlanID")
                    : Store.day(Store.str(p, "PlanVisitDate")).equals(Store.day(Store.str(in, "BeginTime")));
            if (!planMatches) {
                continue;
            }
            for (JsonElement e : Store.array(p, "Items")) {
                JsonObject d = e.getAsJsonObject();
                if (Store.integer(d, "Client") == Store.integer(in, "Client")
                        && (Store.integer(in, "LinkMan") == 0 || Store.integer(d, "LinkMan") == Store.integer(in, "LinkMan"))) {
                    d.addProperty("VisitedFlag", 2);
                    d.addProperty("VisitedFlagName", "已拜访");
                    d.addProperty("VisitedTime", Store.str(in, "EndTime"));
                }
            }
        }
        return Reply.ok(id, in.deepCopy());
    }

    private static Reply uploadPicture(Call c) {
        JsonObject work = c.store.byId("visitWorks", c.i("VisitWorkID"));
        if (work == null || Store.integer(work, "RelateStaff") != c.staffId()) {
            return Reply.fail(-1, "拜访记录不存在");
        }
        String guid = HospitalCalls.storePicture(c);
        JsonObject att = HospitalCalls.attachment(c, guid, false);
        JsonArray target = Store.array(work, "Atts");
        for (JsonElement e : Store.array(work, "Items")) {
            if (Store.str(e.getAsJsonObject(), "ProcessCode").equals(c.s("ProcessCode"))) {
                target = Store.array(e.getAsJsonObject(), "Atts");
            }
        }
        // the visit work may already name the picture among its attachments: the upload fills that entry
        for (int i = target.size() - 1; i >= 0; i--) {
            if (guid.equals(Store.str(target.get(i).getAsJsonObject(), "GUID"))) {
                target.remove(i);
            }
        }
        target.add(att);
        return Reply.ok(c.store.gson.toJson(Reply.map("PicGUID", guid)));
    }

    private static Reply works(Call c, String field, int value, String day) {
        JsonArray out = new JsonArray();
        for (JsonObject w : c.store.where("visitWorks", field, value)) {
            if (day.isEmpty() || Store.day(Store.str(w, "BeginTime")).equals(Store.day(day))) {
                out.add(w.deepCopy());
            }
        }
        return Reply.ok(out);
    }
}
