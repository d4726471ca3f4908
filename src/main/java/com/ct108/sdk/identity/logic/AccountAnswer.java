package com.ct108.sdk.identity.logic;

import com.uc108.gamecenter.commonutils.utils.JsonUtil;

import java.util.HashMap;

import org.json.JSONObject;

/** Reading of the account server's answers for the listeners of the account screens. */
class AccountAnswer {

    /** The answer's Data as a map, with "StatusCode" (Data's own, else the answer's code). */
    static HashMap<String, Object> dataMap(JSONObject answer) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        if (answer == null) {
            return map;
        }
        JSONObject data = answer.optJSONObject("Data");
        if (data != null) {
            map.putAll(JsonUtil.converToMap(data));
        }
        if (!map.containsKey("StatusCode")) {
            map.put("StatusCode", answer.has("Code") ? answer.optInt("Code") : answer.optInt("StatusCode"));
        }
        return map;
    }

    /** The server's message, or the fallback when it gave none. */
    static String message(String message, String fallback) {
        return message == null || message.length() == 0 ? fallback : message;
    }
}
