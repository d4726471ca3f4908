package com.ct108.sdk.core;

import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.BaseRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONArray;
import org.json.JSONObject;

/** A request of the account server whose body is a JSON array; the answer is a JSON object. */
public class UserJsonArrayRequest extends BaseRequest<JSONArray, JSONObject> {

    public UserJsonArrayRequest(String url, JSONArray param, JsonListener listener) {
        super(url, listener);
        setRequestData(param);
    }

    @Override
    public byte[] getBytesFromRequestData() {
        return getRequestData() == null ? null : getRequestData().toString().getBytes(StandardCharsets.UTF_8);
    }
}
