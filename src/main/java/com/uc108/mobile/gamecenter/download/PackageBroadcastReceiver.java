/*
 * Handles the system's package added, removed and replaced broadcasts for the hall. The package
 * name comes from the intent's data string; packages that AppBeanManager already knows are
 * rebroadcast through HallBroadcastManager and then routed by action to a handler that sends a
 * game event, clears download state and, for installs and upgrades, shows a toast. Packages it
 * does not know, outside of upgrades, go to handleChannelPackage, which matches them by name
 * prefix against the bean list and records or clears that bean's installedChannelPackage.
 */
package com.uc108.mobile.gamecenter.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.hall.bean.GameMode;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.appdata.AppBeanManager;
import com.uc108.mobile.gamecenter.bean.AppBean;
import com.uc108.mobile.gamecenter.util.AppSettings;
import com.uc108.mobile.gamecenter.util.PackageInstallUtil;

import java.util.List;

public class PackageBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The intent must carry data; both this log and the next line read getDataString without a
        // null check.
        LogUtil.e(intent.getDataString());
        // Example: data "package:com.example.game" becomes "com.example.game"; replace strips
        // every occurrence of the prefix.
        String packageName = intent.getDataString().replace("package:", "");
        //在apk升级覆盖时会有下面的这个extra
        boolean isUpgrade = intent.getBooleanExtra("android.intent.extra.REPLACING", false);

        AppBean appBean = AppBeanManager.getInstance().getAppBean(packageName);
        if (appBean != null) {
            // The rebroadcast happens for any action with a known bean, including actions that
            // none of the branches below handle.
            HallBroadcastManager.getInstance().sendBroadcast(intent.getAction(), packageName);
            if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                handlePackageInstalled(isUpgrade, packageName, context);
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                handlePackageRemoved(isUpgrade, packageName, context);
            } else if (intent.getAction().equals("android.intent.action.PACKAGE_REPLACED")) {
                handlePackageUpgraded(packageName, context);
            }
        } else {
            // Unknown packages that arrive as part of a replacement are ignored entirely.
            if (!isUpgrade) {
                handleChannelPackage(intent, packageName);
            }
        }
    }

    private void handlePackageInstalled(boolean isUpgrade, String packageName, Context context) {
        // The added broadcast sent during an upgrade is skipped here; handlePackageUpgraded does
        // that work when the replaced broadcast arrives.
        if (!isUpgrade) {
            EventUtil.onGameEvent("installsuccess", packageName, 1);
            DownloadStateManager.getInstance().removeDownloadState(packageName);

            PackageInfo packageInfo = PackageUtilsInCommon.getPackageInfo(packageName);
            // The toast needs the installed package's label, so it is skipped when no package info
            // is found.
            if (packageInfo != null) {
                ToastUtils.showLongToastNoRepeat(String.format(context.getString(R.string.delete_after_install),
                        packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
            }
            PackageInstallUtil.onPackageInstalled(packageName);
        }
    }

    private void handlePackageRemoved(boolean isUpgrade, String packageName, Context context) {
        if (!isUpgrade) {
            AppBean appBean = AppBeanManager.getInstance().getAppBean(packageName);
            // The recorded package is set to an empty string unless the bean exists with appType
            // 2.
            if (appBean == null || appBean.appType != 2) {
                AppSettings.getInstance().setRecordedPackage("");
            }
            if (appBean != null) {
                DownloadStateManager.getInstance().removeDownloadState(appBean.gamePackageName);
            }
            EventUtil.onGameEvent("uninstallsuccess", packageName, 1);
            PackageInstallUtil.onPackageRemoved(packageName);
        }
    }

    private void handlePackageUpgraded(String packageName, Context context) {
        EventUtil.onGameEvent("upgradesuccess", packageName, 1);
        DownloadStateManager.getInstance().removeDownloadState(packageName);

        PackageInfo packageInfo = PackageUtilsInCommon.getPackageInfo(packageName);
        if (packageInfo != null) {
            ToastUtils.showLongToastNoRepeat(String.format(context.getString(R.string.delete_after_install),
                    packageInfo.applicationInfo.loadLabel(context.getPackageManager())));
        }
    }

    private void handleChannelPackage(Intent intent, String packageName) {
        // Only names under this prefix are matched; every other unknown package is ignored.
        if (packageName.startsWith("com.uc108")) {
            boolean isDownload = false;
            AppBeanManager appBeanManager = AppBeanManager.getInstance();
            List<AppBean> noAdsAppBeans = appBeanManager.getAppBeans(GameMode.MODE_CLASSIC, true, true, false);
            AppBean targetAppBean = null;
            for (AppBean appBean : noAdsAppBeans) {
                // First rule, example: bean a.b.tcy strips to a.b, so a.b.x matches while a.b.tcy
                // itself does not; this match leaves isDownload false.
                if (packageName.startsWith(appBean.gamePackageName.replace(".tcy", "")) && !packageName.equals(appBean.gamePackageName)) {
                    //可能是新安装的复刻版包名
                    targetAppBean = appBean;
                    break;
                }
                AppBean tcyAppBean = AppBeanManager.getInstance().getTcyAppBean(appBean);
                AppBean cfAppBean = AppBeanManager.getInstance().getCfAppBean(appBean);
                // The second rule needs both related beans, but only the cf bean's package name
                // feeds the comparison.
                if (cfAppBean != null && tcyAppBean != null &&!TextUtils.isEmpty(cfAppBean.gamePackageName ) ) {
                    String cfpackageName = cfAppBean.gamePackageName.replace(".tcy","");
                    // Example: cf name x.y gives the prefix x.y and the excluded name x.y.tcy, so
                    // x.y.z matches and sets isDownload.
                    String tcyPackageName = cfAppBean.gamePackageName;
                    if(!tcyPackageName.contains(".tcy")){
                        tcyPackageName += ".tcy";
                    }
                    if(packageName.startsWith(cfpackageName) && !packageName.equals(tcyPackageName)){
                        targetAppBean = appBean;
                        isDownload = true;
                        break;
                    }
                }
            }
            // The loop stops at the first bean that matches either rule, so bean order decides
            // which one is updated.
            if (targetAppBean != null) {
                if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED")) {
                    //复刻版安装包移除
                    if (packageName.equals(targetAppBean.installedChannelPackage)) {
                        if(isDownload){
                            DownloadStateManager.getInstance().removeDownloadState(targetAppBean.gamePackageName);
                        }
                        targetAppBean.installedChannelPackage = null;
                        HallBroadcastManager.getInstance().sendBroadcast(intent.getAction(), targetAppBean.gamePackageName);
                    }
                } else if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED")) {
                    //复刻版安装包添加
                    if (TextUtils.isEmpty(targetAppBean.installedChannelPackage)) {
                        targetAppBean.installedChannelPackage = packageName;
                        HallBroadcastManager.getInstance().sendBroadcast(intent.getAction(), targetAppBean.gamePackageName);
                    }
                }
            }
        }
    }
}
