/*
 * Shows the signed-in user's own profile page: a screen-square, looping pager of portraits,
 * nickname, age badge, area, ID, charm and visit count, plus gift and visitor grids. On create it
 * reads cached portraits and user info stored under the current user ID, so content can appear
 * before the network answers, then requestData fetches fresh info. Both the cache path and the
 * network path go through renderUserInfo, which rebuilds the portrait pager only when the portrait
 * list differs from the one already shown. Fields such as currentPageIndex, portraitList and
 * cacheShown are shared by the cache, network, edit-result and lifecycle paths. onStop writes the
 * held user info and portrait list back to the cache.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.identity.UserData;
import com.ct108.sdk.profile.ProfileManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache.MemoryCache;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.storage.CacheManager;
import com.uc108.mobile.gamecenter.ui.adapter.BannerClickCallbacks;
import com.uc108.mobile.gamecenter.ui.adapter.PortraitBannerAdapter;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.QrPopUpWindow;
import com.uc108.mobile.gamecenter.profilemodule.widget.UserHomepageGride;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的个人信息界面
 */
public class MyHomePageActivity extends UserHomePageActivity implements View.OnClickListener
{
	private CirclePageIndicator pageIndicator;

	private JazzyViewPager avatarPager;

	/**
	 * Keeps up to eight portrait pages on each side of the current one alive, so swiping through a
	 * full portrait list does not rebuild pages.
	 */
	private static final int OFFSCREEN_PAGE_LIMIT = 8;

	private TextView editUserInfoText;

	private ImageView qrCodeImage;

	private PortraitBannerAdapter pagerAdapter;

	Dialog dialog;

	private final String tag = MyHomePageActivity.class.getSimpleName();

	private MemoryCache<UserInfoBean> userInfoCache = new MemoryCache<UserInfoBean>();

	private MemoryCache<List<PortraitInfo>> portraitCache = new MemoryCache<List<PortraitInfo>>();

	// 头像
	private PortraitInfo currentPortrait;

	/**
	 * Filled in onCreate from AppProtocol; it is part of every cache key and is passed as both IDs
	 * in server requests and navigation, so this page is always about the signed-in user.
	 */
	private String userId = "";

	/**
	 * Set by showVisitors; the visitors row opens the full visitor list only while this is true.
	 */
	private boolean hasVisitors = false;

	private ImageView showGiftListImage;

	private RelativeLayout giftsRankParentLayout;

	private RelativeLayout visitorsParentLayout;

	private UserHomepageGride giftsGrid;

	private UserHomepageGride visitorsGrid;

	private TextView noGiftsText;

	private TextView noVisitorsText;

	private ImageView showMoreImage;

	private RelativeLayout qrCodeLayout;

	private EmptyView emptyView;

	/**
	 * True once network data or an edit result has been applied; onError skips the failure screen
	 * while it is set, and a pull-to-refresh clears it before requesting again.
	 */
	private boolean dataLoaded = false;

	/** 当前显示的头像索引 */
	private int currentPageIndex = 1;

	/** 头像列表 **/
	private List<PortraitInfo> portraitList = new ArrayList<PortraitInfo>();

	private UserInfoBean userInfo = new UserInfoBean();

	private String areaName = "";

	/**
	 * Set once cached user info has been rendered; from then on showLoadError leaves the cached
	 * content on screen instead of showing the failure view.
	 */
	private boolean cacheShown = false;

	private PullToRefreshListenerYScrollView refreshScrollView;

	private ListenerYScrollView scrollView;

	private TextView usernameText;

	private TextView usernameValueText;

	private TextView ageText;

	private TextView districtText;

	private TextView tcyIdText;

	private TextView charmText;

	private TextView visitCountText;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Must run before loadCachedAvatars, because both cache keys are built from this ID.
		userId = String.valueOf(AppProtocol.getInstance().getUserId());

		// The callback only preloads image URLs and touches no views, so it can start before the
		// layout is set.
		loadCachedAvatars();// 先读头像的缓存
		setContentView(R.layout.activity_my_homepage);

		initViews();
		// Runs after initViews because it resizes avatarPager, which initViews looks up.
		adjustPagerSize();
		// Also after initViews, since the callback hides emptyView and fills the text views.
		loadCachedUserInfo();

		// Passing true lets a successful response's error code reach handleErrorCode.
		requestData(true);
	}

	/**
	 * 读取头像的缓存
	 */
	private void loadCachedAvatars()
	{
		// 先读头像图片的缓存
		LogUtil.debug(tag + "getAvatars");
		// The key must match the one saveCache2 writes, or cached portraits are never found.
		portraitCache.load("portraitPicstrs" + userId, new MemoryCache.CacheCallback<List<PortraitInfo>>()
		{

			@Override
			public void onLoaded(List<PortraitInfo> list)
			{
				LogUtil.debug(tag + " loadCacheData picList object =" + list.toString());
				if (ListUtil.isNotEmpty(list))
				{
					for (PortraitInfo info : list)
					{
						ImageLoader.preload(info.getPortraitUrl());
					}
				}
			}
		});

	}

	/** 调整头像view的尺寸 */
	private void adjustPagerSize()
	{
		// Width and height are both set to the screen width, so the pager is square; for example a
		// 1080-pixel-wide screen gives a 1080 by 1080 pager.
		int screenWidth = DialogUtil.getDisplayMetrics((Context) mContext).widthPixels;

		ViewGroup.LayoutParams params = avatarPager.getLayoutParams();
		params.width = screenWidth;
		params.height = screenWidth;
		avatarPager.setLayoutParams(params);
	}

	/** 读用户信息的缓存 */
	private void loadCachedUserInfo()
	{
		// 先读缓存
		userInfoCache.load("userinfoBean" + userId, new MemoryCache.CacheCallback<UserInfoBean>()
		{
			@Override
			public void onLoaded(UserInfoBean userinfoCache)
			{
				LogUtil.debug(tag + " loadCacheData userinfoCache object =" + userinfoCache);
				if (userinfoCache != null)
				{
					// Holding the cached main portrait lets the QR popup use it before the network
					// answers.
					currentPortrait = userinfoCache.getPortraitInfo();
					// The origin "loadCacheData" makes setupPortraitPager jump straight to the
					// first real portrait instead of restoring a saved position.
					renderUserInfo(userinfoCache, "loadCacheData");
					cacheShown = true;
					// Hides the loading view that initViews showed, since cached content is now on
					// screen.
					emptyView.setVisibility(View.GONE);
				}
			}
		});
	}

	@Override
	protected void requestData(final boolean showErrorMessages)
	{
		// The success branch runs only when the flag is true and user info is non-null; every
		// other outcome, including network errors, still calls onRefreshComplete so the
		// pull-to-refresh header does not stay open.
		ServerApi.getInstance().getUserInfo(new ServerApi.UserInfoCallback()
		{

			@Override
			public void onResult(String requestTag, boolean success, String errorCode, UserInfoBean userInfo, List<AppBean> collectdGames)
			{
				if (success && userInfo != null)
				{
					emptyView.setVisibility(View.GONE);
					if (userInfo.getPortraitInfo() != null && !TextUtils.isEmpty(userInfo.getPortraitInfo().getPortraitUrl()))
					{
						// The main portrait URL is stored only when it is non-empty.
						CacheManager.getInstance().saveAvatarUrl(AppProtocol.getInstance().getUserId() + "", userInfo.getPortraitInfo().getPortraitUrl());
					}
					// Remembers the pager position before the new data is rendered; item 0 is the
					// left padding copy, so it maps to 1, the first real portrait. For example,
					// pager item 3 stays 3, item 0 becomes 1.
					currentPageIndex = avatarPager.getCurrentItem() == 0 ? 1 : avatarPager.getCurrentItem();
					applyUserInfo(userInfo);
					refreshScrollView.onRefreshComplete();

					if (showErrorMessages)
					{
						handleErrorCode(errorCode);
					}
				}
				else
				{
					// isRefreshing comes from the base class; during a pull-to-refresh a failed
					// response does not replace the page with the error view.
					if (!isRefreshing)
					{
						showLoadError();
					}
					refreshScrollView.onRefreshComplete();
				}
			}

			@Override
			public void onError(VolleyError error)
			{
				// Unlike the failed-response branch, this also checks dataLoaded, so a network
				// error after data was shown leaves the page as it is.
				if (!dataLoaded && !isRefreshing)
				{
					showLoadError();
				}
				refreshScrollView.onRefreshComplete();

			}
		}, getRequestTag(), userId, userId);
	}

	private void applyUserInfo(UserInfoBean userInfo)
	{
		if (userInfo != null)
		{
			areaName = "".equals(userInfo.getAreaName()) ? userInfo.getLocation() : userInfo.getAreaName();
			renderUserInfo(userInfo, "getData");
			// This held copy is what saveCache2 writes when the page stops.
			this.userInfo = userInfo;
			currentPortrait = userInfo.getPortraitInfo();

			dataLoaded = true;
		}
	}

	/** 拟存储用户信息缓存 */
	private void saveCache2()
	{
		// Skipped while the held info has no user ID, so an unfilled bean is never written over
		// the cache.
		if (!TextUtils.isEmpty(userInfo.getUserID()))
		{
			LogUtil.debug(tag + "::saveCache()  mCacheUserinfoBean = " + userInfo.toString());
			// Both keys must match those read by loadCachedUserInfo and loadCachedAvatars.
			userInfoCache.save("userinfoBean" + userId, userInfo);
			portraitCache.save("portraitPicstrs" + userId, userInfo.getPortraitInfoList());
		}
	}

	private void showVisitors(List<VisitInfoBean> visitors)
	{
		if (visitors != null)
		{
			// A null list leaves the visitor views untouched; an empty list switches to the "no
			// visitors" text and hides the arrow.
			hasVisitors = ListUtil.isNotEmpty(visitors);
			if (hasVisitors)
			{
				showMoreImage.setVisibility(View.VISIBLE);
				noVisitorsText.setVisibility(View.GONE);
				visitorsGrid.setVisibility(View.VISIBLE);
				List<VisitInfoBean> visitorList = new ArrayList<VisitInfoBean>();

				StringBuffer visitIds = new StringBuffer();

				for (VisitInfoBean visitInfo : visitors)
				{
					visitorList.add(visitInfo);
					// Each ID is followed by a comma; the substring below drops the last one, so
					// IDs 7 and 9 give "7,9," and then "7,9". The list is non-empty here, so there
					// is always a comma to drop.
					visitIds.append(visitInfo.getVisitId() + ",");
				}

				// Stored under UserData's user ID rather than the userId field.
				ConfigManager.getInstance().saveVisitorIds(UserData.getInstance().getUserId() + "", visitIds.toString().substring(0, visitIds.length() - 1));
				visitorsGrid.setVisitorDatas(visitorList, mContext);
			}
			else
			{
				showMoreImage.setVisibility(View.GONE);
				noVisitorsText.setVisibility(View.VISIBLE);
				visitorsGrid.setVisibility(View.GONE);
			}
		}
	}

	private void showGifts(List<GiftBean> userGiftBeans)
	{
		// A null list leaves the gift views untouched; for an empty list the no-gifts text shows,
		// while the gift list arrow stays visible in both cases.
		if (userGiftBeans != null)
		{
			if (ListUtil.isNotEmpty(userGiftBeans))
			{
				giftsGrid.setGiftDatas(userGiftBeans, mContext);
				noGiftsText.setVisibility(View.GONE);
				giftsGrid.setVisibility(View.VISIBLE);
				showGiftListImage.setVisibility(View.VISIBLE);
			}
			else
			{
				noGiftsText.setVisibility(View.VISIBLE);
				giftsGrid.setVisibility(View.GONE);
				showGiftListImage.setVisibility(View.VISIBLE);
			}
		}
	}

	private void renderUserInfo(UserInfoBean userInfoBean, String origin)
	{
		// origin is passed on to setupPortraitPager, where it decides how the pager position is
		// set after a rebuild.
		if (userInfoBean != null && origin != null)
		{
			showGifts(userInfoBean.getGifts());
			showVisitors(userInfoBean.getVisitors());

			// Nickname and username come from the SDK's profile and user data, not from the bean.
			usernameText.setText(ProfileManager.getInstance().getUserProfile().getNickName());
			usernameValueText.setText(UserData.getInstance().getUserName());

			// Sex 0 gets the male badge and 1 the female badge; any other value keeps the current
			// background.
			if (userInfoBean.getSex() == 0)
			{
				ageText.setBackgroundResource(R.drawable.male_with_age);
			}
			else if (userInfoBean.getSex() == 1)
			{
				ageText.setBackgroundResource(R.drawable.female_with_age);
			}

			ageText.setText(" " + userInfoBean.getAge());

			updatePortraitList(userInfoBean, origin);

			visitCountText.setText(" " + userInfoBean.getVisitCount());
			charmText.setText(DialogUtil.formatNumber(userInfoBean.getCharmValue()) + "");

			tcyIdText.setText(userInfoBean.getUserID());

			areaName = userInfoBean.getAreaName();
			// Fallback chain: the area name if present, else the location, else the
			// other_location_null string; for example, an empty area with location "X" shows "X".
			if (TextUtils.isEmpty(areaName))
			{
				areaName = userInfoBean.getLocation();
				areaName = TextUtils.isEmpty(areaName) ? this.getResources().getString(R.string.other_location_null) : areaName;
			}
			districtText.setText(areaName);
		}
	}

	private void initViews()
	{
		usernameValueText = (TextView) findViewById(R.id.textview_username_value);// 顶部用户名

		emptyView = (EmptyView) findViewById(R.id.empty_view);
		// The loading state stays until cached or network data hides it, or showLoadError replaces
		// it.
		emptyView.setVisibility(View.VISIBLE);
		emptyView.setLoading(R.string.loading);

		pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
		avatarPager = (JazzyViewPager) findViewById(R.id.coverflow_pager);

		avatarPager.setTransitionEffect(JazzyViewPager.TransitionEffect.TABLET);
		avatarPager.setOffscreenPageLimit(OFFSCREEN_PAGE_LIMIT);
		pagerAdapter = new PortraitBannerAdapter(this, avatarPager);
		avatarPager.setAdapter(pagerAdapter);
		avatarPager.setClipChildren(false);
		pageIndicator.setViewPager(avatarPager);// 必须先setAdapter再setViewPager

		// Looping is on by default; setupPortraitPager turns it off and hides the indicator when
		// there is only one portrait.
		pageIndicator.setIsLoop(true);

		usernameText = (TextView) findViewById(R.id.textview_username);// 用户名
		ageText = (TextView) findViewById(R.id.textview_age);

		editUserInfoText = (TextView) findViewById(R.id.textview_edit_my_userinfo);
		editUserInfoText.setOnClickListener(this);

		districtText = (TextView) findViewById(R.id.textview_district_value);
		tcyIdText = (TextView) findViewById(R.id.textview_tcy_id_value);

		qrCodeImage = (ImageView) findViewById(R.id.imageview_2d_code_value);
		qrCodeImage.setOnClickListener(this);

		charmText = (TextView) findViewById(R.id.textview_charm_value);
		visitCountText = (TextView) findViewById(R.id.tv_visit_count);

		visitorsParentLayout = (RelativeLayout) findViewById(R.id.my_visitors_parent_rl);
		visitorsParentLayout.setOnClickListener(this);

		visitorsGrid = (UserHomepageGride) findViewById(R.id.layout_visitors);
		showMoreImage = (ImageView) findViewById(R.id.show_more);
		noVisitorsText = (TextView) findViewById(R.id.none_message);

		qrCodeLayout = (RelativeLayout) findViewById(R.id.relativelayout_qr_code);
		qrCodeLayout.setOnClickListener(this);

		showGiftListImage = (ImageView) findViewById(R.id.imageview_show_user_gift_list);
		noGiftsText = (TextView) findViewById(R.id.textview_no_gifts);
		giftsGrid = (UserHomepageGride) findViewById(R.id.layout_gifts);
		giftsRankParentLayout = (RelativeLayout) findViewById(R.id.gifts_rank_parent_rl);
		giftsRankParentLayout.setOnClickListener(this);

		initRefresh();
	}

	@Override
	protected void onResume()
	{
		super.onResume();

		// Puts the pager back on the remembered portrait when returning from another screen.
		syncPagerPosition();

		// Names are re-read from the SDK on every resume, so changes made on other screens show
		// here.
		usernameText.setText(ProfileManager.getInstance().getUserProfile().getNickName());
		usernameValueText.setText(AppProtocol.getInstance().getUserName());
	}

	@Override
	protected void onStop()
	{
		super.onStop();
		// The cache is written each time the page leaves the foreground, so the next visit can
		// show this data at once.
		saveCache2();
		if (null != pageIndicator)
		{
			// Saved so onResume can restore the same portrait through syncPagerPosition.
			currentPageIndex = avatarPager.getCurrentItem();
		}

	}

	@Override
	public void onClick(View v)
	{
		// Rapid repeated taps are ignored, so a target screen is not opened twice.
		if (DialogUtil.isFastClick())
		{
			return;
		}

		switch (v.getId())
		{
		case R.id.textview_edit_my_userinfo:
			// 开始编辑头像列表
			ActivityNavigator.startEditPortraits(mContext, portraitList, 1006);
			break;

		case R.id.my_visitors_parent_rl:
			// 访客列表
			if (hasVisitors)
			{
				StatisticsUtil.onEvent("myhomepage_visitor_more_click");
				// Request code 1004 returns a backCount that onActivityResult stores.
				ActivityNavigator.startVisitorList(mContext, userId, userId, 1004);
			}
			break;

		case R.id.gifts_rank_parent_rl:
			// 礼物排名列表
			ActivityNavigator.startGiftRank(mContext, userId, userId, 1004);
			break;

		// The QR icon and its whole row open the same popup.
		case R.id.imageview_2d_code_value:
		case R.id.relativelayout_qr_code:
			// Without a main portrait the code still shows, with the default avatar.
			new QrPopUpWindow(mContext, refreshScrollView, areaName,
					currentPortrait != null ? currentPortrait.getPortraitUrl() : PortraitInfo.DEFAULT_AVATAR_URL).doNothing();
			break;
		default:
			break;
		}
	}

	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>()
	{

		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView)
		{
			// A zero-delay post runs the request on a later pass of the current thread's message
			// loop instead of inside the refresh callback.
			new Handler().postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					// Clearing dataLoaded makes onError treat this like a first load;
					// skipNextRetry comes from the base class.
					dataLoaded = false;
					skipNextRetry = true;
					requestData(false);
				}
			}, 0l);

		}
	};

	private void initRefresh()
	{
		refreshScrollView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
		refreshScrollView.setOnRefreshListener(refreshListener);
		refreshScrollView.forbidAutoScrollToBottom();
		scrollView = (ListenerYScrollView) refreshScrollView.getRefreshableView();
		// scrollListener comes from the base class.
		scrollView.setOnScrollListener(scrollListener);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);

		// A result without an intent is ignored entirely, including the pager position sync.
		if (data != null)
		{
			if (requestCode == 1006)
			{
				@SuppressWarnings("unchecked")
				List<PortraitInfo> list = (List<PortraitInfo>) data.getSerializableExtra("imagesStr");
				String remind = data.getStringExtra("dialogStr");
				LogUtil.debug("THM imagesStr = " + list);
				// The pager is rebuilt from the edited list only if it differs; the request below
				// then refetches the server's copy.
				if (portraitsChanged(list, portraitList))
				{
					updatePortraits(list);
				}

				if (!TextUtils.isEmpty(remind))
				{
					DialogUtil.showToast(mContext, remind);
				}
				// Set before the request so a network error keeps the edited page instead of
				// showing the failure view.
				dataLoaded = true;
				requestData(true);
			}
			else if (requestCode == 1004)
			{
				// Kept for onBackPressed, which passes it to DialogUtil.handleBackCount.
				backCount = data.getIntExtra("backCount", 0);
			}
			syncPagerPosition();
		}
	}

	/** 显示加载失败提示 */
	private void showLoadError()
	{
		// With cached content on screen, a failure changes nothing; otherwise the reload button
		// retries only when the network is available and shows a toast when it is not.
		if (!cacheShown)
		{
			emptyView.setVisibility(View.VISIBLE);
			emptyView.setReload(R.string.load_fail, new android.view.View.OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					if (NetworkUtil.isNetworkAvailable(mContext))
					{
						emptyView.setLoading(R.string.loading);
						requestData(false);
					}
					else
					{
						DialogUtil.showToast(getApplicationContext(), R.string.net_disconnect);
					}
				}
			});
			emptyView.setLoadFailReason(R.string.load_fail_reason);

			// Resets the base class's refresh and retry state so a later request starts fresh.
			isRefreshing = false;
			retryCount = 0;
		}
	}

	/** 根据编辑页返回的结果更新头像 */
	private void updatePortraits(List<PortraitInfo> list)
	{
		// A null or empty edit result is ignored and the current portraits stay.
		if (!ListUtil.isEmpty(list))
		{
			portraitList = list;
			setupPortraitPager(this.portraitList, "onActivityResult");
		}
	}

	/** 根据用户信息更新头像 */
	private void updatePortraitList(UserInfoBean userInfoBean, String origin)
	{
		if (null != userInfoBean)
		{
			List<PortraitInfo> tempPortraitList = new ArrayList<PortraitInfo>();

			PortraitInfo mainPortraitInfo = userInfoBean.getPortraitInfo();
			if (mainPortraitInfo != null)
			{
				if (!TextUtils.isEmpty(mainPortraitInfo.getPortraitUrl()))
				{
					ImageLoader.preload(mainPortraitInfo.getPortraitUrl());
				}
				else
				{
					// A main portrait without a URL is changed in place to the default avatar with
					// status 1, so the pager always has an image for it.
					mainPortraitInfo.setPortraitUrl(PortraitInfo.DEFAULT_AVATAR_URL);
					mainPortraitInfo.setPortraitStatus(1);
				}

			}

			// The main portrait, when present, comes first, ahead of the extra portraits.
			if (mainPortraitInfo != null)
			{
				tempPortraitList.add(mainPortraitInfo);
			}

			for (PortraitInfo info : userInfoBean.getPortraitInfoList())
			{
				tempPortraitList.add(info);
				ImageLoader.preload(info.getPortraitUrl());
			}

			if (portraitsChanged(tempPortraitList, portraitList))
			{
				// An empty list never replaces the portraits already shown.
				if (!ListUtil.isEmpty(tempPortraitList))
				{
					portraitList = tempPortraitList;
					setupPortraitPager(this.portraitList, origin);

				}
			}
		}
	}

	/**
	 * Returns false only when both lists are non-empty, the first list's size equals the held
	 * portraitList's size, and every position has the same URL and status; any other case returns
	 * true. For example, [a(1), b(1)] against [a(1), b(0)] matches 1 of 2 and returns true.
	 */
	private boolean portraitsChanged(List<PortraitInfo> portraitList1, List<PortraitInfo> portraitList2)
	{
		if (ListUtil.isNotEmpty(portraitList1) && ListUtil.isNotEmpty(portraitList2) && portraitList1.size() == portraitList.size())
		{
			int count = portraitList1.size(), sameCount = 0;
			for (int i = 0; i < portraitList1.size(); i++)
			{
				PortraitInfo info1 = portraitList1.get(i);
				PortraitInfo info2 = portraitList2.get(i);
				if (info1.getPortraitUrl().equals(info2.getPortraitUrl()) && info1.getPortraitStatus() == info2.getPortraitStatus())
				{
					sameCount++;
				}

			}
			if (count == sameCount)
			{
				LogUtil.debug("myhomepageshow 555");
				return false;
			}
		}
		return true;
	}

	/** 设置左右循环显示的头像列表 */
	private void setupPortraitPager(List<PortraitInfo> portraitList, String origin)
	{
		if (!ListUtil.isEmpty(portraitList))
		{
			List<PortraitInfo> tempPortraitList = new ArrayList<PortraitInfo>();
			// A single portrait gets no padding copies and no indicator, and the pager shows it at
			// item 0.
			if (portraitList.size() == 1)
			{
				pageIndicator.setIsLoop(false);
				pageIndicator.setVisibility(View.GONE);
				tempPortraitList = portraitList;
			}
			else
			{
				// 左右各添加一张，用于循环
				tempPortraitList.add(portraitList.get(portraitList.size() - 1));
				tempPortraitList.addAll(portraitList);
				tempPortraitList.add(portraitList.get(0));

				pageIndicator.setIsLoop(true);
				pageIndicator.setVisibility(View.VISIBLE);
			}

			pagerAdapter.setData(tempPortraitList, true);
			pagerAdapter.setOnBannerClickListener(new BannerClickCallbacks.OnBannerClickListener()
			{
				@Override
				public void onBannerClick()
				{
					currentPageIndex = avatarPager.getCurrentItem();
					// The preview gets the padded pager index together with the unpadded portrait
					// list.
					ActivityNavigator.startPortraitPreview(mContext, currentPageIndex + "", MyHomePageActivity.this.portraitList, 1108, true);
				}
			});

			// Cached data opens on the first real portrait (item 1, or 0 for a single one); an
			// edit result resets to item 1; network data restores the remembered position.
			if (origin.equals("loadCacheData"))
			{
				if (portraitList.size() > 1)
				{
					avatarPager.setCurrentItem(1, false);
				}
				else
				{
					avatarPager.setCurrentItem(0, false);
				}

				currentPageIndex = avatarPager.getCurrentItem();
			}
			else if ("onActivityResult".equals(origin))
			{
				currentPageIndex = 1;
				syncPagerPosition();
			}
			else
			{
				syncPagerPosition();
			}

		}
	}

	@Override
	public void onBackPressed()
	{
		// putResult comes from the base class.
		putResult();

		DialogUtil.handleBackCount(mContext, backCount);
		finish();

		overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
	}

	/** 同步多图游览view的当前所在页面的index */
	private void syncPagerPosition()
	{
		// With several portraits, a saved index of 0 maps to item 1; the index is then read back
		// from the pager. With one portrait or none, the index is set to 1 without moving the
		// pager.
		if (pageIndicator != null && portraitList.size() > 1)
		{
			if (currentPageIndex != 0)
			{
				avatarPager.setCurrentItem(currentPageIndex, false);
			}
			else
			{
				avatarPager.setCurrentItem(1, false);// 显示第一张

			}
			currentPageIndex = avatarPager.getCurrentItem();
		}
		else
		{
			currentPageIndex = 1;
		}
	}
}
