/*
 * Runs as a bound Android service that funnels the hall's download requests into the singleton
 * LegacyDownloadController. Each start method fills a DownloadTask keyed by a package name or app
 * id, zeroes its progress fields, and hands it to the controller together with the one
 * DownloadEventListener this service creates in onCreate. Pause, resume and cancel look the task
 * up again by that same key and forward it. Controller callbacks come back through the listener,
 * which rebroadcasts them through HallBroadcastManager and writes download records; clients reach
 * the service through LocalBinder.
 */
package com.uc108.mobile.gamecenter.download;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.PatchUpgradeResponse;
import com.uc108.mobile.gamecenter.record.DownloadRecordManager;
import com.uc108.mobile.gamecenter.util.DownloadTaskUtil;
import com.uc108.mobile.gamecenter.util.ShortcutUtil;
import com.talrodex.download.DownloadTask;
import com.talrodex.download.LegacyDownloadController;

import java.util.List;

/**
 * Description: 大厅下载服务类
 *
 */
public class HallDownloadService extends Service {

    /**
     * Returned from every onBind call; its getService hands back this very instance, so callers
     * invoke the service's methods directly rather than through messages.
     */
    private LocalBinder binder = new LocalBinder();

    /**
     * Shared by every controller call in this class; it stays null until onCreate runs
     * initDownloadListener.
     */
    private com.talrodex.download.DownloadListener downloadListener;


    /**
     * A plain Binder subclass with no transaction handling, so the instance it returns is only
     * usable by a client in the same process.
     */
    public class LocalBinder extends Binder {
        public HallDownloadService getService() {
            return HallDownloadService.this;
        }
    }

    @Override
    public void onCreate() {
        // Android calls onCreate before onBind, so a bound client finds the listener already set.
        initDownloadListener();
    }

    /**
     * Each call replaces the field with a fresh listener, and every later controller call in this
     * class passes the new one.
     */
    public void initDownloadListener() {
        downloadListener = new DownloadEventListener();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }


    /**
     * 开始下载
     *
     * @param appId
     * @param appBean
     */
    public void startDownload(final String appId, final AppBean appBean) {
        // Delegation chain: this overload passes isSupportBreakpoint false, the next passes an
        // empty websiteId, so all three end in the four-argument version.
        startDownload(appId,appBean,false);
    }


    /**
     * 开始下载
     *
     * @param appId
     * @param appBean
     * @param isSupportBreakpoint 是否支持断点续传
     */
    public void startDownload(final String appId, final AppBean appBean, final boolean isSupportBreakpoint) {

        startDownload(appId, appBean, isSupportBreakpoint, "");
    }


    /**
     * 开始下载
     *
     * @param appId
     * @param appBean
     * @param isSupportBreakpoint 是否支持断点续传
     * @param websiteId
     */
    public void startDownload(final String appId, final AppBean appBean, boolean isSupportBreakpoint,String websiteId) {
        //**********埋点
        EventUtil.onGameEvent("startdownload", appId, appBean.appType);

        // appBean must be non-null: the event call above and this log read its fields, so a null
        // bean throws before any task is looked up.
        LogUtil.d("testDownLoad HallDownLoadManager.startDownload 57 appid = "+appBean.appId);


        /************首先查看管理列表中是否存有下载任务信息*/
        DownloadTask downloadTask = LegacyDownloadController.getInstance().getTask(appId);
        // Reusing the controller's existing task means every field not set below keeps its earlier
        // value; only the fields listed here are overwritten.
        if (downloadTask == null) {
            downloadTask = new DownloadTask();
        }
        // Requests for the host app's own package name stop here, after the start event has
        // already been sent and a task looked up or created but left unchanged.
        if (appId.equals(CtGlobalDataCenter.applicationContext.getPackageName())){
            LogUtil.e("startdownload download tcyapp!!");
            return;
        }

        //*****设置信息
        downloadTask.setUrl(null);
        // Progress counters are zeroed on every start, including on a reused task, and the url is
        // set to null just above, unlike startDownloadWithType, which takes it from appBean.
        downloadTask.setFinishedSize(0L);
        downloadTask.setTotalSize(0L);
        downloadTask.setSpeed(0L);
        // The key is the lookup value that pauseDownload, resumeDownload and cancelDownload later
        // pass to getTask.
        downloadTask.setKey(appId);
        downloadTask.setCreateTime(System.currentTimeMillis());
        downloadTask.setVersion(appBean.gameVersion);
        downloadTask.setSupportBreakpoint(isSupportBreakpoint);
        downloadTask.setWebsiteId(websiteId);
        //*****开始下载
        LegacyDownloadController.getInstance().startGameDownload(downloadTask, appBean, downloadListener);
    }

    /**
     * 使用url进行下载
     *
     * @param packageName
     * @param url
     */
    public void startDownloadByUrl(final String packageName, String url) {

        // Always builds a new task without asking the controller for one under this key, sends no
        // start event, and fixes the version to an empty string and breakpoint support to false.
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setUrl(url);
        downloadTask.setFinishedSize(0L);
        downloadTask.setTotalSize(0L);
        downloadTask.setSpeed(0L);
        downloadTask.setKey(packageName);
        downloadTask.setCreateTime(System.currentTimeMillis());
        downloadTask.setVersion("");
        downloadTask.setSupportBreakpoint(false);
        LegacyDownloadController.getInstance().startUrlDownload(downloadTask, downloadListener);
    }

    /**
     * Description: 开始下载
     *
     * @param packageName
     * @param appBean
     * @param type
     * @param isSupportBreakpoint
     */
    public void startDownloadWithType(String packageName, AppBean appBean, int type, boolean isSupportBreakpoint) {

        //**********埋点
        EventUtil.onGameEvent("startdownload", packageName, appBean.appType);


        //***********首先查看下载任务管理列表是否已经有了下载任务
        DownloadTask downloadTask = LegacyDownloadController.getInstance().getTask(packageName);
        // Same reuse as in startDownload: fields not overwritten below keep the values of the
        // earlier task.
        if (downloadTask == null) {
            downloadTask = new DownloadTask();
        }

        // This path passes appBean.tcyAppDownloadLink where startDownload passes null, and it sets
        // a type. It never calls setWebsiteId(...), so a reused task keeps its earlier value there.
        downloadTask.setUrl(appBean.tcyAppDownloadLink);
        downloadTask.setType(type);
        downloadTask.setFinishedSize(0L);
        downloadTask.setTotalSize(0L);
        downloadTask.setSpeed(0L);
        downloadTask.setKey(packageName);
        downloadTask.setCreateTime(System.currentTimeMillis());
        downloadTask.setSupportBreakpoint(isSupportBreakpoint);
        downloadTask.setVersion(appBean.gameVersion);
        //*****开始下载
        LegacyDownloadController.getInstance().startGameDownload(downloadTask, appBean, downloadListener);

    }

    public void startPatchDownload(String packageName, PatchUpgradeResponse patchUpgradeResponse) {
        EventUtil.onGameEvent("startdownload", packageName, 1);
        // Patch tasks are always new, and their type is TYPE_PATCH. The event's third argument is
        // also fixed at 1 because there is no AppBean to read appType from.
        DownloadTask downloadTask = new DownloadTask();
        downloadTask.setType(DownloadTask.TYPE_PATCH);
        downloadTask.setUrl(patchUpgradeResponse.patchUrl);
        downloadTask.setFinishedSize(0L);
        downloadTask.setTotalSize(0L);
        downloadTask.setSpeed(0L);
        downloadTask.setKey(packageName);
        downloadTask.setCreateTime(System.currentTimeMillis());
        downloadTask.setSupportBreakpoint(false);
        // The version comes from patchVersion in the response rather than from an AppBean.
        downloadTask.setVersion(patchUpgradeResponse.patchVersion);
        LegacyDownloadController.getInstance().startPatchDownload(downloadTask, patchUpgradeResponse, downloadListener);
    }


    /**
     * 暂停下载
     *
     * @param appId
     */
    public void pauseDownload(final String appId) {
        // 从内存中获取下载中的任务
        LegacyDownloadController.getInstance().pauseTask(LegacyDownloadController.getInstance().getTask(appId), downloadListener);
    }

    /**
     * 暂停所有下载
     */
    public void pauseAllDownloads() {
        // Passing true means patch tasks are paused along with the others.
        pauseTasks(true);
    }

    /**
     * 暂停部分下载 如果变量isPausePatch为true，则会对补丁下载任务也进行暂停，反之则不
     *
     * @param isPausePatch
     */
    public void pauseTasks(boolean isPausePatch) {
        List<DownloadTask> allTasks = LegacyDownloadController.getInstance().getAllTasks();
        // A null or empty list returns at once, so nothing is paused.
        if (allTasks == null || allTasks.size() == 0) {
            return;
        }
        for (int i = 0; i < allTasks.size(); i++) {
            // Only tasks whose isWaitingOrDownloading() is true are touched; all others are
            // skipped.
            if (allTasks.get(i).isWaitingOrDownloading()) {//下载中
                if (!isPausePatch && DownloadTaskUtil.isPatchTask(allTasks.get(i))) {
                    //如果不需要暂停补丁下载任务（变量isPausePatch为false时进入），但该任务是补丁下载任务则跳过
                    continue;
                }
                // Pauses by the task's id, which pauseDownload passes to getTask; this relies on
                // the controller finding a task by that id.
                pauseDownload(allTasks.get(i).getId());
            }
        }
    }


    /**
     * 继续下载，会根据需求判断是否是断点续传
     */
    public void resumeDownloadTask(String packageName, AppBean appBean, boolean isBreakpoint) {
        // 从内存中获取下载中的任务
        LegacyDownloadController.getInstance().resumeTask(LegacyDownloadController.getInstance().getTask(packageName), appBean, downloadListener, isBreakpoint);
    }

    /**
     * 取消下载
     *
     * @param packageName
     */
    public void cancelDownload(String packageName) {
        // 取消下载时，从下载中管理类中删除任务
        LegacyDownloadController.getInstance().cancelAndDeleteFile(LegacyDownloadController.getInstance().getTask(packageName), downloadListener);
    }

    public void resumePatchDownload(String packageName, PatchUpgradeResponse patchUpgradeResponse) {
        // Looks the task up by packageName and resumes it the same way resumeDownload does.
        LegacyDownloadController.getInstance().resumeDownload(LegacyDownloadController.getInstance().getTask(packageName), downloadListener);
    }

    /**
     * 继续下载
     */
    public void resumeDownload(String packageName) {
        LegacyDownloadController.getInstance().resumeDownload(LegacyDownloadController.getInstance().getTask(packageName), downloadListener);
    }

    public void downloadApp(final AppBean app) {
        // The task is found by the bean's gamePackageName and passed together with the bean; when
        // none exists, whatever getTask returns reaches the controller unchanged.
        LegacyDownloadController.getInstance().downloadGame(app, LegacyDownloadController.getInstance().getTask(app.gamePackageName), downloadListener);
    }


    /**
     * Each callback rebroadcasts the task under its own action string; only progress, success and
     * cancel also touch DownloadRecordManager, and only success may add a shortcut or send the
     * downloadsuccess event.
     */
    class DownloadEventListener implements com.talrodex.download.DownloadListener {

        @Override
        public void onNewDownload(DownloadTask downloadTask) {
            LogUtil.e("onNewDownload:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_NEW_DOWNLOAD", downloadTask);
        }

        @Override
        public void onDownloadProgress(DownloadTask downloadTask, long l, long l2) {
            LogUtil.e("onDownloadUpdated:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_UPDATED", downloadTask);
            // Only tasks whose isSilent() is false are saved as task records here.
            if (downloadTask != null && !downloadTask.isSilent()) {
                DownloadRecordManager.getInstance().saveTaskRecord(downloadTask);
            }
        }

        @Override
        public void onDownloadSuccess(DownloadTask downloadTask, AppBean appBean) {
            LogUtil.e("onDownloadSuccessed:" + downloadTask.getId());
            // Without a bean, success is only broadcast: no shortcut, no record and no
            // downloadsuccess event.
            if (appBean == null) {
                HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_SUCCESS", downloadTask);
                return;
            }
            // A shortcut is added only for appType 1 when isSilent() is false.
            if (appBean.appType == 1 && !downloadTask.isSilent()) {
                ShortcutUtil.addShortcut(CtGlobalDataCenter.applicationContext, downloadTask.getFilePath(),downloadTask.getId());
            }
            // isSilent() decides whether the bean is saved as an app record or the task is saved as a
            // task record.
            if (downloadTask.isSilent()) {
                DownloadRecordManager.getInstance().saveAppRecord(appBean);
            } else {
                DownloadRecordManager.getInstance().saveTaskRecord(downloadTask);
            }
            /*****game app download success*/
            EventUtil.onEvent("downloadsuccess");
            // The broadcast is sent last, after the shortcut and the record have been written.
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_SUCCESS", downloadTask);
        }

        @Override
        public void onDownloadStart(DownloadTask downloadTask) {
            LogUtil.e("onDownloadStart:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_START", downloadTask);
        }

        @Override
        public void onDownloadRetry(DownloadTask downloadTask) {
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_RETRY", downloadTask);
        }

        @Override
        public void onDownloadResume(DownloadTask downloadTask) {
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_RESUMED", downloadTask);
        }

        @Override
        public void onDownloadPause(DownloadTask downloadTask) {
            LogUtil.e("onDownloadPaused:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_PAUSED", downloadTask);
        }

        @Override
        public void onDownloadFail(DownloadTask downloadTask) {
            LogUtil.e("onDownloadFailed:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_FAILED", downloadTask);
        }

        @Override
        public void onDownloadCancel(DownloadTask downloadTask) {
            LogUtil.e("onDownloadCanceled:" + downloadTask.getId());
            HallBroadcastManager.getInstance().sendBroadcast("ON_DOWNLOAD_CANCELED", downloadTask);
            // Cancelling any task but the host app's own package refreshes all records; cancelling
            // the host package's task removes only its record.
            if (!downloadTask.getId().equals(CtGlobalDataCenter.applicationContext.getPackageName())) {
                DownloadRecordManager.getInstance().refreshRecords();
            } else {
                DownloadRecordManager.getInstance().removeRecord(downloadTask);
            }
        }
    }

    /**
     * Android creates services through this public no-argument constructor.
     */
    public HallDownloadService() {
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: if the process is killed after a start command, the system does not
        // recreate the service on its own; binding is not affected by this value.
        return START_NOT_STICKY;
    }
}
