/*
 * Runs a home-page banner carousel on top of TopViewPagerLayout. drawTopViews builds or reuses one
 * inflated page per Banner, loads its image, and attaches a click handler. For banners tied to a
 * cached app it also binds a download button to the app's install and download state. A Timer runs
 * BannerTimerTask every 3.5 seconds; the task posts the next page index to a main-looper Handler
 * made in initView, and touches stop and restart it. Clicks go through doOnClick, which records an
 * event and then acts by banner type. updateItemGameProgress and updateGameUnInstallStatus refresh
 * buttons later, pairing the adapter's views and banners by index.
 */
package com.uc108.mobile.gamecenter.widget.topvp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.hjq.toast.ToastUtils;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.HallImageLoader;
import com.uc108.ctimageloader.listener.CtControllerListener;
import com.uc108.ctimageloader.model.CtImageSize;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.DownloadProgressButton;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Banner;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.ui.VipWebActivity;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.NewHomePageFragment;
import com.uc108.mobile.gamecenter.ui.holder.GameOperateHelper;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamecenter.util.ProfileMenuHandler;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.DownloadBtnStatus;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * viewPager, pageAdaper, indicator, params and mContext are used throughout but are not declared
 * here, so they come from TopViewPagerLayout; everything below assumes the superclass has created
 * them.
 */
public class TopImagesSwitcher extends TopViewPagerLayout {
    /**
     * Used by Timer.schedule as both the first delay and the repeat period, in milliseconds, so
     * each restart waits a full 3.5 s before the first automatic page turn.
     */
    private static final int DELAY_TIME = 3500; // 轮播时间
    private List<Banner> bannerList;
    private Activity activity;

    private Timer timer;
    private Handler handler;
    private BannerTimerTask bannerTimerTask;
    private NewHomePageFragment.ScrollCallback bannerListener;
    /**
     * Last page reported by the indicator's onPageSelected; updateIndicator snaps the pager back
     * to it, without animation, each time scrolling goes idle.
     */
    private int currentPosition;
    /**
     * Static, so it is shared by every instance in the process; nothing in this class sets it back
     * to false, so updateViewpager sends TOPBANNER_INDEX_CHANGE once per process.
     */
    private static boolean isTopBannerShow;

    /**
     * Pager position captured at the start of drawTopViews and restored by updateViewpager, so a
     * redraw keeps the user on the same page.
     */
    private int lastChooseItem;
    /**
     * Cache of inflated pages that only grows: drawTopViews reuses entry i for banner i, so after
     * a shorter redraw the extra views stay cached until a longer list needs them again.
     */
    private List<View> itemViewList = new ArrayList<>();

    /**
     * Download-button theme colors keyed by Banner.getProgressBarType(); only keys 0 to 7 are
     * filled, and get returns null for any other key before Color.parseColor sees it.
     */
    private final SparseArray<String> colorMap = new SparseArray(8);

    public TopImagesSwitcher(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColor();
    }

    public TopImagesSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        initColor();
    }

    public TopImagesSwitcher(Context context) {
        super(context);
        initColor();
    }

    /**
     * Each constructor calls this, so the map is filled before any drawTopViews call. Keys 0 and 6
     * map to the same color.
     */
    private void initColor() {
        colorMap.put(0, "#1FA46A");
        colorMap.put(1, "#205DD0");
        colorMap.put(2, "#3B0E7C");

        colorMap.put(3, "#C41919");
        colorMap.put(4, "#F44219");
        colorMap.put(5, "#B1701C");

        colorMap.put(6, "#1FA46A");
        colorMap.put(7, "#D239A1");
    }

    /**
     * Besides storing the callback, this registers bannerClickListener with the adapter. The page
     * click listeners built in drawTopViews and the indicator's onPageSelected call bannerListener
     * without a null check, so this must be set before pages are drawn or tapped.
     */
    public void setOnBannerChangeListener(NewHomePageFragment.ScrollCallback bannerListener) {
        this.bannerListener = bannerListener;
        pageAdaper.setBannerClickListener(bannerClickListener);
    }

    /** viewpage自动轮播相关代码 **/

    class MyTouchListener implements View.OnTouchListener {

        /**
         * Down and move events cancel the scroll task; every other action, such as up or cancel,
         * schedules a fresh one. The full delay therefore starts again after the finger lifts.
         * Returning false leaves the event to the ViewPager, so dragging still works.
         */
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_MOVE:
                    bannerStopPlay();
                    break;
                default:
                    bannerStartPlay();
                    break;
            }
            return false;
        }
    }


    /**
     * Does nothing while timer is null, that is, before initView. A TimerTask cannot be scheduled
     * a second time, so any running task is cancelled and a new instance is scheduled. Calling
     * this repeatedly just restarts the 3.5 s countdown.
     */
    public void bannerStartPlay() {
        LogUtil.d("thmbannerStartPlay");
        if (null != timer) {
            if (null != bannerTimerTask) {
                bannerTimerTask.cancel();
            }
            bannerTimerTask = new BannerTimerTask();
            // 以schedule方式执行任务
            timer.schedule(bannerTimerTask, DELAY_TIME, DELAY_TIME);
        }
    }

    /**
     * Cancels only the task; the Timer and its thread stay alive so bannerStartPlay can schedule a
     * new task later.
     */
    public void bannerStopPlay() {
        LogUtil.d("thmbannerStopPlay");
        if (null != bannerTimerTask) {
            bannerTimerTask.cancel();
        }
    }

    /**
     * Runs on the Timer's background thread. It only reads the pager position and posts a message;
     * the page change itself happens in the Handler on the main looper. With one page or none it
     * cancels itself instead of posting.
     */
    class BannerTimerTask extends TimerTask {
        @Override
        public void run() {
            LogUtil.d("thmbannerTimerTask exec");
            Message msg = new Message();
            if (pageAdaper.getCount() <= 1) {
                bannerStopPlay();
                return;
            }
            // The target index is carried in msg.what: with the pager on item 19, the message
            // carries 20 and handleMessage moves the pager to 20.
            msg.what = 1 + viewPager.getCurrentItem();

            handler.sendMessage(msg);
        }
    }

    /**
     * Returns whatever list the last drawTopViews call received, including null or empty; it is
     * null until the first call.
     */
    public List<Banner> getBannerList() {
        return bannerList;
    }

    /**
     * 绘制顶部的viewpage
     */
    public void drawTopViews(List<Banner> bannerList, boolean isRealCount) {
        // The adapter's banner list is replaced before the empty check, so even a null or empty
        // list clears the old banners. lastChooseItem is read before removeAllViews so
        // updateViewpager can restore the page.
        pageAdaper.setBannerList(bannerList);
        this.bannerList = bannerList;
        lastChooseItem = viewPager.getCurrentItem();
        LogUtil.i("zht", "viewPager.getCurrentItem():" + viewPager.getCurrentItem());
        // Any exception while building pages is logged and ends the redraw early; updateViewpager
        // and updateIndicator are then skipped, so the pager keeps its previous view list.
        try {
            viewPager.removeAllViews();
            // Null or empty input stops auto-scroll and hides both the pager and the indicator;
            // the else branch shows them again when data comes back.
            if (!CollectionUtils.isNotEmpty(bannerList)) {
                bannerStopPlay();
                hideViewPager();
                return;
            } else {
                indicator.setVisibility(VISIBLE);
                viewPager.setVisibility(VISIBLE);
            }
            // The cast requires the view's context to be an Activity; otherwise the
            // ClassCastException lands in the catch below and no page is built.
            activity = (Activity) getContext();

            List<View> list = new ArrayList<>();

            for (int i = 0; i < bannerList.size(); i++) {

                ViewHolder viewHolder = null;
                View imageView = null;
                // Pages are reused by index. A first call with 3 banners inflates 3 views; a later
                // call with 5 reuses views 0 to 2 and inflates views 3 and 4, each keeping its
                // ViewHolder in the tag.
                if (i < itemViewList.size()) {
                    imageView = itemViewList.get(i);
                    viewHolder = (ViewHolder) imageView.getTag();
                } else {
                    viewHolder = new ViewHolder();
                    imageView = LayoutInflater.from(activity).inflate(R.layout.item_image_switcher, null);

                    viewHolder.bannerIV = (CtSimpleDraweView) imageView.findViewById(R.id.image);
                    viewHolder.gameLl = (LinearLayout) imageView.findViewById(R.id.game_ll);
                    viewHolder.gameIv = (CtSimpleDraweView) imageView.findViewById(R.id.game_iv);
                    viewHolder.gameNameTv = (TextView) imageView.findViewById(R.id.game_name_tv);
                    viewHolder.downloadPbr = (DownloadProgressButton) imageView.findViewById(R.id.down_pbr);

                    imageView.setLayoutParams(params);
                    imageView.setTag(viewHolder);
                    itemViewList.add(imageView);
                }

                final Banner banner = bannerList.get(i);

                final ViewHolder finalViewHolder = viewHolder;
                final int finalIndex = i;
                // A GIF reload is skipped when the view's lastSetPicture is non-empty and
                // contained in the new URL, so a redraw does not restart an animation that is
                // already showing. onFailure clears lastSetPicture so the next redraw tries again.
                // onFinalImageSet starts the animation and records it in animatableHashMap under
                // this view, where startGif and stopGif can reach it.
                if (banner.getImageUrl().endsWith(".gif")) {
                    if (!(viewHolder.bannerIV.lastSetPicture != null && !viewHolder.bannerIV.lastSetPicture.isEmpty() && banner.getImageUrl().contains(viewHolder.bannerIV.lastSetPicture))) {
                        HallImageLoader.getInstance().loadImage(viewHolder.bannerIV, Uri.parse(banner.getImageUrl()), true, new CtControllerListener() {

                            @Override
                            public void onIntermediateImageFailed(String id, Throwable throwable) {
                            }

                            @Override
                            public void onIntermediateImageSet(String id, CtImageSize imageSize) {
                            }

                            @Override
                            public void onFailure(String id, Throwable throwable) {
                                finalViewHolder.bannerIV.lastSetPicture = "";
                            }

                            @Override
                            public void onRelease(String id) {
                            }

                            @Override
                            public void onFinalImageSet(String id, CtImageSize imageSize, Animatable Animatable) {
                                if (Animatable != null) {
                                    Animatable.start();
                                    animatableHashMap.put(finalViewHolder.bannerIV, Animatable);
                                }
                            }

                            @Override
                            public void onSubmit(String id, Object callerContext) {
                            }
                        });
                    }
                } else {
                    // Non-GIF images are loaded on every redraw, with no lastSetPicture check.
                    HallFrescoImageLoader.loadImage(viewHolder.bannerIV, banner.getImageUrl());
                }

                // finalIndex is the page's position in bannerList. The game abbreviation is looked
                // up only when the banner names a package. The page view is passed on so that
                // doOnClick can press this page's download button for game banners.
                imageView.setOnClickListener(new OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        String gameAbbreviation = "";
                        if (!TextUtils.isEmpty(banner.getPackageName())) {
                            AppBean localAppBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName());
                            if (localAppBean != null) {
                                gameAbbreviation = localAppBean.gameAbbreviation;
                            }
                        }

                        bannerListener.onBannerClick(finalIndex, banner.getBannerID(), gameAbbreviation);
                        doOnClick(banner, finalIndex, v);
                    }
                });

                // The download row appears only when the package is in the app cache, the banner
                // asks for the button, and the package name is non-empty. Every other case sets it
                // to GONE explicitly, because a reused view may still show the row from an earlier
                // banner.
                if (GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false, false) != null) {

                    if (banner.isShowDownloadBtn() && !TextUtils.isEmpty(banner.getPackageName())) {
                        viewHolder.gameLl.setVisibility(VISIBLE);
                        viewHolder.downloadPbr.setIsAutoUptateStartDownloadStatus(false);
                        // The banner's progress bar type selects the color from colorMap; with a
                        // type outside 0 to 7, get yields null here.
                        viewHolder.downloadPbr.setThemeColor(Color.parseColor(colorMap.get(banner.getProgressBarType())));
                        viewHolder.downloadPbr.setButtonListener(new DownloadProgressButton.DownListener() {
                            // Looks up the app again at tap time rather than using the bind-time
                            // result. A missing app gives a toast, and a social game goes to
                            // onSocialGameClick. An installed game is updated when it needs it and
                            // opened otherwise. Anything else goes through
                            // GameOperateHelper.onGameClick, followed by a
                            // HOME_PAGE_TAB_TAG_DOWNLOAD event.
                            @Override
                            public void onStartDownload() {
                                //下载之前先判断应用的状态
                                AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false, false);
                                if (appBean == null) {
                                    ToastUtils.show("游戏异常，暂不支持下载");
                                    return;
                                }
                                if (appBean != null && appBean.isSocialGame) {
                                    onSocialGameClick(GameCacheManager.getInstance().getAppCache(appBean.gamePackageName));
                                    return;
                                }
                                if (GameUtils.isGameInstalled(appBean)) {
                                    if (GameUtils.isGameNeedUpdate(appBean)) {
                                        GameUtils.updateGame(mContext, appBean);
                                    } else {
                                        GameUtils.openGame(activity, appBean);
                                    }
                                } else {
                                    // The event always reports tab index "0" and the recommend tab
                                    // name, whatever page hosts the carousel, plus the app's
                                    // abbreviation as gameName.
                                    GameOperateHelper.onGameClick(mContext, appBean);
                                    CommonData commonData = new CommonData();
                                    commonData.resultCode = 200;
                                    HashMap<String, String> extraMap = new HashMap<>(4);
                                    String tabIndex = "0";
                                    String tabName = "推荐";
                                    String gameName = appBean.gameAbbreviation;
                                    extraMap.put("tabIndex", tabIndex);
                                    extraMap.put("tabName", tabName);
                                    extraMap.put("gameName", gameName);
                                    commonData.extraMap = extraMap;
                                    BasicEventUtil.onPoint(EventType.HOME_PAGE_TAB_TAG_DOWNLOAD, commonData);
                                }
                            }

                            // Ignored on a fast double tap. The operate state from
                            // GameUtils.getOperateState picks the action: 64 installs the APK from
                            // the task's saved path, 4 starts the download and 16 pauses it. The
                            // task is read only in the 64 branch. Any other state does nothing.
                            @Override
                            public void onPauseDownload() {
                                if (CommonUtilsInHall.isFastDouleClick()) {
                                    return;
                                }
                                AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false);
                                DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(banner.getPackageName());
                                int downloadState = GameUtils.getOperateState(downloadTask, appBean, true);
                                if (downloadState == 64) {
                                    ApkInstaller.install(mContext, downloadTask.getDownloadSavePath(), downloadTask.getId());
                                }
                                if (downloadState == 4) {
                                    GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
                                }
                                if (downloadState == 16) {
                                    GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
                                }
                            }

                            // Same guard and lookups as onPauseDownload, but state 32 resumes
                            // through GameUtils.resumeGame instead of pausing; 64 installs and 4
                            // starts the download.
                            @Override
                            public void onResumeDownload() {
                                if (CommonUtilsInHall.isFastDouleClick()) {
                                    return;
                                }
                                AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false);
                                DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(banner.getPackageName());
                                int downloadState = GameUtils.getOperateState(downloadTask, appBean, true);
                                if (downloadState == 64) {
                                    ApkInstaller.install(mContext, downloadTask.getDownloadSavePath(), downloadTask.getId());
                                }
                                if (downloadState == 4) {
                                    GameDownloadManager.getInstance().startDownload(appBean.gamePackageName);
                                }
                                if (downloadState == 32) {
                                    GameUtils.resumeGame(mContext, appBean);
                                }
                            }

                            // Reads the current task and app and hands them to openGame, which
                            // installs, updates or opens.
                            @Override
                            public void onFinishToNext() {
                                DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(banner.getPackageName());
                                AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false);
                                openGame(downloadTask, appBean);
                            }
                        });
                        // Sets the icon, name and initial button state only after the listener is
                        // attached.
                        bindGamePart(viewHolder, banner);
                    } else {//这里把显示下载按钮隐藏
                        viewHolder.gameLl.setVisibility(GONE);
                    }
                } else {
                    viewHolder.gameLl.setVisibility(GONE);
                }
                list.add(imageView);
            }
            updateViewpager(list, isRealCount);
            updateIndicator();
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Keyed by drawee view, so each banner image or game icon keeps only its latest animation.
     * Nothing in this class removes entries; startGif and stopGif walk every recorded one.
     */
    private HashMap<CtSimpleDraweView, Animatable> animatableHashMap = new HashMap<>();

    /**
     * Called by pageChangeListener when the pager goes idle; restarts every recorded GIF
     * animation.
     */
    public void startGif() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatableHashMap.entrySet()) {
            CtSimpleDraweView simpleDraweView = entry.getKey();
            Animatable animatable = entry.getValue();
            if (simpleDraweView != null && animatable != null) {
                animatable.start();
            }
        }

    }

    /**
     * Called for every non-idle scroll state, so GIFs are paused while pages move.
     */
    public void stopGif() {
        for (Map.Entry<CtSimpleDraweView, Animatable> entry : animatableHashMap.entrySet()) {
            CtSimpleDraweView simpleDraweView = entry.getKey();
            Animatable animatable = entry.getValue();
            if (simpleDraweView != null && animatable != null) {
                animatable.stop();
            }
        }

    }

    /**
     * Only appType 1 that is not yet installed goes to install, which reads the task's saved path,
     * so a task must exist there. Every other case checks for a host app update before a game
     * update, so the host prompt wins when both apply; only when neither is needed is the game
     * opened.
     */
    private void openGame(DownloadTask downloadTask, AppBean appBean) {
        if (appBean.appType == 1
                && !GameUtils.isGameInstalled(appBean)) {
            // 这里是安装，应用和游戏都是一样的安装逻辑。
            ApkInstaller.install(mContext, downloadTask.getDownloadSavePath(), downloadTask.getId());
        } else {
            // 这里应用和游戏的打开逻辑一样。
            if (GameUtils.isTcyAppNeedUpdate(mContext, appBean)) {
                TcyAppUpdateUtil.promptUpdate(mContext);
            } else if (GameUtils.isGameNeedUpdate(appBean)) {
                GameUtils.updateGame(mContext, appBean);
            } else {
                GameUtils.openGame(activity, appBean);
            }
        }
    }

    /**
     * Same GIF and static split as the banner images in drawTopViews, applied to the game icon: a
     * GIF already showing is not reloaded, a failure clears lastSetPicture, and a started
     * animation is recorded for startGif and stopGif.
     */
    private void loadImage(final CtSimpleDraweView gameIconIV, String appIcon) {
        if (appIcon.endsWith(".gif")) {
            if (!(gameIconIV.lastSetPicture != null && !gameIconIV.lastSetPicture.isEmpty() && appIcon.contains(gameIconIV.lastSetPicture))) {
                HallImageLoader.getInstance().loadImage(gameIconIV, Uri.parse(appIcon), true, new CtControllerListener() {

                    @Override
                    public void onIntermediateImageFailed(String id, Throwable throwable) {
                    }

                    @Override
                    public void onIntermediateImageSet(String id, CtImageSize imageSize) {
                    }

                    @Override
                    public void onFailure(String id, Throwable throwable) {
                        gameIconIV.lastSetPicture = "";
                    }

                    @Override
                    public void onRelease(String id) {

                    }

                    @Override
                    public void onFinalImageSet(String id, CtImageSize imageSize, Animatable Animatable) {
                        if (Animatable != null) {
                            Animatable.start();
                            animatableHashMap.put(gameIconIV, Animatable);
                        }
                    }

                    @Override
                    public void onSubmit(String id, Object callerContext) {
                    }
                });
            }
        } else {
            HallFrescoImageLoader.loadImage(gameIconIV, appIcon);
        }
    }

    /**
     * Uses two cache lookups: getAppCache(pkg, false) drives the installed, update and task
     * checks, while getAppCache(pkg) supplies the icon, name and progress. appType 3 shows full
     * progress with status 104 and returns. Otherwise the branches below map the operate state to
     * a button status; for example, with the app not installed and operate state 16, progress
     * comes from the task and the status goes 101, then 102.
     */
    private void bindGamePart(ViewHolder finalViewHolder, Banner banner) {
        AppBean localAppBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), false);
        boolean isAppInstalled = GameUtils.isGameInstalled(localAppBean);
        boolean isAppNeedUpdate = GameUtils.isGameNeedUpdate(localAppBean);
        AppBean appBean = GameCacheManager.getInstance().getAppCache(banner.getPackageName());
        if (appBean != null) {
            loadImage(finalViewHolder.gameIv, appBean.getClassicInfo().appIcon);
            finalViewHolder.gameNameTv.setText(appBean.gameName);
            // This early return runs before any install or download check, so appType 3 never
            // reaches the operate-state mapping.
            if (appBean.appType == 3) {
                finalViewHolder.downloadPbr.setProgress(100);

                finalViewHolder.downloadPbr.setDownStatus(104);
                return;// 应用直接显示打开状态
            }
        }


        if (!isAppInstalled) {
            DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(localAppBean.gamePackageName);
            // A task with status 8 is treated the same as having no task: the button shows 101
            // with no progress set.
            if (downloadTask == null || downloadTask.getStatus() == 8) {
                finalViewHolder.downloadPbr.setDownStatus(101);
            } else {
                int progress = GameCenterUtils.getDownloadProgress(appBean, downloadTask);
                finalViewHolder.downloadPbr.setProgress(progress);
                // 101 is set first as the default, so any operate state not matched below leaves
                // the button at 101.
                finalViewHolder.downloadPbr.setDownStatus(101);
                int operateState = GameUtils.getOperateState(downloadTask, localAppBean, true);

                if (operateState == 4) {
                    finalViewHolder.downloadPbr.setDownStatus(101);
                }
                if (operateState == 16) {
                    finalViewHolder.downloadPbr.setDownStatus(102);
                }
                if (operateState == 32) {
                    finalViewHolder.downloadPbr.setDownStatus(103);
                }
                if (operateState == 64) {
                    if (appBean != null && appBean.appType == 1) {
                        finalViewHolder.downloadPbr.setDownStatus(106);
                    } else {
                        finalViewHolder.downloadPbr.setDownStatus(104);
                    }
                }


                if (operateState == 8) {
                    finalViewHolder.downloadPbr.setDownStatus(105);
                }

            }

        } else {
            DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(localAppBean.gamePackageName);
            // Only an installed app that needs an update looks at the download state; an installed
            // app that is up to date shows full progress with status 104.
            if (isAppNeedUpdate) {
                int operateState = GameUtils.getOperateState(downloadTask, localAppBean, true);

                if (operateState == 4) {
                    finalViewHolder.downloadPbr.setDownStatus(101);
                }
                if (operateState == 16) {
                    finalViewHolder.downloadPbr.setDownStatus(102);
                }
                if (operateState == 32) {
                    int progress = GameCenterUtils.getDownloadProgress(appBean, downloadTask);
                    finalViewHolder.downloadPbr.setProgress(progress);
                    finalViewHolder.downloadPbr.setDownStatus(103);
                }
                // Unlike the not-installed branch, state 64 here changes the button only for
                // appType 1 and leaves it unchanged for other types.
                if (operateState == 64 && localAppBean.appType == 1) {
                    finalViewHolder.downloadPbr.setDownStatus(104);
                }

                if (operateState == 8) {
                    finalViewHolder.downloadPbr.setProgress(0);
                    finalViewHolder.downloadPbr.setDownStatus(105);
                }


            } else {
                finalViewHolder.downloadPbr.setProgress(100);

                finalViewHolder.downloadPbr.setDownStatus(104);
            }
        }
    }

    /**
     * super.initView runs first, then the timer and handler are created. The Handler is bound to
     * the main looper, so the index posted by BannerTimerTask from the Timer thread is applied to
     * the pager on the UI thread.
     */
    @Override
    protected void initView() {
        super.initView();
        timer = new Timer();
        handler = new Handler(getContext().getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                // 设置当前页的位置（这样就可以实现自动轮播了）
                viewPager.setCurrentItem(msg.what);
                super.handleMessage(msg);
            }
        };
    }

    /**
     * An empty list hides everything, and a single page hides the indicator. With isRealCount true
     * the real count is forced to 2 whatever the list size; otherwise it is the page count. A
     * fresh carousel with more than one page starts at size*10-1, so 3 pages start at 29.
     * Otherwise the position saved in lastChooseItem is restored.
     */
    private void updateViewpager(List<View> list, boolean isRealCount) {
        if (CollectionUtils.isEmpty(list)) {
            hideViewPager();
            return;
        }

        indicator.setVisibility(list.size() == 1 ? GONE : VISIBLE);

        pageAdaper.setViewList(list);
        // 当你的轮播图只有一张的时候，模拟数量为2来避免不滚动的情况
        if (isRealCount) {
            viewPager.setRealCount(2);
        } else {
            viewPager.setRealCount(list.size());
        }

        LogUtil.d("lastChooseItem = " + lastChooseItem);
        if (lastChooseItem == 0 && list.size() > 1) {
            //将list.size()扩大10倍，这样无论怎么滑动，position总会无限大，同效果的也只是截取list.size()的真实长度进行显示而已
            //有数据时才设置
            viewPager.setCurrentItem((list.size() * 10) - 1, false);
        } else {
            viewPager.setCurrentItem(lastChooseItem);
        }

        // A new touch listener replaces the previous one on each redraw, so there is never more
        // than one.
        viewPager.setOnTouchListener(new MyTouchListener());

        if (!isTopBannerShow) {
            isTopBannerShow = true;
            BasicEventUtil.onPoint(EventType.TOPBANNER_INDEX_CHANGE);
        }
        // Removing before adding keeps repeated redraws from stacking copies of the same listener
        // on the pager.
        viewPager.removeOnPageChangeListener(pageChangeListener);
        viewPager.addOnPageChangeListener(pageChangeListener);
    }


    /**
     * Keeps GIF animations running only while the pager is idle.
     */
    ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageSelected(int position) {
        }

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
            if (arg0 == ViewPager.SCROLL_STATE_IDLE) {
                startGif();
            } else {
                stopGif();
            }
        }
    };

    /**
     * Hides both views; drawTopViews shows them again the next time it gets a non-empty list.
     */
    private void hideViewPager() {
        indicator.setVisibility(GONE);
        viewPager.setVisibility(GONE);
    }

    /**
     * The indicator's listener stores the selected position and reports it to bannerListener.
     * Values 1 and 0 match ViewPager's dragging and idle scroll states. On idle the pager jumps,
     * without animation, to the stored position.
     */
    private void updateIndicator() {
        indicator.requestLayout();
        indicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                bannerListener.onBannerSelected(position);
            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {
                if (arg0 == 1) {
                    // 手动滑动的状态了
                } else if (arg0 == 0) {
                    viewPager.setCurrentItem(currentPosition, false);
                }
            }
        });
    }

    /**
     * Used by bannerClickListener. With no view, a game banner that is neither an app nor social
     * does nothing beyond the click event.
     */
    private void doOnClick(Banner banner, int position) {
        doOnClick(banner, position, null);
    }

    /**
     * Builds the event key "top_banner.<position>.bannerID_<id>", adding ".<abbreviation>" when
     * the app is cached, and always ending in "&click". For example, position 2, ID 15 and no
     * cached app give "top_banner.2.bannerID_15&click". TOPBANNER_CLICK is recorded before the
     * type dispatch, so banner types 3, 4 and 5, or any type with no branch, are still recorded.
     */
    private void doOnClick(Banner banner, int position, View view) {
        if (null == banner) {
            return;
        }

        String exterData = banner.getTitle();

        String eventKey = "";
        if (!TextUtils.isEmpty(banner.getPackageName()) && GameCacheManager.getInstance().getAppCache(banner.getPackageName()) != null) {
            AppBean appInfo = GameCacheManager.getInstance().getAppCache(banner.getPackageName());
            eventKey += "top_banner." + position + ".bannerID_" + banner.getBannerID()+"."+appInfo.gameAbbreviation;
            eventKey += "&click";
        } else {
            eventKey += "top_banner." + position + ".bannerID_" + banner.getBannerID();
            eventKey += "&click";
        }
        UserActionData userActionData = new UserActionData();
        userActionData.position = Integer.toString(position);//banner位置
        userActionData.bannerId = Integer.toString(banner.getBannerID());//bannerId
        userActionData.type = Integer.toString(banner.getBannerType());//type：1为游戏，2为活动
        userActionData.bannerName = banner.getTitle();//name
        userActionData.typeName = banner.getBannerTypeName();//typename
        BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK, userActionData);

        // Type 1 reads the cache with the true flag. appType 1 opens the game detail page, and
        // social games go to onSocialGameClick. Any other app simulates a tap on the page's
        // download button, but only when a view was passed and its game row is visible.
        if (banner.getBannerType() == 1) {
            AppBean appCache = GameCacheManager.getInstance().getAppCache(banner.getPackageName(), true);

            if (appCache != null) {
                if (appCache.appType == 1) {
                    GameDetailLauncher.openGameDetail(mContext, appCache);
                } else {
                    if (appCache.isSocialGame) {
                        onSocialGameClick(GameCacheManager.getInstance().getAppCache(appCache.gamePackageName));
                    } else {//其它
                        if (view != null) {
                            DownloadProgressButton downloadPbr = (DownloadProgressButton) view.findViewById(R.id.down_pbr);
                            View gameLl = view.findViewById(R.id.game_ll);
                            // This brace-less if governs the nested visibility check, so both
                            // views must be found before the button is pressed.
                            if (downloadPbr != null && gameLl != null)
                                if (gameLl.getVisibility() == VISIBLE) {
                                    downloadPbr.onClick(null);
                                }
                        }
                    }
                }
            }
        } else if (banner.getBannerType() == 2) {
            dealHuodongBanner(banner, exterData, eventKey);
        } else if (banner.getBannerType() == 7) {
            dealSubjectBanner(banner, exterData, eventKey);
        } else if (banner.getBannerType() == 8) {
            ProfileMenuHandler.getInstance().onMenuClick(mContext, banner.getBusinessCode());
        }else if (banner.getBannerType() == 6){
            dealNewsBanner(banner);
        }
    }

    // 显示新闻页
    private void dealNewsBanner(Banner banner){
        // The News object carries only the banner's news ID, title, and tag as class name;
        // openNewsDetail gets nothing else.
        News news = new News();
        news.setId(banner.getNewsId());
        news.setTitle(banner.getTitle());
        news.setClassName(banner.getTag());
        GameDetailLauncher.openNewsDetail(mContext,news);
    }

    /**
     * Acts only on business codes "Fsys" and "Ffjdr", opening the profile API's QR scan or nearby
     * screen and logging an event; any other code does nothing.
     */
    private void dealFuncBanner(Banner banner, String exterData) {
        if (banner.getBusinessCode().equals("Fsys")) {
            ApiManager.getProfileApi().showQRCodeScanActivity(mContext);
            EventUtil.onEvent("qrscan_click");
        } else if (banner.getBusinessCode().equals("Ffjdr")) {
            ApiManager.getProfileApi().showNearbyActivity(mContext);
            EventUtil.onEvent("nearby_click");
        }
    }

    /**
     * An empty banner title falls back to the R.string.special text. An empty URL opens the
     * special by ID, passing the event key and source "topbanner"; a non-empty URL opens it as a
     * web page instead.
     */
    private void dealSubjectBanner(Banner banner, String exterData, String eventKey) {
        String defTitle = "";
        if (TextUtils.isEmpty(exterData)) {
            defTitle = mContext.getResources().getString(R.string.special);
        } else {
            defTitle = exterData;
        }
        if (TextUtils.isEmpty(banner.getUrl())) {
            GameDetailLauncher.openSpecial(mContext, String.valueOf(banner.getSpecialId()),
                    eventKey, defTitle, "topbanner");
        } else {
            GameDetailLauncher.openSpecialWeb(mContext, banner.getUrl(), defTitle);
        }
    }

    /**
     * An empty title falls back to the R.string.event text. A URL that VipWebActivity recognizes
     * opens the VIP web page with a fixed title; every other URL opens the event web page, using
     * the activity stored by drawTopViews as context.
     */
    private void dealHuodongBanner(Banner banner, String exterData, String eventKey) {
        String defTitle = "";
        if (TextUtils.isEmpty(exterData)) {
            defTitle = getResources().getString(R.string.event);
        } else {
            defTitle = exterData;
        }

        // 会员特别申请流程
        if (VipWebActivity.Companion.isVipUrl(banner.getUrl())){
            GameDetailLauncher.openVipWeb((Context) mContext, banner.getUrl(), "乐享会员");
        } else {
            GameDetailLauncher.openEventWebWithSource(activity, banner.getUrl(), defTitle, eventKey, "topbanner");
        }

    }


    /**
     * A null app does nothing. An installed app that needs no update is opened. Otherwise the
     * operate state picks the action: 4 downloads, 8 updates, 16 opens the social download page
     * and 32 resumes, each step except 16 with a MyDownloadBtnListener. Other states do nothing.
     */
    private void onSocialGameClick(AppBean appInfo) {
        if (appInfo == null) {
            return;
        }
        boolean isAppInstalled = GameUtils.isGameInstalled(appInfo);
        boolean isAppNeedUpdate = GameUtils.isGameNeedUpdate(appInfo);
        DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(appInfo.gamePackageName);
        int downloadState = GameUtils.getOperateState(downloadTask, appInfo, true);
        if (isAppInstalled && !isAppNeedUpdate) {//已安装
            GameUtils.openGame(mContext, appInfo);
            return;
        } else {
            if (downloadState == 4) {
                GameUtils.downloadGame(mContext, appInfo, new MyDownloadBtnListener(appInfo));
            }

            if (downloadState == 8) {
                GameUtils.updateGame(mContext, appInfo, new MyDownloadBtnListener(appInfo));
            }

            if (downloadState == 16) {
                GameDetailLauncher.openSocialGameDownload(mContext, appInfo, null, null, null);
            }

            if (downloadState == 32) {
                GameUtils.resumeGame(mContext, appInfo, new MyDownloadBtnListener(appInfo));
            }
        }
    }

    /**
     * Callback given to GameUtils download, update and resume calls for social games.
     * onDownloadClick opens the social download page for the app it was built with;
     * onDownloadCancel is empty.
     */
    class MyDownloadBtnListener implements GameUtils.DownloadBtnListenr {
        private AppBean appBean;

        public MyDownloadBtnListener(AppBean appBean) {
            this.appBean = appBean;
        }

        @Override
        public void onDownloadClick() {
            GameDetailLauncher.openSocialGameDownload(mContext, appBean, null, null, null);
        }

        @Override
        public void onDownloadCancel() {

        }
    }

    /**
     * Callback the adapter uses to report a tapped banner together with its position.
     */
    public interface BannerClickListener {
        public void onBannerClick(Banner bannerGeneral, int position);
    }

    /**
     * Handed to the adapter in setOnBannerChangeListener. Unlike the page listeners, it checks
     * bannerListener for null before reporting. It then calls doOnClick without a view, so it
     * never presses a download button.
     */
    public BannerClickListener bannerClickListener = new BannerClickListener() {
        @Override
        public void onBannerClick(Banner bannerGeneral, int position) {
            if (bannerListener != null) {
                String gameAbbreviation = "";
                if (!TextUtils.isEmpty(bannerGeneral.getPackageName())) {
                    AppBean localAppBean = GameCacheManager.getInstance().getAppCache(bannerGeneral.getPackageName());
                    if (localAppBean != null) {
                        gameAbbreviation = localAppBean.gameAbbreviation;
                    }
                }
                bannerListener.onBannerClick(position, bannerGeneral.getBannerID(), gameAbbreviation);
            }
            doOnClick(bannerGeneral, position);
        }
    };
    /**
     * Holds the views of one inflated page and is stored as that page's tag. The update methods
     * recognize banner pages by this tag type and skip views with other tags.
     */
    private class ViewHolder {
        public CtSimpleDraweView bannerIV;
        public CtSimpleDraweView gameIv;
        public TextView gameNameTv;
        public DownloadProgressButton downloadPbr;
        public LinearLayout gameLl;

    }
    //下载状态变化时更新进度条
    public void updateItemGameProgress(String packageName) {
        // A null packageName refreshes every banner; otherwise only matching banners are
        // refreshed. Views and banners are paired by index, so the banner list must be at least as
        // long as the view list. Progress is updated first, then the button status. PAUSE calls
        // the listener's onResumeDownload and sets 102 unless it is already 102. RESUME calls
        // onPauseDownload and sets 103. Other statuses change only the progress.
        if (pageAdaper == null) {
            return;
        }
        List<View> viewList = pageAdaper.getViewList();
        List<Banner> bannerList = pageAdaper.getBannerList();
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        View view = null;
        Banner banner = null;

        for (int i = 0, size = viewList.size(); i < size; i++) {
            view = viewList.get(i);
            banner = bannerList.get(i);
            if (view == null || banner == null
                    || view.getTag() == null || (packageName != null && !TextUtils.equals(packageName, banner.getPackageName()))) {
                continue;
            }
            AppBean app = GameCacheManager.getInstance().getAppCache(banner.getPackageName());
            DownloadTask downloadTask = GameDownloadManager.getInstance().getDownloadTask(banner.getPackageName());
            DownloadBtnStatus btnStatus = GameUtils.getBtnStatus(app, downloadTask);
            // For a silent download only finished states are shown. The continue skips only this
            // banner, so banners after this one are still refreshed in this call.
            if (downloadTask != null && downloadTask.getIsSilent()) {
                if (btnStatus == DownloadBtnStatus.OPEN || btnStatus == DownloadBtnStatus.COMPLETE) {
                    if (view.getTag() instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        holder.downloadPbr.setProgress(100);
                        if (app.appType == 1 && !GameUtils.isGameInstalled(app)) {
                            holder.downloadPbr.setDownStatus(106);
                        } else {
                            holder.downloadPbr.setDownStatus(104);
                        }
                    }
                }
                continue;
            }
            updateDownloadProgress(view, app, downloadTask);
            switch (btnStatus) {
                case PAUSE:
                    //暂停状态是继续
                    if (view.getTag() instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        DownloadProgressButton.DownListener downListener = holder.downloadPbr.getDownListener();
                        if (downListener != null && holder.downloadPbr.getDownStatus()!=102) {
                            downListener.onResumeDownload();
                            holder.downloadPbr.setDownStatus(102);
                        }
                    }
                    break;
                case RESUME:
                    if (view.getTag() instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        DownloadProgressButton.DownListener downListener = holder.downloadPbr.getDownListener();
                        if (downListener != null) {
                            downListener.onPauseDownload();
                            holder.downloadPbr.setDownStatus(103);
                        }
                    }
                    break;
                case OPEN:
                // Shows full progress; 106 is used only for an appType 1 app that is not
                // installed, and every other app gets 104, the same choice as the silent-download
                // branch above.
                case COMPLETE:
                    if (view.getTag() instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        holder.downloadPbr.setProgress(100);
                        if (app.appType == 1 && !GameUtils.isGameInstalled(app)) {
                            holder.downloadPbr.setDownStatus(106);
                        } else {
                            holder.downloadPbr.setDownStatus(104);
                        }
                    }
                    break;
                // Resets progress to 0 with status 105, except for appType 3 or a missing app,
                // which keep their current display.
                case UPDATE:
                    if (view.getTag() instanceof ViewHolder) {
                        ViewHolder holder = (ViewHolder) view.getTag();
                        if (app != null && app.appType != 3) {
                            holder.downloadPbr.setProgress(0);
                            holder.downloadPbr.setDownStatus(105);
                        }
                    }
                    break;
            }
        }
    }

    /**
     * Does nothing without a task. The progress value comes from GameCenterUtils. Below 100 the
     * status becomes 102, but only on pages whose button has a listener, that is, pages bound with
     * a download row. For example, 40% on a button at 101 moves it to 102, while 100% leaves the
     * status for the caller's switch.
     */
    private void updateDownloadProgress(View view, AppBean app, DownloadTask downloadTask) {
        if (downloadTask == null) {
            return;
        }
        if (view.getTag() instanceof ViewHolder) {
            ViewHolder holder = (ViewHolder) view.getTag();
            int progress = GameCenterUtils.getDownloadProgress(app, downloadTask);
            holder.downloadPbr.setProgress(progress);
            if (progress < 100 && holder.downloadPbr.getDownListener() != null&& holder.downloadPbr.getDownStatus()!=102) {
                holder.downloadPbr.setDownStatus(102);
            }
        }
    }

    /**
     * An empty package name or a missing adapter does nothing. Every page whose banner matches the
     * package is reset to status 101 with zero progress, whether or not its download row is
     * visible.
     */
    public void updateGameUnInstallStatus(String packageName) {
        if (TextUtils.isEmpty(packageName) || pageAdaper == null) {
            return;
        }
        List<View> viewList = pageAdaper.getViewList();
        List<Banner> bannerList = pageAdaper.getBannerList();
        if (viewList == null || viewList.isEmpty()) {
            return;
        }
        if (bannerList == null || bannerList.isEmpty()) {
            return;
        }
        View view = null;
        Banner banner = null;

        for (int i = 0, size = viewList.size(); i < size; i++) {
            view = viewList.get(i);
            banner = bannerList.get(i);
            if (view == null || banner == null || !TextUtils.equals(banner.getPackageName(), packageName) || view.getTag() == null) {
                continue;
            }
            if (view.getTag() instanceof ViewHolder) {
                ViewHolder holder = (ViewHolder) view.getTag();
                holder.downloadPbr.setDownStatus(101);
                holder.downloadPbr.setProgress(0);
            }
        }
    }
}
