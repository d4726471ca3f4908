/*
 * Manages game replay files and plays them. Each replay URL maps to a download task id and a local
 * file under filesDir/rep, both built from the URL's last path segment, so two URLs ending in the
 * same name share one task and one file. Downloads are started, resumed or purged through
 * GameDownloadManager. Playback runs as a chain: a replay code is resolved by HallApi2, the URL is
 * checked locally or by an HTTP request on a new thread, and the result is posted back to the UI
 * thread. There the game's AppBean is taken from cache or fetched before GameDetailLauncher opens
 * it. A progress dialog is shown before each asynchronous step and dismissed on each outcome.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class GameRecordManager {
    
    public static final String RECORD_ID_PREFIX = "game_record_";
    /**
     * 86,400,000 ms, which still fits in an int.
     */
    private static final int ONE_DAY_MILLIS = 24 * 60 * 60 * 1000;
    
    private static GameRecordManager instance;
    
    private GameRecordManager() {
        
    }
    
    /**
     * The instance is created on first call and reused afterwards.
     */
    public static GameRecordManager getInstance() {
        if(instance == null) {
            instance = new GameRecordManager();
        }
        return instance;
    }
    
    /**
     * 根据录像地址得到录像任务
     */
    public DownloadTask getRecordTask(String url) {
        return GameDownloadManager.getInstance().getDownloadTask(getRecordId(url));
    }
    
    /**
     * 任务ID是否带录像前缀
     */
    public boolean isRecordTask(DownloadTask task) {
        // Tasks without an id are treated as non-record tasks rather than failing.
        if(task == null || task.getId() == null) {
            return false;
        }
        return task.getId().startsWith(RECORD_ID_PREFIX);
    }
    
    public boolean isTaskForUrl(String url, DownloadTask task) {
        if(TextUtils.isEmpty(url) || task == null || task.getId() == null) {
            return false;
        }
        
        // Matches by derived id, so any URL with the same file name matches the task.
        return TextUtils.equals(task.getId(), getRecordId(url));
    }
    
    /**
     * 根据录像地址得到录像ID
     */
    public String getRecordId(String url) {
        return RECORD_ID_PREFIX + getFileName(url);
    }
    
    public boolean isDownloaded(String url) {
        if(TextUtils.isEmpty(url)) {
            return false;
        }
        // getLocalPath always has the directory prefix, so the result depends only on whether that
        // file exists.
        String localPath = getLocalPath(url);
        if(TextUtils.isEmpty(localPath)) {
            return false;
        }
        File localFile = new File(localPath);
        return localFile.exists();
    }
    
    /**
     * 下载录像
     */
    public void downloadRecord(String url) {
        // A file already on disk is never downloaded again.
        if(TextUtils.isEmpty(url) || isDownloaded(url)) {
            LogUtil.e("url is empty or isDownloaded! url:" + url);
            return;
        }
        
        DownloadTask task = getRecordTask(url);
        if(task == null) {
            GameDownloadManager.getInstance().startRecordDownload(getRecordId(url), url);
        } else {
            // A task with status code 4 is resumed; any other task that is not downloading is
            // started again, and a running one is left alone.
            if(task.getStatus() == 4) {
                GameDownloadManager.getInstance().resumeRecordDownload(getRecordId(url));
            } else if(!task.isDownloadingStatus()) {
                GameDownloadManager.getInstance().startRecordDownload(getRecordId(url), url);
            }
        }
    }
    
    /**
     * 得到录像本地地址
     */
    public String getLocalPath(String url) {
        // Depends on CtGlobalDataCenter.applicationContext being set before the first call.
        return CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/rep/" + getFileName(url);
    }
    
    /**
     * 获取文件名
     */
    public String getFileName(String url){
        String fileName="";
        try{
            // Keeps the text after the last '/', then after the last '\\'; e.g. "a/b\\c.rep"
            // becomes "b\\c.rep" and then "c.rep". A string with neither separator is returned
            // whole, because lastIndexOf gives -1 and the start becomes 0.
            fileName=url.substring(url.lastIndexOf("/")+1, url.length());
            fileName=fileName.substring(fileName.lastIndexOf("\\")+1,fileName.length());
        }catch(Exception e){
            e.printStackTrace();
        }
        return fileName;
    }
    
    /**
     * 删除一天前状态为16的录像任务及其本地文件
     */
    public void cleanExpiredTasks() {
        List<DownloadTask> result = CtDownloadManager.getInstance().getAllDownloadTask();
        if(CollectionUtils.isEmpty(result)) {
            return;
        }
        
        for(DownloadTask task : result) {
            // E.g. a task started 25 hours ago has startTime + 24h < now and is removed; one
            // started 23 hours ago is kept.
            if(isRecordTask(task) && task.getStatus() == 16
                    && task.getStartTime() + ONE_DAY_MILLIS < System.currentTimeMillis()) {
                GameDownloadManager.getInstance().cancelDownload(task.getId());
                // The file path is rebuilt from the task's URL, so it is the same file that
                // getLocalPath gives for playback.
                FileUtils.deleteFile(getLocalPath(task.getUrl()));
            }
        }
    }
    
    public void playRecordByUrl(final BaseActivity activity, String code, final boolean autoSit, final boolean useSitTime, final RecordDialogCallback callback) {
        if(activity == null || TextUtils.isEmpty(code)) {
            return;
        }
        // A null activity or empty code does nothing and shows no progress dialog.
        requestRecordInfo(activity, code, autoSit, useSitTime, callback);
    }
    
    private void requestRecordInfo(final BaseActivity activity, String code, final boolean autoSit, final boolean useSitTime, final RecordDialogCallback callback) {
        activity.showProgressDialog();
        HallApi2.getInstance().getReplayUrl(code, new HallApi2.ReplayListener() {
            
            @Override
            public void onReplayResult(boolean isSuccess, String msg, final String url, final String abbr, int code) {
                // Dismissed first, because playRecordWithFlags shows its own progress dialog
                // again.
                activity.dismissProgressDialog();
                if(!isSuccess) {
                    if(TextUtils.isEmpty(msg)) {
                        ToastUtils.showToast("获取录像文件失败", Toast.LENGTH_SHORT);
                    } else {
                        ToastUtils.showToast(msg, Toast.LENGTH_SHORT);
                    }
                    return;
                }
                
                // A successful reply with no URL means the code cannot be played.
                if(TextUtils.isEmpty(url)) {
                    ToastUtils.showToast("录像码已过期或不存在", Toast.LENGTH_SHORT);
                    return;
                }
                
                // Without a game abbreviation the AppBean lookup further on cannot run, so
                // playback stops here.
                if(TextUtils.isEmpty(abbr)) {
                    ToastUtils.showToast("示例平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                    return;
                }
                // The broadcast is sent only after the code resolved to both a URL and a game.
                BroadcastManager.getInstance().sendLocalBroadcast("TAG_GET_RECORD_BY_CODE");
                playRecordWithFlags(activity, url, abbr, autoSit, useSitTime, callback);
            }
            
            @Override
            public void onFailure(String msg) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("网络异常，获取录像文件失败", Toast.LENGTH_SHORT);
            }
        }, activity.getRequestTag());
    }
    
    public void playRecord(final BaseActivity activity,final String url, final String abbr, final RecordDialogCallback callback) {
        // Both flags are off, so a failed check shows a toast rather than a dialog, and the game
        // opens without auto-sit.
        playRecordWithFlags(activity, url, abbr, false, false, callback);
    }

    private void playRecordWithFlags(final BaseActivity activity, final String url, final String abbr, final boolean autoSit, final boolean useSitTime, final RecordDialogCallback callback) {
        if(activity == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(abbr)) {
            return;
        }
        checkRecordUrl(activity, url, abbr, autoSit, useSitTime, callback);
    }
    
    private void checkRecordUrl(final BaseActivity activity, final String url, final String abbr, final boolean autoSit, final boolean useSitTime, final RecordDialogCallback callback) {
        activity.showProgressDialog();
        // A local copy is treated as HTTP 200, with no network request.
        if(isDownloaded(url)) {
            onRecordResponse(activity, url, abbr, HttpURLConnection.HTTP_OK, autoSit, useSitTime, callback);
            return;
        }
        
        new Thread() {
            public void run() {
                // Stays 0 if the connection throws, which onRecordResponse treats as a failure
                // because it is below 200.
                int responseCode = 0;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    // Up to 30 s to connect and 30 s to read, so the worst-case wait before a
                    // response is about a minute.
                    connection.setConnectTimeout(30 * 1000);
                    connection.setReadTimeout(30 * 1000);
                    connection.setUseCaches(false);
                    connection.connect();
                    responseCode = connection.getResponseCode();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                // Called from the worker thread; onRecordResponse moves the work onto the UI
                // thread itself.
                onRecordResponse(activity, url, abbr, responseCode, autoSit, useSitTime, callback);
            }
        }.start();
    }
    
    private void onRecordResponse(final BaseActivity activity, final String url, final String abbr, final int responseCode, final boolean autoSit, final boolean useSitTime, final RecordDialogCallback callback) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only 2xx codes count as available; e.g. 404 or the 0 left by an exception goes
                // to the failure branch.
                if (responseCode < 200 || responseCode >= 300) {
                    activity.dismissProgressDialog();
                    // useSitTime picks a queued dialog over a plain toast for the same message.
                    if (!useSitTime) {
                        ToastUtils.showToast("录像正在生成中或已过期，暂时无法查看", Toast.LENGTH_SHORT);
                    } else {
                        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.NOT_WATCH_VEDIO, 5, activity) {
                            @Override
                            public Dialog createDialog() {
                                Dialog notWatchVedioDialog = new HallAlertDialog.Builder(activity).setDescription("录像正在生成中或已过期，暂时无法查看").setPositiveButton("确定", null).setOnDismissListener(new DialogInterface.OnDismissListener() {
                                    @Override
                                    public void onDismiss(DialogInterface dialog) {
                                        // Tells DialogUtil that this dialog type is gone once the
                                        // user closes it.
                                        DialogUtil.dialogDismiss(DialogType.NOT_WATCH_VEDIO);
                                    }
                                }).create();
                                return notWatchVedioDialog;
                            }
                        };
                        if(DialogUtil.needShowDialog(dialogBean)) {
                            dialogBean.showDialog();
                        }
                    }
                } else {
                    AppBean mAppBean = GameCacheManager.getInstance().getAppCacheByAbbr(abbr);
                    if (mAppBean != null) {
                        // Playback needs open-room mode support, and a game marked isOff also
                        // needs its plugin installed.
                        if (!mAppBean.supportGameMode(GameMode.MODE_OPEN_ROOM) || (mAppBean.isOff && !GameUtils.isPluginGameInstalled(mAppBean.gamePackageName))) {
                            activity.dismissProgressDialog();
                            ToastUtils.showToast("示例平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                        } else {
                            activity.dismissProgressDialog();
                            GameDetailLauncher.openGameLoading(activity, url, mAppBean, autoSit);
                        }
                    } else {
                        // On a cache miss the progress dialog stays up until fetchAppAndPlay gets
                        // an answer.
                        fetchAppAndPlay(activity, url, abbr, autoSit);
                    }
                }
            }
        });
    }
    
    private void fetchAppAndPlay(final BaseActivity activity, final String url, final String abbr, final boolean autoSit) {
        HallApi2.getInstance().getGameInfo(abbr, "", 2, new HallApi2.GameInfoListener() {
            
            @Override
            public void onGameInfo(boolean isSuccess, AppBean bean) {
                activity.dismissProgressDialog();
                if(isSuccess && bean != null) {
                    // The fetched bean goes into the cache, so a later play of the same game takes
                    // the cached path.
                    GameCacheManager.getInstance().replaceAppCache(bean);
                    if(!bean.supportGameMode(GameMode.MODE_OPEN_ROOM) || (bean.isOff && !GameUtils.isPluginGameInstalled(bean.gamePackageName))) {
                        ToastUtils.showToast("示例平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                    } else {
                        GameDetailLauncher.openGameLoading(activity, url, bean, autoSit);
                    }
                } else {
                    // A failed or empty reply shows the same toast as an unsupported game.
                    ToastUtils.showToast("示例平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                }
            }
            
            @Override
            public void onFailure(String msg) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("网络异常，未找到录像游戏", Toast.LENGTH_SHORT);
            }
        }, activity.getRequestTag());
    }
    
    public interface RecordDialogCallback {
        void onDialogReady(Dialog dialog);
    }
}
