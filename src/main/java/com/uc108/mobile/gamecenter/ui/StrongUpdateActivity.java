/*
 * Shows the progress of the app's own package download while blocking Back. onCreate registers a
 * download receiver keyed by this activity. Its progress, pause, resume and success callbacks all
 * feed showProgress. onCreate then draws the current state once from the download manager's task
 * for this package, and onDestroy unregisters the receiver.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.databinding.ActivityStrongUpdateBinding;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;

/**
 * Forced update of the hall: shows the progress of the hall's own download and cannot be left
 * with Back (the app goes to the background instead). A game loading screen finishes it.
 */
public class StrongUpdateActivity extends BaseActivity {

    private ActivityStrongUpdateBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStrongUpdateBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        // Pause and resume also redraw the bar here, so a paused download still shows where it
        // stopped.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this,
                new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {
                    @Override
                    public void onNewDownload(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadStart(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadUpdated(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadPaused(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadResumed(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadSuccessed(DownloadTask downloadTask) {
                        showProgress(downloadTask);
                    }

                    @Override
                    public void onDownloadCanceled(DownloadTask downloadTask) {
                    }

                    @Override
                    public void onDownloadFailed(DownloadTask downloadTask) {
                    }

                    @Override
                    public void onDownloadRetry(DownloadTask downloadTask) {
                    }

                    // Install and uninstall events are ignored; this screen only reflects download
                    // progress.
                    @Override
                    public void onApkInstall(String packageName) {
                    }

                    @Override
                    public void onApkUnInstall(String packageName) {
                    }

                    @Override
                    public void onIngoreUpdate(AppBean appBean) {
                    }
                }));
        // Draws the state of a download that was already running before this screen opened. A null
        // task is ignored by showProgress.
        showProgress(GameDownloadManager.getInstance().getDownloadTask(getPackageName()));
    }

    private void showProgress(DownloadTask task) {
        // Only the task whose id is this app's package name counts. An unknown or zero total size
        // is skipped, which avoids dividing by zero.
        if (task == null || !getPackageName().equals(task.getId()) || task.getDownloadTotalSize() <= 0) {
            return;
        }
        // Example: 9,000,000 done of 36,000,000 gives 900,000,000 / 36,000,000 = 25, shown as
        // "25%". The fraction is truncated, so 99.9% shows as 99.
        int percent = (int) (task.getDownloadFinishedSize() * 100 / task.getDownloadTotalSize());
        binding.progress.setProgress(percent);
        binding.tvPercent.setText(percent + "%");
    }

    @Override
    public void onBackPressed() {
        // Sends the whole task to the background instead of finishing, so this screen is still on
        // top when the app comes back.
        moveTaskToBack(true);
    }

    @Override
    protected void onDestroy() {
        // The download receiver from onCreate is registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        super.onDestroy();
    }
}
