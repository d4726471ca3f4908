package com.uc108.mobile.library.mcagent;

import android.app.Activity;
import android.content.Context;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

/** Device facts the game engine asks MCAgent for, and whether its screen is in the foreground. */
public class DeviceUtils {
    private static boolean resumed;

    public static void init() {
        resumed = MCAgent.activity != null;
    }

    public static void onResume(Activity activity) {
        resumed = true;
    }

    public static void onPause(Activity activity) {
        resumed = false;
    }

    public static void onDestroy() {
        resumed = false;
    }

    private static Context context() {
        return MCAgent.activity != null ? MCAgent.activity : CtGlobalDataCenter.applicationContext;
    }

    public static String getPackageName() {
        Context c = context();
        return c == null ? "" : c.getPackageName();
    }

    /** The installed package's version name, or "" when it isn't installed. */
    public static String getAppVersion(String packageName) {
        try {
            return context().getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }
}
