/*
 * Schedules download tasks by id. Starting or resuming a task stops any job already running for
 * its id, saves the task with a new status through DownloadTaskStore, and hands a new job to a
 * two-thread pool. A task with a game AppBean recorded for its id runs as a DownloadOperator, and
 * any other task runs as a UrlJob around a DownloadWorker. Jobs report back through the notify
 * methods, which set the status, save the task and post the event to the task's listener on the
 * main thread. The four maps are keyed by task id and are used from callers and pool threads
 * alike.
 */
package hall.downloader.core;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.talrodex.download.DownloadOperator;
import com.talrodex.download.DownloadTask;
import com.talrodex.download.DownloadListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

import hall.app.core.module.download.DownloadTaskStore;
import hall.app.core.module.download.DownloadWorker;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 下载任务的调度：游戏任务由DownloadOperator下载、校验和安装，其他任务（补丁、按url下载）
 * 由DownloadWorker直接下载到文件。任务在后台线程下载，事件在主线程回调给任务的监听。
 */
public class DownloadController {
    /**
     * Minimum gap in milliseconds between two progress events of one task; see notifyProgress.
     */
    private static final long PROGRESS_INTERVAL = 300;

    /**
     * With two pool threads at most two jobs download at once, and any further job waits in the
     * pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(2);
    /**
     * Main-thread handler; dispatch posts every listener event here.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final DownloadWorker.Config config = new DownloadWorker.Config(3, 15000);
    /**
     * The running job per task id, a DownloadOperator or a UrlJob; once its entry is gone,
     * notifyStopped ignores that job's reports.
     */
    private final Map<String, Object> jobs = new ConcurrentHashMap<>();
    private final Map<String, DownloadListener> listeners = new ConcurrentHashMap<>();
    /**
     * Game info per task id; submit runs a task as a DownloadOperator only when this map holds an
     * entry for it.
     */
    private final Map<String, AppBean> appBeans = new ConcurrentHashMap<>();
    /**
     * When the last progress event of each task was sent, on the elapsedRealtime clock.
     */
    private final Map<String, Long> progressTimes = new ConcurrentHashMap<>();

    public DownloadWorker.Config getConfig() {
        return config;
    }

    public void post(Runnable runnable) {
        handler.post(runnable);
    }

    /** 按id取任务 */
    public DownloadTask getTask(String id) {
        return id == null ? null : DownloadTaskStore.getInstance().getTask(id);
    }

    /** 所有任务 */
    public List<DownloadTask> getAllTasks() {
        return DownloadTaskStore.getInstance().getAllTasks();
    }

    /** 开始任务；不支持断点续传时从头下载。appBean为null时直接下载任务的url */
    public void startTask(DownloadTask task, AppBean appBean, String extension, DownloadListener listener) {
        // Checked before the store put below, so onNewDownload fires only for a task the store did
        // not hold yet.
        boolean isNew = getTask(task.getId()) == null;
        // The old job is paused and dropped from jobs before the new one is put, so its later
        // interrupted report is ignored.
        stopJob(task, false);
        listen(task, listener);
        if (appBean != null) {
            appBeans.put(task.getId(), appBean);
        } else {
            // A null appBean clears earlier game info, so the task runs as a plain url download.
            appBeans.remove(task.getId());
        }
        if (task.getFilePath() == null) {
            // The extension is appended as given, e.g. id "abc" and ".apk" give abc.apk in the
            // save folder.
            task.setFilePath(new File(saveDir(), task.getId() + extension).getAbsolutePath());
        }
        if (!task.isSupportBreakpoint()) {
            // Without breakpoint support the partial file is removed, so the download starts from
            // zero bytes.
            new File(task.getFilePath()).delete();
        }
        // Status 1 is what both startTask and resumeTask set when they queue a task.
        task.setStatus(1);
        DownloadTaskStore.getInstance().put(task);
        if (isNew) {
            dispatch(task, l -> l.onNewDownload(task));
        }
        submit(task);
    }

    /** 继续任务；isBreakpoint为false时从头下载。appBean为null时用上次的或缓存中的游戏 */
    public void resumeTask(DownloadTask task, AppBean appBean, DownloadListener listener, boolean isBreakpoint) {
        if (task == null) {
            return;
        }
        listen(task, listener);
        if (appBean != null) {
            appBeans.put(task.getId(), appBean);
        } else if (!appBeans.containsKey(task.getId()) && task.getType() != DownloadTask.TYPE_PATCH) {
            AppBean cached = GameCacheManager.getInstance().getAppCache(task.getId());
            if (cached != null) {
                appBeans.put(task.getId(), cached);
            }
        }
        stopJob(task, false);
        // With a null path nothing is reset; otherwise the file is deleted and the finished size
        // set to 0 so progress counts from zero.
        if (!isBreakpoint && task.getFilePath() != null) {
            new File(task.getFilePath()).delete();
            task.setFinishedSize(0L);
        }
        task.setStatus(1);
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadResume(task));
        submit(task);
    }

    /** 暂停 */
    public void pauseTask(DownloadTask task, DownloadListener listener) {
        if (task == null) {
            return;
        }
        listen(task, listener);
        // The job is dropped from jobs first, so onDownloadPause is sent once, here, and not again
        // by notifyStopped.
        stopJob(task, false);
        task.setStatus(4);
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadPause(task));
    }

    /** 取消任务；deleteFile为true时删除已下载的文件 */
    public void cancelTask(DownloadTask task, boolean deleteFile) {
        if (task == null) {
            return;
        }
        // cancel true calls the job's cancel rather than its pause.
        stopJob(task, true);
        if (deleteFile && task.getFilePath() != null) {
            new File(task.getFilePath()).delete();
        }
        removeTask(task);
        // The listener is still found, since removeTask does not touch listeners.
        dispatch(task, l -> l.onDownloadCancel(task));
    }

    public void removeTask(DownloadTask task) {
        DownloadTaskStore.getInstance().remove(task);
        appBeans.remove(task.getId());
    }

    public void notifyStarted(DownloadTask task) {
        task.setStatus(2);
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadStart(task));
    }

    /**
     * The first event of a task and any event with completed equal to total are always sent; e.g.
     * events at 0, 100 and 350 ms send 0 and 350 but drop 100.
     */
    public void notifyProgress(DownloadTask task, long completed, long total) {
        long now = SystemClock.elapsedRealtime();
        Long last = progressTimes.get(task.getId());
        if (last != null && now - last < PROGRESS_INTERVAL && completed != total) {
            return;
        }
        progressTimes.put(task.getId(), now);
        dispatch(task, l -> l.onDownloadProgress(task, completed, total));
    }

    /** 被暂停或取消时已经通知过，不再重复；job是报告停止的任务，已被新任务替换时不动新任务 */
    public void notifyStopped(DownloadTask task, Object job) {
        // remove(key, value) drops the entry only while the id still maps to this job; after a
        // pause, cancel or restart the report is stale and ignored.
        if (!jobs.remove(task.getId(), job)) {
            return;
        }
        task.setStatus(4);
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadPause(task));
    }

    public void notifyFailed(DownloadTask task) {
        jobs.remove(task.getId());
        task.setStatus(8);
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadFail(task));
    }

    /**
     * Only saves the task; no status is set and no event sent.
     */
    public void notifyInstalled(DownloadTask task) {
        DownloadTaskStore.getInstance().put(task);
    }

    public void notifySuccess(DownloadTask task, AppBean appBean) {
        jobs.remove(task.getId());
        DownloadTaskStore.getInstance().put(task);
        dispatch(task, l -> l.onDownloadSuccess(task, appBean));
    }

    /**
     * A null listener keeps the one already registered.
     */
    protected void listen(DownloadTask task, DownloadListener listener) {
        if (task != null && listener != null) {
            listeners.put(task.getId(), listener);
        }
    }

    private void submit(DownloadTask task) {
        AppBean appBean = appBeans.get(task.getId());
        Runnable job = appBean != null ? new DownloadOperator(this, task, appBean) : new UrlJob(task);
        // The job enters the map before it runs, so even its first report finds its own entry.
        jobs.put(task.getId(), job);
        executor.execute(job);
    }

    private void stopJob(DownloadTask task, boolean cancel) {
        Object job = jobs.remove(task.getId());
        if (job instanceof DownloadOperator) {
            if (cancel) {
                ((DownloadOperator) job).cancel();
            } else {
                ((DownloadOperator) job).pause();
            }
        } else if (job instanceof UrlJob) {
            if (cancel) {
                ((UrlJob) job).worker.cancel();
            } else {
                ((UrlJob) job).worker.pause();
            }
        }
    }

    /**
     * The listener is looked up now and called later on the main thread; with none registered the
     * event is dropped.
     */
    private void dispatch(DownloadTask task, Event event) {
        DownloadListener listener = listeners.get(task.getId());
        if (listener != null) {
            handler.post(() -> event.send(listener));
        }
    }

    private File saveDir() {
        // getExternalFilesDir returns null when shared storage is not available; the fallback is a
        // download folder under internal files.
        File dir = CtGlobalDataCenter.applicationContext.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        return dir != null ? dir : new File(CtGlobalDataCenter.applicationContext.getFilesDir(), "download");
    }

    /**
     * One listener callback, so dispatch can post any event.
     */
    private interface Event {
        void send(DownloadListener listener);
    }

    /** 没有游戏信息的任务：直接下载url */
    private class UrlJob implements Runnable, DownloadWorker.Listener {
        final DownloadTask task;
        final DownloadWorker worker;

        UrlJob(DownloadTask task) {
            this.task = task;
            // The worker reports to this job and shares the controller's config.
            this.worker = new DownloadWorker(task, this, config);
        }

        @Override
        public void run() {
            worker.start();
        }

        @Override
        public void onDownloadStarted() {
            notifyStarted(task);
        }

        @Override
        public void onProgress(long completed, long total) {
            notifyProgress(task, completed, total);
        }

        @Override
        public void onDownloadCompleted() {
            notifySuccess(task, null);
        }

        @Override
        public void onDownloadFailed() {
            notifyFailed(task);
        }

        @Override
        public void onDownloadInterrupted() {
            // Passing this lets notifyStopped tell whether this job is still the current one.
            notifyStopped(task, this);
        }
    }
}
