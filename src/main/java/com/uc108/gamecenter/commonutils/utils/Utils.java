package com.uc108.gamecenter.commonutils.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;

import java.security.MessageDigest;
import java.util.List;

public class Utils {

    public static DisplayMetrics displayMetrics() {
        return CtGlobalDataCenter.applicationContext.getResources().getDisplayMetrics();
    }

    /** Lower-case hex MD5 of the UTF-8 bytes. */
    public static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : d) {
                sb.append(String.format("%02x", b & 0xFF));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static int getStatusBarHeight() {
        Context c = CtGlobalDataCenter.applicationContext;
        int id = c.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? c.getResources().getDimensionPixelSize(id) : 0;
    }

    public static int getStateBarHeight() {
        return getStatusBarHeight();
    }

    /** True when this app's process is in the foreground. */
    public static boolean isRunningForeground() {
        Context c = CtGlobalDataCenter.applicationContext;
        ActivityManager am = (ActivityManager) c.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> list = am == null ? null : am.getRunningAppProcesses();
        if (list == null) {
            return false;
        }
        for (ActivityManager.RunningAppProcessInfo info : list) {
            if (info.processName.equals(c.getPackageName())) {
                return info.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
            }
        }
        return false;
    }

    private static Object getMetaInfoData(String key) {
        try {
            Context c = CtGlobalDataCenter.applicationContext;
            ApplicationInfo ai = c.getPackageManager().getApplicationInfo(c.getPackageName(), PackageManager.GET_META_DATA);
            return ai.metaData == null ? null : ai.metaData.get(key);
        } catch (Exception e) {
            return null;
        }
    }

    public static String getMetaInfoDataString(String key) {
        Object v = getMetaInfoData(key);
        return v == null ? "" : String.valueOf(v);
    }

    public static boolean getMetaInfoDataBoolean(String key) {
        Object v = getMetaInfoData(key);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(String.valueOf(v));
    }

    /** Resource id by type and name in this app's package. */
    public static int getIdByName(String type, String name) {
        Context c = CtGlobalDataCenter.applicationContext;
        return c.getResources().getIdentifier(name, type, c.getPackageName());
    }
}
