/*
 * Works like JsonArrayListener but parses a JSONObject. Text that isn't a JSON object makes
 * parseContent throw, and onSuccess just forwards to the base class.
 */
package com.cymevo.m.cthttp.listener;

import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONObject;

/**
 * 响应内容为json对象的监听
 */
public class JsonListener<T> extends BaseListener<JSONObject> {

    public JsonListener() {
    }

    public JsonListener(Listener<T> listener) {
        super(listener);
    }

    @Override
    public JSONObject parseContent(String content) throws Exception {
        return new JSONObject(content);
    }

    @Override
    public void onSuccess(JSONObject response, BaseResponse baseResponse) {
        super.onSuccess(response, baseResponse);
    }
}
