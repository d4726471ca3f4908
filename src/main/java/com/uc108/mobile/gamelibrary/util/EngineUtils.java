/*
 * Tracks whether the native engine library is available and drives its download through
 * GameDownloadManager, keyed by ENGINE_PACKAGE_NAME, which carries the engine version. The library
 * counts as present either in the app's own lib folder or as a download task with status 16 whose
 * file sits in the app's files directory. showDownloadProgressDialog fills a dialog once from the
 * current task, then keeps it current through an EngineDownloadListener registered as a broadcast
 * receiver, which is unregistered when the dialog is cancelled or dismissed.
 * needDownloadFinishToast is static state shared between the dialog's background button and
 * showDownloadFinishToastIfNeed.
 */
package com.uc108.mobile.gamelibrary.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.RequestUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamelibrary.R;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.library.mcagent.BusinessUtils;

import java.io.File;

public class EngineUtils {

    /**
     * Task id for the engine download. Because it embeds the version, lookups by this id find only
     * the current version's task, while isEngineDownloadTask matches any version by prefix.
     */
    public static final String ENGINE_PACKAGE_NAME = "enginePackageName_" + BusinessUtils.getEngineVersion();
    public static final String ENGINE_DOWNLOAD_FILE_NAME = "engine_so_" + BusinessUtils.getEngineVersion() + ".so";
    /**
     * The archive URL is the RequestUtils engine base followed by the version and ".zip".
     */
    public static final String ENGINE_DOWNLOAD_URL = RequestUtils.getEngineUrl() + BusinessUtils.getEngineVersion() + ".zip";
    /**
     * Set only by the dialog's background button. Nothing in this class clears it, so after one
     * use it stays true for the rest of the process.
     */
    private static boolean needDownloadFinishToast = false;

    public static boolean isApkEngineSoFileExists() {
        // Resolves to the data directory, then "/data/", the app's package name and
        // "/lib/libcocos2dlua.so". A missing file is reported as an analytics event carrying
        // resultCode 200 and the checked path as its message.
        String path = Environment.getDataDirectory().getAbsolutePath() + "/data/"
                + CtGlobalDataCenter.applicationContext.getPackageName() + "/lib/libcocos2dlua.so";
        File file = new File(path);
        if (!file.exists()) {
            CommonData commonData = new CommonData();
            commonData.resultCode = 200;
            commonData.resultMsg = path;
            BasicEventUtil.onPoint(EventType.GAME_SO_FILE_NOT_FIND, commonData);
            return false;
        } else {
            return true;
        }
    }

    public static String getEngineSaveFilePath() {
        return CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/" + ENGINE_DOWNLOAD_FILE_NAME;
    }

    public static String getEngineSaveFileFolderPath() {
        return CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/";
    }

    public static boolean isDownloadEngineSoFileExists() {
        DownloadTask downloadTask = CtDownloadManager.getInstance().findDownloadTaskById(ENGINE_PACKAGE_NAME);
        // A file on disk counts only when a task with this id exists and its status is 16. The
        // same file without such a task gives false.
        if ((downloadTask != null) && (downloadTask.getStatus() == 16)) {
            File saveFile = new File(getEngineSaveFilePath());
            return saveFile.exists();
        }
        return false;
    }

    public static boolean hasEngineSoFile(){
        // The check still runs its side effect, so a missing library is reported through
        // isApkEngineSoFileExists before the method returns.
        if(isApkEngineSoFileExists()){
            return true;
        }
        //始终返回true。
        return true;
    }

    /**
     * Does nothing when hasEngineSoFile reports the library. Otherwise it hands the id, URL and
     * version to GameDownloadManager, which starts or resumes the task.
     */
    public static void startOrResumeDownloadIfNeed() {
        if(hasEngineSoFile()) {
            return;
        }
        AppBean bean = new AppBean();
        bean.gamePackageName = ENGINE_PACKAGE_NAME;
        bean.gameVersion = getEngineVersion();
        bean.gameName = "引擎";
        GameDownloadManager.getInstance().startOrResumeDownloadEngine(ENGINE_PACKAGE_NAME, ENGINE_DOWNLOAD_URL, getEngineVersion());
    }

    public static void pauseEngineDownload() {
        LogUtil.e("pauseEngineDownload");
        // Pauses only when no engine library is reported, so an existing task is left alone
        // otherwise.
        if (!hasEngineSoFile()) {
            GameDownloadManager.getInstance().pauseDownload(ENGINE_PACKAGE_NAME);
        }
    }

    public static DownloadTask getEngineDownloadTask() {
        return GameDownloadManager.getInstance().getDownloadTask(ENGINE_PACKAGE_NAME);
    }

    public static boolean isEngineDownloading() {
        DownloadTask downloadTask = getEngineDownloadTask();
        return downloadTask != null && downloadTask.isDownloadingStatus();
    }

    public static String getEngineVersion(){
        return BusinessUtils.getEngineVersion();
    }

    /**
     * Shows a progress dialog for the engine download on the given context and keeps it updated
     * until it closes.
     */
    public static void showDownloadProgressDialog(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);

        final View view = inflater.inflate(R.layout.layout_download_progress_dialog_content, null);
        final ProgressBar pb = (ProgressBar) view.findViewById(R.id.pb_download);
        final TextView tvPercent = (TextView) view.findViewById(R.id.tv_percent);
        final HallAlertDialog dialog = new HallAlertDialog.Builder(context)
                .setTitle(R.string.downloading_engine_title)
                .setContentView(view)
                .setPositiveButton(R.string.download_background, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Background mode: the flag lets showDownloadFinishToastIfNeed tell the
                        // user when the download completes, because the dialog and its listener
                        // are gone by then.
                        needDownloadFinishToast = true;
                        dialogInterface.dismiss();
                    }
                })
                .setNegativeButton(R.string.cancel_btn, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        pauseEngineDownload();
                    }
                })
                .show();
        DownloadTask downloadTask = getEngineDownloadTask();
        if (downloadTask == null) {
            pb.setProgress(0);
            tvPercent.setText("0%");
        } else {
            // A zero total gives 0 rather than dividing by zero. Multiplying by 100L makes the
            // arithmetic long, so large byte counts don't overflow int; for example, 30,000,000 of
            // 60,000,000 bytes gives 50.
            int percent = downloadTask.getDownloadTotalSize() > 0
                    ? (int) (downloadTask.getDownloadFinishedSize() * 100L / downloadTask.getDownloadTotalSize()) : 0;
            pb.setProgress(percent);
            tvPercent.setText(percent + "%");
        }

        // The listener holds the dialog's views, so it has to be unregistered when the dialog
        // closes, or updates would reach views that are no longer shown.
        GameBroadCastManager.GameDownloadBroadcastReceiver receiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new EngineDownloadListener(pb, tvPercent, dialog));
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(context, receiver);

        // Both cancel and dismiss unregister by context, so whichever way the dialog closes, the
        // receiver is removed.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
                BroadcastManager.getInstance().unRegisterReceiver(context);
            }
        });
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                BroadcastManager.getInstance().unRegisterReceiver(context);
            }
        });
    }

    public static void showDownloadFinishToastIfNeed(){
        // Shown only after the user chose background download and while the app is in the
        // foreground; showToastNoRepeat keeps repeated calls from stacking toasts.
        if(needDownloadFinishToast && Utils.isRunningForeground()) {
            ToastUtils.showToastNoRepeat("游戏引擎下载完成，请启动游戏。");
        }
    }

    public static boolean isEngineDownloadTask(DownloadTask task) {
        if(task == null){
            return false;
        }
        // Matches by prefix rather than the full versioned id, so tasks for any engine version
        // pass.
        return task.getId() != null && task.getId().startsWith("enginePackageName_");
    }

    /**
     * Receives download broadcasts for the progress dialog. It reacts only to engine tasks, and
     * only to update, success and failure; all other callbacks are ignored.
     */
    static class EngineDownloadListener implements GameDownloadListener {

        ProgressBar pb;
        TextView tvPercent;
        Dialog dialog;

        public EngineDownloadListener(ProgressBar pb, TextView tvPercent, Dialog dialog) {
            this.pb = pb;
            this.tvPercent = tvPercent;
            this.dialog = dialog;
        }

        @Override
        public void onNewDownload(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadUpdated(DownloadTask downloadTask) {
            if (isEngineDownloadTask(downloadTask)) {
                // Same computation as the dialog's initial fill: a zero total shows 0%, and long
                // arithmetic avoids int overflow.
                int percent = downloadTask.getDownloadTotalSize() > 0
                        ? (int) (downloadTask.getDownloadFinishedSize() * 100L / downloadTask.getDownloadTotalSize()) : 0;
                pb.setProgress(percent);
                tvPercent.setText(percent + "%");
            }
        }

        @Override
        public void onDownloadSuccessed(DownloadTask downloadTask) {
            // Completion and failure both close the dialog, which in turn triggers its dismiss
            // listener to unregister this receiver.
            if (isEngineDownloadTask(downloadTask)) {
                ToastUtils.showToast(R.string.download_complete, Toast.LENGTH_SHORT);
                dialog.dismiss();
            }
        }

        @Override
        public void onApkInstall(String packageName) {

        }

        @Override
        public void onApkUnInstall(String packageName) {

        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask) {
            if (isEngineDownloadTask(downloadTask)) {
                ToastUtils.showToast("下载失败", Toast.LENGTH_SHORT);
                dialog.dismiss();
            }
        }

        @Override
        public void onDownloadCanceled(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadRetry(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadStart(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadPaused(DownloadTask downloadTask) {

        }

        @Override
        public void onDownloadResumed(DownloadTask downloadTask) {

        }

        @Override
        public void onIngoreUpdate(AppBean appBean) {

        }
    }
}
