/*
 * Sends every SDK message to Android's log under one tag.
 */
package com.ct108.sdk.core;

import android.util.Log;

/** Log output of the SDK under one tag. */
public class SDKLogger {
    private static final String TAG = "CT108SDK";

    public static void debug(String msg) {
        // String.valueOf turns a null message into "null" before it reaches Log.
        Log.d(TAG, String.valueOf(msg));
    }

    public static void info(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }

    public static void warn(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }

    public static void error(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
