/*
 * Holds a session start time, set through setResumeTime (which SessionManager.begin calls), along
 * with small helpers for permissions and the app's files directory.
 */
package com.dataeye.core;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.File;

/**
 * 会话时间和文件、权限工具
 */
public class TimeUtil {
    private static long resumeTime;

    static void setResumeTime(long time) {
        resumeTime = time;
    }

    /**
     * 本次会话开始（onResume）的时间
     */
    public static long getResumeTime() {
        return resumeTime;
    }

    public static boolean checkPermissions(Context context, String[] permissions) {
        for (String permission : permissions) {
            // Stops at the first permission not granted; an empty array gives true.
            if (context.checkCallingOrSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public static String getDataDir(Context context) {
        return context.getFilesDir().getPath();
    }

    public static boolean mkdirs(String dir) {
        File file = new File(dir);
        // True if the directory already exists or was created; false when a file holds that path
        // or creation fails.
        return file.isDirectory() || file.mkdirs();
    }
}
