/*
 * Shows the classic-mode game catalogue as a row of category tabs over a pager of
 * GameCategoryFragment pages. lazyInitData looks up the views, reads the cached lists and shows
 * the loading view. After a 300 ms delay it builds the adapter and tabs, registers page and
 * broadcast listeners, and requests the full game list. Request results replace tagList and
 * gameLists and push each position's list into the page recorded at that position.
 * categoryFragments is the shared position-to-page map read by the broadcast receivers, the
 * request callbacks and onUpdate. Receivers are released in onDestroy.
 */
package com.uc108.mobile.gamecenter.ui.fragment;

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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.uc108.ctimageloader.view.CtSimpleDraweView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.gamelibrary.bean.GameMode;
import com.uc108.mobile.basecontent.BaseFragment;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.ui.HallHomeActivity;
import com.uc108.mobile.gamecenter.widget.CustomPageIndicator;
import com.uc108.mobile.gamecenter.widget.ViewPagerFixed;
import com.uc108.mobile.gamelibrary.bean.TcyTag;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;
import com.uc108.mobile.gamelibrary.request.GameRequestManager;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GameCenterFragment extends BaseFragment implements AccountApi.TcyPluginWrapperInitListener,
        HallHomeActivity.GameUpdateListener {
    private ViewPagerFixed viewPager;
    private CustomPageIndicator tabIndicator;
    private EmptyView emptyView;
    private View rootView;

    /**
     * One game list per category index; the list at index i is handed to the page at position i.
     */
    private List<List<AppBean>> gameLists = new ArrayList<>();
    private HallBroadcastManager.UpdateGameCenterBroadCastReceiver updateReceiver;
    private HallBroadcastManager.LocationModifyBroadcastReceiver locationReceiver;
    private NetworkBroadcastReceiver networkReceiver;
    private ImageLoadCallback listener;
    /**
     * Tab definitions, first taken from the cache in onCreateView and later replaced by the
     * request result.
     */
    private List<TcyTag> tagList = new ArrayList<TcyTag>();
    /**
     * The one default title gives the adapter a single page until tags arrive, because getCount
     * returns this array's length.
     */
    private String[] categoryTitles = new String[]{"暂无游戏"};
    private GameCategoryPagerAdapter pagerAdapter;

    /**
     * Tag count seen by the previous updateTabs call, used to decide whether the selected tab can
     * be kept.
     */
    private int tagCount;

    private LayoutInflater inflater;
    private ViewGroup container;
    /**
     * Makes the view setup and first request in lazyInitData run only once.
     */
    private boolean firstInit = true;
    /**
     * Page position to category page. It is filled by getItem and by fragments restored in
     * setupViewPager, and read wherever data must reach the pages.
     */
    private Map<Integer, GameCategoryFragment> categoryFragments = new HashMap<>();
    /**
     * Last selected page, restored by updateTabs when the tag count has not changed.
     */
    private int currentPosition;

    /**
     * Only inflates the layout and caches the tag list; view lookup waits for lazyInitData.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        this.inflater = inflater;
        this.container = container;
        tagList = GameCacheManager.getInstance().getGameCenterTagList();
        rootView = inflater.inflate(R.layout.fragment_game_center, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Returns at once when not attached; otherwise nothing is done with the event.
     */
    @Override
    public void onCallback(int eventId, String data, Hashtable<String, String> extraParams) {
        if (!isAdded()) {
            return;
        }

    }

    public void setListener(ImageLoadCallback listener) {
        this.listener = listener;
    }

    /**
     * Returns false when the context or root view is not ready yet, so the caller can try again.
     * It returns true otherwise, and later calls do nothing. findViews must run before
     * showLoading, which uses emptyView.
     */
    public boolean lazyInitData() {
        if (mContext == null || rootView == null) {
            return false;
        }
        if (firstInit) {
            firstInit = false;
            long start = System.currentTimeMillis();
            findViews();
            gameLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);
            showLoading();
            // Inside the delayed runnable, setupViewPager must precede updateTabs, because
            // updateTabs only refreshes the indicator once pagerAdapter exists. The page listener
            // also needs tabIndicator.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    setupViewPager();
                    updateTabs();
                    registerListeners();
                    requestGames(false);
                }
            }, 300);
            // Measures only the synchronous part; the delayed setup is not counted.
            LogUtil.i("time", "firstInitData waste time:" + (System.currentTimeMillis() - start));
        }
        return true;
    }

    private void registerListeners() {
        bindPageListener();
        registerReceivers();
    }

    // 初始化ViewPager
    private void setupViewPager() {
        tabIndicator.setVisibility(View.VISIBLE);
        // Fragments the child manager already holds are recorded by list index, since
        // FragmentPagerAdapter calls getItem only for pages it does not find there. Updates
        // therefore still reach restored pages.
        if (CollectionUtils.isNotEmpty(getChildFragmentManager().getFragments())) {
            for (int i = 0; i < getChildFragmentManager().getFragments().size(); i++) {
                categoryFragments.put(i, (GameCategoryFragment) getChildFragmentManager().getFragments()
                        .get(i));
            }
        }
        pagerAdapter = new GameCategoryPagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        //初始化标签页
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        releaseResources();
    }

    /**
     * Registers three receivers: cache updates, location changes, and connectivity changes.
     */
    private void registerReceivers() {
        updateReceiver = new HallBroadcastManager.UpdateGameCenterBroadCastReceiver(
                new HallBroadcastManager.UpdateGameCenterListener() {

                    @Override
                    public void onGameCenterUpdate() {
                        // Rereads the classic lists from the cache. An empty result leaves every
                        // page unchanged. Positions past the list size or with null lists are
                        // skipped; with 5 pages and 3 lists, pages 3 and 4 keep their data.
                        gameLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);
                        if (CollectionUtils.isEmpty(gameLists)) {
                            return;
                        }
                        if (CollectionUtils.isNotEmpty(categoryFragments)) {
                            Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
                            for (Map.Entry<Integer, GameCategoryFragment> item : entries) {
                                int position = item.getKey();
                                if (position < gameLists.size() && gameLists.get(position) != null){
                                    item.getValue().setGameList(gameLists.get(position));
                                }
                            }
                        }
                    }
                });
        HallBroadcastManager.getInstance().registerReceiver(updateReceiver);
        //定位改变重新显示
        locationReceiver = new HallBroadcastManager.LocationModifyBroadcastReceiver(new HallBroadcastManager.LocationModifyListener() {
            @Override
            public void onLocationModify() {
                if (CollectionUtils.isNotEmpty(categoryFragments)) {
                    Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
                    for (Map.Entry<Integer, GameCategoryFragment> item : entries) {
                        // A location change is forwarded to every recorded page.
                        item.getValue().onLocationModify();
                    }
                }
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(locationReceiver);
        networkReceiver = new NetworkBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        // Registered with this fragment as owner, which is how releaseResources removes it.
        BroadcastManager.getInstance().registerGlobalReceiver(this, networkReceiver, intentFilter);

    }

    /**
     * Runs from onDestroy.
     */
    private void releaseResources() {
        // The receivers exist only once the delayed setup in lazyInitData has run.
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(updateReceiver);
        HallBroadcastManager.getInstance().unregisterReceiverIfNotNull(locationReceiver);
        // The network receiver was registered under this fragment.
        BroadcastManager.getInstance().unRegisterReceiver(this);
    }


    private void findViews() {
        emptyView = (EmptyView) rootView.findViewById(R.id.empty_view);
        tabIndicator = (CustomPageIndicator) rootView.findViewById(R.id.indicator);
        // The tab title layout is set before the indicator is bound to the pager.
        tabIndicator.setLayoutRes(R.layout.layout_game_category_tab_title);
        viewPager = (ViewPagerFixed) rootView.findViewById(R.id.games_vp);
    }

    /**
     * 绑定tab标签页的监听器
     */
    private void bindPageListener() {
        tabIndicator.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {

                // For position 2 the logged event is "game_category.2&click".
                String eventID = "game_category" + "." + position;
                EventUtil.onEvent(eventID + "&click");
                currentPosition = position;
                // Every tab is first reset to the dark grey color, then the selected one takes its
                // tag's color. A position past the tag list stays grey.
                if (CollectionUtils.isNotEmpty(tagList)) {
                    for (int i = 0; i < tagList.size(); i++) {
                        if (i != tagList.size()) {
                            tabIndicator.setTabTitleColor(i, getResources().getColor(R.color.text_pure_gary_dark));
                        }
                    }
                    if (tagList.size() > position) {
                        tabIndicator.setTabTitleColor(position, tagList.get(position).getTagColor());
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {

            }

            @Override
            public void onPageScrolled(int position, float arg1, int arg2) {

            }
        });
    }

    private void checkFragmentMap(){
        if (CollectionUtils.isEmpty(categoryFragments)){
            return;
        }
        Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
    }

    /**
     * With no cached lists, or an empty first list, the empty view stays visible in its loading
     * state. Otherwise it shows loading text and is hidden 500 ms later.
     */
    private void showLoading() {
        if (CollectionUtils.isEmpty(gameLists) || CollectionUtils.isEmpty(gameLists.get(0))) {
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
     * Used by the retry button and the network receiver; unlike the first request, it shows the
     * loading state.
     */
    private void reloadData() {
        requestGames(true);
    }

    /**
     * 请求游戏列表
     */
    private void requestGames(boolean showLoading) {
        if (showLoading) {
            showLoading();
        }
        GameRequestManager.getInstance().getListAllGame(new GameRequestManager.AbstractListGameCenterListener() {

            @Override
            public void onResult(List<AppBean> allGamesList, String packageName, List<TcyTag> tagList, List<TcyTag> tagListSecond) {
                // The result is applied on the UI thread because it touches views and the shared
                // fragment map.
                mContext.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The first tag list from the result becomes the tabs; updateTabs rebuilds
                        // the titles from it.
                        GameCenterFragment.this.tagList = tagList;
                        updateTabs();
                        // 初始化游戏列表
                        gameLists = GameCacheManager.getInstance().getAppBeansForType(GameMode.MODE_CLASSIC);
                        if (CollectionUtils.isNotEmpty(categoryFragments)) {
                            Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
                            for (Map.Entry<Integer, GameCategoryFragment> item : entries) {
                                int position = item.getKey();
                                if (position < gameLists.size() && gameLists.get(position) != null){
                                    item.getValue().setGameList(gameLists.get(position));
                                    item.getValue().finishRefresh();
                                }
                            }
                        }
                        Intent intent = new Intent("GAME_CENTER_UPDATE");
                        HallBroadcastManager.getInstance().sendBroadcast(intent);
                        // After a successful load the empty view is hidden whatever was cached.
                        emptyView.setVisibility(View.GONE);

                    }
                });
            }

            @Override
            public void onError(int code, String msg) {
                // On failure every page stops refreshing. A reload prompt appears only when
                // nothing usable is cached; otherwise the current pages stay as they are.
                mContext.runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        if (CollectionUtils.isNotEmpty(categoryFragments)) {
                            Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
                            for (Map.Entry<Integer, GameCategoryFragment> item : entries) {
                                item.getValue().finishRefresh();

                            }
                        }
                        if (CollectionUtils.isEmpty(gameLists) || CollectionUtils.isEmpty(gameLists.get(0))) {
                            emptyView.setVisibility(View.VISIBLE);
                            // The failure text is the load_fail string followed by the server
                            // message.
                            emptyView.setReload(getResources().getString(R.string.load_fail) + msg, new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Retry is refused with a toast while there is no network.
                                    if (!NetUtils.hasNetWork()) {
                                        ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                                        return;
                                    }
                                    reloadData();
                                }
                            });
                        }
                    }
                });

            }
        }, getRequestTag(), false);
    }

    @Override
    public void onUpdate(AppBean app) {
        if (CollectionUtils.isNotEmpty(categoryFragments)) {
            Set<Map.Entry<Integer, GameCategoryFragment>> entries = categoryFragments.entrySet();
            for (Map.Entry<Integer, GameCategoryFragment> item : entries) {
                item.getValue().updateApp(app);
            }
        }
    }

    /**
     * 更新标签页
     */
    private void updateTabs() {
        // A null or empty tag list leaves the titles, the tabs and tagCount as they were. When the
        // count differs from the last call the first tab is selected; otherwise currentPosition is
        // restored. For example, going from 6 tags to 6 tags keeps tab 3, while going to 7 tags
        // jumps to tab 0. On the first non-empty call tagCount is 0, so tab 0 is chosen.
        if (CollectionUtils.isNotEmpty(tagList)) {
            categoryTitles = new String[tagList.size()];
            for (int i = 0; i < tagList.size(); i++) {
                TcyTag tag = tagList.get(i);
                categoryTitles[i] = tag.getTagName();
            }
            if (pagerAdapter != null && tabIndicator != null) {
                tabIndicator.setTagList(tagList);
                // 通知tab改变
                pagerAdapter.notifyDataSetChanged();
                tabIndicator.notifyDataSetChanged();
                if (tagList.size() != tagCount) {
                        tabIndicator.setCurrentItem(0);
                        tabIndicator.setTabTitleColor(0, tagList.get(0).getTagColor());
                } else {
                    tabIndicator.setCurrentItem(currentPosition);
                    tabIndicator.setTabTitleColor(currentPosition, tagList.get(currentPosition).getTagColor());
                }


            }
            // Updated even when the adapter is not ready, so the next comparison uses this size.
            tagCount = tagList.size();

        }
    }

    //网络变化监听
    public class NetworkBroadcastReceiver extends BroadcastReceiver {
        /**
         * 当前网络是否可用
         */
        Boolean lastAvailable;
        /**
         * Whether to reload pending content, triggered when
         * the net changs from a disabled state to an enabled state.
         */
        boolean reloadPending = true;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                        .CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
                // Counts as available only when there is an active network that reports itself
                // available.
                boolean available = (networkInfo != null && networkInfo.isAvailable());

                //first time
                if (lastAvailable == null) {
                    lastAvailable = available;
                    return;
                }

                if (!lastAvailable && available) {
                    // reloadPending is never set back to true, so later reconnects do not reload.
                    if (reloadPending) {
                        reloadData();
                        reloadPending = false;
                    }
                }
                lastAvailable = available;
            }
        }
    }

    /**
     * 游戏分类页viewpager适配器
     */
    class GameCategoryPagerAdapter extends FragmentPagerAdapter {

        public GameCategoryPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);

        }

        @Override
        public Fragment getItem(int position) {
            GameCategoryFragment categoryFragment = new GameCategoryFragment();
            Bundle args = new Bundle();
            // The page receives its position under the "postion" key.
            args.putInt("postion", position);
            categoryFragment.setArguments(args);
            //将fragment放入map
            categoryFragments.put(position, categoryFragment);
            checkFragmentMap();
            return categoryFragment;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The modulo keeps the index inside the array; with 3 titles, position 4 reads title
            // 1.
            return categoryTitles[position % categoryTitles.length];
        }

        @Override
        public int getCount() {
            return categoryTitles.length;
        }
    }

    public interface ItemViewCallback {
        void onChanged();

        void onImageReady(CtSimpleDraweView draweView);
    }

    // 通过反射清空mChildFragmentManager
    @Override
    public void onDetach() {
        super.onDetach();

        try {
            Field childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
            childFragmentManager.setAccessible(true);
            childFragmentManager.set(this, null);

        } catch (NoSuchFieldException e) {
            throw new RuntimeException(e);
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }
}
