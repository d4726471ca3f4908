/*
 * Writes through android.util.Log when the mutable debug flag is set and drops messages when it is
 * not. Every alias method routes to d, i, e or the throwable overloads, so all of them obey the
 * same flag.
 */
package com.uc108.mobile.basecontent.utils;

import android.util.Log;

/** Log with the hall's tag; writes only while debug is on. */
public class LogUtil {
    public static final String TAG = "tcyapp";
    /**
     * Public and non-final, so any caller can silence or enable all of these methods at run time.
     */
    public static boolean debug = true;

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(String tag, String msg) {
        if (debug) {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        if (debug) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    /**
     * Only level without a tag overload; it always uses TAG.
     */
    public static void w(String msg) {
        if (debug) {
            Log.w(TAG, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        if (debug) {
            Log.e(tag, String.valueOf(msg));
        }
    }

    public static void e(Throwable t) {
        if (debug) {
            // Logs an empty message with the throwable's stack trace at error level.
            Log.e(TAG, "", t);
        }
    }

    /** Debug line of the developers' traces. */
    public static void txtd(String msg) {
        // Writes under the tag "txt", not TAG, at debug level.
        d("txt", msg);
    }

    // The older screens' names for the same levels.

    public static void log(String msg) {
        // Alias of d(String); it writes nothing while debug is false.
        d(msg);
    }

    public static void log(String tag, String msg) {
        d(tag, msg);
    }

    public static void logWithTag(String tag, String msg) {
        d(tag, msg);
    }

    public static void print(String msg) {
        d(msg);
    }

    public static void debug(String msg) {
        d(msg);
    }

    public static void debug(String tag, String msg) {
        d(tag, msg);
    }

    public static void info(String msg) {
        i(msg);
    }

    public static void error(String msg) {
        e(msg);
    }

    public static void error(Throwable t) {
        e(t);
    }

    public static void printException(Throwable t) {
        e(t);
    }

    public static void logException(Throwable t) {
        e(t);
    }

    /**
     * Logs the throwable's stack at debug level, not error level, under TAG.
     */
    public static void d(Throwable t) {
        if (debug) {
            Log.d(TAG, "", t);
        }
    }
}
