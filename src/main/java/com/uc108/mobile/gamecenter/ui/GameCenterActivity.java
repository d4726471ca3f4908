/*
 * Shows a tabbed game catalogue: a pager holds one category fragment per tag, filled first from
 * the game cache and then from a network request. onCreate reads the wanted tag id, loads cached
 * tags and per-tab app lists, and shows a loading overlay. 300 ms later it builds the pager, fills
 * the tab titles, selects the default tab, registers receivers and requests the game list. A
 * result replaces the tags, rebuilds the tabs and pushes list i into the fragment for page i.
 * fragmentMap (page index to fragment) is the state shared by the adapter, the request callbacks
 * and the update, location and reload listeners.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ct108.download.DownloadTask;
import com.cymevo.m.ctthread.TaskBase;
import com.cymevo.m.ctthread.ThreadManager;
import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.basicexperience.UserActionData;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.fragment.GameCategoryFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameManagementDownloadFragment;
import com.uc108.mobile.gamecenter.ui.fragment.GameUpdateFragment;
import com.uc108.mobile.gamecenter.util.AppPreferences;
import com.uc108.mobile.gamecenter.util.ViewAnimUtils;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.uc108.mobile.gamelibrary.bean.TcyTag;
import com.uc108.mobile.gamelibrary.broadcast.GameBroadCastManager;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.download.listener.GameDownloadListener;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 游戏中心
 */
public class GameCenterActivity extends BaseGameActivity {

    private ViewPagerFixed viewPager;
    private CustomPageIndicator pageIndicator;
    private ImageButton backButton;
    private TextView searchKeyView;
    private LinearLayout searchLayout;
    /**
     * Outer index i holds the apps shown on page i; the list is always replaced as a whole from
     * the cache, never edited in place.
     */
    private List<List<AppBean>> appBeanLists = new ArrayList<>();
    private EmptyView emptyView;
    private RelativeLayout gameManageLayout;
    private TextView countView;
    private RelativeLayout rootLayout;
    private GameCenterPagerAdapter pagerAdapter;
    private HallBroadcastManager.UpdateGameCenterBroadCastReceiver updateReceiver;
    private NetworkBroadcastReceiver networkReceiver;
    private HallBroadcastManager.LocationModifyBroadcastReceiver locationReceiver;
    /**
     * One tag per tab, in page order; a request result replaces it entirely.
     */
    private List<TcyTag> tagList = new ArrayList<>();
    /**
     * Tag requested by the caller through the intent extra; refreshTabs turns it into
     * defaultPosition.
     */
    private int tagId;
    /**
     * Tag count seen by the previous refreshTabs; a different count sends the pager back to tab 0.
     */
    private int lastTagCount;
    private static final String TAG_ID_KEY = "tag_id";
    private boolean firstLoad = true;
    /**
     * Stays -1 until the user selects a page, so refreshTabs knows whether there is a choice to
     * restore.
     */
    private int selectedPosition = -1;
    /**
     * Filled both from fragments restored by the fragment manager and from getItem, so every page
     * created so far can receive new data.
     */
    private Map<Integer, GameCategoryFragment> fragmentMap = new HashMap<>();

    //标签列表的默认焦点
    private int defaultPosition = 0;
    /**
     * One placeholder title gives a single page before tags arrive and keeps the modulo in the
     * reporting code from dividing by zero.
     */
    private String[] pageTitles = {"暂无游戏"};
    private GameBroadCastManager.GameDownloadBroadcastReceiver downloadReceiver;

    /**
     * Callbacks a category fragment invokes: onReload reruns the game-list request with the
     * loading overlay, and onImageClick starts a fly animation from the tapped image.
     */
    public interface OnReloadListener {
        void onReload();

        void onImageClick(CtSimpleDraweView ctSimpleDraweView);
    }

    /**
     * Runs the deferred setup; onDestroy clears it so that setup never runs on a destroyed
     * activity.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When isRecreate is set, all setup is skipped; onResume and onDestroy test the same flag,
        // so they never touch views that were never looked up.
        if (isRecreate) {
            return;
        }

        setContentView(R.layout.fragment_game_center);
        // Without the extra the id is 0; if no tag has id 0, defaultPosition stays 0.
        tagId = getIntent().getIntExtra(TAG_ID_KEY, 0);
        // A null cached list is replaced by an empty one, so the size checks in later code have a
        // list to test.
        if (null != GameCacheManager.getInstance().getGameCenterTagList()) {
            tagList = GameCacheManager.getInstance().getGameCenterTagList();
        } else {
            tagList = new ArrayList<>();
        }
        findViews();
        bindClickListeners();
        //游戏数据
        appBeanLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);

        // If the cached first tab is empty, the overlay keeps showing loading until the request
        // succeeds or fails; otherwise it hides after 500 ms.
        showLoading();

        long startTime = System.currentTimeMillis();
        // Order matters here: setupPager must run before refreshTabs, because refreshTabs only
        // updates the indicator once pagerAdapter exists. The request goes last so its result
        // finds the fragments already in fragmentMap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                setupPager();
                refreshTabs();
                pageIndicator.setCurrentItem(defaultPosition);
                reportPositionShow(defaultPosition);
                registerListeners();

                requestGameList(false);
            }
        }, 300);
        // The logged time covers only the work before the post, not the deferred pager setup.
        LogUtil.i("time", "firstInitData waste time:" + (System.currentTimeMillis() - startTime));
    }

    /**
     * Reports a view event only for page 0; other pages are reported from onPageSelected. Label id
     * and name are added only when tagList has an entry at that index; otherwise just the position
     * is sent.
     */
    private void reportPositionShow(int position) {
        if (position == 0) {
            final UserActionData userActionData = new UserActionData();
            userActionData.position = Integer.toString(position % pageTitles.length);
            if (tagList != null && tagList.size() > position % pageTitles.length) {
                userActionData.labelId = Integer.toString(tagList.get(position % pageTitles.length).getId());
                userActionData.labelName = tagList.get(position % pageTitles.length).getTagName();
            }
            BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_POSITION_SHOW, userActionData);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (isRecreate) {
            return;
        }

        // Runs on every return to the screen, for example after the game management screen, so the
        // badge matches current downloads.
        refreshDownloadCount();
    }

    /**
     * bindClickListeners already ran in onCreate; the view click listeners it sets are replaced,
     * not stacked.
     */
    private void registerListeners() {
        bindClickListeners();
        registerReceivers();
    }

    //设置pager
    private void setupPager() {
        pageIndicator.setVisibility(View.VISIBLE);
        // After state restoration FragmentPagerAdapter reuses the fragments the manager already
        // holds and does not call getItem for them. They are therefore collected here by list
        // index, so updates still reach them.
        if (CollectionUtils.isNotEmpty(getSupportFragmentManager().getFragments())) {
            for (int i = 0; i < getSupportFragmentManager().getFragments().size(); i++) {
                fragmentMap.put(i, (GameCategoryFragment) getSupportFragmentManager().getFragments().get(i));
            }
        }

        pagerAdapter = new GameCenterPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);

        pageIndicator.setViewPager(viewPager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (isRecreate) {
            return;
        }

        // Drops the 300 ms setup if the activity closes before it fires.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }

        // Both receivers are created only by the deferred setup, so they are still null if the
        // activity closed earlier.
        if (updateReceiver != null) {
            HallBroadcastManager.getInstance().unregisterReceiver(updateReceiver);
        }
        if (locationReceiver != null) {
            HallBroadcastManager.getInstance().unregisterReceiver(locationReceiver);
        }
    }

    /**
     * 注册游戏监听器
     */
    private void registerReceivers() {
        // Only events that change how many games are downloaded, installed or updatable refresh
        // the badge; progress, pause and failure events are ignored.
        downloadReceiver = new GameBroadCastManager.GameDownloadBroadcastReceiver(new GameDownloadListener() {
            @Override
            public void onDownloadStart(DownloadTask downloadTask) {
            }

            @Override
            public void onNewDownload(DownloadTask downloadTask) {
                refreshDownloadCount();
            }

            @Override
            public void onDownloadUpdated(DownloadTask downloadTask) {
            }

            @Override
            public void onDownloadRetry(DownloadTask downloadTask) {
            }

            @Override
            public void onDownloadPaused(DownloadTask downloadTask) {
            }

            @Override
            public void onDownloadResumed(DownloadTask downloadTask) {
            }

            @Override
            public void onDownloadSuccessed(DownloadTask downloadTask) {
                refreshDownloadCount();
            }

            @Override
            public void onDownloadFailed(DownloadTask downloadTask) {
            }

            @Override
            public void onDownloadCanceled(DownloadTask downloadTask) {
                refreshDownloadCount();
            }

            @Override
            public void onApkInstall(String packageName) {
                refreshDownloadCount();
            }

            @Override
            public void onApkUnInstall(String packageName) {
                refreshDownloadCount();
            }

            @Override
            public void onIngoreUpdate(AppBean appBean) {
            }
        });

        // Re-reads the cached lists and gives list i to fragment i. An empty cache leaves every
        // fragment unchanged. With 5 fragments and 3 lists, fragments 3 and 4 keep their old data.
        updateReceiver = new HallBroadcastManager.UpdateGameCenterBroadCastReceiver(new HallBroadcastManager.UpdateGameCenterListener() {
            @Override
            public void onGameCenterUpdate() {
                appBeanLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);
                if (CollectionUtils.isEmpty(appBeanLists)) {
                    return;
                }
                if (CollectionUtils.isNotEmpty(fragmentMap)) {
                    for (Map.Entry<Integer, GameCategoryFragment> entry : fragmentMap.entrySet()) {
                        int position = entry.getKey();
                        if (position < appBeanLists.size() && appBeanLists.get(position) != null) {
                            entry.getValue().setAppBeans(appBeanLists.get(position));
                        }
                    }
                }
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(updateReceiver);

        // A location change only asks every fragment created so far to refresh its
        // location-dependent content.
        locationReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(new HallBroadcastManager.LocationModifyListener() {
            @Override
            public void onLocationModify() {
                if (CollectionUtils.isNotEmpty(fragmentMap)) {
                    for (Map.Entry<Integer, GameCategoryFragment> entry : fragmentMap.entrySet()) {
                        entry.getValue().refreshLocation();
                    }
                }
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(locationReceiver);

        // 网络监听
        networkReceiver = new NetworkBroadcastReceiver();
        // The connectivity receiver is registered globally through BroadcastManager and calls
        // reloadData when the network comes back.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        BroadcastManager.getInstance().registerGlobalReceiver(this, networkReceiver, intentFilter);
    }

    /**
     * 刷新下载管理的可更新以及未安装的数量
     */
    private void refreshDownloadCount() {
        // countView is null until findViews has run.
        if (null == countView)
            return;

        // Both counts are gathered on a ThreadManager worker, and the badge is then changed on the
        // main-thread handler, because views may only be touched there.
        TaskBase task = new TaskBase() {
            @Override
            public void run() {
                // Counts come from the static helpers of the management and update fragments,
                // using this activity as context.
                final int managementCount = GameManagementDownloadFragment.emptyGameList(mContext).size();
                final int updateCount = GameUpdateFragment.getUpdatableGames(mContext).size();
                ThreadManager.getInstance().getMainThreadHandler().post(new Runnable() {


                    @Override
                    public void run() {

                        // For example, 0 updatable games and 2 unfinished downloads still show the
                        // badge; it hides only when both counts are 0.
                        if (updateCount > 0 || managementCount > 0) {
                            // A single space is set because the badge works as a marker, not a
                            // number.
                            countView.setText(" ");
                            countView.setVisibility(View.VISIBLE);
                        } else {
                            countView.setVisibility(View.GONE);
                        }

                    }
                });
            }
        };
        ThreadManager.getInstance().addTask(task);
    }

    //初始化控件
    private void findViews() {
        rootLayout = (RelativeLayout) findViewById(R.id.activity_game_center);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        searchLayout = (LinearLayout) findViewById(R.id.ll_search);
        searchKeyView = (TextView) findViewById(R.id.tv_search_key);
        // The search hint comes from the stored home search key.
        searchKeyView.setText(AppPreferences.getInstance().getHomegameSearchKey());
        countView = (TextView) findViewById(R.id.tv_count);
        gameManageLayout = (RelativeLayout) findViewById(R.id.game_manage_rl);
        emptyView = (EmptyView) findViewById(R.id.empty_view);

        pageIndicator = (CustomPageIndicator) findViewById(R.id.indicator);
        // The tab layout is set before the indicator is attached to the pager in setupPager.
        pageIndicator.setLayoutRes(R.layout.layout_game_category_tab_title);
        viewPager = (ViewPagerFixed) findViewById(R.id.games_vp);

    }

    private void bindClickListeners() {
        // Reports the view event, records the selection so refreshTabs can restore it later, and
        // recolours the tabs. The modulo keeps the index in range; since getCount equals
        // pageTitles.length, positions are normally already below it.
        pageIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                final UserActionData userActionData = new UserActionData();
                userActionData.position = Integer.toString(position % pageTitles.length);
                if (tagList != null && tagList.size() > position % pageTitles.length) {
                    userActionData.labelId = Integer.toString(tagList.get(position % pageTitles.length).getId());
                    userActionData.labelName = tagList.get(position % pageTitles.length).getTagName();
                }
                BasicEventUtil.onPointForUserAction(EventType.GAMECENTER_POSITION_SHOW, userActionData);
                // The raw position goes into the event name, for example "game_category.2&click".
                EventUtil.onEvent("game_category." + position + "&click");
                selectedPosition = position;
                //所有标签先置为默认颜色，再给选中的标签设置其自身颜色
                if (CollectionUtils.isNotEmpty(tagList)) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (i != tagList.size()) {
                            pageIndicator.setTabTitleColor(i, getResources().getColor(R.color.text_pure_gary_dark));
                        }
                    }

                    // Guards the case of fewer tags than pages, such as the single placeholder
                    // page.
                    if (tagList.size() > position) {
                        pageIndicator.setTabTitleColor(position, tagList.get(position).getTagColor());
                    }
                }
            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "game_category" identifies this screen as the search source.
                GameDetailLauncher.openSearch(mContext, "game_category");
                EventUtil.onEvent("search_click_home");
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        gameManageLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailLauncher.openGameManagement(mContext);
                EventUtil.onEvent("gamemanagementclick");
            }
        });
    }

    /**
     * Called from getItem each time a page is created, so every fragment in the map, including
     * restored ones, gets a fresh listener.
     */
    private void bindFragmentCallbacks() {
        if (CollectionUtils.isEmpty(fragmentMap)) {
            return;
        }
        for (Map.Entry<Integer, GameCategoryFragment> entry : fragmentMap.entrySet()) {
            entry.getValue().setOnReloadListener(new OnReloadListener() {
                @Override
                public void onReload() {
                    reloadData();
                }

                @Override
                public void onImageClick(CtSimpleDraweView ctSimpleDraweView) {
                    // Animates the tapped image across rootLayout toward the game management
                    // entry.
                    ViewAnimUtils.startFlyAnimation(mContext, rootLayout, gameManageLayout, ctSimpleDraweView);
                }
            });
        }
    }

    /**
     * emptyView is an overlay over the pager. With nothing cached for the first tab it stays
     * visible with the loading text. Otherwise only the text changes, and the overlay is hidden
     * 500 ms later.
     */
    private void showLoading() {
        if (CollectionUtils.isEmpty(appBeanLists) || CollectionUtils.isEmpty(appBeanLists.get(0))) {
            emptyView.setVisibility(View.VISIBLE);
            emptyView.setLoading(R.string.loading);
        } else {
            emptyView.setLoading(R.string.loading);
            emptyView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    emptyView.setVisibility(View.GONE);
                }
            }, 500);
        }
    }

    /**
     * Reached from a fragment's reload callback, from the error overlay's click and from network
     * recovery.
     */
    private void reloadData() {
        requestGameList(true);
    }

    /**
     * The first call passes false because onCreate has already shown the overlay. Both callbacks
     * switch to the UI thread before touching fields and views.
     */
    private void requestGameList(boolean isReload) {
        if (isReload) {
            showLoading();
        }

        GameRequestManager.getInstance().getListAllGame(new GameRequestManager.AbstractListGameCenterListener() {
            @Override
            public void onResult(List<AppBean> list, String title, final List<TcyTag> tags, List<TcyTag> topTags) {

                GameCenterActivity.this.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Server tags replace the current ones before refreshTabs, so titles,
                        // default tab and page count follow them. An empty list leaves the tabs as
                        // they were.
                        tagList = tags;
                        refreshTabs();
                        // Page data is read from the cache, not from the list argument.
                        appBeanLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);
                        if (CollectionUtils.isNotEmpty(fragmentMap)) {
                            for (Map.Entry<Integer, GameCategoryFragment> entry : fragmentMap.entrySet()) {
                                int position = entry.getKey();
                                if (position < appBeanLists.size() && appBeanLists.get(position) != null) {
                                    entry.getValue().setAppBeans(appBeanLists.get(position));
                                    // Only fragments that received a list have their refresh
                                    // indicator stopped here.
                                    entry.getValue().stopRefreshing();
                                }
                            }
                        }
                        //广播通知游戏中心数据已更新
                        Intent intent = new Intent("GAME_CENTER_UPDATE");
                        // Sent after the fragments are updated, to announce that game center data
                        // changed.
                        HallBroadcastManager.getInstance().sendBroadcast(intent);
                        // On success the overlay is hidden even if the first tab is still empty.
                        emptyView.setVisibility(View.GONE);
                    }
                });
            }

            @Override
            public void onError(int i, final String message) {
                GameCenterActivity.this.mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // On failure every fragment stops refreshing. The error overlay with a
                        // reload action appears only when nothing is cached for the first tab;
                        // otherwise cached content stays and no error is shown.
                        if (CollectionUtils.isNotEmpty(fragmentMap)) {
                            for (Map.Entry<Integer, GameCategoryFragment> entry : fragmentMap.entrySet()) {
                                entry.getValue().stopRefreshing();
                            }
                        }
                        if (CollectionUtils.isEmpty(appBeanLists)
                                || CollectionUtils.isEmpty(appBeanLists.get(0))) {
                            emptyView.setVisibility(View.VISIBLE);
                            // The server message is appended to the load-failure text. The retry
                            // click reloads only when a network is present, and otherwise shows a
                            // non-repeating toast.
                            emptyView.setReload(getResources().getString(R.string.load_fail) + message, new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (NetUtils.hasNetWork()) {
                                        reloadData();
                                    } else {
                                        ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                                    }
                                }
                            });
                        }
                    }
                });
            }
        }, getRequestTag(), false);
    }

    /**
     * Rebuilds the titles from tagList. defaultPosition becomes the last tag whose id equals
     * tagId, or keeps its previous value when none matches. A changed tag count selects tab 0;
     * otherwise the user's selection is restored, and failing that the default tab.
     */
    private void refreshTabs() {
        if (CollectionUtils.isNotEmpty(tagList)) {
            pageTitles = new String[tagList.size()];
            for (int i = 0; i < tagList.size(); i++) {
                TcyTag tag = tagList.get(i);
                if (tag.getId() == tagId) {
                    defaultPosition = i;
                }
                pageTitles[i] = tag.getTagName();
            }

            if (pagerAdapter != null && pageIndicator != null) {
                pageIndicator.setTagList(tagList);
                pagerAdapter.notifyDataSetChanged();
                pageIndicator.notifyDataSetChanged();

                // Example: the cache holds 6 tags while lastTagCount is 0, so the deferred setup
                // selects tab 0, and onCreate then moves to defaultPosition. A later result with 6
                // tags keeps the user's tab or the default one.
                if (tagList.size() != lastTagCount) {
                    pageIndicator.setCurrentItem(0);
                    pageIndicator.setTabTitleColor(0, tagList.get(0).getTagColor());
                } else if (selectedPosition != -1) {
                    pageIndicator.setCurrentItem(selectedPosition);
                    pageIndicator.setTabTitleColor(selectedPosition, tagList.get(selectedPosition).getTagColor());
                } else {
                    pageIndicator.setCurrentItem(defaultPosition);
                    pageIndicator.setTabTitleColor(defaultPosition, tagList.get(defaultPosition).getTagColor());
                }
            }
            // Updated only when tags exist, so an empty result does not reset the comparison.
            lastTagCount = tagList.size();
        }
    }

    /**
     * 网络监听
     */
    public class NetworkBroadcastReceiver extends BroadcastReceiver {

        /**
         * Null until the first broadcast, which only records the starting state and never reloads.
         */
        Boolean lastConnected;
        /**
         * Allows at most one reload for the life of this receiver.
         */
        boolean reloadPending = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo activeInfo = connectivityManager.getActiveNetworkInfo();
                boolean connected;

                // Connected means an active network exists and reports itself available.
                if (activeInfo != null && activeInfo.isAvailable()) {
                    connected = true;
                } else {
                    connected = false;
                }

                if (lastConnected == null) {
                    lastConnected = connected;
                    return;
                }

                // lastConnected is set only by the first broadcast, so the test compares against
                // the starting state. Starting offline and later coming online reloads once;
                // starting online never reloads here.
                if (!lastConnected && connected && reloadPending) {
                    reloadData();
                    reloadPending = false;
                }

            }
        }
    }

    /**
     * Opens the game center without a wanted tag, using id 0.
     */
    public static void startGameCenterActivtiy(Context context) {
        startGameCenterActivtiy(context, 0);
    }

    /**
     * The tag id travels as an intent extra; refreshTabs selects the matching tab once tags are
     * known.
     */
    public static void startGameCenterActivtiy(Context context, int tagId) {
        Intent intent = new Intent(context, GameCenterActivity.class);
        intent.putExtra(TAG_ID_KEY, tagId);
        context.startActivity(intent);
    }

    /**
     * Page count equals the number of titles. FragmentPagerAdapter calls getItem only when the
     * fragment manager has no fragment for a position. Because getItemPosition is not overridden,
     * notifyDataSetChanged keeps existing fragments at their positions.
     */
    class GameCenterPagerAdapter extends FragmentPagerAdapter {

        public GameCenterPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            GameCategoryFragment gameCategoryFragment = new GameCategoryFragment();
            Bundle bundle = new Bundle();
            // The fragment gets its page index under the key "postion".
            bundle.putInt("postion", position);
            gameCategoryFragment.setArguments(bundle);

            // Replaces any earlier fragment recorded for this index.
            fragmentMap.put(position, gameCategoryFragment);

            bindFragmentCallbacks();
            return gameCategoryFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside pageTitles even if a position outlives a shrink of
            // the titles.
            return pageTitles[position % pageTitles.length];
        }

        @Override
        public int getCount() {
            // Returns 1 before tags arrive, giving the single placeholder page.
            return pageTitles.length;
        }
    }
}
