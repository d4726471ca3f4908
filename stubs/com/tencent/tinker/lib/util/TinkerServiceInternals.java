// Stand-in for Tinker (com.tencent.tinker): tells whether this is the app's main process.
package com.tencent.tinker.lib.util;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

public final class TinkerServiceInternals {
    private TinkerServiceInternals() {
    }

    public static boolean isInMainProcess(Context context) {
        String mainName = context.getApplicationInfo().processName;
        if (mainName == null) mainName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null || am.getRunningAppProcesses() == null) return true;
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) return mainName.equals(info.processName);
        }
        return true;
    }
}
