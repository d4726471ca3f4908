/*
 * Older call names for package helpers, each handed on to ChannelUtils, Utils,
 * PackageUtilsInCommon or HallBuildinGameManager. The Context arguments of the game-management
 * forms are not passed on. getBuildinPackageInfo is the only method with logic of its own: it
 * takes the first built-in game from the manager's list.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.gamelibrary.bean.BuildinAppBean;
import com.uc108.mobile.gamelibrary.util.HallBuildinGameManager;

import java.util.List;

/**
 * Package helpers of the older request manager, answered by the current ChannelUtils,
 * PackageUtilsInCommon and HallBuildinGameManager.
 */
public class PackageUtils {
    public static String getTcyRecommender() {
        return ChannelUtils.getTcyRecommender();
    }

    public static String md5(String text) {
        return Utils.md5(text);
    }

    public static String getVersionName() {
        return PackageUtilsInCommon.getVersionName();
    }

    /** The game shipped inside this package, or null. */
    public static BuildinAppBean getBuildinPackageInfo() {
        List<BuildinAppBean> apps = HallBuildinGameManager.getInstance().getAllBuildinAppBeans();
        // A null or empty list gives null, so callers must check the result. When several games
        // are built in, only the first is returned.
        return apps == null || apps.isEmpty() ? null : apps.get(0);
    }

    // The forms the old game management list calls (oldgame).
    public static boolean isApkInstalled(Context context, String packageName) {
        // Context is accepted only to match older callers; the lookup goes by package name alone.
        return PackageUtilsInCommon.isApkInstalled(packageName);
    }

    public static int getApkVersionCode(Context context, String packageName) {
        return PackageUtilsInCommon.getApkVersionCode(packageName);
    }

    public static void installApk(Context context, String apkPath, String packageName) {
        PackageUtilsInCommon.installApk(apkPath, packageName);
    }

    public static void uninstallApk(Context context, String packageName) {
        PackageUtilsInCommon.uninstallApk(packageName);
    }
}
