/*
 * Shows a paged download ranking of games in a pull-to-refresh list, whose first three entries
 * also fill a header widget. The host calls initViewIfNeeded once the context and root view exist.
 * The first call that gets past those checks builds the views, loads the cached ranking, requests
 * page 1 and registers broadcast receivers. Each server reply is a comma-separated string of game
 * abbreviations, which is resolved to AppBean objects and appended to appList; that list feeds
 * both the header and the adapter. Page-1 replies replace the list and are cached for the next
 * start, and download, location and game-center broadcasts redraw rows or reload the ranking.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.ct108.download.DownloadTask;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CacheHelper;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.ui.adapter.GameDownloadListAdapter;
import com.uc108.mobile.gamecenter.widget.GameDownloadListHeader;
import com.uc108.mobile.gamecenter.widget.PullToRefreshScrollListenerListView;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.ArrayList;
import java.util.List;

public class GameDownloadTopListFragment extends BaseFragment implements HallHomeActivity.GameUpdateListener {

    /**
     * Key under which CacheHelper stores and reads the abbreviation string from the last page-1
     * reply.
     */
    private static final String TOP_LIST_CACHE_KEY = "DOWN_LOAD_TOP_LIST";
    private static final String NO_MORE_TIP = "已经加载完了";
    private static final String NO_NETWORK_TIP = "您没有连接网络";
    /**
     * 刷新后显示刷新动画的时间，控制刷新动画播放时长
     */
    private static final long REFRESH_DELAY_MS = 800;

    /**
     * Items per page; with the five-page cap in onPullUpToRefresh, this keeps the list to at most
     * 100 entries.
     */
    private static final int PAGE_SIZE = 20;
    private static final String PULL_DOWN_LABEL = "上拉刷新";

    private GameDownloadListAdapter topListAdapter;

    private GameDownloadListHeader headerView;

    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    private HallBroadcastManager.LocationModifyBroadcastReceiver locationModifyReceiver;

    private HallBroadcastManager.UpdateGameCenterBroadCastReceiver updateGameCenterReceiver;

    private CacheHelper<String> cacheHelper = new CacheHelper<>();

    private View footerView;

    /**
     * Games in ranking order without duplicates. refreshAll and each page-1 reply clear it, while
     * later pages and the cache read append to it.
     */
    private List<AppBean> appList = new ArrayList<>();

    private EmptyView emptyView;

    //当前页
    private int pageIndex = 0;

    private PullToRefreshScrollListenerListView refreshListView;

    private ListView listView;
    private ImageLoadCallback itemClickListener;

    /**
     * Set once the cached ranking produced at least one game, so a later request failure keeps
     * that list instead of showing the failure view.
     */
    private boolean hasCachedData = false;

    /**
     * Cleared by the first initViewIfNeeded call that gets past the null checks, so the setup runs
     * at most once.
     */
    private boolean firstShow = true;

    /**
     * Set at the end of initViews; initViewIfNeeded only loads data and registers receivers when
     * it is true.
     */
    private boolean initialized = false;

    /**
     * 总条数
     */
    private int totalCount = 10000;

    /**
     * Raw abbreviation string from the latest page-1 reply; saveCachedList stores exactly this
     * string.
     */
    private String abbreviationList;
    private View rootView;
    /**
     * Start time of the latest request. finishRefreshDelayed reads it to keep the refresh
     * animation visible for at least REFRESH_DELAY_MS.
     */
    private long lastRequestTime;

    public GameDownloadTopListFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_game_download_toplist, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Kept so that initViewIfNeeded can build the views later, when the host decides the page
        // is shown.
        rootView = view;
    }

    public void setItemClickListener(ImageLoadCallback listener) {
        this.itemClickListener = listener;
    }

    public static interface OnIconClickListener {
        public void onIconClick(CtSimpleDraweView sv);
    }

    /**
     * Returns false while the context or root view is missing, so the caller can try again. Once
     * past that check it returns true on every call, and only the first such call does the setup.
     */
    public boolean initViewIfNeeded() {
        if (mContext == null || rootView == null) {
            return false;
        }
        if (!firstShow) {
            return true;
        }
        firstShow = false;
        initViews(rootView);
        if (!initialized) {
            return true;
        }
        loadCachedList();
        // Passes false, so no game-center status check is made here; the pull-down and
        // location-change paths pass true.
        refreshAll(false);
        // Receivers are registered after initViews has built the adapter and header, which their
        // callbacks update.
        registerReceivers();
        return true;
    }

    private void initViews(View view) {
        if (view == null) {
            return;
        }
        emptyView = (EmptyView) view.findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoading(R.string.loading);
        refreshListView = (PullToRefreshScrollListenerListView) view.findViewById(R.id.ptrlv_game_download_top);
        refreshListView.setCustomScrollListener();
        refreshListView.getLoadingLayoutProxy(false, true).setPullLabel(PULL_DOWN_LABEL);
        listView = refreshListView.getRefreshableView();
        // The adapter and the header both hand icon views to itemClickListener. It is read at
        // click time, so it may be set before or after this point.
        topListAdapter = new GameDownloadListAdapter(getActivity(), listView);
        topListAdapter.setDownloadCallback(new OnIconClickListener() {
            @Override
            public void onIconClick(CtSimpleDraweView sv) {
                if (itemClickListener != null) {
                    itemClickListener.onPhotoShown(sv);
                }
            }
        });
        headerView = new GameDownloadListHeader(mContext);
        headerView.setOnDownloadClickListener(new OnIconClickListener() {
            @Override
            public void onIconClick(CtSimpleDraweView sv) {
                if (itemClickListener != null) {
                    itemClickListener.onPhotoShown(sv);
                }
            }
        });
        // Header and footer are added before setAdapter, which older ListView versions required
        // for header and footer views.
        listView.addHeaderView(headerView);
        footerView = View.inflate(mContext, R.layout.widget_footview_white, null);
        listView.addFooterView(footerView);
        listView.setAdapter(topListAdapter);

        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isNetworkUnavailable()) return;
                refreshAll(true);
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                if (isNetworkUnavailable()) return;
                // The check compares the items held by earlier pages with totalCount. Example:
                // with totalCount 35 the second pull makes pageIndex 3, and (3 - 1) * 20 = 40 >=
                // 35, so no request is sent. Any pageIndex above 5 is refused whatever totalCount
                // is.
                pageIndex++;
                if (pageIndex > 5 || (pageIndex - 1) * PAGE_SIZE >= totalCount) {
                    showToastAndStopRefresh(NO_MORE_TIP);
                } else {
                    requestTopList();
                }
            }
        });
        initialized = true;
    }

    private void showToastAndStopRefresh(final String tip) {
        // After 500 ms it shows the toast and ends the spinner. No request will end this pull, so
        // onRefreshComplete must be called here.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                ToastUtils.showToastNoRepeat(tip);
                refreshListView.onRefreshComplete();
            }
        }, 500);
    }

    private boolean isNetworkUnavailable() {
        boolean isUnavailable = false;
        // Returns true after scheduling the toast, so the refresh callbacks skip their request.
        if (!NetUtils.isConnectInternet(getActivity())) {
            isUnavailable = true;
            showToastAndStopRefresh(NO_NETWORK_TIP);
        }
        return isUnavailable;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The receivers exist only once initViewIfNeeded has registered them.
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(locationModifyReceiver);
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(updateGameCenterReceiver);
        // The download receiver was registered under this fragment.
        BroadcastManager.getInstance().unRegisterReceiver(this);
    }

    private void registerReceivers() {
        // Registered with this fragment as the key, which is the same key onDestroy passes to
        // BroadcastManager.
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new TopListDownloadListener());
        GameBroadCastManager.getInstance().registerDownloadBroadcastReceiver(this, downloadReceiver);
        locationModifyReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(new HallBroadcastManager.LocationModifyListener() {
            @Override
            public void onLocationModify() {
                refreshAll(true);
            }
        });
        HallBroadcastManager.getInstance().registerLocationModifyReceiver(locationModifyReceiver);
        updateGameCenterReceiver = new HallBroadcastManager.UpdateGameCenterBroadCastReceiver(new HallBroadcastManager.UpdateGameCenterListener() {
            @Override
            public void onGameCenterUpdate() {
                // Reloads page 1 without clearing appList first. The page-1 reply clears the list
                // itself, so the current list stays on screen until the new one arrives.
                pageIndex = 1;
                requestTopList();
            }
        });
        HallBroadcastManager.getInstance().registerUpdateGameCenterReceiver(updateGameCenterReceiver);
    }

    private void refreshDownloadItem(DownloadTask task) {
        // The task id serves as the package name for both the adapter row and the header slot.
        if (topListAdapter != null && headerView != null && task != null) {
            topListAdapter.refreshGameByPackage(task.getId());
            headerView.updateItem(task.getId());
        }
    }

    private void updateHeader(AppBean one, AppBean two, AppBean three) {
        if (headerView == null) {
            return;
        }
        headerView.setData(one, two, three, mContext);
    }

    private void requestTopList() {
        lastRequestTime = System.currentTimeMillis();
        // Captured so the reply is handled for the page it asked for, even if another pull or a
        // refresh has changed pageIndex since.
        final int requestedPage = pageIndex;
        HallApi2.getInstance().getDownloadTopList(pageIndex, PAGE_SIZE, new HallApi2.DownloadTopListener() {
            @Override
            public void onDownloadTop(boolean isSuccess, String info, String abbreviations, int total) {
                // A page-1 reply replaces the whole list and becomes the cached ranking; replies
                // for later pages only append.
                if (requestedPage == 1) {
                    appList.clear();
                    abbreviationList = abbreviations;
                    saveCachedList();
                }
                String[] abbreviationsArr = abbreviations.split(",");
                // Stored for the paging check in onPullUpToRefresh.
                totalCount = total;
                for (String abbr : abbreviationsArr) {
                    AppBean appBean = GameUtils.getAppBeanByAbbreviation(abbr.trim());
                    // Abbreviations that resolve to null are dropped, and contains skips games
                    // already added from earlier pages or the cache.
                    if (appBean != null && !appList.contains(appBean)) {
                        appList.add(appBean);
                    }
                }
                refreshList();
                finishRefreshDelayed();
            }

            @Override
            public void onFailure(String info) {
                // Undoes the increment from onPullUpToRefresh, so the next pull asks for the same
                // page again. This happens only if no newer request has moved pageIndex on, and
                // page 1 is never rolled back.
                if (requestedPage > 1 && requestedPage == pageIndex) {
                    pageIndex--;
                }
                showLoadFailure();
                finishRefreshDelayed();
            }
        },getRequestTag());

    }

    /**
     * The delay is 800 ms minus the time the request took. A reply after 300 ms waits another 500
     * ms; a reply after 1000 ms gives a negative delay, which Handler runs as soon as possible.
     */
    private void finishRefreshDelayed() {
        new Handler().postDelayed(new Runnable() {
            public void run() {
                refreshListView.onRefreshComplete();
            }
        }, (lastRequestTime + REFRESH_DELAY_MS) - System.currentTimeMillis());
    }

    /**
     * Every download-state change redraws the matching row and header slot. Install and
     * ignored-update events do the same by package name, while uninstall only redraws the whole
     * list.
     */
    class TopListDownloadListener implements GameDownloadListener {

        @Override
        public void onNewDownload(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadUpdated(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadSuccessed(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadStart(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadRetry(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadResumed(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadPaused(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadFailed(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onDownloadCanceled(DownloadTask task) {
            refreshDownloadItem(task);
        }

        @Override
        public void onApkInstall(String packageName) {
            if (topListAdapter == null || headerView == null) {
                return;
            }
            topListAdapter.refreshGameByPackage(packageName);
            headerView.updateItem(packageName);
        }

        @Override
        public void onIngoreUpdate(AppBean bean) {
            if (topListAdapter == null || headerView == null || bean == null) {
                return;
            }
            topListAdapter.refreshGameByPackage(bean.gamePackageName);
            headerView.updateItem(bean.gamePackageName);
        }

        @Override
        public void onApkUnInstall(String packageName) {
            if (topListAdapter == null || headerView == null) {
                return;
            }
            topListAdapter.notifyDataSetChanged();
        }
    }

    private void refreshList() {
        if (CollectionUtils.isNotEmpty(appList)) {
            // The first three games go to the header, with null for any slot the list can't fill;
            // the adapter still receives the full list.
            updateHeader(appList.get(0), appList.size() >= 2 ? appList.get(1) : null, appList.size() >= 3 ? appList.get(2) : null);
            topListAdapter.setGames(appList);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setNoContent("暂时没有游戏");
        }
    }

    @Override
    public void onUpdate(AppBean appBean) {
        // Does nothing until initViews has built the adapter and the header.
        if (topListAdapter == null || headerView == null) {
            return;
        }
        topListAdapter.refreshGameByPackage(appBean.gamePackageName);
        headerView.updateItem(appBean.gamePackageName);
    }

    private void loadCachedList() {
        // Reads the string saved by saveCachedList and resolves it the same way as a server reply.
        cacheHelper.openObject(TOP_LIST_CACHE_KEY, new CacheHelper.CacheListener() {
            @Override
            public void onRead(Object obj) {
                String gameGson = (String) obj;
                if (gameGson == null) {
                    return;
                }
                String[] abbreviationsArr = gameGson.split(",");
                for (String abbr : abbreviationsArr) {
                    AppBean appBean = GameUtils.getAppBeanByAbbreviation(abbr.trim());
                    if (appBean != null && !appList.contains(appBean)) {
                        appList.add(appBean);
                    }
                }
                // An empty cache, or one where no abbreviation resolves, leaves the loading view
                // and hasCachedData unchanged.
                if (!CollectionUtils.isEmpty(appList)) {
                    refreshList();
                    hasCachedData = true;
                    emptyView.setVisibility(View.GONE);
                }
            }
        });
    }

    private void saveCachedList() {
        // Empty or null strings are not stored, so an empty reply never overwrites the cached
        // ranking.
        if (TextUtils.isEmpty(abbreviationList)) {
            return;
        }
        cacheHelper.saveObject(TOP_LIST_CACHE_KEY, abbreviationList);
    }

    private void showLoadFailure() {
        // While cached or loaded games are on screen a failure stays silent; finishRefreshDelayed
        // still ends the spinner.
        if (hasCachedData || CollectionUtils.isNotEmpty(appList)) {
            return;
        }
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoadFailReason(R.string.load_fail_reason);
        emptyView.setReload(R.string.load_fail, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.hasNetWork()) {
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    return;
                }
                emptyView.setLoading(R.string.loading);
                // Retries the page that pageIndex currently holds.
                requestTopList();
            }
        });
    }

    /**
     * Clears the list and restarts at page 1. When checkStatus is true it also asks whether the
     * game center changed, without waiting for that answer before the ranking request.
     */
    private void refreshAll(boolean checkStatus) {
        if (checkStatus) {
            checkGameCenterStatus();
        }
        appList.clear();
        pageIndex = 1;
        requestTopList();
    }

    /**
     * 刷新游戏中心
     */
    private void checkGameCenterStatus() {
        GameRequestManager.getInstance().getGameCenterStatus(new GameRequestManager.AbstractGameCenterStatusListener() {
            @Override
            public void onResult(boolean isGameCenterUpdated) {
                // Only a reported update triggers a refetch of the full game list; the ranking
                // request is not repeated here.
                if (isGameCenterUpdated) {//游戏中心更新
                    GameRequestManager.getInstance().getListAllGame(false, true);
                }
            }
        }, getRequestTag());
    }

}
