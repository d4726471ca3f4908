package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Part of the stand-in for the maker's servers: the account servers' calls of an account's safety
 * (finding a lost password by the bound phone or on the account's own device, changing the
 * password, binding, changing and unbinding the phone, nickname and user name, real name, sex,
 * birthday and area, the bind state of partner accounts); AccountsHandler hands them here.
 * Each change is made on the account's map in the store, so the next sign-in or read returns it.
 * SMS codes are checked against the last code sent to the number (AccountsHandler.codeFor) and
 * used once. The caller is the signed-in account of the request (its access token), else the
 * UserID that the body carries; a lost password is found by the body's user name or UserID.
 */
final class AccountsSafety {
    /** IsBindMobile: no account of that name or phone (the find-password screen words it by the input). */
    static final int NO_ACCOUNT = 20110;
    /** CheckUser2 / UpdatePasswordByMobileClient: this device is not the account's own. */
    static final int OTHER_DEVICE = 20111;
    static final int NOT_SIGNED_IN = 20001;
    static final int NO_BOUND_MOBILE = 20203;
    static final int USER_NAME_FIXED = 20204;
    static final int BAD_VALUE = 20205;
    static final int REAL_NAME_DONE = 20206;
    static final int WRONG_SECURE_PWD = 20207;
    static final int WRONG_SMS_TOKEN = 20208;

    private final Servers servers;
    /** The SmsToken that VerifyHadBindMobile gave each account (by UserID), for its UpdateMobileLogon. */
    private final Map<Long, String> smsTokens = new ConcurrentHashMap<>();

    AccountsSafety(Servers servers) {
        this.servers = servers;
    }

    /** The answer, or null where the call is not one of these. */
    Response handle(Request request) {
        Map<String, Object> body = request.json();
        String path = request.path.replaceAll("/+", "/").replaceAll("/$", "").toLowerCase(Locale.ROOT);
        if (request.host.startsWith("rnrconfigapi")) {
            return path.equals("/api/config/getconfig") ? realNameConfig(body) : null;
        }
        switch (path) {
            case "/user/isbindmobile": return findAccount(body);
            case "/user/checkuser2": return checkDevice(body);
            case "/user/updatepasswordbymobileclient": return passwordOnOwnDevice(body);
            case "/user/updatepasswordbybindmobile": return passwordByMobile(body);
            case "/user/updatepassword": return changePassword(request, body);
            case "/account/validatesecurepwd": return checkSecurePwd(request, body);
            case "/user/iscanopenmobilelogon": return canOpenMobileLogon(request, body);
            case "/user/openmobilelogon": return openMobileLogon(request, body);
            case "/user/verifyhadbindmobile": return verifyBoundMobile(request, body);
            case "/user/updatemobilelogon": return changeMobile(request, body);
            case "/user/unbindmobile": return unbindMobile(request, body);
            case "/nickname/iscanupdate": return canUpdateNickName(request, body);
            case "/nickname/update": return updateNickName(request, body);
            case "/user/updateusername": return updateUserName(request, body);
            case "/user/updateusernameandpassword": return upgradeAccount(request, body);
            case "/account/addidcardtruename": return addRealName(request, body);
            case "/user/updatesex": return update(request, body, "Sex");
            case "/user/updatebirthday": return update(request, body, "Birthday");
            case "/user/updatearea": return update(request, body, "Area");
            case "/user/querythirdaccountbindinfo": return thirdBindInfo(request, (List<?>) body.get("ThirdList"));
            case "/thirdaccount/getthirdboundinfo": return thirdBindInfo(request, (List<?>) Json.parse(request.bodyText()));
            default: return null;
        }
    }

    // ---- finding a lost password (not signed in) ----

    /** The account of a user name or phone number: id, name, masked bound phone. */
    private Response findAccount(Map<String, Object> body) {
        Map<String, Object> a = servers.store.accountByName(str(body.get("UserName")));
        if (a == null) return fail(NO_ACCOUNT, "用户不存在");
        String mobile = mobileOf(a);
        return AccountsHandler.ok(Json.obj("UserID", a.get("UserID"), "UserName", a.get("UserName"),
                "Mobile", mask(mobile), "IsBindMobile", !mobile.isEmpty(), "UserType", 0));
    }

    /** Succeeds where the request comes from the device that the account uses (its recorded hardware). */
    private Response checkDevice(Map<String, Object> body) {
        Map<String, Object> a = servers.store.accountByName(str(body.get("UserName")));
        if (a == null) return fail(NO_ACCOUNT, "用户不存在");
        return ownDevice(a, body.get("MobileHardInfo")) ? AccountsHandler.ok(Json.obj("UserID", a.get("UserID")))
                : fail(OTHER_DEVICE, "非本账号常用设备，请联系客服找回密码");
    }

    /** A new password on the account's own device (found password, or a phone-registered account's change). */
    private Response passwordOnOwnDevice(Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = verify.get("UserID") != null ? servers.store.account(Store.num(verify.get("UserID")))
                : servers.store.accountByName(str(verify.get("UserName")));
        if (a == null) return fail(NO_ACCOUNT, "用户不存在");
        if (!ownDevice(a, body.get("MobileHardInfo"))) return fail(OTHER_DEVICE, "非本账号常用设备，请联系客服找回密码");
        return setPassword(a, body);
    }

    /** A new password verified by the code (type 13) sent to the account's bound phone. */
    private Response passwordByMobile(Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = servers.store.account(Store.num(verify.get("UserID")));
        if (a == null) return fail(NO_ACCOUNT, "用户不存在");
        String mobile = mobileOf(a);
        if (mobile.isEmpty()) return fail(NO_BOUND_MOBILE, "该账号未绑定手机");
        Response refused = useCode(mobile, verify.get("VerifyCode"));
        return refused != null ? refused : setPassword(a, body);
    }

    // ---- the signed-in account's password ----

    /** A new password verified by the old one, the secure password, or (no check data) a signed-in caller alone. */
    private Response changePassword(Request request, Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = caller(request, verify);
        if (a == null) return notSignedIn();
        if (verify.containsKey("Password")) {
            if (!String.valueOf(a.get("Password")).equals(AccountsHandler.decode(verify.get("Password")))) {
                return fail(AccountsHandler.WRONG_PASSWORD, "当前密码输入有误");
            }
        } else if (verify.containsKey("SecurePwd")) {
            if (!securePwdMatches(a, verify.get("SecurePwd"))) return fail(WRONG_SECURE_PWD, "安全密码错误");
        } else if (verify.containsKey("Email")) {
            return fail(BAD_VALUE, "该账号未绑定邮箱");
        } else if (servers.store.caller(request) != a) {
            return notSignedIn();
        }
        return setPassword(a, body);
    }

    private Response checkSecurePwd(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        return securePwdMatches(a, body.get("SecurePwd")) ? AccountsHandler.ok(Json.obj())
                : fail(WRONG_SECURE_PWD, "安全密码错误");
    }

    // ---- the phone: bind (open phone login), change, unbind ----

    /** StatusCode 0: the caller may open phone login with the number (no other account holds it). */
    private Response canOpenMobileLogon(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        String mobile = str(body.get("Mobile"));
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(BAD_VALUE, "手机号格式不正确");
        if (heldByOther(mobile, a)) return fail(AccountsHandler.MOBILE_TAKEN, "该手机号已被其他账号绑定");
        return AccountsHandler.ok(Json.obj("StatusCode", 0));
    }

    /** Binds the number and opens phone login, with its code (type 16) or with the secure password and code. */
    private Response openMobileLogon(Request request, Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = caller(request, verify);
        if (a == null) return notSignedIn();
        String mobile = str(verify.containsKey("Mobile") ? verify.get("Mobile") : body.get("Mobile"));
        Object code = verify.containsKey("VerifyCode") ? verify.get("VerifyCode") : body.get("Code");
        if (verify.containsKey("SecurePwd") && !securePwdMatches(a, verify.get("SecurePwd"))) {
            return fail(WRONG_SECURE_PWD, "安全密码错误");
        }
        return bindMobile(a, mobile, code);
    }

    /** The code (type 15) sent to the bound phone; answers the SmsToken that UpdateMobileLogon takes. */
    private Response verifyBoundMobile(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        String mobile = mobileOf(a);
        if (mobile.isEmpty()) return fail(NO_BOUND_MOBILE, "该账号未绑定手机");
        Response refused = useCode(mobile, body.get("VerifyCode"));
        if (refused != null) return refused;
        String token = UUID.randomUUID().toString().replace("-", "");
        smsTokens.put(Store.num(a.get("UserID")), token);
        return AccountsHandler.ok(Json.obj("SmsToken", token));
    }

    /** Moves the bound phone to a new number: the SmsToken of the old phone's check, the new number's code. */
    private Response changeMobile(Request request, Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = caller(request, verify);
        if (a == null) return notSignedIn();
        String token = str(body.get("SmsToken"));
        if (token == null || !smsTokens.remove(Store.num(a.get("UserID")), token)) {
            return fail(WRONG_SMS_TOKEN, "请先验证原绑定手机");
        }
        return bindMobile(a, str(verify.get("Mobile")), verify.get("VerifyCode"));
    }

    private Response unbindMobile(Request request, Map<String, Object> body) {
        Map<String, Object> verify = map(body.get("verifyData"));
        Map<String, Object> a = caller(request, verify);
        if (a == null) return notSignedIn();
        String mobile = mobileOf(a);
        if (mobile.isEmpty()) return fail(NO_BOUND_MOBILE, "该账号未绑定手机");
        Response refused = useCode(mobile, verify.get("VerifyCode"));
        if (refused != null) return refused;
        synchronized (servers.store) {
            a.put("Mobile", "");
            a.put("IsOpenMobileLogon", false);
        }
        servers.log("unbound " + mobile + " from " + a.get("UserName"));
        return AccountsHandler.ok(Json.obj());
    }

    private Response bindMobile(Map<String, Object> a, String mobile, Object code) {
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(BAD_VALUE, "手机号格式不正确");
        if (heldByOther(mobile, a)) return fail(AccountsHandler.MOBILE_TAKEN, "该手机号已开通过登录");
        Response refused = useCode(mobile, code);
        if (refused != null) return refused;
        synchronized (servers.store) {
            a.put("Mobile", mobile);
            a.put("IsOpenMobileLogon", true);
        }
        servers.log("bound " + mobile + " to " + a.get("UserName"));
        return AccountsHandler.ok(Json.obj("Mobile", mobile));
    }

    // ---- names ----

    private Response canUpdateNickName(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        return AccountsHandler.ok(Json.obj("IsCanUpdate", true, "NickName", a.get("NickName")));
    }

    private Response updateNickName(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        String nick = str(body.get("newNickName"));
        if (nick == null || nick.trim().isEmpty()) return fail(BAD_VALUE, "昵称不能为空");
        synchronized (servers.store) {
            for (Map<String, Object> other : servers.store.accounts) {
                if (other != a && nick.equals(other.get("NickName"))) return fail(AccountsHandler.NICKNAME_TAKEN, "昵称重复");
            }
            a.put("NickName", nick);
        }
        return AccountsHandler.ok(Json.obj("NickName", nick));
    }

    /** A new user name, once, for an account that may still change it (AllowModifyUn). */
    private Response updateUserName(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        return rename(a, str(body.get("NewUserName")), null);
    }

    /** A one-key account takes a user name and password of its own (from its own device). */
    private Response upgradeAccount(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        String password = AccountsHandler.decode(body.get("newPassword"));
        if (password == null || password.length() < 6 || password.length() > 16) return fail(BAD_VALUE, "密码不符合规范");
        return rename(a, str(body.get("NewUserName")), password);
    }

    private Response rename(Map<String, Object> a, String name, String password) {
        if (name == null || !name.matches("\\w{4,16}")) {
            return fail(BAD_VALUE, "提示登录名只能为4-16位英文、数字、下划线");
        }
        synchronized (servers.store) {
            if (!AccountsHandler.truth(a.getOrDefault("AllowModifyUn", true))) return fail(USER_NAME_FIXED, "登录名已被修改过，不能再修改了");
            Map<String, Object> holder = servers.store.accountByName(name);
            if (holder != null) return fail(AccountsHandler.NAME_TAKEN, "用户名已存在");
            a.put("UserName", name);
            a.put("AllowModifyUn", false);
            if (password != null) a.put("Password", password);
        }
        servers.log("renamed " + a.get("UserID") + " to " + name);
        return AccountsHandler.ok(Json.obj("UserName", name));
    }

    // ---- real name, sex, birthday, area ----

    private Response addRealName(Request request, Map<String, Object> body) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        Map<String, Object> card = map(body.get("IDCardTrueName"));
        String name = str(card.get("TrueName"));
        String id = str(card.get("IDCard"));
        if (name == null || name.trim().isEmpty()) return fail(BAD_VALUE, "请输入正确的姓名");
        if (id == null || !id.matches("\\d{17}[\\dXx]")) return fail(BAD_VALUE, "身份证号码不正确");
        synchronized (servers.store) {
            if (!str(a.getOrDefault("IDCard", "")).isEmpty()) return fail(REAL_NAME_DONE, "该账号已实名认证");
            a.put("TrueName", name);
            a.put("IDCard", id);
        }
        return AccountsHandler.ok(Json.obj());
    }

    /** The real-name rule of a scene (1 sign-in: not asked; 2 payment: asked, may be put off); none for a verified account. */
    private Response realNameConfig(Map<String, Object> body) {
        Map<String, Object> a = servers.store.account(Store.num(body.get("UserId")));
        boolean verified = a != null && !str(a.getOrDefault("IDCard", "")).isEmpty();
        boolean open = Store.num(body.get("Scene")) == 2 && !verified;
        return AccountsHandler.ok(Json.obj("IsOpen", open, "IsForce", false));
    }

    /** Sex, Birthday (yyyyMMdd) or Area (a district code, or a city code ending "00"; also kept as Province/City/District). */
    private Response update(Request request, Map<String, Object> body, String key) {
        Map<String, Object> a = caller(request, body);
        if (a == null) return notSignedIn();
        Object value = body.get(key);
        if (value == null) return fail(BAD_VALUE, "参数错误");
        synchronized (servers.store) {
            a.put(key, value);
            String area = str(value);
            if (key.equals("Area") && area.matches("\\d{6}")) {
                a.put("Province", area.substring(0, 2));
                a.put("City", area.substring(0, 4));
                a.put("District", area.endsWith("00") ? "" : area);
            }
        }
        return AccountsHandler.ok(Json.obj(key, value));
    }

    // ---- partner accounts ----

    /** Whether each partner type is bound to the caller: none is (partner sign-in is not served). */
    private Response thirdBindInfo(Request request, List<?> types) {
        if (servers.store.caller(request) == null) return notSignedIn();
        List<Object> data = new ArrayList<>();
        for (Object t : types == null ? List.of() : types) {
            Map<String, Object> item = map(t);
            data.add(Json.obj("UserType", Store.num(item.get("UserType")), "IsBind", false, "IsAuthorized", false));
        }
        return AccountsHandler.ok(data);
    }

    // ---- rules ----

    /** The signed-in account (access token), else the account of the UserID in the given part of the body. */
    private Map<String, Object> caller(Request request, Map<String, Object> part) {
        Map<String, Object> a = servers.store.caller(request);
        if (a == null && part.get("UserID") != null) a = servers.store.account(Store.num(part.get("UserID")));
        return a;
    }

    /** Null where the code is the last one sent to the number (it is then used up), else the refusal. */
    private Response useCode(String mobile, Object code) {
        String sent = AccountsHandler.codeFor(servers, mobile);
        if (sent == null || code == null || !sent.equals(code.toString())) {
            return fail(AccountsHandler.WRONG_CODE, "验证码错误");
        }
        servers.store.smsCodes.remove(mobile, sent);
        return null;
    }

    private Response setPassword(Map<String, Object> a, Map<String, Object> body) {
        String password = AccountsHandler.decode(body.get("newPassword"));
        if (password == null || password.length() < 6 || password.length() > 16) return fail(BAD_VALUE, "密码不符合规范");
        synchronized (servers.store) {
            a.put("Password", password);
        }
        servers.log("new password for " + a.get("UserName"));
        return AccountsHandler.ok(Json.obj());
    }

    /** The device whose hardware the account's sign-in or registration recorded (MobileHardInfo). */
    private static boolean ownDevice(Map<String, Object> a, Object hardInfo) {
        Map<String, Object> known = map(a.get("MobileHardInfo"));
        Map<String, Object> asked = map(hardInfo);
        if (known.isEmpty()) return false;
        for (String key : new String[] {"WifiID", "SystemID", "ImeiID"}) {
            if (!String.valueOf(known.get(key)).equals(String.valueOf(asked.get(key)))) return false;
        }
        return true;
    }

    private static boolean securePwdMatches(Map<String, Object> a, Object securePwd) {
        Object own = a.get("SecurePwd");
        return own != null && securePwd != null && own.toString().equals(securePwd.toString());
    }

    private boolean heldByOther(String mobile, Map<String, Object> a) {
        synchronized (servers.store) {
            for (Map<String, Object> other : servers.store.accounts) {
                if (other != a && mobile.equals(other.get("Mobile"))) return true;
            }
        }
        return false;
    }

    private static String mobileOf(Map<String, Object> a) {
        Object m = a.get("Mobile");
        return m == null ? "" : m.toString();
    }

    /** 13800000001 -> 138****0001. */
    private static String mask(String mobile) {
        return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile;
    }

    private Response notSignedIn() {
        return fail(NOT_SIGNED_IN, "请先登录");
    }

    /** A refusal, also written to the log. */
    private Response fail(int code, String message) {
        servers.log("refused " + code + " " + message);
        return AccountsHandler.fail(code, message);
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> map(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : new java.util.LinkedHashMap<>();
    }

    private static String str(Object value) {
        return value == null ? null : value.toString();
    }
}
