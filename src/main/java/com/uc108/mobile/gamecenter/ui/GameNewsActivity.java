/*
 * Shows a paged news list for one game area, together with the game's download button and its
 * share and detail actions. Intent extras supply the area id, game bean, share data and source
 * string; onCreate builds the views, and setupAdapter sends the first request and binds the game
 * info. mPageIndex drives paging: pull-down resets it to 1 and replaces the list, pull-up requests
 * the current index and appends, and the index advances only after a non-empty page. A game-update
 * broadcast rebinds the page when it concerns this game.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.dd.processbutton.iml.SubmitProcessButton;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cymevo.m.cthttp.RequestManager;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.hallapi.HallApi2;
import com.uc108.mobile.gamecenter.ui.adapter.NewsListAdapter;

import java.util.ArrayList;
import java.util.List;

public class GameNewsActivity extends BaseGameActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {    
    private NewsListAdapter mNewsAdapter;
    /**
     * Next page to request, counted from 1; it starts at 1 and pull-down resets it to 1.
     */
    private int mPageIndex = 1;
    /**
     * Page size sent with each request; showNews also compares the first page's length against it
     * to decide whether pull-up stays available.
     */
    private int mPageSize = 10;
    private TextView mNoDataView;
    private PullToRefreshListView mNewsList;
    private EmptyView mEmptyView;
    private ListView mListView;
    /**
     * The list most recently handed to showNews; appendNews removes duplicates of its items from
     * each fetched page.
     */
    private List<News> mNews = new ArrayList<News>();
    private String newsAreaId;
    private Share mShare;
    
    private ImageView mShareIView;
    private ImageView mIvDetail;
    private ImageButton mBackBtn;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_detail_news);
        newsAreaId = getIntent().getStringExtra("news_area_id");
        mAppBean = (AppBean) getIntent().getSerializableExtra("app_bean");
        mShare = (Share) getIntent().getSerializableExtra("share");
        mFromStr = getIntent().getStringExtra("from_str");
        registerUpdateReceiver();
        initView();
        setupAdapter();
        setListenter();
        registerUpdateReceiver();
    }
        
    public void initView() {
        mIvDetail = (ImageView) findViewById(R.id.iv_detail);
        mBackBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mNoDataView = (TextView) findViewById(R.id.nodata);
        
        mNewsList = (PullToRefreshListView) findViewById(R.id.listview);
        mNewsList.setOnRefreshListener(this);
        // Both directions start enabled; showNews narrows this to pull-down only when the first
        // page comes back short.
        mNewsList.setMode(PullToRefreshBase.Mode.BOTH);
        mNewsList.getLoadingLayoutProxy().setRefreshingLabel(getString(R.string.pulltorefresh_loading));
        mNewsList.getLoadingLayoutProxy().setPullLabel(getString(R.string.nearby_foot));
        mNewsList.getLoadingLayoutProxy().setReleaseLabel(getString(R.string.loosen_to_start_load));
        mListView = mNewsList.getRefreshableView();
        mDownloadButton = (SubmitProcessButton) findViewById(R.id.spbtn_download);
        mShareIView = (ImageView) findViewById(R.id.game_share_iv);
        mShareIView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                GameDetailLauncher.shareAppWithShare(mContext,mShare);
            }
        });
    }

    private void setupAdapter() {
        if (mNewsAdapter == null) {
            mNewsAdapter = new NewsListAdapter(mContext, mNews);
        }
        mNewsList.setAdapter(mNewsAdapter);
        mNewsList.setOnItemClickListener(mNewsAdapter);
        // The loading state is set before requestNews. A successful response hides the empty view,
        // and a failure turns it into a reload prompt.
        mEmptyView.setLoading(getString(R.string.loading));
        requestNews();
        bindAppInfo();
    }

    private void setListenter() {
        mIvDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(CommonUtilsInHall.isFastDouleClick()){
                    return;
                }
                onDetailImageClick(v);
            }
        });
        mBackBtn.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
            }
        });
    }

    private void requestNews() {
        // With no area id, no request is sent and the empty view stays in its loading state.
        if(TextUtils.isEmpty(newsAreaId))
            return;
        HallApi2.getInstance().getAppNewsList(new HallApi2.NewsListListener() {
            @Override
            public void onNewsList(List<News> news) {
                mEmptyView.setVisibility(View.GONE);
                // Page 1 replaces the list and later pages append. mPageIndex is incremented only
                // for a non-empty result. Example: pages 1 and 2 return 10 items each, so the
                // index becomes 3; page 3 returns none, so it stays 3 and the next pull-up asks
                // for page 3 again.
                if (mPageIndex == 1) {
                    showNews(news);
                } else {
                    appendNews(news);
                }
                if (CollectionUtils.isNotEmpty(news)) {
                    mPageIndex++;
                }
                mNewsList.onRefreshComplete();
            }

            @Override
            public void onFailure(String errorMessage) {
                showLoadError(errorMessage);
            }
        }, newsAreaId, mPageIndex, mPageSize, getRequestTag());
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Requests sent with getRequestTag() are cancelled after super.onDestroy. cancelRequests
        // then runs the parent's cancellation and cancels the same tag.
        RequestManager.getInstance().cancelAll(getRequestTag());
        cancelRequests();
    }
    
    /**
     * Removes from fetched, in place, every element equal by News.equals to one in existing, and
     * returns that same list; existing is not changed.
     */
    private static List<News> subtractNews(List<News> existing, List<News> fetched) {
        fetched.removeAll(existing);
        return fetched;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down always restarts at page 1, so the response goes through showNews and replaces
        // the list.
        mPageIndex = 1;
        requestNews();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-up asks for mPageIndex as it stands, which the last non-empty successful page has
        // already advanced.
        requestNews();
    }

    @Override
    protected void cancelRequests() {
        super.cancelRequests();
        RequestManager.getInstance().cancelAll(getRequestTag());
    }

    @Override
    protected void registerUpdateReceiver() {
        super.registerUpdateReceiver();
        gameUpdateReceiver = new HallBroadcastManager.HallGameUpdateBroadcastReceiver(new HallBroadcastManager.BroadcastCallback() {
            @Override
            public void onReceive(Intent intent, BroadcastReceiver receiver) {
                AppBean appBean = (AppBean) intent.getSerializableExtra("appBean");
                // The broadcast is sent for any game; only this page's game is replaced.
                if (appBean != null && mAppBean != null
                        && !TextUtils.equals(appBean.gamePackageName, mAppBean.gamePackageName)) {
                    return;
                }
                // Reached for this page's game, or whenever either bean is null. The broadcast's
                // bean replaces mAppBean and the game info is bound again.
                mAppBean = appBean;
                bindAppInfo();
            }
        });
        HallBroadcastManager.getInstance().registerReceiver(gameUpdateReceiver);
    }

    private void showLoadError(String errorMessage) {
        // The refresh indicator is completed on failure as it is on success. The reload button
        // retries the same mPageIndex.
        mNewsList.onRefreshComplete();
        mEmptyView.setReload(getResources().getString(R.string.load_fail) + errorMessage, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mEmptyView.setLoading(getString(R.string.loading));
                requestNews();
            }
        });
    }
    
    private void appendNews(List<News> news) {
        List<News> newNews = new ArrayList<News>();
        // Only items not already in mNews reach the adapter; the fresh ArrayList above is replaced
        // by the result of subtractNews.
        newNews = subtractNews(mNews, news);
        mNewsAdapter.appendNews(newNews);
    }

    private void showNews(List<News> news) {
        mNews = news;
        mNewsAdapter.setNews(news);
        if (!CollectionUtils.isNotEmpty(news)) {
            mNoDataView.setVisibility(View.VISIBLE);
        } else {
            mNoDataView.setVisibility(View.GONE);
        }
        // Example with mPageSize 10: a first page of 7 leaves only pull-down enabled, while a
        // first page of 10, or an empty one, enables both directions.
        if (CollectionUtils.isNotEmpty(news) && news.size() < mPageSize) {
            mNewsList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            mNewsList.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }
}
