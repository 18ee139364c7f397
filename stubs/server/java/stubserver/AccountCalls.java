/*
 * Replacement for the app's SOAP backend (mcswsiapi.asmx), which can't be had.
 * Key exchange, login, sessions, verification codes, passwords and staff registration.
 */
package stubserver;

import java.security.SecureRandom;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

final class AccountCalls {

    private static final SecureRandom RANDOM = new SecureRandom();
    /** A code is good for this long after it was sent. */
    private static final long CODE_TTL_MILLIS = 10 * 60 * 1000L;
    /** Fields of a user record that never go to the app. */
    private static final String[] PRIVATE = {"Password", "MustChangePassword", "Clients", "Email", "DeviceGUID", "LastLogin"};

    private AccountCalls() {
    }

    static void register(StubServer s) {
        s.open("RMIF.ApplyAESEncryptKeyJson", false, c -> applyKey(c));
        s.open("RMIF.GetRMAPKVersion2Json", false, c -> Reply.ok(Reply.map(
                "WebSiteURL", c.base + Store.str(c.store.config, "WebSitePath"),
                "ATMTDownloadURL", c.base + Store.str(c.store.config, "ATMTDownloadPath"))));
        s.open("RMIF.LoginEx2", true, AccountCalls::login);
        s.open("RMIF.LoginEx", true, AccountCalls::loginEx);
        s.on("RMIF.Login_GetNewMsgJson", false, c -> Reply.ok(String.valueOf(unread(c, 0).size())));
        s.on("RMIF.LogoutEx", false, c -> {
            c.store.sessions.remove(c.session.authKey);
            return Reply.ok("");
        });
        s.on("RMIF.Promotor_GetDownStreamClientsJson", true, c -> Reply.ok(downStreamClients(c)));
        s.on("RMIF.LoginExAgain", true, AccountCalls::loginAgain);
        s.on("RMIF.GetMyApproveMessageListJson", false, c -> Reply.ok(approveMessages(c)));

        s.on("RMIF.SendVerifyCodeJson", true, c -> sendCode(s, c, c.s("MessageParam")));
        s.on("RMIF.SendVerifyCodeWithParamJson", true, c -> sendCode(s, c, c.s("MessageParam")));
        s.on("RMIF.ReSendVerifyCodeJson", true, c -> resend(s, c));
        s.on("RMIF.ExtCallVerifyCodeJson", true, c -> voiceCode(s, c));
        s.on("RMIF.VerifyCodeJson", true, c -> {
            Store.Verification v = check(c, c.i("VerifyID"), c.s("Mobile"), c.s("Code"), c.s("AccountType"));
            return Reply.ok(v.id, "");
        });
        s.on("RMIF.ResetPasswordJson", true, AccountCalls::resetPassword);
        s.on("RMIF.ChangePasswordJson", true, AccountCalls::changePassword);

        s.on("RMIF.StaffRegister_SendVerifyCodeJson", true, c -> registerSendCode(s, c));
        s.on("RMIF.StaffRegister_CheckVerifyCodeJson", true, AccountCalls::registerCheckCode);
        s.on("RMIF.StaffRegisterJson", true, AccountCalls::registerStaff);
    }

    // ------------------------------------------------------------------ key exchange and login

    private static Reply applyKey(Call c) throws Exception {
        String key = Crypto.randomAscii16();
        String iv = Crypto.randomAscii16();
        JsonObject result;
        // The app tries to AES-decrypt even this reply (with whatever key it held before); draw
        // again until the plain text cannot be taken for ciphertext.
        do {
            result = Reply.map("CryptAESKey", Crypto.rsaEncrypt(c.s("Modulus"), c.s("Exponent"), key),
                    "CryptAESIV", Crypto.rsaEncrypt(c.s("Modulus"), c.s("Exponent"), iv));
        } while (Crypto.mayBeMistakenForCipher(c.store.gson.toJson(result)));
        // The envelope DeviceCode and the Params DeviceCode may differ: keep the key under both.
        c.store.deviceKeys.put(c.deviceCode, new String[]{key, iv});
        if (!c.s("DeviceCode").isEmpty()) {
            c.store.deviceKeys.put(c.s("DeviceCode"), new String[]{key, iv});
        }
        return Reply.ok(result);
    }

    /** RMIF.LoginEx2: Return 1 when the password must be changed first. */
    private static Reply login(Call c) {
        JsonObject user = checkPassword(c);
        String bound = Store.str(user, "DeviceGUID");
        if (!bound.isEmpty() && !bound.equals(c.s("GUID"))) {
            return Reply.fail(-1109, "该账号已绑定其他设备，请先验证更换设备");
        }
        user.addProperty("LastLogin", Store.now() + " " + c.s("ExtPropertys"));
        Store.Session session = c.store.newSession(user, c.deviceCode);
        int type = Store.integer(user, "AccountType");
        if (type == 3 && session.clientId <= 0) {
            JsonArray clients = Store.array(user, "Clients");
            session.clientId = clients.size() > 0 ? clients.get(0).getAsInt() : 0;
        }
        JsonObject config = c.store.config;
        JsonObject result = Reply.map(
                "UserInfo", loginUser(c.store, session),
                "AppMenuList", config.getAsJsonObject("AppMenuList").get(String.valueOf(type)),
                "ActivityModuleList", config.getAsJsonObject("ActivityModuleList").get(String.valueOf(type)),
                "Authkey", session.authKey,
                "AppVersion", config.get("AppVersion"));
        boolean mustChange = user.has("MustChangePassword") && user.get("MustChangePassword").getAsBoolean();
        return Reply.ok(mustChange ? 1 : 0, result);
    }

    /** RMIF.LoginEx: the anonymous account (or a plain login); the Result is the AuthKey. */
    private static Reply loginEx(Call c) {
        JsonObject user = checkPassword(c);
        boolean anonymous = "Y".equalsIgnoreCase(Store.str(user, "IsAnonymous"));
        Store.Session session = c.store.newSession(anonymous ? null : user, c.deviceCode);
        return Reply.ok(session.authKey);
    }

    private static JsonObject checkPassword(Call c) {
        JsonObject user = c.store.user(c.s("UserName"));
        if (user == null || !Store.str(user, "Password").equals(c.s("Password"))) {
            throw new Reply.Fail(-1, "用户名或密码错误");
        }
        return user;
    }

    /** The LoginUser of a session: the user's own fields plus those of its current store. */
    static JsonObject loginUser(Store st, Store.Session session) {
        JsonObject lu = session.user.deepCopy();
        for (String key : PRIVATE) {
            lu.remove(key);
        }
        lu.addProperty("DeviceCode", session.deviceCode);
        JsonObject client = st.byId("clients", session.clientId);
        if (client != null) {
            lu.addProperty("ClientID", session.clientId);
            lu.addProperty("ClientName", Store.str(client, "FullName"));
            lu.addProperty("ClientCode", Store.str(client, "ClientCode"));
            lu.addProperty("ClientType", Store.integer(client, "ClientType"));
            lu.addProperty("Latitude", Store.number(client, "Latitude"));
            lu.addProperty("Longitude", Store.number(client, "Longitude"));
            lu.addProperty("OfficialCity", Store.integer(client, "OfficialCity"));
            lu.addProperty("OrganizeCity", Store.integer(client, "OrganizeCity"));
            lu.addProperty("SupplierName", Store.str(client, "SupplierName"));
            if (client.has("ERPID")) {
                lu.addProperty("ERPID", Store.integer(client, "ERPID"));
            }
        }
        return lu;
    }

    private static JsonArray downStreamClients(Call c) {
        JsonObject user = c.user();
        JsonArray out = new JsonArray();
        JsonArray ids = Store.array(user, "Clients");
        if (ids.size() == 0 && Store.integer(user, "ClientID") > 0) {
            ids = new JsonArray();
            ids.add(Store.integer(user, "ClientID"));
        }
        for (JsonElement id : ids) {
            JsonObject client = c.store.byId("clients", id.getAsInt());
            if (client != null) {
                out.add(Store.copy(client));
            }
        }
        return out;
    }

    /** RMIF.LoginExAgain: switch the session to another of the promoter's stores. */
    private static Reply loginAgain(Call c) {
        int clientId = c.i("ClientID");
        boolean allowed = false;
        for (JsonElement client : downStreamClients(c)) {
            allowed |= Store.integer(client.getAsJsonObject(), "ID") == clientId;
        }
        if (!allowed) {
            return Reply.fail(-1, "无权登录该门店");
        }
        c.session.clientId = clientId;
        return Reply.ok(c.store.gson.toJson(Reply.map("UserInfo", loginUser(c.store, c.session))));
    }

    private static JsonArray approveMessages(Call c) {
        return unread(c, c.i("MsgType"));
    }

    /** The user's messages of a type (0 = any), filtered by ReadFlag (1 read, 2 unread, else all). */
    private static JsonArray unread(Call c, int type) {
        JsonArray out = new JsonArray();
        if (c.session.isAnonymous()) {
            return out;
        }
        int readFlag = c.has("ReadFlag") ? c.i("ReadFlag") : 2;
        for (JsonObject m : c.store.where("approveMessages", "Receiver", Store.str(c.user(), "UserName"))) {
            boolean read = "Y".equalsIgnoreCase(Store.str(m, "IsRead"));
            if ((type == 0 || Store.integer(m, "Type") == type)
                    && (readFlag == 1 ? read : readFlag != 2 || !read)) {
                out.add(Store.copy(m));
            }
        }
        return out;
    }

    // ------------------------------------------------------------------ verification codes

    private static Store.Verification issue(StubServer s, Call c, String mobile, int classify, String purpose) {
        if (mobile.isEmpty()) {
            throw new Reply.Fail(-1, "请输入手机号码");
        }
        Store.Verification v = new Store.Verification();
        v.id = c.store.verifications.size() + 1;
        v.mobile = mobile;
        v.classify = classify;
        v.purpose = purpose;
        v.code = String.format("%06d", RANDOM.nextInt(1000000));
        c.store.verifications.put(v.id, v);
        s.sendSms(mobile, v.code);
        return v;
    }

    /** RMIF.SendVerifyCodeJson (Classify 3 = password, 13/14 = exchange): Return = VerifyID. */
    private static Reply sendCode(StubServer s, Call c, String param) {
        int classify = c.i("Classify");
        String mobile = c.s("Mobile");
        JsonObject user = null;
        if (classify == 3) {
            user = userFor(c, mobile, c.s("AccountType"));
            if (user == null) {
                return Reply.fail(-1, "该手机号码未注册");
            }
            mobile = Store.str(user, "Mobile");
        }
        Store.Verification v = issue(s, c, mobile, classify, param.isEmpty() ? "code" : param);
        v.user = user;
        v.accountType = c.s("AccountType");
        return Reply.ok(v.id, "");
    }

    /**
     * The user a password code is for: by mobile (and account type when given), by store code for
     * store accounts, or the session user.
     */
    private static JsonObject userFor(Call c, String mobileOrCode, String accountType) {
        for (JsonObject u : c.store.table("users")) {
            boolean typeOk = accountType.isEmpty() || accountType.equals(Store.str(u, "AccountType"));
            if (typeOk && mobileOrCode.equals(Store.str(u, "Mobile"))) {
                return u;
            }
        }
        JsonObject client = c.store.first("clients", "ClientCode", mobileOrCode);
        if (client != null) {
            for (JsonObject u : c.store.where("users", "ClientID", Store.integer(client, "ID"))) {
                if ("2".equals(Store.str(u, "AccountType"))) {
                    return u;
                }
            }
        }
        if (c.session != null && !c.session.isAnonymous() && mobileOrCode.equals(Store.str(c.session.user, "Mobile"))) {
            return c.session.user;
        }
        return null;
    }

    private static Reply resend(StubServer s, Call c) {
        Store.Verification v = c.store.verification(c.i("VerifyID"));
        if (v == null) {
            return Reply.fail(-1, "验证码记录不存在，请重新获取");
        }
        v.code = String.format("%06d", RANDOM.nextInt(1000000));
        v.verified = false;
        v.sentAt = System.currentTimeMillis();
        s.sendSms(v.mobile, v.code);
        return Reply.ok(v.id, "");
    }

    /** RMIF.ExtCallVerifyCodeJson: the open code of that phone is read out by a call (logged). */
    private static Reply voiceCode(StubServer s, Call c) {
        Store.Verification v = latest(c, c.s("Mobile"));
        if (v == null || v.verified) {
            v = issue(s, c, c.s("Mobile"), 0, "voice");
        } else {
            s.sendSms(v.mobile, v.code);
        }
        return Reply.ok(v.id, "");
    }

    private static Store.Verification latest(Call c, String mobile) {
        Store.Verification found = null;
        for (Store.Verification v : c.store.verifications.values()) {
            if (v.mobile.equals(mobile)) {
                found = v;
            }
        }
        return found;
    }

    /**
     * Checks a code. The app's callers do not all put the code under "Code" (one passes the
     * arguments in another order), so any of the given values may match. A VerifyID of 0 means
     * the latest code of that phone.
     */
    private static Store.Verification check(Call c, int verifyId, String mobile, String... candidates) {
        Store.Verification v = verifyId > 0 ? c.store.verification(verifyId) : latest(c, mobile);
        if (v == null) {
            throw new Reply.Fail(-1, "请先获取验证码");
        }
        if (System.currentTimeMillis() - v.sentAt > CODE_TTL_MILLIS) {
            throw new Reply.Fail(-1, "验证码已过期，请重新获取");
        }
        for (String candidate : candidates) {
            if (v.code.equals(candidate.trim())) {
                v.verified = true;
                return v;
            }
        }
        throw new Reply.Fail(-1, "验证码错误");
    }

    // ------------------------------------------------------------------ passwords

    /** RMIF.ResetPasswordJson: needs a verified code for a known user; the new password is NewPWD. */
    private static Reply resetPassword(Call c) {
        Store.Verification v = c.store.verification(c.i("VerifyID"));
        if (v == null || !v.verified || v.user == null) {
            return Reply.fail(-1, "请先完成验证码验证");
        }
        String password = c.s("NewPWD").trim();
        if (password.isEmpty()) {
            return Reply.fail(-1, "请输入新密码");
        }
        v.user.addProperty("Password", password);
        v.user.addProperty("MustChangePassword", false);
        v.verified = false;
        return Reply.ok(Reply.map("UserName", Store.str(v.user, "UserName")));
    }

    private static Reply changePassword(Call c) {
        JsonObject user = c.user();
        if (!Store.str(user, "Password").equals(c.s("OldPassword"))) {
            return Reply.fail(-1, "原密码错误");
        }
        if (c.s("NewPassword").isEmpty()) {
            return Reply.fail(-1, "请输入新密码");
        }
        user.addProperty("Password", c.s("NewPassword"));
        user.addProperty("MustChangePassword", false);
        return Reply.ok(Reply.map("UserName", Store.str(user, "UserName")));
    }

    // ------------------------------------------------------------------ staff self-registration

    /** A staff member on the staff list, without an account yet, asks for a code. */
    private static Reply registerSendCode(StubServer s, Call c) {
        String mobile = c.s("Mobile");
        JsonObject staff = c.store.first("staff", "Mobile", mobile);
        if (staff == null || (!c.s("StaffName").isEmpty() && !c.s("StaffName").equals(Store.str(staff, "Name")))) {
            return Reply.fail(-1, "未找到该员工信息，请核对姓名和手机号码");
        }
        if (c.store.first("users", "StaffID", Store.integer(staff, "ID")) != null) {
            return Reply.fail(-1, "该员工已注册");
        }
        Store.Verification v = issue(s, c, mobile, 1, "register");
        return Reply.ok(v.id, "");
    }

    private static Reply registerCheckCode(Call c) {
        Store.Verification v = check(c, c.i("VerifyID"), c.s("Mobile"), c.s("Code"));
        JsonObject staff = c.store.first("staff", "Mobile", v.mobile);
        return Reply.ok(Reply.map("LoginName", v.mobile, "Email", Store.str(staff, "Email")));
    }

    /** Creates the rep account (type 1) of a verified staff member. */
    private static Reply registerStaff(Call c) {
        String mobile = c.s("Mobile");
        Store.Verification v = latest(c, mobile);
        if (v == null || !v.verified || !"register".equals(v.purpose)) {
            return Reply.fail(-1, "请先完成手机验证");
        }
        String login = c.s("LoginName").isEmpty() ? mobile : c.s("LoginName");
        if (c.store.user(login) != null) {
            return Reply.fail(-1, "登录名已存在");
        }
        if (c.s("Password").isEmpty()) {
            return Reply.fail(-1, "请输入密码");
        }
        JsonObject staff = c.store.first("staff", "Mobile", mobile);
        JsonObject user = new JsonObject();
        user.addProperty("aspnetUserId", java.util.UUID.randomUUID().toString());
        user.addProperty("UserName", login);
        user.addProperty("Password", c.s("Password"));
        user.addProperty("Email", c.s("Email"));
        user.addProperty("IsAnonymous", "N");
        user.addProperty("AccountType", 1);
        user.addProperty("RelateID", Store.integer(staff, "ID"));
        user.addProperty("RealName", Store.str(staff, "Name"));
        user.addProperty("Mobile", mobile);
        user.addProperty("StaffID", Store.integer(staff, "ID"));
        user.addProperty("StaffName", Store.str(staff, "Name"));
        user.addProperty("StaffPosition", Store.integer(staff, "Position"));
        user.addProperty("OrganizeCity", Store.integer(staff, "OrganizeCity"));
        c.store.table("users").add(user);
        v.verified = false;
        return Reply.ok(Reply.map("LoginName", login, "Email", c.s("Email")));
    }
}
