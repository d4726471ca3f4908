/*
 * Gets one game ready and then opens it with the invitation data from the extras. If the game is
 * installed and up to date, onCreate opens it at once. Otherwise it registers a download receiver
 * keyed by this activity and then starts an update or a fresh download. The receiver's progress
 * callbacks drive showProgress, and the install callback for this package calls openGame, which
 * launches the game and closes the screen; onDestroy unregisters the receiver.
 */
package com.uc108.mobile.gamecenter.ui;

import android.os.Bundle;
import android.view.View;

import com.ct108.download.DownloadTask;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.databinding.ActivitySocialGameDownloadBinding;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

/**
 * Gets a friend's game ready and opens it with the friend's invitation: downloads it (showing the
 * progress) unless it is installed and current, then starts it. Extras: "appBean", "userId",
 * "username", "inviteJson".
 */
public class SocialGameDownloadActivity extends BaseActivity {

    private ActivitySocialGameDownloadBinding binding;
    private AppBean appBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySocialGameDownloadBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.ibtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        appBean = (AppBean) getIntent().getSerializableExtra("appBean");
        // The appBean extra is required, since every later step reads its package name.
        if (appBean == null) {
            finish();
            return;
        }
        // Installed and current means nothing to download, so no receiver is registered.
        if (GameUtils.isGameInstalled(appBean) && !GameUtils.isGameNeedUpdate(appBean)) {
            openGame();
            return;
        }
        // Registered before the download starts so its first progress and install broadcasts are
        // not missed.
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
                    }

                    @Override
                    public void onDownloadResumed(DownloadTask downloadTask) {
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

                    @Override
                    public void onApkInstall(String packageName) {
                        // Installs of other packages also arrive here; only this game's install
                        // opens it.
                        if (appBean.gamePackageName.equals(packageName)) {
                            openGame();
                        }
                    }

                    @Override
                    public void onApkUnInstall(String packageName) {
                    }

                    @Override
                    public void onIngoreUpdate(AppBean bean) {
                    }
                }));
        // An installed but outdated game goes through the update path; a missing one is
        // downloaded.
        if (GameUtils.isGameInstalled(appBean)) {
            GameUtils.updateGame(this, appBean);
        } else {
            GameUtils.downloadGame(this, appBean);
        }
    }

    private void showProgress(DownloadTask task) {
        // Ignores tasks of other games, since the task id is compared with the package name. It
        // also ignores tasks whose total size is not yet known, which keeps the division below
        // from dividing by zero.
        if (task == null || !appBean.gamePackageName.equals(task.getId()) || task.getDownloadTotalSize() <= 0) {
            return;
        }
        // Multiplying before dividing keeps the percent from truncating to zero: 3,000,000 done of
        // 12,000,000 gives 300,000,000 / 12,000,000 = 25.
        int percent = (int) (task.getDownloadFinishedSize() * 100 / task.getDownloadTotalSize());
        binding.progress.setProgress(percent);
        binding.tvPercent.setText(percent + "%");
    }

    private void openGame() {
        // The intent carried appBean, so its extras bundle exists. A missing userId, username or
        // inviteJson comes back as null.
        Bundle extras = getIntent().getExtras();
        GameUtils.openGame(this, appBean, extras.getString("userId"), extras.getString("username"),
                extras.getString("inviteJson"));
        // Closes after launching so this screen does not stay behind the game.
        finish();
    }

    @Override
    protected void onDestroy() {
        // The download receiver from onCreate is registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        super.onDestroy();
    }
}
