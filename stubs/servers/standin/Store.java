package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * Part of the stand-in for the maker's servers: the state of one run, in memory, seeded from
 * data.json beside this class. Each server family keeps its part under its own key of the data
 * file (section(name)); the accounts, which every family reads to know its caller, are here.
 */
public final class Store {
    private final Map<String, Object> data;
    /** The last SMS code sent to each mobile number (the accounts family writes them). */
    public final Map<String, String> smsCodes = new java.util.concurrent.ConcurrentHashMap<>();
    /** Each account: the data file's object (UserID, UserName, Password, Mobile, NickName, ...), changed in place. */
    public final List<Map<String, Object>> accounts = new ArrayList<>();

    @SuppressWarnings("unchecked")
    Store() {
        data = Json.object(new String(resource("data.json"), StandardCharsets.UTF_8));
        for (Object a : (List<Object>) data.get("accounts")) accounts.add((Map<String, Object>) a);
    }

    /** The data file's part under key: an object or an array, changed in place by its family. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T section(String key) {
        return (T) data.get(key);
    }

    /** A file beside this class (placeholder images, game packages, the data file). */
    public static byte[] resource(String name) {
        try (InputStream in = Store.class.getResourceAsStream(name)) {
            if (in == null) throw new IllegalStateException("no " + name + " beside the stand-in");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            in.transferTo(out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public synchronized Map<String, Object> account(long userId) {
        for (Map<String, Object> a : accounts) if (num(a.get("UserID")) == userId) return a;
        return null;
    }

    /** The account of a user name, or of a bound mobile number, compared without case. */
    public synchronized Map<String, Object> accountByName(String name) {
        if (name == null) return null;
        for (Map<String, Object> a : accounts) {
            if (name.equalsIgnoreCase(str(a.get("UserName"))) || name.equals(str(a.get("Mobile")))) return a;
        }
        return null;
    }

    public synchronized Map<String, Object> accountByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        for (Map<String, Object> a : accounts) if (token.equals(a.get("AccessToken"))) return a;
        return null;
    }

    /** Gives the account a new access token (a sign-in) and returns it. */
    public synchronized String newToken(Map<String, Object> account) {
        String token = UUID.randomUUID().toString().replace("-", "");
        account.put("AccessToken", token);
        return token;
    }

    /**
     * The signed-in account that sent the request: by its access token (the AccessToken or
     * Authorization header, the UC108_AccessToken cookie, an accessToken parameter), else by the
     * userid header or parameter that the hall's requests carry beside it. Null for no account.
     */
    public Map<String, Object> caller(Request request) {
        String cookie = request.header("cookie");
        String[] tokens = {request.header("AccessToken"), request.header("Authorization"),
                cookie == null ? null : cookieValue(cookie, "UC108_AccessToken"), request.param("accessToken"),
                request.param("token")};
        for (String token : tokens) {
            Map<String, Object> a = accountByToken(token == null ? null : token.replaceFirst("(?i)^bearer\\s+", ""));
            if (a != null) return a;
        }
        String id = request.header("userid");
        if (id == null) id = request.param("userid");
        try {
            return id == null ? null : account(Long.parseLong(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String cookieValue(String cookie, String name) {
        for (String part : cookie.split(";")) {
            String p = part.trim();
            if (p.toLowerCase(Locale.ROOT).startsWith(name.toLowerCase(Locale.ROOT) + "=")) return p.substring(name.length() + 1);
        }
        return null;
    }

    public static long num(Object value) {
        if (value instanceof Number) return ((Number) value).longValue();
        try {
            return value == null ? 0 : Long.parseLong(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String str(Object value) {
        return value == null ? null : value.toString();
    }
}
