/*
 * Shows another user's profile page: avatar, name, sex and age badge, ID, location, visit count, a
 * grid of up to four recently played games and a grid of visitors. onCreate reads the profile
 * owner's id and an optional source flag from the intent and builds the views. loadUserInfo then
 * fetches everything in one request, and its callback fills the header and fills the two grids
 * only while skipDataUpdate is false. onResume, onActivityResult and a successful friend deletion
 * set that flag before reloading, so those reloads refresh only the header; pull-to-refresh
 * reloads without setting it. The send button's current label decides whether a tap opens
 * add-friend or chat, and the top-right icon opens a remark/delete popup whose deletion result
 * comes back through onActionCompleted.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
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
import com.ct108.tcysdk.action.ActionDeleteFriend;
import com.ct108.tcysdk.data.GlobalData;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.ct108.tcysdk.listener.OnActionGetListener;
import com.ct108.tcysdk.listener.OnActionListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.abstracts.AbstractActivity;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.ListItem;
import com.uc108.mobile.gamecenter.bean.UserDetail;
import com.uc108.mobile.gamecenter.bean.VisitorBean;
import com.uc108.mobile.gamecenter.cache.AvatarLoader;
import com.uc108.mobile.gamecenter.db.AppDbManager;
import com.uc108.mobile.gamecenter.request.HallRequestManager;
import com.uc108.mobile.gamecenter.ui.adapter.VisitorAdapter;
import com.uc108.mobile.gamecenter.ui.adapter.PlayedGameAdapter;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.ListUtil;
import com.uc108.mobile.gamecenter.util.ToastUtil;
import com.uc108.mobile.gamecenter.util.StatUtils;
import com.uc108.mobile.gamecenter.util.DebugLog;
import com.uc108.mobile.gamecenter.widget.dialog.DialogBuilder;
import com.uc108.mobile.basecontent.widget.EmptyView;
import com.uc108.mobile.basecontent.widget.ListenerYScrollView;
import com.uc108.mobile.gamecenter.profilemodule.widget.PullToRefreshListenerYScrollView;
import com.uc108.mobile.lbs.PositionData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * This Activity used to show the information of a user.
 */
public class UserInfoActivity extends AbstractActivity implements View.OnClickListener, OnActionGetListener, OnActionListener {
    private PullToRefreshListenerYScrollView refreshLayout;
    private ListenerYScrollView scrollView;
    private EmptyView emptyView;
    private ImageButton backButton;
    private SimpleDraweeView avatar;
    private TextView nameText;
    private TextView ageText;
    private TextView idText;
    private TextView lbsText;
    private TextView visitCountText;
    private Button sendMsgButton;
    private ImageView detailIcon;

    private RelativeLayout playedGameLayout;
    private GridView playedGameGrid;
    private TextView noGameMessage;
    private PlayedGameAdapter gameAdapter;
    private ImageView showMoreGame;

    private RelativeLayout visitorLayout;
    private GridView visitorGrid;
    private TextView noVisitorMessage;
    private VisitorAdapter visitorAdapter;
    private ImageView showMoreVisitors;
    /**
     * Holds every played game from the last bind, not only the four shown in the grid; it is
     * handed to the recent-games screen.
     */
    private List<ListItem> recentGames;

    /**
     * Recomputed by each bindUserInfo call; it decides whether the detail icon shows and which
     * label the send button gets.
     */
    private boolean isFriend = true;
    /**
     * Only FriendId is filled in; the object is passed as is to the add-friend screen.
     */
    private SearchUserData userData;
    /**
     * Id of the profile owner from the "friendid" extra, or null when that extra is absent; it is
     * sent with each request, matched in findFriend and parsed with Integer.valueOf when deleting.
     */
    private String friendId = "";
    /**
     * Logged-in user's id as a string, sent with each profile request and to the remark and
     * visitor screens.
     */
    private String userId = "";
    /**
     * The send button's label doubles as its state: onClick compares the current text against
     * these two constants to choose add-friend or chat.
     */
    private final String addFriendText = "添加好友";
    private final String sendMessageText = "发送消息";
    private Dialog deleteDialog = null;
    private Button cancelDeleteButton;
    private Button confirmDeleteButton;
    /**
     * Placeholder until the first successful bind, which replaces it with the user's name before
     * it is passed to the remark screen.
     */
    private String remarkName = "备注名";
    private String pendingRemark = "";
    /**
     * Set by the bind methods and checked in onClick, so tapping an empty games or visitors
     * section opens nothing.
     */
    private boolean hasVisitors = false, hasPlayedGames = false;
    private boolean fromFriendsList = false;
    /**
     * One-shot flag: the next successful profile callback reads it to skip the grid rebinds, then
     * clears it. A failed request leaves it set for the following load.
     */
    private boolean skipDataUpdate = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_info);

        // 初始化数据
        userData = new SearchUserData();
        // Order matters below: the views must exist before loadUserInfo, because its callbacks
        // write to them.
        friendId = getIntent().getStringExtra("friendid");
        // The null check runs first, so a missing "flag" extra leaves fromFriendsList false
        // instead of throwing.
        if (getIntent().getStringExtra("flag") != null
                && getIntent().getStringExtra("flag").equals("IS_FROM_FRIENDS_LIST")) {
            fromFriendsList = true;
        }
        userData.FriendId = friendId;
        userId = String.valueOf(AppProtocol.getInstance().getUserId());

        // The empty view shows a loading state until the first callback hides it or switches it to
        // the failure message.
        initEmptyView();
        initViews();
        initScrollView();
        // 异步加载数据
        loadUserInfo();
    }

    /**
     * Fills the header from a profile result. Friendship is taken as true when the page came from
     * the friends list, otherwise from the server's string value. A null user changes nothing but
     * isFriend.
     */
    private void bindUserInfo(UserDetail user) {
        // Assigned before the null check, so even a null user resets isFriend to the source flag.
        isFriend = fromFriendsList;
        if (user != null) {
            // 加载头像
            AvatarLoader.loadAvatar(avatar, user.getAvatarUrl());
            // Boolean.parseBoolean yields true only for "true" in any case and false for null or
            // any other text. For example, with fromFriendsList false and a value of "TRUE", the
            // user counts as a friend.
            isFriend = fromFriendsList ? fromFriendsList : Boolean.parseBoolean(user.getIsFriend());
            if (isFriend) {
                detailIcon.setVisibility(View.VISIBLE);
                sendMsgButton.setText(sendMessageText);
            } else {
                detailIcon.setVisibility(View.GONE);

                sendMsgButton.setText(addFriendText);
            }

            visitCountText.setText(user.getVisitCount());
            idText.setText("ID:" + user.getUserId());
            // The name is shown with a trailing space appended.
            nameText.setText(user.getName() + " ");

            remarkName = user.getName();
            // "0" picks the male badge and "1" the female one; any other value keeps the layout's
            // default background.
            if (user.getSex().equals("0")) {
                ageText.setBackgroundResource(R.drawable.male_with_age);
            } else if (user.getSex().equals("1")) {
                ageText.setBackgroundResource(R.drawable.female_with_age);
            }

            // An age of "0" shows nothing; any other value gets a leading space, so "25" becomes "
            // 25".
            String age = user.getAge().equals("0") ? "" : " " + user.getAge();
            ageText.setText(age);

            // With an empty location, the location line is hidden and the ID line is re-anchored
            // directly below the name row with the userinfo_margin_14dp top margin, so no blank
            // gap is left.
            if (!user.getLocation().equals("")) {
                lbsText.setText(user.getLocation());
            } else {
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.WRAP_CONTENT,
                        RelativeLayout.LayoutParams.WRAP_CONTENT);
                params.setMargins(0,
                        getResources().getDimensionPixelSize(R.dimen.userinfo_margin_14dp),
                        0, 0);
                params.addRule(RelativeLayout.BELOW, R.id.ll_user_name);

                idText.setLayoutParams(params);
                lbsText.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the menu popup below the given view.
     */
    private void showMenuPopup(View parent) {
        // Builds a full-screen, focusable popup holding the remark and delete entries and anchors
        // it below the tapped view. Deletion goes through a confirm dialog, and its outcome
        // arrives asynchronously in onActionCompleted.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.layout_menu_popup_window, null);

        final PopupWindow popWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // On older Android versions a PopupWindow dismisses on outside touch or back only when it
        // has a background drawable, so an empty BitmapDrawable is set.
        popWindow.setBackgroundDrawable(new BitmapDrawable());
        popWindow.setTouchable(true);
        // Returning false lets every touch reach the popup's own views normally.
        popWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
        // 备注名
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        tvRemark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (popWindow != null) {
                    popWindow.dismiss();
                }
                StatUtils.onEvent("remark_clicked");
                ActivityRouter.toRemarkActivity(UserInfoActivity.this, userId, friendId, remarkName);
            }
        });

        // 小窗口上的删除好友文字底下添加删除好友的点击事件
        TextView tvDelete = (TextView) view.findViewById(R.id.tv_delete);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm dialog and its buttons are rebuilt on each tap and stored in fields,
                // replacing those from any earlier tap.
                View view = LayoutInflater.from(context).inflate(R.layout.activity_layout_delete_friend_confirm, null);
                deleteDialog = new DialogBuilder(context).setContentView(view).create();
                //取消删除
                cancelDeleteButton = (Button) view.findViewById(R.id.btn_delete_cancle);
                //确定删除
                confirmDeleteButton = (Button) view.findViewById(R.id.btn_delete_confirm);
                cancelDeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                    }
                });
                confirmDeleteButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteDialog.dismiss();
                        //加载进度条
                        loadingDialog.setMessage("请稍等...");
                        loadingDialog.show();
                        popWindow.dismiss();
                        //点击确定统计(用于分析删除人数)
                        StatUtils.onEvent("del_friend_all");
                        // 调用deletefriend的接口
                        new ActionDeleteFriend(UserInfoActivity.this).deleteFriend(Integer.valueOf(friendId));
                    }
                });
                deleteDialog.show();
            }
        });
        popWindow.showAsDropDown(parent);
        // The popup covers the whole screen, so a tap on its root view, outside the two entries,
        // closes it.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
            }
        });
    }

    /**
     * Requests the profile, played games and visitors in one call. On success the empty view is
     * hidden and the data bound. On failure the empty view shows a reload action that retries only
     * when the network is available.
     */
    private void loadUserInfo() {
        // The arguments after the callback are an empty string, the viewer's id and the profile
        // owner's id.
        HallRequestManager.getInstance().getUserInfos(new HallRequestManager.UserInfoCallback() {
            @Override
            public void onResult(String message, String status, UserDetail user,
                                      List<AppBean> appShowList, List<VisitorBean> visitorShowList) {

                DebugLog.debug("thm appShowList.size() = " + appShowList.size());

                DebugLog.debug("HallRequestManager.getInstance().getUserInfos  result message = " + message);
                DebugLog.debug("HallRequestManager.getInstance().getUserInfos  result status = " + status);
                emptyView.setVisibility(View.GONE);

                // The header is rebound on every success, even when skipDataUpdate suppresses the
                // grids.
                bindUserInfo(user);
                if (!skipDataUpdate) {
                    bindPlayedGames(appShowList);
                    bindVisitors(visitorShowList);
                }
                // Cleared after each success, so only the response that follows a skip request is
                // affected.
                skipDataUpdate = false;
                // Ends the pull-to-refresh animation whether or not this load came from a pull.
                refreshLayout.onRefreshComplete();
            }

            @Override
            public void onError(VolleyError e) {
                DebugLog.debug("HallRequestManager.getInstance().getUserInfos  result onError");
                refreshLayout.onRefreshComplete();
                emptyView.setVisibility(View.VISIBLE);
                emptyView.setLoadFailReason(R.string.load_fail_reason);
                emptyView.setReload(R.string.reload, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // With no network, a toast is shown and the failure view stays in place;
                        // otherwise the view switches to loading and the request is sent again.
                        if (!NetworkUtil.isNetworkAvailable(context)) {
                            ToastUtil.showToast(getApplicationContext(), R.string.net_disconnect);
                            return;
                        }
                        emptyView.setLoading(R.string.loading);
                        loadUserInfo();
                    }
                });
            }
        }, "", userId, friendId);
    }

    private void initEmptyView() {
        emptyView = (EmptyView) findViewById(R.id.empty_view);
        emptyView.setVisibility(View.VISIBLE);
        emptyView.setLoading(R.string.loading);
    }

    private void initViews() {
        // 下拉刷新部分
        refreshLayout = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        // refreshListener is a field initializer, so it already exists here before onCreate runs
        // this method.
        refreshLayout.setOnRefreshListener(refreshListener);

        backButton = (ImageButton) findViewById(R.id.ibtn_back);
        backButton.setOnClickListener(this);
        sendMsgButton = (Button) findViewById(R.id.btn_sendmsg);
        sendMsgButton.setOnClickListener(this);

        detailIcon = (ImageView) findViewById(R.id.iv_detail);
        // 右上角有小窗口标识的这个图片设置的是点击事件
        detailIcon.setOnClickListener(this);
        // Hidden until bindUserInfo finds that the user is a friend.
        detailIcon.setVisibility(View.GONE);
        avatar = (SimpleDraweeView) findViewById(R.id.iv_avatar);
        nameText = (TextView) findViewById(R.id.tv_name);
        ageText = (TextView) findViewById(R.id.tv_age);

        idText = (TextView) findViewById(R.id.tv_id);
        lbsText = (TextView) findViewById(R.id.tv_lbs);

        visitCountText = (TextView) findViewById(R.id.tv_visit_count);

        noGameMessage = (TextView) findViewById(R.id.none_game_message);
        playedGameLayout = (RelativeLayout) findViewById(R.id.played_game_rl);
        playedGameLayout.setOnClickListener(this);
        playedGameGrid = (GridView) findViewById(R.id.played_game_gv);
        // Each grid's adapter also acts as its item click listener.
        gameAdapter = new PlayedGameAdapter(context);
        playedGameGrid.setAdapter(gameAdapter);
        playedGameGrid.setOnItemClickListener(gameAdapter);
        showMoreGame = (ImageView) findViewById(R.id.show_more_game);

        visitorLayout = (RelativeLayout) findViewById(R.id.rl_vistor);
        visitorLayout.setOnClickListener(this);
        visitorGrid = (GridView) findViewById(R.id.gv_visitors);
        visitorAdapter = new VisitorAdapter(context);
        visitorAdapter.setUserHomepage(true);
        visitorGrid.setAdapter(visitorAdapter);
        visitorGrid.setOnItemClickListener(visitorAdapter);
        noVisitorMessage = (TextView) findViewById(R.id.none_message);
        showMoreVisitors = (ImageView) findViewById(R.id.show_more);
    }

    @Override
    protected void onResume() {
        // Each resume clears the friends-list flag, so callbacks from then on take friendship only
        // from the server value. It also asks the next response to skip the grids.
        fromFriendsList = false;
        skipDataUpdate = true;
        loadUserInfo();
        // Closes any loading dialog still showing when the screen returns to the foreground.
        loadingDialog.dismiss();
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_detail:
                showMenuPopup(view);
                break;
            case R.id.ibtn_back:
                finish();
                overridePendingTransition(R.anim.activity_stay, R.anim.activity_finsh);
                break;
            case R.id.btn_sendmsg:
                // The action is chosen by the label bindUserInfo last set, not by isFriend
                // directly.
                String text = sendMsgButton.getText().toString();
                if (text.equals(addFriendText)) {
                    StatUtils.onEvent("add_friend_all");
                    ActivityRouter.toAddFriendActivity(context, userData);
                } else if (text.equals(sendMessageText)) {
                    // If the friend is not in the global friend list, the tap does nothing.
                    FriendData friend = findFriend(friendId);
                    if (friend != null) {
                        StatUtils.onEvent("sendmessage_clicked");
                        ActivityRouter.toChatActivity(context, friend);
                    }
                }
                break;
            case R.id.rl_vistor:
                if (hasVisitors) {
                    StatUtils.onEvent("user_homepage_visitor_more_click");
                    ActivityRouter.toVisitorListActivity(context, userId, friendId);
                }
                break;
            case R.id.played_game_rl:
                if (hasPlayedGames) {
                    StatUtils.onEvent("user_homepage_recent_play_more");
                    ActivityRouter.toRecentGamesActivity(context, recentGames);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Wraps each game as a list item of type 1, attaches the locally installed app found by
     * package name, and puts the first four in the grid while all of them go to recentGames. For
     * example, six games fill the grid with four, and recentGames holds six.
     */
    private void bindPlayedGames(List<AppBean> showAppList) {
        recentGames = new ArrayList<ListItem>();
        List<ListItem> playedGameList = new ArrayList<ListItem>();
        int i = 0;
        for (AppBean temp : showAppList) {
            ListItem playedGame = new ListItem();
            playedGame.appBean = temp;
            playedGame.type = 1;
            playedGame.appBean.setLocalApp(AppDbManager.getInstance().getAppByPackageName(playedGame.appBean.gamePackageName));
            DebugLog.debug("thm game.type = " + playedGame.type);

            if (playedGameList.size() < 4) {
                playedGameList.add(playedGame);
            }
            recentGames.add(playedGame);
            i++;
        }
        // An empty result shows the no-game message, hides the more arrow and disables the section
        // tap.
        if (!ListUtil.isNotEmpty(playedGameList)) {
            noGameMessage.setVisibility(View.VISIBLE);
            showMoreGame.setVisibility(View.GONE);
            hasPlayedGames = false;
        } else {
            noGameMessage.setVisibility(View.GONE);
            showMoreGame.setVisibility(View.VISIBLE);
            hasPlayedGames = true;
        }
        gameAdapter.setData(playedGameList);
        gameAdapter.notifyDataSetChanged();
    }

    /**
     * Shows the visitor grid when the list is non-empty, otherwise a no-visitor message. The
     * hasVisitors flag follows the same choice.
     */
    private void bindVisitors(List<VisitorBean> vistorShowList) {
        if (ListUtil.isNotEmpty(vistorShowList)) {
            hasVisitors = true;
            noVisitorMessage.setVisibility(View.GONE);
            visitorGrid.setVisibility(View.VISIBLE);
            showMoreVisitors.setVisibility(View.VISIBLE);

            // The adapter receives a shallow copy, not the callback's own list.
            List<VisitorBean> temp = new ArrayList<VisitorBean>();
            for (VisitorBean val : vistorShowList) {
                temp.add(val);
            }
            visitorAdapter.setData(temp);
        } else {
            hasVisitors = false;
            visitorGrid.setVisibility(View.GONE);
            noVisitorMessage.setVisibility(View.VISIBLE);
            showMoreVisitors.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化ScrollView
     */
    private void initScrollView() {
        // 下拉刷新部分
        refreshLayout = (PullToRefreshListenerYScrollView) findViewById(R.id.listener_sv);
        refreshLayout.setOnRefreshListener(refreshListener);
        // The pull-to-refresh wrapper hosts the ListenerYScrollView, which receives the scroll
        // listener.
        scrollView = (ListenerYScrollView) refreshLayout.getRefreshableView();
        scrollView.setOnScrollListener(new ListenerYScrollView.OnScrollListener() {
            @Override
            public void onScrollToBottom(boolean toBottom) {

            }

            @Override
            public void onScrollY(int y) {

            }
        });
    }

    /**
     * Each pull posts the reload to the main looper with no delay. The request is therefore sent
     * after the refresh callback returns, and its response ends the refresh animation.
     */
    PullToRefreshBase.OnRefreshListener<ScrollView> refreshListener = new PullToRefreshBase.OnRefreshListener<ScrollView>() {
        @Override
        public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    loadUserInfo();
                }
            }, 0);
        }
    };

    @Override
    public void onActionCompleted(boolean success, String result) {
        DebugLog.debug("UserInfoActivity::getData()  success?" + success);
        DebugLog.debug("UserInfoActivity::getData() result message is" + result);
        // After a successful deletion, the flag is cleared so the reloaded profile takes
        // friendship from the server, which sets the button label and icon; the grids are left as
        // they are.
        if (success) {
            StatUtils.onEvent("del_friend_success");
            fromFriendsList = false;
            skipDataUpdate = true;
            loadUserInfo();
            // The loading dialog is dismissed on success and on failure.
            loadingDialog.dismiss();
        } else {
            StatUtils.onEvent("del_friend_fail");
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onActionGetCompleted(boolean success, String result, HashMap<String, Object> map) {
        DebugLog.debug("thm getLBS success?" + success);
        DebugLog.debug("thm getLBS result message is" + result);
        PositionData lbsInfoForMe = (PositionData) map.get("UserPoiInfo");
    }

    /**
     * Linear scan of the global friend list that returns the first entry whose FriendId equals the
     * argument, or null. Here the parameter is a friend's id, not the field of the same name.
     */
    private FriendData findFriend(String userId) {
        // 调用我的好友的列表
        FriendData result = null;
        for (int i = 0; i < GlobalData.getInstance().friendlist.size(); i++) {
            if (GlobalData.getInstance().friendlist.get(i).FriendId.equals(userId)) {
                result = GlobalData.getInstance().friendlist.get(i);
                break;
            }
        }
        return result;
    }

    /**
     * Runs for any request and result code. It re-registers the scroll listeners and reloads only
     * the header, for example after the remark screen returns.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        DebugLog.debug("thm onResult return code = " + resultCode);
        fromFriendsList = false;
        initScrollView();
        skipDataUpdate = true;
        loadUserInfo();
    }

    /**
     * Set Window transparent level.
     *
     * @param transparentLevel, params can be 0~1.
     *                          0 means totally transparent,1 means opaque.
     */
    @SuppressWarnings("unused")
    private void setWindowAlpha(float transparentLevel) {
        // Sets the whole window's alpha: 0 is fully transparent and 1 is opaque.
        DebugLog.debug("thm setBackGround " + transparentLevel);
        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.alpha = transparentLevel;
        window.setAttributes(layoutParams);
    }

    /**
     * Handles only the back button, finishing without the custom exit animation used in onClick.
     */
    public void onViewClick(View view){
        switch (view.getId()){
            case R.id.ibtn_back:
                finish();
                break;
        }
    }
}
