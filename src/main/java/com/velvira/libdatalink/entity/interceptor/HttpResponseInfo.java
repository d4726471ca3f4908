/*
 * Holds a response's status code, headers and raw body as settable fields, each header name
 * mapping to a list of its values. An unset httpCode reads 0, the value DataLink.record takes as
 * no response.
 */
package com.velvira.libdatalink.entity.interceptor;

import java.util.List;
import java.util.Map;

/**
 * 统计用的响应信息
 */
public class HttpResponseInfo {
    private int httpCode;
    private Map<String, List<String>> defaultHeaders;
    private byte[] result;

    public int getHttpCode() {
        return httpCode;
    }

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public Map<String, List<String>> getDefaultHeaders() {
        return defaultHeaders;
    }

    public void setDefaultHeaders(Map<String, List<String>> defaultHeaders) {
        this.defaultHeaders = defaultHeaders;
    }

    public byte[] getResult() {
        return result;
    }

    public void setResult(byte[] result) {
        this.result = result;
    }
}
