/*
 * In onCreate, each screen registers one download broadcast receiver. Its DownloadEvents callbacks
 * filter by package name and redraw both game/button pairs through bindButton. The button's label
 * and progress come from the download task and GameUtils' operate state, and a click goes to
 * GameOperateHelper. onDestroy releases the update receiver, the download receiver and pending
 * requests in one pass.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;

import com.ct108.download.DownloadTask;
import com.cymevo.m.cthttp.RequestManager;
import com.dd.processbutton.iml.SubmitProcessButton;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.holder.GameOperateHelper;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/**
 * Base of the screens about one game (detail, comments, news, lists): holds the game and its
 * download button (R.id.spbtn_download) and keeps the button in step with download, install and
 * uninstall events of that game. GameNewsActivity names the same parts mAppBean, mFromStr and
 * mDownloadButton (bound by bindAppInfo).
 */
public class BaseGameActivity extends BaseActivity {

    /**
     * When set, this is called instead of the default redraw whenever the shown game is installed
     * or uninstalled.
     */
    public interface OnUpdateInstallListener {
        void onUpdateInstall();
    }

    /**
     * These are two parallel game/button pairs. bindButton skips a pair whose button or game is
     * still null, so a subclass fills only the pair it uses.
     */
    protected AppBean appBean;
    protected String fromStr;
    protected SubmitProcessButton downloadButton;
    protected AppBean mAppBean;
    protected String mFromStr;
    protected SubmitProcessButton mDownloadButton;
    /** Set by the comment screen: an installed game shows the comment input instead. */
    protected boolean commentMode;
    /**
     * This class never assigns it and only reads it to unregister, so a subclass must set it after
     * registering its own receiver.
     */
    protected HallBroadcastManager.HallGameUpdateBroadcastReceiver gameUpdateReceiver;
    private OnUpdateInstallListener updateInstallListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener reacts only to events for the shown game, and releaseResources releases it
        // again by this activity's key.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this,
                new GameBroadCastManager.GameDownloadBroadcastReceiver(new DownloadEvents()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    public void setUpdateInstallListener(OnUpdateInstallListener listener) {
        updateInstallListener = listener;
    }

    /** Finds the download button of the layout and shows the state of the game. */
    protected void setupDownloadButton() {
        downloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);
        updateDownloadButton();
    }

    protected void updateDownloadButton() {
        bindButton(downloadButton, appBean);
    }

    protected void bindAppInfo() {
        bindButton(mDownloadButton, mAppBean);
    }

    /**
     * Drops the current game update receiver; a subclass then makes and registers its own. The
     * screens name this step in several ways (registerUpdateReceiver, registerGameUpdateReceiver,
     * registerReceiver; unregisterGameUpdateReceiver, unregisterReceiver).
     */
    protected void registerUpdateReceiver() {
        // Each register/unregister alias here only drops the current receiver; none of them
        // registers anything.
        dropUpdateReceiver();
    }

    protected void registerGameUpdateReceiver() {
        dropUpdateReceiver();
    }

    protected void registerReceiver() {
        dropUpdateReceiver();
    }

    protected void unregisterGameUpdateReceiver() {
        dropUpdateReceiver();
    }

    protected void unregisterReceiver() {
        dropUpdateReceiver();
    }

    /**
     * Does nothing while no subclass has set gameUpdateReceiver.
     */
    private void dropUpdateReceiver() {
        if (gameUpdateReceiver != null) {
            HallBroadcastManager.getInstance().unregisterReceiver(gameUpdateReceiver);
        }
    }

    /** Cancels the requests this screen sent. */
    protected void cancelRequests() {
        // Cancels by this activity's request tag, so requests sent under another tag keep running.
        RequestManager.getInstance().cancelAll(getRequestTag());
    }

    protected void releaseResources() {
        dropUpdateReceiver();
        // The download receiver from onCreate is registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        cancelRequests();
    }

    /** Shows the game's current state again. */
    protected void refreshView() {
        // Redraws only the appBean/downloadButton pair; the mAppBean pair is redrawn through
        // bindAppInfo or download events.
        updateDownloadButton();
    }

    /** The toolbar's download icon (R.id.iv_detail): opens game management. */
    protected void onDetailImageClick(View view) {
        GameDetailLauncher.openGameManagement(this);
    }

    protected void doIconDetailClick(View view) {
        onDetailImageClick(view);
    }

    protected void onDetailClick(View view) {
        onDetailImageClick(view);
    }

    private void refreshAll() {
        updateDownloadButton();
        bindAppInfo();
    }

    /**
     * True when the package matches either shown game. A null package never matches, which filters
     * out events of other games.
     */
    private boolean isShownGame(String packageName) {
        return packageName != null && ((appBean != null && packageName.equals(appBean.gamePackageName))
                || (mAppBean != null && packageName.equals(mAppBean.gamePackageName)));
    }

    /** Operate states: 4 download, 8 update, 16 downloading, 32 paused, 64 install. */
    private void bindButton(SubmitProcessButton button, final AppBean bean) {
        if (button == null || bean == null) {
            return;
        }
        // The task is null when the game has no download, and progress then stays 0.
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(bean.gamePackageName);
        int state = GameUtils.getOperateState(task, bean, true);
        int progress = 0;
        // The total-size check avoids dividing by zero. For example, 3000 finished of 12000 total
        // gives 3000*100/12000 = 25, shown as "(25%)".
        if (task != null && task.getDownloadTotalSize() > 0) {
            progress = (int) (task.getDownloadFinishedSize() * 100 / task.getDownloadTotalSize());
        }
        // Checked before the operate state: an installed game with no pending update shows open at
        // full progress, whatever the task says.
        if (GameUtils.isGameInstalled(bean) && !GameUtils.isGameNeedUpdate(bean)) {
            button.setProgress(100);
            button.setText(R.string.open_app);
        } else if (state == 8) {
            button.setProgress(0);
            button.setText(R.string.update);
        } else if (state == 16) {
            button.setProgress(progress);
            button.setText(getString(R.string.pause) + "(" + progress + "%)");
        } else if (state == 32) {
            button.setProgress(progress);
            button.setText(getString(R.string.resume) + "(" + progress + "%)");
        } else if (state == 64) {
            button.setProgress(100);
            button.setText(R.string.install);
        } else {
            // State 4 and any other unlisted value fall through to download now at zero progress.
            button.setProgress(0);
            button.setText(R.string.download_now);
        }
        // The listener is replaced on every rebind and captures bean, so a click acts on the game
        // bound last.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameOperateHelper.onGameClick(BaseGameActivity.this, bean);
            }
        });
    }

    /**
     * All nine download-task callbacks go through onTask, while the install, uninstall and
     * ignore-update events are matched by package name instead.
     */
    private class DownloadEvents implements GameDownloadListener {
        private void onTask(DownloadTask task) {
            // The task id is compared against the shown games' package names.
            if (task != null && isShownGame(task.getId())) {
                refreshAll();
            }
        }

        @Override
        public void onNewDownload(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadUpdated(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadSuccessed(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadStart(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadRetry(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadResumed(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadPaused(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadFailed(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onDownloadCanceled(DownloadTask downloadTask) {
            onTask(downloadTask);
        }

        @Override
        public void onApkInstall(String packageName) {
            onInstallChanged(packageName);
        }

        @Override
        public void onIngoreUpdate(AppBean updatedBean) {
            if (updatedBean != null && isShownGame(updatedBean.gamePackageName)) {
                refreshAll();
            }
        }

        @Override
        public void onApkUnInstall(String packageName) {
            onInstallChanged(packageName);
        }

        /**
         * A set listener replaces the default redraw entirely, so it must refresh the buttons
         * itself if it needs them current.
         */
        private void onInstallChanged(String packageName) {
            if (!isShownGame(packageName)) {
                return;
            }
            if (updateInstallListener != null) {
                updateInstallListener.onUpdateInstall();
            } else {
                refreshAll();
            }
        }
    }
}
