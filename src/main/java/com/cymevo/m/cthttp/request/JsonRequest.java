/*
 * Sends the JSONObject request data as the UTF-8 bytes of its toString() text. With no data set,
 * getBytesFromRequestData returns null, meaning the request has no body.
 */
package com.cymevo.m.cthttp.request;

import com.cymevo.m.cthttp.listener.BaseListener;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/**
 * 请求体为json对象的请求
 */
public class JsonRequest<ResponseData> extends BaseRequest<JSONObject, ResponseData> {

    public JsonRequest(String requestUrl, BaseListener<ResponseData> baseListener) {
        super(requestUrl, baseListener);
    }

    @Override
    public byte[] getBytesFromRequestData() {
        if (getRequestData() == null) return null;
        return getRequestData().toString().getBytes(StandardCharsets.UTF_8);
    }
}
