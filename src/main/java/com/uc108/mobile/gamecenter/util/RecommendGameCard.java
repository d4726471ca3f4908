/*
 * Drives one recommended-game card: it fills the card's texts and icon from an AppBean and keeps
 * one action button in step with the game's download state. bindViews must run first, because it
 * looks up every child view and configures the icon hierarchy. bindGame then sets the texts, loads
 * the icon and fetches the game's download task. It hands that task to bindButtons, which wires
 * each button and ends with refreshState, while bindCardClick makes a tap on the whole card do
 * what the visible button would do. The operate state from GameUtils.getOperateState picks both
 * the visible button and the card-tap action, and startAnimation and stopAnimation drive the
 * animated icon that an earlier gif load stored.
 */
package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.RemoteException;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.ct108.download.util.StringUtil;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.ctimageloader.view.build.CtGenericDraweeHierarchyBuilder;
import com.uc108.ctimageloader.view.build.CtScaleType;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.UIHelper;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.HashMap;

public class RecommendGameCard {
    private RelativeLayout cardLayout;
    private RelativeLayout secondLayout, thirdLayout;
    private TextView gameNameView;
    private TextView gameSizeView;
    private TextView gameTitleView;
    private TextView playNumView;
    /**
     * After updateButtonVisibility at most one of these buttons is visible, because it hides them
     * all and then shows one per operate state.
     */
    private Button cancelButton, pauseButton, resumeButton, updateButton, openButton, installButton, downloadButton;
    private Activity activity;
    private TextView speedView;
    private ProgressBar downloadProgress;
    /**
     * Set only when a gif icon finishes loading with an animation. It stays null for static icons,
     * so startAnimation and stopAnimation do nothing until then.
     */
    private Animatable animatable;
    private CtSimpleDraweView iconView;

    /**
     * Must be called before bindGame, because bindGame and the click and visibility methods use
     * the views found here. Both icon settings (placeholder and scaling) are applied once here,
     * not on each bind.
     */
    public void bindViews(RelativeLayout cardLayout, Activity activity, RelativeLayout secondLayout,
                          RelativeLayout thirdLayout) {
        this.cardLayout = cardLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.activity = activity;
        gameNameView = (TextView) cardLayout.findViewById(R.id.game_name_tv);
        gameSizeView = (TextView) cardLayout.findViewById(R.id.game_size_tv);
        gameTitleView = (TextView) cardLayout.findViewById(R.id.game_title_tv);
        playNumView = (TextView) cardLayout.findViewById(R.id.play_num_tv);
        iconView = (CtSimpleDraweView) cardLayout.findViewById(R.id.iv_icon);
        CtGenericDraweeHierarchyBuilder builder = new CtGenericDraweeHierarchyBuilder(this.activity);
        builder.setFadeDuration(300);
        builder.setPlaceholderImage(this.activity.getResources().getDrawable(R.drawable.ic_default_icon));
        builder.setActualImageScaleType(CtScaleType.CENTER_CROP);
        iconView.setCtGenericDraweeHierarchyBuilder(builder);
        cancelButton = (Button) cardLayout.findViewById(R.id.btn_cancel);
        openButton = (Button) cardLayout.findViewById(R.id.btn_open);
        pauseButton = (Button) cardLayout.findViewById(R.id.btn_pause);
        resumeButton = (Button) cardLayout.findViewById(R.id.btn_resume);
        updateButton = (Button) cardLayout.findViewById(R.id.btn_update);
        installButton = (Button) cardLayout.findViewById(R.id.btn_install);
        downloadProgress = (ProgressBar) cardLayout.findViewById(R.id.pb_download);
        downloadButton = (Button) cardLayout.findViewById(R.id.btn_download);
        speedView = (TextView) cardLayout.findViewById(R.id.tv_speed);
    }

    public void bindGame(final AppBean game) {
        LogUtil.e("setSingleRecomGameData:" + game);
        // A null game returns before any view is touched, so the card keeps whatever it showed
        // before.
        if (game == null) {
            return;
        }

        gameNameView.setText(game.getGameAreaName(GameMode.MODE_CLASSIC));
        gameSizeView.setText(game.getGameSize());
        // A zero start count hides the play-count view instead of showing a count of zero. The
        // count is formatted by GameCenterUtils and given a fixed suffix.
        if (game.startNum != 0) {
            String playNum = GameCenterUtils.formatUserCountCn(game.startNum);
            playNumView.setText(String.format("%s在玩", playNum));
        } else {
            playNumView.setVisibility(View.GONE);
        }
        gameTitleView.setText(game.getClassicInfo().title);

        // setOnClickListener keeps only the last listener, and bindCardClick sets a new one at the
        // end of this method, so card taps end up in bindCardClick's handler.
        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Example: for gameAbbreviation "abc" the logged event is
                // "home_first_recom_game.0.abc&click"; the 0 is the card's fixed position.
                String event = "home_first_recom_game." + 0 + "." + game.gameAbbreviation;
                String gameLogo = event + "&click";
                EventUtil.onEvent(gameLogo);
                UIHelper.showGameDetail(activity, game, false, gameLogo);
            }
        });
        String appIcon;
        // Prefer the classic-mode icon from the bean, and fall back to a logo URL built from the
        // game abbreviation when that icon is empty.
        if (!StringUtil.isEmpty(game.getClassicInfo().appIcon)) {
            appIcon = game.getClassicInfo().appIcon;
        } else {
            appIcon = ChannelUtils2.getLogoUrl(game.gameAbbreviation);
        }
        // Gif icons go through the controller-listener load so their animation can be started and
        // kept. Every other URL is a plain load that leaves animatable unchanged.
        if (appIcon.endsWith(".gif")) {
            // only reload the animated icon when it differs from the one already shown
            if (iconView.lastSetPicture == null || iconView.lastSetPicture.isEmpty() || !appIcon.contains(iconView.lastSetPicture)) {
                HallImageLoader.getInstance().loadImage(iconView, Uri.parse(appIcon), true, new CtControllerListener() {
                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo,
                                                Animatable anim) {
                        // The animation is started as soon as the final image is set and kept in
                        // the field, so later startAnimation and stopAnimation calls act on it.
                        if (anim != null) {
                            anim.start();
                            RecommendGameCard.this.animatable = anim;
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing lastSetPicture on failure makes the check above true on the
                        // next bind, so the same gif is retried rather than skipped.
                        iconView.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }


                });
            }
        } else {
            HallFrescoImageLoader.loadImage(iconView, appIcon);
        }


        // The task may be null when the manager has nothing for this package; bindButtons and the
        // visibility logic pass it on to GameUtils unchanged.
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);

        bindButtons(game, downloadTask);
        bindCardClick(game);

    }

    /**
     * The whole card acts like its current button. The task and operate state are read again on
     * each tap, so the action matches the latest download state even without a rebind.
     */
    private void bindCardClick(final AppBean game) {

        cardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // An app type of 1 launches straight away, before any installed check and without
                // the fast-double-click guard the other branches use.
                if (game.appType == 1) {
                    UIHelper.launchGame(activity, game);
                    return;
                }
                boolean installed = GameUtils.isGameInstalled(game);
                boolean canUpgrade = GameUtils.isGameNeedUpdate(game);
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
                int ope = GameUtils.getOperateState(task, game, true);
                // Installed with no upgrade needed: this mirrors the open button. For app type 3
                // it also reports the home-tab download event, which the open button does not.
                if (installed && !canUpgrade) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    if (game.appType == 3) {
                        UserActionData data = new UserActionData();
                        data.position = Integer.toString(0);
                        data.gameabbr = game.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, data);

                        CommonData commonData = new CommonData();
                        commonData.resultCode = 200;
                        // Capacity 4 holds the three entries here without a resize.
                        HashMap<String, String> map = new HashMap<String, String>(4);
                        map.put("tabIndex", "0");
                        map.put("tabName", "推荐");
                        map.put("gameName", game.gameAbbreviation);
                        commonData.extraMap = map;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
                    }
                    if (GameUtils.isTcyAppNeedUpdate(activity, game)) {
                        HallUpdateUtil.promptUpdate(activity);
                    } else {
                        GameUtils.openGame(activity, game);
                    }

                } else {
                    // These are separate if blocks, not else-if. Because ope holds a single value,
                    // at most one of them runs, and each matches the button updateButtonVisibility
                    // would show.
                    if (ope == 4) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        String event = "home_first_recom_game." + 0 + "." + game.gameAbbreviation;
                        String gameDownload = event + "&download";
                        EventUtil.onEvent(gameDownload);
                        GameUtils.downloadGame(activity, game, new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {
                            }

                            @Override
                            public void onDownloadCancel() {
                            }
                        }, gameDownload);

                        UserActionData data = new UserActionData();
                        data.position = Integer.toString(0);
                        data.gameabbr = game.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, data);

                        CommonData commonData = new CommonData();
                        commonData.resultCode = 200;
                        HashMap<String, String> map = new HashMap<String, String>(4);
                        map.put("tabIndex", "0");
                        map.put("tabName", "推荐");
                        map.put("gameName", game.gameAbbreviation);
                        commonData.extraMap = map;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
                    }


                    if (ope == 8) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        // A task whose status is 128 gets the installing toast for 1000 ms instead
                        // of starting an update. The pause branch below uses the same check.
                        if (task != null && task.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                        } else {
                            GameUtils.updateGame(activity, game);
                        }
                    }

                    if (ope == 16) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        if (task != null && task.getStatus() == 128) {
                            ToastUtils.showToast(R.string.installing, 1000);
                        } else {
                            GameDownloadManager.getInstance().pauseDownload(game.gamePackageName);
                        }
                    }

                    if (ope == 32) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        GameUtils.resumeGame(activity, game);
                    }

                    if (ope == 64) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        // Installs from the save path of the task read at the start of this tap.
                        ApkInstaller.installApk(activity, task.getDownloadSavePath(), game.gamePackageName);
                    }
                }
            }
        });
    }

    /**
     * The listeners capture game and the downloadTask passed in at bind time. Their status-128
     * checks therefore see that task object, not one looked up at click time. The method ends by
     * refreshing visibility, so a bind always leaves the buttons matching the current state.
     */
    public void bindButtons(final AppBean game, final DownloadTask downloadTask) {

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // A task whose status is 128 shows the installing toast instead of cancelling.
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    GameDownloadManager.getInstance().cancelDownload(game.gamePackageName);
                }
            }
        });

        openButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Only app type 3 reports the recommend click here; the home-tab event that the
                // card tap adds is not sent from this button.
                if (game.appType == 3) {
                    UserActionData data = new UserActionData();
                    data.position = Integer.toString(0);
                    data.gameabbr = game.gameAbbreviation;
                    BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, data);

                }
                if (GameUtils.isTcyAppNeedUpdate(activity, game)) {
                    HallUpdateUtil.promptUpdate(activity);
                } else {
                    GameUtils.openGame(activity, game);
                }
            }
        });

        pauseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    GameDownloadManager.getInstance().pauseDownload(game.gamePackageName);
                }
            }
        });

        resumeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                GameUtils.resumeGame(activity, game);
            }
        });

        updateButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if (downloadTask != null && downloadTask.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                } else {
                    GameUtils.updateGame(activity, game);
                }
            }
        });

        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Same event string as the card's download path, for example
                // "home_first_recom_game.0.abc&download", passed to downloadGame as well as
                // logged. Both DownloadBtnListenr callbacks are left empty.
                String event = "home_first_recom_game." + 0 + "." + game.gameAbbreviation;
                String gameDownload = event + "&download";
                EventUtil.onEvent(gameDownload);
                GameUtils.downloadGame(activity, game, new GameUtils.DownloadBtnListenr() {
                    @Override
                    public void onDownloadClick() {
                    }

                    @Override
                    public void onDownloadCancel() {
                    }
                }, gameDownload);

                UserActionData data = new UserActionData();
                data.position = Integer.toString(0);
                data.gameabbr = game.gameAbbreviation;
                BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, data);
            }
        });

        installButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Unlike the other handlers, this one looks the task up again at click time, so it
                // installs from the current save path rather than from the task captured at bind.
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
                ApkInstaller.installApk(activity, task.getDownloadSavePath(), game.gamePackageName);
            }
        });


        // A RemoteException from the state refresh is only printed, so the listeners above stay
        // set even if visibility could not be updated.
        try {
            refreshState(game);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the task fresh from the manager on every call, so it can be called repeatedly to bring
     * the card in line with download progress.
     */
    public void refreshState(AppBean game) throws RemoteException {
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(game.gamePackageName);
        updateButtonVisibility(downloadTask, game);
    }

    /**
     * Recomputes the installed flag, the upgrade flag and the operate state, then resets every
     * view before showing the one that fits.
     */
    public void updateButtonVisibility(DownloadTask task, AppBean game) throws RemoteException {

        boolean installed = GameUtils.isGameInstalled(game);
        boolean canUpgrade = GameUtils.isGameNeedUpdate(game);
        int ope = GameUtils.getOperateState(task, game, true);
        LogUtil.e("4 operateState: " + ope);
        // Hiding everything first means a button or progress bar left from an earlier state never
        // stays visible after the state changes.
        downloadProgress.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        pauseButton.setVisibility(View.GONE);
        resumeButton.setVisibility(View.GONE);
        updateButton.setVisibility(View.GONE);
        downloadButton.setVisibility(View.GONE);
        installButton.setVisibility(View.GONE);
        openButton.setVisibility(View.GONE);
        speedView.setVisibility(View.GONE);
        gameSizeView.setVisibility(View.VISIBLE);
        // Restores the play count that the download and paused states hide, using the same zero
        // rule as bindGame.
        if (game.startNum != 0) {
            playNumView.setVisibility(View.VISIBLE);
        } else {
            playNumView.setVisibility(View.GONE);
        }

        // Installed with no upgrade needed wins over any operate state, and only the open button
        // is shown.
        if (installed && !canUpgrade) {
            openButton.setVisibility(View.VISIBLE);
        } else {
            // A separate if ahead of the else-if chain; since ope holds one value, at most one
            // button becomes visible.
            if (ope == 4) {
                downloadButton.setVisibility(View.VISIBLE);
            }
            if (ope == 8) {
                updateButton.setVisibility(View.VISIBLE);
            } else if (ope == 16) {
                pauseButton.setVisibility(View.VISIBLE);
                // While the download runs, progress and speed replace the size and play count in
                // the same area.
                downloadProgress.setProgress(GameCenterUtils.getDownloadProgress(game, task));
                downloadProgress.setVisibility(View.VISIBLE);
                speedView.setVisibility(View.VISIBLE);
                speedView.setText(GameCenterUtils.getDownloadSpeedText(task));
                gameSizeView.setVisibility(View.GONE);
                playNumView.setVisibility(View.GONE);
            } else if (ope == 32) {
                resumeButton.setVisibility(View.VISIBLE);
                downloadProgress.setProgress(GameCenterUtils.getDownloadProgress(game, task));
                downloadProgress.setVisibility(View.VISIBLE);
                speedView.setVisibility(View.VISIBLE);
                gameSizeView.setVisibility(View.GONE);
                playNumView.setVisibility(View.GONE);
                speedView.setText(GameCenterUtils.getDownloadSpeedText(task));

            } else if (ope == 64) {
                // The install button appears alone; the size and play count stay visible in this
                // state.
                installButton.setVisibility(View.VISIBLE);
            }
        }

    }

    /**
     * Restarts the stored icon animation, if one was set; this does nothing for static icons.
     */
    public void startAnimation() {
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * Stops the stored icon animation, if one was set. The field stays set, so startAnimation can
     * resume it later.
     */
    public void stopAnimation() {
        if (animatable != null) {
            animatable.stop();
        }
    }

}
