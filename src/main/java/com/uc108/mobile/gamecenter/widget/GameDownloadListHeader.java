/*
 * Shows up to three top-ranked games as a header with icon, name, tag and size, and a
 * download-state button set for each slot. setData must run first: it stores the Activity, sizes
 * the first slot, fills each non-null AppBean into its slot and hides the rest. Filling a slot
 * binds the AppBean to its HeaderItem, wires every action button and calls setProgressAndButton to
 * show the one button that matches the current download task. updateItem later finds a slot by
 * package name and repeats that fill and refresh.
 */
package com.uc108.mobile.gamecenter.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.CtDownloadManager;
import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.ui.GameDetailLauncher;
import com.uc108.mobile.gamecenter.ui.fragment.GameDownloadTopListFragment;
import com.uc108.mobile.gamecenter.util.ApkInstaller;
import com.uc108.mobile.gamecenter.util.TcyAppUpdateUtil;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

public class GameDownloadListHeader extends LinearLayout {

    /**
     * Slot shown through setMidData and the giveList argument of setData; its layout is the one
     * resized by resetLayoutParams.
     */
    private HeaderItem top1;
    /**
     * Slot shown through setLeftData and the paList argument of setData.
     */
    private HeaderItem top2;
    /**
     * Slot shown through setRightData and the ralList argument of setData.
     */
    private HeaderItem top3;
    /**
     * Optional; a successful download click passes the slot's icon view to it, and a null value
     * only skips that call.
     */
    private GameDownloadTopListFragment.OnIconClickListener gameCenterDownloadClickListener;
    /**
     * Set only by setData and read by every button listener, so clicks before setData pass a null
     * Activity to the game utilities.
     */
    private Activity mContext;

    /**
     * Both constructors inflate the layout and look up all three slots at once, so the slots exist
     * before any data is set.
     */
    public GameDownloadListHeader(Context context) {
        super(context);
        init();
    }

    public GameDownloadListHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    /**
     * The slot lookups depend on the inflated layout, so inflation must come first.
     */
    private void init() {
        // Passing this as the root attaches the layout's views to this LinearLayout, which is what
        // lets findViewById below find them.
        LayoutInflater.from(getContext()).inflate(
                R.layout.headerview_game_download_toplist, this);
        initTop1();
        initTop2();
        initTop3();
    }

    /**
     * Only the first slot's container is resized; the other two keep the widths from the layout.
     */
    private void resetLayoutParams() {
        RelativeLayout rl1 = (RelativeLayout) findViewById(R.id.realtivelayout_top1);
        ViewGroup.LayoutParams lp = rl1.getLayoutParams();
        // Uses the shorter screen side so the width is the same in either orientation, for example
        // min(1080, 1920) / 3 = 360 pixels.
        lp.width = Math.min(Utils.displayMetrics().widthPixels, Utils.displayMetrics().heightPixels) / 3;
        rl1.setLayoutParams(lp);
    }

    /**
     * Stores the AppBean in the slot, replaces all seven click listeners with ones that capture
     * this AppBean, then draws the button state from the current task.
     */
    private void initListener(final HeaderItem headerItem, final AppBean appBean) {
        // isTop1 to isTop3 and updateItem read this field, so it must be set before any refresh by
        // package name.
        headerItem.appbean = appBean;
        setCancelBtnEvent(headerItem, appBean);
        setOpenBtnEvent(headerItem, appBean);
        setPauseBtnEvent(headerItem, appBean);
        setResumeBtnEvent(headerItem, appBean);
        setUpdateBtnEvent(headerItem, appBean);
        setDownloadBtnEvent(headerItem, appBean);
        setInstallBtnEvent(headerItem, appBean);
        // Any exception from the lookup or the redraw is only printed, leaving the slot's buttons
        // as they were before this call.
        try {
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
            setProgressAndButton(task, appBean, headerItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a slot to 0, 1 or 2 for event names; a null or unknown slot also gives 0.
     */
    private int getPosition(HeaderItem headerItem) {
        if (headerItem == null) {
            return 0;
        } else {
            if (top1 != null && headerItem == top1) {
                return 0;
            } else if (top2 != null && headerItem == top2) {
                return 1;
            } else if (top3 != null && headerItem == top3) {
                return 2;
            }
        }
        return 0;
    }

    /* 安装 */
    private void setInstallBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        // The task is fetched once, when the listener is bound, so an install click only works if
        // a task existed at that moment; updateItem rebinds it with a fresh lookup.
        final DownloadTask task = GameDownloadManager.getInstance()
                .getDownloadTask(appBean.gamePackageName);
        headerItem.mButtonInstall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // With no task there is no saved file path to install, so the click does nothing.
                if (task == null) {
                    return;
                }
                // Installs the file at the task's save path for this package through the stored
                // Activity.
                ApkInstaller.installApk(mContext,
                        task.getDownloadSavePath(),
                        appBean.gamePackageName);
            }
        });
    }

    /* 下载 */
    private void setDownloadBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        // Unlike the install button, this listener looks the task up again on each click, so it
        // always sees the current task.
        headerItem.mButtonDownload.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(final View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }

                DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(appBean.gamePackageName);
                // A task with status 128 makes the click show the installing toast for 1000 ms and
                // start nothing.
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }

                // The event name has no separator between slot index and abbreviation: slot 1 with
                // abbreviation abc gives game_download_top.1abc&download.
                int index = getPosition(headerItem);
                String tmpEventString = "game_download_top." + index + appBean.gameAbbreviation;
                final String eventString = tmpEventString + "&download";

                // The event string is passed both to the download call and to the click callback;
                // the cancel callback does nothing.
                GameUtils.downloadGame(mContext,
                        appBean,
                        new GameUtils.DownloadBtnListenr() {
                            @Override
                            public void onDownloadClick() {
                                EventUtil.onEvent(eventString);
                                // The event is logged before this check, so it is counted even
                                // when no icon listener is set.
                                if (gameCenterDownloadClickListener == null) {
                                    return;
                                }
                                gameCenterDownloadClickListener
                                        .onIconClick(headerItem.mImageviewGameIcon);
                            }

                            @Override
                            public void onDownloadCancel() {
                            }
                        },
                        eventString);
            }
        });
    }

    /* 更新 */
    private void setUpdateBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        headerItem.mButtonUpdate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Uses CtDownloadManager's lookup by id with the package name, where the download
                // button uses GameDownloadManager.
                DownloadTask task = CtDownloadManager.getInstance()
                        .findDownloadTaskById(appBean.gamePackageName);
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                // Runs only when the task is missing or its status is not 128.
                GameUtils.updateGame(mContext, appBean);
            }
        });
    }

    /* 继续下载 */
    private void setResumeBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        headerItem.mButtonResume.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Resumes with no task status check, unlike the pause and update buttons.
                GameUtils.resumeGame(mContext, appBean);
            }
        });
    }

    /* 暂停下载 */
    private void setPauseBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        headerItem.mButtonPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Same status-128 guard as the update button, so a task in that status is not
                // paused.
                DownloadTask task = CtDownloadManager.getInstance().findDownloadTaskById(appBean.gamePackageName);
                if (task != null && task.getStatus() == 128) {
                    ToastUtils.showToast(R.string.installing, 1000);
                    return;
                }
                GameDownloadManager.getInstance().pauseDownload(appBean.gamePackageName);
            }
        });
    }

    /* 取消下载 */
    private void setCancelBtnEvent(final HeaderItem headerItem,
            final AppBean appBean) {
        headerItem.mButtonCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // Cancels by package name alone, with no status check.
                GameDownloadManager.getInstance().cancelDownload(appBean.gamePackageName);
            }
        });
    }

    /* 打开 */
    private void setOpenBtnEvent(final HeaderItem headerItem, final AppBean appBean) {
        headerItem.mButtonOpen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CommonUtilsInHall.isFastDouleClick()) {
                    return;
                }
                // When this check is true, the update prompt is shown and the game is not opened.
                if (GameUtils.isTcyAppNeedUpdate(mContext, appBean)) {
                    TcyAppUpdateUtil.promptUpdate(mContext);
                    return;
                }
                GameUtils.openGame(mContext, appBean);
            }
        });
    }

    /**
     * Collects the first slot's views; the three init methods differ only in their view ids, so a
     * layout id change must be made in the matching method.
     */
    private void initTop1() {
        top1 = new HeaderItem();
        top1.mImageviewGameIcon = (CtSimpleDraweView) findViewById(R.id.iv_give);
        top1.mTextviewGameName = (TextView) findViewById(R.id.tv_name1);
        top1.mTextviewGameinfo = (TextView) findViewById(R.id.game_topic_size_tv1);
        top1.mButtonResume = (Button) findViewById(R.id.btn_resume1);
        top1.mButtonPause = (Button) findViewById(R.id.btn_pause1);
        top1.mButtonUpdate = (Button) findViewById(R.id.btn_update1);
        top1.mButtonDownload = (Button) findViewById(R.id.btn_download1);
        top1.mButtonInstall = (Button) findViewById(R.id.btn_install1);
        top1.mButtonCancel = (Button) findViewById(R.id.btn_cancel1);
        top1.mButtonOpen = (Button) findViewById(R.id.btn_open1);
        top1.mTextviewSpeed = (TextView) findViewById(R.id.tv_speed1);
        top1.pbDownload = (ProgressBar) findViewById(R.id.pb_download1);
        // This container is both the slot's click area and the view that setVisiable shows or
        // hides.
        top1.mRelativeLayout = (RelativeLayout) findViewById(R.id.realtivelayout_top1);
    }

    private void initTop2() {
        top2 = new HeaderItem();
        top2.mImageviewGameIcon = (CtSimpleDraweView) findViewById(R.id.iv_pay);
        top2.mTextviewGameName = (TextView) findViewById(R.id.tv_name2);
        top2.mTextviewGameinfo = (TextView) findViewById(R.id.game_topic_size_tv2);
        top2.mButtonResume = (Button) findViewById(R.id.btn_resume2);
        top2.mButtonPause = (Button) findViewById(R.id.btn_pause2);
        top2.mButtonUpdate = (Button) findViewById(R.id.btn_update2);
        top2.mButtonDownload = (Button) findViewById(R.id.btn_download2);
        top2.mButtonInstall = (Button) findViewById(R.id.btn_install2);
        top2.mButtonCancel = (Button) findViewById(R.id.btn_cancel2);
        top2.mButtonOpen = (Button) findViewById(R.id.btn_open2);
        top2.mTextviewSpeed = (TextView) findViewById(R.id.tv_speed2);
        top2.pbDownload = (ProgressBar) findViewById(R.id.pb_download2);
        top2.mRelativeLayout = (RelativeLayout) findViewById(R.id.realtivelayout_top2);
    }

    private void initTop3() {
        top3 = new HeaderItem();
        top3.mImageviewGameIcon = (CtSimpleDraweView) findViewById(R.id.iv_icon3);
        top3.mTextviewGameName = (TextView) findViewById(R.id.tv_name3);
        top3.mTextviewGameinfo = (TextView) findViewById(R.id.game_topic_size_tv3);
        top3.mButtonResume = (Button) findViewById(R.id.btn_resume3);
        top3.mButtonPause = (Button) findViewById(R.id.btn_pause3);
        top3.mButtonUpdate = (Button) findViewById(R.id.btn_update3);
        top3.mButtonDownload = (Button) findViewById(R.id.btn_download3);
        top3.mButtonInstall = (Button) findViewById(R.id.btn_install3);
        top3.mButtonCancel = (Button) findViewById(R.id.btn_cancel3);
        top3.mButtonOpen = (Button) findViewById(R.id.btn_open3);
        top3.mTextviewSpeed = (TextView) findViewById(R.id.tv_speed3);
        top3.pbDownload = (ProgressBar) findViewById(R.id.pb_download3);
        top3.mRelativeLayout = (RelativeLayout) findViewById(R.id.realtivelayout_top3);
    }

    /**
     * Arguments map to slots as giveList to top1, paList to top2 and ralList to top3; the calls
     * run in the order top2, top1, top3.
     */
    public void setData(final AppBean giveList, final AppBean paList,
            final AppBean ralList, final Activity context) {
        mContext = context;
        // Only the width is set here; nothing resets it when the screen turns.
        resetLayoutParams();

        // A null AppBean hides its slot, but any earlier container click listener on that slot
        // stays set.
        if (paList != null) {
            setLeftData(paList);
            top2.setVisiable(true);
            top2.mRelativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    String eventName = "game_download_top.1&click";
                    // Opens the full detail page from the last Activity in
                    // BaseActivity.mActivities, not from the stored mContext, and the event name
                    // carries the slot index.
                    GameDetailLauncher.openGameDetailFull(
                            BaseActivity.mActivities.get(BaseActivity.mActivities
                                    .size() - 1), paList, false, eventName);
                }
            });
        } else {
            top2.setVisiable(false);
        }

        if (giveList != null) {
            setMidData(giveList);
            top1.setVisiable(true);
            top1.mRelativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    String eventName = "game_download_top.0&click";
                    GameDetailLauncher.openGameDetailFull(
                            BaseActivity.mActivities.get(BaseActivity.mActivities
                                    .size() - 1), giveList, false, eventName);
                }
            });
        } else {
            top1.setVisiable(false);
        }

        if (ralList != null) {
            setRightData(ralList);
            top3.setVisiable(true);
            top3.mRelativeLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (CommonUtilsInHall.isFastDouleClick()) {
                        return;
                    }
                    String eventName = "game_download_top.2&click";
                    GameDetailLauncher.openGameDetailFull(
                            BaseActivity.mActivities.get(BaseActivity.mActivities
                                    .size() - 1), ralList, false, eventName);
                }
            });
        } else {
            top3.setVisiable(false);
        }
    }

    /**
     * Does nothing for a null AppBean or one whose game size is null; in the second case the slot
     * keeps its earlier text, icon and listeners.
     */
    public void setMidData(AppBean appBean) {
        if (appBean == null) {
            return;
        }
        // The info text is the first tag, two spaces, then the size, for example a tag T and size
        // S give "T  S".
        if (appBean.getGameSize() != null) {
            top1.mTextviewGameinfo.setVisibility(View.VISIBLE);
            top1.mTextviewGameinfo.setText(getFirstTag(appBean)
                    + "  " + appBean.getGameSize());
            top1.mTextviewGameName.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC, false));
            HallFrescoImageLoader.loadImage(top1.mImageviewGameIcon, appBean.getClassicInfo().appIcon);
            initListener(top1, appBean);
        }
    }

    private String getFirstTag(AppBean appBean) {
        return GameUtils.getFirstTag(appBean);
    }

    public void setLeftData(AppBean appBean) {
        if (appBean == null) {
            return;
        }
        if (appBean.getGameSize() != null) {
            top2.mTextviewGameinfo.setVisibility(View.VISIBLE);
            top2.mTextviewGameinfo.setText(getFirstTag(appBean)
                    + "  "
                    + appBean.getGameSize());
            top2.mTextviewGameName.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC, false));
            HallFrescoImageLoader.loadImage(top2.mImageviewGameIcon, appBean.getClassicInfo().appIcon);
            initListener(top2, appBean);
        }
    }

    public void setRightData(AppBean appBean) {
        if (appBean == null) {
            return;
        }
        if (appBean.getGameSize() != null) {
            top3.mTextviewGameinfo.setVisibility(View.VISIBLE);
            top3.mTextviewGameinfo.setText(getFirstTag(appBean)
                    + "  " + appBean.getGameSize());
            top3.mTextviewGameName.setText(appBean.getGameAreaName(GameMode.MODE_CLASSIC, false));
            HallFrescoImageLoader.loadImage(top3.mImageviewGameIcon, appBean.getClassicInfo().appIcon);
            initListener(top3, appBean);
        }
    }

    public void setOnDownloadClickListener(
            GameDownloadTopListFragment.OnIconClickListener gameCenterDownloadClickListener) {
        this.gameCenterDownloadClickListener = gameCenterDownloadClickListener;
    }

    /** 进度和按钮 */
    public void setProgressAndButton(
            final DownloadTask task, final AppBean appBean,
            final HeaderItem headerItem) {
        // The three game-state values are read once, before any view change, so the whole redraw
        // uses one snapshot.
        boolean isInstalled = GameUtils.isGameInstalled(appBean);
        boolean isUpdate = GameUtils.isGameNeedUpdate(appBean);
        int flag = GameUtils.getOperateState(task, appBean, true);
        // Every button, the progress bar and the speed text are hidden first, so at most one
        // action button stays visible; the info text is not reset here and keeps its last
        // visibility unless a branch sets it.
        headerItem.pbDownload.setVisibility(View.GONE);
        headerItem.mButtonCancel.setVisibility(View.GONE);
        headerItem.mButtonPause.setVisibility(View.GONE);
        headerItem.mButtonResume.setVisibility(View.GONE);
        headerItem.mButtonUpdate.setVisibility(View.GONE);
        headerItem.mButtonDownload.setVisibility(View.GONE);
        headerItem.mButtonInstall.setVisibility(View.GONE);
        headerItem.mButtonOpen.setVisibility(View.GONE);
        headerItem.mTextviewSpeed.setVisibility(View.GONE);
        // An installed game that needs no update always shows Open, whatever the operate state is.
        if (isInstalled && !isUpdate) { // 已经安装
            headerItem.mButtonOpen.setVisibility(View.VISIBLE);
            headerItem.mTextviewGameinfo.setVisibility(View.VISIBLE);
        } else { // 未安装或需要更新
            // Each state value is tested in its own if; a value not listed here leaves every
            // button hidden, and no branch shows the cancel button.
            if (flag == 4) { // 下载
                headerItem.mTextviewGameinfo.setVisibility(View.VISIBLE);
                headerItem.mButtonDownload.setVisibility(View.VISIBLE);
            }
            if (flag == 8) { // 更新
                headerItem.mTextviewGameinfo.setVisibility(View.VISIBLE);
                headerItem.mButtonUpdate.setVisibility(View.VISIBLE);
            }
            // While downloading, the info text gives way to the progress bar and speed text, both
            // computed from the same task.
            if (flag == 16) { // 正在下载
                headerItem.mTextviewGameinfo.setVisibility(View.GONE);
                headerItem.mButtonPause.setVisibility(View.VISIBLE);
                headerItem.pbDownload.setProgress(GameCenterUtils.getDownloadProgress(appBean, task));
                headerItem.pbDownload.setVisibility(View.VISIBLE);
                headerItem.mTextviewSpeed.setVisibility(View.VISIBLE);
                headerItem.mTextviewSpeed.setText(GameCenterUtils.getDownloadSpeedText(task));
            }

            // Paused shows the same progress and speed views as downloading, with Resume in place
            // of Pause.
            if (flag == 32) { // 下载暂停
                headerItem.mButtonResume.setVisibility(View.VISIBLE);
                headerItem.pbDownload.setProgress(GameCenterUtils.getDownloadProgress(appBean, task));
                headerItem.pbDownload.setVisibility(View.VISIBLE);
                headerItem.mTextviewSpeed.setVisibility(View.VISIBLE);
                headerItem.mTextviewGameinfo.setVisibility(View.GONE);
                headerItem.mTextviewSpeed.setText(GameCenterUtils.getDownloadSpeedText(task));
            }

            if (flag == 64) { // 安装
                headerItem.mTextviewGameinfo.setVisibility(View.VISIBLE);
                headerItem.mButtonInstall.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 更新游戏状态显示 */
    public void updateItem(String gamePkgName) {
        // An empty or null name returns at once, which also guarantees the isTop checks below
        // never call equals on null.
        if (TextUtils.isEmpty(gamePkgName)) {
            return;
        }
        HeaderItem item = null;
        // Slots are tried in order top1, top2, top3, so if two slots hold the same package only
        // the first is refreshed.
        if (isTop1(gamePkgName)) {
            item = top1;
            // Refilling rebinds every listener through initListener, which also refreshes the
            // state, so the lookup below draws the state a second time.
            setMidData(item.appbean);
        } else if (isTop2(gamePkgName)) {
            item = top2;
            setLeftData(item.appbean);
        } else if (isTop3(gamePkgName)) {
            item = top3;
            setRightData(item.appbean);
        } else {
            return;
        }
        // Errors from the lookup or redraw are only printed, as in initListener.
        try {
            DownloadTask task = GameDownloadManager.getInstance().getDownloadTask(gamePkgName);
            setProgressAndButton(task, item.appbean, item);
        } catch (Exception e1) {
            e1.printStackTrace();
        }

    }

    /**
     * False until a slot has a bound AppBean with a package name, so unfilled slots never match.
     */
    private boolean isTop1(String gamePkgName) {
        if (top1 == null || top1.appbean == null || top1.appbean.gamePackageName == null) {
            return false;
        }
        return gamePkgName.equals(top1.appbean.gamePackageName);
    }

    private boolean isTop2(String gamePkgName) {
        if (top2 == null || top2.appbean == null || top2.appbean.gamePackageName == null) {
            return false;
        }
        return gamePkgName.equals(top2.appbean.gamePackageName);
    }

    private boolean isTop3(String gamePkgName) {
        if (top3 == null || top3.appbean == null || top3.appbean.gamePackageName == null) {
            return false;
        }
        return gamePkgName.equals(top3.appbean.gamePackageName);
    }

    /** TOP游戏Holder */
    class HeaderItem {
        /**
         * Holds one slot's views and its bound AppBean; the outer class reads and writes these
         * private fields directly.
         */
        private CtSimpleDraweView mImageviewGameIcon; // 图标
        private TextView mTextviewGameName; // 游戏名
        private TextView mTextviewGameinfo; // 游戏信息

        private Button mButtonResume; // 继续
        private Button mButtonCancel; // 取消
        private Button mButtonPause; // 暂停
        private Button mButtonUpdate; // 更新
        private Button mButtonDownload; // 下载
        private Button mButtonInstall; // 安装
        private Button mButtonOpen;
        private TextView mTextviewSpeed;
        private RelativeLayout mRelativeLayout;
        private ProgressBar pbDownload;

        /**
         * Set by initListener; null until the slot has been filled with a game that has a size.
         */
        private AppBean appbean;

        /**
         * 是否显示
         * @param visiable {@code true}为显示，{@code false}为隐藏
         */
        public void setVisiable(boolean visiable) {
            // A slot whose container was not found is silently left unchanged.
            if (mRelativeLayout != null) {
                mRelativeLayout.setVisibility(visiable ? View.VISIBLE
                        : View.GONE);
            }

        }
    }

}
