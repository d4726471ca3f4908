/*
 * Stores the status code, the headers minus any null-keyed entry, and the body text.
 * getCookiesList reads cookie pairs from the stored headers.
 */
package com.cymevo.m.cthttp.response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * http响应：状态码、响应头和响应内容
 */
public class BaseResponse {
    private int httpStatusCode;
    /**
     * Starts empty, so getCookiesList works before setHttpHeaders is called.
     */
    private Map<String, List<String>> headersMap = new HashMap<>();
    private String responseContent;

    public int getHttpStatusCode() {
        return httpStatusCode;
    }

    public void setHttpStatusCode(int httpStatusCode) {
        this.httpStatusCode = httpStatusCode;
    }

    public void setHttpHeaders(Map<String, List<String>> headers) {
        // Replaces the stored headers instead of merging them; null input leaves them empty.
        headersMap = new HashMap<>();
        if (headers == null) return;
        for (Map.Entry<String, List<String>> entry : headers.entrySet()) {
            // 状态行的key为null，不保存
            if (entry.getKey() != null) {
                headersMap.put(entry.getKey(), entry.getValue());
            }
        }
    }

    public Map<String, List<String>> getHeadersMap() {
        return headersMap;
    }

    public String getResponseContent() {
        return responseContent;
    }

    public void setResponseContent(String responseContent) {
        this.responseContent = responseContent;
    }

    /**
     * 响应头Set-Cookie中的cookie，每个取第一个分号前的name=value
     */
    public List<String> getCookiesList() {
        List<String> cookies = new ArrayList<>();
        for (Map.Entry<String, List<String>> entry : headersMap.entrySet()) {
            // Matches the header name in any case, such as "set-cookie".
            if (!"Set-Cookie".equalsIgnoreCase(entry.getKey()) || entry.getValue() == null) continue;
            for (String value : entry.getValue()) {
                if (value == null) continue;
                int end = value.indexOf(';');
                // "sid=abc; Path=/; HttpOnly" becomes "sid=abc", and a value without ';' is kept
                // whole.
                cookies.add(end >= 0 ? value.substring(0, end) : value);
            }
        }
        // Returns an empty list, never null, when there are no cookies.
        return cookies;
    }
}
