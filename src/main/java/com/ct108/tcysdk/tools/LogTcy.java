/*
 * Writes a debug log line under tag "tcysdk"; null prints as "null".
 */
package com.ct108.tcysdk.tools;

import android.util.Log;

public class LogTcy {
    public static void LogD(String msg) {
        Log.d("tcysdk", String.valueOf(msg));
    }
}
