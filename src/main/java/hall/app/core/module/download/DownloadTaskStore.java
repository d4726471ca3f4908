/*
 * Process-wide, insertion-ordered registry of download tasks keyed by id, with each put or remove
 * mirrored to DownloadRecordManager. The first getInstance call loads the saved records. Any task
 * saved as waiting or downloading is set to status 4, the value DownloadWorker sets on an
 * interrupt, since no worker runs for it in the new process. Every method locks on the store, and
 * the list getters return copies that callers can iterate without the lock.
 */
package hall.app.core.module.download;

import com.talrodex.download.DownloadTask;
import com.uc108.mobile.gamecenter.record.DownloadRecordManager;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 所有下载任务（以id为键），状态变化时存入下载记录；首次使用时从记录读回，
 * 上次进程中未完成的任务置为暂停。
 */
public class DownloadTaskStore {
    private static DownloadTaskStore instance;
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<>();

    public static synchronized DownloadTaskStore getInstance() {
        if (instance == null) {
            instance = new DownloadTaskStore();
            for (DownloadTask task : DownloadRecordManager.getInstance().loadTaskRecords()) {
                if (task.isWaitingOrDownloading()) {
                    task.setStatus(4);
                }
                // A later record with the same id replaces an earlier one.
                instance.tasks.put(task.getId(), task);
            }
        }
        return instance;
    }

    public synchronized DownloadTask getTask(String id) {
        return tasks.get(id);
    }

    public synchronized List<DownloadTask> getAllTasks() {
        return new ArrayList<>(tasks.values());
    }

    /** 等待或下载中的任务 */
    public synchronized List<DownloadTask> getDownloadingTasks() {
        List<DownloadTask> list = new ArrayList<>();
        for (DownloadTask task : tasks.values()) {
            if (task.isWaitingOrDownloading()) {
                list.add(task);
            }
        }
        return list;
    }

    /**
     * Putting an id that already exists replaces the task but keeps its original place in the
     * order, as LinkedHashMap does on re-insertion.
     */
    public synchronized void put(DownloadTask task) {
        tasks.put(task.getId(), task);
        DownloadRecordManager.getInstance().saveTaskRecord(task);
    }

    public synchronized void remove(DownloadTask task) {
        tasks.remove(task.getId());
        DownloadRecordManager.getInstance().removeRecord(task);
    }
}
