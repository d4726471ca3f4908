package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.List;

/**
 * App lookups of the older screens, on the current game library (GameUtils, GameCacheManager).
 */
public class AppInfoUtils {
    /** The hall's known app with this id, or null. */
    public static AppBean getAppBean(String appId) {
        return GameUtils.getAppBeanById(appId);
    }

    public static AppBean findApp(String appId) {
        return getAppBean(appId);
    }

    /** The installed games, sorted when asked. */
    public static List<AppBean> getAppList(Context context, boolean sort) {
        return GameUtils.getInstalledGames(context, sort);
    }

    /** Whether this app was installed before the current install (an update, not a first install). */
    public static boolean isInstalled(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.firstInstallTime != info.lastUpdateTime;
        } catch (Exception e) {
            return false;
        }
    }

    /** An apk game: its package, or the channel package installed for it, is on the device. */
    public static boolean isAppInstalled(Context context, AppBean appBean) {
        return appBean != null && (GameUtils.isApkGameInstalled(appBean.gamePackageName)
                || (!android.text.TextUtils.isEmpty(appBean.installedChannelPackage)
                && GameUtils.isApkGameInstalled(appBean.installedChannelPackage)));
    }

    /** A game, by its abbreviation, counts as installed for the game library. */
    public static boolean isGameInstalled(Context context, String gameAbbreviation) {
        return GameUtils.isGameInstalled(GameUtils.getAppBeanByAbbreviation(gameAbbreviation));
    }

    /** The server's version of the app is above the installed one (or nothing is installed). */
    public static boolean isOverVersionCode(Context context, AppBean appBean) {
        if (appBean == null) {
            return false;
        }
        try {
            return Integer.parseInt(appBean.gameVersionCode)
                    > com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon.getApkVersionCode(appBean.gamePackageName);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * A game screen of the runtime is still marked running while a hall screen resumes: the player
     * has just left the game (the game screen's onStop comes after the hall's onResume).
     */
    public static boolean isGameExited(android.app.Activity activity) {
        return com.uc108.mobile.runtime.PlatformActivity.isRunning();
    }
}
