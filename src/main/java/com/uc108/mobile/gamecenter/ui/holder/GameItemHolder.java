/*
 * Binds one game row: name, size, play count, icon, and action buttons of which
 * updateButtonVisibility shows at most one. That button is chosen from the install state, the need
 * for an update and the download task's operate state. bindView must run once first to look up the
 * views. After that, bind fills the texts, loads the icon and calls setupButtons, which attaches
 * click handlers and refreshes visibility. The row click makes the same installed/update/state
 * decision at tap time, so it performs the action of the button that matches. A gif icon's
 * Animatable is kept so startAnimation and stopAnimation can control it.
 */
package com.uc108.mobile.gamecenter.ui.holder;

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
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.HashMap;

public class GameItemHolder {
    private RelativeLayout rootView;
    private Activity activity;
    /**
     * Set once bindView has looked up all views; bind checks it, and later bindView calls are
     * ignored, so the first root view stays bound for the holder's life.
     */
    private boolean bound;

    private TextView gameNameTv;
    private TextView gameSizeTv;
    private TextView gameTitleTv;
    private TextView playNumTv;
    private CtSimpleDraweView iconView;
    private Button cancelBtn;
    private Button openBtn;
    private Button pauseBtn;
    private Button resumeBtn;
    private Button updateBtn;
    private Button installBtn;
    private ProgressBar progressBar;
    private Button downloadBtn;
    private TextView speedTv;
    /**
     * Null until a gif icon's final image has been set.
     */
    private Animatable animatable;

    public void bindView(RelativeLayout rootItemView, Activity hallCommonActivity) {
        if (bound) return;
        this.rootView = rootItemView;
        this.activity = hallCommonActivity;
        gameNameTv = (TextView) rootView.findViewById(R.id.game_name_tv);
        gameSizeTv = (TextView) rootView.findViewById(R.id.game_size_tv);
        gameTitleTv = (TextView) rootView.findViewById(R.id.game_title_tv);
        playNumTv = (TextView) rootView.findViewById(R.id.play_num_tv);
        iconView = (CtSimpleDraweView) rootView.findViewById(R.id.iv_icon);
        // While loading, the icon shows the default image, with a 300 ms fade and centre-crop
        // scaling.
        CtGenericDraweeHierarchyBuilder builder = new CtGenericDraweeHierarchyBuilder(activity);
        builder.setFadeDuration(300);
        builder.setPlaceholderImage(activity.getResources().getDrawable(R.drawable.ic_default_icon));
        builder.setActualImageScaleType(CtScaleType.CENTER_CROP);
        iconView.setCtGenericDraweeHierarchyBuilder(builder);
        cancelBtn = (Button) rootView.findViewById(R.id.btn_cancel);
        openBtn = (Button) rootView.findViewById(R.id.btn_open);
        pauseBtn = (Button) rootView.findViewById(R.id.btn_pause);
        resumeBtn = (Button) rootView.findViewById(R.id.btn_resume);
        updateBtn = (Button) rootView.findViewById(R.id.btn_update);
        installBtn = (Button) rootView.findViewById(R.id.btn_install);
        progressBar = (ProgressBar) rootView.findViewById(R.id.pb_download);
        downloadBtn = (Button) rootView.findViewById(R.id.btn_download);
        speedTv = (TextView) rootView.findViewById(R.id.tv_speed);
        bound = true;
    }

    public TextView getGameNameTv() {
        return gameNameTv;
    }

    public void bind(AppBean appBean) {
        // Ignored before bindView or with a null bean, so callers may call it unconditionally.
        if (!bound || appBean == null) return;
        // The tag carries the package name, so code holding the view from getGameNameTv can tell
        // which game the row currently shows.
        gameNameTv.setTag(appBean.gamePackageName);
        gameNameTv.setText(appBean.gameName);
        gameSizeTv.setText(appBean.getGameSize());
        // bind only hides the count; updateButtonVisibility, reached through setupButtons below,
        // sets its final visibility from the same startNum test.
        if (appBean.startNum != 0) {
            String formatUserCountCn = GameCenterUtils.formatUserCountCn(appBean.startNum);
            playNumTv.setText(String.format("", formatUserCountCn));
        } else {
            playNumTv.setVisibility(View.GONE);
        }
        gameTitleTv.setText(appBean.getClassicInfo().title);
        // The classic info icon wins; an empty one falls back to the logo URL derived from the
        // game abbreviation.
        String appIcon = "";
        if (!StringUtil.isEmpty(appBean.getClassicInfo().appIcon)) {
            appIcon = appBean.getClassicInfo().appIcon;
        } else {
            appIcon = ChannelUtils2.getLogoUrl(appBean.gameAbbreviation);
        }
        // Gif icons go through the animated loader so the resulting Animatable can be started;
        // other images use the plain loader on every bind.
        if (appIcon.endsWith(".gif")) {
            // Skip reloading a gif that is already shown
            if (iconView.lastSetPicture == null || iconView.lastSetPicture.isEmpty() || !appIcon.contains(iconView.lastSetPicture)) {
                // Loads unless the view's lastSetPicture is non-empty and a substring of the new
                // URL; for example, a lastSetPicture of a.gif and a new URL ending in /a.gif skips
                // the reload.
                HallImageLoader.getInstance().loadImage(iconView, Uri.parse(appIcon), true, new CtControllerListener() {

                    @Override
                    public void onSubmit(String id, Object callerContext) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageInfo, Animatable anim) {
                        // Starts the gif as soon as it is ready and keeps it for startAnimation
                        // and stopAnimation; a result with no Animatable leaves the field as it
                        // was.
                        if (anim != null) {
                            anim.start();
                            animatable = anim;
                        }
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageInfo) {

                    }

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {

                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        // Clearing lastSetPicture makes the next bind retry this gif, because the
                        // check above then loads.
                        iconView.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }
                });
            }

        } else {
            HallFrescoImageLoader.loadImage(iconView, appIcon);
        }
        // The task is looked up once here and captured by the button listeners in setupButtons;
        // the row click looks it up again at tap time.
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        setupButtons(appBean, task);
        setupItemClick(appBean);
    }

    /**
     * The listener reads install state and the task when tapped, not when bound, so it sees
     * downloads started after bind.
     */
    private void setupItemClick(final AppBean appBean) {
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // appType 1 rows always open the detail page, whatever their install or download
                // state.
                if (appBean.appType == 1) {
                    GameDetailLauncher.openGameDetail(activity, appBean);
                    return;
                }
                final boolean installed = GameUtils.isGameInstalled(appBean);
                final boolean hasUpdate = GameUtils.isGameNeedUpdate(appBean);
                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                int state = GameUtils.getOperateState(task, appBean, true);
                // The same test as in updateButtonVisibility, so this path matches the open
                // button: it prompts through TcyAppUpdateUtil when isTcyAppNeedUpdate says so,
                // otherwise it opens the game.
                if (installed && !hasUpdate) {
                    // Repeated taps within the fast-double-click window are dropped before any
                    // event or action.
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    // For appType 3, two events are sent before opening: a user action at position
                    // 0 and a home tab event with tabIndex 0 and the abbreviation as gameName.
                    if (appBean.appType == 3) {
                        final UserActionData userActionData = new UserActionData();
                        userActionData.position = Integer.toString(0);
                        userActionData.gameabbr = appBean.gameAbbreviation;
                        BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, userActionData);

                        CommonData commonData = new CommonData();
                        commonData.resultCode = 200;
                        HashMap<String, String> extraMap = new HashMap<>(4);
                        extraMap.put("tabIndex", "0");
                        extraMap.put("tabName", "");
                        extraMap.put("gameName", appBean.gameAbbreviation);
                        commonData.extraMap = extraMap;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);

                    }
                    if (GameUtils.isTcyAppNeedUpdate(activity, appBean)) {
                        TcyAppUpdateUtil.promptUpdate(activity);
                    } else {
                        GameUtils.openGame(activity, appBean);
                    }
                } else {
                    // The states are distinct single values, so at most one of the following
                    // branches runs per tap.
                    if (state == OPERATE_STATE_DOWNLOAD) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        // For example, an abbreviation of ddz gives the label
                        // home_first_recom_game.0.ddz&download.
                        String appLabel = "home_first_recom_game" + ".0" + "." + appBean.gameAbbreviation;
                        String label = appLabel + "&download";
                        GameUtils.downloadGame(activity, appBean, new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {

                            }

                            @Override
                            public void onDownloadCancel() {

                            }
                        }, label);
                        // The tab event is sent right after downloadGame returns, whichever
                        // listener callback it later fires.
                        CommonData commonData = new CommonData();
                        commonData.resultCode = 200;
                        HashMap<String, String> extraMap = new HashMap<>(4);
                        extraMap.put("tabIndex", "0");
                        extraMap.put("tabName", "");
                        extraMap.put("gameName", appBean.gameAbbreviation);
                        commonData.extraMap = extraMap;
                        BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);

                    }
                    if (state == OPERATE_STATE_UPDATE) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        // Update, like pause below, is refused with a 1000 ms toast while the
                        // current task's status is 128, the same check the matching buttons make.
                        if(task != null && task.getStatus() == 128){
                            ToastUtils.showToast(R.string.installing,1000);
                            return;
                        }
                        GameUtils.updateGame(activity, appBean);
                    }
                    if (state == OPERATE_STATE_PAUSE) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        if(task != null && task.getStatus() == 128){
                            ToastUtils.showToast(R.string.installing,1000);
                            return;
                        }
                        GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                    }
                    if (state == OPERATE_STATE_RESUME) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        GameUtils.resumeGame(activity, appBean);
                    }
                    if (state == OPERATE_STATE_INSTALL) {
                        if (CommonUtilsInHall.isFastDouleClick()) {
                            return;
                        }
                        // Installs from the save path of the task fetched at tap time.
                        String path = task.getDownloadSavePath();
                        ApkInstaller.installApk(activity, path, appBean.gamePackageName);
                    }
                }
            }
        });
    }

    /**
     * Every listener here captures the task given to this method, so cancel, pause, update and
     * install act on that task until setupButtons runs again. Its last step refreshes visibility
     * from a fresh lookup.
     */
    public void setupButtons(final AppBean appBean, final DownloadTask task) {
        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Cancel is refused with a 1000 ms toast while the captured task's status is 128.
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing,1000);
                    return;
                }
                GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
            }
        });
        openBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Unlike the row click, the open button sends only the user action event for
                // appType 3.
                if (appBean.appType == 3) {
                    final UserActionData userActionData = new UserActionData();
                    userActionData.position = Integer.toString(0);
                    userActionData.gameabbr = appBean.gameAbbreviation;
                    BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, userActionData);
                }
                if (GameUtils.isTcyAppNeedUpdate(activity, appBean)) {
                    TcyAppUpdateUtil.promptUpdate(activity);
                } else {
                    GameUtils.openGame(activity, appBean);
                }

            }
        });
        pauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing,1000);
                    return;
                }
                GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
            }
        });
        resumeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                GameUtils.resumeGame(activity, appBean);
            }
        });
        updateBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                if(task != null && task.getStatus() == 128){
                    ToastUtils.showToast(R.string.installing,1000);
                    return;
                }
                GameUtils.updateGame(activity, appBean);
            }
        });
        downloadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                String appLabel = "home_first_recom_game" + ".0" + "." + appBean.gameAbbreviation;
                String label = appLabel + "&download";
                GameUtils.downloadGame(activity, appBean, new GameUtils.DownloadBtnListenr() {
                    @Override
                    public void onDownloadClick() {

                    }

                    @Override
                    public void onDownloadCancel() {

                    }
                }, label);
                // The download button sends the recommend-download user action, while the row
                // click on the same state sends the home tab event instead.
                final UserActionData userActionData = new UserActionData();
                userActionData.position = Integer.toString(0);
                userActionData.gameabbr = appBean.gameAbbreviation;
                BasicEventUtil.onPointForUserAction(EventType.RECOMMEND_DOWNLOAD_CLICK, userActionData);
            }
        });
        installBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Installs from the save path of the task captured in setupButtons.
                ApkInstaller.installApk(activity, task.getDownloadSavePath(), appBean.gamePackageName);
            }
        });
        // refreshButtons declares RemoteException; it is printed here so setupButtons and bind
        // throw no checked exception.
        try {
            refreshButtons(appBean);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Operate states returned by GameUtils.getOperateState. Each is compared by equality, so one
     * value selects one button: in state 16 the pause button is shown with progress and speed, and
     * in state 32 the resume button is.
     */
    private final static int OPERATE_STATE_DOWNLOAD = 4;// 下载
    private final static int OPERATE_STATE_UPDATE = 8;// 升级
    private final static int OPERATE_STATE_PAUSE = 16;// 暂停
    private final static int OPERATE_STATE_RESUME = 32;// 续传
    private final static int OPERATE_STATE_INSTALL = 64;// 安装

    /**
     * Looks the task up again, so visibility follows the download manager's current task rather
     * than the one captured by the listeners.
     */
    public void refreshButtons(AppBean appBean) throws RemoteException {
        DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
        updateButtonVisibility(task, appBean);
    }

    /**
     * First hides every action view and shows the size, so a row reused for another game never
     * keeps a button from its previous state. It then shows at most one button.
     */
    public void updateButtonVisibility(DownloadTask task, AppBean appBean) throws RemoteException {
        boolean installed = GameUtils.isGameInstalled(appBean);
        boolean hasUpdate = GameUtils.isGameNeedUpdate(appBean);
        int state = GameUtils.getOperateState(task, appBean, true);
        // Logs the computed state at error level on every refresh.
        LogUtil.e("4 operateState: " + state);
        progressBar.setVisibility(View.GONE);
        cancelBtn.setVisibility(View.GONE);
        pauseBtn.setVisibility(View.GONE);
        resumeBtn.setVisibility(View.GONE);
        updateBtn.setVisibility(View.GONE);
        downloadBtn.setVisibility(View.GONE);
        installBtn.setVisibility(View.GONE);
        openBtn.setVisibility(View.GONE);
        speedTv.setVisibility(View.GONE);
        gameSizeTv.setVisibility(View.VISIBLE);
        if (appBean.startNum != 0) {
            playNumTv.setVisibility(View.VISIBLE);
        } else {
            playNumTv.setVisibility(View.GONE);
        }
        // If the state matches none of the constants, every button stays hidden and only size and
        // play count show.
        if (installed && !hasUpdate) {
            openBtn.setVisibility(View.VISIBLE);
        } else {
            if (state == OPERATE_STATE_DOWNLOAD) {
                downloadBtn.setVisibility(View.VISIBLE);
            }
            if (state == OPERATE_STATE_UPDATE) {
                updateBtn.setVisibility(View.VISIBLE);
            }
            // In the pause and resume states the size and play count give way to the progress bar
            // and speed text; progress comes from GameCenterUtils for this bean and task.
            if (state == OPERATE_STATE_PAUSE) {
                pauseBtn.setVisibility(View.VISIBLE);
                progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, task));
                progressBar.setVisibility(View.VISIBLE);
                speedTv.setVisibility(View.VISIBLE);
                speedTv.setText(GameCenterUtils.getDownloadSpeedText(task));
                gameSizeTv.setVisibility(View.GONE);
                playNumTv.setVisibility(View.GONE);
            }
            if (state == OPERATE_STATE_RESUME) {
                resumeBtn.setVisibility(View.VISIBLE);
                progressBar.setProgress(GameCenterUtils.getDownloadProgress(appBean, task));
                progressBar.setVisibility(View.VISIBLE);
                speedTv.setVisibility(View.VISIBLE);
                gameSizeTv.setVisibility(View.GONE);
                playNumTv.setVisibility(View.GONE);
                speedTv.setText(GameCenterUtils.getDownloadSpeedText(task));
            }
            if (state == OPERATE_STATE_INSTALL) {
                installBtn.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Does nothing until a gif icon has finished loading.
     */
    public void startAnimation() {
        if (animatable != null) {
            animatable.start();
        }
    }

    /**
     * Stopping keeps the Animatable, so a later startAnimation can resume it.
     */
    public void stopAnimation() {
        if (animatable != null) {
            animatable.stop();
        }
    }
}
