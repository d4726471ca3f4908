/*
 * Shows another user's profile page: a looping portrait pager, the user's stats, gifts, visitors
 * and recently played games, a flower-sending panel, and one main button whose label switches
 * between send message, add friend and accept invite. onCreate reads the target user id from the
 * intent and checks the global invite list, then builds the views and calls requestData, whose
 * server callback feeds bindUserInfo and showRecentGames. The button's label text is itself the
 * state that onSendButtonClick dispatches on; updateSendButton, updateAddButton, the accept flow
 * and the SDK listener keep it current. Delete-friend and overdue dialogs go through a shared
 * dialog queue, and the firstResume, firstActivityResult and needReload flags decide what happens
 * when the user returns from child screens.
 */
package com.uc108.mobile.gamecenter.ui;

import android.animation.AnimatorSet;
import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnDismissListener;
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
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.tcysdk.TcysdkListener;
import com.ct108.tcysdk.TcysdkListenerWrapper;
import com.ct108.tcysdk.action.ActionDeleteFriend;
import com.ct108.tcysdk.action.ActionExcuteAddFriend;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.GlobalDataOperator;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.InviteFriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.ct108.tcysdk.listener.OnActionListener;
import com.ct108.tcysdk.sns.SnsBase;
import com.beldaro.chat.ctchatenum.ChatType;
import com.beldaro.chat.ctchatenum.Type;
import com.beldaro.chat.model.ChatMessage;
import com.beldaro.chat.model.ChatTextMessageBody;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.image.ImageLoader;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.gamecenter.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.DialogBean;
import com.uc108.mobile.api.profile.bean.GiftBean;
import com.uc108.mobile.gamecenter.bean.ListItem;
import com.uc108.mobile.gamecenter.profilemodule.bean.LocationBean;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserGoods;
import com.uc108.mobile.gamecenter.bean.UserInfoBean;
import com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean;
import com.uc108.mobile.gamecenter.config.ConfigManager;
import com.uc108.mobile.gamecenter.data.CacheManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.chat.MessageSendCallback;
import com.uc108.mobile.gamecenter.net.LocationHelper;
import com.uc108.mobile.gamecenter.net.ServerApi;
import com.uc108.mobile.gamecenter.ui.adapter.BannerClickCallbacks;
import com.uc108.mobile.gamecenter.ui.adapter.GameGridAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.PortraitBannerAdapter;
import com.uc108.mobile.gamecenter.util.AnimationUtil;
import com.uc108.mobile.gamecenter.util.AppInfoUtils;
import com.uc108.mobile.gamecenter.util.DialogQueueUtil;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.StatisticsUtil;
import com.uc108.mobile.gamecenter.widget.EmptyView;
import com.uc108.mobile.gamecenter.widget.HallAlertDialog;
import com.uc108.mobile.gamecenter.widget.HallProgressDialog;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.gamecenter.widget.SendFlowerView;
import com.uc108.mobile.gamecenter.widget.UserHomepageGride;
import com.uc108.mobile.gamecenter.profilemodule.widget.jazzyviewpager.JazzyViewPager;
import com.viewpagerindicator.CirclePageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * mContext, mProgressDialog, backCount, isRefreshing, retryCount, skipNextRetry and
 * mDialogQueueListener are not declared here, so they come from UserHomePageActivity. The
 * OnActionListener side receives the delete-friend result in onActionCompleted.
 */
public class NewUserInfoActivity extends UserHomePageActivity implements OnClickListener, OnActionListener {

    /**
     * These three labels are shown on the main button and are also compared with equals in
     * onSendButtonClick, so editing one string changes both what is displayed and which action a
     * tap runs.
     */
    private static final String SEND_MSG_TEXT = "发送消息";
    private static final String ADD_FRIEND_TEXT = "添加好友";
    private static final String ACCEPT_TEXT = "接受";
    private final String logTag = NewUserInfoActivity.class.getSimpleName();

    private UserInfoBean userInfo;
    private SearchUserData searchUserData;

    private ImageButton backButton;
    private ImageView detailButton;
    private Button sendMsgButton,giveFlowerButton;
    private JazzyViewPager coverFlowPager;
    private TextView usernameText, ageText, charmText, distanceText, userIdText, visitCountText, locationText;
    private CirclePageIndicator pageIndicator;
    private GridView playedGameGrid;
    private UserHomepageGride visitorGrid, giftGrid;
    private TextView noVisitorText, noGiftsText, noGameText;
    private RelativeLayout visitorLayout, giftsRankLayout, playedGameLayout, contentParent;
    private ImageView visitorMoreButton, showMoreGameButton;
    private ImageView giftListButton;
    private SendFlowerView sendFlowerView;
    private ListenerYScrollView scrollView;

    private SendFlowerView.SendFlowerListener sendFlowerListener;
    private SendFlowerView.CloseListener closeListener;

    private GameGridAdapter gameAdapter;
    private List<ListItem> recentPlayedItems;

    private PullToRefreshListenerYScrollView refreshLayout;

    private EmptyView emptyView;

    /**
     * readIntentExtras overwrites this default with getStringExtra, which returns null when the
     * extra is absent. Later code calls friendId.equals and Integer.valueOf(friendId), so the
     * intent must carry a numeric "friendid".
     */
    private String friendId = "";
    private String myUserId = "";

    private Dialog deleteFriendDialog = null;
    private Dialog overdueDialog;
    private Button deleteCancelButton, deleteConfirmButton;

    /**
     * Refreshed from each successful load and passed to the remark editor opened from the popup
     * menu.
     */
    private String remark = "";//备注名

    /**
     * Set by showVisitors and checked by clickListener, so the visitor section only opens its full
     * list when there is something to show.
     */
    private boolean hasVisitors = false; // 是否有访客
    /**
     * Set by showRecentGames and checked by clickListener before opening the full recent-games
     * screen.
     */
    private boolean hasRecentGames = false;// 是否有最近游戏
    /**
     * Set by refreshIfReady, onActivityResult and onActionCompleted. The next successful
     * requestData then skips showRecentGames once and clears the flag.
     */
    private boolean needReload = false;// 后退时是否需要reload数据

    /**
     * refreshIfReady acts only when both flags are false on entry and then clears both. On the
     * first onResume both are true, so nothing happens. onActivityResult sets firstActivityResult
     * back to true, and Android calls it before onResume, so a return that delivered data skips
     * that refresh.
     */
    private boolean firstResume = true;
    private boolean firstActivityResult = true;
    /**
     * Holds the pager index to restore. It is captured in onStop, on pull-to-refresh and on banner
     * click. requestData turns 0 into 1 because, with padded loop data, index 1 is the first real
     * portrait.
     */
    private int currentPage = 1;

    /**
     * Holds the unpadded portrait list. Its size decides whether syncPagerPosition moves the
     * pager.
     */
    private List<PortraitInfo> portraits = new ArrayList<PortraitInfo>();
    private String fromSource;

    /**
     * Read from the "clickPostion" extra and handed back to the caller on result 121. It is also
     * passed to the add-friend screen.
     */
    private int clickPosition = 0;

    /**
     * These three fields are set by checkInviteState from the global invite list and read by
     * updateSendButton and acceptInvite. isInviteNotAccepted is only ever set to true in this
     * class, so once it is set the label can no longer become accept.
     */
    private boolean isFriendInvite = false;
    private boolean isInviteNotAccepted = false;
    private int inviteExtData = 0;
    /**
     * Counts error retries in retryLoadFriendInfo.
     */
    private int reloadRetries = 0;

    /**
     * Registered in onCreate and removed in onDestroy. Only callback type 8 is acted on. The label
     * update is posted with runOnUiThread because updateAddButton changes views, which must be
     * done on the UI thread; every other type is ignored.
     */
    private TcysdkListener sdkListener = new TcysdkListener() {

        @Override
        public void onCallback(int callbackType, String callbackID, Hashtable<String, Object> data) {
            switch (callbackType) {
                case 8:
                    mContext.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            updateAddButton();
                        }
                    });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order of steps below matters. searchUserData is created before readIntentExtras so
        // that it can receive the friend id right after the id is read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info_new);
        searchUserData = new SearchUserData();
        readIntentExtras();
        searchUserData.FriendId = friendId;
        myUserId = String.valueOf(AppProtocol.getInstance().getUserId());
        // Passing false means only the invite flags are set here. The views are not found yet and
        // detailButton is still null, so updateSendButton must not touch them.
        checkInviteState(false);
        TcysdkListenerWrapper.getInstance().addListener(sdkListener);

        // The views have to exist before sizing, the flower panel, and requestData, because
        // requestData reads coverFlowPager.getCurrentItem and its callback writes into these
        // views.
        initViews();
        sizeViewPager();
        sizeButtons();
        initSendFlowerView();
        initScrollView();
        requestData(true);

        // The shared dialog queue calls back with a dialog type, and this listener shows or
        // dismisses whichever of the two dialogs matches it. The null checks are needed because
        // both dialogs are created only when they are first requested.
        mDialogQueueListener = new HallBroadcastManager.DialogQueueListener() {
            @Override
            public void onDialogShow(DialogBean dialog) {
                if (null != dialog) {
                    if (dialog.getDialogType() == DialogBean.DialogType.DELETE_FRIEND && NewUserInfoActivity.this.deleteFriendDialog != null) {
                        NewUserInfoActivity.this.deleteFriendDialog.show();
                    }
                    if (dialog.getDialogType() == DialogBean.DialogType.FRIEND_OVERDUE && NewUserInfoActivity.this.overdueDialog != null) {
                        NewUserInfoActivity.this.overdueDialog.show();
                    }
                }
            }

            @Override
            public void onDialogDismiss(DialogBean dialog) {
                if (null != dialog) {
                    if (dialog.getDialogType() == DialogBean.DialogType.DELETE_FRIEND && NewUserInfoActivity.this.deleteFriendDialog != null) {
                        NewUserInfoActivity.this.deleteFriendDialog.dismiss();
                    }
                    if (dialog.getDialogType() == DialogBean.DialogType.FRIEND_OVERDUE && NewUserInfoActivity.this.overdueDialog != null) {
                        NewUserInfoActivity.this.overdueDialog.dismiss();
                    }
                }
            }
        };
    }

    /**
     * Searches the global invite list for the first entry with this friend id and returns after
     * it, so later duplicates are ignored. State "3" clears isFriendInvite and state "1" sets
     * isInviteNotAccepted. Any other state reads ExtData from the ExtInfo JSON and marks an invite
     * as pending. A null list clears isFriendInvite. A non-null list with no match leaves every
     * flag unchanged and skips updateSendButton.
     */
    private void checkInviteState(boolean isUpdateInviteState) {
        List<InviteFriendData> inviteList = GlobalData.getInstance().getInviteList();
        if (inviteList != null) {
            for (InviteFriendData inviteFriendData : inviteList) {
                if (friendId.equals(inviteFriendData.FriendId)) {
                    if ("3".equals(inviteFriendData.State)) {
                        isFriendInvite = false;
                        updateSendButton(isUpdateInviteState);
                        return;
                    } else if ("1".equals(inviteFriendData.State)) {
                        isInviteNotAccepted = true;
                        updateSendButton(isUpdateInviteState);
                        return;
                    } else {
                        String extInfo = inviteFriendData.ExtInfo;
                        if (!TextUtils.isEmpty(extInfo)) {
                            try {
                                JSONObject jsonObj = new JSONObject(extInfo);
                                // optInt returns 0 when the key is missing, so acceptInvite then
                                // skips retryLoadFriendInfo. If the JSON is malformed,
                                // inviteExtData keeps its earlier value, but isFriendInvite is
                                // still set below.
                                inviteExtData = jsonObj.optInt("ExtData");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        isFriendInvite = true;
                        updateSendButton(isUpdateInviteState);
                        return;
                    }
                }
            }
        } else {
            isFriendInvite = false;
            updateSendButton(isUpdateInviteState);
        }
    }

    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            friendId = intent.getStringExtra("friendid");
            fromSource = intent.getStringExtra("fromStr");
            // The key is spelled "clickPostion", and onActivityResult uses the same spelling, so
            // both must change together.
            clickPosition = intent.getIntExtra("clickPostion", 0);
        }
    }

    /**
     * Each button gets 42/95 of the screen width, and the multiplication happens before the
     * integer division to keep precision. For example, 1080 * 42 = 45360 and 45360 / 95 = 477 px,
     * so the two buttons take 954 px and leave 126 px for margins.
     */
    private void sizeButtons() {
        int screenWidth = DialogUtil.getDisplayMetrics((Context) mContext).widthPixels;
        LayoutParams sendBtnParams = giveFlowerButton.getLayoutParams();
        sendBtnParams.width = screenWidth * 42 / 95;
        giveFlowerButton.setLayoutParams(sendBtnParams);

        LayoutParams sendMsgBtnParams = sendMsgButton.getLayoutParams();
        sendMsgBtnParams.width = screenWidth * 42 / 95;
        sendMsgButton.setLayoutParams(sendMsgBtnParams);
    }

    /**
     * Makes the portrait pager a square whose side is the screen width.
     */
    private void sizeViewPager() {
        int screenWidth = DialogUtil.getDisplayMetrics((Context) mContext).widthPixels;
        LayoutParams coverflowLayoutParams = coverFlowPager.getLayoutParams();
        coverflowLayoutParams.width = screenWidth;
        coverflowLayoutParams.height = screenWidth;
        coverFlowPager.setLayoutParams(coverflowLayoutParams);
    }

    private void initSendFlowerView() {
        sendFlowerView = (SendFlowerView) findViewById(R.id.send_flower_view);
        // Closing the panel also resets it, so reopening starts from a clean selection. The send
        // listener only forwards the chosen count to sendFlowers.
        closeListener = new SendFlowerView.CloseListener() {
            @Override
            public void close() {
                NewUserInfoActivity.this.sendFlowerView.setVisibility(View.GONE);
                NewUserInfoActivity.this.sendFlowerView.reset();
            }
        };
        sendFlowerView.setCloseListener(closeListener);

        sendFlowerListener = new SendFlowerView.SendFlowerListener() {
            @Override
            public void sendFlower(int flowerCount) {
                sendFlowers(flowerCount);
            }

        };
        sendFlowerView.setSendFlowerListener(sendFlowerListener);
    }

    /**
     * With false this method does nothing. With true, a friend found in the local friend list gets
     * the menu icon and the send-message label. Otherwise, a pending invite that is not flagged as
     * not accepted gets the accept label, and every other case gets add friend.
     */
    private void updateSendButton(boolean isUpdateInviteState) {
        if (isUpdateInviteState) {
            FriendData friend = DialogUtil.getFriend(friendId);
            if (friend != null) {
                LogUtil.debug("acceptnofriend");
                detailButton.setVisibility(View.VISIBLE);
                sendMsgButton.setText(SEND_MSG_TEXT);
            } else {
                if (isFriendInvite && !isInviteNotAccepted) {
                    LogUtil.debug("accept!accepted");
                    detailButton.setVisibility(View.GONE);
                    sendMsgButton.setText(ACCEPT_TEXT);
                } else {
                    LogUtil.debug("acceptaddfriend");
                    detailButton.setVisibility(View.GONE);
                    sendMsgButton.setText(ADD_FRIEND_TEXT);
                }
            }
        }
    }

    /**
     * A null result is ignored, so the page keeps whatever it last showed. A null gift or visitor
     * list likewise leaves that section as it was. The send button is re-evaluated on every bind,
     * so a change in friendship shows up after each reload.
     */
    private void bindUserInfo(UserInfoBean data) {
        if (data == null)
            return;
        userInfo = data;
        // 照片
        loadPortraits(userInfo);

        List<GiftBean> gift = data.getGifts();
        if (gift != null) {
            showGifts(gift);
        }

        List<VisitInfoBean> visitor = data.getVisitors();
        if (visitor != null) {
            showVisitors(visitor);
        }
        updateSendButton(true);

        visitCountText.setText(" " + data.getVisitCount());
        userIdText.setText(data.getUserID());

        // Only the values 0 and 1 pick a background; any other value leaves the previous
        // background in place.
        if (data.getSex() == 0) {
            ageText.setBackgroundResource(R.drawable.male_with_age);
        } else if (data.getSex() == 1) {
            ageText.setBackgroundResource(R.drawable.female_with_age);
        }
        TextView emptyView_game = (TextView) findViewById(R.id.none_game_message);
        emptyView_game.setText("TA还没有玩过游戏~!");

        // The location text falls back in order: area name, then the location field, then a
        // placeholder resource string when both are empty.
        String location = data.getAreaName();
        if (TextUtils.isEmpty(location)) {
            location = data.getLocation();
            if (TextUtils.isEmpty(location)) {
                location = getResources().getString(R.string.other_location_null);
            }
        }
        locationText.setText(location);
        charmText.setText("" + DialogUtil.formatNumber(data.getCharmValue()));
        // name
        usernameText.setText(data.getUsername());
        int age = data.getAge();
        // An age of 0 is shown as blank rather than as "0".
        if (age == 0) {
            ageText.setText("");
        } else {
            ageText.setText(" " + data.getAge());
        }
        // getLocationBean() must not be null. The distance is measured against the coordinates
        // LocationHelper holds right now, and an empty result hides the distance label.
        String newdistance = data.getLocationBean().getDistance(currentLocation());
        if (TextUtils.isEmpty(newdistance)) {
            distanceText.setVisibility(View.GONE);
        } else {
            distanceText.setVisibility(View.VISIBLE);
            distanceText.setText(newdistance);
        }
    }

    /**
     * Copies the current latitude and longitude from LocationHelper into a new LocationBean so
     * that the user's LocationBean can compute a distance from it.
     */
    private LocationBean currentLocation() {
        LocationBean cl = new LocationBean();
        cl.setLatitude(LocationHelper.getInstance().getLatitude());
        cl.setLongitude(LocationHelper.getInstance().getLongitude());
        return cl;
    }

    /**
     * Shows the friend menu as a full-screen, focusable popup. Giving a PopupWindow a background
     * drawable is what lets it dismiss on an outside touch or the back key on older Android
     * versions. The touch interceptor returns false, so touches go on to normal handling. A tap
     * anywhere on the root layout dismisses the popup, while the menu items are wired by
     * bindMenuItems.
     */
    private void showMenuPopup(View view) {
        View popupLayout = LayoutInflater.from(mContext).inflate(
                R.layout.layout_menu_popup_window, null);
        final PopupWindow popupWindow = new PopupWindow(popupLayout,
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setTouchInterceptor(new OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        popupWindow.setTouchable(true);
        bindMenuItems(popupWindow, popupLayout);
        popupWindow.showAsDropDown(view);
        popupLayout.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();

            }
        });

    }

    @Override
    protected void requestData(final boolean reload) {

        // With the looped portrait data, index 0 is the padded copy of the last portrait, so 0 is
        // mapped to 1, which is the first real one.
        currentPage = coverFlowPager.getCurrentItem() == 0 ? 1 : coverFlowPager.getCurrentItem();
        ServerApi.getInstance().getUserInfo(new ServerApi.UserInfoCallback() {

            @Override
            public void onResult(String entrance, boolean isSuccess, String info, UserInfoBean userInfo, List<AppBean> recapps) {
                // After the first success, isRefreshing is true, so later failures keep the loaded
                // content on screen instead of replacing it with the error view.
                if (isSuccess && (userInfo != null)) {
                    emptyView.setVisibility(View.GONE);
                    remark = userInfo.getRemark();
                    bindUserInfo(userInfo);

                    if (!needReload) {
                        // recapps must be non-null here, because showRecentGames iterates over it
                        // without a check.
                        showRecentGames(recapps);
                    }
                    needReload = false;

                    refreshLayout.onRefreshComplete();
                    isRefreshing = true;
                    // Only loads started with reload true, from onCreate or after a delete, pass
                    // the server info to handleErrorCode. Pull-to-refresh and the error view's
                    // reload button pass false.
                    if (reload) {

                        handleErrorCode(info);
                    }
                } else {
                    if (!isRefreshing) {
                        showLoadError();
                    }
                }

            }

            @Override
            public void onError(VolleyError error) {
                onLoadFailed();
            }
        }, getRequestTag(), myUserId, friendId);
    }

    /**
     * Stops the pull-to-refresh spinner and shows the error view only when no load has succeeded
     * yet.
     */
    private void onLoadFailed() {
        refreshLayout.onRefreshComplete();

        if (!isRefreshing) {
            showLoadError();
        }
    }

    private void initViews() {
        contentParent = (RelativeLayout) findViewById(R.id.layout_content_parent);
        refreshLayout = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.forbidAutoScrollToBottom();
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        // The empty view covers the page and shows loading until requestData succeeds and hides
        // it.
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoading(R.string.loading);
        sendMsgButton = (Button) findViewById(R.id.btn_sendmsg);
        sendMsgButton.setOnClickListener(this);
        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);
        detailButton = (ImageView) findViewById(R.id.iv_detail);
        detailButton.setOnClickListener(this);
        // Hidden until a load or invite check finds this user in the friend list, because the menu
        // it opens only offers friend actions.
        detailButton.setVisibility(View.GONE);
        giveFlowerButton = (Button) findViewById(R.id.btn_give_flower);
        giveFlowerButton.setOnClickListener(this);
        locationText = (TextView) findViewById(R.id.tv_lbs);
        // view pager;
        pageIndicator = (CirclePageIndicator) findViewById(R.id.circle_page_indicator);
        coverFlowPager = (JazzyViewPager) findViewById(R.id.coverflow_pager);
        // Keeps up to 8 pages on each side alive, so swiping through a typical portrait set does
        // not rebuild pages.
        coverFlowPager.setOffscreenPageLimit(8);
        coverFlowPager.setTransitionEffect(JazzyViewPager.TransitionEffect.TABLET);

        // name 用户昵称
        usernameText = (TextView) findViewById(R.id.textview_username);
        // 年龄
        ageText = (TextView) findViewById(R.id.textview_age);
        // 距离我
        distanceText = (TextView) findViewById(R.id.textview_distance);
        userIdText = (TextView) findViewById(R.id.textview_userid);
        // 魅力值
        charmText = (TextView) findViewById(R.id.textview_charm_value);
        // 访问量
        visitCountText = (TextView) findViewById(R.id.tv_visit_count);
        // 最近玩过的游戏
        playedGameLayout = (RelativeLayout) findViewById(R.id.played_game_parent_rl);
        // The three section headers share clickListener, which checks the view id and the data
        // flags.
        playedGameLayout.setOnClickListener(clickListener);
        noGameText = (TextView) findViewById(R.id.none_game_message);
        showMoreGameButton = (ImageView) findViewById(R.id.show_more_game);
        gameAdapter = new GameGridAdapter(mContext);
        playedGameGrid = (GridView) findViewById(R.id.played_game_gv);
        playedGameGrid.setOnItemClickListener(gameAdapter);
        playedGameGrid.setAdapter(gameAdapter);
        // 礼物墙
        giftListButton = (ImageView) findViewById(R.id.imageview_show_user_gift_list);
        giftListButton = (ImageView) findViewById(R.id.imageview_show_user_gift_list);

        giftGrid = (UserHomepageGride) findViewById(R.id.layout_gifts);
        noGiftsText = (TextView) findViewById(R.id.textview_no_gifts);

        giftsRankLayout = (RelativeLayout) findViewById(R.id.gifts_rank_parent_rl);
        giftsRankLayout.setOnClickListener(clickListener);
        // 访客

        noVisitorText = (TextView) findViewById(R.id.none_message);
        visitorMoreButton = (ImageView) findViewById(R.id.show_more);
        visitorLayout = (RelativeLayout) findViewById(R.id.rl_vistor);
        visitorGrid = (UserHomepageGride) findViewById(R.id.layout_visitors);
        visitorLayout.setOnClickListener(clickListener);

    }

    /**
     * Restores the flower count from the stored config on every resume, so a count changed on
     * another screen shows up here.
     */
    @Override
    protected void onResume() {
        super.onResume();
        refreshIfReady();
        sendFlowerView.resetFlowerCount(ConfigManager.getInstance().getFlowerCount(AppProtocol.getInstance().getUserId()));
    }

    /**
     * Runs only on a resume that is neither the first one nor right after onActivityResult, for
     * example returning from a child screen with no result. In that case it restores the pager
     * page, marks the next load to skip recent games, and closes any progress dialog still
     * showing.
     */
    private void refreshIfReady() {
        if (!firstResume && !firstActivityResult) {
            syncPagerPosition();
            needReload = true;
            mProgressDialog.dismiss();
        }

        firstResume = false;
        firstActivityResult = false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.ibtn_back) {
            // This back path is the same one onBackPressed uses when the flower panel is closed.
            putResult2();
            DialogUtil.handleBackCount(mContext, backCount);
            finish();
            overridePendingTransition(R.anim.activity_stay,
                    R.anim.activity_finsh);
        } else if (id == R.id.iv_detail) {
            showMenuPopup(v);
        } else if (id == R.id.btn_sendmsg) {
            onSendButtonClick();
        } else if (id == R.id.btn_give_flower) {
            sendFlowerView.setVisibility(View.VISIBLE);
            // Marking the show state lets onBackPressed close the panel first instead of leaving
            // the page.
            sendFlowerView.setShowState(true);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saves the visible page so syncPagerPosition can restore it after returning.
        currentPage = coverFlowPager.getCurrentItem();
    }

    private void onSendButtonClick() {
        String text = sendMsgButton.getText().toString();
        // Dispatches on the current label. Add friend requires login and is guarded against fast
        // double taps. Send message opens chat only for a user in the local friend list, with
        // request code 1009. Accept runs the invite flow.
        if (text.equals(ADD_FRIEND_TEXT)) {
            if (!AppProtocol.getInstance().isLogined()) {
                ActivityNavigator.openLogin(mContext);
                DialogUtil.showToast(mContext, "请先登录");
                return;
            }
            if (!DialogUtil.isFastDoubleClick()) {// 按钮防连点
                StatisticsUtil.onEvent("add_friend_all");
                ActivityNavigator.openAddFriend(mContext, this.searchUserData,
                        this.fromSource, clickPosition);
            }
        } else if (text.equals(SEND_MSG_TEXT)) {
            FriendData friend = DialogUtil.getFriend(friendId);
            if (friend != null) {
                StatisticsUtil.onEvent("sendmessage_clicked");
                ActivityNavigator
                        .openChat(mContext, friend, 1009);
            }
        } else if (text.equals(ACCEPT_TEXT)) {
            acceptInvite();
        }
    }

    /**
     * Shows a progress dialog and runs the add-friend action with "1". On success the label
     * switches to send message, and the server is notified only when ExtData was positive. On
     * failure, known status codes are written back into the global invite data. In every case the
     * dialog closes and checkInviteState(true) re-reads that data to set the label.
     */
    private void acceptInvite() {
        final HallProgressDialog progressDialog = new HallProgressDialog(this.mContext);
        progressDialog.setMessage(R.string.accepting);
        progressDialog.show();
        ActionExcuteAddFriend invite = new ActionExcuteAddFriend(new OnActionGetListener() {

            @Override
            public void onActionGetCompleted(boolean isSuccess, String resultInfo,
                    HashMap<String, Object> resultData) {
                if (isSuccess) {
                    detailButton.setVisibility(View.VISIBLE);
                    sendMsgButton.setText(SEND_MSG_TEXT);
                    if (inviteExtData > 0) {
                        retryLoadFriendInfo();
                    }
                } else {
                    DialogUtil.showToast(mContext, resultInfo);
                    if (resultData != null) {
                        if (resultData.containsKey("StatusCode")) {
                            // The value is cast to Integer, so the action must store StatusCode as
                            // an Integer for this to work.
                            int statusCode = (Integer) resultData.get("StatusCode");
                            // Tracing through checkInviteState: 2010109 writes "1", which sets
                            // isInviteNotAccepted and gives the add-friend label. 2010112 writes
                            // "2", which keeps the accept label unless that flag is set. 2010103
                            // writes "3", which clears the invite and also shows the overdue
                            // dialog.
                            if (statusCode == 2010109) {
                                GlobalDataOperator.updateInviteData(friendId, "1");
                            } else if (statusCode == 2010112) {
                                GlobalDataOperator.updateInviteData(friendId, "2");
                            } else if (statusCode == 2010103) {
                                showOverdueDialog();
                                GlobalDataOperator.updateInviteData(friendId, "3");
                            }
                            LogUtil.debug("accept" + statusCode);
                        }
                    }
                }
                progressDialog.dismiss();
                checkInviteState(true);
            }
        });
        // friendId must parse as an int; otherwise Integer.valueOf throws NumberFormatException
        // before any request is made.
        invite.excuteAddFriend(Integer.valueOf(friendId), "1");
    }

    /**
     * Builds a new overdue dialog each time and keeps it in a field so the queue listener can show
     * or dismiss it. It is shown now only if the queue grants the request. Dismissing it releases
     * its queue entry. The positive button opens the add-friend screen with a new SearchUserData
     * that carries only the friend id.
     */
    private void showOverdueDialog() {
        View dialogView = LayoutInflater.from(this.mContext).inflate(
                R.layout.layout_dialog_add_friend_overdue, null);
        overdueDialog = new HallAlertDialog.Builder(mContext)
                .setContentView(dialogView).setOnDismissListener(new OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        DialogQueueUtil.removeDialog(DialogBean.DialogType.FRIEND_OVERDUE);
                    }
                }).create();
        if (DialogQueueUtil.requestShow(new DialogBean(DialogBean.DialogType.FRIEND_OVERDUE, 5, mContext))) {
            overdueDialog.show();
        }
        dialogView.findViewById(R.id.btn_positive).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                overdueDialog.dismiss();
                SearchUserData SearchUserData = new SearchUserData();
                SearchUserData.FriendId = NewUserInfoActivity.this.friendId;
                ActivityNavigator.openAddFriend(mContext, SearchUserData);
            }
        });
        dialogView.findViewById(R.id.btn_negative).setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                overdueDialog.dismiss();
            }
        });
    }

    /**
     * Negative counts are ignored. check() returns 0 or -1 for the two shortage toasts. Any other
     * value names the flower image to animate: 1, 11 or 99, as mapped by flowerViewId.
     */
    private void sendFlowers(int flowerCount) {
        if (flowerCount >= 0) {
            int totalFlowers = ConfigManager.getInstance().getFlowerTotal(myUserId);
            int flowerId = sendFlowerView.check();
            LogUtil.debug("THMLOGR result = " + flowerId);
            ImageView fakeImage = new ImageView(this);
            if (flowerId == 0) {
                DialogUtil.showToast(mContext, "鲜花不足");
            } else if (flowerId == -1) {
                DialogUtil.showToast(mContext, "礼物数量不足");
            } else {
                // The panel count is lowered before the server answers, e.g. 20 flowers minus 11
                // shows 9. FlowerSendCallback later replaces it with the server's number, or restores
                // the stored count on a network error.
                sendFlowerView.resetFlowerCount(String.valueOf(totalFlowers - flowerCount));
                int targetImageViewId = flowerViewId(flowerId);
                // For an id with no mapped view, the animation runs on the detached ImageView
                // created above.
                if (targetImageViewId != 0) {
                    fakeImage = (ImageView) findViewById(targetImageViewId);
                }

                playFlowerAnimation(fakeImage);
                // The count sent to the server is capped at the stored total. For example, a total
                // of 20 with 99 chosen sends 20. FlowerSendCallback keeps this capped value for
                // the chat message.
                if(flowerCount > totalFlowers){
                    flowerCount = totalFlowers;
                }
                ServerApi.getInstance().giveFlowers(
                        new FlowerSendCallback(flowerCount),
                        getRequestTag(), friendId, DialogUtil.getFriendName(friendId), "1", flowerCount);
            }

        }
    }

    /**
     * Maps the three flower amounts to their image views and returns 0 for any other value, which
     * the caller treats as having no target view.
     */
    private int flowerViewId(int flowerId) {
        if (flowerId == 1) {
            return R.id.imageview_flower1;
        }

        if (flowerId == 11) {
            return R.id.imageview_flower11;
        }

        if (flowerId == 99) {
            return R.id.imageview_flower99;
        }

        return 0;
    }

    /**
     * Only runs for a user in the friend list. It sends a plain chat text plus JSON attributes
     * with TypeId 1002 and an ExtData string that holds a nested JSON object with the sender, the
     * count and the sender's own message text. If building the JSON fails, the message is still
     * sent without those attributes.
     */
    private void sendFlowerMessage(int flowerCount) {
        if (DialogUtil.isFriend(friendId)) {
            String messageContent = "TA赠送给我" + flowerCount + "朵鲜花";
            ChatMessage chatMessage = ChatMessage.getInstance(true, Type.TXT);
            chatMessage.setTo(friendId);
            chatMessage.setChatType(ChatType.Chat);
            ChatTextMessageBody body = new ChatTextMessageBody();
            body.setMessage(messageContent);
            chatMessage.setMessageBody(body);
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("TypeId", 1002);

                JSONObject data = new JSONObject();
                data.put("MsgType", 1002);
                data.put("UserID", AppProtocol.getInstance().getUserId());
                data.put("UserName", AppProtocol.getInstance().getUserName());
                data.put("Number", flowerCount);
                data.put("Portrait", DialogUtil.getMyPortrait());
                data.put("MyMsgText", "我赠送给TA" + flowerCount + "朵鲜花");

                jsonObject.put("ExtData", data.toString());
                chatMessage.setAttributes(jsonObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            SnsBase.getInstance().sendMessage(chatMessage, new MessageSendCallback());
        }
    }

    /**
     * Parses a comma-separated list in which each entry holds space-separated id, image and name,
     * and passes them to the GiftBean constructor in the order image, id, name. For example, "7
     * a.png Rose,8 b.png Lily" yields two gifts. Empty entries are skipped, but an entry with
     * fewer than three parts throws ArrayIndexOutOfBoundsException.
     */
    private void parseGifts(String GiftsStr) {
        LogUtil.debug("giftTest Str = " + GiftsStr);
        if ((GiftsStr != null) && (!GiftsStr.equals(""))) {
            String[] gifts = GiftsStr.split(",");
            List<GiftBean> canGainGifts = new ArrayList<GiftBean>();
            for (String str : gifts) {
                if ((str != null) && (!str.equals(""))) {
                    String[] gift = str.split(" ");
                    // 0 GID; 1 GImage, 2 GName
                    canGainGifts.add(new GiftBean(gift[1], gift[0], gift[2]));
                }
            }
            showGifts(canGainGifts);
        }
    }

    /**
     * The gift list button stays visible in both branches, so the full gift list can be opened
     * even when the grid shows the placeholder.
     */
    private void showGifts(List<GiftBean> datas) {
        if (ListUtil.isNotEmpty(datas)) {
            giftGrid.setGiftDatas(datas, mContext);
            noGiftsText.setVisibility(View.GONE);
            giftGrid.setVisibility(View.VISIBLE);
            giftListButton.setVisibility(View.VISIBLE);
        } else {
            noGiftsText.setVisibility(View.VISIBLE);
            giftGrid.setVisibility(View.GONE);
            giftListButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Keeps only games that AppInfoUtils.findApp finds, each with its launch count from the cache
     * by package name. The grid shows the first four, while recentPlayedItems keeps all of them
     * for the full list screen. For example, 6 found out of 9 gives 4 in the grid and 6 in the
     * full list.
     */
    private void showRecentGames(List<AppBean> recapps) {
        recentPlayedItems = new ArrayList<ListItem>();
        List<ListItem> itemList = new ArrayList<ListItem>();
        for (AppBean appBean : recapps) {
            if (AppInfoUtils.findApp(appBean.appId) != null) {
                ListItem recentItem = new ListItem();
                recentItem.appBean = appBean;
                recentItem.type = 1;
                recentItem.appBean.setLaunchCount(CacheManager.getInstance()
                        .getLaunchCount(recentItem.appBean.gamePackageName));
                if (itemList.size() < 4) {
                    itemList.add(recentItem);
                }
                recentPlayedItems.add(recentItem);
            }
        }
        if (!ListUtil.isNotEmpty(itemList)) {
            noGameText.setVisibility(View.VISIBLE);
            showMoreGameButton.setVisibility(View.GONE);
            hasRecentGames = false;
        } else {
            noGameText.setVisibility(View.GONE);
            showMoreGameButton.setVisibility(View.VISIBLE);
            hasRecentGames = true;
        }
        gameAdapter.setData(itemList);
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * A null list leaves the section unchanged. The grid receives the full visitor list, and the
     * flag below decides whether tapping the section opens more.
     */
    private void showVisitors(List<VisitInfoBean> visitors) {
        if (visitors != null) {
            if (ListUtil.isNotEmpty(visitors)) {
                hasVisitors = true;
                noVisitorText.setVisibility(View.GONE);
                visitorGrid.setVisibility(View.VISIBLE);
                visitorMoreButton.setVisibility(View.VISIBLE);
                List<VisitInfoBean> showList = new ArrayList<VisitInfoBean>();
                for (VisitInfoBean visitor : visitors) {
                    showList.add(visitor);
                }
                visitorGrid.setVisitorDatas(visitors, mContext);
            } else {
                hasVisitors = false;
                visitorGrid.setVisibility(View.GONE);
                noVisitorText.setVisibility(View.VISIBLE);
                visitorMoreButton.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Takes the inner scroll view from the pull-to-refresh wrapper so the inherited scrollListener
     * gets its scroll events. refreshLayout and its listener were already set in initViews and are
     * set again here.
     */
    private void initScrollView() {
        refreshLayout = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        refreshLayout.setOnRefreshListener(refreshListener);
        scrollView = (ListenerYScrollView) refreshLayout.getRefreshableView();
        scrollView.setOnScrollListener(scrollListener);
    }

    /**
     * Receives the delete-friend result. On success, needReload makes the reload skip redrawing
     * recent games, and bindUserInfo then calls updateSendButton(true), which no longer finds the
     * friend and shows add friend.
     */
    @Override
    public void onActionCompleted(boolean isSuccess, String resultInfo) {
        mProgressDialog.dismiss();
        if (isSuccess) {
            StatisticsUtil.onEvent("del_friend_success");
            needReload = true;
            requestData(true);
        } else {
            DialogUtil.showToast(getApplicationContext(), resultInfo);
            StatisticsUtil.onEvent("del_friend_fail");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 121 with RESULT_OK ends this page and hands clickPosition back to its caller.
        if (resultCode == RESULT_OK && requestCode == 121) {
            Intent toupdate = new Intent();
            toupdate.putExtra("clickPostion", clickPosition);
            setResult(RESULT_OK, toupdate);
            finish();
        } else {
            // Returning before the flags below are set means a child screen that closed without
            // data leaves the refresh to the following onResume.
            if (data == null) {
                LogUtil.debug(logTag + " error data == null");
                return;
            }
            if (requestCode == 1004) {
                LogUtil.debug(logTag + "::onActivityResult() backCount ="
                        + data.getIntExtra("backCount", 0));
                // Visitor and charm-rank screens (request 1004) report a back count, which is
                // later used by handleBackCount when this page closes.
                backCount = data.getIntExtra("backCount", 0);
                LogUtil.debug(logTag + "::onActivityResult() this.mBackCount ="
                        + backCount);
            }
            if (requestCode == 1003) {
                LogUtil.debug(logTag + "::onActivityResult() MODIFY_FRIEND_NAME");
                String breviaryName = data.getStringExtra("remark");
                if (userInfo != null) {
                    // The remark editor (request 1003) returns the new remark, which is applied to
                    // the loaded user info and redisplayed without a reload.
                    userInfo.setRemark(breviaryName);
                    usernameText.setText(userInfo.getUsername());

                }

            }
            if (requestCode == 1009) {
                if (resultCode == RESULT_OK) {
                    LogUtil.debug(logTag + "onActivityResult fromFriendlistFlag = true");
                }
            }
            syncPagerPosition();
            needReload = true;
            // Setting this flag makes the onResume that follows skip refreshIfReady, because the
            // page was already adjusted here.
            firstActivityResult = true;
        }
    }

    /**
     * The remark item opens the remark editor with request 1003. The delete item builds a new
     * confirm dialog each time and keeps it in a field for the queue listener. Confirming runs
     * ActionDeleteFriend with this activity as the listener, so the result arrives in
     * onActionCompleted. The dialog is shown now only if the queue grants it.
     */
    private void bindMenuItems(final PopupWindow popupWindow, View layout) {
        TextView modifyName = (TextView) layout.findViewById(R.id.tv_remark);
        modifyName.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
                StatisticsUtil.onEvent("remark_clicked");
                ActivityNavigator.openRemark(NewUserInfoActivity.this, myUserId, friendId,
                        remark, 1003);

            }
        });
        TextView deleteFriend = (TextView) layout.findViewById(R.id.tv_delete);
        deleteFriend.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                View view = LayoutInflater.from(mContext).inflate(
                        R.layout.activity_layout_delete_friend_confirm, null);
                deleteFriendDialog = new HallAlertDialog.Builder(mContext)
                        .setContentView(view)
                        .setOnDismissListener(new OnDismissListener() {
                            @Override
                            public void onDismiss(DialogInterface dialog) {
                                DialogQueueUtil.removeDialog(DialogBean.DialogType.DELETE_FRIEND);
                            }
                        }).create();

                deleteCancelButton = (Button) view.findViewById(R.id.btn_delete_cancle);
                deleteConfirmButton = (Button) view.findViewById(R.id.btn_delete_confirm);

                deleteCancelButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFriendDialog.dismiss();
                    }
                });

                deleteConfirmButton.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteFriendDialog.dismiss();
                        mProgressDialog.setMessage("请稍等...");
                        mProgressDialog.show();
                        popupWindow.dismiss();
                        StatisticsUtil.onEvent("del_friend_all");
                        ActionDeleteFriend deleteFriend = new ActionDeleteFriend(
                                NewUserInfoActivity.this);
                        deleteFriend.deleteFriend(Integer.valueOf(friendId));
                    }
                });

                if (DialogQueueUtil.requestShow(new DialogBean(DialogBean.DialogType.DELETE_FRIEND, 5, mContext))) {
                    deleteFriendDialog.show();
                }
            }
        });
    }

    /**
     * Hides and resets the flower panel, then shows the failure view with a reload button. That
     * button checks the network first and calls requestData(false). Clearing isRefreshing keeps
     * the error view appearing on later failures until a load succeeds.
     */
    private void showLoadError() {
        sendFlowerView.setVisibility(View.GONE);
        sendFlowerView.reset();
        sendFlowerView.setShowState(false);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoadFailReason(R.string.load_fail_reason);
        emptyView.setReload(R.string.load_fail, new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    DialogUtil.showToast(getApplicationContext(),
                            R.string.net_disconnect);
                } else {
                    emptyView.setLoading(R.string.loading);
                    requestData(false);
                }
            }
        });
        retryCount = 0;
        isRefreshing = false;
    }

    /**
     * Puts the main portrait first and then each extra portrait, preloading every image so that
     * pager pages open quickly. getPortraitInfo and getPortraitInfoList must not return null.
     */
    private void loadPortraits(UserInfoBean info) {
        if (info != null) {
            LogUtil.debug(logTag + "-" + info.toString());

            List<PortraitInfo> portraitList = new ArrayList<PortraitInfo>();
            PortraitInfo portraitinfo = info.getPortraitInfo();
            portraitList.add(portraitinfo);
            // 预加载图片
            ImageLoader.preload(portraitinfo.getPortraitUrl());

            for (PortraitInfo portrait : info.getPortraitInfoList()) {
                portraitList.add(portrait);
                // 预加载图片
                ImageLoader.preload(portrait.getPortraitUrl());
            }
            if (!ListUtil.isEmpty(portraitList)) {
                portraits = portraitList;
                showPortraits(portraitList);
            }

        }
    }

    private void showPortraits(final List<PortraitInfo> portraitsList) {
        if (!ListUtil.isEmpty(portraitsList)) {
            List<PortraitInfo> portraits = new ArrayList<PortraitInfo>();
            // With more than one portrait, the last one is copied to the front and the first to
            // the end so the pager can loop. For example, [A, B, C] becomes [C, A, B, C, A], and
            // real items sit at indices 1 to 3. A single portrait is used as is, with the
            // indicator hidden.
            if (portraitsList.size() > 1) {
                // 首尾各补一张，用于循环滑动
                portraits.add(portraitsList.get(portraitsList.size() - 1));
                portraits.addAll(portraitsList);
                portraits.add(portraitsList.get(0));
                pageIndicator.setIsLoop(true);
                pageIndicator.setVisibility(View.VISIBLE);
            } else {
                pageIndicator.setIsLoop(false);
                pageIndicator.setVisibility(View.GONE);
                portraits = portraitsList;
            }
            PortraitBannerAdapter mAdapter = new PortraitBannerAdapter(this, coverFlowPager);
            mAdapter.setData(portraits, false);
            mAdapter.setOnBannerClickListener(new BannerClickCallbacks.OnBannerClickListener() {

                @Override
                public void onBannerClick() {
                    currentPage = coverFlowPager.getCurrentItem();
                    // Passes the pager's padded index as a string, the unpadded list and request
                    // code 1108 to the gallery.
                    ActivityNavigator.openPortraitGallery(mContext, currentPage + "", portraitsList, 1108);

                }
            });
            coverFlowPager.setAdapter(mAdapter);
            coverFlowPager.setClipChildren(false);

            // The adapter must be set before restoring the page, otherwise setCurrentItem has
            // nothing to move to.
            syncPagerPosition();
            pageIndicator.setViewPager(coverFlowPager);
            pageIndicator.setIsLoop(true);
        }
    }

    /**
     * When the flower panel is open, back only closes and resets it. Otherwise it takes the same
     * exit path as the back button.
     */
    @Override
    public void onBackPressed() {
        if (sendFlowerView.isShow()) {
            sendFlowerView.setVisibility(View.GONE);
            sendFlowerView.reset();
            sendFlowerView.setShowState(false);
        } else {
            putResult2();
            DialogUtil.handleBackCount(mContext, backCount);
            finish();
            overridePendingTransition(R.anim.activity_stay,
                    R.anim.activity_finsh);
        }
    }

    /**
     * Handles the three section headers behind a fast double-tap guard. Visitors and recent games
     * open only when they have data, while the charm rank always opens. Visitors and charm rank
     * use request 1004 so their back count comes back.
     */
    private OnClickListener clickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            int viewId = v.getId();
            if (!DialogUtil.isFastDoubleClick()) {
                if (viewId == R.id.rl_vistor) {
                    if (hasVisitors) {
                        StatisticsUtil.onEvent("user_homepage_visitor_more_click");
                        ActivityNavigator.openVisitors(mContext, myUserId, friendId,
                                1004);
                    }
                } else if (viewId == R.id.played_game_parent_rl) {
                    if (hasRecentGames) {
                        StatisticsUtil.onEvent("user_homepage_recent_play_more");
                        ActivityNavigator.openRecentGames(mContext, recentPlayedItems);
                    }
                } else if (viewId == R.id.gifts_rank_parent_rl) {
                    LogUtil.debug(logTag + " 魅力榜点击");
                    ActivityNavigator.openCharmRank(mContext, myUserId, friendId,
                            1004);
                }
            }
        }

    };

    /**
     * Posting with a 0 ms delay runs the reload after the current touch handling finishes. It
     * saves the page, sets the inherited skipNextRetry, and reloads without the error-code
     * handling.
     */
    PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {

        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {

            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    currentPage = coverFlowPager.getCurrentItem();
                    skipNextRetry = true;
                    requestData(false);
                }
            }, 0);

        }

    };

    /**
     * Moves the pager only when the portraits are padded, meaning there is more than one. A single
     * portrait has only index 0, and currentPage is at least 1 after requestData.
     */
    private void syncPagerPosition() {
        if (coverFlowPager != null && portraits.size() > 1) {
            coverFlowPager.setCurrentItem(currentPage);
        }
    }

    /**
     * Makes the target flower visible. On API 11 and above, where AnimatorSet exists, it copies
     * the target's drawing cache into a hidden ImageView in contentParent. The flight starts at
     * the target's window position and ends half a screen height higher; for example, y 1500 on a
     * 1920 px screen ends at y 540. The 600 ms animation starts after 1000 ms. Exceptions such as
     * a null cache on an unlaid-out view are caught and only logged.
     */
    private void playFlowerAnimation(ImageView targetAnimationImage) {
        targetAnimationImage.setVisibility(View.VISIBLE);
        try {
            if (Build.VERSION.SDK_INT >= 11) {
                ImageView fakeAnimationImage = new ImageView(mContext);
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(targetAnimationImage.getWidth(), targetAnimationImage.getHeight());
                fakeAnimationImage.setLayoutParams(layoutParams);

                targetAnimationImage.setDrawingCacheEnabled(true);
                Bitmap src= targetAnimationImage.getDrawingCache(true);
                Bitmap clip = Bitmap.createBitmap(src);
                fakeAnimationImage.setImageBitmap(clip);
                contentParent.addView(fakeAnimationImage);
                fakeAnimationImage.setVisibility(View.GONE);
                int[] targetArr = new int[2];
                targetAnimationImage.getLocationInWindow(targetArr);
                int[] fakeArr = new int[2];
                fakeArr[0] = targetArr[0];
                fakeArr[1] = targetArr[1] - DialogUtil.getDisplayMetrics((Context) mContext).heightPixels / 2;
                final AnimatorSet upImageNext = AnimationUtil.createFlyAnimation(targetAnimationImage, fakeAnimationImage, targetArr, fakeArr, 600);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @TargetApi(11)
                    @Override
                    public void run() {
                        if(upImageNext != null){
                            upImageNext.start();
                        }
                    }
                }, 1000);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops SDK callbacks from reaching views of a destroyed activity.
        TcysdkListenerWrapper.getInstance().removeListener(sdkListener);
    }

    /**
     * A two-way version of updateSendButton(true) that ignores the invite flags, so only send
     * message or add friend can result.
     */
    private void updateAddButton() {
        FriendData friend = DialogUtil.getFriend(friendId);
        if (friend != null) {
            detailButton.setVisibility(View.VISIBLE);
            sendMsgButton.setText(SEND_MSG_TEXT);
        } else {
            detailButton.setVisibility(View.GONE);
            sendMsgButton.setText(ADD_FRIEND_TEXT);
        }
    }

    /**
     * Notifies the server that the invite was accepted; the result is ignored. If the cast to
     * AbstractActivity fails, the request tag stays null. On error it retries while reloadRetries
     * is at most 1 and increments after re-sending. The sequence is 0, then 1, then 2, which gives
     * at most three requests.
     */
    private void retryLoadFriendInfo() {
        String requestTag = null;
        try {
            requestTag = ((AbstractActivity) mContext).getRequestTag();
        } catch (Exception e) {
            e.printStackTrace();
        }
        ServerApi.getInstance().notifyFriendAccepted(friendId, new ServerApi.SimpleCallback() {

            @Override
            public void onResult(boolean isSuccess, String info) {
            }

            @Override
            public void onError(VolleyError error) {
                if (reloadRetries <= 1) {
                    retryLoadFriendInfo();
                    reloadRetries++;
                }
            }
        }, requestTag);
    }

    /**
     * Carries the capped flower count so a successful send can post the matching chat message.
     */
    class FlowerSendCallback extends ServerApi.FlowerSendListener {

        int flowerCount;

        public FlowerSendCallback(int flowerCount) {
            this.flowerCount = flowerCount;
        }

        @Override
        public void onResult(boolean isSuccess, String msg, UserGoods config) {
            // Whenever the server returns goods data, even on failure, the server's flower number
            // replaces both the stored count and the optimistic panel count set in sendFlowers.
            if (config != null) {
                ConfigManager.getInstance().setFlowerCount(AppProtocol.getInstance().getUserId(), (int) config.getNumber());
                NewUserInfoActivity.this.sendFlowerView.resetFlowerCount((int) config.getNumber());
            }
            if (!isSuccess) {
                DialogUtil.showToast(getApplicationContext(), msg);
            } else {
                sendFlowerMessage(flowerCount);
            }
        }

        @Override
        public void onError(VolleyError error) {
            ConfigManager configManager = ConfigManager.getInstance();
            // The failed gift is refunded locally by showing the stored total again, which was
            // not lowered by the send, e.g. 9 shown goes back to 20.
            int currentFlowCount = configManager.getFlowerCount(AppProtocol.getInstance().getUserId());
            configManager.setFlowerCount(AppProtocol.getInstance().getUserId(), currentFlowCount);
            NewUserInfoActivity.this.sendFlowerView.resetFlowerCount(currentFlowCount);
            DialogUtil.showToast(getApplicationContext(), "网络错误");
        }
    }

}
