/*
 * Turns a tap on a game entry into exactly one action: open, install, update, download, pause or
 * resume. onGameClick drops fast repeat taps and null beans, then looks up the package's download
 * task and its installed and needs-update status. Installed games go to handleInstalledOperate and
 * the rest go to handleNotInstalled. Both handlers pick their action from the integer returned by
 * GameUtils.getOperateState, and each value maps to a single branch. The class keeps no state, and
 * every method is static.
 */
package com.uc108.mobile.gamecenter.ui.holder;

import android.app.Activity;

import com.ct108.download.DownloadTask;
import com.hjq.toast.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class GameOperateHelper {
    public static void onGameClick(Activity activity, AppBean bean) {
        // Returns before any lookup when this tap comes too soon after the last one, so a double
        // tap does not run the action twice.
        if (CommonUtilsInHall.isFastDouleClick()) {
            return;
        }
        if (bean == null) {
            return;
        }

        // Beans with appType 3 are opened right away, with no check of download, install or update
        // status.
        if (bean.appType == 3) {
            GameUtils.openGame(activity, bean);
            return;
        }
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
        if (downloadTask != null) {
            // A task with status 128 only shows the installing toast, and the tap ends there. A
            // null task skips this check and carries on as null into the branches below.
            if (downloadTask.getStatus() == 128) {
                ToastUtils.show(R.string.installing);
                return;
            }
        }
        boolean gameInstalled = GameUtils.isGameInstalled(bean);
        boolean isNeedUpdate = GameUtils.isGameNeedUpdate(bean);
        if (gameInstalled) {
            // For an installed game, an update prompt for the host app comes first; the game
            // itself is not opened or updated in that case.
            if (GameUtils.isTcyAppNeedUpdate(activity, bean)) {
                TcyAppUpdateUtil.promptUpdate(activity);
                return;
            } else {
                if (!isNeedUpdate) {
                    GameUtils.openGame(activity, bean);
                } else {
                    int state = GameUtils.getOperateState(downloadTask, bean, true);
                    // When an update is needed but the state is not 8 and no task exists, the game
                    // opens as it is. As a result, handleInstalledOperate gets a null task only
                    // when the state is 8.
                    if (state != 8) {
                        if (downloadTask == null) {
                            GameUtils.openGame(activity, bean);
                            return;
                        }
                    }
                    GameOperateHelper.handleInstalledOperate(activity, bean, state, downloadTask, isNeedUpdate);
                }
            }
        } else {
            GameOperateHelper.handleNotInstalled(activity, downloadTask, bean);
        }
    }

    private static void handleNotInstalled(Activity activity, DownloadTask task, AppBean bean) {
        // The state is computed from the same task and bean as in onGameClick. Only the values 64,
        // 4, 16 and 32 lead to an action; any other value does nothing once it passes the network
        // check.
        int state = GameUtils.getOperateState(task, bean, true);
        // Whenever the state is 64, task must be non-null. Execution returns afterwards, so the
        // network check does not run after an install.
        if (state == 64) {
            ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
            return;
        }
        // With no network, the download, pause and resume actions below are skipped. An install
        // from state 64 never reaches this check.
        if (!NetUtils.hasNetWork()) {
            ToastUtils.show("当前无网络，请检查网络设置");
            return;
        }
        if (state == 4) {
            GameUtils.downloadGame(activity, bean);
        }
        if (state == 16) {
            GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
        }
        if (state == 32) {
            GameUtils.resumeGame(activity, bean);
        }
    }

    /**
     * For appType 2, state 64 opens the game and raises launchCount by one when openGame returns
     * 1. For other beans, state 64 installs the saved file when an update is needed and opens the
     * game otherwise. States 8, 4, 16 and 32 map to update, download, pause and resume in both
     * branches. Unlike handleNotInstalled, this method makes no network check.
     */
    private static void handleInstalledOperate(Activity activity, AppBean bean, int state, DownloadTask task, boolean isNeedUpdate) {
        if (bean.appType == 2) {
            if (state != 8 && state == 64) {
                int result = GameUtils.openGame(activity, bean);
                if (result == 1) {
                    ++bean.launchCount;
                }
            } else {
                if (state == 8) {
                    GameUtils.updateGame(activity, bean);
                }
                if (state == 4) {
                    GameUtils.downloadGame(activity, bean);
                }
                if (state == 16) {
                    GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
                }
                if (state == 32) {
                    GameUtils.resumeGame(activity, bean);
                }
            }
        } else {
            if (state == 64) {
                if (isNeedUpdate) {
                    ApkInstaller.installApk(activity, task.getDownloadSavePath(), task.getId());
                } else {
                    GameUtils.openGame(activity, bean);
                }
            }
            if (state == 8) {
                GameUtils.updateGame(activity, bean);
            }
            if (state == 4) {
                GameUtils.downloadGame(activity, bean);
            }
            if (state == 16) {
                GameDownloadManager.getInstance().pauseDownload(bean.gamePackageName);
            }
            if (state == 32) {
                GameUtils.resumeGame(activity, bean);
            }
        }
    }
}
