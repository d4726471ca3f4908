/*
 * Debug logging under one tag; String.valueOf writes a null message as "null" instead of failing.
 */
package com.beldaro.tools;

import android.util.Log;

/**
 * 聊天库日志
 */
public class LogIM {
    private static final String TAG = "BeldaRoIM";

    public static void logD(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void LogD(String msg) {
        logD(msg);
    }
}
