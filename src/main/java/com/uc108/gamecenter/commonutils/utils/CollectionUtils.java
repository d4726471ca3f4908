package com.uc108.gamecenter.commonutils.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Map;

public class CollectionUtils {

    public static boolean isEmpty(Collection<?> c) {
        return c == null || c.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> c) {
        return !isEmpty(c);
    }

    public static boolean isEmpty(Map<?, ?> m) {
        return m == null || m.isEmpty();
    }

    public static boolean isNotEmpty(Map<?, ?> m) {
        return !isEmpty(m);
    }

    public static boolean isEmpty(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNotEmpty(Object[] a) {
        return !isEmpty(a);
    }

    /** Parses a JSON object, or "k1=v1&k2=v2" (also ';' or ',' separated), into a map. */
    public static Map<String, Object> stringToMap(String s) {
        Map<String, Object> map = new HashMap<>();
        if (TextUtils.isEmpty(s)) {
            return map;
        }
        if (s.trim().startsWith("{")) {
            try {
                return JsonUtil.converToMap(new JSONObject(s));
            } catch (JSONException e) {
                return map;
            }
        }
        for (String pair : s.split("[&;,]")) {
            int i = pair.indexOf('=');
            if (i > 0) {
                map.put(pair.substring(0, i).trim(), pair.substring(i + 1).trim());
            }
        }
        return map;
    }
}
