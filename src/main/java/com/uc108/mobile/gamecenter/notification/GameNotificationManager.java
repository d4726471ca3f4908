/*
 * Posts Android status-bar notifications for game downloads, the app's own update download,
 * automatic game updates and general notices. One shared instance does the work, using a context
 * and system notification manager fetched in a static initializer, which on Android O and above
 * also registers three channels before any notification can be posted. Download events enter
 * through updateDownloadNotification or refreshDownloadNotification, which filter the task and
 * route it to a self-update progress bar under id 1000 or a download notification under id 1234.
 * The download notification is a single-game progress bar or a multi-task summary, chosen by the
 * unfinished task count. Builders are cached per task id so repeat calls can just move the
 * progress bar.
 */
package com.uc108.mobile.gamecenter.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.support.v4.app.NotificationCompat.Builder;
import android.text.TextUtils;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.dao.AppDataDao;
import com.uc108.mobile.gamecenter.ui.GameManagementActivity;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.StrongUpdateActivity;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class GameNotificationManager {

    private static GameNotificationManager INSTANCE = new GameNotificationManager();

    /**
     * 同城游自身更新的通知id
     */
    private static final int STRONG_UPDATE_NOTIFY_ID = 1000;

    /**
     * 游戏下载的通知id
     */
    private static final int DOWNLOAD_NOTIFY_ID = 1234;

    /**
     * 自动更新游戏的通知id
     */
    private static final int SAME_CITY_NOTIFY_ID = 10000 ;

    /**
     * channel id
     */
    private static  String UPDATE_CHANNEL_ID = "";
    private static  String DOWNLOAD_CHANNEL_ID = "";
    private static  String PROGRESS_CHANNEL_ID = "";

    private static  String UPDATE_CHANNEL_NAME = "";
    private static  String DOWNLOAD_CHANNEL_NAME = "";
    private static  String PROGRESS_CHANNEL_NAME = "";

    /**
     * Read once at class load, so the global application context must already be set when this
     * class is first used, or the static block below fails on getSystemService.
     */
    private static Context appContext = CtGlobalDataCenter.applicationContext;
    private static NotificationManager notificationManager;

    static {
        notificationManager = (NotificationManager) appContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // NotificationChannel exists only from API 26, so channels are created only there; older
        // devices post without channels.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createChannel(UPDATE_CHANNEL_ID, UPDATE_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            createChannel(DOWNLOAD_CHANNEL_ID, DOWNLOAD_CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            createChannel(PROGRESS_CHANNEL_ID, PROGRESS_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        }
    }

    /**
     * 进度条的最大值
     */
    private static final int PROGRESS_MAX = 100;

    /**
     * Number of distinct packages reported to showAutoUpdateNotification, shown in its summary
     * text; nothing here resets it.
     */
    private int autoUpdatedCount = 0;

    private Set<String> autoUpdatedPackages = new HashSet<>();

    /**
     * key == downloadId, value == NotificationBuilder
     */
    private Map<String, Builder> notificationBuilders = new HashMap<>();

    /**
     * Feeds notice ids as seq + 100, so the first notice uses 101 and the next 102, and each
     * notice stays visible instead of replacing the last.
     */
    private int notificationSeq = 1;

    public static GameNotificationManager getInstance() {
        return INSTANCE;
    }

    /**
     * 显示公告
     *
     * @param tickerText
     *            载入时提示的消息
     * @param title
     *            标题
     * @param message
     *            内容
     */
    public void showNotice(String tickerText, String title, String message) {
        Intent intent = new Intent();
        intent.setClass(appContext, HallHomeActivity.class);
        PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Builder builder = new Builder(appContext, PROGRESS_CHANNEL_ID).setContentTitle(title).setContentText(message)
                .setWhen(System.currentTimeMillis()).setContentIntent(pi).setAutoCancel(true);
        applyIcons(builder);
        builder.build().flags = Notification.FLAG_ONGOING_EVENT;
        notificationManager.notify(notificationSeq++ + 100, builder.build());
    }

    /**
     * 更新下载时提示框的进度
     */
    public void updateDownloadNotification(DownloadTask task) {
        // Returns for two specific device models before any other check, so those devices never
        // get download notifications from this path.
        if("vivo X9".equals(Build.MODEL) || "vivo X9i".equals(Build.MODEL)){
            return;
        }
        if (task == null) {
            return;
        }
        if (task.getDownloadTotalSize() == 0) {
            // 下载总大小为0时不显示notification
            return;
        }
        if (task.getStatus() == 256) {
            return;
        }
        // For a task started on behalf of other packages, task is replaced by each listed
        // package's own task in turn, so the last non-empty entry decides what is shown. It
        // returns if a lookup is null or has an empty but non-null dependent list; a null list
        // passes.
        if (task.fromGamePackageIsNotEmpty()) {
            for (String fromGame : task.fromGamePackageList) {
                if(TextUtils.isEmpty(fromGame)){
                    continue;
                }
                task = GameDownloadManager.getInstance().getDownloadTask(fromGame);
                if(task == null || (task.getDependentList() != null && task.getDependentList().size() == 0)){
                    return;
                }
            }
        }
        // A fake task is shown only when its dependent list is null or non-empty.
        if(task.isFakeDownloadTask){
            if(task.getDependentList() != null && task.getDependentList().size() == 0){
                // 虚拟任务的依赖列表为空时不显示
                return;
            }
        }
        // A task id equal to this app's package name marks a download of the app itself.
        if (appContext.getPackageName().equals(task.getId())) {
            // 同城游自身下载更新
            showSelfUpdateNotification(task);
        }
        else {
            //普通游戏正在下载.
            showDownloadProgress(task);
        }
    }

    /**
     * 显示同城游自身更新的进度
     */
    private void showSelfUpdateNotification(DownloadTask task) {
        // May be null; it is passed unchecked to getDownloadProgress.
        AppBean bean = AppDataDao.getAppBean(task.getId());
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // State 2 opens StrongUpdateActivity and state 3 opens GameManagementActivity; for other
        // values no target class is set.
        int state = AppPreferences.getInstance().getTcyappUpdateState();
        if (state == 2) {
            intent.setClass(appContext, StrongUpdateActivity.class);
        }
        else if (state == 3) {
            intent.setClass(appContext, GameManagementActivity.class);
            intent.putExtra("showUpdate", false);
        }
        // On the first call the builder is created with the pending intent and stored under the
        // task id. Later calls only move the progress bar, so the click target chosen from the
        // state at first creation is kept.
        Builder builder = notificationBuilders.get(task.getId());
        if (null == builder) {
            PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder = createBuilder();
            builder.setContentTitle(GameCenterUtils.getStringRes(R.string.tcy))
                    .setProgress(PROGRESS_MAX, GameCenterUtils.getDownloadProgress(bean, task), false).setContentIntent(pi)
                    .setWhen(task.getStartTime()).setAutoCancel(true);
            applyIcons(builder);
            builder.build().flags = Notification.FLAG_ONGOING_EVENT;
            notificationBuilders.put(task.getId(), builder);
        }
        else {
            builder.setProgress(PROGRESS_MAX, GameCenterUtils.getDownloadProgress(bean, task), false);
        }
        // Fixed id 1000, so each call replaces the same self-update notification.
        notificationManager.notify(STRONG_UPDATE_NOTIFY_ID, builder.build());
    }

    /**
     * 通知栏展示游戏下载进度
     */
    private void showDownloadProgress(DownloadTask task) {
        // With 0 or 1 unfinished tasks a single-game progress bar is shown; with 3, for example,
        // the summary title reads "3个任务正在进行".
        if (GameDownloadManager.getInstance().getUnfinishedTaskCount(false, false) <= 1) {
            showGameDownloadNotification(task);
        }
        else {
            showMultiDownloadNotification();
        }
    }

    /**
     * 下载的游戏超过1个时展示通知栏（点击后直接进入下载管理）
     */
    private void showMultiDownloadNotification() {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(appContext, GameManagementActivity.class);
        intent.putExtra("showUpdate", false);
        PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Builder builder = createBuilder();
        // The count is queried separately for ticker and title. The timestamp is the first
        // unfinished task's start time, or now when the list is empty.
        builder.setTicker(GameDownloadManager.getInstance().getUnfinishedTaskCount(false, false) + "个下载任务进行中")
                .setContentTitle(GameDownloadManager.getInstance().getUnfinishedTaskCount(false, false) + "个任务正在进行")
                .setContentText(buildUnfinishedGameNames()).setContentIntent(pi)
                .setWhen(GameDownloadManager.getInstance().getUnfinishedTask(false).size() == 0 ? System.currentTimeMillis()
                        : GameDownloadManager.getInstance().getUnfinishedTask(false).get(0).getStartTime()).setAutoCancel(true);
        applyIcons(builder);
        builder.build().flags = Notification.FLAG_ONGOING_EVENT;
        // Shares id 1234 with the single-game view, so switching between the two replaces the
        // notification rather than adding one.
        notificationManager.notify(DOWNLOAD_NOTIFY_ID, builder.build());
    }

    /**
     * 通知栏展示具体某个游戏的进度，一个及以一个以下会走该方法
     */
    private void showGameDownloadNotification(DownloadTask task) {
        AppBean bean = AppDataDao.getAppBean(task.getId());
        // Without an AppBean nothing is posted, and any earlier download notification is left as
        // it was.
        if (null == bean) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(appContext, GameManagementActivity.class);
        intent.putExtra("showUpdate", false);
        PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // This method never stores the builder it creates. A task with no cached entry therefore
        // gets a fresh builder, with the current progress, on every call.
        Builder builder = notificationBuilders.get(task.getId());
        if (null == builder) {
            builder = createBuilder();
            builder.setContentTitle(bean.getGameAreaName(GameMode.MODE_CLASSIC,false)).setTicker(bean.getGameAreaName(GameMode.MODE_CLASSIC,false) + "")
                    .setProgress(PROGRESS_MAX, GameCenterUtils.getDownloadProgress(bean, task, false), false).setContentIntent(pi)
                    .setWhen(task.getStartTime()).setAutoCancel(true);
            applyIcons(builder);
            builder.build().flags = Notification.FLAG_ONGOING_EVENT;
        }
        else {
            builder.setProgress(PROGRESS_MAX, GameCenterUtils.getDownloadProgress(bean, task, false), false);
        }
        notificationManager.notify(DOWNLOAD_NOTIFY_ID, builder.build());
    }

    /**
     * 当自动更新游戏时
     */
    public void showAutoUpdateNotification(AppBean bean) {
        if (null == bean) {
            return;
        }

        // Only a new package name raises the count: calls for A, B, then A again leave it at 2
        // while still reposting the summary.
        if (!autoUpdatedPackages.contains(bean.gamePackageName)) {
            this.autoUpdatedCount++;
            this.autoUpdatedPackages.add(bean.gamePackageName);
        }

        Intent intent = new Intent();
        intent.setClass(appContext, GameManagementActivity.class);
        intent.putExtra("showUpdate", false);
        PendingIntent pi = PendingIntent.getActivity(appContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Builder builder = createBuilder();
        builder.setContentTitle("同城游已自动为您更新游戏").setContentText("共自动更新了" + this.autoUpdatedCount + "个游戏，点击查看").setContentIntent(pi)
                .setWhen(System.currentTimeMillis()).setAutoCancel(true);
        applyIcons(builder);
        builder.build().flags = Notification.FLAG_ONGOING_EVENT;
        // Fixed id 10000, so the summary is replaced in place as the count grows.
        notificationManager.notify(SAME_CITY_NOTIFY_ID, builder.build());
    }

    /**
     * 刷新下载通知栏
     */
    public void refreshDownloadNotification(DownloadTask task) {
        // With no unfinished tasks the download notification is removed; otherwise the update path
        // runs with all its filters.
        if(GameDownloadManager.getInstance().getUnfinishedTaskCount(false, false)!=0){
            updateDownloadNotification(task);
        }else {
            cancelDownloadNotification();
        }
    }

    public void cancelAllNotifications() {
        // Clears every notification this app has posted, including notices and the self-update and
        // auto-update ones.
        notificationManager.cancelAll();
    }

    public void cancelDownloadNotification() {
        // Removes only id 1234; the self-update (1000) and auto-update (10000) notifications stay.
        notificationManager.cancel(DOWNLOAD_NOTIFY_ID);
    }

    private void applyIcons(Builder builder) {
        // From Lollipop a separate small-icon resource is used. The large icon is decoded from the
        // launcher image on each call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.drawable.ic_launcher_notif).setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_launcher));
        } else {
            builder.setSmallIcon(R.drawable.ic_launcher).setLargeIcon(BitmapFactory.decodeResource(appContext.getResources(), R.drawable.ic_launcher));
        }
    }

    /**
     * 构建未完成下载任务名称，最多5个，多余加 ..
     */
    public String buildUnfinishedGameNames() {
        // Each name is appended with a leading space; a task without an AppBean adds an empty
        // name, which is just a space. For unfinished tasks A to G the loop stops at the sixth,
        // leaving index 5, and the result is "A B C D E..". Exactly five tasks give "A B C D E"
        // with no dots.
        StringBuilder stringBuilder = new StringBuilder();
        int index = 0;
        for (DownloadTask task : GameDownloadManager.getInstance().getUnfinishedTask(false)) {
            if (index > 4) {
                break;
            }
            AppBean bean = AppDataDao.getAppBean(task.getId());
            String gameName = bean != null ? bean.getGameAreaName(GameMode.MODE_CLASSIC, false) : "";
            stringBuilder.append(" " + gameName);
            index++;
        }

        if (GameDownloadManager.getInstance().getUnfinishedTask(false).size() > 5 && index == 5) {
            stringBuilder.append("..");
        }
        // substring(1) drops the space added before the first name.
        return stringBuilder.toString().length() == 0 ? "" : stringBuilder.toString().substring(1);
    }

    private static void createChannel(String channelId, String channelName, int importance) {
        NotificationChannel channel = new NotificationChannel(channelId, channelName, importance);
        channel.setShowBadge(true);
        notificationManager.createNotificationChannel(channel);
    }

    private Builder createBuilder() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From O, builders made here post on the update channel, while showNotice builds its
            // own on the progress channel. Both branches set the category to the same string
            // resource.
            return new Builder(appContext, UPDATE_CHANNEL_ID).setCategory(GameCenterUtils.getStringRes(R.string.tcy));
        } else {
            return new Builder(appContext).setCategory(GameCenterUtils.getStringRes(R.string.tcy));
        }
    }
}
