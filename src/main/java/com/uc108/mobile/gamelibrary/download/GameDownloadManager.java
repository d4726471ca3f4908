/*
 * Manages game, creator-plugin, engine, record and app-package downloads on top of
 * CtDownloadManager, adding storage-permission gating, free-space checks, silent versus foreground
 * handling and analytics events. The startDownload, resumeDownload and startTcyAppDownload methods
 * check permission on the calling thread and then queue their real work on ThreadManager's
 * single-thread executor, so queued steps run one at a time in submission order. Template games
 * first pass through checkCreatorPluginDownload, which starts or resumes each dependency and may
 * register a fake task in creatorGameInfoMap instead of downloading the game package;
 * getDownloadTask returns such fake tasks ahead of real ones. A broadcast listener registered when
 * the singleton is built reacts to success and failure by installing packages, recording failed
 * silent versions and triggering further silent-update passes.
 */
package com.uc108.mobile.gamelibrary.download;

import android.os.Build;
import android.text.TextUtils;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadBroadcastManager;
import com.ct108.download.DownloadTask;
import com.ct108.download.GameStateBradge;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.CreatorStore;
import com.uc108.mobile.api.gamelibrary.bean.InstallGame;
import com.uc108.mobile.api.gamelibrary.bean.PluginInfo;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.ActivityUtils;
import com.uc108.mobile.basecontent.utils.DebugUtils;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.utils.VersionUtils;
import com.uc108.mobile.ctpermission.CtPermissionUtil;
import com.uc108.mobile.ctpermission.PermissionDialogUtil;
import com.uc108.mobile.ctpermission.PermissionGroup;
import com.uc108.mobile.gamelibrary.R;
import com.uc108.mobile.gamelibrary.bean.InstallCreatorPlugin;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.db.GameDBManager;
import com.uc108.mobile.gamelibrary.download.task.CreatorPluginDownloadExtraTask;
import com.uc108.mobile.gamelibrary.download.task.EngineDownloadExtraTask;
import com.uc108.mobile.gamelibrary.download.task.GameDownloadExtraTask;
import com.uc108.mobile.gamelibrary.download.task.GameRecordDownloadExtraTask;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.sp.GameLibraryConfigManager;
import com.uc108.mobile.gamelibrary.util.EngineUtils;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamelibrary.util.SortGameUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Singleton reached only through getInstance; its private constructor runs from the holder's
 * static initializer, so the download listener below is registered once per class load.
 */
public class GameDownloadManager {

    /**
     * Fake DownloadTask objects keyed by game package name, created by addCreatorGameDownloadInfo
     * for template games whose own package needs no download while their dependencies do. The map
     * is read by getDownloadTask on caller threads and written from executor tasks. Entries leave
     * it only through removeCreatorGameDownloadInfo; cancelDownload and pauseDownload change a
     * fake task's status but keep it in the map, and put replaces an earlier fake task for the
     * same package.
     */
    private Map<String, DownloadTask> creatorGameInfoMap = new ConcurrentHashMap<>();

    /**
     * The holder class is initialized on the first call, and JVM class initialization guarantees
     * the instance is constructed once even with concurrent first callers.
     */
    public static GameDownloadManager getInstance() {
        return GameDownloadCacheHolder.instance;
    }

    private GameDownloadManager() {
        // Doing this in the constructor ties the listener to the singleton's lifetime; because the
        // constructor is private and only the holder calls it, only one listener is registered
        // from here.
        registerDownloadListener();
    }

    /**
     * Schedules a single check 500 ms later on the main thread; the engine download is started or
     * resumed only when a Wi-Fi network is present at that moment, and no retry is scheduled
     * otherwise.
     */
    public void init() {
        ThreadManager.getInstance().getMainThreadHandler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The network state is read when the delayed runnable executes, not when init is
                // called.
                if (NetUtils.hasWifiNetWork()) {
                    EngineUtils.startOrResumeDownloadIfNeed();
                }
            }
        }, 500L);
    }

    /**
     * Collects the cached AppBean for each task CtDownloadManager knows about, skipping null
     * tasks, tasks with status 8 (the status cancelDownload gives fake tasks) and tasks whose id
     * has no cached AppBean. Fake tasks in creatorGameInfoMap are not consulted, and an absent
     * task list yields an empty list rather than null.
     */
    public List<AppBean> getAllDownloadGame() {
        List<DownloadTask> downloadingTasks = CtDownloadManager.getInstance().getAllDownloadTask();
        List<AppBean> apps = new ArrayList<>();
        if (downloadingTasks == null) {
            return apps;
        }
        for (DownloadTask task : downloadingTasks) {
            if (task == null || task.getStatus() == 8) {
                continue;
            }
            // The task id is used directly as the cache key, which matches game tasks because
            // startDownload sets the id to the package name.
            AppBean app = GameCacheManager.getInstance().getAppCache(task.getId());
            if (app != null) {
                apps.add(app);
            }
        }
        return apps;
    }

    /**
     * 根据包名获取下载任务
     *
     * @param gamePackageName
     * @return
     */
    public DownloadTask getDownloadTask(String gamePackageName) {
        // containSilent defaults to true, so silent fake tasks are returned as well.
        return getDownloadTask(gamePackageName, true);
    }

    /**
     * 根据包名获取下载任务
     *
     * @param gamePackageName
     * @param containSilent   是否返回静默的伪装下载任务
     * @return
     */
    public DownloadTask getDownloadTask(String gamePackageName, boolean containSilent) {
        // The real task is fetched even when a fake task ends up winning below.
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById
                (gamePackageName);
        //descrip: "游戏创建者"模式伪装下载任务，满足以下条件视为存在
        DownloadTask creatorTask = getCreatorGameDownloadInfo(gamePackageName);
        // A fake task takes precedence over any real task and is hidden only when it is silent and
        // containSilent is false. Example: a silent fake task plus a real task at status 2 with
        // containSilent false returns the real task; with no fake task and a real task at status 8
        // the result is null, as if no task existed.
        if (creatorTask != null && (!creatorTask.getIsSilent() || containSilent)) {
            return creatorTask;
        } else if (task != null && task.getStatus() != 8) {
            return task;
        }

        return null;
    }

    /**
     * Dependents of the task, fake or real, are flagged silent before the cancel so they stay in
     * place as background tasks. A fake task also gets status 8 and a canceled broadcast, since it
     * lives only in creatorGameInfoMap. CtDownloadManager.cancelDownload is called with the
     * package name in every case, including when no task was found.
     */
    public void cancelDownload(String gamePackageName) {
        DownloadTask task = getDownloadTask(gamePackageName);
        if (task != null) {
            if (task.isFakeDownloadTask) {
                List<DownloadTask> dependentTaskList = task.getDependentList();
                if (dependentTaskList != null) {
                    for (DownloadTask dependentTask : dependentTaskList) {
                        if (dependentTask == null) {
                            continue;
                        }
                        dependentTask.setIsSilent(true);
                    }
                }
                // Only a local status change plus broadcast; listeners see the cancellation while
                // the fake entry remains in creatorGameInfoMap.
                task.setStatus(8);
                DownloadBroadcastManager.getInstance().sendOnCanceledBroadcast(task);
            } else {
                List<DownloadTask> dependentTaskList = task.getDependentList();
                if (dependentTaskList != null) {
                    for (DownloadTask dependentTask : dependentTaskList) {
                        if (dependentTask == null) {
                            continue;
                        }
                        dependentTask.setIsSilent(true);
                    }
                }
            }
        }
        // Runs for fake tasks too, which then targets any real CtDownloadManager task with the
        // same id.
        CtDownloadManager.getInstance().cancelDownload(gamePackageName);
    }

    public void startDownload(String gamePackageName) {
        startDownload(gamePackageName, false);
    }

    /**
     * Returns true when the declared size does not fit: gameSize has its "M" removed and is parsed
     * as a float, then compared with FileUtils.getSdCardFreeSize(). Example: "120M" becomes 120.0,
     * and a free size of 80 returns true so callers show the storage toast. An empty size, or text
     * that still fails to parse after removing "M" such as "35MB", returns false, letting the
     * download go ahead.
     */
    private boolean checkSdcardWithAppSize(AppBean mAppBogbot) {
        try {
            if (!TextUtils.isEmpty(mAppBogbot.gameSize)) {
                float gameSize = Float.valueOf(mAppBogbot.gameSize.replace
                        ("M", ""));
                if (gameSize > FileUtils.getSdCardFreeSize()) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * A download is recorded in GameDBManager only when it is foreground, the game is not social
     * and it is not installed yet, so silent downloads and updates of installed games are not
     * counted. A null AppBean records nothing.
     */
    private void countDownloadCount(String gamePackageName, AppBean mAppBogbot, boolean
            isSilent, String fromPackageName) {
        if (mAppBogbot == null) {
            return;
        }
        // 非静默、非社交游戏且未安装时才累计下载次数
        if (!isSilent &&
                !mAppBogbot.isSocialGame &&
                !GameUtils.isGameInstalled(mAppBogbot)) {
            GameDBManager.replaceDownloadTimes(gamePackageName);
        }
    }

    /**
     * Stores appBean only when the cache has no entry for its package name, so an existing cached
     * entry is kept; the success listener later needs a cached AppBean to install or report the
     * task.
     */
    private void checkAppCache(AppBean appBean) {
        AppBean cacheAppBean = GameCacheManager.getInstance().getAppCache(appBean.gamePackageName);
        if (cacheAppBean == null) {
            GameCacheManager.getInstance().replaceAppCache(appBean);
        }
    }

    /**
     * Only appType 2 additionally starts or resumes the engine download through EngineUtils.
     */
    private void checkEngine(AppBean appBean) {
        if (appBean.appType == 2) {
            EngineUtils.startOrResumeDownloadIfNeed();
        }
    }

    /**
     * 开始下载
     *
     * @param gamePackageName
     * @param isSilent        是否静默下载
     */
    public void startDownload(final String gamePackageName, final boolean isSilent) {
        // Uses an empty fromPackageName.
        startDownload(gamePackageName, isSilent, "");
    }

    /**
     * 创建者插件下载
     *
     * @param appBean
     * @param pluginGameInfo
     * @param isSilent
     */
    public void startPluginDownload(final AppBean appBean, final PluginInfo pluginGameInfo, final boolean
            isSilent) {
        // Permission is checked before the null check; when it is missing a dialog is requested
        // and the same call, with the same arguments, is retried only from onConfirm.
        if (!hasStoragePermission()) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    startPluginDownload(appBean, pluginGameInfo, isSilent);
                }
            });
            return;
        }
        if (pluginGameInfo == null) {
            return;
        }
        // Looks in CtDownloadManager directly by the plugin's download id, so fake tasks in
        // creatorGameInfoMap play no part here.
        DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById
                (pluginGameInfo.getDownloadId());

        // Only an existing silent task is reused in place; a non-silent existing task skips these
        // branches and is restarted below with the same DownloadTask object.
        if (task != null && task.getIsSilent()) {
            //1.处于下载进度的状态
            if (task.isDownloadingStatus()) {
                // A running silent task is switched to the requested visibility, persisted and
                // re-announced without restarting it.
                task.setIsSilent(isSilent);
                CtDownloadManager.getInstance().saveDownloadTask(task);
                CtDownloadManager.getInstance().onNewDownload(task);
                return;
            } else if (task.getStatus() == 4) {
                task.setIsSilent(isSilent);
                CtDownloadManager.getInstance().onNewDownload(task);
                task.fromGamePackageList.clear();
                task.fromGamePackageList.add(appBean.gamePackageName);

                // neededCreatorPlugin ends up true when need is 1 or the plugin is the engine;
                // isAllDependDownload with filterTask true skips status-32 tasks whose flag is
                // false.
                if (pluginGameInfo.need == 1) {
                    task.neededCreatorPlugin = true;
                } else {
                    task.neededCreatorPlugin = false;
                }
                if(pluginGameInfo.isEngine){
                    task.neededCreatorPlugin = true;
                }

                resumePluginDownload(pluginGameInfo, isSilent);
                return;
            }
            // A status-16 task whose md5 equals the plugin's md5 and whose plugin or engine is
            // already installed is only re-flagged and saved; an md5 mismatch or a missing
            // installation falls through to a fresh start.
            if (task.getStatus() == 16 &&
                    pluginGameInfo.md5.equals(task.getMd5())) {
                if (GameUtils.isCreatorPluginInstalled(pluginGameInfo)) {
                    task.setIsSilent(isSilent);
                    CtDownloadManager.getInstance().saveDownloadTask(task);
                    return;
                }else if(pluginGameInfo.isEngine && GameUtils.isCreatorEngineInstalled(appBean
                        .creatorEngineInfo)){
                    task.setIsSilent(isSilent);
                    CtDownloadManager.getInstance().saveDownloadTask(task);
                    return;
                }
            }
        }

        if (task == null) {
            task = new DownloadTask();
        }

        if (pluginGameInfo.need == 1) {
            task.neededCreatorPlugin = true;
        } else {
            task.neededCreatorPlugin = false;
        }
        if(pluginGameInfo.isEngine){
            task.neededCreatorPlugin = true;
        }

        // The origin list is replaced, not appended, so the plugin is attributed to the latest
        // requesting game; stopRunningSilentTask and fromGamePackageIsNotEmpty read this list.
        task.fromGamePackageList.clear();
        task.fromGamePackageList.add(appBean.gamePackageName);

        // The id comes from getDownloadId, the same key getDownloadTask, addDependentTask and
        // resumePluginDownload use to find this task again.
        task.setId(pluginGameInfo.getDownloadId());
        task.setVersionName(pluginGameInfo.pluginVersion);
        task.setIsSilent(isSilent);
        CtDownloadManager.getInstance().startDownload(task, new
                CreatorPluginDownloadExtraTask(pluginGameInfo));

        // The "startdownload" event is sent right after the start request with md5, URL, version
        // and download id.
        Map<String, String> stringMap = new HashMap<>();
        stringMap.put("md5", pluginGameInfo.md5);
        stringMap.put("downloadUrl", pluginGameInfo.url);
        stringMap.put("versionName", pluginGameInfo.pluginVersion);
        stringMap.put("downloadId", pluginGameInfo.getDownloadId());
        EventUtil.onEventCustom("startdownload", stringMap);
    }

    /**
     * 添加多个游戏的依赖
     *
     * @param mainTask
     * @param appBean
     */
    public void addDependentTask(final DownloadTask mainTask, final AppBean appBean) {
        // Runs asynchronously on the single-thread executor, so the caller returns before any
        // dependency is attached, while work queued later on the same executor sees the list
        // filled. A null or non-template app leaves the main task's dependency list untouched
        // because the reset is never reached.
        TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                if (appBean == null) {
                    return;
                }
                if (!appBean.isTemplateGame) {
                    return;
                }
                // Clearing first makes repeated calls rebuild the list instead of adding the same
                // dependencies again.
                mainTask.resetDependTask();
                if (appBean.creatorStore != null) {
                    // getDownloadTask includes silent tasks and treats a real task at status 8 as
                    // absent, so such tasks are not attached.
                    DownloadTask creatorStoreTask = getDownloadTask(CreatorStore.getDownloadId());
                    if (creatorStoreTask == null) {
                    } else if (creatorStoreTask.isDownloadingStatus()) {
                        mainTask.addDependentTask(creatorStoreTask);
                    } else {
                        mainTask.addDependentTask(creatorStoreTask);
                    }
                }
                // Engine and plugin tasks are attached only when a task already exists; this
                // method never creates download tasks.
                if (appBean.creatorEngineInfo != null) {
                    DownloadTask creatorEngineTask = getDownloadTask(appBean.creatorEngineInfo
                            .getDownloadId());
                    if (creatorEngineTask != null) {
                        mainTask.addDependentTask(creatorEngineTask);
                    }
                }
                if (appBean.pluginInfoList != null) {
                    for (PluginInfo temp : appBean.pluginInfoList) {
                        if (temp == null) {
                            continue;
                        }
                        DownloadTask pluginTask = getDownloadTask(temp.getDownloadId());
                        if (pluginTask != null) {
                            mainTask.addDependentTask(pluginTask);
                        }
                    }
                }
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    /**
     * 检查创建者模板下载,若需要下载则开始下载
     * 返回值[0]表示游戏本体是否需要下载，[1]表示是否有依赖任务在下载
     *
     * @param appBean
     * @param isSilent
     */
    public boolean[] checkCreatorPluginDownload(final AppBean appBean, final boolean isSilent) {
        // Walks three dependency kinds in order: creator store, engine, then each plugin. For an
        // absent task or an md5 mismatch it starts the plugin download; status 4 is resumed;
        // status 32 is restarted for foreground requests; status 16, and 256 for engine and
        // plugins, are passed to startPluginDownload; a status 1 or 2 task is made foreground.
        // Index 1 records whether any of these actions happened, index 0 whether the game package
        // itself must download. A null app returns both false.
        boolean[] returnBool = new boolean[2];
        if (appBean == null) {
            return returnBool;
        }
        boolean needToStart = false;
        // The store is considered only when needToDownloadCreatorStore finds neither bundled
        // creatorRes assets nor the CREATOR_RES_PATH file.
        if (needToDownloadCreatorStore() && appBean.creatorStore != null) {
            // The PluginInfo is synthesized from creatorStore with code "creatorStore" and version
            // "1.0.0"; addDependentTask finds the store task through CreatorStore.getDownloadId
            // instead of this object.
            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.isCreatorStore = true;
            pluginInfo.pluginCode = "creatorStore";
            pluginInfo.md5 = appBean.creatorStore.md5;
            pluginInfo.packageName = appBean.creatorStore.packageName;
            pluginInfo.url = appBean.creatorStore.url;
            pluginInfo.pluginVersion = "1.0.0";
            DownloadTask task = getDownloadTask(pluginInfo.getDownloadId());
            if (task == null) {
                needToStart = true;
                startPluginDownload(appBean, pluginInfo, isSilent);
            } else {
                if (!(pluginInfo.md5.equals(getDownloadTask(pluginInfo.getDownloadId())
                        .getMd5()))) {
                    //持有任务的md5值和插件不一致
                    if (task.getStatus() != 1 || task.getStatus() != 2) {
                        needToStart = true;
                        startPluginDownload(appBean, pluginInfo, isSilent);
                    }
                } else {
                    // Paused store task: attributed to this game only and resumed, with its needed
                    // flag left as it was.
                    if (task.getStatus() == 4) {
                        task.fromGamePackageList.clear();
                        task.fromGamePackageList.add(appBean.gamePackageName);
                        needToStart = true;
                        resumePluginDownload(pluginInfo, isSilent);
                    }
                    if (task.getStatus() == 32 && !isSilent) {
                        startPluginDownload(appBean, pluginInfo, isSilent);
                        needToStart = true;
                    }
                    // An already progressing task is only made foreground and tagged with this
                    // game, with no new download call; a silent request leaves it as it is and
                    // does not set needToStart.
                    if ((task.getStatus() == 2 ||
                            task.getStatus() == 1) && !isSilent) {
                        task.setIsSilent(isSilent);
                        task.fromGamePackageList.add(appBean.gamePackageName);
                        needToStart = true;
                    }
                    // Restarting a status-16 task goes through startPluginDownload, which skips
                    // the download again only when the md5 matches and the plugin or engine is
                    // installed.
                    if (task.getStatus() == 16) {
                        startPluginDownload(appBean, pluginInfo, isSilent);
                        needToStart = true;
                    }
                }
            }
        }

        // The engine is handled only when the app names one and it is not installed, and
        // additionally only when the synthesized PluginInfo is not reported as an installed
        // plugin.
        if(appBean.creatorEngineInfo != null
                && !GameUtils.isCreatorEngineInstalled(appBean.creatorEngineInfo)){
            // isEngine is true here, so every branch below that sets neededCreatorPlugin ends with
            // true.
            PluginInfo pluginInfo = new PluginInfo();
            pluginInfo.isEngine = true;
            pluginInfo.pluginCode = appBean.creatorEngineInfo.engineCode;
            pluginInfo.md5 = appBean.creatorEngineInfo.md5;
            pluginInfo.packageName = appBean.creatorEngineInfo.packageName;
            pluginInfo.pluginVersion = appBean.creatorEngineInfo.engineVersion;
            pluginInfo.url = appBean.creatorEngineInfo.url;
            if (!GameUtils.isCreatorPluginInstalled(pluginInfo)) {
                DownloadTask task = getDownloadTask(pluginInfo.getDownloadId());
                if (task == null) {
                    needToStart = true;
                    startPluginDownload(appBean, pluginInfo, isSilent);
                } else {
                    if (!(pluginInfo.md5.equals(getDownloadTask(pluginInfo.getDownloadId())
                            .getMd5()))) {
                        //持有任务的md5值和插件不一致
                        if (task.getStatus() != 1 || task.getStatus() != 2) {
                            needToStart = true;
                            startPluginDownload(appBean, pluginInfo, isSilent);
                        }
                    } else {
                        if (task.getStatus() == 4) {
                            task.fromGamePackageList.clear();
                            task.fromGamePackageList.add(appBean.gamePackageName);

                            if (pluginInfo.need == 1) {
                                task.neededCreatorPlugin = true;
                            } else {
                                task.neededCreatorPlugin = false;
                            }
                            if(pluginInfo.isEngine){
                                task.neededCreatorPlugin = true;
                            }

                            needToStart = true;
                            resumePluginDownload(pluginInfo, isSilent);
                        }
                        if (task.getStatus() == 32 && !isSilent) {
                            startPluginDownload(appBean, pluginInfo, isSilent);
                            needToStart = true;
                        }
                        if ((task.getStatus() == 2 ||
                                task.getStatus() == 1) && !isSilent) {
                            task.setIsSilent(isSilent);
                            task.fromGamePackageList.add(appBean.gamePackageName);
                            needToStart = true;
                        }
                        // Unlike the store branch, status 256 is also restarted for engine and
                        // plugin tasks.
                        if (task.getStatus() == 16
                                || task.getStatus() == 256) {
                            startPluginDownload(appBean, pluginInfo, isSilent);
                            needToStart = true;
                        }
                    }
                }
            }
        }

        if (appBean.pluginInfoList != null) {
            for (PluginInfo pluginInfo : appBean.pluginInfoList) {
                // Null entries and installed plugins are skipped before any task lookup.
                if (pluginInfo == null || GameUtils.isCreatorPluginInstalled(pluginInfo)) {
                    continue;
                }
                DownloadTask task = getDownloadTask(pluginInfo.getDownloadId());
                if (task == null) {
                    needToStart = true;
                    startPluginDownload(appBean, pluginInfo, isSilent);
                } else {
                    if (!(pluginInfo.md5.equals(getDownloadTask(pluginInfo.getDownloadId())
                            .getMd5()))) {
                        //持有任务的md5值和插件不一致
                        if (task.getStatus() != 1 || task.getStatus() != 2) {
                            needToStart = true;
                            startPluginDownload(appBean, pluginInfo, isSilent);
                        }
                    } else {
                        if (task.getStatus() == 4) {
                            task.fromGamePackageList.clear();
                            task.fromGamePackageList.add(appBean.gamePackageName);

                            if (pluginInfo.need == 1) {
                                task.neededCreatorPlugin = true;
                            } else {
                                task.neededCreatorPlugin = false;
                            }
                            if(pluginInfo.isEngine){
                                task.neededCreatorPlugin = true;
                            }

                            needToStart = true;
                            resumePluginDownload(pluginInfo, isSilent);
                        }
                        if (task.getStatus() == 32 && !isSilent) {
                            needToStart = true;
                            startPluginDownload(appBean, pluginInfo, isSilent);
                        }
                        if ((task.getStatus() == 2 ||
                                task.getStatus() == 1) && !isSilent) {
                            task.fromGamePackageList.add(appBean.gamePackageName);
                            task.setIsSilent(isSilent);
                            needToStart = true;
                        }
                        if (task.getStatus() == 16
                                || task.getStatus() == 256) {
                            needToStart = true;
                            startPluginDownload(appBean, pluginInfo, isSilent);
                        }
                    }
                }
            }
        }
        // Reflects only actions taken by this call; for example a silent call that finds a task at
        // status 2 leaves it false even though that task is downloading.
        returnBool[1] = needToStart;

        // When an installed record exists and the versions are equal, or
        // VersionUtils.isNewVersion(old, new) is false, the game package needs no download; a fake
        // task is registered only if dependency work was triggered. Otherwise any stale fake task
        // is removed and the game package downloads. Without an installed record the package
        // always downloads.
        if (GameCacheManager.getInstance().getInstallCoco2dxGame(appBean.gamePackageName) != null) {
            String newVersion = appBean.gameVersion;
            String oldVersion = GameCacheManager.getInstance().getInstallCoco2dxGame(appBean
                    .gamePackageName).versionName;
            if (appBean.gameVersion.equals(oldVersion) || !VersionUtils.isNewVersion(oldVersion,
                    newVersion)) {
                if (needToStart) {
                    addCreatorGameDownloadInfo(appBean, isSilent);
                }
                returnBool[0] = false;
            } else {
                removeCreatorGameDownloadInfo(appBean.gamePackageName);
                returnBool[0] = true;
            }
        } else {
            returnBool[0] = true;
        }
        return returnBool;

    }

    /**
     * Builds a placeholder for a game waiting on its dependencies: status 2, total size 1 and
     * finished size 0. It exists only in creatorGameInfoMap, and addDependentTask fills its
     * dependency list asynchronously, so the new-download broadcast can go out before that list is
     * filled.
     */
    private void addCreatorGameDownloadInfo(AppBean appBean, boolean isSilent) {
        if (appBean == null) {
            return;
        }
        if (creatorGameInfoMap == null) {
            return;
        }
        DownloadTask fakeDownloadTask = new DownloadTask();
        fakeDownloadTask.setIsSilent(isSilent);
        fakeDownloadTask.setId(appBean.gamePackageName);
        fakeDownloadTask.setStatus(2);
        fakeDownloadTask.setDownloadTotalSize(1L);
        fakeDownloadTask.setDownloadFinishedSize(0L);

        // The flag makes cancelDownload and pauseDownload handle this task locally and lets
        // onDownloadFailed trigger a silent-update pass for it.
        fakeDownloadTask.isFakeDownloadTask = true;
        addDependentTask(fakeDownloadTask, appBean);
        creatorGameInfoMap.put(appBean.gamePackageName, fakeDownloadTask);
        DownloadBroadcastManager.getInstance().sendOnNewDownloadBroadcast(fakeDownloadTask);
    }

    /**
     * The empty-name guard matters because ConcurrentHashMap.get throws on a null key.
     */
    public DownloadTask getCreatorGameDownloadInfo(String gamePackagename) {
        if (creatorGameInfoMap == null) {
            return null;
        }
        if (TextUtils.isEmpty(gamePackagename)) {
            return null;
        }

        return creatorGameInfoMap.get(gamePackagename);
    }

    /**
     * Same null-key guard as the getter; returns the removed fake task, or null when none was
     * stored.
     */
    public DownloadTask removeCreatorGameDownloadInfo(String gamePackagename) {
        if (creatorGameInfoMap == null) {
            return null;
        }
        if (TextUtils.isEmpty(gamePackagename)) {
            return null;
        }

        return creatorGameInfoMap.remove(gamePackagename);
    }

    /**
     * Before a foreground download, pauses each running silent task that is neither the target
     * game's own task nor attributed to it through fromGamePackageList. Example: starting game A
     * pauses a silent update of game B but keeps a silent plugin task whose origin list is [A]. A
     * null task list does nothing.
     */
    private void stopRunningSilentTask(String gamePackageName) {
        if (TextUtils.isEmpty(gamePackageName)) {
            return;
        }

        List<DownloadTask> taskList = CtDownloadManager.getInstance().getAllRuningDownloadTask();
        if (taskList == null)
            return;
        for (DownloadTask downloadTask : taskList) {
            if (downloadTask == null
                    || gamePackageName.equals(downloadTask.getId())) {
                continue;
            }
            boolean sameFromId = false;
            // Empty origin entries are ignored, and the loop keeps going after a match, which does
            // not change the result.
            for (String fromId : downloadTask.fromGamePackageList) {
                if (TextUtils.isEmpty(fromId)) {
                    continue;
                }
                if (gamePackageName.equals(fromId)) {
                    sameFromId = true;
                }
            }
            if(!sameFromId && downloadTask.getIsSilent()){
                // Goes through pauseDownload, which queues real pauses on the executor ahead of
                // the caller's own queued work.
                pauseDownload(downloadTask.getId());
            }
        }

    }

    /**
     * 开始下载
     *
     * @param gamePackageName
     * @param isSilent        是否静默下载
     */
    public void startDownload(final String gamePackageName, final boolean isSilent,
                              final String fromPackageName) {
        if (!isSilent) {
            // A foreground request clears the shared in-game marker first, even if it then stops
            // for permission, a missing app or lack of space.
            GameStateBradge.isIngame = false;
            GameStateBradge.gamePackageName = "";
        }
        // Fetched before the permission check; a retry from onConfirm calls this method again and
        // fetches it anew.
        final AppBean appBean = GameCacheManager.getInstance().getAppCache(gamePackageName);
        if (!hasStoragePermission()) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    startDownload(gamePackageName, isSilent, fromPackageName);
                }
            });
            return;
        }
        if (appBean == null) {
            return;
        }
        // Checked on the calling thread; the toast is posted to the main handler so it appears
        // even when this method runs elsewhere.
        if (checkSdcardWithAppSize(appBean)) {
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToastNoRepeat(R.string.storage_not_enough);
                }
            });
            return;
        }
        //静默任务只需要一个正在运行就行
        if (!isSilent) {
            // Runs before the download work is queued, so any pauses it queues execute ahead of
            // that work.
            stopRunningSilentTask(gamePackageName);
        }
        DebugUtils.printlnJavaStack("GameStartDownload");

        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                // For template games the dependency check decides first; when the package needs no
                // download, checkOpenGame may open the game and counting, caching and the game
                // task are all skipped.
                if (appBean.isTemplateGame) {
                    boolean[] shouldDownload = checkCreatorPluginDownload(appBean, isSilent);
                    if (!shouldDownload[0]) {
                        checkOpenGame(appBean, isSilent, shouldDownload[1]);
                        return;
                    }
                }

                // The cache write happens before the download starts, which lets the success
                // listener find the AppBean it needs.
                countDownloadCount(gamePackageName, appBean, isSilent, fromPackageName);
                checkAppCache(appBean);
                checkEngine(appBean);

                DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById
                        (appBean.gamePackageName);
                // Mirrors startPluginDownload: a running silent task is promoted and re-announced,
                // a paused one is resumed through resumeDownload, which repeats the permission,
                // space and plugin checks, and a status-16 task at the same version only has its
                // flag changed.
                if (task != null && task.getIsSilent()) {
                    if (task.isDownloadingStatus()) {
                        task.setIsSilent(isSilent);
                        CtDownloadManager.getInstance().saveDownloadTask(task);
                        CtDownloadManager.getInstance().onNewDownload(task);
                        // Queues a SilentUpdateManager pass on the executor behind the current
                        // task.
                        checkSilentDownload();
                        return;
                    } else if (task.getStatus() == 4) {
                        task.setIsSilent(isSilent);
                        CtDownloadManager.getInstance().onNewDownload(task);
                        addDependentTask(task, appBean);
                        resumeDownload(gamePackageName, isSilent);
                        checkSilentDownload();
                        return;
                    }
                    if (task.getStatus() == 16 &&
                            appBean.gameVersion.equals(task.getVersionName())) {
                        task.setIsSilent(isSilent);
                        CtDownloadManager.getInstance().saveDownloadTask(task);
                        return;
                    }
                }

                //排除掉应用自身
                if (gamePackageName.equals(CtGlobalDataCenter.applicationContext.getPackageName
                        ())) {
                    return;
                }

                // Reusing a non-silent task, or a silent one in another status, keeps that object
                // and restarts it.
                final DownloadTask downloadTask;
                if (task == null) {
                    downloadTask = new DownloadTask();
                } else {
                    downloadTask = task;
                }
                // Queued behind the executor task that is running now, so dependencies are
                // attached only after startDownload below has been called.
                addDependentTask(downloadTask, appBean);
                downloadTask.setId(appBean.gamePackageName);
                downloadTask.setVersionName(appBean.gameVersion);
                downloadTask.setIsSilent(isSilent);

                // A not yet installed game gets a launch record and a launch timestamp for sorting
                // as soon as its download starts.
                if (!GameUtils.isGameInstalled(appBean)) {
                    GameDBManager.replaceLaunch(appBean.gamePackageName);
                    SortGameUtils.setLaunchTimeMillis(appBean.gamePackageName);
                }
                CtDownloadManager.getInstance().startDownload(downloadTask, new
                        GameDownloadExtraTask(appBean));

                // Same "startdownload" event as for plugins, keyed by package name.
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("md5", appBean.md5);
                stringMap.put("downloadUrl", appBean.tcyAppDownloadLink);
                stringMap.put("versionName", appBean.gameVersion);
                stringMap.put("downloadId", appBean.gamePackageName);
                EventUtil.onEventCustom("startdownload", stringMap);
            }
        };

        // Template games request their plugin list first, and the queued work runs only in
        // onSuccess; nothing is queued on error.
        if (appBean.isTemplateGame) {
            GameRequestManager.getInstance().getGameUsePluginList(false, appBean
                    .gameAbbreviation, new GameRequestManager.UsePluginCallback() {
                @Override
                public void onSuccess() {
                    ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
                }

                @Override
                public void onError() {
                    // On error only foreground callers get feedback: a toast, and an installed
                    // game opens when its installed record has isSupportCreator other than 1.
                    // Silent callers get nothing.
                    ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSilent) {
                                ToastUtils.showToastNoRepeat("网络异常，请重试或联系客服");
                                if (GameUtils.isGameInstalled(appBean)) {
                                    InstallGame installGame = GameCacheManager.getInstance()
                                            .getInstallCoco2dxGame(appBean.gamePackageName);
                                    if (installGame != null && installGame.isSupportCreator !=
                                            1) {
                                        GameUtils.openGame(ActivityUtils.getShowingActivity(),
                                                appBean);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
        }
    }

    /**
     * Queued on the executor so it runs after pending work such as the dependency attachment from
     * addCreatorGameDownloadInfo. It opens the game only for a foreground request with no
     * dependency action and an existing task. Example: an up-to-date installed template game with
     * all plugins installed and a real task at status 16 gets a success broadcast and opens in the
     * showing activity; with no task record, nothing opens.
     */
    private void checkOpenGame(final AppBean appBean, final boolean isSilent, final boolean
            isCreatorDownloading) {
        if (appBean == null) {
            return;
        }
        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                DownloadTask task = GameDownloadManager.this.getDownloadTask(appBean
                        .gamePackageName);
                if (task != null && !isCreatorDownloading && !isSilent) {
                    DownloadBroadcastManager.getInstance().sendOnSuccessBroadcast(task);
                    GameUtils.openGame(ActivityUtils.getShowingActivity(), appBean);
                }
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    /**
     * Without permission it returns quietly, with no dialog; otherwise a new SilentUpdateManager
     * is created and started on the executor each time.
     */
    public void checkSilentDownload() {
        DebugUtils.printlnJavaStack("checkSilentDownload");
        if (hasStoragePermission()) {
            final TaskBase taskBase = new TaskBase() {
                @Override
                public void run() {
                    new SilentUpdateManager().startSilentUpdate();
                }
            };
            ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
        }
    }

    /**
     * 7.0及以上默认视为已有存储权限
     *
     * @return
     */
    private boolean hasStoragePermission() {
        // Above API level M the result is true without any check; on M or lower only the first
        // PERMISSION_FILE entry is checked. Example: SDK 24 returns true, SDK 23 asks
        // CtPermissionUtil.
        boolean hasStoragePermission;
        if ((Build.VERSION.SDK_INT > Build.VERSION_CODES.M)) {
            hasStoragePermission = true;
        } else {
            hasStoragePermission = CtPermissionUtil.hasPermission(CtGlobalDataCenter.applicationContext,
                    PermissionGroup.PERMISSION_FILE[0]);
        }
        return hasStoragePermission;
    }

    /**
     * In-memory flags that start true and are not persisted here, so every process begins with
     * both dialogs enabled.
     */
    private boolean needMobileNetworkDialog = true;
    private boolean needEngineDownloadDialog = true;

    /**
     * The engine flag gates this one: needEngineDownloadDialog false with needMobileNetworkDialog
     * true returns false.
     */
    public boolean isNeedMobileNetworkDialog() {
        boolean isNeed;
        if (!isNeedEngineDownloadDialog()) {
            isNeed = false;
        } else {
            isNeed = needMobileNetworkDialog;
        }
        return isNeed;
    }

    public void setNeedMobileNetworkDialog(boolean needMobileNetworkDialog) {
        this.needMobileNetworkDialog = needMobileNetworkDialog;
    }

    public boolean isNeedEngineDownloadDialog() {
        return needEngineDownloadDialog;
    }

    public void setNeedEngineDownloadDialog(boolean needEngineDownloadDialog) {
        this.needEngineDownloadDialog = needEngineDownloadDialog;
    }


    public void resumeDownload(final String gamePackageName) {
        // The single-argument form resumes as a foreground download.
        resumeDownload(gamePackageName, false);
    }

    public void resumeDownload(final String gamePackageName, final boolean isSilent) {
        // Shares startDownload's guards, but does not clear the in-game marker or count the
        // download.
        final AppBean appBean = GameCacheManager.getInstance().getAppCache(gamePackageName);

        if (!hasStoragePermission()) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    resumeDownload(gamePackageName, isSilent);
                }
            });
            return;
        }
        if (appBean == null) {
            return;
        }
        DebugUtils.printlnJavaStack("GameResumeDownload");
        if (checkSdcardWithAppSize(appBean)) {
            ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                @Override
                public void run() {
                    ToastUtils.showToastNoRepeat(R.string.storage_not_enough);
                }
            });
            return;
        }
        //静默任务只需要一个正在运行就行
        if (!isSilent) {
            stopRunningSilentTask(gamePackageName);
        }

        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                // The engine check runs before the template check here, while startDownload runs
                // it after.
                checkEngine(appBean);
                if (appBean.isTemplateGame) {
                    boolean[] shouldDownload = checkCreatorPluginDownload(appBean, isSilent);
                    if (!shouldDownload[0]) {
                        checkOpenGame(appBean, isSilent, shouldDownload[1]);
                        return;
                    }
                }
                // May return a fake task; its dependency list is rebuilt although the resume below
                // goes to CtDownloadManager by package name.
                DownloadTask task = getDownloadTask(gamePackageName);
                if (task != null) {
                    addDependentTask(task, appBean);
                }
                CtDownloadManager.getInstance().resumeDownload(appBean.gamePackageName, new
                        GameDownloadExtraTask(appBean));
            }
        };
        // As in startDownload, template games refresh their plugin list first, and the resume work
        // is queued only on success.
        if (appBean.isTemplateGame) {
            GameRequestManager.getInstance().getGameUsePluginList(false, appBean
                    .gameAbbreviation, new GameRequestManager.UsePluginCallback() {
                @Override
                public void onSuccess() {
                    ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
                }

                @Override
                public void onError() {
                    ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            if (!isSilent) {
                                ToastUtils.showToastNoRepeat("网络异常，请重试或联系客服");
                                if (GameUtils.isGameInstalled(appBean)) {
                                    InstallGame installGame = GameCacheManager.getInstance()
                                            .getInstallCoco2dxGame(appBean.gamePackageName);
                                    if (installGame != null && installGame.isSupportCreator !=
                                            1) {
                                        GameUtils.openGame(ActivityUtils.getShowingActivity(),
                                                appBean);
                                    }
                                }
                            }
                        }
                    });
                }
            });
        } else {
            ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
        }
    }

    public void resumePluginDownload(final PluginInfo pluginInfo, final boolean isSilent) {
        // Permission first, then the null check; the resume runs on the calling thread, with no
        // space check and no pausing of silent tasks.
        if (!hasStoragePermission()) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    resumePluginDownload(pluginInfo, isSilent);
                }
            });
            return;
        }
        if (pluginInfo == null) {
            return;
        }
        CtDownloadManager.getInstance().resumeDownload(pluginInfo.getDownloadId(), new
                CreatorPluginDownloadExtraTask(pluginInfo));
    }

    /**
     * The engine code is the task id. With no task a new one is started; a task that is not
     * downloading is resumed when its version matches and replaced by a new task with the same id
     * otherwise; a task already downloading is left alone even at another version. Example: a
     * paused task at "1.2" with "1.3" requested starts a fresh task.
     */
    public void startOrResumeDownloadEngine(String engineCode, String url, String engineVersion) {
        DownloadTask downloadTask = CtDownloadManager.getInstance().findDownloadTaskById(engineCode);
        if(downloadTask == null){
            downloadTask = new DownloadTask();
            downloadTask.setId(engineCode);
            downloadTask.setVersionName(engineVersion);
            downloadTask.setUrl(url);
            CtDownloadManager.getInstance().startDownload(downloadTask, new
                    EngineDownloadExtraTask());
        }else if(!downloadTask.isDownloadingStatus()){
            if (TextUtils.equals(downloadTask.getVersionName(), engineVersion)) {
                CtDownloadManager.getInstance().resumeDownload(engineCode, new EngineDownloadExtraTask());
            }else{
                downloadTask = new DownloadTask();
                downloadTask.setId(engineCode);
                downloadTask.setVersionName(engineVersion);
                downloadTask.setUrl(url);
                CtDownloadManager.getInstance().startDownload(downloadTask, new
                        EngineDownloadExtraTask());
            }
        }
    }

    /**
     * A fake task is only marked status 4 and broadcast; nothing reaches CtDownloadManager. The
     * same happens for a real task whose finished size equals its non-zero total. Its dependents
     * are then made silent instead of being paused.
     */
    public void pauseDownload(final String gamePackageName) {
        // The lookup includes silent fake tasks.
        DownloadTask task = getDownloadTask(gamePackageName);
        if (task != null) {
            if (task.isFakeDownloadTask) {
                task.setStatus(4);
                DownloadBroadcastManager.getInstance().sendOnPausedBroadcast(task);
                return;
            } else if (task.getDownloadTotalSize() > 0
                    && task.getDownloadFinishedSize() == task.getDownloadTotalSize()) {
                List<DownloadTask> dependentTaskList = task.getDependentList();
                if (dependentTaskList != null) {
                    for (DownloadTask dependentTask : dependentTaskList) {
                        if (dependentTask == null) {
                            continue;
                        }
                        dependentTask.setIsSilent(true);
                    }
                }
                task.setStatus(4);
                DownloadBroadcastManager.getInstance().sendOnPausedBroadcast(task);
                return;
            }
        }
        // All remaining cases, including an unknown id, reach CtDownloadManager through the
        // executor, after any pending start or resume work.
        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                CtDownloadManager.getInstance().pauseDownload(gamePackageName);
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    /**
     * The id and URL are checked inside the executor task, so empty values are dropped quietly; no
     * permission check is made before starting.
     */
    public void startRecordDownload(final String taskId, final String downloadUrl) {
        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(taskId) || TextUtils.isEmpty(downloadUrl)) {
                    return;
                }
                DownloadTask task = new DownloadTask();
                task.setUrl(downloadUrl);
                task.setId(taskId);
                CtDownloadManager.getInstance().startDownload(taskId, downloadUrl, new
                        GameRecordDownloadExtraTask());
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    /**
     * Resumes by id on the executor, with no permission, space or null check.
     */
    public void resumeRecordDownload(final String taskId) {
        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                CtDownloadManager.getInstance().resumeDownload(taskId,
                        new GameRecordDownloadExtraTask());
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    public void startTcyAppDownload(AppBean appBean, int updateWay) {
        // The two-argument form downloads in the foreground.
        startTcyAppDownload(appBean, updateWay, false);
    }

    public void startTcyAppDownload(final AppBean appBean, final int updateWay, final boolean
            isSilent) {
        // Only the permission and null checks apply here; there is no space check, no pausing of
        // silent tasks and no template handling.
        if (!hasStoragePermission()) {
            BaseActivity.requestStoragePermission(new PermissionDialogUtil.DialogConfirm() {
                @Override
                public void onConfirm() {
                    startTcyAppDownload(appBean, updateWay, isSilent);
                }
            });
            return;
        }

        if (appBean == null) {
            return;
        }

        final TaskBase taskBase = new TaskBase() {
            @Override
            public void run() {
                checkAppCache(appBean);
                DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById
                        (appBean.gamePackageName);
                // A running silent task has its URL refreshed when it differs, is promoted and
                // re-announced, and a silent pass is queued; a paused one goes through
                // resumeDownload; a status-16 task at the same version is left completely as it
                // is.
                if (task != null && task.getIsSilent()) {
                    if (task.isDownloadingStatus()) {
                        if (!TextUtils.equals(task.getUrl(), appBean.tcyAppDownloadLink)) {
                            task.setUrl(appBean.tcyAppDownloadLink);
                        }
                        task.setIsSilent(isSilent);
                        CtDownloadManager.getInstance().saveDownloadTask(task);
                        CtDownloadManager.getInstance().onNewDownload(task);
                        checkSilentDownload();
                        return;
                    } else if (task.getStatus() == 4) {
                        resumeDownload(appBean.gamePackageName, isSilent);
                        checkSilentDownload();
                        return;
                    } else if (task.getStatus() == 16 &&
                            appBean.gameVersion.equals(task.getVersionName())) {
                        return;
                    }
                }
                final DownloadTask downloadTask;
                if (task == null) {
                    downloadTask = new DownloadTask();
                } else {
                    downloadTask = task;
                }
                // Unlike startDownload, the URL and updateWay are set on the task directly and no
                // dependencies are attached.
                downloadTask.setUrl(appBean.tcyAppDownloadLink);
                downloadTask.setUpdateWay(updateWay);
                downloadTask.setId(appBean.gamePackageName);
                downloadTask.setIsSilent(isSilent);
                downloadTask.setVersionName(appBean.gameVersion);
                CtDownloadManager.getInstance().startDownload(downloadTask,
                        new GameDownloadExtraTask(appBean));

                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("md5", appBean.md5);
                stringMap.put("downloadUrl", appBean.tcyAppDownloadLink);
                stringMap.put("versionName", appBean.gameVersion);
                stringMap.put("downloadId", appBean.gamePackageName);
                EventUtil.onEventCustom("startdownload", stringMap);
            }
        };
        ThreadManager.getInstance().addTaskToSingleThreadExecutor(taskBase);
    }

    /**
     * 注册下载监听
     */
    private void registerDownloadListener() {
        // One listener on CtDownloadManager; only the success and failure callbacks act, the
        // others just log.
        CtDownloadManager.getInstance().registerDownloadBroadcastReceiver(new
                DownloadBroadcastManager.CtDownloadBroadcastReceiver(new DownloadBroadcastManager
                .CtDownloadListener() {
            @Override
            public void onNewDownload(DownloadTask downloadTask) {
                LogUtil.i("onNewDownload:" + downloadTask.getId());
            }

            @Override
            public void onDownloadUpdated(DownloadTask downloadTask) {
                LogUtil.i("onDownloadUpdated:" + downloadTask.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask downloadTask) {
                LogUtil.i("onDownloadSuccessed:" + downloadTask.getId());
                // Tasks whose id has no cached AppBean return here, before the engine toast, the
                // silent chaining and the success event.
                AppBean cacheAppBean = GameCacheManager.getInstance().getAppCache(downloadTask
                        .getId());
                if (cacheAppBean == null) {
                    return;
                }

                //自动安装apk
                if (cacheAppBean.appType == 1 &&
                        !downloadTask.getIsSilent()) {
                    ApiManager.getHallApi().installApk(downloadTask.getDownloadSavePath(),
                            downloadTask.getId());
                }
                if (EngineUtils.isEngineDownloadTask(downloadTask)) {
                    EngineUtils.showDownloadFinishToastIfNeed();
                }
                // A silent task not attributed to any game triggers the next silent pass:
                // immediately when it has no dependency list, or once isAllDependDownload with
                // filterTask true holds. Example: a silent update of game B without dependencies
                // finishes and queues the next pass.
                if (downloadTask.getIsSilent() && !downloadTask.fromGamePackageIsNotEmpty()) {
                    List<DownloadTask> taskList = downloadTask.getDependentList();
                    if (taskList != null) {
                        if (GameDownloadManager.getInstance().isAllDependDownload(taskList, true)) {
                            GameDownloadManager.getInstance().checkSilentDownload();
                        }
                    } else {
                        GameDownloadManager.getInstance().checkSilentDownload();
                    }
                }
                // The "downloadsuccess" event reads its values from the task itself rather than
                // the AppBean.
                Map<String, String> stringMap = new HashMap<>();
                stringMap.put("md5", downloadTask.getMd5());
                stringMap.put("downloadUrl", downloadTask.getUrl());
                stringMap.put("versionName", downloadTask.getVersionName());
                stringMap.put("downloadId", downloadTask.getId());
                EventUtil.onEventCustom("downloadsuccess", stringMap);
            }

            @Override
            public void onDownloadStart(DownloadTask downloadTask) {
                LogUtil.i("onDownloadStart:" + downloadTask.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask downloadTask) {
                LogUtil.i("onDownloadResumed:" + downloadTask.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask downloadTask) {
                LogUtil.i("onDownloadPaused:" + downloadTask.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask downloadTask) {
                LogUtil.i("onDownloadFailed:" + downloadTask.getId());
                /**
                 * 静默任务下载失败时，将该版本加入忽略静默更新列表
                 */
                if (downloadTask == null) {
                    return;
                }

                // The stored map is read, updated with id mapped to version and written back, so a
                // later failure of the same id replaces the version; a null map or an empty id or
                // version skips the write.
                if (downloadTask.getIsSilent()) {
                    Map<String, String> ignoreUpdateList = GameLibraryConfigManager.getInstance().getStringMap
                            ("ignore_silent_update_list");
                    if (ignoreUpdateList != null) {
                        if (!TextUtils.isEmpty(downloadTask.getId())
                                && !TextUtils.isEmpty(downloadTask
                                .getVersionName())) {
                            ignoreUpdateList.put(downloadTask.getId(), downloadTask
                                    .getVersionName());
                            GameLibraryConfigManager.getInstance().setStringMap
                                    ("ignore_silent_update_list",
                                            ignoreUpdateList);
                        }
                    }

                    // A failed silent task still queues the next silent pass when it was not
                    // started for a game or is a fake task.
                    if (!downloadTask.fromGamePackageIsNotEmpty() || downloadTask.isFakeDownloadTask) {
                        GameDownloadManager.getInstance().checkSilentDownload();
                    }
                }
            }

            @Override
            public void onDownloadCanceled(DownloadTask downloadTask) {
                LogUtil.i("onDownloadCanceled:" + downloadTask.getId());
            }
        }));
    }

    /**
     * 暂停静默下载任务
     * <br />
     */
    public void pauseSilentDownload() {
        // Includes silent and game-attributed tasks; engine tasks and status 256 are already left
        // out by getRunningTasks.
        List<DownloadTask> runningTasks = getRunningTasks(true);
        for (DownloadTask task : runningTasks) {
            if (task.getIsSilent()) {
                pauseDownload(task.getId());
            }
        }
    }

    /**
     * Keeps tasks that are downloading, excluding status 256 and engine tasks; silent tasks pass
     * only when isContainSlientTask is true, and tasks with a non-empty origin list only when
     * isContainFrom is true. Example: a downloading silent plugin task started for game A is
     * returned only for (true, true). The result is never null.
     */
    public List<DownloadTask> getRunningTasks(boolean isContainSlientTask, boolean
            isContainFrom) {
        List<DownloadTask> downloadingTasks = CtDownloadManager.getInstance().getAllDownloadTask();
        List<DownloadTask> downloadTaskList = new ArrayList<>();
        if (downloadingTasks == null) {
            return downloadTaskList;
        }

        for (int i = 0; i < downloadingTasks.size(); i++) {
            if (downloadingTasks.get(i).isDownloadingStatus() &&
                    (!downloadingTasks.get(i).getIsSilent() || (downloadingTasks.get(i)
                            .getIsSilent()
                            && isContainSlientTask))

                    && downloadingTasks.get(i).getStatus() != 256
                    && !EngineUtils.isEngineDownloadTask(downloadingTasks.get(i))) {
                if(!downloadingTasks.get(i).fromGamePackageIsNotEmpty()) {
                    downloadTaskList.add(downloadingTasks.get(i));
                }else if(isContainFrom){
                    downloadTaskList.add(downloadingTasks.get(i));
                }
            }
        }
        return downloadTaskList;
    }

    public List<DownloadTask> getRunningTasks(boolean isContain) {
        return getRunningTasks(isContain, true);
    }


    public List<DownloadTask> getRunningTasks() {
        return getRunningTasks(false);
    }

    public List<DownloadTask> getUnfinishedTask(boolean needSilentTask) {
        return getUnfinishedTask(needSilentTask, true);
    }

    /**
     * Keeps tasks in an unfinished status that are not engine tasks. needSilentTask only decides
     * whether a task whose id is the host app's package name passes; any task with getIsSilent
     * true is dropped by the inner check, and origin-attributed tasks pass only when
     * needFromDownload is true.
     */
    public List<DownloadTask> getUnfinishedTask(boolean needSilentTask, boolean needFromDownload) {
        List<DownloadTask> downloadTaskList = CtDownloadManager.getInstance().getAllDownloadTask();
        List<DownloadTask> unfinishedTasks = new ArrayList<>();
        if (downloadTaskList == null) {
            return unfinishedTasks;
        }
        for (int i = 0; i < downloadTaskList.size(); i++) {
            DownloadTask task = downloadTaskList.get(i);
            if (isUnfinishedStatus(task)
                    && (!task.getId().equals(CtGlobalDataCenter.applicationContext.getPackageName()) ||
                    needSilentTask)
                    && !EngineUtils.isEngineDownloadTask(downloadTaskList.get(i))) {
                if (!task.getIsSilent()) {
                    if(!task.fromGamePackageIsNotEmpty()){
                        unfinishedTasks.add(task);
                    }else if(needFromDownload){
                        unfinishedTasks.add(task);
                    }
                }
            }
        }
        return unfinishedTasks;
    }

    /**
     * 判断下载任务是否处于未完成状态
     *
     * @param task
     * @return
     */
    public static boolean isUnfinishedStatus(DownloadTask task) {
        // Any status other than 16, 32, 8 and 256 counts as unfinished, including 4 from
        // pauseDownload and 2; for example status 4 returns true, and a null task returns false.
        if (task == null) {
            return false;
        }
        return task.getStatus() != 16
                && task.getStatus() != 32
                && task.getStatus() != 8
                && task.getStatus() != 256;
    }


    public int getUnfinishedTaskCount() {
        return getUnfinishedTaskCount(false);
    }

    public int getUnfinishedTaskCount(boolean needSilentTask) {
        return getUnfinishedTaskCount(needSilentTask, true);
    }

    /**
     * getRunningTasks returns a non-null list, so the count comes from getUnfinishedTask with the
     * same flags.
     */
    public int getUnfinishedTaskCount(boolean needSilentTask, boolean needFrom) {
        if (getRunningTasks(needSilentTask, needFrom) != null) {
            return getUnfinishedTask(needSilentTask, needFrom).size();
        }
        return 0;
    }

    public void pauseAll() {
        pauseAll(true);
    }

    /**
     * 暂停所有正在下载的任务，isIncludeEngineTask为false时不暂停引擎包下载任务
     */
    public void pauseAll(boolean isIncludeEngineTask) {
        // Only downloading tasks are paused, each through pauseDownload, which completes tasks
        // with equal total and finished sizes locally and queues the rest; engine tasks are
        // skipped only when isIncludeEngineTask is false.
        LogUtil.e("tcyapp pauseAll()");
        List<DownloadTask> downloadTaskList = CtDownloadManager.getInstance().getAllDownloadTask();
        if (downloadTaskList == null || downloadTaskList.size() == 0) {
            return;
        }
        for (int i = 0; i < downloadTaskList.size(); i++) {
            if (!downloadTaskList.get(i).isDownloadingStatus()) {
                continue;
            }
            if (!isIncludeEngineTask && EngineUtils.isEngineDownloadTask(downloadTaskList.get(i))) {
                continue;
            }
            pauseDownload(downloadTaskList.get(i).getId());
        }
    }

    /**
     * Each task with a cached AppBean is resumed as a foreground download, and each call runs its
     * own permission, space and template checks; the host app is skipped when isExceptOem is true.
     */
    public void resumeDownload(List<DownloadTask> downloadTasks, boolean isExceptOem) {
        for (DownloadTask task : downloadTasks) {
            AppBean appBean = GameCacheManager.getInstance().getAppCache(task.getId());
            if (appBean == null) {
                continue;
            }

            if (isExceptOem && CtGlobalDataCenter.applicationContext.getPackageName().equals
                    (appBean
                            .gamePackageName)) {
                //应用自身不参与恢复下载
            } else {
                resumeDownload(task.getId());
            }
        }
    }

    /**
     * 是否需要下载创建者模板插件：assets/creatorRes中有文件或CREATOR_RES_PATH已存在时不需要下载
     */
    public boolean needToDownloadCreatorStore() {
        // A failure to list the assets is logged and falls through to the file check. Example: no
        // creatorRes assets and no file at CREATOR_RES_PATH returns true.
        String[] filesArr = null;
        try {
            filesArr = CtGlobalDataCenter.applicationContext.getResources().getAssets().list("creatorRes");
            if (filesArr != null && filesArr.length > 0) {
                return false;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        File file = new File(InstallCreatorPlugin.CREATOR_RES_PATH);
        boolean isExist = file.exists();
        return !isExist;
    }

    /**
     * Works on a copy of the list. Null entries and status 256 are skipped; a status-32 task is
     * skipped when it is the creator store or, with filterTask, not needed, and otherwise makes
     * the result false; any other remaining task with differing total and finished sizes also
     * makes it false. An empty list returns true. Example: [plugin at 32, not needed; engine
     * 500/500] gives true with filterTask and false without.
     */
    public boolean isAllDependDownload(List<DownloadTask> taskList, boolean filterTask){

        ArrayList<DownloadTask> tasks= new ArrayList<>(taskList);
        boolean isAllDependDownload = true;
        for (DownloadTask task : tasks) {
            if(task == null){
                continue;
            }
            if(task.getStatus() == 256){
                continue;
            }
            if(task.getStatus() == 32){
                if(CreatorStore.getDownloadId().equals(task.getId())
                        || (filterTask && !task.neededCreatorPlugin)){
                    continue;
                }else{
                    isAllDependDownload = false;
                }
            }
            if(task.getDownloadTotalSize() != task.getDownloadFinishedSize()){
                isAllDependDownload = false;
            }
        }
        return isAllDependDownload;
    }

    public boolean isAllDependDownload(List<DownloadTask> taskList)
    {
        // Without filtering, every status-32 task except the creator store counts as not
        // downloaded.
        return isAllDependDownload(taskList, false);
    }

    private static class GameDownloadCacheHolder {
        public static GameDownloadManager instance = new GameDownloadManager();
    }

}
