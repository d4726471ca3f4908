// Stand-in for Tinker (com.tencent.tinker): its log, written to the Android log.
package com.tencent.tinker.lib.util;

import android.util.Log;

public final class TinkerLog {
    private TinkerLog() {
    }

    public static void e(String tag, String format, Object... args) {
        Log.e(tag, args == null || args.length == 0 ? format : String.format(format, args));
    }
}
