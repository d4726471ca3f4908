/*
 * Manages game replay files: each replay is named by the last segment of its URL, cached under the
 * rep directory in the app's private files directory, and downloaded as a task whose id is
 * RECORD_PREFIX plus that name. Opening a replay runs as a chain. openRecordByCode first asks the
 * server for the replay URL and game code, while openRecord starts with both already known;
 * loadRecord checks arguments, and checkRecordFile either finds the cached file or probes the URL
 * on a worker thread. handleRecordResponse then goes back to the UI thread to show a notice or
 * start playback, and calls requestRecordGame first when the game's details are not cached.
 * clearExpiredRecords removes replay tasks with status 16 and their files once they are more than
 * a day old.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.widget.Toast;

import hall.common.app.modules.appdata.AppDataCenter;
import hall.common.app.modules.download.HallDownloadManager;
import hall.common.app.modules.record.RecordPlayHelper;
import hall.common.app.modules.request.HallRequestManager;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.talrodex.download.DownloadTask;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

/**
 * 大厅游戏回放管理类
 * 1、视频下载
 */
public class HallGameRecordManager {
    /** 录像下载的列表中保存的file和record关键字前缀 */
    public static final String RECORD_PREFIX = "game_record_";
    /** 回放缓存的过期时间 */ 
    public static final int ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    
    /**
     * Created on the first getInstance call; the manager keeps no other state, so all its work
     * goes through the download manager, the file system and request callbacks.
     */
    public static HallGameRecordManager instance;
    
    public static HallGameRecordManager getInstance(){
        if (instance == null) {
            instance = new HallGameRecordManager();
        }
        return instance;
    }
    
    /**
     * 获取录像文件名
     * @param codeUrl url or code
     */
    public String getRecordFileName(String codeUrl){
        // Keeps the text after the last '/' and then after the last '\', so URLs and backslash
        // paths both reduce to a bare file name; e.g. "a/b/123.rep" gives "123.rep". A string with
        // neither separator is returned whole, because lastIndexOf gives -1 and +1 makes the start
        // 0. A null input throws inside the try and the empty name is returned.
        String name = "";
        try { 
            name = codeUrl.substring(codeUrl.lastIndexOf("/") + 1, codeUrl.length());
            name = name.substring(name.lastIndexOf("\\") + 1, name.length());
        } catch (Exception e) {
            e.printStackTrace();
        } 
        return name;
    }
    
    public String getLocalFileNameAbsolutePath(String codeUrl){
        // Two URLs that end in the same file name map to the same local file, and also to the same
        // task id.
        return CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/rep/" + getRecordFileName(codeUrl);
    }
     
    /**
     * 缓存文件中是否包含
     */
    public boolean isContain(String codeUrl){
        // Empty input is reported as not cached before any path is built.
        if (TextUtils.isEmpty(codeUrl)) {
            return false;
        }else {
            String fileNameAbsolutePath = getLocalFileNameAbsolutePath(codeUrl);
            // The path always contains "/rep/", so it is never empty and this comes down to a
            // plain existence check.
            if (!TextUtils.isEmpty(fileNameAbsolutePath)) {
                File f = new File(fileNameAbsolutePath);
                return f.exists();
            }else {
                return false;
            }
        }
    }
    /**
     * 下载或缓存录像
     */
    public void downloadRecord(String codeUrl){
        // A replay already in the local cache is not fetched again.
        if (TextUtils.isEmpty(codeUrl) || isContain(codeUrl)) {
            LogUtil.e("url is empty or isDownloaded! url:" + codeUrl);
            return;
        }
        
        DownloadTask dt = getTask(codeUrl);
        // With no task under this id yet, a new one is registered under the prefixed id with the
        // URL as its source.
        if (dt == null) {
            //create task
            HallDownloadManager.getInstance().addTask(getRecordTaskId(codeUrl), codeUrl);
        }else if (dt.getStatus() == 4) {
           // A task with status 4 is resumed instead of added again, so the download manager keeps
           // the same task id.
           HallDownloadManager.getInstance().resumeTask(getRecordTaskId(codeUrl));
        }else if (!dt.isSilent()) {
            // Otherwise a fresh add is issued only when isSilent() is false; when isSilent() is true nothing
            // happens.
            HallDownloadManager.getInstance().addTask(getRecordTaskId(codeUrl), codeUrl);
        }
    }
    
    /**
     * 根据url 获取DownloadTask
     * @return DownloadTask
     */
    public DownloadTask getTask(String codeUrl){
        // Looks the task up by the same prefixed id that the add and resume calls use, so any URL
        // with the same file name finds the same task.
        return HallDownloadManager.getInstance().getTask(getRecordTaskId(codeUrl));
    }
    
    /**
     *下载任务是否是录像
     */
    public boolean isRecordTask(DownloadTask task){
        // Tasks without an id are never counted as replays; otherwise the prefix alone decides.
        if (task == null || task.getId() == null) {
            return false;
        }
        
        return task.getId().startsWith(RECORD_PREFIX);
    }
    
    /**
     * 保存到下载列表中的路径是否是录像
     */
    public boolean isSameRecordTask(String codeUrl , DownloadTask task){
        if (TextUtils.isEmpty(codeUrl) || task == null || task.getId() == null) {
            return false;
        }
        
        // Compares whole ids, so a task matches when its id is the prefix plus this URL's file
        // name, even if it was added under a different URL with that name.
        return TextUtils.equals(task.getId(), getRecordTaskId(codeUrl));
    }
    
    /**
     * 保存到下载列表中的路径
     */
    public String getRecordTaskId(String codeUrl){
        // Example: a URL ending in "/123.rep" gives the id "game_record_123.rep".
        return RECORD_PREFIX + getRecordFileName(codeUrl);
    }
    /**
     * 自动清理过期 文件
     */
    public void clearExpiredRecords(){
        // A null or empty task list skips the loop entirely.
        List<DownloadTask> list = HallDownloadManager.getInstance().getAllTasks();
        // Each file path is rebuilt from its task's URL through getLocalFileNameAbsolutePath, so
        // the file deleted is the one isContain would find for that URL.
        if (!CollectionUtils.isEmpty(list)) {
            // Expiry example: getCreateTime() = 1,000,000 expires once the clock passes 87,400,000. The task
            // is removed first, then its file under files/rep.
            for (DownloadTask task : list) {
                //当前任务是录像并且已经下载完成
                if (isRecordTask(task) && task.getStatus() == 16) {
                    //过期
                    if (task.getCreateTime() + ONE_DAY_MILLIS < System.currentTimeMillis() ) {
                        //删除任务
                         HallDownloadManager.getInstance().deleteTask(task.getId());
                         //删除文件
                         FileUtils.deleteFile(getLocalFileNameAbsolutePath(task.getUrl()));
                    }
                }
            }
        }
    }
    
    /**
     * 通过录像码打开录像
     */
    public void openRecordByCode(BaseActivity context ,String codeUrl ,boolean isSupportBack ,boolean isSuportOpenRoom ,DialogCallback callback){
        // A null activity or an empty code ends the call silently, with no progress dialog and no
        // message.
        if (context == null || TextUtils.isEmpty(codeUrl)) {
            return;
        }
        
        requestRecordByCode(context, codeUrl, isSupportBack , isSuportOpenRoom , callback);
    }
    
    /**
     * 打开录像
     */
    public void openRecord(BaseActivity context , String codeUrl , String code ,DialogCallback callback){
        // Skips the server lookup because the URL and game code are already known; both flags are
        // false, so playback gets no back option and failures show a toast instead of a dialog.
        loadRecord(context, codeUrl, code, false, false, callback);
    }
    
    /**
     * 获取录像信息
     */
    private void requestRecordByCode(final BaseActivity activity , final String code ,final boolean isSupportBack 
            ,final boolean isSuportOpenRoom ,final DialogCallback callback){
        // The progress dialog shown here is dismissed first in both onResult and onError; on
        // success checkRecordFile shows it again for the next step.
        activity.showProgressDialog();
        HallRequestManager.getInstance().getRecordByCode(code, new HallRequestManager.RecordByCodeListener() {
            
            @Override
            public void onResult(boolean success, String errMsg, String url, String gameCode, int channelId) {
                activity.dismissProgressDialog();
                if (!success) {
                    if (TextUtils.isEmpty(errMsg)) {
                        // A failure that carries no server message falls back to a generic text.
                        ToastUtils.showToast("获取录像文件失败", Toast.LENGTH_SHORT);
                    }else {
                        ToastUtils.showToast(errMsg, Toast.LENGTH_SHORT);
                    }
                
                }else {
                    // Success still needs both a URL and a game code; each one that is missing
                    // gets its own toast and stops the flow.
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("录像码已过期或不存在", Toast.LENGTH_SHORT);
                    }else if (TextUtils.isEmpty(gameCode)) {
                        ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                    }else {
                        // The broadcast is sent only on the by-code path, just before loading;
                        // openRecord does not send it.
                        HallBroadcastManager.getInstance().sendBroadcast("TAG_GET_RECORD_BY_CODE");
                        loadRecord(activity , url,  gameCode ,  isSupportBack ,  isSuportOpenRoom , callback);
                    }
                
                }
            }
            
            @Override
            public void onError(String code) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("网络异常，获取录像文件失败", Toast.LENGTH_SHORT);
            }
        } , activity.getRequestTag());
        
    }
    
    /**
     * 校验参数后加载录像
     */
    private void loadRecord(final BaseActivity activity ,final String codeUrl , final String code ,final boolean isSupportBack
            ,final boolean isSuportOpenRoom ,final DialogCallback callback){
        // Both openRecord and the by-code path pass through here; a null activity or an empty URL
        // or game code stops before any dialog is shown.
        if (activity == null || TextUtils.isEmpty(codeUrl) || TextUtils.isEmpty(code)) {
            return;
        }
        checkRecordFile(activity , codeUrl, code, isSupportBack ,isSuportOpenRoom,  callback);
    }

    /**
     * 检查录像文件是否可用：本地已缓存或远程地址可访问
     */
    private void checkRecordFile(final BaseActivity activity ,final String codeUrl ,final String code
            , final boolean isSupportBack , final boolean isSuportOpenRoom ,final DialogCallback callback) {
        // The progress dialog stays up until handleRecordResponse or requestRecordGame dismisses
        // it.
        activity.showProgressDialog();
        // A cached file is treated as HTTP 200 without any network call, so cache hits and
        // reachable URLs share one success branch.
        if (isContain(codeUrl)) {
            handleRecordResponse(activity, codeUrl, code, 200, isSupportBack, isSuportOpenRoom, callback);
        }else {
            // The probe runs on a separate thread because network calls are not allowed on the
            // main thread; its result goes back through runOnUiThread in handleRecordResponse.
            new Thread(){
                @Override
                public void run() {
                    // Stays 0 when the URL is malformed or the connection fails or times out, and
                    // 0 falls in the failure range checked later.
                    int responseCode = 0;
                    HttpURLConnection conn = null;
                    try { 
                        URL url = new URL(codeUrl); 
                        conn = (HttpURLConnection) url 
                                .openConnection(); 
                        // Connecting and reading can each wait up to 30 s, so an unresponsive host
                        // can keep the progress dialog up for that long.
                        conn.setConnectTimeout(30 * 1000);
                        conn.setReadTimeout(30 * 1000);
                        conn.setUseCaches(false);
                        conn.connect();
                        
                        // Only the status code is read; the body is never read, and the connection
                        // is closed in finally.
                        responseCode = conn.getResponseCode();  
                    } catch (Exception e) { 
                        e.printStackTrace(); 
                    } finally {
                        if (conn != null) {
                            conn.disconnect();
                        }
                    }
                    
                    handleRecordResponse(activity, codeUrl, code, responseCode , isSupportBack ,isSuportOpenRoom  ,callback);
                }
            }.start();
        }
    }
    
    /**
     * 播放录象逻辑
     */
    private void handleRecordResponse(final BaseActivity activity ,final String codeUrl ,final String code
            , final int responseCode , final boolean isSupportBack , final boolean isSuportOpenRoom ,final DialogCallback callback){
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Any code outside 200-299, including the 0 left by a failed probe, counts as
                // unavailable; e.g. 404 or 500 land here.
                if (responseCode < 200 || responseCode >= 300) {
                    
                    activity.dismissProgressDialog();
                    // Without open-room support a toast is used; otherwise the same text is shown
                    // as a dialog, which DialogUtil may decline to show.
                    if (!isSuportOpenRoom) {
                        ToastUtils.showToast("录像正在生成中或已过期，暂时无法查看", Toast.LENGTH_SHORT);
                    }else { 
                        DialogBean mDialogBean = new DialogBean(DialogBean.DialogType.NOT_WATCH_VEDIO,5
                                ,activity) {

                            @Override
                            public Dialog createDialog() { 
                                HallAlertDialog mDialog = new HallAlertDialog.Builder(activity)
                                        .setDescription("录像正在生成中或已过期，暂时无法查看")
                                        .setPositiveButton("确定", null)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {
                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                // Tells DialogUtil that this dialog type has closed.
                                                DialogUtil.dialogDismiss(DialogType.NOT_WATCH_VEDIO);
                                            }
                                        })
                                        .create(); 
                                return mDialog; 
                            }
                        };
                        if (DialogUtil.needShowDialog(mDialogBean)) {
                            mDialogBean.showDialog();
                        }
                    }
                }else {
                    // 200-299 success
                    AppBean appBean = ((AppDataCenter) null).getAppCache().getAppBean(code);
                    
                    // When the game's details are cached, the open-room mode and install state
                    // decide here; on a miss, requestRecordGame fetches them while the progress
                    // dialog stays up.
                    if (appBean != null) {
                        if (!appBean.supportGameMode(GameMode.MODE_OPEN_ROOM)) {
                            activity.dismissProgressDialog();
                            ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                        }else {
                            // When isOff is set, the replay still plays if the game is installed;
                            // the notice is shown only when isOff is set and the game is not
                            // installed.
                            if (appBean.isOff && !GameUtil.isGameInstalled(activity, appBean)) {
                                activity.dismissProgressDialog();
                                ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                            }else {
                                // The dialog is dismissed before playback starts, and the back
                                // flag is passed through unchanged.
                                activity.dismissProgressDialog();
                                
                                 ((RecordPlayHelper) null).playRecord(activity, codeUrl, appBean , isSupportBack);
                            }
                        }
                    }else {
                        // The progress dialog is still showing here and is dismissed when the app
                        // info request returns.
                        requestRecordGame(activity, codeUrl, code , isSupportBack);
                    }
                }
            }
        });
    }
    
    /**
     * 请求录像游戏信息
     */
    private void requestRecordGame(final BaseActivity activity,final String codeUrl ,final String code, final boolean isSupportBack){
        HallRequestManager.getInstance().requestAppInfo(code, "", 2, new HallRequestManager.AppInfoListener() {
            
            @Override
            public void onResult(boolean success, AppBean appBean) {
                activity.dismissProgressDialog();
                // A fetched app is saved to the cache and then goes through the same open-room and
                // install checks as the cached path; a failed or empty answer gets the unsupported
                // message.
                if (success && appBean!= null) {
                    ((AppDataCenter) null).getAppCache().saveAppBean(appBean);
                    
                    if (!appBean.supportGameMode(GameMode.MODE_OPEN_ROOM)) {
                        ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                    }else {
                        if (appBean.isOff && !GameUtil.isGameInstalled(activity, appBean)) {
                            ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                        }else {
                            ((RecordPlayHelper) null).playRecord(activity, codeUrl, appBean , isSupportBack);
                        }
                    }
                }else {
                    ToastUtils.showToast("同城游平台暂未支持该游戏开房模式，无法播放录像", Toast.LENGTH_SHORT);
                }
                
            }
            
            @Override
            public void onError(String code) {
                activity.dismissProgressDialog();
                ToastUtils.showToast("网络异常，未找到录像游戏", Toast.LENGTH_SHORT);
            }
        },activity.getRequestTag());
        
    }
    
    /**
     * Callback type taken by openRecord and openRecordByCode and carried down the loading chain to
     * handleRecordResponse.
     */
    public interface DialogCallback{
        public void onDialog(Dialog dialog);
    }
}
