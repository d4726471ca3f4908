package standin;

import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

/** Part of the stand-in for the maker's servers: one request as the proxy received it. */
public final class Request {
    public final String method;
    /** The whole address, as the proxy's request line carries it (https ones rebuilt from CONNECT). */
    public final URI uri;
    /** The host, lower case, without port. */
    public final String host;
    /** The path, decoded; "/" at least. */
    public final String path;
    /** Header names lower case. */
    public final Map<String, String> headers;
    public final byte[] body;
    private Map<String, String> query;
    private Map<String, String> form;

    Request(String method, URI uri, Map<String, String> headers, byte[] body) {
        this.method = method;
        this.uri = uri;
        this.host = uri.getHost() == null ? "" : uri.getHost().toLowerCase(Locale.ROOT);
        this.path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath();
        this.headers = headers;
        this.body = body;
    }

    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public String bodyText() {
        return new String(body, StandardCharsets.UTF_8);
    }

    /** The path without case, for comparing with the code's addresses (they mix cases). */
    public boolean pathIs(String p) {
        return path.equalsIgnoreCase(p);
    }

    public boolean pathEnds(String suffix) {
        return path.toLowerCase(Locale.ROOT).endsWith(suffix.toLowerCase(Locale.ROOT));
    }

    /** The query's parameters (names as sent). */
    public Map<String, String> query() {
        if (query == null) query = decode(uri.getRawQuery());
        return query;
    }

    /** The body's url-encoded parameters. */
    public Map<String, String> form() {
        if (form == null) form = decode(bodyText());
        return form;
    }

    /** The body as a JSON object; an empty one where the body is none. */
    public Map<String, Object> json() {
        String text = bodyText().trim();
        return text.startsWith("{") ? Json.object(text) : new LinkedHashMap<>();
    }

    /** A parameter from the query, the form or the JSON body, its name without case; null where none. */
    public String param(String name) {
        for (Map<String, ?> m : new Map[] {query(), bodyText().trim().startsWith("{") ? json() : form()}) {
            for (Map.Entry<String, ?> e : m.entrySet()) {
                if (e.getKey().equalsIgnoreCase(name) && e.getValue() != null) return String.valueOf(e.getValue());
            }
        }
        return null;
    }

    private static Map<String, String> decode(String raw) {
        Map<String, String> map = new LinkedHashMap<>();
        if (raw == null || raw.isEmpty() || raw.trim().startsWith("{")) return map;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }

    @Override
    public String toString() {
        return method + " " + uri;
    }
}
