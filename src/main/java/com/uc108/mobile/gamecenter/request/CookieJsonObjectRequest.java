package com.uc108.mobile.gamecenter.request;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * JSON request that keeps the session cookie: the last Set-Cookie answer is sent back with the
 * next requests of this kind (the account service's signed-in calls).
 */
public class CookieJsonObjectRequest extends JsonObjectRequest {
    private static String cookie;

    public CookieJsonObjectRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener,
                                   Response.ErrorListener errorListener) {
        super(url, jsonRequest, listener, errorListener);
    }

    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        Map<String, String> headers = new HashMap<>(super.getHeaders());
        if (cookie != null) {
            headers.put("Cookie", cookie);
        }
        return headers;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        if (response.headers != null && response.headers.get("Set-Cookie") != null) {
            cookie = response.headers.get("Set-Cookie");
        }
        return super.parseNetworkResponse(response);
    }
}
