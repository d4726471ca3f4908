/*
 * Parses the response text with new JSONArray, which throws JSONException on malformed text.
 * onSuccess only forwards to the base class, and T only types the wrapped Listener.
 */
package com.cymevo.m.cthttp.listener;

import com.cymevo.m.cthttp.response.BaseResponse;

import org.json.JSONArray;

/**
 * 响应内容为json数组的监听
 */
public class JsonArrayListener<T> extends BaseListener<JSONArray> {

    public JsonArrayListener() {
    }

    public JsonArrayListener(Listener<T> listener) {
        super(listener);
    }

    @Override
    public JSONArray parseContent(String content) throws Exception {
        return new JSONArray(content);
    }

    @Override
    public void onSuccess(JSONArray response, BaseResponse baseResponse) {
        super.onSuccess(response, baseResponse);
    }
}
