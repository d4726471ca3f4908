/*
 * Builds Volley JSON requests that all carry the caller's tag and the same retry policy: 5000 ms
 * timeout, one retry, backoff multiplier 1. DefaultRetryPolicy adds timeout × multiplier before
 * retrying, so the single retry waits 5000 + 5000 × 1 = 10000 ms.
 */
package com.uc108.mobile.gamecenter.request;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

/**
 * 统一设置超时时长、重试次数和重试乘数
 *
 */
public class JsonObjectRequestBuilder {
    public static final int TIMEOUT_MILLS = 5 * 1000;
    public static final int RETRY_TIMES = 1;
    public static final float BACKOFF_MULTIPLIER = 1;
    
    public static JsonObjectRequest buildRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String tag) {
        // With a null body, Volley's JsonObjectRequest uses GET.
        JsonObjectRequest request = new JsonObjectRequest(url, null, listener, errorListener);
        // The tag lets callers cancel every request of one screen with
        // RequestQueue.cancelAll(tag).
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLS, RETRY_TIMES, BACKOFF_MULTIPLIER));
        return request;
    }

    public static JsonObjectRequest buildRequest(String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String tag) {
        // A non-null jsonRequest makes this a POST with that body, and a null one falls back to
        // GET.
        JsonObjectRequest request = new JsonObjectRequest(url,jsonRequest, listener, errorListener);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLS, RETRY_TIMES, BACKOFF_MULTIPLIER));
        return request;
    }

    public static CookieJsonObjectRequest buildCookieRequest( String url, JSONObject jsonRequest, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener, String tag) {
        // Applies the same tag and retry policy as the plain builders, but returns a
        // CookieJsonObjectRequest.
        CookieJsonObjectRequest request = new CookieJsonObjectRequest(url,jsonRequest,listener, errorListener);
        request.setTag(tag);
        request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MILLS, RETRY_TIMES, BACKOFF_MULTIPLIER));
        return request;
    }
  

}
