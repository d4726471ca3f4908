/*
 * Shows recommended players, at most 15 at a time. The list starts with the players passed in the
 * launching intent and grows through paged server requests. Each pull-to-refresh, or tap on the
 * refresh area, fetches the next page while pageIndex is 5 or less; after that it only reshuffles
 * the players already held. Each page is deduplicated by friend ID, sorted and appended to
 * recomFriends, and refreshList then drops existing friends before handing a slice to the adapter.
 * Location is checked on each onStart: a banner links to the location settings, and coming back
 * with location usable triggers one refresh.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.ct108.sdk.profile.ProfileManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.ProfileApi;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.RecomFriend;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.RecomFriendAdapter;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class RecomFriendListActivity extends BaseActivity{
    
    private ImageButton backButton;
    private PullToRefreshListView refreshListView;
    private ListView listView;
    private RecomFriendAdapter adapter;
    /**
     * Full pool of candidates gathered so far; the adapter only ever receives a slice of it.
     */
    private List<RecomFriend> recomFriends = new ArrayList<>();
    private View footerView;
    
    private View refreshLayout;
    /**
     * Next server page to request. It starts at 2 and rises by one only after a page that returned
     * friends, so with no failed or empty pages, pages 2 to 5 are fetched (four requests) before
     * refreshes switch to local reshuffling.
     */
    private int pageIndex = 2;
    private List<RecomFriend> friendList = new ArrayList<>();
    private LinearLayout gpsNotOpenLayout;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recom_friend_list);
        
        friendList = (List<RecomFriend>) getIntent().getSerializableExtra("recomFriendList");
        
        if(CollectionUtils.isNotEmpty(friendList)){
            recomFriends.addAll(friendList);
        }
        
        initViews();
        setupAdapter();
        setListeners();
    }
    
    /**
     * Used only for the delayed onRefreshComplete calls; onDestroy clears its queue so none of
     * them runs after the activity is gone.
     */
    private Handler handler = new Handler();
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (handler != null)
        {
            handler.removeCallbacksAndMessages(null);
        }
    }

    private void initViews() {
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
        refreshListView = (PullToRefreshListView) findViewById(R.id.ptrlv_recom_friend);
        listView = refreshListView.getRefreshableView();
        gpsNotOpenLayout = (LinearLayout) findViewById(R.id.ll_gps_not_open);
        gpsNotOpenLayout.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View view) {
                startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
            }
            
        });
        // Inflated without a parent and added as a list row; the item click handler skips it by
        // comparing the position against the adapter count.
        footerView = LayoutInflater.from(mContext).inflate(R.layout.layout_foot_recom_refresh, null);
        listView.addFooterView(footerView);
        refreshLayout = findViewById(R.id.rl_refresh);
    }

    /**
     * Shows the initial pool without people already in the friend list, capped at the first 15
     * entries; a pool of 22 non-friends shows entries 0 to 14.
     */
    private void setupAdapter(){
        adapter = new RecomFriendAdapter(mContext, recomFriends);
        if(CollectionUtils.isNotEmpty(recomFriends)){
            recomFriends = filterNotMyFriends(recomFriends);
            if(recomFriends.size() >15){
                adapter.setFriends(recomFriends.subList(0, 15));
            } else {
                adapter.setFriends(recomFriends);
            }
        }
        listView.setAdapter(adapter);
    }
    
    /**
     * Called after each load and each refresh past page 5. It drops anyone who became a friend
     * meanwhile, passes the pool through GameCenterUtils.randomSample and shows up to 15 entries.
     * It does nothing when the pool is empty.
     */
    private void refreshList(){
        if(CollectionUtils.isNotEmpty(recomFriends)){
            recomFriends = filterNotMyFriends(recomFriends);
            List<RecomFriend> newList = GameCenterUtils.randomSample(recomFriends);
            if(recomFriends.size() >15){
                adapter.setFriends(newList.subList(0, 15));
                adapter.notifyDataSetChanged();
            } else {
                adapter.setFriends(newList);
                adapter.notifyDataSetChanged();
            }
        }
    }
    
    private void setListeners() {
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // Past page 5 no request is made: the list is reshuffled locally and the spinner
                // closes after one second, so the pull gesture still finishes.
                if (pageIndex <= 5) {
                    loadLocationThenFriends();
                } else {

                    refreshList();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();
                        }
                    }, 1000);
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                    long id) {
                if(CommonUtilsInHall.isFastDouleClick())return;
                // 如果点击到了自动加载的item，不跳转
                int realPos = position - 1;
                // Positions are shifted by one before indexing the adapter, and a tap on the
                // footer lands at or past the adapter count; with 15 entries the footer gives
                // realPos 15 and is ignored.
                if (realPos >= adapter.getCount()) {
                    return;
                }
                RecomFriend recomFriend = adapter.getFriend(realPos);
                // Request code 121 and realPos go to the detail screen; onActivityResult reads the
                // position back as "clickPostion" to mark that entry's add-friend request as sent.
                GameDetailLauncher.showUserInfoDetailed(
                        mContext,
                        String.valueOf(ProfileManager.getInstance().getUserProfile()
                                .getUserId()),
                        recomFriend.getFriendId(), "", 121, "",
                        realPos);
            }
        });

        refreshLayout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (pageIndex <= 5) {
                    refreshListView.setRefreshing();
                } else {
                    refreshListView.setRefreshing();
                    handler.postDelayed(new Runnable() {

                        @Override
                        public void run() {
                            refreshListView.onRefreshComplete();

                        }
                    }, 1000);
                }

            }
        });
    }

    /**
     * Reports location as unavailable only when a stored coordinate is effectively zero (magnitude
     * below 0.00001) and the GPS provider is off. A stored non-zero position with GPS off counts
     * as available, and so does any exception.
     */
    private boolean isLocationUnavailable(){
        boolean locationUnavailable = false;
        try
        {
            if (( Math.abs(ApiManager.getProfileApi().getLongitude()) < 0.00001f ||  Math.abs(ApiManager.getProfileApi().getLatitude()) < 0.00001f )
                    && !((LocationManager)mContext.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER))
            {
                locationUnavailable = true;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
            LogUtil.e(e);
            locationUnavailable = false;
        }
        return locationUnavailable;
    }
    
    /**
     * 2 means the GPS banner was shown; 1 means the follow-up refresh already ran, so that refresh
     * happens once per banner appearance.
     */
    private int gpsState;
    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, including the return from the location settings opened by the
        // banner; if location has become usable, the banner hides and one refresh starts.
        if(isLocationUnavailable()){
            gpsState = 2;
            gpsNotOpenLayout.setVisibility(View.VISIBLE);
        }else{
            gpsNotOpenLayout.setVisibility(View.GONE);
            if(gpsState == 2){
                gpsState = 1;
                refreshListView.setRefreshing();
            }
        }
    }
    
    private void loadLocationThenFriends() {
        // A non-zero stored longitude counts as a known position and is used directly; otherwise a
        // location lookup runs first.
        if (ApiManager.getProfileApi().getLongitude() != 0) {
            loadRecomFriends(ApiManager.getProfileApi().getLongitude(),
                    ApiManager.getProfileApi().getLatitude());
            return;
        }

        new AsyncTask<Void, Void, City>() {

            @Override
            protected City doInBackground(Void... params) {
                City city = new City();
                // getLocation reports through a listener that fills this City. The three-second
                // sleep gives that callback time to run before onPostExecute reads the City; a
                // callback that arrives later leaves the longitude at its default.
                fetchCityInfo(city);
                try {
                    Thread.sleep(3 * 1000l);
                } catch (InterruptedException e) {
                    LogUtil.e(e);
                    e.printStackTrace();
                }
                return city;
            }

            @Override
            protected void onPostExecute(City result) {
                super.onPostExecute(result);
                // The City only decides whether a position arrived. The coordinates sent are read
                // again from the profile API, and without a position the request goes out with 0,
                // 0.
                if (result.getLongitude() != 0) {
                    loadRecomFriends(ApiManager.getProfileApi().getLongitude(),
                            ApiManager.getProfileApi().getLatitude());
                } else {
                    loadRecomFriends(0, 0);
                }
            }
        }.execute();
    }
    
    private void fetchCityInfo(final City city) {
        ApiManager.getProfileApi().getLocation(new ProfileApi.LocationListener() {

            @Override
            public void onResult(String provinceName, String cityName,
                    String districtName, String districtCode) {
                city.setProvinceName(provinceName);
                city.setCityName(cityName);
                city.setDistrictName(districtName);
                city.setLongitude(ApiManager.getProfileApi().getLongitude());
                city.setLatitude(ApiManager.getProfileApi().getLatitude());
            }
        });
    }

    /**
     * Requests 20 recommendations for the current pageIndex, and either outcome closes the refresh
     * indicator. Only a non-empty result grows the pool and advances the page, so failed and empty
     * pages ask for the same page next time.
     */
    private void loadRecomFriends(double longitude, double latitude) {
        HallApi2.getInstance().getFriendRecommend(
                new HallApi2.FriendRecommendListener() {

                    @Override
                    public void onFriendList(String tag,
                            List<RecomFriend> friends, int count) {
                        if (CollectionUtils.isNotEmpty(friends)) {

                            List<RecomFriend> list = excludeAndSort(friends, recomFriends);
                            recomFriends.addAll(list);
                            pageIndex++;
                        }
                        refreshList();
                        refreshListView.onRefreshComplete();
                    }

                    @Override
                    public void onFailure(String message) {
                        ToastUtils.showToastNoRepeat(getString(R.string.network_error));
                        refreshListView.onRefreshComplete();

                    }
                }, longitude, latitude, 20, pageIndex, getRequestTag());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("zht11", "requestCode:" + requestCode + "   requestCode:" + requestCode + "  data.getIntExtra(\"clickPostion\", 0):" + data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 121:
                    // -1 is the default when the extra is absent, and then nothing is marked.
                    int markFlag = data.getIntExtra("clickPostion", -1);
                    if(markFlag != -1){
                        adapter.markAddFriendSent(markFlag);
                    }
                    break;
            }
        }
    }
    
    /**
     * Returns the incoming entries whose friend ID is not already in currentRecomFriends. They are
     * sorted with the newest time first and, for equal times, the shortest distance first;
     * time/distance pairs (5,3), (9,7), (9,2) become (9,2), (9,7), (5,3). When the current list is
     * empty, the incoming list itself is sorted in place and returned.
     */
    private List<RecomFriend> excludeAndSort(List<RecomFriend> recomFriends, List<RecomFriend> currentRecomFriends) {
        List<RecomFriend> result = new ArrayList<RecomFriend>();
        if (!CollectionUtils.isEmpty(currentRecomFriends)) {
            if (CollectionUtils.isNotEmpty(recomFriends)) {
                for (RecomFriend rf1 : recomFriends) {
                    boolean isExitFriend = false;
                    for (RecomFriend rf2 : currentRecomFriends) {
                        if (rf2.getFriendId().equals(rf1.getFriendId())) {
                            isExitFriend = true;
                            break;
                        }
                    }
                    if (!isExitFriend) {
                        result.add(rf1);
                    }
                }
            }
        } else {
            result = recomFriends;
        }

        Collections.sort(result, new Comparator<RecomFriend>() {

        	@Override
            public int compare(RecomFriend friend1, RecomFriend friend2) {
                if (friend1.getTime() > friend2.getTime()) {
                    return -1;
                } else if (friend1.getTime() < friend2.getTime()) {
                    return 1;
                } else if (friend1.getDistance() < friend2.getDistance()) {
                    return -1;
                } else if (friend1.getDistance() > friend2.getDistance()) {
                    return 1;
                } else {
                    return 0;
                }
            }
        });

        return result;
    }
    
    /**
     * Builds a new list of the entries the friend API does not report as existing friends, in
     * their original order; the input list is left unchanged.
     */
    private List<RecomFriend> filterNotMyFriends(List<RecomFriend> originFriends){
        List<RecomFriend> result = new ArrayList<RecomFriend>();
        for(RecomFriend friend : originFriends){
            if(!ApiManager.getFriendApi().isMyFriend(friend.getFriendId())){
                result.add(friend);
            }
        }
        
        return result;
        
    }


}
