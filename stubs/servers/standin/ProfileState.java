package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Part of the stand-in for the maker's servers: what the user and wealth servers (ProfileHandler)
 * and the pay servers (PayHandler) keep. The "profile" part of data.json holds each account's
 * wealth and records under "users" (by UserID): happy coins (HappyCoin, of which HappyCoinDonate
 * may be given on), tongbao, exchange tickets, charm, head frames owned and worn, gifts received,
 * visits, task states, game bills, VIP; beside them the menus, head frames, tasks and renewals
 * that all share. The account fields that every family reads (NickName, Sex, Birthday, Area,
 * PortraitUrl, PortraitStatus, HeadFrameUrl) are kept on the account itself.
 */
final class ProfileState {
    static final String FILE_BASE = "http://fdsfile.platform.example/";

    private final Servers servers;

    ProfileState(Servers servers) {
        this.servers = servers;
    }

    Store store() {
        return servers.store;
    }

    Map<String, Object> section() {
        return servers.store.section("profile");
    }

    Map<String, Object> paySection() {
        return servers.store.section("pay");
    }

    /**
     * The signed-in account that sent the request, null for none. A request that carries an
     * access token (header, the session cookie, a parameter) is the token's: one that this run
     * never gave out signs nobody in; only a request without one is the userid's it names.
     */
    Map<String, Object> caller(Request request) {
        String cookie = request.header("cookie");
        String token = request.header("AccessToken");
        if (token == null || token.isEmpty()) token = request.param("accessToken");
        if ((token == null || token.isEmpty()) && cookie != null) {
            for (String part : cookie.split(";")) {
                if (part.trim().startsWith("UC108_AccessToken=")) token = part.trim().substring("UC108_AccessToken=".length());
            }
        }
        return token == null || token.isEmpty() ? servers.store.caller(request) : servers.store.accountByToken(token);
    }

    Map<String, Object> account(Object id) {
        return id == null ? null : servers.store.account(Store.num(id));
    }

    /** The profile records of an account, made empty on first use (an account registered in this run). */
    Map<String, Object> user(Map<String, Object> account) {
        Map<String, Object> users = map(section(), "users");
        String id = String.valueOf(id(account));
        Map<String, Object> user = asMap(users.get(id));
        if (user == null) {
            user = new LinkedHashMap<>();
            users.put(id, user);
        }
        return user;
    }

    /** The address of a head frame of the catalogue ("headFrames"), "" for none. */
    String frameUrl(long id) {
        for (Object t : list(section(), "headFrames")) {
            for (Object f : list(asMap(t), "HeadFrameList")) {
                Map<String, Object> frame = asMap(f);
                if (Store.num(frame.get("Id")) == id) return Store.str(frame.get("Url"));
            }
        }
        return "";
    }

    /** Puts each account's worn head frame (its records' HeadFrame) on the account, where every family reads it. */
    void publishHeadFrames() {
        for (Map<String, Object> account : servers.store.accounts) {
            long worn = Store.num(user(account).get("HeadFrame"));
            if (worn != 0) account.put("HeadFrameUrl", frameUrl(worn));
        }
    }

    static long id(Map<String, Object> account) {
        return Store.num(account.get("UserID"));
    }

    static String name(Map<String, Object> account) {
        String nick = Store.str(account.get("NickName"));
        return nick == null || nick.isEmpty() ? Store.str(account.get("UserName")) : nick;
    }

    static String portrait(Map<String, Object> account) {
        String url = Store.str(account.get("PortraitUrl"));
        return url == null ? "" : url;
    }

    static String headFrame(Map<String, Object> account) {
        String url = Store.str(account.get("HeadFrameUrl"));
        return url == null ? "" : url;
    }

    /** The flowers an account holds: the friend servers keep them ("friends" part, "flowers"). */
    long flowers(Map<String, Object> account) {
        Map<String, Object> friends = servers.store.section("friends");
        Map<String, Object> flowers = friends == null ? null : asMap(friends.get("flowers"));
        return flowers == null ? 0 : Store.num(flowers.get(String.valueOf(id(account))));
    }

    /** Whether two accounts are friends ("friends" part, "friendships": pairs of ids). */
    boolean friends(long a, long b) {
        Map<String, Object> friends = servers.store.section("friends");
        List<Object> pairs = friends == null ? null : asList(friends.get("friendships"));
        if (pairs == null) return false;
        for (Object p : pairs) {
            List<Object> pair = asList(p);
            if (pair != null && pair.size() == 2) {
                long x = Store.num(pair.get(0));
                long y = Store.num(pair.get(1));
                if (x == a && y == b || x == b && y == a) return true;
            }
        }
        return false;
    }

    /** The remark that one account gave another ("friends" part, "remarks": {"me": {"other": text}}). */
    String remark(long me, long other) {
        Map<String, Object> friends = servers.store.section("friends");
        Map<String, Object> remarks = friends == null ? null : asMap(friends.get("remarks"));
        Map<String, Object> mine = remarks == null ? null : asMap(remarks.get(String.valueOf(me)));
        String remark = mine == null ? null : Store.str(mine.get(String.valueOf(other)));
        return remark == null ? "" : remark;
    }

    static double dbl(Object value) {
        if (value instanceof Number) return ((Number) value).doubleValue();
        try {
            return value == null ? 0 : Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A whole number as a Long, else the Double: 120.0 is written 120. */
    static Number number(double value) {
        return value == Math.rint(value) ? (Number) (long) value : (Number) value;
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> asMap(Object value) {
        return value instanceof Map ? (Map<String, Object>) value : null;
    }

    @SuppressWarnings("unchecked")
    static List<Object> asList(Object value) {
        return value instanceof List ? (List<Object>) value : null;
    }

    /** The object under key, made empty where there is none. */
    static Map<String, Object> map(Map<String, Object> parent, String key) {
        Map<String, Object> m = asMap(parent.get(key));
        if (m == null) {
            m = new LinkedHashMap<>();
            parent.put(key, m);
        }
        return m;
    }

    /** The array under key, made empty where there is none. */
    static List<Object> list(Map<String, Object> parent, String key) {
        List<Object> l = asList(parent.get(key));
        if (l == null) {
            l = new ArrayList<>();
            parent.put(key, l);
        }
        return l;
    }
}
