/*
 * Carries a request's headers, method, URL and body as plain mutable fields for logging. The
 * getters return the stored objects themselves, so a caller that changes the returned map or array
 * changes this object's state too.
 */
package com.velvira.libdatalink.entity.interceptor;

import java.net.URL;
import java.util.Map;

/**
 * 统计用的请求信息
 */
public class HttpRequestInfo {
    private Map<String, String> headers;
    private MethodEnum method;
    /**
     * DataLink.record writes a null url as "".
     */
    private URL url;
    private byte[] body;

    public Map<String, String> getHeaders() {
        return headers;
    }

    public void setHeaders(Map<String, String> headers) {
        this.headers = headers;
    }

    public MethodEnum getMethod() {
        return method;
    }

    public void setMethod(MethodEnum method) {
        this.method = method;
    }

    public URL getUrl() {
        return url;
    }

    public void setUrl(URL url) {
        this.url = url;
    }

    public byte[] getBody() {
        return body;
    }

    public void setBody(byte[] body) {
        this.body = body;
    }
}
