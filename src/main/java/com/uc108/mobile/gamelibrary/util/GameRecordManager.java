/*
 * Manages record file downloads by URL through GameDownloadManager. Each URL maps to a file name
 * (its last segment), a task id ("game_record_" plus that name) and a save path under files/rep/.
 * Two URLs with the same final segment therefore share one task and one file.
 * startOrResumeRecordDownload picks start, resume or nothing from the task's state, and
 * cleanRecordFiles cancels and deletes record tasks with status 16 whose start time is more than a
 * day old.
 */
package com.uc108.mobile.gamelibrary.util;

import android.text.TextUtils;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.FileUtils;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.io.File;
import java.util.List;

public class GameRecordManager {

    /**
     * The holder class is initialised on the first getInstance call, and JVM class initialisation
     * makes the single instance creation thread-safe.
     */
    private static class GameRecordHolder {
        public static GameRecordManager instance = new GameRecordManager();
    }

    public static GameRecordManager getInstance() {
        return GameRecordHolder.instance;
    }

    public static final String DOWNLOAD_PRE = "game_record_";

    public DownloadTask getRecordDownloadTask(String url) {
        return CtDownloadManager.getInstance().findDownloadTaskById(getRecordDownloadTaskId(url));
    }

    public boolean isRecordDownloadTask(DownloadTask downloadTask) {
        return downloadTask != null && downloadTask.getId() != null && downloadTask.getId().startsWith(DOWNLOAD_PRE);
    }

    public boolean isTheRecordDownloadTask(String url, DownloadTask downloadTask) {
        // Compares against the derived id, so any URL with the same final segment matches.
        return !TextUtils.isEmpty(url) && downloadTask != null && downloadTask.getId() != null && TextUtils.equals(downloadTask.getId(), getRecordDownloadTaskId(url));
    }
    public String getRecordDownloadTaskId(String url) {
        return DOWNLOAD_PRE + getRecordFileName(url);
    }

    /**
     * Already downloaded means only that the file exists at the derived path; the task state isn't
     * consulted.
     */
    public boolean isRecordDownload(String url){
        if(TextUtils.isEmpty(url)){
            return false;
        }
        String filePath = getRecordSavePath(url);
        if(TextUtils.isEmpty(filePath)){
            return false;
        }
        File file = new File(filePath);
        return file.exists();
    }

    public void startOrResumeRecordDownload(String url){
        if(TextUtils.isEmpty(url) || isRecordDownload(url)){
            LogUtil.e("url is empty or isDownloaded! url:" + url);
            return;
        }
        DownloadTask downloadTask = getRecordDownloadTask(url);
        // No task starts one. Status 4 resumes it, a downloading task is left alone, and any other
        // state starts the download again under the same id.
        if(downloadTask == null) {
            GameDownloadManager.getInstance().startRecordDownload(getRecordDownloadTaskId(url), url);
        } else if (downloadTask.getStatus() == 4){
            GameDownloadManager.getInstance().resumeRecordDownload(getRecordDownloadTaskId(url));
        } else if(downloadTask.isDownloadingStatus()){
            //正在下载
        } else {
            GameDownloadManager.getInstance().startRecordDownload(getRecordDownloadTaskId(url), url);
        }
    }

    public String getRecordSavePath(String url) {
        return CtGlobalDataCenter.applicationContext.getFilesDir().getAbsolutePath() + "/rep/" + getRecordFileName(url);
    }

    public String getRecordFileName(String url) {
        String recordFileName = "";
        try {
            recordFileName = url.substring(url.lastIndexOf("/") + 1, url.length());
            recordFileName = recordFileName.substring(recordFileName.lastIndexOf("\\")+1, recordFileName.length());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return recordFileName;
    }

    /**
     * 86,400,000 ms, which fits in an int.
     */
    private static final int FILE_EXPIRE_TIME = 24 * 60 * 60 * 1000; //一天

    public void cleanRecordFiles() {
        List<DownloadTask> allDownloadTask = CtDownloadManager.getInstance().getAllDownloadTask();
        if(CollectionUtils.isEmpty(allDownloadTask)){
            return;
        }
        for(DownloadTask downloadTask : allDownloadTask){
            // Only record tasks with status 16 whose start time plus one day is already past are
            // removed. The task is cancelled and its file deleted by the path derived from the
            // task's URL.
            if(isRecordDownloadTask(downloadTask) && downloadTask.getStatus() == 16 && downloadTask.getStartTime() + FILE_EXPIRE_TIME < System.currentTimeMillis()) {
                GameDownloadManager.getInstance().cancelDownload(downloadTask.getId());
                FileUtils.deleteFile(getRecordSavePath(downloadTask.getUrl()));
            }
        }
    }
}
