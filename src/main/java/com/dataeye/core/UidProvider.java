/*
 * Gives each install a random id that is made once and kept in preferences so it survives
 * restarts, and checks whether this app's process is in the foreground.
 */
package com.dataeye.core;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;
import java.util.UUID;

/**
 * 设备上SDK生成并保存的用户id，以及应用是否在前台
 */
public class UidProvider {
    private static Context context;
    private static String uid;

    public static synchronized void init(Context ctx) {
        context = ctx.getApplicationContext();
        uid = PrefsUtil.getString(context, "DC_UID", null);
        if (uid == null) {
            // A UUID without its dashes is 32 hex characters.
            uid = UUID.randomUUID().toString().replace("-", "");
            PrefsUtil.putString(context, "DC_UID", uid);
        }
    }

    public static synchronized String getUid() {
        // Before init an empty string is returned instead of null.
        return uid == null ? "" : uid;
    }

    public static boolean isForeground() {
        // Returns false before init and when the process list can't be read.
        if (context == null) return false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes == null) return false;
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            // Only the process whose name equals the package name is checked; the app's other
            // processes are not considered.
            if (info.processName.equals(context.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }
}
