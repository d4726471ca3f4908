package standin;

import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

/**
 * Part of the stand-in for the maker's servers: the account servers (the account SDK's base, its
 * OAuth, real-name and hard-info hosts). Sign-in by name or phone with a password, a login token or
 * an SMS code; registering by user name or by phone with an SMS code; the SMS codes (made per
 * request and written to the log, the stand-in's only phone); the SDK's config. The safety calls of
 * a signed-in account go to AccountsSafety. Answers: {"Code": 0, "Message": "", "Data": {...}}.
 */
final class AccountsHandler implements Handler {
    static final int WRONG_PASSWORD = 20104;
    static final int NO_SUCH_USER = 20103;
    static final int MOBILE_LOGIN_CLOSED = 20109;
    static final int WRONG_CODE = 20301;
    static final int NAME_TAKEN = 20201;
    static final int MOBILE_TAKEN = 20202;
    static final int NICKNAME_TAKEN = 20230;

    private final Servers servers;
    private final AccountsSafety safety;
    private final Random random = new Random();

    AccountsHandler(Servers servers) {
        this.servers = servers;
        this.safety = new AccountsSafety(servers);
    }

    /** The last SMS code sent to mobile, or null. */
    static String codeFor(Servers servers, String mobile) {
        return mobile == null ? null : servers.store.smsCodes.get(mobile);
    }

    @Override
    public boolean serves(Request request) {
        return request.host.matches("(sdk1?\\.platform|rnrconfigapi\\.platform|oauthlogin1?\\.account|user\\.account)(-test)?\\.example");
    }

    @Override
    public Response handle(Request request) {
        Map<String, Object> body = request.json();
        String path = request.path.replaceAll("/+$", "");
        switch (path.toLowerCase()) {
            case "/configure/get": return ok(config());
            case "/login/authorizeandcurrentuser": return signIn(body);
            case "/login/recheck": return recheck(body);
            case "/register/register": return register(body);
            case "/register/sendsmscode":
            case "/user/sendloginorregistersmscode":
            case "/user/sendsmscode":
            case "/user/sendsmscodenologin": return sendCode(request, body);
            case "/user/isopenmobileloginbymobile": {
                Map<String, Object> a = byMobile(str(body.get("Mobile")));
                return a != null && truth(a.get("IsOpenMobileLogon")) ? ok(Json.obj())
                        : fail(MOBILE_LOGIN_CLOSED, "该手机号未开通手机号登录功能。");
            }
            case "/register/checkusernameexist": return ok(Json.obj("IsExist", servers.store.accountByName(str(body.get("UserName"))) != null));
            case "/register/checkmobileexist": return ok(Json.obj("IsExist", byMobile(str(body.get("Mobile"))) != null));
            default: return safety.handle(request);
        }
    }

    private Response signIn(Map<String, Object> body) {
        String mobile = str(body.get("Mobile"));
        Map<String, Object> account;
        if (mobile != null) {
            account = byMobile(mobile);
            if (account == null) return fail(NO_SUCH_USER, "该手机号未注册");
            if (body.containsKey("SmsCode")) {
                if (!codeMatches(mobile, str(body.get("SmsCode")))) return fail(WRONG_CODE, "验证码错误");
                servers.store.smsCodes.remove(mobile);
                return signedIn(account, body.get("MobileHardInfo"));
            }
            if (!truth(account.get("IsOpenMobileLogon"))) return fail(MOBILE_LOGIN_CLOSED, "该账号未开通手机号登录功能。");
        } else {
            account = servers.store.accountByName(str(body.get("UserName")));
            if (account == null) return fail(NO_SUCH_USER, "用户名不存在");
        }
        if (!passwordMatches(account, decode(body.get("Password")))) return fail(WRONG_PASSWORD, "密码错误");
        return signedIn(account, body.get("MobileHardInfo"));
    }

    private Response recheck(Map<String, Object> body) {
        String name = str(body.get("Mobile")) != null ? str(body.get("Mobile")) : str(body.get("UserName"));
        Map<String, Object> account = servers.store.accountByName(name);
        if (account == null || !passwordMatches(account, decode(body.get("Password")))) return fail(WRONG_PASSWORD, "密码错误");
        return ok(Json.obj("UserID", account.get("UserID")));
    }

    /** A password is the account's own or a login token that a sign-in gave it. */
    @SuppressWarnings("unchecked")
    private boolean passwordMatches(Map<String, Object> account, String password) {
        if (password == null || password.isEmpty()) return false;
        if (password.equals(account.get("Password"))) return true;
        Object tokens = account.get("LoginTokens");
        return tokens instanceof List && ((List<Object>) tokens).contains(password);
    }

    @SuppressWarnings("unchecked")
    private Response signedIn(Map<String, Object> account, Object hardInfo) {
        if (hardInfo != null) account.put("MobileHardInfo", hardInfo); // the device the account uses (AccountsSafety)
        String accessToken = servers.store.newToken(account);
        String loginToken = "login@" + UUID.randomUUID().toString().replace("-", "");
        List<Object> tokens = (List<Object>) account.computeIfAbsent("LoginTokens", k -> new ArrayList<>());
        tokens.add(loginToken);
        boolean isNew = truth(account.remove("IsNewUser"));
        String mobile = str(account.get("Mobile"));
        Map<String, Object> info = Json.obj("Type", 0, "OldPwd", "", "NickName", account.get("NickName"),
                "IDCard", str(account.getOrDefault("IDCard", "")), "TrueName", str(account.getOrDefault("TrueName", "")),
                "HandPhone", mobile == null ? "" : mobile, "MailAddr", "", "Password", "",
                "Birthday", str(account.getOrDefault("Birthday", "")), "Province", str(account.getOrDefault("Province", "")),
                "City", str(account.getOrDefault("City", "")), "District", str(account.getOrDefault("District", "")),
                "CreateDay", str(account.getOrDefault("CreateDay", "20260101")), "CreateTime", "");
        Map<String, Object> data = Json.obj("UserID", account.get("UserID"), "UserName", account.get("UserName"),
                "Sex", Store.num(account.get("Sex")), "IsBindMobile", mobile != null && !mobile.isEmpty(),
                "IsOneKeyRegHardInfo", false, "IsOpenMobileLogon", truth(account.get("IsOpenMobileLogon")),
                "IsBindEmail", false, "HasSecurePwd", false, "AllowModifyUn", truth(account.getOrDefault("AllowModifyUn", true)),
                "IsCanUpdateNickName", true, "AccessToken", accessToken,
                "ExpiredTimestamp", String.valueOf(System.currentTimeMillis() / 1000 + 7 * 24 * 3600),
                "LoginToken", loginToken, "IsNewUser", isNew, "UserInfo", info);
        servers.log("signed in " + account.get("UserName") + " (" + account.get("UserID") + ")");
        return ok(data).header("Set-Cookie", "UC108_Session=" + accessToken + "; Path=/");
    }

    @SuppressWarnings("unchecked")
    private Response register(Map<String, Object> body) {
        String mobile = str(body.get("Mobile"));
        String name = str(body.get("UserName"));
        String nick = str(body.get("NickName"));
        String password = decode(body.get("Password"));
        if (mobile != null) {
            if (!codeMatches(mobile, str(body.get("SmsCode")))) return fail(WRONG_CODE, "验证码错误");
            if (byMobile(mobile) != null) return fail(MOBILE_TAKEN, "该手机号已注册");
            servers.store.smsCodes.remove(mobile);
        } else if (name == null || name.isEmpty()) {
            name = null; // one-key registration: the stand-in names the account
        } else if (servers.store.accountByName(name) != null) {
            return fail(NAME_TAKEN, "用户名已存在");
        }
        if (nick != null) {
            for (Map<String, Object> a : servers.store.accounts) {
                if (nick.equals(a.get("NickName"))) return fail(NICKNAME_TAKEN, "昵称重复");
            }
        }
        long id = 10001;
        for (Map<String, Object> a : servers.store.accounts) id = Math.max(id, Store.num(a.get("UserID")) + 1);
        if (name == null) name = "tcy" + id;
        if (password == null || password.isEmpty()) password = String.format("%08d", random.nextInt(100_000_000));
        Map<String, Object> account = Json.obj("UserID", id, "UserName", name, "Password", password,
                "Mobile", mobile == null ? "" : mobile, "IsOpenMobileLogon", mobile != null,
                "NickName", nick == null ? name : nick, "Sex", Store.num(body.get("Sex")), "IsNewUser", true,
                "CreateDay", LocalDateTime.now().format(DateTimeFormatter.BASIC_ISO_DATE),
                "MobileHardInfo", body.get("MobileHardInfo"));
        synchronized (servers.store) {
            servers.store.accounts.add(account);
        }
        servers.log("registered " + name + " (" + id + ")");
        return ok(Json.obj("UserID", id, "UserName", name, "Password", password));
    }

    private Response sendCode(Request request, Map<String, Object> body) {
        String mobile = str(body.get("Mobile"));
        Map<String, Object> named = mobile == null || mobile.isEmpty() ? servers.store.account(Store.num(body.get("UserID"))) : null;
        if (named != null) mobile = str(named.get("Mobile")); // a masked number is sent empty: the account's phone
        if (mobile == null || !mobile.matches("1\\d{10}")) return fail(20302, "手机号格式不正确");
        boolean registering = request.pathEnds("/Register/SendSmsCode");
        Map<String, Object> owner = byMobile(mobile);
        if (registering && owner != null) return fail(MOBILE_TAKEN, "该手机号已注册");
        String code = String.format("%06d", random.nextInt(1_000_000));
        servers.store.smsCodes.put(mobile, code);
        servers.log("SMS code " + code + " to " + mobile);
        return ok(Json.obj("IsOpenMobileLogin", owner != null && truth(owner.get("IsOpenMobileLogon")), "IsRegistered", owner != null));
    }

    private boolean codeMatches(String mobile, String code) {
        return code != null && code.equals(codeFor(servers, mobile));
    }

    private Map<String, Object> byMobile(String mobile) {
        if (mobile == null || mobile.isEmpty()) return null;
        synchronized (servers.store) {
            for (Map<String, Object> a : servers.store.accounts) if (mobile.equals(a.get("Mobile"))) return a;
        }
        return null;
    }

    private static Map<String, Object> config() {
        return Json.obj("Timestamp", 1, "IDCardTrueName", Json.obj("ShowPageAfterLogon", false, "AllowPageClose", true, "AllowDefault", false),
                "NickName", Json.obj("OnlyModifyOnce", false), "AllowRegChannel", true, "AllowRootDeviceReg", true);
    }

    /** A password field as the SDK sends it (Base64 of the UTF-8 text). */
    static String decode(Object value) {
        if (value == null) return null;
        try {
            return new String(Base64.getDecoder().decode(value.toString()), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return value.toString();
        }
    }

    static Response ok(Object data) {
        return Response.json(Json.obj("Code", 0, "Message", "", "Data", data));
    }

    static Response fail(int code, String message) {
        return Response.json(Json.obj("Code", code, "Message", message, "Data", null));
    }

    static boolean truth(Object value) {
        return value instanceof Boolean ? (Boolean) value : value != null && "true".equalsIgnoreCase(value.toString());
    }

    static String str(Object value) {
        return value == null ? null : value.toString();
    }
}
