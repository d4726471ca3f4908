/*
 * Adds nothing to JsonRequest: the body is still a JSONObject, and the response type comes from
 * the listener given.
 */
package com.cymevo.m.cthttp.request;

import com.cymevo.m.cthttp.listener.BaseListener;

/**
 * 响应为json数组的请求，请求体与JsonRequest相同
 */
public class JsonArrayRequest<ResponseData> extends JsonRequest<ResponseData> {

    public JsonArrayRequest(String requestUrl, BaseListener<ResponseData> baseListener) {
        super(requestUrl, baseListener);
    }
}
