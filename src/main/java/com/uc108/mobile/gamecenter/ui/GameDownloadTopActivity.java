/*
 * Shows a paged ranking of downloadable games with the first three games in a list header and the
 * full list below. The game ids come back as a comma-separated string; each id is resolved to a
 * local game record before display. On start, the last saved first-page id string is read from
 * cache, then page 1 is requested; pull-down reloads from page 1 and pull-up adds later pages.
 * Broadcast receivers keep rows and the download-manage counter current as downloads and installs
 * change. They are registered in onCreate and unregistered in onDestroy, both only when isRecreate
 * is false.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.hallcommonutils.utils.EventUtil;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.HotKeyword;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.request.GameApi;
import com.uc108.mobile.gamecenter.ui.adapter.GameDownloadListAdapter;
import com.uc108.mobile.gamecenter.ui.fragment.DownloadingTaskUtil;
import com.uc108.mobile.gamecenter.ui.fragment.FinishedTaskUtil;
import com.uc108.mobile.gamecenter.ui.fragment.GameDownloadTopListFragment;
import com.uc108.mobile.gamecenter.util.AppSettings;
import com.uc108.mobile.gamecenter.util.GameIconAnimator;
import com.uc108.mobile.gamecenter.util.LocalGameLoader;
import com.uc108.mobile.gamecenter.widget.GameDownloadListHeader;
import com.uc108.mobile.gamecenter.widget.PullToRefreshScrollListenerListView;
import com.ct108.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class GameDownloadTopActivity extends BaseGameActivity {
    private static final String TAG = GameDownloadTopListFragment.class
            .getSimpleName();

    /**
     * Games requested per page; also used to decide when pull-up has reached the server total.
     */
    private static final int PAGE_SIZE = 20;

    /**
     * Minimum time in milliseconds the refresh indicator stays up, counted from the start of the
     * request.
     */
    private static final long MIN_REFRESH_TIME = 800;

    private static final String LOAD_END_TIP = "已经加载完了";

    private static final String NO_NETWORK_TIP = "您没有连接网络";

    private static final String PULL_UP_LABEL = "上拉刷新";

    /**
     * Cache key for the comma-separated game id string of page 1, written by saveGameCache and
     * read by loadCachedGames.
     */
    private static final String GAME_CACHE_KEY = "DOWN_LOAD_TOP_LIST";

    private static final String HOT_KEYWORD_KEY = "mHotKeywordList";


    private CacheHelper<List<HotKeyword>> mHotKeywordCache = new CacheHelper<List<HotKeyword>>();
    private List<HotKeyword> mHotKeywordList = new ArrayList<>();


    /**
     * Holds the raw id string, not AppBean objects, so cached games are resolved again through
     * LocalGameLoader when read.
     */
    private CacheHelper<String> mGameIdListCache = new CacheHelper<String>();
    /**
     * Shared list that collects games across pages; the adapter and header are fed from it by
     * showGames.
     */
    private List<AppBean> mGames = new ArrayList<AppBean>();

    /**
     * 1-based page of the latest request; refreshGames and the game-center update broadcast reset
     * it to 1.
     */
    private int mPageIndex = 0;
    /**
     * Total reported by the server; starts large so the first pull-up is not stopped before any
     * response has arrived.
     */
    private int mTotalCount = 10000;

    /**
     * Set once cached games were shown, so a later request failure keeps them on screen instead of
     * the failure view.
     */
    private boolean mHasCache = false;


    private ImageButton mIbtnBack;
    private LinearLayout mLlSearch;
    private TextView mTvSearchKey;
    private TextView mTvCount;
    private RelativeLayout mRlGameManage;
    private EmptyView mRlEmpty;
    private PullToRefreshScrollListenerListView mPtrlvGames;
    private ListView mLvGame;

    private GameDownloadListAdapter mAdapter;
    private GameDownloadListHeader mHeader;

    private Handler mHandler = new Handler();

    private long mRequestStartTime;

    private RelativeLayout mRlActivityGameDownloadTop;

    private HallBroadcastManager.HallDownloadBroadcastReceiver mDownloadReceiver;

    private HallBroadcastManager.LocationModifyBroadcastReceiver mLocationReceiver;
    private HallBroadcastManager.UpdateGameCenterBroadCastReceiver mUpdateGameBroadcastReceiver;

    /**
     * Id string of the latest page 1 response; it is the only value saveGameCache writes.
     */
    private String mGameIdListStr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Setup and receiver registration are skipped when isRecreate is set; onDestroy checks the
        // same flag so unregistering matches registering.
        if (!isRecreate) {
            setContentView(R.layout.fragment_game_download_toplist);

            initViews();

            bindClickListeners();

            // Cached games are read before the network request so something can be shown while
            // page 1 loads.
            loadCachedGames();

            // false skips the game-update sync that a user-triggered refresh performs.
            refreshGames(false);

            registerReceivers();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recounted on every resume so the counter reflects tasks changed on other screens.
        initGameManageCount();
    }

    /**
     * 初始化正在下载数和下载完成数
     */
    public void initGameManageCount() {
        // Both counts are read on a ThreadManager worker and the view change is posted to the main
        // thread handler. The counter is shown with a single space whenever at least one task is
        // downloading or finished, and hidden when both counts are zero.
        if (mTvCount != null) {
            TaskBase task = new TaskBase() {
                @Override
                public void run() {
                    //正在下载的
                    final int size1 = DownloadingTaskUtil.getDownloadingTasks(
                            mContext).size();

                    //下载完成的
                    final int size2 = FinishedTaskUtil.getFinishedTasks(
                            mContext).size();

                    ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {

                        @Override
                        public void run() {

                            if (size2 > 0 || size1 > 0) {
                                mTvCount.setText(" ");
                                mTvCount.setVisibility(View.VISIBLE);
                            } else {
                                mTvCount.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            };
            ThreadManager.getInstance().addTask(task);
        }
    }

    private void bindClickListeners() {
        mLlSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens search with the source tag "home_game" and logs a click event.
                GameCenterNavigator.openSearch(mContext, "home_game");
                EventUtil.onEvent("search_click_home");
            }
        });


        mIbtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRlGameManage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameCenterNavigator.openGameManage(mContext);
                EventUtil.onEvent("gamemanagementclick");
            }
        });
    }

    private void initViews() {
        mRlActivityGameDownloadTop = (RelativeLayout) findViewById(R.id.activity_game_download_top);
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mLlSearch = (LinearLayout) findViewById(R.id.ll_search);
        mTvSearchKey = (TextView) findViewById(R.id.tv_search_key);
        // The search box shows the search key stored in AppSettings.
        mTvSearchKey.setText(AppSettings.getInstance().getSearchKey());
        mTvCount = (TextView) findViewById(R.id.tv_count);
        mRlGameManage = (RelativeLayout) findViewById(R.id.game_manage_rl);

        mRlEmpty = (EmptyView) findViewById(R.id.empty_view);
        // The empty view starts in the loading state; showGames or parseCachedGames hides it once
        // games exist.
        mRlEmpty.setVisibility(View.VISIBLE);
        mRlEmpty.setLoading(R.string.loading);

        mPtrlvGames = (PullToRefreshScrollListenerListView) findViewById(R.id.ptrlv_game_download_top);
        mPtrlvGames.setCustomScrollListener();

        // false, true selects the bottom loading layout only, so just the pull-up label is
        // changed.
        mPtrlvGames.getLoadingLayoutProxy(false, true).setPullLabel(PULL_UP_LABEL);

        mLvGame = mPtrlvGames.getRefreshableView();
        mAdapter = new GameDownloadListAdapter(mContext, mLvGame);
        // The list adapter and the header get the same callback: a tapped download icon is
        // animated from its position toward the game-manage button.
        mAdapter.setDownloadCallback(new GameDownloadTopListFragment.OnIconClickListener() {
            @Override
            public void onIconClick(CtSimpleDraweView icon) {
                GameIconAnimator.startDownloadAnimation(mContext, mRlActivityGameDownloadTop, mRlGameManage, icon);
            }
        });

        mHeader = new GameDownloadListHeader(mContext);
        mHeader.setOnDownloadClickListener(new GameDownloadTopListFragment.OnIconClickListener() {
            @Override
            public void onIconClick(CtSimpleDraweView icon) {
                GameIconAnimator.startDownloadAnimation(mContext, mRlActivityGameDownloadTop, mRlGameManage, icon);
            }
        });
        // The header is added before setAdapter, which older ListView versions require.
        mLvGame.addHeaderView(mHeader);
        mLvGame.setAdapter(mAdapter);

        mPtrlvGames.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                // isNetworkUnavailable shows its own toast and ends the refresh indicator, so an
                // offline pull needs no further handling.
                if (!isNetworkUnavailable()) {
                    refreshGames(true);
                }
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (!isNetworkUnavailable()) {
                    // The page index advances before the limit check, so a rejected pull-up leaves
                    // it one past the last requested page.
                    mPageIndex++;
                    // Stops after page 5, or once the previous pages already cover the total.
                    // Example with a total of 45: page 3 checks 40 >= 45, which is false, so it is
                    // requested. Page 4 checks 60 >= 45, which is true, so the end tip is shown.
                    if (mPageIndex > 5 || (mPageIndex - 1) * PAGE_SIZE >= mTotalCount) {
                        showRefreshToast(LOAD_END_TIP);
                        return;
                    }

                    requestGames();
                }
            }
        });
    }

    /**
     * After 500 ms the toast is shown and the pull indicator closed; both run through mHandler,
     * whose pending posts onDestroy clears.
     */
    private void showRefreshToast(final String toast) {
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ToastUtils.showToastNoRepeat(toast);
                mPtrlvGames.onRefreshComplete();
            }
        }, 500);
    }

    private boolean isNetworkUnavailable() {
        if (!NetUtils.isConnectInternet(mContext)) {
            showRefreshToast(NO_NETWORK_TIP);

            return true;
        }

        return false;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (!isRecreate) {
            if (mHandler != null) {
                // Drops pending toast and refresh-complete posts so they do not run against a
                // destroyed activity.
                mHandler.removeCallbacksAndMessages(null);
            }
            unregisterReceivers();
        }
    }

    private void unregisterReceivers() {
        HallBroadcastManager.getInstance().unregisterReceiver(mDownloadReceiver);
        HallBroadcastManager.getInstance().unregisterReceiver(mUpdateGameBroadcastReceiver);
        HallBroadcastManager.getInstance().unregisterReceiver(mLocationReceiver);
    }

    private void registerReceivers() {
        mDownloadReceiver = new HallBroadcastManager.HallDownloadBroadcastReceiver(new DownloadStatusListener());
        HallBroadcastManager.getInstance().registerReceiver(mDownloadReceiver);

        mLocationReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(new HallBroadcastManager.LocationModifyListener() {
            @Override
            public void onLocationModify() {
                refreshGames(true);
            }
        });

        HallBroadcastManager.getInstance().registerReceiver(mLocationReceiver);

        mUpdateGameBroadcastReceiver = new HallBroadcastManager.UpdateGameCenterBroadCastReceiver(new HallBroadcastManager.UpdateGameCenterListener() {
            @Override
            public void onGameCenterUpdate() {
                // Reloads page 1 without clearing first; onResult clears mGames because the
                // requested page is 1.
                mPageIndex = 1;
                requestGames();
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(mUpdateGameBroadcastReceiver);
    }

    /**
     * Every download event refreshes the matching row and header entry. Only events that can
     * change how many tasks exist (new, success, cancel, install, uninstall) also recount the
     * manage counter.
     */
    class DownloadStatusListener implements HallBroadcastManager.DownloadEventListener {
        @Override
        public void onNewDownload(DownloadTask task) {
            initGameManageCount();
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadUpdated(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadSuccessed(DownloadTask task) {
            initGameManageCount();
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadRetry(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadResumed(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadFailed(DownloadTask task) {
            updateDownloadItem(task);
        }

        @Override
        public void onDownloadCanceled(DownloadTask task) {
            initGameManageCount();
            updateDownloadItem(task);
        }

        @Override
        public void onApkInstall(String pkgName) {
            initGameManageCount();
            if (mAdapter != null && mHeader != null) {
                mAdapter.refreshGameByPackage(pkgName);
                mHeader.updateItem(pkgName);
            }
        }

        @Override
        public void onIngoreUpdate(AppBean gameBean) {
            if (mAdapter != null && mHeader != null && gameBean != null) {
                mAdapter.refreshGameByPackage(gameBean.gamePackageName);
                mHeader.updateItem(gameBean.gamePackageName);
            }
        }


        @Override
        public void onApkUnInstall(String pkgName) {
            initGameManageCount();
            if (mAdapter != null && mHeader != null) {
                // After an uninstall the whole list is redrawn instead of one package.
                mAdapter.notifyDataSetChanged();
            }
        }
    }

    private void updateDownloadItem(DownloadTask downloadTask) {
        if (mAdapter == null || mHeader == null || downloadTask == null) {
            return;
        }

        // The task id is passed where refreshGameByPackage and updateItem take a package name, so
        // the same key serves both.
        mAdapter.refreshGameByPackage(downloadTask.getId());
        mHeader.updateItem(downloadTask.getId());
    }

    private void bindHeaderGames(AppBean firstGame, AppBean secondGame, AppBean thirdGame) {
        if (mHeader != null) {
            mHeader.setData(firstGame, secondGame, thirdGame, mContext);
        }
    }

    private void requestGames() {
        mRequestStartTime = System.currentTimeMillis();
        // Captures the requested page so the callbacks act on the page they asked for even if
        // mPageIndex changes meanwhile.
        final int pageIndex = mPageIndex;
        GameApi.getInstance().getDownloadTopList(mPageIndex, PAGE_SIZE, new GameApi.GameListListener() {
            @Override
            public void onResult(boolean fromCache, String errMsg, String packageIds, int size) {
                // A page 1 result replaces the list and becomes the new cached id string; later
                // pages only append.
                if (pageIndex == 1) {
                    mGames.clear();
                    mGameIdListStr = packageIds;
                    saveGameCache();
                }
                String[] games = packageIds.split(",");
                // The reported size feeds the pull-up limit check. Example: size 30 lets page 2
                // load (20 >= 30 is false) and stops at page 3 (40 >= 30).
                mTotalCount = size;

                AppBean item;
                for (String game : games) {
                    item = LocalGameLoader.loadGame(game.trim(), false);
                    // Ids with no local record, the "jjdw" abbreviation and games already in the
                    // list are skipped, so overlapping pages do not repeat rows.
                    if (item != null && !item.gameAbbreviation.equals("jjdw") && !mGames.contains(item)) {
                        mGames.add(item);
                    }
                }

                showGames();

                finishRefreshDelayed();
            }

            @Override
            public void onError(VolleyError volleyError) {
                // Undoes the pull-up increment when the failed page is still the current one; a
                // failed page 1 is never rolled back.
                if (pageIndex > 1 && pageIndex == mPageIndex) {
                    mPageIndex--;
                }
                showLoadFailure();

                finishRefreshDelayed();
                LogUtil.e(volleyError.toString());

            }
        }, getRequestTag());

    }

    private void finishRefreshDelayed() {
        // Example: a request started 300 ms ago waits another 500 ms; past 800 ms the delay is
        // negative and the runnable runs at once.
        long delay = mRequestStartTime + MIN_REFRESH_TIME - System.currentTimeMillis();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                mPtrlvGames.onRefreshComplete();
            }
        }, delay);
    }

    private void showGames() {
        if (CollectionUtils.isNotEmpty(mGames)) {
            LogUtil.d(TAG + "mGames.size = " + mGames.size());
            // The header takes the first three games, passing null for missing second or third
            // entries, while the adapter receives the whole list.
            bindHeaderGames(mGames.get(0),
                    mGames.size() >= 2 ? mGames.get(1) : null,
                    mGames.size() >= 3 ? mGames.get(2) : null);
            mAdapter.setGames(mGames);
            mRlEmpty.setVisibility(View.GONE);
        } else {
            mRlEmpty.setVisibility(View.VISIBLE);
            // Reached when every returned id was filtered out or none came back.
            mRlEmpty.setNoContent("暂时没有游戏");
        }
    }

    private void loadCachedGames() {
        mGameIdListCache.openObject(GAME_CACHE_KEY, new CacheHelper.CacheListener() {
            @Override
            public void onRead(Object data) {
                // null: nothing cached yet (first start)
                if (data != null) {
                    parseCachedGames((String) data);
                }
            }

            private void parseCachedGames(String games) {
                String[] gameArray = games.split(",");
                AppBean item;
                for (String game : gameArray) {
                    item = LocalGameLoader.loadGame(game.trim(), false);
                    // Uses the same filters as onResult, so cached and live lists match for the
                    // same ids.
                    if (item != null && !item.gameAbbreviation.equals("jjdw") && !mGames.contains(item)) {
                        mGames.add(item);
                    }
                }

                LogUtil.d(TAG + " mGames.size = " + mGames.size());

                if (!CollectionUtils.isEmpty(mGames)) {
                    showGames();

                    mHasCache = true;
                    mRlEmpty.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveGameCache() {
        // An empty id string is not saved, so the last non-empty page 1 stays cached.
        if (!TextUtils.isEmpty(mGameIdListStr)) {
            mGameIdListCache.saveObject(GAME_CACHE_KEY, mGameIdListStr);
        }
    }

    private void showLoadFailure() {
        // With cached or loaded games on screen, a failure leaves them visible and shows no error.
        if (!mHasCache && CollectionUtils.isEmpty(mGames)) {
            mRlEmpty.setVisibility(View.VISIBLE);
            mRlEmpty.setLoadFailReason(R.string.load_fail_reason);
            // The retry button checks the network first and only then shows loading and
            // re-requests mPageIndex.
            mRlEmpty.setReload(R.string.load_fail, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!NetUtils.hasNetWork()) {
                        ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    } else {
                        mRlEmpty.setLoading(R.string.loading);
                        requestGames();
                    }
                }
            });
        }
    }

    private void refreshGames(boolean needUpdate) {
        // A user or location-triggered refresh also checks for game updates; the list reload below
        // runs without waiting for that check.
        if (needUpdate) {
            syncGameManageData();
        }
        // Cleared before the request, so the visible list is rebuilt from page 1.
        mGames.clear();
        mPageIndex = 1;
        requestGames();
    }

    private void syncGameManageData() {
        final GameApi api = GameApi.getInstance();
        api.checkGameUpdate(new GameApi.RefreshCallback() {
            @Override
            public void onResult(boolean success) {
                // Local games are updated only when the update check succeeds; a failed check
                // changes nothing.
                if (success) {
                    api.updateLocalGames(mContext, false, true);
                }
            }
        }, getRequestTag());
    }

    public static void startGameDownloadTopActivity(Context context) {
        context.startActivity(new Intent(context, GameDownloadTopActivity.class));
    }
}
