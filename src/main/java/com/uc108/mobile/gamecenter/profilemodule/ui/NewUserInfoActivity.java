/*
 * Shows another user's home page and the actions the viewer can take on them. On create it reads
 * the target id from the intent and loads the profile through ProfileRequestManager.getUserInfos;
 * initData then spreads the result over the avatar pager, the gift, visitor and game sections, and
 * the location, distance and charm lines. The text of the main action button doubles as state:
 * renderBtnSendMsg and updateFriendUI set it from FriendApi lists, and dealClick branches on it to
 * open a chat, add a friend or accept an invite. The shared flags refreshFlag, isFirstTimeIn,
 * isOnResult and mCurrentItem decide whether games are rebuilt and which avatar page comes back
 * after other screens return.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ct108.sdk.profile.ProfileManager;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.ctimageloader.HallFrescoImageLoader;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.FriendApi;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.hall.widget.flowerview.GiveGoodsCallback;
import com.uc108.mobile.api.hall.widget.flowerview.SendFlowerView;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.dialog.HallAlertDialog;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.dialogmanager.DialogUtil;
import com.uc108.mobile.dialogmanager.bean.DialogBean;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.request.HallLocationManager;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.FriendGvGameAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.MyPagerAdapter;
import com.uc108.mobile.gamecenter.profilemodule.ui.adapter.ViewPagerAdapter;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.profilemodule.utils.LocationUtils;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.UserHomepageGride;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.List;

/**
 * Handles its own button clicks through View.OnClickListener and receives the result of
 * deleteFriend through FriendActionListener.onActionCompleted.
 */
public class NewUserInfoActivity extends UserHomePageActivity implements View.OnClickListener, FriendApi.FriendActionListener {

    /**
     * Prefix for this activity's log lines.
     */
    private final String mytag = NewUserInfoActivity.class.getSimpleName();
    private Button mButtonSendmsg;
    private EmptyView mEmptyView;
    private JazzyViewPager mViewPager;
    private CirclePageIndicator mIndicatorSmall;
    private TextView mTextViewUsername;
    private TextView mTextViewAge;
    private TextView mTextViewDistance;
    private TextView mTextViewUserid;
    private TextView mTextViewCharmValue;
    private TextView mTextViewVisitCount;
    private RelativeLayout mReleativeLayoutGames;
    private GridView mGridViewGames;
    private FriendGvGameAdapter mGameAdapter;
    private TextView mTextViewNoGame;
    private ImageView mImageViewShowGameList;
    private ImageView mImageViewShowGiftList;
    private UserHomepageGride mGridViewGifts;
    private TextView mTextViewNoGift;
    private RelativeLayout mReleativeLayoutGifts;
    private TextView mTextViewNoneVisitorMessage;
    private ImageView mImageViewShowVisitorList;
    private RelativeLayout mReleativeLayoutVisitors;
    private UserHomepageGride mGridViewVisitors;
    private ImageView mButtonMenu;
    private Button mButtonCancle;
    private Button mButtonConfirm;
    private Button mButtonSendFlower;
    private ImageButton mBackIBtn;
    private SendFlowerView mSendFlowerView;
    /**
     * initParams overwrites this with the intent extra, which is null when the extra is absent.
     */
    private String friendid = "";// 对方id
    private String userid = "";// 自己的id
    private String username = "";// 对方备注名
    /**
     * Set by initVisitors; the visitor section opens the visitor list only while this is true.
     */
    private boolean showlistFlag = false;
    /**
     * Set by initGames; the game section opens the full game list only while this is true, which
     * is when at least one game passed the filter.
     */
    private boolean showgameFlag = false;
    /**
     * While true, the next successful load keeps the current game grid instead of calling
     * initGames; each successful load clears it again.
     */
    private boolean refreshFlag = false;
    /**
     * Lets checkFirstTimeIn tell the first onResume after onCreate from later ones.
     */
    private boolean isFirstTimeIn = true;
    private PullToRefreshListenerYScrollView mPtrScrollView;
    private ListenerYScrollView listenerYScrollView;

    public static final int REQUESTCODE_MODIFY_FRIEND_NAME = 1003;
    public static final int REQUESTCODE_USER_INFO_ACTIVITY = 1004;
    public static final String BACK_COUNT = "backCount";
    private UserInfoBean mUserInfoBean;
    private TextView mTvLBS;
    private RelativeLayout mParentRelativeLayout;
    /**
     * Starts true so the first onResume does nothing extra. onActivityResult sets it when a result
     * with data arrives, and checkFirstTimeIn clears it, so pager restoring happens in exactly one
     * of those two places.
     */
    private boolean isOnResult = true;
    private SendFlowerView.SendFlowerListener sendFlowerListener;
    /**
     * Index 1 is the first real avatar once showCoverAvatar pads the list with a copy of the last
     * image at index 0.
     */
    private int mCurrentItem = 1;
    /**
     * Last avatar list shown; resetViewPagerCurrentItem only acts when it holds more than one
     * entry.
     */
    private List<PortraitInfo> bitmapStrs = new ArrayList<PortraitInfo>();
    private List<ListItemData> mAppList;
    private SendFlowerView.CloseListener closeListener;
    private String fromStr;
    /**
     * List position handed in by the caller and passed back in the result when adding a friend
     * succeeds.
     */
    private int mClickPostion = 0;

    /**
     * Invite state cached by checkInvited from FriendApi and read by renderBtnSendMsg and accept.
     */
    private boolean isInvited = false;
    private boolean isAccepted = false;
    private int floweNum = 0;
    /**
     * Counts receiverFlower retries; it is a field, so the count carries across calls within this
     * activity.
     */
    private int retryTime = 0;

    /**
     * These labels are both what the user sees and the state dealClick compares against, so a
     * label changed here changes both at once.
     */
    private static final String SEND_MESSAGE = "发送消息";
    private static final String ADD_FRIEND = "添加好友";
    private static final String ACCEPT_INVITES = "接受";

    /**
     * The steps run in order: initParams must fill friendid before checkInvited and getData use
     * it, and the size helpers read layout params of views that only exist once initUI has bound
     * them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_new);
        initParams();
        // Concatenation with "" turns the numeric user id into the string form that the requests
        // take.
        userid = ProfileManager.getInstance().getUserProfile().getUserId() + "";
        // Passing false stores the invite flags without touching the button, since mButtonMenu and
        // mButtonSendmsg are still unbound here; initData renders the button later.
        checkInvited(false);
        // Registered for the whole life of the activity and removed in onDestroy.
        ApiManager.getFriendApi().addAddFriendSuccessListener(addFriendSuccessListener);
        initUI();
        initViewPagerSize();
        initBtnSize();
        initSendFlowerView();
        initScrollListener();
        // True asks the success callback to check whether the returned data needs a fresh request.
        getData(true);
    }

    /**
     * Reads three facts about friendid from FriendApi into fields. When isNeedChangeBtn is true it
     * also re-renders the action button from them.
     */
    private void checkInvited(boolean isNeedChangeBtn) {
        isInvited = ApiManager.getFriendApi().isInInviteListNotOverDue(friendid);
        isAccepted = ApiManager.getFriendApi().isInInviteListAccept(friendid);
        floweNum = ApiManager.getFriendApi().getFlowerNumInInviteList(friendid);
        renderBtnSendMsg(isNeedChangeBtn);
    }

    /**
     * Leaves friendid, fromStr and mClickPostion at their defaults when there is no intent.
     */
    private void initParams() {
        Intent intent = getIntent();
        if (null == intent) {
            return;
        }
        friendid = intent.getStringExtra("friendid");
        fromStr = intent.getStringExtra("fromStr");
        mClickPostion = intent.getIntExtra("clickPostion", 0);
    }

    /**
     * Gives both bottom buttons the same width, 42/95 of the screen width with integer division;
     * for example a 1080 px screen gives 1080 * 42 / 95 = 477 px each.
     */
    private void initBtnSize() {
        int width = Utils.displayMetrics().widthPixels;
        int height = width * 42 / 95;

        ViewGroup.LayoutParams parms = mButtonSendFlower.getLayoutParams();
        parms.width = height;
        mButtonSendFlower.setLayoutParams(parms);

        ViewGroup.LayoutParams parms2 = mButtonSendmsg.getLayoutParams();
        parms2.width = height;
        mButtonSendmsg.setLayoutParams(parms2);
    }

    /**
     * Makes the avatar pager a square as wide as the screen.
     */
    private void initViewPagerSize() {
        int width = Utils.displayMetrics().widthPixels;
        ViewGroup.LayoutParams parms = mViewPager.getLayoutParams();
        parms.width = width;
        parms.height = width;
        mViewPager.setLayoutParams(parms);
    }

    /**
     * Shared by the game, gift and visitor sections. The fast-double-click check comes first so a
     * double tap opens nothing. Visitors and games open only when their lists had content, while
     * the gift ranking always opens.
     */
    private View.OnClickListener mGridViewOnclickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            int id = view.getId();
            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            // Starting the visitor list for a result lets onActivityResult read back its
            // BACK_COUNT.
            if (id == R.id.rl_vistor && showlistFlag) {
                EventUtil.onEvent("user_homepage_visitor_more_click");
                UIHelper.showVistorListActivity(mContext, userid, friendid, REQUESTCODE_USER_INFO_ACTIVITY);
            } else if (id == R.id.played_game_parent_rl && showgameFlag) {
                EventUtil.onEvent("user_homepage_recent_play_more");
                UIHelper.showFriendGameListActivity(mContext, mAppList);
            } else if (id == R.id.gifts_rank_parent_rl) {
                LogUtil.d(mytag + " 魅力榜点击");
                UIHelper.showUserGiftListActivity(mContext, userid, friendid, REQUESTCODE_USER_INFO_ACTIVITY);
            }
        }
    };

    /**
     * Closing hides the flower panel and resets it; choosing a count hands that count to
     * doSendflower.
     */
    private void initSendFlowerView() {
        mSendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        closeListener = new SendFlowerView.CloseListener() {

            @Override
            public void close() {
                mSendFlowerView.setVisibility(View.GONE);
                mSendFlowerView.reset();
            }
        };

        mSendFlowerView.setCloseListener(closeListener);
        sendFlowerListener = new SendFlowerView.SendFlowerListener() {

            @Override
            public void sendFlower(int count) {
                doSendflower(count);
            }
        };
        mSendFlowerView.setSendFlowerListener(sendFlowerListener);
    }

    /**
     * Checks run in priority order: an existing friend always gets the send-message state and the
     * menu, even with a pending invite; otherwise an unaccepted, non-expired invite gives the
     * accept state; every other case falls back to add friend.
     */
    private void renderBtnSendMsg(boolean isNeedChangeBtn) {
        if (!isNeedChangeBtn) {
            return;
        }
        if (ApiManager.getFriendApi().isInFriendList(friendid)) {// 已经是好友
            LogUtil.d("acceptnofriend");
            mButtonMenu.setVisibility(View.VISIBLE);
            mButtonSendmsg.setText(SEND_MESSAGE);
        } else if (isInvited && !isAccepted) {// 被邀请 接受不能
            LogUtil.d("accept!accepted");
            mButtonMenu.setVisibility(View.GONE);
            mButtonSendmsg.setText(ACCEPT_INVITES);
        } else {// 邀请过期或者未过期或者未被邀请都可以添加好友
            LogUtil.d("acceptaddfriend");
            mButtonMenu.setVisibility(View.GONE);
            mButtonSendmsg.setText(ADD_FRIEND);
        }
    }

    /**
     * Does nothing for null data. It stores the bean so a later remark change can update it, and
     * rebuilds every profile view except the game grid, which getData handles separately.
     */
    private void initData(UserInfoBean data) {
        if (data == null) {
            return;
        }
        mUserInfoBean = data;
        showAvatars(data);
        if (data.getGifts() != null) {
            initGifts(data.getGifts());
        }
        if (data.getVisitors() != null) {
            initVisitors(data.getVisitors());
        }
        // Re-rendered on every load, so a friendship change made elsewhere shows up after a
        // refresh.
        renderBtnSendMsg(true);

        mTextViewVisitCount.setText(" " + data.getVisitCount());
        mTextViewUserid.setText(data.getUserID());

        // Sex values 0 and 1 pick one of the two age badges; any other value leaves the view's
        // current background.
        if (data.getSex() == 0) {
            mTextViewAge.setBackgroundResource(R.drawable.male_with_age);
        } else if (data.getSex() == 1) {
            mTextViewAge.setBackgroundResource(R.drawable.female_with_age);
        }

        TextView mTextViewNoGameMessage = (TextView) findViewById(R.id.none_game_message);
        mTextViewNoGameMessage.setText("TA还没有玩过游戏~!");

        // Location text falls back in order: area name, then the raw location, then a fixed string
        // resource when both are empty.
        String showLocation = data.getAreaName();
        if (TextUtils.isEmpty(showLocation)) {
            showLocation = data.getLocation();
            if (TextUtils.isEmpty(showLocation)) {
                showLocation = getResources().getString(R.string.other_location_null);
            }
        }
        mTvLBS.setText(showLocation);
        mTextViewCharmValue.setText("" + CommonUtilsInProfile.editCharmNum(data.getCharmValue()));
        mTextViewUsername.setText(data.getUsername());
        // An age of 0 clears the text so only the badge shows.
        if (data.getAge() == 0) {
            mTextViewAge.setText("");
        } else {
            mTextViewAge.setText(" " + data.getAge());
        }

        // An empty distance, whatever LocationUtils returns it for, hides the distance line
        // instead of showing a blank.
        String distance = LocationUtils.getDistance(data.getLocationBean(), getMyLocation());
        if (TextUtils.isEmpty(distance)) {
            mTextViewDistance.setVisibility(View.GONE);
        } else {
            mTextViewDistance.setVisibility(View.VISIBLE);
            mTextViewDistance.setText(distance);
        }

    }

    /**
     * Builds a fresh bean from HallLocationManager's current coordinates on each call, so the
     * distance uses the latest fix.
     */
    private LocationBean getMyLocation() {
        LocationBean locationBean = new LocationBean();
        locationBean.setLatitude(HallLocationManager.getInstance().getLatitude());
        locationBean.setLongitude(HallLocationManager.getInstance().getLongitude());
        return locationBean;
    }

    /**
     * Shows the friend menu as a full-size focusable popup anchored below the menu icon; a click
     * anywhere on its content view dismisses it.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.layout_menu_popup_window, null);

        final PopupWindow popupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, true);
        // The popup gets a background drawable before it is shown.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Returning false lets every touch go on to the popup's normal handling.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // The remark and delete items are wired before showAsDropDown so they already work on
        // display.
        popupWindow.setTouchable(true);
        initPopupWindowUI(popupWindow, contentView);
        // 设置好参数之后再show
        popupWindow.showAsDropDown(view);

        contentView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }

    /**
     * Loads the profile for userid and friendid. A success hides the empty view and fills the
     * page; a failure or error shows the fail view only when nothing has been shown yet.
     */
    @Override
    protected void getData(final boolean isCheckCache) {
        // Position 0 is the padded copy of the last avatar, so it is mapped to 1, the first real
        // image.
        mCurrentItem = mViewPager.getCurrentItem() == 0 ? 1 : mViewPager.getCurrentItem();
        ProfileRequestManager.UserInfosListener userInfosListener = new ProfileRequestManager.UserInfosListener() {

            @Override
            public void onResult(String errorMessage, boolean isSuc, final String requestKey, UserInfoBean data,
                    List<AppBeanData> games) {

                // Success needs both the flag and a non-null bean; a success with null data goes
                // to the failure branch.
                if (isSuc && data != null) {
                    mEmptyView.setVisibility(View.GONE);
                    username = data.getRemark();
                    initData(data);
                    // Refreshes that set refreshFlag keep the game grid as it is; games is used
                    // only here, so it must be non-null when this branch runs.
                    if (!refreshFlag) {
                        initGames(games);
                    }
                    refreshFlag = false;
                    mPtrScrollView.onRefreshComplete();
                    // Once content is on screen, later failures only stop the refresh spinner
                    // instead of covering the page.
                    isCacheShowed = true;
                    // 判断是否是过期的缓存
                    if (isCheckCache) {
                        checkNeedRequest(requestKey);
                    }
                } else {
                    mPtrScrollView.onRefreshComplete();
                    if (!isCacheShowed) {
                        showFailEmptyView();
                    }
                }
            }

            @Override
            public void onError() {
                showError();
            }
        };
        // Uses the activity's request tag, so requests can be grouped under it.
        ProfileRequestManager.getUserInfos(userInfosListener, getRequestTag(), userid, friendid);
    }

    /**
     * Same handling as the failure branch of the success callback.
     */
    private void showError() {
        mPtrScrollView.onRefreshComplete();
        if (!isCacheShowed) {
            showFailEmptyView();
        }
    }

    /**
     * Binds all views and click listeners. The empty view starts in its loading state until the
     * first successful load hides it, and the menu icon starts hidden until renderBtnSendMsg finds
     * a friendship.
     */
    private void initUI() {
        mParentRelativeLayout = (RelativeLayout) findViewById(R.id.layout_content_parent);
        mPtrScrollView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        mPtrScrollView.setOnRefreshListener(listener);
        mPtrScrollView.forbidAutoScrollToBottom();
        mEmptyView = (EmptyView) findViewById(R.id.empty_view);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoading(R.string.loading);
        mButtonSendmsg = (Button) findViewById(R.id.btn_sendmsg);
        mButtonSendmsg.setOnClickListener(this);
        mBackIBtn = (ImageButton) findViewById(R.id.ibtn_back);
        mBackIBtn.setOnClickListener(this);
        mButtonMenu = (ImageView) findViewById(R.id.iv_detail);
        mButtonMenu.setOnClickListener(this);
        mButtonMenu.setVisibility(View.GONE);
        mButtonSendFlower = (Button) findViewById(R.id.btn_give_flower);
        mButtonSendFlower.setOnClickListener(this);

        mTvLBS = (TextView) findViewById(R.id.tv_lbs);
        mIndicatorSmall = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        mViewPager = (JazzyViewPager) findViewById(R.id.coverflow_pager);
        // Keeps up to eight pages on each side of the current one alive, so swiping through the
        // padded avatar list does not rebuild pages.
        mViewPager.setOffscreenPageLimit(8);
        mViewPager.setTransitionEffect(JazzyViewPager.TransitionEffect.TABLET);
        mTextViewUsername = (TextView) findViewById(R.id.textview_username);
        mTextViewAge = (TextView) findViewById(R.id.textview_age);
        mTextViewDistance = (TextView) findViewById(R.id.textview_distance);
        mTextViewUserid = (TextView) findViewById(R.id.textview_userid);
        mTextViewCharmValue = (TextView) findViewById(R.id.textview_charm_value);
        mTextViewVisitCount = (TextView) findViewById(R.id.tv_visit_count);
        mReleativeLayoutGames = (RelativeLayout) findViewById(R.id.played_game_parent_rl);
        mReleativeLayoutGames.setOnClickListener(mGridViewOnclickListener);
        mTextViewNoGame = (TextView) findViewById(R.id.none_game_message);
        mImageViewShowGameList = (ImageView) findViewById(R.id.show_more_game);
        mGameAdapter = new FriendGvGameAdapter(mContext);
        mGridViewGames = (GridView) findViewById(R.id.played_game_gv);
        // The game adapter handles its own item clicks.
        mGridViewGames.setOnItemClickListener(mGameAdapter);
        mGridViewGames.setAdapter(mGameAdapter);

        mImageViewShowGiftList = (ImageView) findViewById(R.id.imageview_show_user_gift_list);

        mImageViewShowGiftList = (ImageView) findViewById(R.id.imageview_show_user_gift_list);
        mGridViewGifts = (UserHomepageGride) findViewById(R.id.layout_gifts);
        mTextViewNoGift = (TextView) findViewById(R.id.textview_no_gifts);
        mReleativeLayoutGifts = (RelativeLayout) findViewById(R.id.gifts_rank_parent_rl);
        mReleativeLayoutGifts.setOnClickListener(mGridViewOnclickListener);

        mTextViewNoneVisitorMessage = (TextView) findViewById(R.id.none_message);
        mImageViewShowVisitorList = (ImageView) findViewById(R.id.show_more);

        mReleativeLayoutVisitors = (RelativeLayout) findViewById(R.id.rl_vistor);
        mGridViewVisitors = (UserHomepageGride) findViewById(R.id.layout_visitors);
        mReleativeLayoutVisitors.setOnClickListener(mGridViewOnclickListener);
    }

    /**
     * Resets the flower panel's count each time the page comes back, from the stored count of the
     * logged-in user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        checkFirstTimeIn();
        mSendFlowerView.resetFlowerCount(ProfileConfigUtils.getInstance().getFlowerNumber(
                ProfileManager.getInstance().getUserProfile().getUserId()));
    }

    /**
     * Skips the first resume. On later resumes with no result in between, it restores the avatar
     * page, marks the next load as a refresh that keeps the game grid, and closes any progress
     * dialog. Android calls onActivityResult before onResume, so a result that set isOnResult is
     * seen here and skipped. Both flags are cleared at the end either way.
     */
    private void checkFirstTimeIn() {
        if (!isFirstTimeIn) {
            if (!isOnResult) {
                resetViewPagerCurrentItem();
                refreshFlag = true;
                dismissProgressDialog();
            }
        }
        isFirstTimeIn = false;
        isOnResult = false;
    }

    /**
     * Each id is tested on its own, and every button has its own id, so a click runs one branch.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The result is set before finish so the caller receives it; the custom transition plays
        // the closing animation.
        if (id == R.id.ibtn_back) {
            putResult();
            ApiManager.getHallApi().checkBackCount(mContext, mBackCount);
            finish();
            overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
        }
        if (id == R.id.iv_detail) {
            showPopupWindow(v);
        }
        if (id == R.id.btn_sendmsg) {
            dealClick();
        }
        if (id == R.id.btn_give_flower) {
            mSendFlowerView.setVisibility(View.VISIBLE);
            mSendFlowerView.setShowState(true);
        }
    }

    /**
     * Saves the avatar page so a later restore returns to it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        mCurrentItem = mViewPager.getCurrentItem();
    }

    /**
     * Picks the action from the button's current text, which renderBtnSendMsg, updateFriendUI and
     * accept keep in step with the friend state. Text that matches none of the labels does
     * nothing.
     */
    private void dealClick() {
        String txt = mButtonSendmsg.getText().toString();
        if (txt.equals(ADD_FRIEND)) {
            // A logged-out user is sent to login first; the double-click guard runs only after
            // that.
            if (!ApiManager.getAccountApi().isLogined()) {
                UIHelper.showLoginActivity(mContext);
                ToastUtils.showToastNoRepeat("请先登录");
                return;
            }
            if (CommonUtilsInHall.isFastDouleClick()) {
                return;
            }
            EventUtil.onEvent("add_friend_all");
            // The request code 121 is the one onActivityResult checks to close this page after a
            // successful add.
            ApiManager.getFriendApi().openFriendAddActivity(mContext, fromStr, friendid, 121,
                    mClickPostion);
        } else if (txt.equals(SEND_MESSAGE)) {
            // The friend list is checked again, so a stale label does not open a chat with a
            // non-friend.
            if (ApiManager.getFriendApi().isInFriendList(friendid)) {
                EventUtil.onEvent("sendmessage_clicked");
                ApiManager.getFriendApi().openChatActivity(mContext, friendid);
            }
        } else if (txt.equals(ACCEPT_INVITES)) {
            accept();
        }
    }

    /**
     * Accepts the pending invite behind a progress dialog. On success the button switches to send
     * message and any flowers attached to the invite are claimed; on failure the message is shown
     * as a toast.
     */
    private void accept() {
        final HallProgressDialog accepting = new HallProgressDialog(mContext);
        accepting.setMessage(R.string.accepting);
        accepting.show();
        // The callback dismisses the dialog in both outcomes.
        ApiManager.getFriendApi().agreeFriendAddAction(friendid, new FriendApi.AgreeFriendAddActionListener() {

            @Override
            public void onActionCompleted(boolean success, String msg, int errorCode) {
                if (success) {
                    mButtonMenu.setVisibility(View.VISIBLE);
                    mButtonSendmsg.setText(SEND_MESSAGE);
                    // floweNum comes from the last checkInvited call, made before the accept.
                    if (floweNum > 0) {
                        receiverFlower();
                    }
                } else {
                    ToastUtils.showToastNoRepeat(msg);
                    // This error code, and only this one, brings up the overdue dialog.
                    if (errorCode == 2010103) {
                        showOverdueDialog();
                    }
                }
                accepting.dismiss();
                // Reloads the invite flags and re-renders, so the final button state follows
                // FriendApi rather than the text set above.
                checkInvited(true);
            }

        });
    }

    /**
     * Builds the dialog lazily inside a DialogBean and shows it only when
     * DialogUtil.needShowDialog allows. The dismiss listener reports back to DialogUtil under the
     * same dialog type.
     */
    private void showOverdueDialog() {
        DialogBean dialogBean = new DialogBean(DialogBean.DialogType.FRIEND_OVERDUE, 5, mContext) {
            @Override
            public Dialog createDialog() {
                final Dialog mFriendOverdueDialog;
                View overdueDialogContentView = LayoutInflater.from(mContext)
                        .inflate(R.layout.layout_dialog_add_friend_overdue, null);

                mFriendOverdueDialog =
                        new HallAlertDialog.Builder(mContext).setContentView(overdueDialogContentView).create();
                mFriendOverdueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {

                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogUtil.dialogDismiss(DialogBean.DialogType.FRIEND_OVERDUE);
                    }
                });
                View mOverdueDialogBtnPositive = overdueDialogContentView
                        .findViewById(R.id.btn_positive);
                mOverdueDialogBtnPositive.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mFriendOverdueDialog.dismiss();
                        // The positive button opens the add-friend flow again with request code
                        // 121, an empty source and position 0.
                        ApiManager.getFriendApi().openFriendAddActivity(mContext, "", friendid,
                                121, 0);

                    }
                });
                View mOverdueDialogBtnNegative = overdueDialogContentView
                        .findViewById(R.id.btn_negative);
                mOverdueDialogBtnNegative.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        mFriendOverdueDialog.dismiss();
                    }
                });
                return mFriendOverdueDialog;
            }
        };
        if (DialogUtil.needShowDialog(dialogBean)) {
            dialogBean.showDialog();
        }
    }

    /**
     * Stops with a toast when there is no network. Otherwise the flower view sends the gift to
     * friendid inside the parent layout.
     */
    private void doSendflower(final int sendCount) {
        if (!NetUtils.hasNetWork()) {
            ToastUtils.showToastNoRepeat(R.string.network_error);
            return;
        }
        mSendFlowerView.doSendflower(new GiveGoodsCallback() {

            @Override
            public void onResult(int errno, String msg) {
                // Once the view reports a result, the count and returned message are passed on as
                // a flower text message.
                ApiManager.getFriendApi().sendFlowerTextMsg(sendCount, msg);
            }
        }, mParentRelativeLayout, sendCount, friendid, -1002);
    }

    /**
     * The show-more arrow for gifts stays visible in both branches, and the gift section's click
     * does not depend on this list.
     */
    private void initGifts(List<GiftBean> giftList) {
        if (CollectionUtils.isNotEmpty(giftList)) {
            mGridViewGifts.setGiftDatas(giftList, mContext);
            mTextViewNoGift.setVisibility(View.GONE);
            mGridViewGifts.setVisibility(View.VISIBLE);
            mImageViewShowGiftList.setVisibility(View.VISIBLE);
        } else {
            mTextViewNoGift.setVisibility(View.VISIBLE);
            mGridViewGifts.setVisibility(View.GONE);
            mImageViewShowGiftList.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Rebuilds mAppList with every eligible game for the full list screen, while the grid shows at
     * most the first four. apps must not be null, since the loop iterates it directly.
     */
    private void initGames(List<AppBeanData> apps) {
        mAppList = new ArrayList<ListItemData>();
        List<ListItemData> tempList = new ArrayList<ListItemData>();
        // Games that isAppBeanNull reports for their appId are skipped.
        for (AppBeanData data : apps) {
            if (ApiManager.getHallApi().isAppBeanNull(data.appId)) {
                continue;
            }
            // Games with this abbreviation are never listed.
            if ("jjdw".equals(data.gameAbbreviation))
                continue;
            ListItemData itemData = new ListItemData();
            itemData.appBean = data;
            itemData.type = 1;
            itemData.appBean.launchCount = ApiManager.getHallApi().getLaunchTimes(itemData.appBean.gamePackageName);
            // For example, six eligible games give a grid of four and a full list of six.
            if (tempList.size() < 4) {
                tempList.add(itemData);
            }
            mAppList.add(itemData);
        }

        // With no eligible game the grid adapter gets an empty list, the no-game text shows and
        // clicks on the section are ignored.
        if (CollectionUtils.isNotEmpty(tempList)) {
            mTextViewNoGame.setVisibility(View.GONE);
            mImageViewShowGameList.setVisibility(View.VISIBLE);
            showgameFlag = true;
        } else {
            mTextViewNoGame.setVisibility(View.VISIBLE);
            mImageViewShowGameList.setVisibility(View.GONE);
            showgameFlag = false;
        }
        mGameAdapter.setApps(tempList);
        mGameAdapter.notifyDataSetChanged();
    }

    /**
     * Null leaves the section as it was. An empty list shows the no-visitor text, hides the grid
     * and arrow, and disables clicks; a non-empty list does the reverse.
     */
    private void initVisitors(List<VisitInfoBean> visitors) {
        if (visitors == null) {
            return;
        }
        if (CollectionUtils.isNotEmpty(visitors)) {
            showlistFlag = true;
            mTextViewNoneVisitorMessage.setVisibility(View.GONE);
            mGridViewVisitors.setVisibility(View.VISIBLE);
            mImageViewShowVisitorList.setVisibility(View.VISIBLE);
            List<Object> tempList = new ArrayList<Object>();
            for (VisitInfoBean data : visitors) {
                tempList.add(data);
            }
            mGridViewVisitors.setVisitorDatas(visitors, mContext);
        } else {
            showlistFlag = false;
            mGridViewVisitors.setVisibility(View.GONE);
            mTextViewNoneVisitorMessage.setVisibility(View.VISIBLE);
            mImageViewShowVisitorList.setVisibility(View.GONE);
        }
    }

    /**
     * Pull-to-refresh saves the current avatar page and reloads without the cache check.
     */
    PullToRefreshBase.OnRefreshListener<ScrollView> listener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            mCurrentItem = mViewPager.getCurrentItem();
            // Sets the needStopRequest flag before the reload starts.
            needStopRequest = true;
            getData(false);
        }
    };

    /**
     * Binds the same pull-to-refresh view and refresh listener that initUI set, then attaches
     * onScrollListener to the inner scroll view.
     */
    private void initScrollListener() {
        mPtrScrollView = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        mPtrScrollView.setOnRefreshListener(listener);
        listenerYScrollView = (ListenerYScrollView) mPtrScrollView.getRefreshableView();
        listenerYScrollView.setOnScrollListener(onScrollListener);
    }

    /**
     * Receives the result of deleteFriend. Success reloads the page with the cache check, keeping
     * the game grid; failure shows the error message. Both outcomes close the progress dialog.
     */
    @Override
    public void onActionCompleted(boolean success, String errorMessage) {
        dismissProgressDialog();
        if (success) {
            EventUtil.onEvent("del_friend_success");
            refreshFlag = true;
            getData(true);
        } else {
            ToastUtils.showToastNoRepeat(errorMessage);
            EventUtil.onEvent("del_friend_fail");
        }
    }

    /**
     * Handles results from the add-friend flow, the visitor and gift lists, and the remark editor.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful add closes this page and hands mClickPostion back to the caller.
        if (resultCode == RESULT_OK && requestCode == 121) {
            Intent intent = new Intent();
            intent.putExtra("clickPostion", mClickPostion);
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        // Results without data stop here before isOnResult is set, so the following onResume
        // restores the pager instead.
        if (data == null) {
            LogUtil.d(mytag + " error data == null");
            return;
        }
        // Takes over the back count reported by the visitor or gift list.
        if (requestCode == REQUESTCODE_USER_INFO_ACTIVITY) {
            mBackCount = data.getIntExtra(BACK_COUNT, 0);
        }
        // Stores the new remark in the cached bean and redraws the name line from it.
        if (requestCode == REQUESTCODE_MODIFY_FRIEND_NAME) {
            LogUtil.d(mytag + "::onActivityResult() MODIFY_FRIEND_NAME");
            String stringExtra = data.getStringExtra("remark");
            if (mUserInfoBean != null) {
                mUserInfoBean.setRemark(stringExtra);
                mTextViewUsername.setText(mUserInfoBean.getUsername());
            }
        }
        // Restores the avatar page now, keeps the game grid on the next load, and sets isOnResult
        // so onResume does not repeat this.
        resetViewPagerCurrentItem();
        refreshFlag = true;
        isOnResult = true;
    }


    /**
     * Wires the two menu items: remark opens the rename screen for a result, delete asks for
     * confirmation before removing the friend.
     */
    private void initPopupWindowUI(final PopupWindow popupWindow, View contentView) {
        TextView mTextViewRemark = (TextView) contentView.findViewById(R.id.tv_remark);
        mTextViewRemark.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                EventUtil.onEvent("remark_clicked");
                // 跳转到修改备注页面
                ApiManager.getFriendApi().openModifyFriendNameActivity(NewUserInfoActivity.this, userid, friendid,
                        username, REQUESTCODE_MODIFY_FRIEND_NAME);
            }
        });
        TextView mTextViewDelete = (TextView) contentView.findViewById(R.id.tv_delete);
        mTextViewDelete.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // 显示是否删除好友的dialog
                final View mDeleteFriendDialogView = LayoutInflater.from(mContext).inflate(
                        R.layout.activity_layout_delete_friend_confirm, null);
                // The dialog view is inflated once per click, before createDialog runs; dismissing
                // the dialog reports back to DialogUtil under DELETE_FRIEND.
                DialogBean dialogBean = new DialogBean(DialogBean.DialogType.DELETE_FRIEND, 5, mContext) {

                    @Override
                    public Dialog createDialog() {
                        final Dialog mDeleteFriendDialog =
                                new HallAlertDialog.Builder(mContext).setContentView(mDeleteFriendDialogView)
                                        .setOnDismissListener(new DialogInterface.OnDismissListener() {

                                            @Override
                                            public void onDismiss(DialogInterface dialog) {
                                                DialogUtil.dialogDismiss(DialogBean.DialogType.DELETE_FRIEND);
                                            }
                                        }).create();
                        mButtonCancle = (Button) mDeleteFriendDialogView.findViewById(R.id.btn_delete_cancle);
                        mButtonConfirm = (Button) mDeleteFriendDialogView.findViewById(R.id.btn_delete_confirm);
                        mButtonCancle.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mDeleteFriendDialog.dismiss();
                            }
                        });
                        // Confirm closes the dialog and the menu, shows a progress dialog and
                        // starts the delete; its result arrives in onActionCompleted.
                        mButtonConfirm.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                mDeleteFriendDialog.dismiss();
                                showProgressDialog("请稍等...");
                                // 删除好友
                                popupWindow.dismiss();
                                EventUtil.onEvent("del_friend_all");
                                // Passes this activity as the FriendActionListener that receives
                                // the outcome.
                                ApiManager.getFriendApi().deleteFriend(friendid, NewUserInfoActivity.this);
                            }
                        });
                        return mDeleteFriendDialog;
                    }
                };
                if (DialogUtil.needShowDialog(dialogBean)) {
                    dialogBean.showDialog();
                }
            }
        });
    }

    /**
     * Hides and resets the flower panel, then shows the fail view with a reload action. The reload
     * checks the network first and retries without the cache check.
     */
    private void showFailEmptyView() {
        mSendFlowerView.setVisibility(View.GONE);
        mSendFlowerView.reset();
        mSendFlowerView.setShowState(false);
        mEmptyView.setVisibility(View.VISIBLE);
        mEmptyView.setLoadFailReason(R.string.load_fail_reason);
        mEmptyView.setReload(R.string.load_fail, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetUtils.hasNetWork()) {
                    ToastUtils.showToastNoRepeat(R.string.net_disconnect);
                    return;
                }
                mEmptyView.setLoading(R.string.loading);
                getData(false);
            }
        });

        // Resets the request counter, and isCacheShowed below is cleared so the next successful
        // response replaces the fail view.
        requestForDataNum = 0;
        // 把cache展现状态设为false，让新请求成功后显示到界面上
        isCacheShowed = false;
    }

    /**
     * Puts the main portrait first and then every entry of the portrait list, prefetching each
     * image so the pager shows them faster. getPortraitInfo and getPortraitInfoList must both be
     * non-null.
     */
    private void showAvatars(UserInfoBean data) {
        if (data == null) {
            return;
        }
        LogUtil.d(mytag + "-" + data.toString());
        List<PortraitInfo> imgs = new ArrayList<PortraitInfo>();
        PortraitInfo portraitInfo = data.getPortraitInfo();
        // The main portrait is added before the list, so it becomes the first avatar page.
        imgs.add(portraitInfo);
        HallFrescoImageLoader.prefetchImage(portraitInfo.getPortraitUrl());
        // Images are prefetched while building the list, before the adapter exists.
        for (PortraitInfo bean : data.getPortraitInfoList()) {
            imgs.add(bean);
            HallFrescoImageLoader.prefetchImage(bean.getPortraitUrl());
        }
        if (CollectionUtils.isEmpty(imgs)) {
            return;
        }
        bitmapStrs = imgs;
        showCoverAvatar(imgs);
    }

    /**
     * Pads the list for looping: [A, B, C] becomes [C, A, B, C, A], so pages 0 and 4 are copies
     * and page 1 shows A. This padding is why mCurrentItem defaults to 1. A single image is shown
     * unpadded with the indicator hidden.
     */
    private void showCoverAvatar(final List<PortraitInfo> imgs) {
        if (CollectionUtils.isEmpty(imgs)) {
            return;
        }
        List<PortraitInfo> list = new ArrayList<PortraitInfo>();
        // Only lists with more than one image are padded.
        if (imgs.size() > 1) {
            list.add(imgs.get(imgs.size() - 1));
            list.addAll(imgs);
            list.add(imgs.get(0));
            mIndicatorSmall.setIsLoop(true);
            mIndicatorSmall.setVisibility(View.VISIBLE);
        } else {
            mIndicatorSmall.setIsLoop(false);
            mIndicatorSmall.setVisibility(View.GONE);
            // A single image keeps the caller's list object as the pager data.
            list = imgs;
        }

        // A new adapter is built on every load, so the pager restarts from its data and needs the
        // restore below.
        MyPagerAdapter adapter = new MyPagerAdapter(this, mViewPager);
        adapter.setImgs(list, false);
        adapter.setOnClickListener(new ViewPagerAdapter.MyOnClickListener(){

            @Override
            public void onClick() {
                mCurrentItem = mViewPager.getCurrentItem();
                // The big-avatar screen gets the padded pager index as a string, together with the
                // unpadded list.
                UIHelper.showBigAvatarViewpagerActivity(mContext, mCurrentItem + "", imgs,
                        1108);
            }
            
        });
        mViewPager.setAdapter(adapter);
        mViewPager.setClipChildren(false);
        // Must follow setAdapter, since setting the position before an adapter exists has no
        // effect.
        resetViewPagerCurrentItem();
        mIndicatorSmall.setViewPager(mViewPager);
        mIndicatorSmall.setIsLoop(true);
    }

    /**
     * Back first closes an open flower panel. Only when the panel is closed does it set the result
     * and leave, like the back button.
     */
    @Override
    public void onBackPressed() {
        // The panel's own show state, not its visibility, decides this branch.
        if (mSendFlowerView.isShow()) {
            mSendFlowerView.setVisibility(View.GONE);
            mSendFlowerView.reset();
            mSendFlowerView.setShowState(false);
        } else {
            putResult();
            ApiManager.getHallApi().checkBackCount(mContext, mBackCount);
            finish();
        }
    }

    /**
     * Restores mCurrentItem only when there is more than one avatar, that is only when the padded
     * looping list is in use.
     */
    private void resetViewPagerCurrentItem() {
        if (mViewPager != null && bitmapStrs.size() > 1) {
            mViewPager.setCurrentItem(mCurrentItem);
        }
    }

    /**
     * Removes the listener registered in onCreate so FriendApi no longer calls back into this
     * activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ApiManager.getFriendApi().removeAddFriendSuccessListener(addFriendSuccessListener);
    }

    /**
     * Called by FriendApi when a friend add succeeds; the button is then refreshed from the friend
     * list.
     */
    private FriendApi.AddFriendSuccessListener addFriendSuccessListener = new FriendApi.AddFriendSuccessListener() {

        @Override
        public void onRecieveMsg() {
            updateFriendUI();
        }
    };

    /**
     * Sets only two states, friend or add friend, from the friend list; it never sets the accept
     * state.
     */
    private void updateFriendUI() {
        if (ApiManager.getFriendApi().isInFriendList(friendid)) {
            mButtonMenu.setVisibility(View.VISIBLE);
            mButtonSendmsg.setText(SEND_MESSAGE);
        } else {
            mButtonMenu.setVisibility(View.GONE);
            mButtonSendmsg.setText(ADD_FRIEND);
        }
    }

    /**
     * Claims flowers attached to an accepted invite. A request tag that fails to load is logged
     * and the request goes out with null. Results are ignored; errors retry.
     */
    private void receiverFlower() {
        // The tag is read inside try/catch so an exception from getRequestTag does not stop the
        // request.
        String requestTag = null;
        try {
            requestTag = mContext.getRequestTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ProfileRequestManager.receiveFlower(friendid, new ProfileRequestManager.ReceiveFlowerListener() {
            
            @Override
            public void onResult(boolean isSuc, String msg) {

            }

            @Override
            public void onError() {
                // retryTime starts at 0: the first error retries and sets it to 1, the second
                // retries and sets it to 2, and the third stops, so there are at most three
                // attempts.
                if (retryTime > 1) {
                    return;
                }
                receiverFlower();
                retryTime++;
            }
        }, requestTag);
    }

}
