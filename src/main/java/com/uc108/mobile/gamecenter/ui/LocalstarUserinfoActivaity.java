package com.uc108.mobile.gamecenter.ui;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionDeleteFriend;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionListener;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.PlayAbstractActivity;
import com.uc108.mobile.gamecenter.api.LocationHelper;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.cache.ImageLoader;
import com.uc108.mobile.gamecenter.cache2.ConfigManager;
import com.uc108.mobile.gamecenter.data.CacheManager;
import com.uc108.mobile.gamecenter.listener.MessageSendCallback;
import com.uc108.mobile.gamecenter.ui.adapter.BannerClickCallbacks;
import com.uc108.mobile.gamecenter.ui.adapter.GameGridAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.PortraitBannerAdapter;
import com.uc108.mobile.gamecenter.util.AnimationUtil;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.gamecenter.profilemodule.widget.UserHomepageGride;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONObject;

/**
 * Implements OnClickListener for its own buttons and OnActionListener so that ActionDeleteFriend
 * can report the delete result back through onActionCompleted.
 */
public class LocalstarUserinfoActivaity extends PlayAbstractActivity implements
		View.OnClickListener, OnActionListener {
	private final String TAG = LocalstarUserinfoActivaity.class.getSimpleName();
	/**
	 * 从顶尖好友列表跳转过来 标识
	 */
	public static final int SOURCE_TOP = 0;
	/**
	 * 从附近星友跳转过来 标识
	 */
	public static final int SOURCE_LOCALSTAR = 1;
	/**
	 * 从名人堂好友列表跳转过来 标识
	 */
	public static final int SOURCE_CELEBRITY = 2;

	/**
	 * The send-message button's label doubles as its mode: onClick compares the current text with
	 * these two constants to choose between adding a friend and opening a chat. bindUserInfo and
	 * updateFriendButtons set the label, so all three must use the same strings.
	 */
	private static final String ADD_FRIEND_TEXT = "添加好友";
	private static final String SEND_MESSAGE_TEXT = "发送消息";

	private RelativeLayout playedGameParent;
	private RelativeLayout giftsRankParent;
	private GridView playedGameGrid;
	private TextView noGameMessage;
	private ImageView showMoreGames;
	private UserHomepageGride giftsGrid;
	private TextView noGiftsText;
	private ListenerYScrollView listenerScrollView;
	private List<ListItemData> recentPlayedItems;
	private Button cancelDeleteButton;
	private Button confirmDeleteButton;
	private SearchUserData searchUserData;
	// 送花面板
	private SendFlowerView sendFlowerView;
	private SendFlowerView.SendFlowerListener sendFlowerListener;
	private SendFlowerView.CloseListener closeListener;
	private Toast toast;
	/**
	 * Passed unchanged to the add-friend screen.
	 */
	private String fromSource;
	/**
	 * title 处显示的用户照片
	 */
	private SimpleDraweeView textImage;
	private UserInfoBean userInfo;
	private GameGridAdapter gameAdapter;
	private int age;
	private int sex;
	private int charm;
	/**
	 * Holds one of the SOURCE_* values, or -1 when the Intent has no "type" extra. With -1 no
	 * header photo is loaded and no entry animation runs, and the buttons are shown at once by
	 * bindBasicInfo.
	 */
	private int entryType;
	/**
	 * 整个界面
	 */
	private RelativeLayout animatedView;
	/**
	 * 有无送花 标识
	 */
	private boolean typeFlower;
	private int imageHeight;
	/**
	 * Width the caller reports for its image. -1 (absent) or anything over 100 gives a header
	 * sized to the full screen width; 100 or less gives a fixed 240 px square.
	 */
	private int imageWidth;
	private RelativeLayout topImageLayout;
	private ImageButton backButton;
	private Button sendMsgButton;
	private Button giveFlowerButton;
	/**
	 * 发信息和送花控件的父容器
	 */
	private RelativeLayout buttonsLayout;
	private ImageView detailImage;
	private PullToRefreshListenerYScrollView refreshScrollView;
	private RelativeLayout contentParent;
	private TextView ageText;
	private TextView distanceText;
	private TextView usernameText;
	private TextView userIdText;
	private TextView charmText;
	/**
	 * 用户个人轮播图片控件
	 */
	private JazzyViewPager coverFlowPager;
	private CirclePageIndicator pageIndicator;
	private TextView locationText;
	private TextView visitCountText;
	private RelativeLayout visitorParent;
	private UserHomepageGride visitorsGrid;
	private TextView noVisitorsText;
	private ImageView showMoreVisitors;
	private ImageView showMoreGifts;
	/**
	 * Must be numeric, because deleting the friend parses it with Integer.valueOf.
	 */
	private String friendId = "";// 查看用户id
	private String myUserId = "";// 本人用户id
	private Dialog deleteDialog = null;// 删除好友dialog

	private String remark = "";// 好友备注，或者原名
	private boolean hasVisitors = false;// 是否有访客
	private boolean hasRecentGames = false;
	private boolean hasGifts = true;
	/**
	 * When true, the next successful profile load skips rebuilding the recent-games grid. It is
	 * then cleared.
	 */
	private boolean needsRefresh = false;
	/**
	 * isFirstResume and hasActivityResult let onResume skip its restore work on the first resume
	 * and on a resume that follows onActivityResult, since onActivityResult has already done that
	 * work.
	 */
	private boolean isFirstResume = true;
	private boolean hasActivityResult = true;
	/**
	 * Pager position in the padded carousel list. There, index 1 is the first real portrait
	 * whenever more than one portrait exists.
	 */
	private int currentPageIndex = 1;
	private List<PortraitInfo> portraitList = new ArrayList<PortraitInfo>();
	/**
	 * Taken from results of the 1004 requests and handed to DialogUtil.applyBackCount whenever
	 * this page is left.
	 */
	private int backCount = 0;
	private boolean friendsChanged = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_localstaruserinfo);
		// These extras must be read before loadHeaderImage, which sizes the header from
		// imageWidth.
		entryType = getIntent().getIntExtra("type", -1);
		imageHeight = getIntent().getIntExtra("imageHeight", -1);
		imageWidth = getIntent().getIntExtra("imageWidth", -1);
		loadHeaderImage(entryType, savedInstanceState);
		LogUtil.debug("oncreat currentThread = " + Thread.currentThread());
		// Carries the viewed user's id to the add-friend screen.
		searchUserData = new SearchUserData();
		friendId = getIntent().getStringExtra("friendid");
		fromSource = getIntent().getStringExtra("fromStr");
		typeFlower = getIntent().getBooleanExtra("typeFlower", false);
		searchUserData.FriendId = friendId;
		bindBasicInfo();
		FriendData fd = DialogUtil.getFriendData(friendId);
		if (fd != null) {
			LogUtil.debug("HMT " + fd);
			LogUtil.debug("HMT isDelete" + fd.isDeleted);
		}
		// Registered here and removed in onDestroy; it drives the friend-button relabeling.
		TcysdkListenerWrapper.getInstance().addListener(tcysdkListener);
		initViews();

		// Must run after initViews, which assigns coverFlowPager.
		adjustPagerSize();
		initSendFlowerView();
		initScrollListener();
		// Runs after the views exist, because the callback binds straight into them.
		loadUserInfo();
		playEntryAnimation();
	}

	/**
	 * 入场动画
	 */
	private void playEntryAnimation() {
		final int screenHeight = DialogUtil.getDisplayMetrics(mContext).heightPixels;
		final int screenWidth = DialogUtil.getDisplayMetrics(mContext).widthPixels;
		if (entryType == SOURCE_LOCALSTAR) {
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					TranslateAnimation animation = new TranslateAnimation(0, 0,
							screenHeight, 0);
					animation.setDuration(600);
					animation.setAnimationListener(new Animation.AnimationListener() {
						@Override
						public void onAnimationStart(Animation animation) {
						}

						@Override
						public void onAnimationRepeat(Animation animation) {
						}

						@Override
						public void onAnimationEnd(Animation animation) {
							animatedView.setVisibility(View.VISIBLE);
							buttonsLayout.setVisibility(View.VISIBLE);
							TranslateAnimation animation2 = new TranslateAnimation(
									0, 0, buttonsLayout.getHeight(),
									0);
							animation2.setDuration(400);
							buttonsLayout.startAnimation(animation2);
						}
					});
					animatedView.startAnimation(animation);

				}
			}, 50);
		}
	}

	/**
	 * 绑定基础信息 名字/年龄/性别/id/魅力值
	 */
	private void bindBasicInfo() {
		// Fills the header fields from Intent extras so the page shows something before the server
		// reply arrives. bindUserInfo later overwrites these fields.
		buttonsLayout = (RelativeLayout) findViewById(R.id.relativelayout_buttons);
		myUserId = String.valueOf(AppProtocol.getInstance().getUserId());
		remark = getIntent().getStringExtra("username");
		age = getIntent().getIntExtra("age", 0);
		sex = getIntent().getIntExtra("sex", -1);
		charm = getIntent().getIntExtra("charm", -1);

		usernameText = (TextView) findViewById(R.id.textview_username);
		ageText = (TextView) findViewById(R.id.textview_age);
		distanceText = (TextView) findViewById(R.id.textview_distance);
		distanceText.setVisibility(View.INVISIBLE);
		userIdText = (TextView) findViewById(R.id.textview_userid);
		charmText = (TextView) findViewById(R.id.textview_charm_value);
		userIdText.setText("" + friendId);
		usernameText.setText("" + remark);
		// An age of 0 (the default when the extra is missing) leaves the age text as it is in the
		// layout. Likewise, a charm of -1 leaves the charm text untouched.
		if (age != 0) {
			ageText.setText("" + age);
		}
		if (charm != -1) {
			charmText.setText("" + DialogUtil.formatNumber(charm));
		}

		// For SOURCE_LOCALSTAR the buttons stay hidden until playEntryAnimation reveals them.
		if (entryType != SOURCE_LOCALSTAR) {
			buttonsLayout.setVisibility(View.VISIBLE);
		}
		// Any sex value other than 0, including the missing-extra default of -1, gets the female
		// background.
		if (sex == 0) {
			ageText.setBackgroundResource(R.drawable.male_with_age);
		} else {
			ageText.setBackgroundResource(R.drawable.female_with_age);
		}

	}

	/**
	 * 加载title 处显示的用户照片
	 * 
	 * @param entryType
	 */
	private void loadHeaderImage(int entryType, Bundle savedInstanceState) {
		if (entryType == SOURCE_LOCALSTAR) {
			textImage = (SimpleDraweeView) findViewById(R.id.igv_textimage);
			int videoWidth = DialogUtil.getDisplayMetrics(mContext).widthPixels;
			ImageLoader.display((SimpleDraweeView) findViewById(R.id.igv_textimage),
					getIntent().getStringExtra("imageview"));

			ViewGroup.LayoutParams params = textImage.getLayoutParams();
			if (imageWidth == -1 || imageWidth > 100) {
				params.width = videoWidth;
				params.height = videoWidth;
			} else {
				params.width = 240;
				params.height = 240;
			}
			textImage.setLayoutParams(params);

		} else if (entryType == SOURCE_TOP || entryType == SOURCE_CELEBRITY) {
			textImage = (SimpleDraweeView) findViewById(R.id.igv_textimage);
			int videoWidth = DialogUtil.getDisplayMetrics(mContext).widthPixels;
			ImageLoader.display((SimpleDraweeView) findViewById(R.id.igv_textimage),
					getIntent().getStringExtra("imageview"));
			ViewGroup.LayoutParams params = textImage.getLayoutParams();
			if (imageWidth == -1 || imageWidth > 100) {
				params.width = videoWidth;
				params.height = videoWidth;
			} else {
				params.width = 240;
				params.height = 240;
			}
			textImage.setLayoutParams(params);

		}
	}

	/**
	 * 将viewpager调整为屏幕宽度的正方形
	 */
	private void adjustPagerSize() {
		int width = DialogUtil.getDisplayMetrics(mContext).widthPixels;
		ViewGroup.LayoutParams params = coverFlowPager.getLayoutParams();
		params.width = width;
		params.height = width;

		coverFlowPager.setLayoutParams(params);
	}

	/**
	 * Closing the panel hides and resets it. Choosing a count forwards that count to sendFlower3.
	 */
	private void initSendFlowerView() {
		sendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
		closeListener = new SendFlowerView.CloseListener() {
			@Override
			public void close() {
				sendFlowerView.setVisibility(View.GONE);
				sendFlowerView.reset();
			}
		};
		sendFlowerListener = new SendFlowerView.SendFlowerListener() {

			@Override
			public void sendFlower(int count) {
				sendFlower3(count);
			}
		};
		sendFlowerView.setCloseListener(closeListener);
		sendFlowerView.setSendFlowerListener(sendFlowerListener);

	}

	/**
	 * 展示基本信息
	 * 
	 * @param userInfo
	 */
	private void bindUserInfo(UserInfoBean userInfo) {
		if (userInfo != null) {
			this.userInfo = userInfo;
			loadPortraits(userInfo);
			if (userInfo.getGifts() != null) {
				showGifts(userInfo.getGifts());
			}
			if (userInfo.getVisitors() != null) {
				showVisitors(userInfo.getVisitors());
			}
			// 发消息 加好友
			if (DialogUtil.getFriendData(friendId) != null) {
				detailImage.setVisibility(View.VISIBLE);
				sendMsgButton.setText(SEND_MESSAGE_TEXT);
			} else {
				detailImage.setVisibility(View.GONE);
				sendMsgButton.setText(ADD_FRIEND_TEXT);
			}
			// 访问量
			visitCountText.setText(" " + userInfo.getVisitCount());
			// 用户id
			userIdText.setText(userInfo.getUserID());
			if (userInfo.getSex() == 0) {
				ageText.setBackgroundResource(R.drawable.male_with_age);
				((TextView) findViewById(R.id.textview_toolbar_title))
						.setText("TA的主页");
				((TextView) findViewById(R.id.played_game_tv)).setText("TA最近在玩");
				((TextView) findViewById(R.id.none_game_message))
						.setText("TA还没有玩过游戏~!");
			} else if (userInfo.getSex() == 1) {
				ageText.setBackgroundResource(R.drawable.female_with_age);
				((TextView) findViewById(R.id.textview_toolbar_title))
						.setText("TA的主页");
				((TextView) findViewById(R.id.played_game_tv)).setText("TA最近在玩");
				((TextView) findViewById(R.id.none_game_message))
						.setText("TA还没有玩过游戏~!");
			}
			// Prefers the area name. When it is null or empty the raw location is used, and an
			// empty location falls back to the other_location_null string resource.
			if (userInfo.getAreaName() == null
					|| "".equals(userInfo.getAreaName())) {
				String location = userInfo.getLocation();
				locationText
						.setText("".equals(location) ? getResources()
								.getString(R.string.other_location_null)
								: location);
			} else {
				locationText.setText(userInfo.getAreaName());

			}
			if (userInfo.getAge() == 0) {
				ageText.setText("");
			} else {
				ageText.setText(" " + userInfo.getAge());
			}
			charmText.setText("" + DialogUtil.formatNumber(userInfo.getCharmValue()));
			usernameText.setText(userInfo.getUsername());
			// Builds the viewer's own position from LocationHelper. An empty distance string hides
			// the distance label. Calling getDistance needs a non-null location bean in the
			// profile.
			LocationBean myPiont = new LocationBean();
			myPiont.setLatitude(LocationHelper.getInstance().getLatitude());
			myPiont.setLongitude(LocationHelper.getInstance().getLongitude());
			String distancestr = userInfo.getLocationBean().getDistance(myPiont);
			if ("".equals(distancestr)) {
				distanceText.setVisibility(View.GONE);
			} else {
				distanceText.setVisibility(View.VISIBLE);
				distanceText.setText(distancestr);
			}

			LogUtil.debug(TAG+"-"+userInfo.getLocationBean().toString());
			LogUtil.debug(TAG+"-"+myPiont);
		}
	}

	/**
	 * 详情菜单 （更改备注/删除好友）
	 * 
	 * @param anchor
	 */
	private void showPopupMenu(View anchor) {
		View contentView = LayoutInflater.from(mContext).inflate(
				R.layout.layout_menu_popup_window, null);
		final PopupWindow popupWindow = new PopupWindow(contentView,
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setTouchable(true);
		popupWindow.setTouchInterceptor(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Returning false leaves touches to the popup's own views, so the menu items still
				// receive clicks.
				return false;
				// onTouch返回false才可以将事件传递给window下的控件
			}
		});
		bindPopupActions(popupWindow, contentView);
		popupWindow.showAsDropDown(anchor);
		contentView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
			}
		});
	}

	/**
	 * 加载联网加载用户信息
	 */
	private void loadUserInfo() {
		// Item 0 is mapped to 1, the first real portrait in a padded list. For example, with
		// portraits A,B,C the pager holds C,A,B,C,A, and indices 1 to 3 are A, B and C.
		currentPageIndex = (coverFlowPager.getCurrentItem() == 0) ? 1
				: coverFlowPager.getCurrentItem();
		ServerApi.getInstance().getUserInfo(userInfoCallback, getRequestTag(), myUserId, friendId);
	}

	/**
	 * 初始化控件
	 */
	private void initViews() {
		contentParent = (RelativeLayout) findViewById(R.id.layout_content_parent);
		animatedView = (RelativeLayout) findViewById(R.id.rl_view);
		refreshScrollView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
		refreshScrollView.setOnRefreshListener(refreshListener);
		// Scroll and refresh listeners are attached here and attached again in initScrollListener.
		refreshScrollView.forbidAutoScrollToBottom();

		backButton = (ImageButton) findViewById(R.id.ibtn_back);
		backButton.setOnClickListener(this);
		sendMsgButton = (Button) findViewById(R.id.btn_sendmsg);
		sendMsgButton.setOnClickListener(this);
		giveFlowerButton = (Button) findViewById(R.id.btn_give_flower);
		giveFlowerButton.setOnClickListener(this);
		detailImage = (ImageView) findViewById(R.id.iv_detail);
		detailImage.setOnClickListener(this);
		detailImage.setVisibility(View.GONE);

		coverFlowPager = (JazzyViewPager) findViewById(R.id.coverflow_pager);
		coverFlowPager.setTransitionEffect(JazzyViewPager.TransitionEffect.TABLET);
		// Keeps up to 8 pages on each side of the current one alive, so swiping through a typical
		// portrait set doesn't rebuild pages.
		coverFlowPager.setOffscreenPageLimit(8);
		// 轮播图下方的小圆圈
		pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
		locationText = (TextView) findViewById(R.id.tv_lbs);
		visitCountText = (TextView) findViewById(R.id.tv_visit_count);
		noGameMessage = (TextView) findViewById(R.id.none_game_message);
		playedGameParent = (RelativeLayout) findViewById(R.id.played_game_parent_rl);
		playedGameParent.setOnClickListener(sectionClickListener);

		playedGameGrid = (GridView) findViewById(R.id.played_game_gv);
		gameAdapter = new GameGridAdapter(mContext);
		playedGameGrid.setAdapter(gameAdapter);
		playedGameGrid.setOnItemClickListener(gameAdapter);

		showMoreGames = (ImageView) findViewById(R.id.show_more_game);

		giftsRankParent = (RelativeLayout) findViewById(R.id.gifts_rank_parent_rl);
		giftsRankParent.setOnClickListener(sectionClickListener);

		showMoreGifts = (ImageView) findViewById(R.id.imageview_show_user_gift_list);
		giftsGrid = (UserHomepageGride) findViewById(R.id.layout_gifts);
		showMoreGifts = (ImageView) findViewById(R.id.imageview_show_user_gift_list);
		noGiftsText = (TextView) findViewById(R.id.textview_no_gifts);

		visitorParent = (RelativeLayout) findViewById(R.id.rl_vistor);
		visitorParent.setOnClickListener(sectionClickListener);
		visitorsGrid = (UserHomepageGride) findViewById(R.id.layout_visitors);
		noVisitorsText = (TextView) findViewById(R.id.none_message);
		showMoreVisitors = (ImageView) findViewById(R.id.show_more);

		topImageLayout = (RelativeLayout) findViewById(R.id.rl_topimage);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only a later resume with no activity result in between restores the carousel position,
		// marks the next load as a refresh and dismisses a progress dialog that may still be
		// showing. The flower count is reloaded from ConfigManager on every resume.
		if (!isFirstResume && !hasActivityResult) {
			restorePagerPosition();
			needsRefresh = true;
			mProgressDialog.dismiss();
		}
		sendFlowerView.resetFlowerCount(ConfigManager.getInstance().getFlowerCount(
				AppProtocol.getInstance().getUserId()));
		isFirstResume = false;
		hasActivityResult = false;
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Saved so restorePagerPosition can return to the same portrait.
		currentPageIndex = coverFlowPager.getCurrentItem();
	}

	/**
	 * Handles taps on the visitors, recent-games and gifts sections, with rapid repeat taps
	 * filtered by isFastDoubleClick. The visitors and recent-games sections do nothing while their
	 * flags say they are empty. Visitor and gift screens are opened with request code 1004, whose
	 * result carries backCount.
	 */
	private View.OnClickListener sectionClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

			int id = v.getId();
			if (!DialogUtil.isFastDoubleClick()) {
				if (id == R.id.rl_vistor) {
					if (!hasVisitors) {
						return;
					}
					StatisticsUtil.onEvent("user_homepage_visitor_more_click");
					ActivityNavigator
							.openVisitorList(mContext, myUserId, friendId, 1004);
				} else if (id == R.id.played_game_parent_rl) {
					if (!hasRecentGames) {
						return;
					}
					StatisticsUtil.onEvent("user_homepage_recent_play_more");
					ActivityNavigator.openRecentGames(mContext, recentPlayedItems);
				} else if (id == R.id.gifts_rank_parent_rl) {
					if (!hasGifts) {
						return;
					}

					LogUtil.debug(TAG + " 魅力榜点击");
					ActivityNavigator
							.openGiftRank(mContext, myUserId, friendId, 1004);

				}
			}
		}
	};

	/**
	 * Only callback code 8 is acted on; all other codes are ignored.
	 */
	private TcysdkListener tcysdkListener = new TcysdkListener() {

		@Override
		public void onCallback(int code, String msg, HashMap<String, Object> params) {
			switch (code) {
			case 8:
				onFriendStateChanged();
				break;
			default:
				break;
			}
		}
	};

	/**
	 * 获取用户完整信息的回调
	 */
	private ServerApi.UserInfoCallback userInfoCallback = new ServerApi.UserInfoCallback() {
		@Override
		public void onUserInfoLoaded(String userId, boolean success,
				String message, UserInfoBean userInfo, List<AppBean> recentApps) {

			if (!success) {
				showLoadError();
			} else {
				if (userInfo != null) {
					remark = userInfo.getRemark();
					System.currentTimeMillis();
					bindUserInfo(userInfo);
					hideTextImageDelayed();
				}
				if (!needsRefresh) {
					showRecentGames(recentApps);
				}
				needsRefresh = false;
				refreshScrollView.onRefreshComplete();
			}
		};

		@Override
		public void onUserInfoError(VolleyError error) {
			refreshScrollView.onRefreshComplete();
			showLoadError();
		};

	};

	/**
	 * 延迟隐藏主页背景标题图
	 */
	private void hideTextImageDelayed() {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				SimpleDraweeView imageview = (SimpleDraweeView) findViewById(R.id.igv_textimage);
				imageview.setVisibility(View.INVISIBLE);
				topImageLayout.setVisibility(View.INVISIBLE);

			}
		}, 300);

	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.iv_detail) {
			showPopupMenu(v);
		} else if (id == R.id.ibtn_back) {
			// Leaving sets any result for the caller and applies backCount before finishing with
			// the stay/finish animation pair.
			returnResultToCaller();
			DialogUtil.applyBackCount(mContext, backCount);
			finish();
			overridePendingTransition(R.anim.activity_stay,
					R.anim.activity_finsh);
		} else if (id == R.id.btn_sendmsg) {
			String buttontext = sendMsgButton.getText().toString();
			// Adding a friend logs a source-specific event, when the source is known, plus a
			// general one, then opens the add-friend screen. Sending a message needs a local
			// friend record and opens the chat with request code 1009.
			if (buttontext.equals(ADD_FRIEND_TEXT)) {
				if (!DialogUtil.isFastDoubleClick()) {
					if (entryType == SOURCE_LOCALSTAR) {
						StatisticsUtil
								.onEvent("event_localstar_starrem_addfriend");
					} else if (entryType == SOURCE_TOP) {
						StatisticsUtil
								.onEvent("event_startop_userinfo_addfriend");
					} else if (entryType == SOURCE_CELEBRITY) {
						StatisticsUtil
								.onEvent("event_cele_userinfo_addfriend");
					}
					StatisticsUtil.onEvent("add_friend_all");
					ActivityNavigator.openAddFriend(mContext, searchUserData, fromSource);
				}
			} else if (buttontext.equals(SEND_MESSAGE_TEXT)) {
				FriendData friendinfo = DialogUtil.getFriendData(friendId);
				if (friendinfo != null) {
					StatisticsUtil.onEvent("sendmessage_clicked");
					ActivityNavigator.openChat(mContext, friendinfo, 1009);
				}
			}
		} else if (id == R.id.btn_give_flower) {
			// Opens the flower panel. Only the TOP and CELEBRITY sources log an event here.
			sendFlowerView.setVisibility(View.VISIBLE);
			sendFlowerView.setShowState(true);
			if (entryType == SOURCE_TOP) {
				StatisticsUtil.onEvent("event_startop_userinfo_sendfloser");
			} else if (entryType == SOURCE_CELEBRITY) {
				StatisticsUtil.onEvent("event_cele_userinfo_sendflower");
			}
		}
	}

	/**
	 * Reuses a single Toast, so a quick second message replaces the first instead of queueing
	 * behind it. Empty or null text is ignored.
	 */
	private void showToast(String text) {
		if (!TextUtils.isEmpty(text)) {
			if (toast == null) {
				toast = Toast.makeText(getApplicationContext(), text,
						Toast.LENGTH_SHORT);
			} else {
				toast.setText(text);
				toast.setDuration(Toast.LENGTH_SHORT);
			}
			toast.show();
		}
	}

	/**
	 * Negative counts are ignored. sendFlowerView.check() decides the outcome: 0 and -1 only show
	 * their toasts. Any other result lowers the panel count at once, animates the matching flower
	 * image (for 1, 11 or 99) and posts the gift. For example, a cached 20 with value 11 shows 9
	 * until the server reply replaces it.
	 */
	private void sendFlower3(int value) {

		if (value >= 0) {

			// 获取缓存鲜花数量
			int cacheFlowerCount = ConfigManager.getInstance().getLocalFlowerCount(myUserId);

			int result = sendFlowerView.check();

			ImageView imageView = new ImageView(this);
			if (result == 0) {
				showToast("鲜花不足");
			} else if (result == -1) {
				showToast("礼物数量不足");
			} else {
				sendFlowerView.resetFlowerCount(String.valueOf(cacheFlowerCount - value));

				if (result == 1) {
					imageView = (ImageView) findViewById(R.id.imageview_flower1);
				} else if (result == 11) {
					imageView = (ImageView) findViewById(R.id.imageview_flower11);
				} else if (result == 99) {
					imageView = (ImageView) findViewById(R.id.imageview_flower99);
				}

				flyFlowerAnimation(imageView);
				ServerApi.getInstance().sendGift(new FlowerSendRetryCallback(value),
						getRequestTag(), friendId, DialogUtil.getUserName(friendId), "1",
						value);
			}
		}
	}

	class FlowerSendCallback extends ServerApi.FlowerSendListener {

		int flowerCount;

		public FlowerSendCallback(int flowerCount) {
			this.flowerCount = flowerCount;
		}

		@Override
		public void onFlowerSent(boolean success, String msg, UserGoods goods) {
			if (goods != null) {
				ConfigManager.getInstance().setFlowerCount(
						AppProtocol.getInstance().getUserId(),
						(int) goods.getNumber());
				sendFlowerView.resetFlowerCount((int) goods.getNumber());
			}

			if (!success) {
				DialogUtil.showToast(getApplicationContext(), msg);
			} else {
				sendFlowerMessage(flowerCount);
			}
		};

		@Override
		public void onFlowerSendError(VolleyError error) {
			ConfigManager configManager = ConfigManager.getInstance();
			int count = configManager.getFlowerCount(AppProtocol.getInstance().getUserId())
					+ flowerCount;
			configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), count);
			sendFlowerView.resetFlowerCount(count);

			DialogUtil.showToast(getApplicationContext(), "网络错误");
		};

	}

	/**
	 * Settles one gift request for flowerCount flowers. Any goods returned overwrite both the
	 * stored and the shown count with the server's number, whether or not the send succeeded. Only
	 * a success goes on to send the chat notice.
	 */
	class FlowerSendRetryCallback extends ServerApi.FlowerSendListener {

		int flowerCount;

		public FlowerSendRetryCallback(int flowerCount) {
			this.flowerCount = flowerCount;
		}

		@Override
		public void onFlowerSent(boolean success, String msg, UserGoods goods) {
			if (goods != null) {
				ConfigManager.getInstance().setFlowerCount(
						AppProtocol.getInstance().getUserId(),
						(int) goods.getNumber());
				sendFlowerView.resetFlowerCount((int) goods.getNumber());
			}

			if (!success) {
				DialogUtil.showToast(getApplicationContext(), msg);
			} else {
				sendFlowerMessage(flowerCount);
			}
		}

		@Override
		public void onFlowerSendError(VolleyError error) {
			ConfigManager configManager = ConfigManager.getInstance();
			int count = configManager.getFlowerCount(AppProtocol.getInstance().getUserId())
					+ flowerCount;
			configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), count);
			sendFlowerView.resetFlowerCount(count);

			DialogUtil.showToast(getApplicationContext(), "网络错误");
		}

	}

	/**
	 * Only sends when the viewed user is a friend. The chat text is written from the receiver's
	 * point of view. The attributes carry a JSON string with the sender's id, name, portrait, the
	 * count and a sender-side text. If building the JSON throws, the error is printed and the
	 * message is still sent.
	 */
	private void sendFlowerMessage(int value) {
		if (DialogUtil.isFriend(friendId)) {
			String msg = "TA赠送给我" + value + "朵鲜花";
			ChatMessage chatMessage = ChatMessage.getInstance(true, Type.TXT);
			chatMessage.setTo(friendId);
			chatMessage.setChatType(ChatType.Chat);
			ChatTextMessageBody body = new ChatTextMessageBody();
			body.setMessage(msg);
			chatMessage.setMessageBody(body);
			try {
				JSONObject target = new JSONObject();
				target.put("TypeId", 1002);
				JSONObject exData = new JSONObject();
				exData.put("MsgType", 1002);
				exData.put("UserID", AppProtocol.getInstance().getUserId());
				exData.put("UserName", AppProtocol.getInstance().getUserName());
				exData.put("Number", value);
				exData.put("Portrait", DialogUtil.getMyPortrait());
				exData.put("MyMsgText", "我赠送给TA" + value + "朵鲜花");
				target.put("ExtData", exData.toString());
				chatMessage.setAttributes(target);
			} catch (Exception e) {
				e.printStackTrace();
			}
			SnsBase.getInstance().sendMessage(chatMessage,
					new MessageSendCallback());
		}
	}

	/**
	 * 得到备注/昵称
	 */
	private String getFriendDisplayName() {
		return DialogUtil.getDisplayName(friendId);
	}

	private void parseGiftsString(String str) {
		LogUtil.debug("giftTest Str = " + str);
		if (!TextUtils.isEmpty(str)) {
			List<GiftBean> gifts = new ArrayList<GiftBean>();
			String[] s1 = str.split(",");
			for (String temp : s1) {
				if (TextUtils.isEmpty(temp)) {
					continue;
				}

				String[] s2 = temp.split(" ");
				GiftBean gift = new GiftBean(s2[1], s2[0], s2[2]);
				gifts.add(gift);
			}
			showGifts(gifts);
		}
	}

	/**
	 * An empty list swaps the grid for the no-gifts text.
	 */
	private void showGifts(List<GiftBean> gifts) {
		if (ListUtil.isNotEmpty(gifts)) {
			hasGifts = true;
			giftsGrid.setGiftDatas(gifts, mContext);
			noGiftsText.setVisibility(View.GONE);
			giftsGrid.setVisibility(View.VISIBLE);
			showMoreGifts.setVisibility(View.VISIBLE);
		} else {
			hasGifts = true;
			noGiftsText.setVisibility(View.VISIBLE);
			giftsGrid.setVisibility(View.GONE);
			showMoreGifts.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Keeps only apps for which AppInfoUtils.getAppBean returns a bean, each tagged with the
	 * launch count CacheManager holds for its package. The full list backs the "more" screen and
	 * at most the first 4 go into the grid. For example, 6 apps with 5 known give a grid of 4 and
	 * a list of 5.
	 */
	private void showRecentGames(List<AppBean> apps) {
		recentPlayedItems = new ArrayList<ListItemData>();
		List<ListItemData> recentPlayedItems3 = new ArrayList<ListItemData>();
		for (AppBean appBean : apps) {
			AppBean existApp = AppInfoUtils.getAppBean(appBean.appId);
			if (existApp != null) {
				ListItemData item = new ListItemData();
				item.appBean = appBean;
				item.type = 1;
				item.appBean.setLaunchCount(CacheManager.getInstance()
						.getLaunchCount(item.appBean.gamePackageName));
				if (recentPlayedItems3.size() < 4) {
					recentPlayedItems3.add(item);
				}
				recentPlayedItems.add(item);
			}
		}
		if (!ListUtil.isNotEmpty(recentPlayedItems3)) {
			noGameMessage.setVisibility(View.VISIBLE);
			showMoreGames.setVisibility(View.GONE);
			hasRecentGames = false;
		} else {
			noGameMessage.setVisibility(View.GONE);
			showMoreGames.setVisibility(View.VISIBLE);
			hasRecentGames = true;
		}
		gameAdapter.setItems(recentPlayedItems3);
		gameAdapter.notifyDataSetChanged();
	}

	/**
	 * A null list changes nothing. An empty one hides the grid and the "more" arrow and turns off
	 * the visitors section.
	 */
	private void showVisitors(List<VisitInfoBean> visitors) {
		if (visitors != null) {
			if (ListUtil.isNotEmpty(visitors)) {
				hasVisitors = true;
				noVisitorsText.setVisibility(View.GONE);
				visitorsGrid.setVisibility(View.VISIBLE);
				showMoreVisitors.setVisibility(View.VISIBLE);
				List<VisitInfoBean> visitorList = new ArrayList<VisitInfoBean>();
				for (VisitInfoBean visitor : visitors) {
					visitorList.add(visitor);
				}
				visitorsGrid.setVisitorDatas(visitors, mContext);
			} else {
				hasVisitors = false;
				visitorsGrid.setVisibility(View.GONE);
				noVisitorsText.setVisibility(View.VISIBLE);
				showMoreVisitors.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Gets the inner scroll view from the pull-to-refresh wrapper; its scroll callbacks do
	 * nothing.
	 */
	private void initScrollListener() {
		refreshScrollView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
		refreshScrollView.setOnRefreshListener(refreshListener);
		listenerScrollView = (ListenerYScrollView) refreshScrollView
				.getRefreshableView();
		listenerScrollView
				.setOnScrollListener(new ListenerYScrollView.OnScrollListener() {
					@Override
					public void onScroll(int t) {

					}

					@Override
					public void onScrollStop(boolean arg0) {

					}

				});
	}

	PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
		@Override
		public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
			// Posting with no delay lets the reload run after the refresh callback returns, and
			// the current page is saved first so the carousel can return to it.
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					currentPageIndex = coverFlowPager.getCurrentItem();
					loadUserInfo();
				}
			}, 0);
		}
	};

	@Override
	public void onActionCompleted(boolean success, String message) {
		mProgressDialog.dismiss();
		LogUtil.debug(TAG + "::" + "delete friend  success?" + success);
		LogUtil.debug(TAG + "::" + "delete friend  return  message is" + message);
		if (success) {
			StatisticsUtil.onEvent("del_friend_success");
			needsRefresh = true;
			loadUserInfo();
		} else {
			DialogUtil.showToast(getApplicationContext(), message);
			StatisticsUtil.onEvent("del_friend_fail");
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// With no data, this returns before touching any state, so onResume does the pager restore
		// and refresh marking instead.
		if (data == null) {
			LogUtil.debug(TAG + " error data == null");
			return;
		}

		if (requestCode == 1004) {
			LogUtil.debug(TAG + "::onActivityResult() backCount ="
					+ data.getIntExtra("backCount", 0));
			backCount = data.getIntExtra("backCount", 0);
			LogUtil.debug(TAG + "::onActivityResult() this.mBackCount ="
					+ backCount);
		}

		// Request 1003 returns from the edit-remark screen opened from the menu.
		if (requestCode == 1003) {
			LogUtil.debug(TAG + "::onActivityResult() MODIFY_FRIEND_NAME");
			// Both the field and userInfo get the new remark here.
			remark = data.getStringExtra("remark");
			if (userInfo != null) {
				userInfo.setRemark(remark);
				// 显示的名字 设置为备注/或者原名
				usernameText.setText(userInfo.getUsername());
			}
		}

		// 聊天界面返回
		if (1009 == requestCode) {
			if (RESULT_OK == resultCode && null != data) {
				LogUtil.debug(TAG + "onActivityResult fromFriendlistFlag = true");
			}
		}

		// Marks the next load as a refresh and tells onResume that the restore work is already
		// done for this return.
		restorePagerPosition();
		needsRefresh = true;
		hasActivityResult = true;

	}

	/**
	 * Same exit path as the back button in onClick.
	 */
	public void onViewClick(View view) {
		int id = view.getId();
		if (id == R.id.ibtn_back) {
			returnResultToCaller();
			DialogUtil.applyBackCount(mContext, backCount);
			finish();
			overridePendingTransition(R.anim.activity_stay,
					R.anim.activity_finsh);
		}
	}

	/**
	 * Wires the menu items. "Remark" opens the edit screen with the current remark under request
	 * code 1003. "Delete" builds a fresh confirm dialog on each tap; confirming shows a progress
	 * dialog and starts ActionDeleteFriend, whose result arrives in onActionCompleted, which
	 * dismisses that progress dialog.
	 */
	private void bindPopupActions(final PopupWindow popupWindow,
			View contentView) {
		TextView remarkItem = (TextView) contentView
				.findViewById(R.id.tv_remark);
		remarkItem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				StatisticsUtil.onEvent("remark_clicked");
				ActivityNavigator.openModifyRemark(LocalstarUserinfoActivaity.this, myUserId,
						friendId, remark, 1003);
			}
		});

		TextView deleteitem = (TextView) contentView
				.findViewById(R.id.tv_delete);
		deleteitem.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				View schLayout = LayoutInflater.from(mContext).inflate(
						R.layout.activity_layout_delete_friend_confirm, null);
				deleteDialog = new HallAlertDialog.Builder(mContext)
						.setContentView(schLayout).create();
				cancelDeleteButton = (Button) schLayout
						.findViewById(R.id.btn_delete_cancle);
				confirmDeleteButton = (Button) schLayout
						.findViewById(R.id.btn_delete_confirm);
				cancelDeleteButton.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						deleteDialog.dismiss();
					}
				});

				confirmDeleteButton
						.setOnClickListener(new View.OnClickListener() {

							@Override
							public void onClick(View v) {
								deleteDialog.dismiss();
								mProgressDialog.setMessage("请稍等...");
								mProgressDialog.show();
								popupWindow.dismiss();
								StatisticsUtil.onEvent("del_friend_all");
								new ActionDeleteFriend(
										LocalstarUserinfoActivaity.this)
										.deleteFriend(Integer.valueOf(friendId));
							}
						});
				deleteDialog.show();
			}
		});

	}

	/**
	 * Closes and resets the flower panel and shows a short toast (duration 0 is
	 * Toast.LENGTH_SHORT).
	 */
	private void showLoadError() {
		sendFlowerView.setVisibility(View.GONE);
		sendFlowerView.reset();
		sendFlowerView.setShowState(false);
		Toast.makeText(this, "数据加载失败", 0).show();
	}

	/**
	 * 装载轮播图
	 * 
	 * @param userInfo
	 */
	private void loadPortraits(UserInfoBean userInfo) {
		if (userInfo != null) {
			LogUtil.debug(TAG + "-" + userInfo.toString());
			List<PortraitInfo> portraits = new ArrayList<PortraitInfo>();
			PortraitInfo portraitInfo = userInfo.getPortraitInfo();
			if (portraitInfo != null) {
				if (portraitInfo != null
						&& TextUtils.isEmpty(portraitInfo.getPortraitUrl())) {
					// Replaces an empty portrait URL with a non-empty one before the portrait is
					// added.
					portraitInfo.setPortraitUrl("a");
				}
				portraits.add(portraitInfo);
				ImageLoader.prefetch(portraitInfo.getPortraitUrl());

				if (ListUtil.isNotEmpty(userInfo.getPortraitInfoList())) {
					portraits.addAll(userInfo.getPortraitInfoList());
				}
				if (!ListUtil.isEmpty(portraits)) {
					portraitList = portraits;
					setupPortraitBanner(portraits);
				}
			}
		}
	}

	/**
	 * 设置轮播图导航
	 * 
	 * @param portraits
	 */
	private void setupPortraitBanner(final List<PortraitInfo> portraits) {
		if (!ListUtil.isEmpty(portraits)) {
			List<PortraitInfo> list = new ArrayList<PortraitInfo>();
			if (portraits.size() > 1) {
				list.add(portraits.get(portraits.size() - 1));
				list.addAll(portraits);
				list.add(portraits.get(0));
				pageIndicator.setIsLoop(true);
				pageIndicator.setVisibility(View.VISIBLE);
			} else {
				pageIndicator.setIsLoop(false);
				pageIndicator.setVisibility(View.GONE);
				list = portraits;
			}
			PortraitBannerAdapter adapter2 = new PortraitBannerAdapter(this,
					coverFlowPager);
			adapter2.setData(list, false);
			adapter2.setOnBannerClickListener(new BannerClickCallbacks.OnBannerClickListener() {

				@Override
				public void onBannerClick() {
					currentPageIndex = coverFlowPager.getCurrentItem();
					LogUtil.debug("THM mCurrentItem = " + currentPageIndex);
					ActivityNavigator.openPortraitViewer(mContext, currentPageIndex + "",
							portraits, 1108);
				}
			});
			coverFlowPager.setAdapter(adapter2);
			coverFlowPager.setClipChildren(false);
			restorePagerPosition();

			pageIndicator.setViewPager(coverFlowPager);
			pageIndicator.setIsLoop(true);
		}
	}

	/**
	 * Sets RESULT_OK with the viewed user's id only when friendsChanged is true; otherwise the
	 * caller's result is left unset.
	 */
	private void returnResultToCaller() {

		if (friendsChanged) {
			Intent intent = new Intent();
			intent.putExtra("userid", friendId);
			setResult(RESULT_OK, intent);
		}

	}

	@Override
	public void onBackPressed() {

		if (sendFlowerView.isShow()) {
			sendFlowerView.setVisibility(View.GONE);
			sendFlowerView.reset();
			sendFlowerView.setShowState(false);
		} else {
			LogUtil.debug(TAG + "onBackPressed  829");
			returnResultToCaller();
			DialogUtil.applyBackCount(mContext, backCount);
			if (entryType == SOURCE_TOP) {
				finish();
				overridePendingTransition(R.anim.activity_stay,
						R.anim.activity_finsh);
			} else {
				finish();
				overridePendingTransition(R.anim.activity_stay,
						R.anim.activity_finsh);
			}
		}
	}

	/**
	 * Skipped for a single portrait, whose pager has only item 0 while currentPageIndex starts at
	 * 1.
	 */
	private void restorePagerPosition() {
		if (coverFlowPager != null && portraitList.size() > 1) {
			coverFlowPager.setCurrentItem(currentPageIndex);

		}
	}

	/**
	 * 送花的飞入动画
	 * 
	 * @param startView
	 *            起始view 展示的图像跟这个相同
	 */
	private void flyFlowerAnimation(ImageView startView) {
		startView.setVisibility(View.VISIBLE);
		try {
			// AnimatorSet needs API 11, so older devices only see the start image made visible.
			if (Build.VERSION.SDK_INT >= 11) {
				ImageView sendView = new ImageView(mContext);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						startView.getWidth(), startView.getHeight());
				sendView.setLayoutParams(params);
				startView.setDrawingCacheEnabled(true);
				sendView.setImageBitmap(Bitmap.createBitmap(startView
						.getDrawingCache(true)));
				contentParent.addView(sendView);
				sendView.setVisibility(View.GONE);
				int[] location = new int[2];
				startView.getLocationInWindow(location);

				int screenHeight = DialogUtil.getDisplayMetrics(mContext).heightPixels;
				int[] toLocation = { location[0], location[1] - screenHeight
						/ 2 };
				final AnimatorSet animatorSet = AnimationUtil.createFlyAnimator(startView,
						sendView, location, toLocation, 600);
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					@TargetApi(Build.VERSION_CODES.HONEYCOMB)
					public void run() {
						if (animatorSet != null) {
							animatorSet.start();
						}
					}
				}, 1000);
			}

		} catch (Exception e) {
			e.printStackTrace();
			LogUtil.error(e);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters the listener added in onCreate; otherwise the shared wrapper would keep
		// calling into this finished page.
		TcysdkListenerWrapper.getInstance().removeListener(tcysdkListener);
	}

	private void onFriendStateChanged() {
		// Moves the update onto the main thread whatever thread the SDK callback arrives on, since
		// it changes views.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				updateFriendButtons();
			}
		});
	}

	/**
	 * Applies the same friend-record rule as bindUserInfo without reloading the profile.
	 */
	private void updateFriendButtons() {
		// 加好友 发消息
		if (DialogUtil.getFriendData(friendId) != null) {
			detailImage.setVisibility(View.VISIBLE);
			sendMsgButton.setText(SEND_MESSAGE_TEXT);
		} else {
			detailImage.setVisibility(View.GONE);
			sendMsgButton.setText(ADD_FRIEND_TEXT);
		}
	}

}
