package com.uc108.mobile.basecontent.utils;

import android.util.Log;

public class DebugUtils {

    /** Logs the calling thread's Java stack under the given label, while debug logging is on. */
    public static void printlnJavaStack(String label) {
        if (LogUtil.debug) {
            Log.d(LogUtil.TAG, label, new Throwable(label));
        }
    }
}
