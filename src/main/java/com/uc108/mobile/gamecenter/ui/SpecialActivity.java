/*
 * Shows one topic page. It reads a topic id and two source tags from the launching intent,
 * requests the topic from HallApi2, and fills a ListView whose header holds the topic image and
 * subtitle and whose rows come from BannerDownloadAdapter. onCreate fixes the order: it computes
 * sizes, finds views, builds the adapter, sends the request, refreshes the manage badge and
 * registers the download receiver. Download broadcasts redraw the matching row and sometimes the
 * badge. When the adapter reports an icon ready, a copy of it flies to the game-management button,
 * which then pulses; onDestroy cancels pending animation steps and unregisters the receiver.
 */
package com.uc108.mobile.gamecenter.ui;

import android.animation.AnimatorSet;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.SpecialBean;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.BannerDownloadAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.GameCenterFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameManagementDownloadFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameUpdateFragment;
import com.uc108.mobile.gamecenter.util.ViewAnimUtils;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.GameDownloadManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 大厅的专题
 */
public class SpecialActivity extends BaseActivity {

    /**
     * Posts the delayed steps of the add animation on the main thread; its queue is cleared in
     * onDestroy.
     */
    private Handler handler = new Handler();
    private ImageButton backButton;
    private View footerView;
    private TextView titleView;
    private CtSimpleDraweView logoView;
    private TextView subtitleView;
    private ListView specialList;
    private BannerDownloadAdapter adapter;
    /**
     * Starts empty so the adapter has a list before data arrives; the load callback replaces the
     * reference, so the adapter must be handed the new list each time.
     */
    private List<AppBean> appList = new ArrayList<>();
    private int screenWidth;
    /**
     * Logo size in pixels, set in onCreate before initViews reads it for the header image layout
     * params.
     */
    private int logoWidth;
    private int logoHeight;
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;
    private String specialId;
    /**
     * Value of the intent extra "source"; passed to the adapter and used to pick which page-show
     * event is reported after a load.
     */
    private String sourceTag;
    /**
     * The footer is shown only when the list holds more than this many apps: 4 apps show it, 3
     * hide it.
     */
    private static final int MIN_APP_COUNT = 3;

    private RelativeLayout gameManageLayout;
    /**
     * Badge on the game-management button; refreshManageBadge shows it as a blank dot,
     * updateDownloadCount as a number.
     */
    private TextView countBadge;
    private RelativeLayout addLayout;
    private EmptyView emptyView;
    private RelativeLayout searchLayout;
    /**
     * Value of the intent extra "from", handed to the adapter's reportTabDownload.
     */
    private String fromPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);
        screenWidth = Utils.displayMetrics().widthPixels;
        // The logo fills the screen width less 4dp and keeps a 704:220 ratio; multiplying before
        // dividing keeps integer precision. For a 1080px screen at density 3: 1080 - 12 = 1068
        // wide, 220 * 1068 / 704 = 333 high after truncation.
        logoWidth = screenWidth - PxUtils.dip2px(4.0f);
        logoHeight = (220 * logoWidth) / 704;
        specialId = this.getIntent().getStringExtra("specialId");
        fromPage = this.getIntent().getStringExtra("from");
        sourceTag = this.getIntent().getStringExtra("source");
        // Order matters: initViews needs the logo size, setupAdapter needs specialList,
        // loadSpecialData's callback uses the adapter, footer and emptyView, and
        // refreshManageBadge needs countBadge.
        initViews();
        setupAdapter();
        loadSpecialData();
        refreshManageBadge();
        registerDownloadReceiver();
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        this.setFixStatusBarStyle(false, false);
    }

    /**
     * 设置适配器
     */
    private void setupAdapter() {
        adapter = new BannerDownloadAdapter(mContext, specialList, sourceTag);
        adapter.reportTabDownload(fromPage);
        // Binds the still-empty list so the ListView can be set up before the request returns.
        adapter.setAppList(appList);
        adapter.setDownloadCallback(new GameCenterFragment.ItemViewCallback() {

            @Override
            public void onImageReady(CtSimpleDraweView icon) {
                // Called when a row's icon is ready; starts the fly-to-manage animation from that
                // icon.
                playAddAnimation(icon);
            }

            @Override
            public void onChanged() {
            }
        });
        specialList.setAdapter(adapter);
        specialList.setOnItemClickListener(adapter);
    }

    /**
     * 加载专题数据
     */
    private void loadSpecialData() {
        // Shows the loading state, which is replaced by the list, a no-content message or the
        // reload prompt once the request ends.
        emptyView.setLoading(R.string.loading);
        HallApi2.getInstance().getSpecialInfo(new HallApi2.SpecialListener() {

            @Override
            public void onSpecialInfo(String message, SpecialBean bean, List<AppBean> list) {
                // A null bean is treated as no content and shows the server message instead of the
                // list.
                if (bean != null) {
                    appList = list;
                    if (CollectionUtils.isNotEmpty(appList) && appList.size() > MIN_APP_COUNT) {
                        footerView.setVisibility(View.VISIBLE);
                    } else {
                        footerView.setVisibility(View.GONE);
                    }
                    // appList now points at a new list, so the adapter must be given it again to
                    // display it.
                    adapter.setAppList(appList);
                    bindSpecialInfo(bean);
                    emptyView.setVisibility(View.GONE);
                    UserActionData data = new UserActionData();
                    // Each known source tag reports its own page-show event; any other tag,
                    // including null, reports nothing.
                    if ("topbanner".equals(sourceTag)) {
                        BasicEventUtil.onPointForUserAction(EventType.TOPBANNER_CLICK_SECOND_PAGE_SHOW, data);
                    } else if ("secondbanner".equals(sourceTag)) {
                        BasicEventUtil.onPointForUserAction(EventType.SECONDBANNER_CLICK_SECOND_PAGE_SHOW, data);
                    } else if ("home_dialog".equals(sourceTag)) {
                        BasicEventUtil.onPointForUserAction(EventType.HOMEDIALOG_CLICK_SECOND_PAGE_SHOW, data);
                    } else if ("bottombanner".equals(sourceTag)) {
                        BasicEventUtil.onPointForUserAction(EventType.BOTTOMBANNER_CLICK_SECOND_PAGE_SHOW, data);
                    } else if ("festivalbanner".equals(sourceTag)) {
                        BasicEventUtil.onPointForUserAction(EventType.FESTIVALBANNER_CLICK_SECOND_PAGE_SHOW, data);
                    }
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    emptyView.setNoContent(message);
                }
            }

            @Override
            public void onFailure(String message) {
                showLoadError();
            }
        }, specialId, getRequestTag());
    }

    private void showLoadError() {
        emptyView.setVisibility(View.VISIBLE);
        // Retry re-runs the whole load, but only when a network is present; otherwise a toast is
        // shown and the error view stays.
        emptyView.setReload(R.string.load_fail, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetUtils.hasNetWork()) {
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    return;
                }
                loadSpecialData();
            }
        });
    }

    /**
     * 绑定数据显示
     */
    private void bindSpecialInfo(SpecialBean bean) {
        titleView.setText(bean.getTitle());
        subtitleView.setText(bean.getSubTitle());
        HallFrescoImageLoader.loadImage(logoView, bean.getImgUrl());
    }

    /**
     * 处理下载信息
     */
    private void updateDownloadCount() {
        // Shows the count of unfinished download tasks as a number, or hides the badge when it is
        // zero or less.
        int count = GameDownloadManager.getInstance().getUnfinishedTaskCount();
        if (count > 0) {
            countBadge.setText(String.valueOf(count));
            countBadge.setVisibility(View.VISIBLE);
        } else {
            countBadge.setVisibility(View.GONE);
        }
    }

    private void initViews()
    {
        addLayout = (RelativeLayout)this.findViewById(R.id.rl_add);
        emptyView = (EmptyView)this.findViewById(R.id.empty_view);
        backButton = (ImageButton)this.findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SpecialActivity.this.finish();
                SpecialActivity.this.overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        specialList = (ListView)findViewById(R.id.lv_special);
        titleView = (TextView)this.findViewById(R.id.tv_special_title);
        // The header carries the subtitle and logo so they scroll with the rows; the footer starts
        // hidden until a load returns enough apps.
        View headerView = View.inflate(mContext, R.layout.layout_subject_header, null);
        footerView = View.inflate(mContext, R.layout.widget_footview, null);
        subtitleView = (TextView)headerView.findViewById(R.id.tv_special_subtitle);
        logoView = (CtSimpleDraweView)headerView.findViewById(R.id.iv_special_logo);
        // Header and footer are added here, before setupAdapter calls setAdapter, which older
        // ListView versions require.
        specialList.addHeaderView(headerView);
        specialList.addFooterView(footerView);
        footerView.setVisibility(View.GONE);
        // Applies the size computed in onCreate, so the image slot keeps the 704:220 box whatever
        // image loads later.
        android.widget.RelativeLayout.LayoutParams para = new RelativeLayout.LayoutParams(logoWidth, logoHeight);
        logoView.setLayoutParams(para);
        countBadge = (TextView)findViewById(R.id.tv_count);
        gameManageLayout = (RelativeLayout)findViewById(R.id.game_manage_rl);
        gameManageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameManagement(mContext);
                EventUtil.onEvent("gamemanagementclick");
            }
        });
        searchLayout = (RelativeLayout)this.findViewById(R.id.rl_game_search);
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameSearch(mContext,"special");
                EventUtil.onEvent("search_click_special");
            }
        });
    }

    @Override
    protected void onDestroy() {
        if (handler != null) {
            // Drops the pending animation runnables so they do not start after the activity's
            // views are gone.
            handler.removeCallbacksAndMessages(null);
        }
        // The download receiver is registered under this activity as key.
        BroadcastManager.getInstance().unRegisterReceiver(this);
        super.onDestroy();
    }

    /**
     * 注册下载广播
     */
    private void registerDownloadReceiver() {
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {

            @Override
            public void onNewDownload(DownloadTask task) {
                // Each event redraws only the row for the package keyed by the task id; only new,
                // successful and canceled downloads also refresh the badge.
                adapter.refreshItemByPackage(task.getId());
                refreshManageBadge();
            }

            @Override
            public void onDownloadUpdated(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadSuccessed(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
                refreshManageBadge();
            }

            @Override
            public void onDownloadStart(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadRetry(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadResumed(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadPaused(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadFailed(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
            }

            @Override
            public void onDownloadCanceled(DownloadTask task) {
                adapter.refreshItemByPackage(task.getId());
                refreshManageBadge();
            }

            @Override
            public void onApkInstall(String packageName) {
                adapter.refreshItemByPackage(packageName);
            }

            @Override
            public void onIngoreUpdate(AppBean appBean) {
                adapter.refreshItemByPackage(appBean.gamePackageName);
            }

            @Override
            public void onApkUnInstall(String packageName) {
                adapter.refreshItemByPackage(packageName);
            }
        });
        // Registered with this activity so onDestroy can unregister it by the same key.
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
    }

    /**
     * 刷新GameManage中的气泡
     */
    private void refreshManageBadge() {
        int count = GameManagementDownloadFragment.emptyGameList(mContext).size();
        int upadteCount = GameUpdateFragment.getUpdatableGames(mContext).size();
        // The badge shows as a blank dot when either the game-management download list or the
        // updatable list is non-empty, and hides only when both are empty.
        if (upadteCount <= 0 && count <= 0) {
            countBadge.setVisibility(View.GONE);
        } else {
            countBadge.setText(" ");
            countBadge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 自定义加入游戏库动画
     */
    private void playAddAnimation(final CtSimpleDraweView icon) {
        try {
            // The animation uses AnimatorSet, so it runs only on API levels above 11; older
            // devices skip it silently.
            if (Build.VERSION.SDK_INT > 11) {
                final ImageView img = new ImageView(mContext);
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(mContext.getResources()
                        .getDimensionPixelSize(R.dimen.icon_size), mContext.getResources().getDimensionPixelSize(
                        R.dimen.icon_size));
                img.setLayoutParams(params);
                icon.setDrawingCacheEnabled(true);
                // Builds a bitmap from the icon's drawing cache and puts it in a new ImageView,
                // added hidden to addLayout, for the fly animator to move.
                Bitmap bitmap = Bitmap.createBitmap(icon.getDrawingCache(true));
                img.setImageBitmap(bitmap);
                addLayout.addView(img);
                img.setVisibility(View.GONE);
                int[] initIndex = new int[2];
                icon.getLocationInWindow(initIndex);

                int[] endIndex = new int[2];
                gameManageLayout.getLocationInWindow(endIndex);
                // Aims above the button: up by half an icon and a quarter of the button's height.
                // With the button at y=100, a 120px icon and an 80px button: 100 - 60 - 20 = 20.
                endIndex[1] = endIndex[1]
                        - mContext.getResources().getDimensionPixelSize(R.dimen.icon_size) / 2 - gameManageLayout.getHeight()
                        / 4;
                final AnimatorSet animatorSet = ViewAnimUtils.createFlyAnimator(icon, img, initIndex, endIndex, 500);
                // The flight starts after 500ms and the button pulse at 1000ms, so the pulse
                // follows the 500ms flight.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (animatorSet == null) {
                            return;
                        }
                        animatorSet.start();
                    }
                }, 500);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Shrinks the button from 1.3x to normal size about its centre over 300ms.
                        ScaleAnimation animHelper = new ScaleAnimation(1.3f, 1.0f, 1.3f, 1.0f,
                                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                        animHelper.setDuration(300);
                        gameManageLayout.startAnimation(animHelper);
                    }
                }, 1000);
            }
        } catch (Exception e) {
            // Any exception during setup is logged and the animation is dropped, leaving the page
            // usable.
            LogUtil.e(e);
        }
    }

}
