/*
 * Turns download state changes into local broadcasts and back into listener calls. Each send
 * method packs a task and its id into an Intent whose action names the event, then posts it
 * through BroadcastManager's local broadcast. A receiver registered with downloadFilter gets all
 * eight actions, and CtDownloadBroadcastReceiver unpacks the task and calls the matching
 * CtDownloadListener method. The action strings and extra keys are shared by the sending and
 * receiving sides, so both sides must change together.
 */
package com.ct108.download;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.uc108.mobile.broadcast.BroadcastManager;

/**
 * Local broadcasts of download events ("ON_DOWNLOAD_..."), each carrying the task ("task") and
 * its id ("packagename").
 */
public class DownloadBroadcastManager {
    public static final String ON_NEW_DOWNLOAD = "ON_NEW_DOWNLOAD";
    public static final String ON_DOWNLOAD_START = "ON_DOWNLOAD_START";
    public static final String ON_DOWNLOAD_UPDATED = "ON_DOWNLOAD_UPDATED";
    public static final String ON_DOWNLOAD_SUCCESS = "ON_DOWNLOAD_SUCCESS";
    public static final String ON_DOWNLOAD_RESUMED = "ON_DOWNLOAD_RESUMED";
    public static final String ON_DOWNLOAD_PAUSED = "ON_DOWNLOAD_PAUSED";
    public static final String ON_DOWNLOAD_FAILED = "ON_DOWNLOAD_FAILED";
    public static final String ON_DOWNLOAD_CANCELED = "ON_DOWNLOAD_CANCELED";
    private static final String KEY_TASK = "task";
    private static final String KEY_PACKAGENAME = "packagename";
    /**
     * Holds no state, so every caller shares one instance.
     */
    private static final DownloadBroadcastManager instance = new DownloadBroadcastManager();

    public static DownloadBroadcastManager getInstance() {
        return instance;
    }

    /**
     * Adds every action that onReceive dispatches. A new event must be added here, in onReceive
     * and in CtDownloadListener, or receivers built on this filter never see it.
     */
    static IntentFilter downloadFilter() {
        IntentFilter filter = new IntentFilter();
        for (String action : new String[]{ON_NEW_DOWNLOAD, ON_DOWNLOAD_START, ON_DOWNLOAD_UPDATED, ON_DOWNLOAD_SUCCESS,
                ON_DOWNLOAD_RESUMED, ON_DOWNLOAD_PAUSED, ON_DOWNLOAD_FAILED, ON_DOWNLOAD_CANCELED}) {
            filter.addAction(action);
        }
        return filter;
    }

    private void send(String action, DownloadTask task) {
        Intent intent = new Intent(action);
        // DownloadTask is both Parcelable and Serializable, so without this cast the putExtra call
        // would be ambiguous and not compile. onReceive reads the extra back with
        // getParcelableExtra.
        intent.putExtra(KEY_TASK, (android.os.Parcelable) task);
        // The task must not be null, since getId is called on it.
        intent.putExtra(KEY_PACKAGENAME, task.getId());
        BroadcastManager.getInstance().sendLocalBroadcast(intent);
    }

    public void sendOnNewDownloadBroadcast(DownloadTask task) { send(ON_NEW_DOWNLOAD, task); }
    public void sendOnStartBroadcast(DownloadTask task) { send(ON_DOWNLOAD_START, task); }
    public void sendOnUpdateBroadcast(DownloadTask task) { send(ON_DOWNLOAD_UPDATED, task); }
    public void sendOnSuccessBroadcast(DownloadTask task) { send(ON_DOWNLOAD_SUCCESS, task); }
    public void sendOnResumedBroadcast(DownloadTask task) { send(ON_DOWNLOAD_RESUMED, task); }
    public void sendOnPausedBroadcast(DownloadTask task) { send(ON_DOWNLOAD_PAUSED, task); }
    public void sendOnFailedBroadcast(DownloadTask task) { send(ON_DOWNLOAD_FAILED, task); }
    public void sendOnCanceledBroadcast(DownloadTask task) { send(ON_DOWNLOAD_CANCELED, task); }

    public interface CtDownloadListener {
        void onNewDownload(DownloadTask task);

        void onDownloadStart(DownloadTask task);

        void onDownloadUpdated(DownloadTask task);

        void onDownloadSuccessed(DownloadTask task);

        void onDownloadResumed(DownloadTask task);

        void onDownloadPaused(DownloadTask task);

        void onDownloadFailed(DownloadTask task);

        void onDownloadCanceled(DownloadTask task);
    }

    /** Hands each download broadcast to its listener method. */
    public static class CtDownloadBroadcastReceiver extends BroadcastReceiver {
        /**
         * onReceive calls this listener without a null check, so it must be non-null.
         */
        private final CtDownloadListener listener;

        public CtDownloadBroadcastReceiver(CtDownloadListener listener) {
            this.listener = listener;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra gives null, and the guard below then drops the intent.
            DownloadTask task = intent.getParcelableExtra(KEY_TASK);
            String action = intent.getAction();
            if (task == null || action == null) {
                return;
            }
            // Each action reaches exactly one listener method. An action that matches none of them
            // is ignored without notice.
            if (ON_NEW_DOWNLOAD.equals(action)) listener.onNewDownload(task);
            else if (ON_DOWNLOAD_START.equals(action)) listener.onDownloadStart(task);
            else if (ON_DOWNLOAD_UPDATED.equals(action)) listener.onDownloadUpdated(task);
            else if (ON_DOWNLOAD_SUCCESS.equals(action)) listener.onDownloadSuccessed(task);
            else if (ON_DOWNLOAD_RESUMED.equals(action)) listener.onDownloadResumed(task);
            else if (ON_DOWNLOAD_PAUSED.equals(action)) listener.onDownloadPaused(task);
            else if (ON_DOWNLOAD_FAILED.equals(action)) listener.onDownloadFailed(task);
            else if (ON_DOWNLOAD_CANCELED.equals(action)) listener.onDownloadCanceled(task);
        }
    }
}
