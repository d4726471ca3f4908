package com.ct108.sdk;

import com.ct108.sdk.core.SDKLogger;

/**
 * Signing keys of the payment requests, computed by the SDK's native library. Without that
 * library no key is available and every call answers "" (the servers then refuse the sign).
 */
public class JniHelper {
    private static boolean loaded;

    static {
        try {
            System.loadLibrary("ct108sdk");
            loaded = true;
        } catch (Throwable e) {
            SDKLogger.warn("native library ct108sdk not available");
        }
    }

    private static native String nativeCancelOrderSignKey(String params);

    private static native String nativeCouponListSignKey(String params);

    private static native String nativePaymentSignKey(String params);

    public static String GetCancleOrederSignKey(String params) {
        return loaded ? nativeCancelOrderSignKey(params) : "";
    }

    public static String GetCouponListSignKey(String params) {
        return loaded ? nativeCouponListSignKey(params) : "";
    }

    public static String GetPaymentSignKey(String params) {
        return loaded ? nativePaymentSignKey(params) : "";
    }
}
