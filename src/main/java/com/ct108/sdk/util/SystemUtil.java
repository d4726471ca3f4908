/*
 * Finds the name of the process the code runs in, falling back through three sources.
 */
package com.ct108.sdk.util;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class SystemUtil {

    /** Name of the calling process, e.g. "pkg" or "pkg:game". */
    public static String getCurProcessName(Context context) {
        // From API 28 onward Application.getProcessName answers directly; a null answer falls
        // through to the older lookup.
        if (android.os.Build.VERSION.SDK_INT >= 28) {
            String name = Application.getProcessName();
            if (name != null) {
                return name;
            }
        }
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            if (list != null) {
                // Picks the running-process entry whose pid equals this process's pid, e.g.
                // "pkg:game" for a secondary process.
                int pid = Process.myPid();
                for (ActivityManager.RunningAppProcessInfo info : list) {
                    if (info.pid == pid) {
                        return info.processName;
                    }
                }
            }
        }
        // Used when the activity service or the process list is unavailable, or no entry matches,
        // so the result is never null from this path.
        return context.getPackageName();
    }
}
