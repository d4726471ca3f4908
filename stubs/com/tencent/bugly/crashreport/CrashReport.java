// Stand-in for Bugly crash reporting (com.tencent.bugly): reports nothing; the user id and data are dropped.
package com.tencent.bugly.crashreport;

import android.content.Context;

public final class CrashReport {
    private CrashReport() {
    }

    public static void initCrashReport(Context context) {
    }

    public static void setUserId(String id) {
    }

    public static void putUserData(Context context, String key, String value) {
    }
}
