/*
 * Names the HTTP request methods; parse maps a method string to its constant, ignoring case, and
 * falls back to UNKNOWN for null or unmatched text.
 */
package com.velvira.libdatalink.entity.interceptor;

/**
 * http请求方法
 */
public enum MethodEnum {
    GET, POST, PUT, DELETE, HEAD, UNKNOWN;

    public static MethodEnum parse(String method) {
        if (method == null) return UNKNOWN;
        for (MethodEnum value : values()) {
            if (value.name().equalsIgnoreCase(method)) return value;
        }
        return UNKNOWN;
    }
}
