/*
 * Implements the download library's DownloadExtraTask hooks for one AppBean: downloadBefore
 * settles the task's URL, MD5 and update way, downloadAfter verifies and installs the finished
 * file, and downloadFail does nothing. Before a download, the host app's own package goes through
 * checkTcyappDownloadUrl and any other game through checkGameDownloadUrl, and both clear partial
 * progress through checkNewUrl when the URL changes. After a download the file's MD5 is compared
 * with the task's, and a mismatch is reported by dialog or broadcast and as events. For appType 2
 * the zip is then extracted into a temporary directory and swapped into the game directory by
 * renames, after which the game may be opened automatically.
 */
package com.uc108.mobile.gamelibrary.download.task;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.ct108.download.DownloadBroadcastManager;
import com.ct108.download.DownloadCheck;
import com.ct108.download.DownloadExtraTask;
import com.ct108.download.DownloadTask;
import com.ct108.download.GameStateBradge;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.ZipUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastActions;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamelibrary.R;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class GameDownloadExtraTask implements DownloadExtraTask {
    private String filterJJDW = "jjdw";
    private final String homeActivityStr = "GameAggregationHomeActivity";
    private final String recommendActivityStr = "FirstRecommendActivity";
    AppBean appBean;
    /**
     * Fully qualified loading-screen class name, resolved by reflection in the constructor and
     * used by isSubClass to decide how the failure dialog is shown and dismissed.
     */
    private String loadingActivity = "com.uc108.mobile.gamecenter.ui.BaseGameLoadingActivity";
    /**
     * Stays null when the named class cannot be loaded, because the constructor only prints the
     * ClassNotFoundException.
     */
    private Class loadingActivityClass;

    /**
     * Stores the bean that every later hook reads, then tries to load the loading-activity class
     * once for this instance.
     */
    public GameDownloadExtraTask(AppBean appBean) {
        this.appBean = appBean;
        if (loadingActivityClass == null) {
            try {
                loadingActivityClass = Class.forName(loadingActivity);
            } catch (ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Suffixes added to the game abbreviation to form sibling directories of the game directory;
     * for an abbreviation "abc" they give "abc_temp" for staging and "abc_toDelete" for the old
     * copy during a swap.
     */
    private static final String TEMP_DIR = "_temp";
    private static final String TO_DELETE_DIR = "_toDelete";

    /**
     * Returns true when the MD5 check fails, when the game is running, or when any extraction step
     * fails; otherwise it returns false, including for apps whose appType is not 2, which are only
     * verified and reported here.
     */
    @Override
    public boolean downloadAfter(final DownloadTask task) {
        // Reports the download task as complete only when the game no longer needs an update and
        // the hall says a user task period is active; both listener callbacks ignore the result.
        if (!GameUtils.isGameNeedUpdate(appBean, false) && ApiManager.getHallApi().getIsInUserTaskTime()) {
            ApiManager.getProfileApi().completeTask(new ProfileApi.CompleteTaskInImplListener() {
                @Override
                public void onResult(int resultCode, boolean isSuccess, String msg) {

                }

                @Override
                public void onError() {

                }
            }, 1, ApiManager.getProfileApi().getUserTaskStatusCodexiazaiyouxi());
        }
        // The status change is broadcast before verification, so listeners see it even when the
        // MD5 check below fails.
        task.setStatus(128);
        DownloadBroadcastManager.getInstance().sendOnUpdateBroadcast(task);
        String taskmd5 = task.getMd5();
        // md5检验不过
        if (!checkFileMd5(taskmd5, task.getDownloadSavePath())) {
            showDownloadFieldDialog(task, appBean);
            // The file's MD5 is computed again only to put both values into the reported message.
            String filemd5 = getFileMd5(task.getDownloadSavePath());
            CommonData cd = new CommonData();
            cd.resultCode = 2000;
            cd.resultMsg = "MD5校验失败 : task md5 is " + taskmd5 + " &&& file md5 is " + filemd5;
            cd.packageName = task.getId();

            // The host app's own download and a game download are reported under different event
            // types, chosen by isTcy.
            if (isTcy(task)) {
                BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, cd);
            } else {
                BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, cd);
            }
            onGameDownloadEvent("download.checkmd5.failed", appBean, cd.resultMsg);
            return true;
        }
        CommonData cd = new CommonData();
        cd.resultCode = 200;
        cd.resultMsg = "download successed";
        cd.packageName = task.getId();

        if (isTcy(task)) {
            BasicEventUtil.onPoint(EventType.TCY_DOWNLOAD_RESULT, cd);
        } else {
            BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, cd);
        }

        // Only a running game whose package matches this task is skipped; the downloaded file
        // stays in place because nothing below runs.
        if(GameStateBradge.isIngame && TextUtils.equals(GameStateBradge.gamePackageName, task.getId())){
            task.setIsSilent(false);
            return true;// 游戏正在运行时不解压安装
        }
        //解压安装插件游戏
        if (appBean.appType == 2) {
            cd = new CommonData();
            cd.packageName = task.getId();
            cd.requestUrl = task.getUrl();
            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
            // Captured before extraction so that, at the end, the event reports an upgrade or a
            // first install according to the state before this download.
            final boolean isInstall = GameUtils.isPluginGameInstalled(appBean.gamePackageName);
            final File gameDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + appBean.gameAbbreviation + File.separator);
            File tempDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + appBean.gameAbbreviation + TEMP_DIR + File.separator);
            File toDeleteDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + appBean.gameAbbreviation + TO_DELETE_DIR + File.separator);
            final boolean isGameExist = FileUtils.isFileExists(gameDir);
            // Leftover staging and old-copy directories from an earlier attempt are removed so
            // copies and unzips start from empty directories.
            FileUtils.deleteDir(tempDir);
            FileUtils.deleteDir(toDeleteDir);

            // Only updateWay 5 with an existing game directory copies the old files first, so the
            // archive is laid over them; any other update way with an existing directory extracts
            // into an empty staging directory.
            if (isGameExist && task.getUpdateWay() == 5) {
                // 增量更新
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME_DETAIL_COPY);
                // Working on a copy leaves the live game directory untouched until both renames
                // below succeed.
                boolean isSuc = FileUtils.copyFolder(gameDir.getAbsolutePath(), tempDir.getAbsolutePath());
                if (!isSuc) {
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = "unzip fail copyFolder";
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_diff", appBean, cd.resultMsg);
                    return true;
                }

                // 文件缺失
                if (getFolderSize(gameDir) != getFolderSize(tempDir)) {
                    onGameDownloadEvent("unzip_fail_diff", appBean, "miss file");
                }

                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME_DETAIL_COPY);
                try {
                    // Devices at KitKat or later use unZipFilesV2, older ones unZipFiles; the same
                    // choice is repeated in all three branches.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ZipUtil.unZipFilesV2(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    } else {
                        ZipUtil.unZipFiles(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = e.toString();
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_diff", appBean, "exception:" + e.toString());
                    return true;
                }
                // Moving the live directory aside first frees its name for the staging directory;
                // if this fails, the live directory is unchanged and only staging is discarded.
                if (!gameDir.renameTo(toDeleteDir)) {
                    // 原游戏包重命名为to_delete失败
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = "unzip fail gameDir.renameTo(gameToDeleteDir)";
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_diff", appBean, cd.resultMsg);
                    return true;
                }
                if (!tempDir.renameTo(gameDir)) {
                    // _temp命名为原游戏包失败
                    FileUtils.deleteDir(tempDir);
                    // Puts the old copy back under the game directory's name so the installed game
                    // is not left missing after a failed swap.
                    toDeleteDir.renameTo(gameDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_diff", appBean, cd.resultMsg);
                    return true;
                }
                // After a successful swap the old copy is no longer needed; tempDir was renamed
                // away, so deleting it only covers any leftover.
                FileUtils.deleteDir(toDeleteDir);
                FileUtils.deleteDir(tempDir);
                cd.resultCode = 200;
                cd.resultMsg = "unzip successed";
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
            } else if (isGameExist) {
                // 全量更新
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ZipUtil.unZipFilesV2(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    } else {
                        ZipUtil.unZipFiles(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = e.toString();
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_full", appBean, "exception:" + e.toString());
                    return true;
                }
                if (!gameDir.renameTo(toDeleteDir)) {
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = "unzip fail gameDir.renameTo(gameToDeleteDir)";
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_full", appBean, cd.resultMsg);
                    return true;
                }
                if (!tempDir.renameTo(gameDir)) {
                    // _temp命名为原游戏包失败
                    FileUtils.deleteDir(tempDir);
                    toDeleteDir.renameTo(gameDir);
                    cd.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                    cd.resultCode = 2000;
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_full", appBean, cd.resultMsg);
                    return true;
                }
                FileUtils.deleteDir(toDeleteDir);
                FileUtils.deleteDir(tempDir);
                cd.resultCode = 200;
                cd.resultMsg = "unzip successed";
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
            } else {
                // 首次下载
                try {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        ZipUtil.unZipFilesV2(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    } else {
                        ZipUtil.unZipFiles(task.getDownloadSavePath(), tempDir.getAbsolutePath());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = e.toString();
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_download", appBean, "exception:" + e.toString());
                    return true;
                }
                if (!tempDir.renameTo(gameDir)) {
                    // _temp命名为原游戏包失败
                    FileUtils.deleteDir(tempDir);
                    cd.resultCode = 2000;
                    cd.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                    BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
                    onGameDownloadEvent("unzip_fail_download", appBean, cd.resultMsg);
                    return true;
                }
                cd.resultCode = 200;
                cd.resultMsg = "unzip successed";
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, cd);
            }
            EventUtil.onGameEvent(isInstall ? "upgradesuccess" : "installsuccess", appBean.gamePackageName, 2);
            // The archive is deleted only after a successful extraction; every failure path
            // returns earlier and keeps it.
            new File(task.getDownloadSavePath()).delete();
            // The installed-game cache is rebuilt, and a package-added broadcast is sent, before
            // the game is considered for opening.
            GameCacheManager.getInstance().initInstallCocos2dxGame();
            GameBroadCastManager.getInstance().sendBroadcast(Intent.ACTION_PACKAGE_ADDED, appBean.gamePackageName);
            // Stores 1 under the game's package name in the library config.
            GameLibraryConfigManager.getInstance().setIntValue(appBean.gamePackageName, 1);
            autoOpenGame(task, appBean);
        }
        return false;
    }

    // 获取文件夹下文件的真实长度
    private long getFolderSize(File file) {
        // Sums file lengths recursively, returning 0 for a null or unlistable directory; a folder
        // with a 10-byte file and a subfolder holding a 5-byte file yields 15.
        if (file == null) {
            return 0;
        }
        if (file.listFiles() == null) {
            return 0;
        }
        long size = 0;
        File[] files = file.listFiles();
        for (File f : files) {
            size = size + (f.isFile() ? f.length() : getFolderSize(f));
        }
        return size;
    }

    /**
     * The host app itself is detected by comparing its package name with the bean's; either URL
     * check returning true turns into DownloadCheck.ERROR.
     */
    @Override
    public DownloadCheck downloadBefore(DownloadTask task) {
        if (CtGlobalDataCenter.applicationContext.getPackageName().equals(appBean.gamePackageName)) {
            if (checkTcyappDownloadUrl(task)) {
                return DownloadCheck.ERROR;
            }
            return DownloadCheck.SUCCESS;
        } else {
            if (checkGameDownloadUrl(task)) {
                return DownloadCheck.ERROR;
            }
            return DownloadCheck.SUCCESS;
        }
    }

    @Override
    public void downloadFail(DownloadTask task) {
    }

    /**
     * Opens the game only when no game is running, the task exists and is not silent, and no other
     * download is active: zero running tasks, or exactly one whose id equals this package.
     */
    private void autoOpenGame(final DownloadTask downloadTask, final AppBean appBean) {
        if (GameUtils.gameIsRunning) {
            return;
        }
        if (downloadTask == null) {
            return;
        }
        if (downloadTask.getIsSilent()) {
            return;
        }
        List<DownloadTask> tasks = GameDownloadManager.getInstance().getRunningTasks();
        if (CollectionUtils.isNotEmpty(tasks) && tasks.size() > 1) {
            return;
        }
        if (CollectionUtils.isNotEmpty(tasks) && tasks.size() == 1 && !TextUtils.equals(tasks.get(0).getId(), appBean.gamePackageName)) {
            return;
        }
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                // The checks run on the main thread against whichever activity is showing at that
                // moment.
                if (GameUtils.isTcyAppNeedUpdate(ActivityUtils.getShowingActivity(), appBean)) {
                    // A template game that needs an update while some dependencies are still
                    // undownloaded deliberately does nothing, so it is not opened early.
                    ApiManager.getHallApi().showNeedCheckTcyAppUpdateByEngineDialog(ActivityUtils.getShowingActivity());
                } else if (appBean.isTemplateGame && GameUtils.isGameNeedUpdate(appBean)&& !GameDownloadManager.getInstance().isAllDependDownload(downloadTask.getDependentList(),true)) {

                } else if (GameUtils.isGameInstalled(appBean)) {
                    GameUtils.openGame(ActivityUtils.getShowingActivity(), appBean);
                }
            }
        });
    }

    /**
     * Always returns false, so the host app's own download is never rejected; a non-empty URL
     * stored under TCYAPP_UPDATE_URL replaces the task's URL.
     */
    private boolean checkTcyappDownloadUrl(DownloadTask task) {
        String taskUrl = task.getUrl();
        String dbUrl = GameLibraryConfigManager.getInstance().getStringValue("TCYAPP_UPDATE_URL");
        // checkNewUrl compares against the URL captured before setUrl, so a change of address
        // clears the partial download.
        checkNewUrl(task, taskUrl, dbUrl);
        if (!TextUtils.isEmpty(dbUrl)) {
            task.setUrl(dbUrl);
        }
        return false;
    }

    /**
     * Returns true, which rejects the download, only when the update request gives no JSON or
     * lacks Download, VersionNo or a non-zero UpdateWay.
     */
    private boolean checkGameDownloadUrl(DownloadTask task) {
        String url = null;
        String taskUrl = task.getUrl();
        if (GameUtils.isGameNeedUpdate(appBean, false)) {
            // 重新请求下载地址
            if (appBean.appType == 2 && !GameUtils.isPluginGameInstalled(appBean.gamePackageName)) {
                url = appBean.tcyAppDownloadLink;
                task.setUrl(appBean.tcyAppDownloadLink);
                task.setMd5(appBean.md5);
            } else {
                // Runs the request in the calling thread.
                JSONObject jsonObj = GameRequestManager.getGameUpdateUrl(appBean);
                if (jsonObj == null) {
                    return true;
                } else {
                    url = jsonObj.optString("Download");
                    int updateWay = jsonObj.optInt("UpdateWay");
                    String gameVersionNo = jsonObj.optString("VersionNo");
                    if (TextUtils.isEmpty(url) || updateWay == 0 || TextUtils.isEmpty(gameVersionNo)) {
                        return true;
                    } else {
                        // The server's URL, update way and, when present, MD5 are used when its
                        // version equals the bean's or VersionUtils.isNewVersion accepts the pair;
                        // otherwise the bean's link is used.
                        if (gameVersionNo.equals(appBean.gameVersion) || VersionUtils.isNewVersion(appBean.gameVersion, gameVersionNo)) {
                            if (jsonObj.has("Md5")) {
                                task.setMd5(jsonObj.optString("Md5"));
                            }
                            task.setUrl(url);
                            task.setUpdateWay(updateWay);
                        } else {
                            // The fallback sets update way 3 for appType 2 and 2 for appType 1,
                            // and leaves it unchanged for other types.
                            if (appBean.appType == 2) {
                                task.setUpdateWay(3);
                            } else if (appBean.appType == 1) {
                                task.setUpdateWay(2);
                            }
                            url = appBean.tcyAppDownloadLink;
                            task.setUrl(appBean.tcyAppDownloadLink);
                            task.setMd5(appBean.md5);
                        }
                    }
                }
            }
        } else {
            // A game that needs no update is downloaded from the bean's link with the bean's MD5.
            url = appBean.tcyAppDownloadLink;
            task.setUrl(appBean.tcyAppDownloadLink);
            task.setMd5(appBean.md5);
        }
        checkNewUrl(task, taskUrl, url);
        return false;
    }

    /**
     * Resets progress and deletes the partial file only when both URLs are non-empty and differ,
     * so bytes from an old address are not resumed under a new one; an empty URL on either side
     * keeps existing progress.
     */
    private void checkNewUrl(DownloadTask task, String taskUrl, String url) {
        if (!TextUtils.isEmpty(taskUrl) && !TextUtils.isEmpty(url) && !taskUrl.equals(url)) {
            task.setDownloadFinishedSize(0);
            task.setDownloadSpeed(0);
            task.setDownloadTotalSize(0);
            if (task.getDownloadSavePath() != null) {
                com.uc108.gamecenter.commonutils.utils.FileUtils.deleteFile(task.getDownloadSavePath());
            }
        }
    }

    /**
     * 检验文件md5 True 标识校验通过
     *
     * @param taskmd5 后台给的md5
     * @param path    文件路径
     */
    private boolean checkFileMd5(String taskmd5, String path) {
        // Passes on empty inputs or a missing file, and otherwise compares the padded file digest
        // with the expected value, so the comparison is case-sensitive.
        if (!TextUtils.isEmpty(taskmd5) && !TextUtils.isEmpty(path)) {
            File filetemp = new File(path);
            if (!filetemp.exists()) {
                return true;
            }
            String file_md5 = FileUtils.getFileMD5(filetemp);
            file_md5 = inflateMD5(file_md5);
            if (TextUtils.equals(taskmd5, file_md5)) {
                return true;
            } else {
                return false;
            }
        } else {
            return true;
        }
    }


    /**
     * Returns descriptive text instead of a digest when the path is empty or the file is absent,
     * since the result only goes into an event message.
     */
    private String getFileMd5(String path) {
        if (TextUtils.isEmpty(path)) {
            return "filepath is null";
        }
        File filetemp = new File(path);
        if (!filetemp.exists()) {
            return "file not exits";
        }
        return inflateMD5(FileUtils.getFileMD5(filetemp));
    }

    /**
     * Prepends zeros until the length reaches 32, but only for digests longer than 16 characters:
     * 30 characters become 32, 15 become 16, and 10 become 11 after a single pass.
     */
    private String inflateMD5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return md5;
        }
        if (md5.length() == 32 || md5.length() == 16) {
            return md5;
        }
        md5 = "0" + md5;
        if (md5.length() < 32 && md5.length() > 16) {
            return inflateMD5(md5);
        }
        return md5;
    }

    /**
     * Silent downloads only log the failure. When the platform activity exists, the message goes
     * out as a global broadcast instead of a dialog, and otherwise the dialog needs a showing
     * activity.
     */
    private void showDownloadFieldDialog(final DownloadTask task, final AppBean appBean) {
        if (task.getIsSilent()) {
            LogUtil.e(appBean.gameAbbreviation + " 静默更新下载校验失败");
            return;
        }
        final Activity activity = ActivityUtils.getShowingActivity();
        if(GameUtils.isPlatformActExists(CtGlobalDataCenter.applicationContext)){
            String message = String.format("游戏%s下载出错，请重试\n（若重试仍然出错，请切换网络后再试）", appBean.gameName);
            Intent intent = new Intent();
            intent.putExtra("content", message);
            intent.setAction(BroadcastActions.TAG_GET_SHARE_WHEN_IN_GAME);
            BroadcastManager.getInstance().sendGlobalBroadcast(intent);
        }else {
            if (activity == null) {
                return;
            }
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Built on the UI thread with priority 6 and marked global; the dialog itself
                    // is created lazily through createDialog.
                    DialogBean dialog = new DialogBean(DialogBean.DialogType.GAME_DOWNLOAD_FIELD, 6, activity) {
                        @Override
                        public Dialog createDialog() {
                            return createDownloadFieldDialog(appBean);
                        }
                    };
                    dialog.setGlobal(true);
                    // Over a loading screen the dialog is shown at once; elsewhere DialogUtil
                    // decides whether to show it now or queue it.
                    if (isSubClass(activity.getClass(), loadingActivityClass)) {
                        dialog.showDialog();
                    } else {
                        if (DialogUtil.needShowDialog(dialog)) {
                            dialog.showDialog();
                        } else {
                            DialogUtil.addDialogList(dialog);
                        }
                    }
                }
            });
        }
    }

    /**
     * Returns null when no activity is showing at creation time, which can differ from the
     * activity used when the bean was built.
     */
    private Dialog createDownloadFieldDialog(final AppBean appBean) {
        final Activity activity = ActivityUtils.getShowingActivity();
        if (activity == null) {
            return null;
        }
        String message = String.format("游戏%s下载出错，请重试\n（若重试仍然出错，请切换网络后再试）", appBean.gameName);
        HallAlertDialog mDownloadFieldDialog = new HallAlertDialog.Builder(activity)
                .setTitle("提示")
                .setDescription(message)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Tells DialogUtil this dialog type is gone so queued dialogs can proceed,
                        // and closes a loading screen because its download has failed.
                        DialogUtil.dialogDismiss(DialogBean.DialogType.GAME_DOWNLOAD_FIELD);
                        if (isSubClass(activity.getClass(), loadingActivityClass)) {
                            dialog.dismiss();     //关闭Dialog
                            activity.finish();
                        }
                    }
                })
                .setPositiveButton(R.string.sure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        // Back dismisses the dialog except on a loading screen, where it is non-cancelable and
        // only the button closes it; returning false leaves the key to default handling.
        mDownloadFieldDialog.setOnBackPressed(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (!isSubClass(activity.getClass(), loadingActivityClass)) {
                        dialog.dismiss();
                    }
                }
                return false;
            }
        });
        return mDownloadFieldDialog;
    }

    /**
     * Walks up the superclass chain and stops with false at Object.
     */
    private boolean isSubClass(Class clazz, Class superClazz) {
        if (clazz.equals(Object.class)) {
            return false;
        } else if (superClazz.isAssignableFrom(clazz)) {
            return true;
        } else {
            return isSubClass(clazz.getSuperclass(), superClazz);
        }
    }

    /**
     * A task belongs to the host app when its id equals the application's own package name.
     */
    private boolean isTcy(DownloadTask task) {
        return TextUtils.equals(CtGlobalDataCenter.applicationContext.getPackageName(), task.getId());
    }

    /**
     * Does nothing without a bean; otherwise it sends the message with the game's abbreviation,
     * package, version and name as one custom event.
     */
    private void onGameDownloadEvent(String event, AppBean appBean, String msg) {
        if (appBean == null) {
            return;
        }
        Map<String, String> map = new HashMap<>();
        map.put("message", msg);
        map.put("abbr", appBean.gameAbbreviation);
        map.put("package", appBean.gamePackageName);
        map.put("version", appBean.gameVersion);
        map.put("gameName", appBean.gameName);
        EventUtil.onEventCustom(event, map);
    }
}
