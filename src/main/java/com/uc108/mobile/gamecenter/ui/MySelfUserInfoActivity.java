/*
 * Screen showing the signed-in user's own profile: avatar, sex and age badge, location, id, name,
 * visit count and a grid of recent visitors. onCreate shows a loading view and requests the
 * profile for the current user id. On success the callback sets up the views, fills them and ends
 * any pull-to-refresh. On failure the empty view offers a reload that retries only when the
 * network is up. Pull-to-refresh and a return from another activity both call loadUserInfo again;
 * mShowApp marks the return case so views are not rebuilt and the visitor grid is left alone, and
 * showData clears it after each successful load.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.UserDetail;
import com.uc108.mobile.gamecenter.bean.VisitorBean;
import com.uc108.mobile.gamecenter.cache.AvatarLoader;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.ui.adapter.VisitorAdapter;
import com.uc108.mobile.gamecenter.util.DebugLog;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatUtils;
import com.uc108.mobile.gamecenter.util.ToastUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.lbs.PositionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 主页-个人用户信息
 *
 */
public class MySelfUserInfoActivity extends AbstractActivity implements View.OnClickListener, OnActionGetListener
{
    /**
     * 返回
     */
    private ImageButton mIbtnBack;
    
    /**
     * 详细信息
     */
    private ImageView mIvShowDetail;
    
    /**
     * 详细信息
     */
    private RelativeLayout mRlUserInfo;
    
    
    /**
     * The current user's id as text, read once in onCreate and reused for every reload and for
     * visitor list navigation.
     */
    private String mUserId = "";
    private String mOtherUserId = "";
    
    /**
     * 头像
     */
    private SimpleDraweeView mAvatarView;
    /**
     * 年龄
     */
    private TextView mAgeText;
    
    /**
     * 地址
     */
    private TextView mLbsLocation;
    
    /**
     * ID
     */
    private TextView mIdText;
    
    /**
     * ID的原始布局参数
     */
    private ViewGroup.LayoutParams mIdTextParams;
    
    /**
     * 用户名
     */
    private TextView mNameText;
    
    /**
     * 访客数
     */
    private TextView mVisitCountText;

    /**最近访问XX人容器*/
    private RelativeLayout mVisitors;
    
    /**最近访客*/
    private GridView mVisitorGrid;
    
    /**更多图标*/
    private ImageView mShowMore;
    
    /**无数据*/
    private TextView mNoneMessage;
    
    /**
     * Recreated in each initViews call and also used as the grid's item click listener.
     */
    private VisitorAdapter mVisitAdapter;
    
    /**
     * Looked up in onCreate before any request; initViews hides it and onError shows it again with
     * a retry button.
     */
    private EmptyView mEmptyView;

    /**
     * Found in initScrollView; both callbacks call onRefreshComplete on it, so initScrollView must
     * have run before then.
     */
    private PullToRefreshListenerYScrollView mRefreshView;
    private ListenerYScrollView mScrollView;
    
    /**是否有访客*/
    private boolean mIsVisitor = false;
    
    /**从onActivityResult重新加载时，跳过视图初始化和访客展示*/
    private boolean mShowApp = false;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_myself_user_info);
        // Shown before the request, so the user sees a loading state until a callback arrives.
        initEmptyView();

        mUserId = String.valueOf(AppProtocol.getInstance().getUserId());
        loadUserInfo();
    }
    /**
     * Requests the profile and visitors with mUserId passed as both of the last two arguments and
     * an empty first argument; both callbacks set up views only when mShowApp is false.
     */
    private void loadUserInfo() 
    {
    	HallRequestManager.getInstance().requestUserInfo(new HallRequestManager.UserInfoCallback() {

			@Override
            public void onSuccess(String errorCode, String msg, UserDetail userDetail,
            		 List<AppBean> appDetailsList,
                     List<VisitorBean> listVisitBeansList) {
				
        		// Runs on every load except one started by onActivityResult, so pull-to-refresh
        		// looks up the views again and builds a fresh adapter.
        		if (!mShowApp) {
        			initViews();
        		}
                DebugLog.debug("MySelfUserInfoActivity::getData() Result status = " + msg);
              
        		showData(userDetail, listVisitBeansList);
              
                mRefreshView.onRefreshComplete();
            }
			
			@Override
			public void onError(VolleyError volleyError) {
				DebugLog.debug("MySelfUserInfoActivity::getData() onError");
	    		if (!mShowApp) {
	    			initViews();
	    		}
	            mRefreshView.onRefreshComplete();

				// The empty view covers the content again with a failure reason and a retry
				// button.
				mEmptyView.setVisibility(View.VISIBLE);
	        	mEmptyView.setLoading(R.string.loading);
	        	mEmptyView.setLoadFailReason(R.string.load_fail_reason);
	        	mEmptyView.setReload(R.string.reload, new View.OnClickListener() {
	
	                @Override
	                public void onClick(View v) {
	                    // With no network the retry only shows a toast and leaves the failure
	                    // screen as it is.
	                    if (!NetworkUtil.isNetworkAvailable(mContext)) {
	                        ToastUtil.showToast(MySelfUserInfoActivity.this.getApplicationContext(), R.string.net_disconnect);
	                        return;
	                    }
	                    mEmptyView.setLoading(R.string.loading);
	                    // Retry goes back into loadUserInfo, so another failure sets up a new
	                    // reload listener the same way.
	                    loadUserInfo();
	                }
	            });

			}
		}, "", mUserId, mUserId);
    }
    
    /**
	 * 展示数据
	 * 
	 * @param listVisitBeans
	 */
	private void showData(UserDetail userDetail, List<VisitorBean> listVisitBeans) 
	{
        if (userDetail != null) {
            showUserInfo(userDetail);  
        }

        // Visitors are redrawn only on normal loads; after onActivityResult the existing grid
        // stays.
        if (listVisitBeans != null && !mShowApp) {
        	showVisitors(listVisitBeans); 
        }
		
		// Cleared so the next pull-to-refresh or retry does a full refresh.
		mShowApp = false;
	}

	/**
	 * 展示访问者
	 * 
	 * @param listVisitBeans
	 */
	private void showVisitors(List<VisitorBean> listVisitBeans) 
	{
		
		// An empty list hides the grid and the more icon, shows the no-data message and clears
		// mIsVisitor, so tapping the visitors row does nothing.
		if (ListUtil.isNotEmpty(listVisitBeans)) {
			mShowMore.setVisibility(View.VISIBLE);
			mIsVisitor  = true;
			mNoneMessage.setVisibility(View.GONE);
			mVisitorGrid.setVisibility(View.VISIBLE);
			// The visitors are copied into a new list, so the adapter does not hold the list
			// passed to the callback.
			List<VisitorBean> listVisitors = new ArrayList<VisitorBean>();
			for (VisitorBean visit : listVisitBeans) {
				listVisitors.add(visit);
			}
            mVisitAdapter.setData(listVisitors);
		} else {
			mShowMore.setVisibility(View.GONE);
			mIsVisitor  = false;
			mNoneMessage.setVisibility(View.VISIBLE);
			mVisitorGrid.setVisibility(View.GONE);
		}
	}
	
    /**
     * 展示数据
     * 
     * @param userInfo
     */
    private void showUserInfo(UserDetail userInfo)
    {

        // Sex code "0" picks the male badge and "1" the female badge; any other value keeps the
        // previous background.
        if (userInfo.getSex().equals("0")) {
            mAgeText.setBackgroundResource(R.drawable.male_with_age);
        } else if (userInfo.getSex().equals("1")) {
            mAgeText.setBackgroundResource(R.drawable.female_with_age);
        }
        // An age of "0" shows as empty text; any other age gets a leading space, so "25" shows as
        // " 25".
        mAgeText.setText(userInfo.getAge().equals("0") ? "" : " " + userInfo.getAge());
        // Loaded only for a non-empty URL; an empty one leaves the image the view already has.
        if (!userInfo.getAvatarUrl().equals("") && userInfo != null) {
            AvatarLoader.loadAvatar(mAvatarView, userInfo.getAvatarUrl());
        }
        mVisitCountText.setText(userInfo.getVisitCount());
        if (!userInfo.getLocation().equals("")) {
            mLbsLocation.setText(userInfo.getLocation()); 
            mLbsLocation.setVisibility(View.VISIBLE);
            // Restores the id text's original layout saved in initViews, undoing the params set
            // when an earlier load had no location.
            mIdText.setLayoutParams(mIdTextParams);
        } else {
            // With no location, the id text is moved to sit below the name row with a top margin,
            // since the location line it normally follows is hidden.
            RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, getResources().getDimensionPixelSize(R.dimen.userinfo_margin_14dp), 0, 0);
            lp.addRule(RelativeLayout.BELOW, R.id.ll_user_name);
            mIdText.setLayoutParams(lp);
            mLbsLocation.setVisibility(View.GONE);
        }
        mIdText.setText("ID:" + userInfo.getUserId());
        mNameText.setText(userInfo.getName() + " ");

    }
    
    private void initViews()
    {
        // 返回按钮
        mIbtnBack = (ImageButton) findViewById(R.id.ibtn_back);
        mIbtnBack.setOnClickListener(this);
        mIvShowDetail = (ImageView) findViewById(R.id.iv_showdetail);
        
        mRlUserInfo = (RelativeLayout) findViewById(R.id.rl_my_userinfo);
        mRlUserInfo.setOnClickListener(this);
        
        mAvatarView = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        mAvatarView.setOnClickListener(this);
        
        mAgeText = (TextView) findViewById(R.id.tv_age);
        mLbsLocation = (TextView) findViewById(R.id.tv_lbs);
        mIdText = (TextView) findViewById(R.id.tv_id);
        // Captured only once, so a later initViews cannot save the replacement params from
        // showUserInfo in place of the original.
        if (mIdTextParams == null) {
            mIdTextParams = mIdText.getLayoutParams();
        }
        mNameText =  (TextView) findViewById(R.id.tv_name);
        
        mVisitCountText =  (TextView) findViewById(R.id.tv_visit_count);
        
        mVisitors = (RelativeLayout)findViewById(R.id.rl_visitors);
        mVisitors.setOnClickListener(this);
        
        mVisitorGrid = (GridView)findViewById(R.id.gv_visitors);
        mShowMore = (ImageView)findViewById(R.id.show_more);
        mNoneMessage = (TextView)findViewById(R.id.none_message);
        // Marks the adapter as showing the user's own visitors.
        mVisitAdapter = new VisitorAdapter(mContext);
        mVisitAdapter.setMyself(true);
        mVisitorGrid.setAdapter(mVisitAdapter);
        mVisitorGrid.setOnItemClickListener(mVisitAdapter);

        // Hides the loading view once the content is set up.
        mEmptyView.setVisibility(View.GONE);
        initScrollView();
    }

    private void initEmptyView()
    {
        // 空界面
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);
    }
    
	@Override
	protected void onResume() 
	{
		super.onResume();
	}
	
    /**
     * Closes the screen on the back button without the exit animation that onClick applies.
     */
    public void onViewClick(View v)
    {
        switch (v.getId())
        {
        case R.id.ibtn_back:
            finish();
            break;
        }
    }

	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.ibtn_back:
			finish();
			// Called right after finish, so these animations replace the default closing
			// transition.
			overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
			break;
		case R.id.iv_avatar:
		// The avatar and the profile header both open the same profile screen.
		case R.id.rl_my_userinfo:
			ActivityRouter.openMyUserInfo(mContext);
			break;
		case R.id.rl_visitors:
			// Opens the visitor list only when the last load found visitors, and logs the tap as a
			// stat event first.
			if (mIsVisitor) {
				StatUtils.onEvent("myhomepage_visitor_more_click");
				ActivityRouter.openVisitorList(mContext, mUserId, mUserId);
			}
			break;
        }
	}
	
    private void initScrollView()
    {
    	mRefreshView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
    	// The refresh listener is attached here, so pull-to-refresh works only once initViews has
    	// run.
    	mRefreshView.setOnRefreshListener(refreshListener);
    	mScrollView = (ListenerYScrollView) mRefreshView.getRefreshableView();
        // Both scroll callbacks are empty, so scrolling triggers nothing on this screen.
        mScrollView.setOnScrollListener(new ListenerYScrollView.OnScrollListener()
        {        
            @Override
            public void onScrollYChanged(int scrollY)
            {
            }
            
            @Override
            public void onTopChanged(boolean atTop)
            {   
            }
        });
    }
    

    
    PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() 
    {
    	
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) 
        {
            // Posting with zero delay defers loadUserInfo to a later pass of the current thread's
            // looper instead of running it inside the refresh callback.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
            	
                @Override
                public void run() 
                {
                	loadUserInfo();
                }
            }, 0);
        }
    };

	@Override
	public void onActionGetCompleted(boolean isSuccess, String message,
			HashMap<String, Object> resultMap) {
			
			DebugLog.debug("thm getLBS success?" + isSuccess);
			DebugLog.debug("thm getLBS result message is" + message);
			// The screen does not change; the position is read under "UserPoiInfo" and its city
			// name is only logged when present.
			PositionData lbsData = (PositionData)resultMap.get("UserPoiInfo");
			if (lbsData != null) {
				DebugLog.debug("thm LBS = " + lbsData.getCityName());
			}
	}
	
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        // Any result, whatever its request or result code, sets this before reloading, so the
        // callback keeps the existing views and visitor grid and only refreshes the profile
        // fields.
        mShowApp = true;
        loadUserInfo();
    };
}
