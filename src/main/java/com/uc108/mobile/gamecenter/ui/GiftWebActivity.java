/*
 * Shows a web page with a download bar for one game and keeps the bar's button in step with that
 * game's install and download state. The game comes from the "app_bean" extra and can later be
 * replaced by a web callback or an update broadcast. Each such change goes through
 * openAccountSafe, which shows the bar and rebinds the button, or hides the bar when no game is
 * set. Download and install events arrive through a GameBroadCastManager receiver and rebind the
 * button only for the shown game's package. bindDownloadButton picks the label, progress, colours
 * and click action from the game's installed state and GameUtils' operate state.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.ct108.download.DownloadTask;
import com.dd.processbutton.iml.SubmitProcessButton;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.listener.UpdateWebViewUI;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class GiftWebActivity extends WebBaseActivity {

    /**
     * Receives download, install, uninstall and ignored-update events; built and registered with
     * this activity in parseIntent.
     */
    private GameBroadCastManager.GameDownloadBroadcastReceiver gameDownloadReceiver;
    /**
     * Prefix for the analytics event sent from the download button; the event name is this prefix
     * plus ".game_detail&download".
     */
    private String statsPrefix = "";

    /**
     * The game shown in the bar. It may be null, in which case every event handler returns early
     * and the bar stays hidden.
     */
    private AppBean appBean;

    private boolean hasAppBean = false;
    private HallBroadcastManager.HallGameUpdateBroadcastReceiver hallUpdateReceiver;


    private SubmitProcessButton downloadButton;
    private RelativeLayout downloadLayout;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the base class reports a recreation, setup is skipped, and onDestroy skips its
        // teardown to match.
        if (isRecreate) {
            return;
        }
        setContentView(R.layout.activity_gift_web);
        appBean = (AppBean) getIntent().getSerializableExtra("app_bean");

        if (appBean != null) {
            hasAppBean = true;
        }
        // Order matters: initViews finds the bar views before setupWebView calls openAccountSafe,
        // which otherwise returns early on a null layout. Receivers are registered last, once the
        // button exists.
        readIntentExtras();
        initViews();
        setBackClickListener();
        setupWebView();
        registerDownloadReceivers();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setFixStatusBarStyle(false,false);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isRecreate) {
            return;
        }
        this.onWebViewReady();
        // The download receiver goes with the activity's keyed receivers in super.onDestroy; the
        // update receiver was registered without a key.
        HallBroadcastManager.getInstance().unregisterReceiver(hallUpdateReceiver);
    }

    @Override
    protected void initViews() {
        super.initViews();
        downloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);
        downloadLayout = (RelativeLayout) findViewById(R.id.rl_download);
    }

    @Override
    protected void setBackClickListener() {
        super.setBackClickListener();
        setUpdateUIListener(new UpdateWebViewUI() {
            @Override
            public void updateUI(String packageName) {
                // Looks up the cached bean for the package named by the page. An unknown package
                // leaves the current game and the bar unchanged.
                AppBean appBean_tmp = GameCacheManager.getInstance().getAppCache(packageName, false);
                if (appBean_tmp != null) {
                    appBean = appBean_tmp;
                    openAccountSafe();
                }
            }

            @Override
            public void setDownloadButtonGone() {
                // Passing false hides the bar even when a game is set.
                setDownloadLayoutVisible(false);
            }
        });
    }


    @Override
    protected void setupWebView() {
        super.setupWebView();
        openAccountSafe();
    }

    @Override
    protected void onWebViewReady() {
        super.onWebViewReady();
    }

    @Override
    protected void registerDownloadReceivers() {
        super.registerDownloadReceivers();
        // parseIntent registers the download receiver before the update receiver is created.
        parseIntent();
        hallUpdateReceiver = new HallBroadcastManager.HallGameUpdateBroadcastReceiver(new HallBroadcastManager.BroadcastCallback() {
            @Override
            public void onReceive(Intent intent, BroadcastReceiver receiver) {
                // Sent by the update service. A server bean for the shown game replaces it. If the
                // extra is missing, appBean becomes null and the bar is hidden.
                AppBean mAppBean = (AppBean) intent.getSerializableExtra("appBean");
                // Only a bean for a different package than the shown one is ignored. When no game
                // is shown yet, any incoming bean becomes the shown game.
                if (mAppBean != null && appBean != null && !appBean.gamePackageName.equals(mAppBean.gamePackageName)) {
                    return;
                }
                appBean = mAppBean;
                openAccountSafe();
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(hallUpdateReceiver);
    }

    /**
     * Shared by the download-progress callbacks. A task is matched to the game by comparing its id
     * with the package name, the same key getDownloadTask is called with; events for other games
     * are ignored.
     */
    private void handleDownloadTask(DownloadTask task) {
        if (appBean == null) {
            return;
        }
        if (task.getId().equals(appBean.gamePackageName)) {
            bindDownloadButton(mContext, downloadButton, appBean, task, statsPrefix);
        }
    }

    private void parseIntent() {


        // Each of the nine download-state callbacks below funnels into handleDownloadTask, so
        // whatever the event, the button is rebound from the task's current state.
        gameDownloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {
            @Override
            public void onNewDownload(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadUpdated(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadSuccessed(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadStart(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadRetry(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadResumed(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadPaused(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadFailed(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onDownloadCanceled(DownloadTask downloadTask) {

                handleDownloadTask(downloadTask);

            }

            @Override
            public void onApkInstall(String packageName) {
                if (appBean == null) {
                    return;
                }
                try {

                    if (packageName.equals(appBean.gamePackageName)) {
                        // Rebinds with a null task because the event carries only a package name.
                        // openAccountSafe then rebinds again with whatever task
                        // GameDownloadManager still holds for the shown game.
                        bindDownloadButton(mContext, downloadButton, appBean, null, statsPrefix);
                    }

                    openAccountSafe();

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e);
                }

            }

            @Override
            public void onIngoreUpdate(AppBean updatedBean) {


                if (appBean == null) {
                    return;
                }

                // The button is rebound only when a download task exists for the game; with none,
                // it keeps its last state.
                if (updatedBean.gamePackageName.equals(appBean.gamePackageName)) {
                    DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(updatedBean.gamePackageName);
                    if (downloadTask != null) {
                        bindDownloadButton(mContext, downloadButton, appBean, downloadTask, statsPrefix);
                    }

                }
            }

            @Override
            public void onApkUnInstall(String packageName) {
                if (appBean == null) {
                    return;
                }

                try {

                    if (packageName.equals(appBean.gamePackageName)) {
                        // Unlike the install case, uninstall does not call openAccountSafe, so the
                        // bar's visibility is left as it was.
                        bindDownloadButton(mContext, downloadButton, appBean, null, statsPrefix);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    LogUtil.e(e);
                }

            }
        });

        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, gameDownloadReceiver);

    }

    private void setDownloadLayoutVisible(boolean visible) {
        if (downloadLayout == null) {
            return;
        }
        // The bar is shown only when a game is set and visible is true; either condition failing
        // hides it. The button is bound with the game's current task from GameDownloadManager.
        if (appBean != null && visible) {
            downloadLayout.setVisibility(View.VISIBLE);
            bindDownloadButton(mContext, downloadButton, appBean, GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName), statsPrefix);
            return;
        }
        downloadLayout.setVisibility(View.GONE);
    }

    private void openAccountSafe() {
        setDownloadLayoutVisible(true);
    }

    /**
     * Decides in two steps. An installed game that needs no update gets an open button; otherwise
     * the operate state from GameUtils selects one of five layouts. A state matching none of them
     * leaves the button as it was last bound.
     */
    private void bindDownloadButton(final Context context, final SubmitProcessButton bt, final AppBean appBean, final DownloadTask task, final String statsPrefix) {
        boolean isCurGameInstalled = GameUtils.isGameInstalled(appBean);
        boolean isCurGameNeedUpdate = GameUtils.isGameNeedUpdate(appBean);
        int operate = GameUtils.getOperateState(task, appBean, true);
        if (isCurGameInstalled && !isCurGameNeedUpdate) {
            // Full progress fills the bar for the open state.
            bt.setProgress(100);
            bt.setText(R.string.open_app);
            bt.setTextColor(getResources().getColor(R.color.color_white));
            bt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The host app may itself need an update first; in that case the user is
                    // prompted instead of the game being launched.
                    if (GameUtils.isTcyAppNeedUpdate(mContext, appBean)) {
                        TcyAppUpdateUtil.promptUpdate(mContext);
                    } else {
                        GameUtils.openGame(mContext, appBean);
                    }
                }
            });
        } else if (!isCurGameInstalled || isCurGameNeedUpdate) {
            // operate state: 4 download, 8 update, 16 downloading, 32 paused, 64 install
            if (operate == 4) {
                bt.setProgress(0);
                bt.setText(R.string.download_now);
                bt.setBackgroundResource(R.drawable.ic_submit_btn_bg_green);
                bt.setTextColor(getResources().getColor(R.color.color_white));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With statsPrefix "home", the event becomes "home.game_detail&download"
                        // and is sent when the download-click callback fires.
                        final String categroyStats = statsPrefix + ".game_detail";
                        final String gameDetailDownlaodEvent = categroyStats + "&download";
                        GameUtils.downloadGame(mContext, appBean, new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {
                                EventUtil.onEvent(gameDetailDownlaodEvent);
                                LogUtil.i("zht", "gameDetailDownlaodEvent 游戏详情下载开始:" + gameDetailDownlaodEvent);
                            }

                            @Override
                            public void onDownloadCancel() {

                            }
                        }, gameDetailDownlaodEvent);
                    }
                });
            }
            // The update state looks the same as the download state but calls
            // GameUtils.updateGame.
            if (operate == 8) {
                bt.setProgress(0);
                bt.setText(R.string.update);
                bt.setBackgroundResource(R.drawable.ic_submit_btn_bg_green);
                bt.setTextColor(getResources().getColor(R.color.color_white));
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.updateGame(mContext, appBean);
                    }
                });
            }
            if (operate == 16) {
                // Percent done. For example, 25 of 200 finished gives 12.5: the bar gets progress
                // 12 and the label reads the pause text plus "(12.5%)".
                double ratio = task.getDownloadFinishedSize() * 100.0 / task.getDownloadTotalSize();
                bt.setProgress((int) ratio);
                bt.setTextColor(getResources().getColor(R.color.text_black));
                bt.setBackgroundResource(R.drawable.ic_submit_btn_bg_nor);
                String str = context.getString(R.string.pause) + String.format("(%.1f%%)", ratio);
                bt.setText(str);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                    }
                });
            }
            if (operate == 32) {
                // Same calculation as the downloading case, but the label and click action offer
                // resume.
                double ratio = task.getDownloadFinishedSize() * 100.0 / task.getDownloadTotalSize();
                bt.setProgress((int) ratio);
                bt.setTextColor(getResources().getColor(R.color.text_black));
                bt.setBackgroundResource(R.drawable.ic_submit_btn_bg_nor);
                String str = context.getString(R.string.resume) + String.format("(%.1f%%)", ratio);
                bt.setText(str);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GameUtils.resumeGame(mContext, appBean);
                    }
                });
            }
            if (operate == 64) {
                // The install state sets white text at full progress but sets no background, so
                // the previous background remains.
                bt.setText(R.string.install);
                bt.setTextColor(getResources().getColor(R.color.color_white));
                bt.setProgress(100);
                bt.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // Installs from the task's save path. Exceptions are caught and logged
                            // so a failed install does not escape the click handler.
                            ApkInstaller.installApk(context, task.getDownloadSavePath(), task.getId());
                        } catch (Exception e) {
                            e.printStackTrace();
                            LogUtil.e(e);
                        }
                    }
                });
            }
        }
    }
}
