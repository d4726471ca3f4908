package com.ct108.sdk.core;

import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.JsonRequest;

import org.json.JSONObject;

/** A JSON request of the account server carrying a JSON object body (none for GET). */
public class UserJsonRequest extends JsonRequest<JSONObject> {

    public UserJsonRequest(String url, JSONObject param, JsonListener listener) {
        super(url, listener);
        if (param != null) {
            setRequestData(param);
        }
    }
}
