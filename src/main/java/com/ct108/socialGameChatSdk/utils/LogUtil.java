/*
 * Writes debug and error lines under one tag; a null message is logged as "null".
 */
package com.ct108.socialGameChatSdk.utils;

import android.util.Log;

public class LogUtil {
    private static final String TAG = "SocialGameChatSdk";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
