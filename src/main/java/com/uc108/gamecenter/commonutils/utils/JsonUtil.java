package com.uc108.gamecenter.commonutils.utils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class JsonUtil {

    /** True when the key is present and not JSON null. */
    public static boolean reallyHas(JSONObject json, String key) {
        return json != null && json.has(key) && !json.isNull(key);
    }

    public static String optString(JSONObject json, String key) {
        return optString(json, key, "");
    }

    public static String optString(JSONObject json, String key, String def) {
        return reallyHas(json, key) ? json.optString(key, def) : def;
    }

    public static int optInt(JSONObject json, String key, int def) {
        return reallyHas(json, key) ? json.optInt(key, def) : def;
    }

    /** The map as a JSON object; a value JSON cannot hold (NaN, infinite) is left out. */
    public static JSONObject mapToJson(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        if (map != null) {
            for (Map.Entry<String, Object> e : map.entrySet()) {
                try {
                    json.put(e.getKey(), e.getValue());
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }
        }
        return json;
    }

    public static String mapToJsonString(Map<String, Object> map) {
        return mapToJson(map).toString();
    }

    public static Map<String, Object> converToMap(JSONObject json) {
        Map<String, Object> map = new HashMap<>();
        if (json != null) {
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                map.put(k, json.opt(k));
            }
        }
        return map;
    }
}
