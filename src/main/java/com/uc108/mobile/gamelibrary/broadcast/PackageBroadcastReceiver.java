/*
 * Handles system install, removal and upgrade broadcasts. Packages found in the app cache get full
 * bookkeeping: statistics events, cancelling their download, an install toast and refreshing the
 * installed-game list. Removal also clears their launch and ignore data, and events are
 * re-broadcast locally through GameBroadCastManager for the download receivers. Other packages are
 * handled only if their name starts with "com.uc108", through the installed-game cache, and their
 * replacing events are skipped.
 */
package com.uc108.mobile.gamelibrary.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.InstallGame;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamelibrary.R;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.db.GameDBManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

/**
 * 应用安装卸载广播接收器
 */

public class PackageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {

        // The data string has the form "package:<name>"; the prefix is removed to get the bare
        // package name used as the cache key.
        String packageName = intent.getDataString().replace("package:", "");
        boolean isReplace = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        AppBean appBean = GameCacheManager.getInstance().getAppCache(packageName);
        // Cached packages are fully handled here and return, so the platform-prefix path below
        // never sees them.
        if (appBean != null) { //如果在缓存中，优先处理
            if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
                dealPackageAddAction(isReplace, packageName, context);
                // The add is re-broadcast even when it is part of an upgrade, although
                // dealPackageAddAction skips its own work then. An upgrade's removal is not
                // re-broadcast, and REPLACED is not re-broadcast at all.
                GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, packageName);
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
                dealPackageRemoveAction(isReplace, packageName, context);
                if (!isReplace) {
                    GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_REMOVED, packageName);
                }
            } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_REPLACED)) {
                dealPackageReplaceAction(packageName, context);
            }
            return;
        }

        // Any event flagged as replacing is ignored for packages outside the cache; a REPLACED
        // event that still reaches dealNotTcyAppAction matches none of its branches.
        if (isReplace) { //不在缓存中，同游戏升级后也是一个uninstall过程，需要return掉
            return;
        }

        dealNotTcyAppAction(intent, packageName); //不在缓存中的游戏的安装卸载处理逻辑
    }

    private void dealPackageAddAction(boolean isReplace, String packageName, Context context) {
        // The add half of an upgrade is left to dealPackageReplaceAction.
        if (isReplace) {
            return;
        }
        EventUtil.onGameEvent("installsuccess", packageName, 1);
        // Drops the download task kept under this package name once the app is installed.
        GameDownloadManager.getInstance().cancelDownload(packageName);
        PackageInfo packageInfo = PackageUtilsInCommon.getPackageInfo(packageName);
        if (packageInfo != null) {
            // The toast shows the installed app's label; if no package info is found, no toast is
            // shown.
            ToastUtils.showLongToastNoRepeat(String.format(context.getString(R.string.delete_after_install), packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
        }
        GameCacheManager.getInstance().initInsallApkGame();
    }

    private void dealPackageRemoveAction(boolean isReplace, String packageName, Context context) {
        if (isReplace) {
            return;
        }
        AppBean app = GameCacheManager.getInstance().getAppCache(packageName);
        // The stored game center update time is reset to "" unless the cached app has appType 2;
        // app is read again here, so a null result also resets it.
        if(app==null || app.appType!=2){
            GameLibraryConfigManager.getInstance().setStringValue("game_center_update_time", "");//重置游戏中心的更新时间
        }
        if (app != null) {
            GameDownloadManager.getInstance().cancelDownload(app.gamePackageName);
        }
        EventUtil.onGameEvent("uninstallsuccess", packageName, 1);
        // Removes the game's entries used for the installed list, launch history, ignored updates
        // and launch-time sorting.
        GameCacheManager.getInstance().removeInstallApkGame(packageName);
        GameDBManager.removeLaunch(packageName);
        GameDBManager.removeIgnoreInfo(packageName);
        SortGameUtils.removeLaunchTimeMillis(packageName);
    }

    /**
     * Unlike add and remove there is no replacing check: every REPLACED event for a cached package
     * logs "upgradesuccess", cancels its download, toasts and refreshes the installed list.
     */
    private void dealPackageReplaceAction(String packageName, Context context) {
        EventUtil.onGameEvent("upgradesuccess", packageName, 1);
        GameDownloadManager.getInstance().cancelDownload(packageName);

        PackageInfo packageInfo = PackageUtilsInCommon.getPackageInfo(packageName);
        if (packageInfo != null) {
            ToastUtils.showLongToastNoRepeat(String.format(context.getString(R.string.delete_after_install), packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
        }
        GameCacheManager.getInstance().initInsallApkGame();
    }

    private void dealNotTcyAppAction(Intent intent, String packageName) {
        // Only packages with the platform prefix are tracked; others are ignored entirely.
        if(!packageName.startsWith("com.uc108")){ //平台包名前缀
            return;
        }
        InstallGame installGame = GameCacheManager.getInstance().getInstallApkGame(packageName);
        if (intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)) {
            // Only removals of packages already in the installed-game cache are handled. If one
            // was installed for a cached app through packageNameInTcy, the link is cleared on both
            // sides and any download of the app's target package is cancelled. If that app is no
            // longer cached, the method returns without removing the entry or broadcasting.
            if(installGame!=null) { //优先处理
                if(!TextUtils.isEmpty(installGame.packageNameInTcy)) {
                    AppBean appBean = GameCacheManager.getInstance().getAppCache(installGame.packageNameInTcy);
                    if (null == appBean) { //缓存中没有此APP，不需要处理
                        return;
                    }
                    installGame.packageNameInTcy = ""; //移除PackageNameInTcy字段
                    appBean.installedChannelPackage = "";
                    if(!TextUtils.isEmpty(appBean.targetPackageName)) {
                        GameDownloadManager.getInstance().cancelDownload(appBean.targetPackageName);
                    }
                }

                GameCacheManager.getInstance().removeInstallApkGame(packageName);
                GameBroadCastManager.getInstance().sendBroadcast(intent.getAction(), packageName);
            }
        } else if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
            // An already tracked package is not added twice; otherwise the installed list is
            // rebuilt and the add is re-broadcast locally.
            if(installGame !=null) { //重复处理
                return;
            }
            GameCacheManager.getInstance().initInsallApkGame();
            GameBroadCastManager.getInstance().sendBroadcast(intent.getAction(), packageName);
        }
    }
}
