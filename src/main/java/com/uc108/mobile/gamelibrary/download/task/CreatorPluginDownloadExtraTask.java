/*
 * Finishes the download of one plugin, engine or creator-store package described by the pluginInfo
 * field. Before the download, downloadBefore copies the url and md5 from pluginInfo into the task
 * and skips the download if the plugin is already installed. After the download, downloadAfter
 * does the following in order: it checks the MD5, reports events, and holds the archive back if a
 * running game depends on it. Otherwise it unpacks the archive through a _temp directory into
 * place, rewrites the app json and refreshes the caches. Both downloadAfter and downloadFail then
 * scan the games that wait on this task, so they can clear their dependencies, broadcast success
 * and possibly auto-open one of them.
 */
package com.uc108.mobile.gamelibrary.download.task;

import android.os.Build;
import android.text.TextUtils;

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
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.PluginInfo;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamelibrary.bean.InstallCreatorPlugin;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class CreatorPluginDownloadExtraTask implements DownloadExtraTask {
    /**
     * Supplies the url, md5, isEngine and isCreatorStore flags, and the code and version that pick
     * the install directory; every method reads it.
     */
    PluginInfo pluginInfo;
    /**
     * Suffixes added to the target directory path, e.g. engine version "2.4" gives
     * ".../engine/2.4_temp/" and ".../engine/2.4_toDelete/".
     */
    private static final String TEMP_DIR = "_temp";
    private static final String TO_DELETE_DIR = "_toDelete";

    public CreatorPluginDownloadExtraTask(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    @Override
    public DownloadCheck downloadBefore(DownloadTask task) {
        // Overwrites the task's url and md5 from pluginInfo first, so the MD5 later checked in
        // downloadAfter is the plugin's.
        checkGameDownloadUrl(task);

        //如果对应的插件已经被安装了， 则直接返回
        if (task != null && task.fromGamePackageIsNotEmpty()) {
            for (String fromGamePackage : task.fromGamePackageList) {
                AppBean appBean = GameCacheManager.getInstance().getAppCache(fromGamePackage);
                if (appBean != null) {
                    if (pluginInfo.isEngine) {
                        if (GameUtils.isCreatorEngineInstalled(appBean.creatorEngineInfo)) {
                            return DownloadCheck.NOT_NEED_DOWNLOAD;
                        }
                    } else if (!pluginInfo.isCreatorStore) {
                        if (GameUtils.isCreatorPluginInstalled(pluginInfo)) {
                            return DownloadCheck.NOT_NEED_DOWNLOAD;
                        }

                    }
                }
            }
        }

        return DownloadCheck.SUCCESS;
    }

    @Override
    public boolean downloadAfter(DownloadTask task) {
        // Sets status 128 and broadcasts it before any MD5 check or unzip work starts.
        task.setStatus(128);
        DownloadBroadcastManager.getInstance().sendOnUpdateBroadcast(task);

        //校验md5
        String md5 = task.getMd5();
        // checkFileMd5 passes when the md5 or path is empty or the file is missing, so only an
        // existing file with a different hash fails here.
        boolean checkFileMd5 = checkFileMd5(md5, task.getDownloadSavePath());

        // On a mismatch, reports code 2000 with both hashes and returns true without unzipping or
        // deleting the archive.
        if (!checkFileMd5) {
            //校验失败
            String file_md5 = getFileMd5(task.getDownloadSavePath());
            CommonData commonData = new CommonData();
            commonData.resultCode = 2000;
            commonData.resultMsg = "MD5校验失败 : task md5 is " + md5 + " &&& file md5 is " + file_md5;
            commonData.packageName = task.getId();
            BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);
            onGameDownloadEvent("download.checkmd5.failed", pluginInfo, commonData.resultMsg);
            return true;
        }

        CommonData commonData = new CommonData();
        commonData.resultCode = 200;
        commonData.resultMsg = "download successed";
        commonData.packageName = task.getId();
        BasicEventUtil.onPoint(EventType.GAME_DOWNLOAD_RESULT, commonData);

        // If the running non-template game is this task, or the running template game lists a
        // plugin whose download id equals this task id, the task becomes non-silent and returns
        // true with the archive left packed.
        if (GameStateBradge.isIngame && !TextUtils.isEmpty(GameStateBradge.gamePackageName)) {
            //正在运行的游戏依赖此任务时，设为非静默并暂不解压
            AppBean appBean = GameCacheManager.getInstance().getAppCache(GameStateBradge.gamePackageName);
            if (appBean != null) {
                if (!appBean.isTemplateGame) {
                    if (GameStateBradge.gamePackageName.equals(task.getId())) {
                        task.setIsSilent(false);
                        return true;
                    }
                } else {
                    if (appBean.pluginInfoList != null) {
                        for (PluginInfo plugin : appBean.pluginInfoList) {
                            if (plugin != null && !TextUtils.isEmpty(plugin.getDownloadId()) && plugin.getDownloadId().equals(task.getId())) {
                                task.setIsSilent(false);
                                return true;
                            }
                        }
                    }
                }
            }
        }

        CommonData commonData2 = new CommonData();
        commonData2.packageName = task.getId();
        commonData2.requestUrl = task.getUrl();
        BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
        File file = new File(InstallCreatorPlugin.CREATOR_RES_PATH);
        // mkdir creates only the last path element.
        if (!file.exists()) {
            file.mkdir();
        }
        //解压后的游戏文件存放的文件夹
        File gameDir;
        File gameTempDir;
        File gameToDeleteDir;
        // Layout examples: a store package targets CREATOR_RES_PATH itself; engine "2.4" targets
        // "<update dir>creatorRes/engine/2.4/"; plugin code "abc" version "1.0" targets "<update
        // dir>creatorRes/plugin/abc/1.0/".
        if (pluginInfo.isCreatorStore) {
            gameDir = new File(InstallCreatorPlugin.CREATOR_RES_PATH);
            gameTempDir = new File(InstallCreatorPlugin.CREATOR_RES_PATH + TEMP_DIR + File.separator);
            gameToDeleteDir = new File(InstallCreatorPlugin.CREATOR_RES_PATH + TO_DELETE_DIR + File.separator);
        } else if (pluginInfo.isEngine) {
            gameDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/engine/" + pluginInfo.pluginVersion + File.separator);
            gameTempDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/engine/" + pluginInfo.pluginVersion + TEMP_DIR + File.separator);
            gameToDeleteDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/engine/" + pluginInfo.pluginVersion + TO_DELETE_DIR + File.separator);
        } else {
            gameDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/plugin/" + pluginInfo.pluginCode + File.separator + pluginInfo.pluginVersion + File.separator);
            gameTempDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/plugin/" + pluginInfo.pluginCode + File.separator + pluginInfo.pluginVersion + TEMP_DIR + File.separator);
            gameToDeleteDir = new File(BusinessUtils.getUpdateDirectory(CtGlobalDataCenter.applicationContext) + "creatorRes/plugin/" + pluginInfo.pluginCode + File.separator + pluginInfo.pluginVersion + TO_DELETE_DIR + File.separator);
        }
        // Read before the cleanup below, so it reflects whether an install was already in place.
        boolean exists = FileUtils.isFileExists(gameDir);

        //始终删除_temp和_toDelete目录
        FileUtils.deleteDir(gameTempDir);
        FileUtils.deleteDir(gameToDeleteDir);

        // A fresh install or a store package skips the backup step: non-store targets do not exist
        // yet, so one rename is enough; store packages merge into the shared root through
        // moveDirContents.
        if (!exists || pluginInfo.isCreatorStore) {
            //目标文件夹不存在，或者这个包是creator商店包：解压到_temp目录后直接重命名为目标文件夹
            try {
                // API level 19 and above use unZipFilesV2; older levels use unZipFiles.
                if (Build.VERSION.SDK_INT >= 19) {
                    ZipUtil.unZipFilesV2(task.getDownloadSavePath(), gameTempDir.getAbsolutePath());
                } else {
                    ZipUtil.unZipFiles(task.getDownloadSavePath(), gameTempDir.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                //删除_temp目录
                FileUtils.deleteDir(gameTempDir);

                //解压失败
                commonData2.resultCode = 2000;
                commonData2.resultMsg = e.toString();
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
                onGameDownloadEvent("unzip_fail_download", pluginInfo, "exception:" + e.toString());
                return true;
            }

            // For store packages, moveDirContents stops at the first failed move, and entries
            // moved before it stay in gameDir.
            if (pluginInfo.isCreatorStore ? !moveDirContents(gameTempDir, gameDir) : !gameTempDir.renameTo(gameDir)) {
                //重命名失败
                //删除_temp目录
                FileUtils.deleteDir(gameTempDir);

                commonData2.resultCode = 2000;
                commonData2.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
                onGameDownloadEvent("unzip_fail_download", pluginInfo, commonData2.resultMsg);
                return true;
            }
            // After a plain rename the temp directory is gone; after a store merge this removes
            // the emptied temp tree.
            FileUtils.deleteDir(gameTempDir);

            commonData2.resultCode = 200;
            commonData2.resultMsg = "unzip successed";
            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
        } else {
            //先解压到_temp目录， 再替换

            //先解压到_temp目录
            try {
                if (Build.VERSION.SDK_INT >= 19) {
                    ZipUtil.unZipFilesV2(task.getDownloadSavePath(), gameTempDir.getAbsolutePath());
                } else {
                    ZipUtil.unZipFiles(task.getDownloadSavePath(), gameTempDir.getAbsolutePath());
                }
            } catch (Exception e) {
                e.printStackTrace();
                //删除_temp目录
                FileUtils.deleteDir(gameTempDir);

                //解压失败
                commonData2.resultCode = 2000;
                commonData2.resultMsg = e.toString();
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
                onGameDownloadEvent("unzip_fail_full", pluginInfo, "exception:" + e.toString());

                return true;
            }

            //重命名旧目录为_toDelete目录
            if (!gameDir.renameTo(gameToDeleteDir)) {
                //删除_temp目录
                FileUtils.deleteDir(gameTempDir);

                commonData2.resultCode = 2000;
                commonData2.resultMsg = "unzip fail gameDir.renameTo(gameToDeleteDir)";
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
                onGameDownloadEvent("unzip_fail_full", pluginInfo, commonData2.resultMsg);
                return true;
            }

            //重命名_temp目录为目标目录
            if (!gameTempDir.renameTo(gameDir)) {
                //删除_temp目录
                FileUtils.deleteDir(gameTempDir);

                //重命名失败，把之前的重命名回来
                gameToDeleteDir.renameTo(gameDir);

                commonData2.resultMsg = "unzip fail tempDir.renameTo(gameDir)";
                commonData2.resultCode = 2000;
                BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
                onGameDownloadEvent("unzip_fail_full", pluginInfo, commonData2.resultMsg);
                return true;
            }

            //删除_toDelete目录
            FileUtils.deleteDir(gameToDeleteDir);

            //删除_temp目录
            FileUtils.deleteDir(gameTempDir);

            commonData2.resultCode = 200;
            commonData2.resultMsg = "unzip successed";
            BasicEventUtil.onPoint(EventType.UPZIP_DOWNLOAD_GAME, commonData2);
        }


        // Reached by both successful unzip paths; each failure path has already returned true.
        EventUtil.onGameEvent("installsuccess", pluginInfo.packageName, 2);

        //解压成功后删除壳包
        File file1 = new File(task.getDownloadSavePath());
        // The archive is deleted only after a successful unpack; the failure paths above keep it
        // on disk.
        file1.delete();

        //引擎的json需要用插件信息的值重写一遍：md5、packageName
        if (pluginInfo.isEngine) {
            JSONObject appJsonObj = GameUtils.readAppJson(CtGlobalDataCenter.applicationContext, "creatorRes/engine/" + pluginInfo.pluginVersion);
            try {
                appJsonObj.put("md5", pluginInfo.md5);
                appJsonObj.put("packageName", pluginInfo.packageName);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            GameUtils.saveAppJson(CtGlobalDataCenter.applicationContext, "creatorRes/engine/" + pluginInfo.pluginVersion, appJsonObj.toString());
        } else if (!pluginInfo.isCreatorStore) {
            //普通插件
            JSONObject appJsonObj = GameUtils.readAppJson(CtGlobalDataCenter.applicationContext, "creatorRes/plugin/" + pluginInfo.pluginCode + "/" + pluginInfo.pluginVersion);
            try {
                appJsonObj.put("md5", pluginInfo.md5);
                appJsonObj.put("packageName", pluginInfo.packageName);
                appJsonObj.put("ext", pluginInfo.ext);
            } catch (Exception e) {
                e.printStackTrace();
            }
            GameUtils.saveAppJson(CtGlobalDataCenter.applicationContext, "creatorRes/plugin/" + pluginInfo.pluginCode + "/" + pluginInfo.pluginVersion, appJsonObj.toString());
        }


        //更新cache
        GameCacheManager.getInstance().initInstallCreatorEngine();
        GameCacheManager.getInstance().initInstallCreatorPlugin();


        // For each source game, looks first for a creator game download record and otherwise for a
        // regular download task. A later match overwrites downloadTask, so the last qualifying
        // game is the one that may be opened.
        boolean isGameDownload = true; //为false时表示找到了需要自动打开的游戏任务
        DownloadTask downloadTask = null;
        if (task.fromGamePackageIsNotEmpty()) {
            for (String fromGamePkg : task.fromGamePackageList) {
                if (TextUtils.isEmpty(fromGamePkg)) {
                    continue;
                }
                //插件依赖的游戏有可能已经被删除，需要判断不为空

                DownloadTask creatorGameDownloadInfo = GameDownloadManager.getInstance().getCreatorGameDownloadInfo(fromGamePkg);
                if (creatorGameDownloadInfo != null) {

                    LogUtil.e("autoOpenGame:" + creatorGameDownloadInfo.getIsSilent() + "  downloadTask:" + creatorGameDownloadInfo.getId() + "  downloadTask:" + creatorGameDownloadInfo.getStatus());
                    List<DownloadTask> dependentList = creatorGameDownloadInfo.getDependentList();
                    boolean isDepende = GameDownloadManager.getInstance().isAllDependDownload(dependentList, true);

                    if (isDepende) {
                        // For a creator record whose dependencies are all done: it is picked for
                        // auto-open unless its status is 4, and in every case its dependencies are
                        // reset, the record is removed and success is broadcast.
                        if (creatorGameDownloadInfo.getStatus() != 4) {
                            downloadTask = creatorGameDownloadInfo;
                            isGameDownload = false;
                        }

                        //将游戏的依赖任务重置, 游戏已下载完成，可以拿掉了
                        creatorGameDownloadInfo.resetDependTask();

                        // 无论游戏是否安装 或 升级，都要删除本地缓存
                        GameDownloadManager.getInstance().removeCreatorGameDownloadInfo(creatorGameDownloadInfo.getId());

                        DownloadBroadcastManager.getInstance().sendOnSuccessBroadcast(creatorGameDownloadInfo);
                    }
                } else {
                    DownloadTask downloadInfo = GameDownloadManager.getInstance().getDownloadTask(fromGamePkg);
                    if (downloadInfo != null) {
                        List<DownloadTask> dependentList = downloadInfo.getDependentList();
                        boolean isDepende = GameDownloadManager.getInstance().isAllDependDownload(dependentList, true);
                        if (isDepende) {
                            //依赖已下载完的情况下
                            if (downloadInfo.getDownloadTotalSize() == downloadInfo.getDownloadFinishedSize()) {
                                downloadInfo.resetDependTask();
                            }

                            //对已安装游戏的更新，下载完成后不会通知安装
                            if (downloadInfo.getStatus() != 4) {
                                DownloadBroadcastManager.getInstance().sendOnSuccessBroadcast(downloadInfo);
                                isGameDownload = false;
                                downloadTask = downloadInfo;
                            }

                        }
                    }
                }

            }
        }

        if (!isGameDownload) {
            // autoOpenGame receives this plugin task and the last matched game.
            autoOpenGame(task, pluginInfo, downloadTask);
        }

        // Returned only after a full unpack; every failure or deferral path above returns true.
        return false;
    }

    @Override
    public void downloadFail(DownloadTask task) {
        if (task == null) {
            return;
        }

        boolean isGameDownload = true; //为false时表示找到了需要自动打开的游戏任务
        DownloadTask downloadTask = null;

        if (task.fromGamePackageIsNotEmpty()) {
            for (String fromGamePkg : task.fromGamePackageList) {
                if (TextUtils.isEmpty(fromGamePkg)) {
                    continue;
                }
                //插件依赖的游戏有可能已经被删除，需要判断不为空
                DownloadTask creatorGameDownloadInfo = GameDownloadManager.getInstance().getCreatorGameDownloadInfo(fromGamePkg);
                if (creatorGameDownloadInfo != null) {
                    if (creatorGameDownloadInfo.getStatus() != 4) {
                        downloadTask = creatorGameDownloadInfo;
                        isGameDownload = false;
                    }

                    List<DownloadTask> dependentList = creatorGameDownloadInfo.getDependentList();
                    boolean isDepende = GameDownloadManager.getInstance().isAllDependDownload(dependentList, true);

                    if (isDepende) {
                        //将游戏的依赖任务重置, 游戏已下载完成，可以拿掉了
                        creatorGameDownloadInfo.resetDependTask();

                        GameDownloadManager.getInstance().removeCreatorGameDownloadInfo(creatorGameDownloadInfo.getId());

                        //非静默下载时才通知完成
                        if (!task.getIsSilent()) {
                            DownloadBroadcastManager.getInstance().sendOnSuccessBroadcast(creatorGameDownloadInfo);
                        }
                    }
                } else {
                    DownloadTask downloadInfo;
                    if (task.fromGamePackageIsNotEmpty()) {
                        downloadInfo = GameDownloadManager.getInstance().getDownloadTask(fromGamePkg);
                    } else {
                        downloadInfo = null;
                    }
                    if (downloadInfo != null) {
                        List<DownloadTask> dependentList = downloadInfo.getDependentList();
                        boolean isDepende = GameDownloadManager.getInstance().isAllDependDownload(dependentList, true);
                        if (isDepende) {
                            //依赖已下载完的情况下
                            if (downloadInfo.getDownloadTotalSize() == downloadInfo.getDownloadFinishedSize()) {
                                downloadInfo.resetDependTask();
                            }

                            //对已安装游戏的更新，下载完成后不会通知安装
                            if (downloadInfo.getStatus() != 4) {
                                downloadTask = downloadInfo;
                                isGameDownload = false;
                            }
                        }
                    }
                }
            }
        }

        if (!isGameDownload) {
            autoOpenGame(task, pluginInfo, downloadTask);
        }
    }

    /**
     * Always returns false. For example, an old url A and a new url B make checkNewUrl zero the
     * progress and delete the partial file, so the download restarts.
     */
    private boolean checkGameDownloadUrl(DownloadTask downloadTask) {
        String oldUrl = downloadTask.getUrl();
        String newUrl = pluginInfo.url;
        //修正downloadTask的url
        downloadTask.setUrl(pluginInfo.url);
        downloadTask.setMd5(pluginInfo.md5);

        checkNewUrl(downloadTask, oldUrl, newUrl);
        return false;
    }

    /**
     * 检查新的url，url变化时重置下载进度并删除已下载的文件
     *
     * @param oldUrl
     * @param newUrl
     */
    private void checkNewUrl(DownloadTask downloadTask, String oldUrl, String newUrl) {
        // When either url is empty, such as when the task has no url yet, progress and the file
        // are kept.
        if (!TextUtils.isEmpty(oldUrl) && !TextUtils.isEmpty(newUrl)) {
            if (!oldUrl.equals(newUrl)) {
                downloadTask.setDownloadFinishedSize(0L);
                downloadTask.setDownloadSpeed(0L);
                downloadTask.setDownloadTotalSize(0L);

                if (downloadTask.getDownloadSavePath() != null) {
                    FileUtils.deleteFile(downloadTask.getDownloadSavePath());
                }
            }
        }
    }

    /**
     * 比较当前文件的MD5值与传入的值是否一致
     *
     * @param newMd5   标识文件真实值的md5
     * @param filePath 文件物理路径
     * @return 不一致时返回false，参数为空或文件不存在时返回true
     */
    private boolean checkFileMd5(String newMd5, String filePath) {
        if (!TextUtils.isEmpty(newMd5) && !TextUtils.isEmpty(filePath)) {
            File file = new File(filePath);
            if (!file.exists()) {
                return true;
            } else {
                String mFileMD5 = FileUtils.getFileMD5(file);
                // The computed hash is padded by inflateMD5 before the comparison, and
                // TextUtils.equals compares case-sensitively.
                mFileMD5 = inflateMD5(mFileMD5);

                if (TextUtils.equals(newMd5, mFileMD5)) {
                    return true;
                } else {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * 满足条件时在主线程自动打开依赖该插件的游戏
     */
    private void autoOpenGame(DownloadTask downloadTaskClone, final PluginInfo plugin, final DownloadTask parentTask) {
        // 游戏正在运行时不自动打开
        if (GameUtils.gameIsRunning) {
            return;
        }

        if (downloadTaskClone == null) {
            return;
        }

        if (downloadTaskClone.getIsSilent()) {
            return;
        }

        if (parentTask != null && (parentTask.getIsSilent() || parentTask.getStatus() == 4)) {
            LogUtil.e("autoOpenGame parentTask:" + parentTask.getStatus());
            return;
        }

        final List<DownloadTask> runningTasks = GameDownloadManager.getInstance().getRunningTasks();
        // Zero running tasks or a null list passes this check and the next one.
        if (CollectionUtils.isNotEmpty(runningTasks) && runningTasks.size() > 1) {
            return;
        }

        // 只剩一个运行中的任务且不是本插件时不打开
        if (CollectionUtils.isNotEmpty(runningTasks) && runningTasks.size() == 1 && !TextUtils.equals(runningTasks.get(0).getId(), plugin.getDownloadId())) {
            return;
        }

        // The runnable reads the cache when it runs; a parent that is not installed is never
        // opened.
        ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
            @Override
            public void run() {
                if (parentTask == null) {
                    return;
                }
                // 本地已安装时，若需要更新则要等依赖任务全部下载完成，再打开该游戏
                if (GameUtils.isGameInstalled(GameCacheManager.getInstance().getAppCache(parentTask.getId()))) {
                    // An installed game that needs an update is opened only once all its
                    // dependencies are downloaded.
                    if (GameUtils.isGameNeedUpdate(GameCacheManager.getInstance().getAppCache(parentTask.getId()))) {
                        if (!GameDownloadManager.getInstance().isAllDependDownload(parentTask.getDependentList(), true)) //需要更新并且新的依赖还没有下载完成
                        {
                            return;
                        }
                    }

                    GameUtils.openGame(ActivityUtils.getShowingActivity(), GameCacheManager.getInstance().getAppCache(parentTask.getId()));

                }
            }
        });
    }

    /**
     * Merges srcDir into destDir recursively: a directory present on both sides is merged, and any
     * other existing target (file or directory) is deleted before the child is renamed onto it.
     * Returns false if srcDir cannot be listed, destDir cannot be created, or any move fails,
     * stopping at the first failure. Example: src/x.txt over an existing dest/x.txt deletes the
     * old file, then renames the new one.
     */
    private boolean moveDirContents(File srcDir, File destDir) {
        File[] children = srcDir.listFiles();
        if (children == null || (!destDir.exists() && !destDir.mkdirs())) {
            return false;
        }
        for (File child : children) {
            File target = new File(destDir, child.getName());
            if (child.isDirectory() && target.isDirectory()) {
                if (!moveDirContents(child, target)) {
                    return false;
                }
            } else {
                if (target.isDirectory()) {
                    FileUtils.deleteDir(target);
                } else if (target.exists()) {
                    target.delete();
                }
                if (!child.renameTo(target)) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Used only for the mismatch message; it returns a text note instead of a hash when the path
     * is empty or the file is missing.
     */
    private String getFileMd5(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return "filepath is null";
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return "file not exits";
        }
        String mFileMD5 = FileUtils.getFileMD5(file);
        String md5 = inflateMD5(mFileMD5);
        return md5;
    }


    /**
     * 如果md5值既不是32位也不是16位，就在最高位补0
     *
     * @param md5 传递的MD5值
     * @return
     */
    private String inflateMD5(String md5) {
        if (TextUtils.isEmpty(md5)) {
            return md5;
        }
        if (md5.length() != 32 && md5.length() != 16) {
            md5 = "0" + md5;
            if (md5.length() < 32 && md5.length() > 16) {
                md5 = inflateMD5(md5);
            }
        }
        return md5;
    }

    /**
     * Sends a custom event named by message, carrying the error text, plugin code, package name
     * and version; nothing is sent when pluginInfo is null.
     */
    private void onGameDownloadEvent(String message, PluginInfo pluginInfo, String errMsg) {
        if (pluginInfo == null) {
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("message", errMsg);
        params.put("abbr", pluginInfo.pluginCode);
        params.put("package", pluginInfo.packageName);
        params.put("version", pluginInfo.pluginVersion);

        EventUtil.onEventCustom(message, params);
    }


}
