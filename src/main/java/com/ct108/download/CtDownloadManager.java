/*
 * Singleton that keeps all download tasks in insertion order and saves the whole list by Java
 * serialization to one file in app storage. Transfers run on a pool of three threads. Each start
 * or resume builds a Downloader with a Listener, which turns its events into task status changes,
 * saves and local broadcasts. The caller's DownloadExtraTask decides before a transfer whether to
 * download, and after it whether the file counts as good. tasks and running are guarded by the
 * instance lock; broadcasts and extra-task calls happen outside it.
 */
package com.ct108.download;

import android.content.Context;

import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.broadcast.BroadcastManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Keeps the download tasks (saved in the app's files, so they survive a restart), runs up to
 * three transfers at once and reports each step by local broadcast. After a transfer the
 * caller's extra task checks and installs the file.
 */
public class CtDownloadManager {
    private static final String STORE = "ct108_download_tasks";
    /**
     * The retry count and delay are passed, with the download folder, into every DownloadConfig.
     */
    private static final int RETRY_TIME = 3;
    private static final long RETRY_DELAY = 3000;
    private static CtDownloadManager instance;

    /**
     * Every known task by id, in insertion order; the saved file holds a copy of these values.
     */
    private final Map<String, DownloadTask> tasks = new LinkedHashMap<String, DownloadTask>();
    /**
     * Downloaders still active, by task id; an entry goes when its job ends or the task is paused
     * or cancelled.
     */
    private final Map<String, Downloader> running = new HashMap<String, Downloader>();
    /**
     * At most three download() calls run at once; later ones wait in the pool's queue.
     */
    private final ExecutorService executor = Executors.newFixedThreadPool(3);
    private final DownloadBroadcastManager broadcast = DownloadBroadcastManager.getInstance();

    public static synchronized CtDownloadManager getInstance() {
        if (instance == null) {
            instance = new CtDownloadManager();
            // load runs once, when the instance is created, so stored tasks can be found before
            // any new one is added.
            instance.load();
        }
        return instance;
    }

    private Context context() {
        return CtGlobalDataCenter.applicationContext;
    }

    public void registerDownloadBroadcastReceiver(DownloadBroadcastManager.CtDownloadBroadcastReceiver receiver) {
        BroadcastManager.getInstance().registerLocalReceiver(receiver, DownloadBroadcastManager.downloadFilter());
    }

    public synchronized DownloadTask findDownloadTaskById(String id) {
        // A null id gives null instead of a map lookup.
        return id == null ? null : tasks.get(id);
    }

    public synchronized List<DownloadTask> getAllDownloadTask() {
        // Returns a copy, so callers can iterate while tasks change.
        return new ArrayList<DownloadTask>(tasks.values());
    }

    public synchronized List<DownloadTask> getAllRuningDownloadTask() {
        List<DownloadTask> list = new ArrayList<DownloadTask>();
        for (DownloadTask task : tasks.values()) {
            if (task.isDownloadingStatus()) {
                list.add(task);
            }
        }
        return list;
    }

    /** The first silent task not finished yet, or null. */
    public synchronized DownloadTask getUnfinishSilentDownloadTask() {
        for (DownloadTask task : tasks.values()) {
            // Only SUCCESS counts as finished, so failed or paused silent tasks are returned too;
            // cancelled ones are already gone from the map.
            if (task.getIsSilent() && task.getStatus() != DownloadTask.STATUS_SUCCESS) {
                return task;
            }
        }
        return null;
    }

    /** Registers a task the caller created and tells the listeners of it. */
    public void onNewDownload(DownloadTask task) {
        synchronized (this) {
            // A task with the same id replaces the earlier one, which keeps its place in the
            // order.
            tasks.put(task.getId(), task);
        }
        saveDownloadTask(task);
        broadcast.sendOnNewDownloadBroadcast(task);
    }

    public void startDownload(String id, String url, DownloadExtraTask extraTask) {
        DownloadTask task = new DownloadTask();
        task.setId(id);
        task.setUrl(url);
        startDownload(task, extraTask);
    }

    /** Starts task from the beginning, after the extra task's check. */
    public void startDownload(DownloadTask task, DownloadExtraTask extraTask) {
        // The check runs on the caller's thread, before the task is registered.
        DownloadCheck check = extraTask.downloadBefore(task);
        synchronized (this) {
            // Registered before any outcome because saveDownloadTask, and with it finishFailed,
            // skips ids missing from the map.
            tasks.put(task.getId(), task);
        }
        if (check == DownloadCheck.ERROR) {
            finishFailed(task, extraTask, DownloadTask.STATUS_FAILED);
            return;
        }
        if (check == DownloadCheck.NOT_NEED_DOWNLOAD) {
            // No transfer needed: the task is marked successful without calling the Downloader or
            // downloadAfter.
            task.setStatus(DownloadTask.STATUS_SUCCESS);
            saveDownloadTask(task);
            broadcast.sendOnSuccessBroadcast(task);
            return;
        }
        // A fresh start resets progress; resumeDownload skips this and keeps the stored size.
        task.setDownloadFinishedSize(0);
        task.setStartTime(System.currentTimeMillis());
        run(task, extraTask);
    }

    /** Continues a stored task from where it stopped. */
    public void resumeDownload(String id, DownloadExtraTask extraTask) {
        DownloadTask task = findDownloadTaskById(id);
        if (task == null) {
            return;
        }
        synchronized (this) {
            // The task already has a running Downloader, so no second one is started for the same
            // id.
            if (running.containsKey(id)) {
                return;
            }
        }
        broadcast.sendOnResumedBroadcast(task);
        run(task, extraTask);
    }

    private void run(final DownloadTask task, final DownloadExtraTask extraTask) {
        // PENDING is saved before the job is queued; the Listener sets RUNNING once the Downloader
        // reports its start.
        task.setStatus(DownloadTask.STATUS_PENDING);
        saveDownloadTask(task);
        File dir = new File(context().getFilesDir(), "download");
        dir.mkdirs();
        // Files go under files/download, with the manager's retry count and delay.
        final Downloader downloader = new Downloader(task, new Listener(task, extraTask),
                new DownloadConfig(dir.getAbsolutePath(), RETRY_TIME, RETRY_DELAY));
        synchronized (this) {
            running.put(task.getId(), downloader);
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    downloader.download();
                } finally {
                    synchronized (CtDownloadManager.this) {
                        // Removes only its own entry: after a pause and a quick resume, running
                        // may already hold a newer Downloader for this id.
                        if (running.get(task.getId()) == downloader) {
                            running.remove(task.getId());
                        }
                    }
                }
            }
        });
    }

    public void pauseDownload(String id) {
        DownloadTask task = findDownloadTaskById(id);
        Downloader downloader;
        synchronized (this) {
            // Taken out of running first, so a resume right after the pause can start a new
            // Downloader.
            downloader = running.remove(id);
        }
        if (downloader != null) {
            downloader.pauseDownload();
        }
        // A finished task keeps SUCCESS; other tasks are saved as paused with speed 0 and the
        // pause is broadcast.
        if (task != null && task.getStatus() != DownloadTask.STATUS_SUCCESS) {
            task.setStatus(DownloadTask.STATUS_PAUSED);
            task.setDownloadSpeed(0);
            saveDownloadTask(task);
            broadcast.sendOnPausedBroadcast(task);
        }
    }

    public void cancelDownload(DownloadTask task) {
        if (task != null) {
            cancelDownload(task.getId());
        }
    }

    /** Stops the transfer, forgets the task and deletes its file. */
    public void cancelDownload(String id) {
        Downloader downloader;
        DownloadTask task;
        synchronized (this) {
            downloader = running.remove(id);
            // Removed from both maps under one lock, so the save below no longer writes this task.
            task = tasks.remove(id);
        }
        if (downloader != null) {
            downloader.cancelDownload();
        }
        save();
        if (task != null) {
            // A finished file is kept; only a file that was not completed is deleted.
            if (task.getDownloadSavePath() != null && task.getStatus() != DownloadTask.STATUS_SUCCESS) {
                new File(task.getDownloadSavePath()).delete();
            }
            // Status is set after removal, so CANCELED is broadcast but not saved.
            task.setStatus(DownloadTask.STATUS_CANCELED);
            broadcast.sendOnCanceledBroadcast(task);
        }
    }

    public void saveDownloadTask(DownloadTask task) {
        synchronized (this) {
            // An unknown or cancelled id is not saved; a known one rewrites the whole list, not
            // just this task.
            if (!tasks.containsKey(task.getId())) {
                return;
            }
        }
        save();
    }

    private void finishFailed(DownloadTask task, DownloadExtraTask extraTask, int status) {
        task.setStatus(status);
        task.setDownloadSpeed(0);
        saveDownloadTask(task);
        broadcast.sendOnFailedBroadcast(task);
        extraTask.downloadFail(task);
    }

    /**
     * Synchronized, so the list is copied and written while no other thread changes the map; each
     * save overwrites the file.
     */
    private synchronized void save() {
        if (context() == null) {
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(new File(context().getFilesDir(), STORE)));
            // ObjectOutputStream needs every DownloadTask to be Serializable for this write to
            // succeed.
            out.writeObject(new ArrayList<DownloadTask>(tasks.values()));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    /** Restores the stored tasks; one that was transferring when the app stopped is now paused. */
    @SuppressWarnings("unchecked")
    private synchronized void load() {
        if (context() == null) {
            return;
        }
        File file = new File(context().getFilesDir(), STORE);
        if (!file.exists()) {
            return;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            for (DownloadTask task : (List<DownloadTask>) in.readObject()) {
                // Transfers from before the restart are not running any more, so they come back as
                // paused and wait for resumeDownload.
                if (task.isDownloadingStatus()) {
                    task.setStatus(DownloadTask.STATUS_PAUSED);
                }
                tasks.put(task.getId(), task);
            }
        } catch (Exception e) {
            // A broken file leaves the map empty or partly filled; the error is only printed.
            e.printStackTrace();
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Called from the Downloader, which runs on a pool thread; each Listener changes only its own
     * task.
     */
    private final class Listener implements Downloader.DownloadListener {
        private final DownloadTask task;
        private final DownloadExtraTask extraTask;

        Listener(DownloadTask task, DownloadExtraTask extraTask) {
            this.task = task;
            this.extraTask = extraTask;
        }

        @Override
        public void onDownloadStarted() {
            task.setStatus(DownloadTask.STATUS_RUNNING);
            broadcast.sendOnStartBroadcast(task);
        }

        @Override
        public void onDownloadProgress(long current, long speed) {
            // Progress is broadcast but not saved here; the stored file changes on the next save.
            task.setStatus(DownloadTask.STATUS_RUNNING);
            broadcast.sendOnUpdateBroadcast(task);
        }

        @Override
        public void onDownloadPaused() {
            task.setStatus(DownloadTask.STATUS_PAUSED);
            task.setDownloadSpeed(0);
            saveDownloadTask(task);
            broadcast.sendOnPausedBroadcast(task);
        }

        @Override
        public void onDownloadSuccessed() {
            task.setDownloadSpeed(0);
            // A true result from downloadAfter means the check failed: status AFTER_FAILED instead
            // of SUCCESS, and downloadFail is called.
            if (extraTask.downloadAfter(task)) {
                finishFailed(task, extraTask, DownloadTask.STATUS_AFTER_FAILED);
                return;
            }
            task.setStatus(DownloadTask.STATUS_SUCCESS);
            // endTime is set directly on the field and goes into the save that follows.
            task.endTime = System.currentTimeMillis();
            saveDownloadTask(task);
            broadcast.sendOnSuccessBroadcast(task);
        }

        @Override
        public void onDownloadFailed(String failedMsg) {
            // The failure message is not passed on; the task becomes FAILED, is saved and
            // broadcast, and downloadFail runs.
            finishFailed(task, extraTask, DownloadTask.STATUS_FAILED);
        }
    }
}
