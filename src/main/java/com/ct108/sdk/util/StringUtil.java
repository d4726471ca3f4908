package com.ct108.sdk.util;

import android.util.Base64;

import com.ct108.sdk.JniHelper;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/** Encoding and signing of the SDK's request fields. */
public class StringUtil {

    /** Transport encoding of secret fields (passwords, hardware ids): Base64 of the UTF-8 bytes; null gives "". */
    public static String encodeString(String value) {
        if (value == null) {
            return "";
        }
        try {
            return Base64.encodeToString(value.getBytes("UTF-8"), Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    /** The parameters to sign, sorted by key: "a=1&b=2". Null values and the sign itself are left out. */
    public static String getSignParmStr(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : new TreeMap<String, Object>(params).entrySet()) {
            if (entry.getValue() == null || "sign".equalsIgnoreCase(entry.getKey())) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return sb.toString();
    }

    /** The sign of a payment request: upper(MD5(upper(key))) with the native payment key of the parameters. */
    public static String signedPaymentUrl(Map<String, Object> params) {
        String key = JniHelper.GetPaymentSignKey(getSignParmStr(params));
        return md5(key.toUpperCase()).toUpperCase();
    }

    static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
