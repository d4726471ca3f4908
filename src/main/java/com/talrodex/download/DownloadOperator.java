/*
 * Runs one download task from start to finish. It picks the URL and expected MD5 for the task,
 * drives a DownloadWorker, and once the worker reports completion it checks the file's MD5. A
 * verified file is then either handed to the controller or extracted into the game's update
 * directory. The worker reports back through the Listener callbacks, which set installPending or
 * pause and stop the task, and run() reads that flag after start returns. Progress, stop, failure,
 * install and success all leave through the DownloadController, while error dialogs and the
 * install prompt are posted to the UI thread.
 */
package com.talrodex.download;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;

import hall.app.core.module.config.HallConfig;
import hall.app.core.module.download.DownloadTaskStore;
import hall.app.core.module.download.DownloadWorker;
import com.ct108.download.GameStateBradge;
import com.uc108.mobile.gamecenter.record.DownloadRecordManager;
import hall.app.core.module.update.UpdateInfoManager;
import hall.downloader.core.DownloadController;

import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.ZipUtil;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.hallcommonutils.utils.VersionUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.BaseGameLoadingActivity;
import hall.app.core.module.game.GameUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;
import java.util.List;

import org.json.JSONObject;

/**
 * Acts both as the Runnable that performs the task and as the worker's listener, so the worker's
 * callbacks change the state that run() reads.
 */
public class DownloadOperator implements Runnable, DownloadWorker.Listener {

    /**
     * 128 * 1024 = 131072 bytes.
     */
    public static final long CHUNK_SIZE = 128 * 1024;
    /**
     * Set true only by onDownloadCompleted and false by onDownloadFailed; run() treats true as
     * "the file is fully downloaded, verify and install it".
     */
    public boolean installPending = false;
    public int status;
    /**
     * Volatile so that a pause() or cancel() made on another thread is seen by the thread running
     * run(); run() checks both only on entry.
     */
    public volatile boolean paused;
    public volatile boolean cancelled;
    public DownloadTask task;
    public DownloadWorker downloader;
    public AppBean appBean;
    public DownloadController downloadManager;
    public String lastUrl;
    /**
     * Reset at the start of every resolveDownloadUrl call and set when no usable remote update
     * info exists, which tells run() to stop before starting the worker.
     */
    private volatile boolean urlUnavailable;

    public String tag = "jjdw";

    /**
     * The worker is built with this same task object, so URL, MD5 and size changes written later
     * by resolveDownloadUrl are on the task the worker holds.
     */
    public DownloadOperator(DownloadController downloadManager, DownloadTask task, AppBean appBean) {
        this.downloadManager = downloadManager;
        this.task = task;
        this.appBean = appBean;
        status = 0;
        this.downloader = new DownloadWorker(task, this, downloadManager.getConfig());
    }


    @Override
    public void run() {
        // A task paused or cancelled before it got a thread does nothing, not even the started
        // notification.
        if (paused || cancelled) {
            return;
        }

        downloadManager.notifyStarted(task);

        // Must run before downloader.start, because it writes the URL, MD5 and update way into the
        // task and may wipe stale progress when the URL has changed.
        resolveDownloadUrl();
        // The resolver has already called notifyStopped in this case, so run() just returns.
        if (urlUnavailable) {
            return;
        }
        LogUtil.e("download url: " +task.getUrl());

        // run() checks installPending as soon as start returns, so only a completion reported
        // through onDownloadCompleted before that return leads to verification and install.
        downloader.start();
        if (installPending) {
            // If the game being downloaded is the one currently running, a failure result is
            // reported and run() returns before any status change, MD5 check or install.
            if(GameStateBradge.isIngame && TextUtils.equals(GameStateBradge.gamePackageName, task.getPackageName())) {
                CommonData commonData = new CommonData();
                commonData.resultCode = 2000;
                commonData.packageName = task.getPackageName();
                commonData.resultMsg = "is in game, download fail";
                BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                return;
            }
            // The download record and the completeTask call are made only when the game is not yet
            // installed; the callback ignores both error and result.
            if (!GameUtils.isGameInstalled(CtGlobalDataCenter.applicationContext, appBean, false)) {
                DownloadRecordManager.addRecord(appBean.gamePackageName);
                if (HallConfig.getInstance().isLogin()) {
                    ApiManager.getProfileApi().completeTask(new ProfileApi.CompleteTaskInImplListener() {

                        @Override
                        public void onError() {

                        }

                        @Override
                        public void onResult(int code, boolean isSuccess, String msg) {

                        }
                    }, 1, ApiManager.getProfileApi().getUserTaskStatusCodexiazaiyouxi());
                }
            }
            //下载完成通知
            task.setStatus(128);

            // A mismatch goes to the else branch, which discards the file and task; a match
            // reports success for either the app's own package or a game, then branches on
            // appType.
            if (checkMd5(task.getMd5(), task.getFilePath())) {
                CommonData commonData = new CommonData();
                commonData.resultCode = 200;
                commonData.packageName = task.getPackageName();
                if (isSelfPackage()) {
                    /**
                     * 自身升级成功
                     */
                    BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
                } else {
                    /**
                     * 厅内下载成功
                     */
                    BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                }
                // appType 1 only hands the file to notifySuccess; appType 2 extracts the archive
                // here, and any other value reports the MD5 result and does nothing more.
                int updateWay = appBean.appType;
                //安装、解压缩游戏
                if (updateWay == 1) {
                    LogUtil.e("updateway:" + task.getUpdateWay());
                    LogUtil.e("onDownloadSuccessed");
                    downloadManager.notifySuccess(task, appBean);
                } else if (updateWay == 2) {//解压缩游戏安装和更新
                    final AppBean app = appBean;
                    CommonData data = new CommonData();
                    data.packageName = task.getPackageName();
                    data.requestUrl = task.getUrl();
                    /**数据上报*/
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                    // Read before extraction so the final event says "upgradesuccess" when the
                    // game's files already existed and "installsuccess" otherwise.
                    boolean isUpgrade = GameUtils.isZipGameExists(CtGlobalDataCenter.applicationContext, app.gameAbbreviation);
                    // With an abbreviation of "xyz" the three directories are <update dir>/xyz/,
                    // xyz_temp/ and xyz_toDelete/; the live game is only ever replaced by
                    // renaming, never by writing into it directly.
                    File gameDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + app.gameAbbreviation + File.separator);

                    File gameTempDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + app.gameAbbreviation + TEMP_SUFFIX + File.separator);
                    File gameToDeleteDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + app.gameAbbreviation + DELETE_SUFFIX + File.separator);

                    /**
                     * 判断当前版本是否存在
                     */
                    boolean currentVersionExited = FileUtils.isFileExists(gameDir);
                    /**
                     * 删除可能存在的之前的记录
                     */
                    FileUtils.deleteDir(gameTempDir);
                    // Leftovers from an earlier interrupted install are cleared so that the copy,
                    // extraction and renames below start from empty targets.
                    FileUtils.deleteDir(gameToDeleteDir);

                    // Update way 5 with an existing copy applies the archive on top of a copy of
                    // the current files; every other case extracts the archive alone into the temp
                    // directory.
                    if (currentVersionExited && task.getUpdateWay() == 5) {
                        //本地当前版本存在且更新方式为5时，先复制到临时目录再解压覆盖

                        /**数据上报开始*/
                        BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME_DETAIL_COPY);

                        // Copy failure reports failure, removes the partial temp copy, logs code
                        // 2000 and leaves the live directory untouched.
                        if (!FileUtils.copyFolder(gameDir.getAbsolutePath(), gameTempDir.getAbsolutePath())) {
                            LogUtil.e("install zip error: 1");
                            downloadManager.notifyFailed(task);
                            /**
                             * 复制失败，删除temp目录
                             */
                            FileUtils.deleteDir(gameTempDir);

                            /**数据上报结束*/
                            data.resultCode = 2000;
                            data.resultMsg = "unzip fail copyFolder";
                            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                            return;
                        }
                        // Walks both trees once after the copy; the sizes are not kept.
                        getFolderSize(gameDir);
                        getFolderSize(gameTempDir);
                        /**数据上报结束*/
                        BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME_DETAIL_COPY);
                        try {
                            // Extraction overwrites the copied files in the temp directory, so
                            // files absent from the archive keep their old contents.
                            ZipUtil.unZipFiles(task.getFilePath(), gameTempDir.getAbsolutePath());
                        } catch (Exception e) {
                            LogUtil.e("install zip error: 2");
                            downloadManager.notifyFailed(task);
                            e.printStackTrace();
                            /**
                             * 解压失败，删除temp目录
                             */
                            FileUtils.deleteDir(gameTempDir);

                            /**数据上报结束*/
                            data.resultCode = 2000;
                            data.resultMsg = e.toString();
                            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                            return;
                        }

                        // Swap in two renames: the live directory moves aside first, then the temp
                        // directory takes its name, and only after both succeed is the old copy
                        // deleted.
                        if (gameDir.renameTo(gameToDeleteDir)) {
                            if (gameTempDir.renameTo(gameDir)) {
                                /**
                                 * 删除之前的老版本
                                 */
                                FileUtils.deleteDir(gameToDeleteDir);

                                FileUtils.deleteDir(gameTempDir);

                                /**数据上报结束*/
                                data.resultCode = 200;
                                data.resultMsg = "unzip successed";
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);
                            } else {
                                LogUtil.e("install zip error: 4");
                                downloadManager.notifyFailed(task);
                                /**
                                 * 重命名失败，删除temp目录
                                 */
                                FileUtils.deleteDir(gameTempDir);
                                // The second rename failed, so the moved-aside original is renamed
                                // back to restore the previous version.
                                gameToDeleteDir.renameTo(gameDir);

                                /**数据上报结束*/
                                data.resultCode = 2000;
                                data.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                return;
                            }
                        } else {
                            // The live directory could not be moved aside, so it is still in place
                            // and only the temp directory needs removing.
                            LogUtil.e("install zip error: 3");
                            downloadManager.notifyFailed(task);
                            /**
                             * 重命名失败，删除temp目录
                             */
                            FileUtils.deleteDir(gameTempDir);

                            /**数据上报结束*/
                            data.resultCode = 2000;
                            data.resultMsg = "unzip fail gameDir.renameTo(gameToDeleteDir)";
                            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                            return;
                        }
                    } else {
                        // Same swap as the update-way 5 path, but the temp directory holds only
                        // the archive's contents, so files that are not in the archive are dropped
                        // when the old copy is deleted.
                        if (currentVersionExited) {
                            try {
                                ZipUtil.unZipFiles(task.getFilePath(), gameTempDir.getAbsolutePath());
                            } catch (Exception e) {
                                LogUtil.e("install zip error: 5");
                                downloadManager.notifyFailed(task);
                                e.printStackTrace();
                                /**
                                 * 解压失败，删除temp目录
                                 */
                                FileUtils.deleteDir(gameTempDir);

                                /**数据上报结束*/
                                data.resultCode = 2000;
                                data.resultMsg = e.toString();
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                return;
                            }


                            if (gameDir.renameTo(gameToDeleteDir)) {
                                if (gameTempDir.renameTo(gameDir)) {
                                    /**
                                     * 删除之前的老版本
                                     */
                                    FileUtils.deleteDir(gameToDeleteDir);
                                    FileUtils.deleteDir(gameTempDir);
                                    /**数据上报结束*/
                                    data.resultCode = 200;
                                    data.resultMsg = "unzip successed";
                                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);
                                } else {
                                    LogUtil.e("install zip error: 7");
                                    downloadManager.notifyFailed(task);
                                    /**
                                     * 重命名失败，删除temp目录
                                     */
                                    FileUtils.deleteDir(gameTempDir);
                                    // Puts the original back after the temp directory failed to
                                    // take its name.
                                    gameToDeleteDir.renameTo(gameDir);

                                    /**数据上报结束*/
                                    data.resultCode = 2000;
                                    data.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                    return;
                                }
                            } else {
                                LogUtil.e("install zip error: 6");
                                downloadManager.notifyFailed(task);
                                /**
                                 * 重命名失败，删除temp目录
                                 */
                                FileUtils.deleteDir(gameTempDir);

                                /**数据上报结束*/
                                data.resultCode = 2000;
                                data.resultMsg = "unzip fail gameDir.renameTo(gameToDeleteDir)";
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                return;

                            }
                        } else {
                            // No current version exists, so after extraction a single rename moves
                            // the temp directory into place with no copy to set aside.
                            try {
                                ZipUtil.unZipFiles(task.getFilePath(), gameTempDir.getAbsolutePath());
                            } catch (Exception e) {
                                LogUtil.e("install zip error: 8");
                                downloadManager.notifyFailed(task);
                                e.printStackTrace();
                                /**
                                 * 解压失败，删除temp目录
                                 */
                                FileUtils.deleteDir(gameTempDir);

                                /**数据上报结束*/
                                data.resultCode = 2000;
                                data.resultMsg = e.toString();
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                return;
                            }
                            if (gameTempDir.renameTo(gameDir)) {
                                /**数据上报结束*/
                                data.resultCode = 200;
                                data.resultMsg = "unzip successed";
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);
                            } else {
                                LogUtil.e("install zip error: 9");
                                downloadManager.notifyFailed(task);
                                /**
                                 * 重命名失败，删除temp目录
                                 */
                                FileUtils.deleteDir(gameTempDir);

                                /**数据上报结束*/
                                data.resultCode = 2000;
                                data.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, data);

                                return;
                            }
                        }
                    }
                    /**
                     * 安装成功
                     */
                    task.setStatus(16);

                    // Reached only after one of the three paths above put the new files in place;
                    // every failure returned earlier.
                    downloadManager.notifyInstalled(task);

                    /**
                     * 安装或更新数上报
                     */
                    downloadManager.post(() -> EventUtil.onGameEvent(isUpgrade ? "upgradesuccess" : "installsuccess", appBean.gamePackageName, 2));

                    downloadManager.notifySuccess(task, appBean);
                    // The archive is deleted once its contents are installed.
                    new File(task.getFilePath()).delete();

                    /**解压缩游戏安装完成发送广播*/
                    HallBroadcastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, app.gamePackageName);
                    GameUtils.onGameInstalled(app.gamePackageName);

                    // Runs last, after the task is marked installed and the controller has been
                    // notified.
                    promptInstall(task, appBean);
                }
            } else {
                // MD5 mismatch: the failure is reported, the user may see an error, and the task
                // is cancelled, removed from the controller and its file deleted.
                CommonData commonData = new CommonData();
                commonData.resultCode = 2000;
                commonData.packageName = task.getPackageName();
                commonData.resultMsg = "Md5 check fail";
                if (isSelfPackage()) {
                    /**
                     * 自更新Md5校验失败
                     */
                    BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, commonData);
                } else {
                    /**
                     * 厅内下载Md5校验失败
                     */
                    BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
                }
                showDownloadError(appBean);
                task.setChecked(false);
                // Cancel and removal come before the file delete, so the file path is read from
                // the task object after the controller has dropped it.
                downloadManager.cancelTask(task, true);
                downloadManager.removeTask(task);
                FileUtils.deleteFile(task.getFilePath());
                EventUtil.onEvent("download.checkmd5.failed");
            }
        }
    }

    /**
     * Shows an install or update prompt only for a non-silent task of an app without open-room
     * mode, and only when no other download is in progress.
     */
    private void promptInstall(DownloadTask task, final AppBean app) {
        //静默更新弹窗安装提醒
        if (task != null && !app.supportGameMode(GameMode.MODE_OPEN_ROOM)) {
            if (task.isSilent()) {
                return;
            }
            List<DownloadTask> downloadingTasks = DownloadTaskStore.getInstance().getDownloadingTasks();
            // Examples: downloading tasks [A, B] means no prompt; [B] while installing A means no
            // prompt; an empty list or [A] means the prompt is shown.
            if (CollectionUtils.isNotEmpty(downloadingTasks) && downloadingTasks.size() > 1) {
                return;
            }
            if (CollectionUtils.isNotEmpty(downloadingTasks) && downloadingTasks.size() == 1 && !TextUtils.equals(downloadingTasks.get(0).getPackageName(), app.gamePackageName)) {
                return;
            }
            //其他情况弹出静默更新提醒
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    // When needUpdateHall holds for the showing activity, the app's own update
                    // prompt is shown instead of the silent-update dialog for this game.
                    if (GameUtils.needUpdateHall(ActivityUtils.getShowingActivity(), app)) {
                        TcyAppUpdateUtil.promptUpdate(ActivityUtils.getShowingActivity());
                    } else {
                        GameUtils.showSilentUpdateDialog(ActivityUtils.getShowingActivity(), app);
                    }
                }
            });
        }
    }

    /**
     * Picks how to report a failed check: silent tasks only log, in-room users get a global
     * broadcast, no visible activity means a log line, and otherwise a dialog is shown or queued.
     */
    private void showDownloadError(AppBean app) {
        if (task.isSilent()) {
            // 静默更新时下载出错，不弹出任何提示
            LogUtil.e(app.gameAbbreviation + " 静默更新下载校验失败");
        } else {
            Activity showing = ActivityUtils.getShowingActivity();
            if (GameUtils.isInRoom(showing)) {
                //在房间内时发广播提醒
                String content = String.format("游戏%s下载出错，请重试\n（若重试仍然出错，请切换网络后再试）", app.gameName);
                // The message goes into the "content" extra of a global broadcast instead of a
                // dialog while the user is in a room.
                Intent intent = new Intent();
                intent.putExtra("content",content);
                intent.setAction(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME);
                BroadcastManager.getInstance().sendGlobalBroadcast(intent);
            } else if (showing == null) {
                LogUtil.e(app.gameAbbreviation + " 下载校验失败");
            } else {
                final Activity finalShowing = showing;
                // Dialog work must happen on the UI thread, so it is posted through the showing
                // activity.
                showing.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The dialog is built lazily by createDialog, so a queued bean creates its
                        // dialog only when DialogUtil finally shows it.
                        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.GAME_DOWNLOAD_FIELD, 6, finalShowing) {
                            @Override
                            public Dialog createDialog() {
                                return buildErrorDialog(DownloadOperator.this, app);
                            }
                        };
                        dialogBean.setGlobal(true);
                        // A loading screen for this same app shows the error at once; a loading
                        // screen for another app queues it.
                        if (finalShowing instanceof BaseGameLoadingActivity) {
                            AppBeanData loadingBean = ((BaseGameLoadingActivity) finalShowing).getDownloadAppBean();
                            if (TextUtils.equals(app.appId, loadingBean.appId)) {
                                dialogBean.showDialog();
                            } else {
                                DialogUtil.addDialogList(dialogBean);
                            }
                        } else{
                            // On other screens DialogUtil decides between showing now and adding
                            // to its queue.
                            if(DialogUtil.needShowDialog(dialogBean)){
                                dialogBean.showDialog();
                            }else{
                                DialogUtil.addDialogList(dialogBean);
                            }
                        }
                    }
                });
            }
        }
    }

    /**
     * Returns null when no activity is showing; the dialog cannot be cancelled by touch and has
     * one confirm button.
     */
    private Dialog createErrorDialog(AppBean app) {
        Activity activity = ActivityUtils.getShowingActivity();
        if (activity == null) {
            return null;
        }
        HallAlertDialog hallAlertDialog = new HallAlertDialog.Builder(activity)
                .setTitle("提示")
                .setDescription(String.format("游戏%s下载出错，请重试\n（若重试仍然出错，请切换网络后再试）", app.gameName))
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Tells DialogUtil that the dialog of this type has closed, and a loading
                        // screen is finished along with the dialog.
                        DialogUtil.dialogDismiss(DialogBean.DialogType.GAME_DOWNLOAD_FIELD);
                        if (activity instanceof BaseGameLoadingActivity) {
                            dialog.dismiss();
                            activity.finish();
                        }
                    }
                }).setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).setCancelable(false)
                .create();
        hallAlertDialog.setOnBackPressed(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Back dismisses the dialog except on a loading screen; returning false leaves the
                // key event unconsumed either way.
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!(activity instanceof BaseGameLoadingActivity)) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
        return hallAlertDialog;
    }

    /**
     * Only a real change between two non-empty URLs resets progress: "a" to "b" zeroes finished
     * size, total size and speed and deletes the partial file, while an empty old or new URL keeps
     * everything.
     */
    private void resetIfUrlChanged(String oldUrl, String newUrl) {
        if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(newUrl) && !oldUrl.equals(newUrl)) {
            // url变化，需要从头开始下载
            task.setFinishedSize(0L);
            task.setTotalSize(0L);
            task.setSpeed(0L);
            if (task.getFilePath() != null) {
                FileUtils.deleteFile(task.getFilePath());
            }
        }
    }

    /**
     * Static entry point that calls createErrorDialog on the given operator; the DialogBean built
     * in showDownloadError uses it.
     */
    public static Dialog buildErrorDialog(DownloadOperator downloadOperator, AppBean app){
        return downloadOperator.createErrorDialog(app);
    }

    /**
     * The worker is cancelled first, then the flag is set; run() only checks the flag on entry, so
     * a run already past that check relies on the worker's cancel.
     */
    public void cancel() {
        downloader.cancel();
        cancelled = true;
    }

    /**
     * The app's own package takes the self-update URL; every other package resolves through the
     * game's install state and update info.
     */
    private void resolveDownloadUrl() {
        urlUnavailable = false;
        if (CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName)) {
            resolveSelfUrl();
        } else {
            resolveRemoteUrl();
        }
    }

    /**
     * An uninstalled game, or an appType 2 game whose extracted files are missing, gets the full
     * download link and the MD5 from appBean.
     */
    private void resolveRemoteUrl() {
        String oldUrl = task.getUrl();
        String newUrl = null;
        if (!GameUtils.isGameInstalled(CtGlobalDataCenter.applicationContext, appBean, false)
                || (appBean.appType == 2 && !GameUtils.isZipGameExists(CtGlobalDataCenter.applicationContext, appBean.gameAbbreviation))) {
            newUrl = appBean.tcyAppDownloadLink;
            task.setUrl(newUrl);
            task.setMd5(appBean.md5);
        } else {
            // For an installed game the update info must supply a non-empty "Download" URL, a
            // non-zero "UpdateWay" and a non-empty "VersionNo", or the task is stopped and
            // urlUnavailable set.
            JSONObject downloadJson = UpdateInfoManager.getInstance().getUpdateInfo(appBean);
            if(downloadJson == null){
                urlUnavailable = true;
                downloadManager.notifyStopped(task, this);
                return;
            }
            newUrl = downloadJson.optString("Download");
            int updateWay = downloadJson.optInt("UpdateWay");
            String downloadVersion = downloadJson.optString("VersionNo");
            // "Md5" is copied into the task whenever present, before the URL and version are
            // checked.
            if (downloadJson.has("Md5")) {
                task.setMd5(downloadJson.optString("Md5"));
            }
            if (TextUtils.isEmpty(newUrl) || updateWay == 0 || TextUtils.isEmpty(downloadVersion)) {
                urlUnavailable = true;
                downloadManager.notifyStopped(task, this);
                return;
            }
            // The update URL is used when its version equals the installed gameVersion or when
            // VersionUtils.isNewVersion(gameVersion, VersionNo) holds.
            if (downloadVersion.equals(appBean.gameVersion) || VersionUtils.isNewVersion(appBean.gameVersion, downloadVersion)) {
                task.setUrl(newUrl);
                task.setUpdateWay(updateWay);
            } else {
                // Otherwise the full download link is used, with update way 3 for appType 2 and 2
                // for appType 1; for other appType values the task's update way is left as it was.
                if (appBean.appType == 2) {
                    task.setUpdateWay(3);
                } else if (appBean.appType == 1) {
                    task.setUpdateWay(2);
                }
                newUrl = appBean.tcyAppDownloadLink;
                task.setUrl(newUrl);
            }
        }
        //下载地址变化时重置进度
        resetIfUrlChanged(oldUrl, newUrl);
    }

    private void resolveSelfUrl() {
        String oldUrl = task.getUrl();
        // The reset check runs before the new URL is stored, and an empty self-update URL leaves
        // the task's existing URL in place.
        String newUrl = HallConfig.getInstance().getSelfUpdateUrl();
        resetIfUrlChanged(oldUrl, newUrl);
        if(!TextUtils.isEmpty(newUrl)){
            task.setUrl(newUrl);
        }
    }


    /**
     * Compares the task's package with the running app's, which decides which result event the MD5
     * check reports under.
     */
    private boolean isSelfPackage(){
        return CtGlobalDataCenter.applicationContext.getPackageName().equals(task.getPackageName());
    }


    /**
     * Md5校验
     *
     * @param md5   服务器给的md5
     * @param fName 文件路径
     */
    private boolean checkMd5(String md5, String fName) {
        // Starts true, so an empty expected MD5, an empty path or a missing file all count as a
        // match; only an existing file with a differing hash fails.
        boolean isEq = true;
        if (!TextUtils.isEmpty(md5) && !TextUtils.isEmpty(fName)) {
            File file = new File(fName);
            if (file.exists()) {
                // The computed hash is padded before the comparison, which is an exact,
                // case-sensitive string match.
                String localMd5 = FileUtils.getFileMD5(file);
                localMd5 = padMd5(localMd5);
                if (!TextUtils.equals(md5, localMd5)) {
                    isEq = false;
                }
            }
        }
        return isEq;
    }

    /**
     * 对算出来的md5在开头补0，直到长度为16或32
     */
    private String padMd5(String md5) {
        // Prepends one "0" per call and recurses while the length is between 16 and 32: a
        // 30-character hash becomes 31 and then 32, and a 15-character one becomes 16.
        if (!TextUtils.isEmpty(md5) && md5.length() != 32 && md5.length() != 16) {
            md5 = "0" + md5;
            if (md5.length() < 32 && md5.length() > 16) {
                return padMd5(md5);
            } else {
                return md5;
            }
        }
        return md5;
    }

    @Override
    public void onProgress(long completed, long total) {
        // Passes worker progress straight to the controller; no state of this operator changes.
        downloadManager.notifyProgress(task, completed, total);
    }

    @Override
    public void onDownloadInterrupted() {
        // An interruption counts as a pause: the paused flag is set and the controller is told the
        // task stopped, with this operator passed along.
        pause();
        downloadManager.notifyStopped(task, this);
    }

    @Override
    public void onDownloadFailed() {
        // Clears installPending so that run() skips verification and install after start returns.
        installPending = false;
        downloadManager.notifyFailed(task);
    }

    @Override
    public void onDownloadCompleted() {
        // The only place that arms the verify-and-install path in run().
        installPending = true;
    }

    @Override
    public void onDownloadStarted() {
    }

    public boolean isPaused() {
        return paused;
    }

    public void pause() {
        // The worker is always told to pause, even when the flag is already set, and resume below
        // does the same.
        downloader.pause();
        if (!paused) {
            paused = true;
        }
    }

    public void resume() {
        downloader.resume();
        if (paused) {
            paused = false;
        }
    }

    /**
     * Suffixes added to the game abbreviation to name the sibling directories used during
     * extraction and replacement.
     */
    public final static String TEMP_SUFFIX = "_temp";// 文件下载中间文件夹
    public final static String DELETE_SUFFIX = "_toDelete";// 文件删除前的中间文件夹

    /**
     * Adds up file lengths recursively: a directory with 10- and 20-byte files and a subdirectory
     * holding a 5-byte file gives 35.
     */
    private long getFolderSize(File file) {
        long size = 0;
        File[] fileList = file.listFiles();
        for (int i = 0; i < fileList.length; i++) {
            if (fileList[i].isFile()) {
                size += fileList[i].length();
            } else {
                size = size + getFolderSize(fileList[i]);
            }
        }
        return size;
    }

}
