/*
 * Sends the request data string, which must already be form-encoded, as a UTF-8 body and parses
 * the answer as JSON; without request data the body is null.
 */
package com.ct108.sdk.payment;

import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.request.BaseRequest;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

/** A form-encoded request ("a=1&b=2" body) answered with JSON. */
public class UrlEncodingRequest extends BaseRequest<String, JSONObject> {

    public UrlEncodingRequest(String url, JsonListener listener) {
        super(url, listener);
    }

    @Override
    public byte[] getBytesFromRequestData() {
        return getRequestData() == null ? null : getRequestData().getBytes(StandardCharsets.UTF_8);
    }
}
