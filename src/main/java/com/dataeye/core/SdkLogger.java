/*
 * Writes SDK messages to the Android log under one tag. Debug messages are dropped unless
 * debugMode is set; info and warn always print.
 */
package com.dataeye.core;

import android.util.Log;

/**
 * DataEye SDK日志；debug日志只在debugMode时输出
 */
public class SdkLogger {
    private static final String TAG = "DataEye";
    /**
     * Public and not volatile; each debug call reads its current value.
     */
    public static boolean debugMode = false;

    public static void init() {
        Log.i(TAG, "logger ready, debug=" + debugMode);
    }

    public static void debug(String msg) {
        if (debugMode) Log.d(TAG, msg);
    }

    /**
     * The only overload that takes its own tag instead of the shared one.
     */
    public static void debug(String tag, String msg) {
        if (debugMode) Log.d(tag, msg);
    }

    public static void debug(String msg, Throwable e) {
        if (debugMode) Log.d(TAG, msg, e);
    }

    public static void info(String msg) {
        Log.i(TAG, msg);
    }

    public static void info(String msg, Throwable e) {
        Log.i(TAG, msg, e);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }
}
