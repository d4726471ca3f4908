/*
 * Singleton that starts, resumes and cancels record downloads by task id on the gamelibrary
 * GameDownloadManager. It reads tasks back from that manager or from CtDownloadManager as talrodex
 * DownloadTask snapshots. Snapshots are built fresh on each call, so a returned task does not
 * follow later progress.
 */
package hall.common.app.modules.download;

import com.ct108.download.CtDownloadManager;
import com.talrodex.download.DownloadTask;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain (record) downloads by task id on the game download engine (GameDownloadManager,
 * CtDownloadManager); tasks are handed out as the old DownloadTask form, read at call time.
 */
public class HallDownloadManager {
    private static final HallDownloadManager instance = new HallDownloadManager();

    public static HallDownloadManager getInstance() {
        return instance;
    }

    public void addTask(String taskId, String url) {
        GameDownloadManager.getInstance().startRecordDownload(taskId, url);
    }

    public void resumeTask(String taskId) {
        GameDownloadManager.getInstance().resumeRecordDownload(taskId);
    }

    public void deleteTask(String taskId) {
        GameDownloadManager.getInstance().cancelDownload(taskId);
    }

    /** null when there is no such task. */
    public DownloadTask getTask(String taskId) {
        return toTask(GameDownloadManager.getInstance().getDownloadTask(taskId));
    }

    public List<DownloadTask> getAllTasks() {
        List<DownloadTask> tasks = new ArrayList<>();
        // A null list from CtDownloadManager gives an empty result.
        List<com.ct108.download.DownloadTask> all = CtDownloadManager.getInstance().getAllDownloadTask();
        if (all != null) {
            for (com.ct108.download.DownloadTask task : all) {
                tasks.add(toTask(task));
            }
        }
        return tasks;
    }

    /**
     * Copies the id as the key, the url, status, start time as the create time, the save path and
     * the silent flag; sizes and speed are not copied and keep their DownloadTask defaults.
     */
    private static DownloadTask toTask(com.ct108.download.DownloadTask task) {
        if (task == null) {
            return null;
        }
        DownloadTask result = new DownloadTask();
        result.setKey(task.getId());
        result.setUrl(task.getUrl());
        result.setStatus(task.getStatus());
        result.setCreateTime(task.getStartTime());
        result.setFilePath(task.getDownloadSavePath());
        result.setSilent(task.getIsSilent());
        return result;
    }
}
