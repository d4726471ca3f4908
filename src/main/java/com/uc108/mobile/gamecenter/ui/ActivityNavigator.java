package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Context;

import com.uc108.mobile.gamecenter.profilemodule.ui.UIHelper;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import com.ct108.tcysdk.data.struct.FriendData;
import com.ct108.tcysdk.data.struct.SearchUserData;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.basecontent.widget.GuideView;
import com.uc108.mobile.gamecenter.friendmodule.ui.ChatActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.FriendAddActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.ModifyFriendNameActivity;
import com.uc108.mobile.gamecenter.friendmodule.ui.StrangerMsgActivity;
import java.util.List;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * Screen openers of the older widgets, on the profile module's UIHelper.
 */
public class ActivityNavigator {
    /** A user's home page: the own one when both ids are equal; from tells where it was opened. */
    public static void openUserHomePage(Context context, String myId, String friendId, String from) {
        if (context instanceof Activity) {
            UIHelper.showUserinfoActivity((Activity) context, myId, friendId, from);
        }
    }

    /** The flowers strangers sent (friend module's stranger messages). */
    public static void openStrangerFlower(Activity activity) {
        activity.startActivity(new Intent(activity, StrangerMsgActivity.class));
    }

    /** The user's own home page of the older screens (named: it builds only with its helpers). */
    public static void openMyHomepage(Activity activity) {
        activity.startActivity(new Intent().setClassName(activity, "com.uc108.mobile.gamecenter.ui.MyHomePageActivity"));
    }

    /** Visitors of friendId's home page, started for requestCode. */
    public static void openVisitors(Activity activity, String myId, String friendId, int requestCode) {
        UIHelper.showVistorListActivity(activity, myId, friendId, requestCode);
    }

    public static void openVisitorList(Activity activity, String myId, String friendId, int requestCode) {
        UIHelper.showVistorListActivity(activity, myId, friendId, requestCode);
    }

    public static void startVisitorList(Activity activity, String myId, String friendId, int requestCode) {
        UIHelper.showVistorListActivity(activity, myId, friendId, requestCode);
    }

    /** Gift (charm) ranking of another user's page. */
    public static void openGiftRank(Activity activity, String myId, String friendId, int requestCode) {
        UIHelper.showUserGiftListActivity(activity, myId, friendId, requestCode);
    }

    /** Gift (charm) ranking of the own page. */
    public static void startGiftRank(Activity activity, String myId, String friendId, int requestCode) {
        UIHelper.showMyGiftListActivity(activity, myId, friendId, requestCode);
    }

    /** Portraits shown large from position (a number as text). */
    public static void openPortraitViewer(Activity activity, String position, List<PortraitInfo> portraits, int requestCode) {
        UIHelper.showBigAvatarViewpagerActivity(activity, position, portraits, requestCode);
    }

    public static void startPortraitPreview(Activity activity, String position, List<PortraitInfo> portraits, int requestCode,
                                            boolean showStatus) {
        UIHelper.showBigAvatarViewpagerActivity(activity, position, portraits, requestCode, showStatus);
    }

    /** The add-friend screen for the searched user; source tells where it was opened. */
    public static void openAddFriend(Activity activity, SearchUserData data, String source) {
        Intent intent = new Intent(activity, FriendAddActivity.class);
        intent.putExtra("searchUserData", data);
        intent.putExtra("fromStr", source);
        activity.startActivity(intent);
    }

    public static void openChat(Activity activity, FriendData friendData, int requestCode) {
        Intent intent = new Intent(activity, ChatActivity.class);
        intent.putExtra("friendData", friendData);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Edits the remark of friendId (remark: the current one). */
    public static void openModifyRemark(Activity activity, String myId, String friendId, String remark, int requestCode) {
        Intent intent = new Intent(activity, ModifyFriendNameActivity.class);
        intent.putExtra("friendid", friendId);
        intent.putExtra("username", remark);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Recharge centre (tongbao). */
    public static void openShop(Activity activity) {
        UIHelper.showTongbaoPayActivity(activity);
    }

    public static void openHappyCoin(Activity activity) {
        UIHelper.showHappyCoinActivity(activity);
    }

    /** One-time guide over the screen (type: the page it guides); a tap closes it. */
    public static void openGuide(Activity activity, int type) {
        final ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        final GuideView guideView = new GuideView(activity);
        guideView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(guideView);
            }
        });
        content.addView(guideView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** The area picker; its choice comes back under "selectArea" with request code 101. */
    public static void startSelectArea(Activity activity, String province, String city, String district) {
        UIHelper.showUserChooseProvinceActivityForResult(activity, province, city, district);
    }

    public static void openAreaSelect(Activity activity, String province, String city, String district) {
        startSelectArea(activity, province, city, district);
    }

    /** The own user info screen with the portraits to edit; it returns the edited ones ("imagesStr"). */
    public static void startEditPortraits(Activity activity, List<PortraitInfo> portraits, int requestCode) {
        Intent intent = new Intent().setClassName(activity, "com.uc108.mobile.gamecenter.ui.MyUserInfoActivity");
        intent.putExtra("imagesStr", (java.io.Serializable) portraits);
        activity.startActivityForResult(intent, requestCode);
    }

    public static final int REQUEST_MODIFY_NICKNAME = 26;

    public static void openModifyNickname(Activity activity) {
        com.uc108.mobile.api.apimanager.ApiManager.getAccountApi().openModifyNicknameActivity(activity, REQUEST_MODIFY_NICKNAME);
    }

    /** All the games a user played recently. */
    public static void openRecentGames(Activity activity, List<ListItemData> items) {
        UIHelper.showFriendGameListActivity(activity, items);
    }

    /** Leaves the older login screen without signing in. */
    public static void leaveLogin(Activity activity) {
        activity.finish();
        activity.overridePendingTransition(com.uc108.mobile.gamecenter.R.anim.activity_stay, com.uc108.mobile.gamecenter.R.anim.activity_finsh);
    }

    /** Username registration of the older login flow. */
    public static void openRegister(Activity activity) {
        activity.startActivity(new Intent(activity, NewUserNameRegisterActivity.class));
    }

    public static void openForgotPassword(Activity activity) {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showFindPwdActivity(activity, null);
    }

    public static void openPhoneRegister(Activity activity) {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showPhoneRegisterStep1Activity(activity);
    }

    /**
     * The hall after a sign-in, from the screen on top (tab selectChildPage; showUpdate and
     * fromRegister as HallApi.showHallhomeActivity takes them). The account and network state are
     * the old statistics' values; the current hall takes neither.
     */
    public static void navigateAfterLogin(String account, int networkState, int selectChildPage, boolean showUpdate,
                                          boolean fromRegister) {
        List<Activity> activities = com.uc108.mobile.basecontent.BaseActivity.mActivities;
        if (activities != null && !activities.isEmpty()) {
            ApiManager.getHallApi().showHallhomeActivity(activities.get(activities.size() - 1), selectChildPage,
                    showUpdate, fromRegister);
        }
    }

    /** The sign-in screen of the current account module. */
    public static void openLogin(Activity activity) {
        GameDetailLauncher.openLogin(activity);
    }

    /** The hall after a sign-in. */
    public static void openHallAfterLogin(Activity activity) {
        ApiManager.getHallApi().showHallhomeActivity(activity, 0, false, false);
    }

    /** The hall on tab selectChildPage after a sign-in; loginType is not taken by the current hall. */
    public static void openHallAfterRegister(Activity activity, int selectChildPage, int loginType, boolean fromRegister) {
        ApiManager.getHallApi().showHallhomeActivity(activity, selectChildPage, false, fromRegister);
    }

    /** Starts the app over from the splash screen in a new task. */
    public static void relaunch(Activity activity) {
        Intent intent = new Intent(activity, SplashActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
    }

    /** Opens the game an advert names (nothing when it is not known here). */
    public static void openApp(Activity activity, com.uc108.mobile.api.gamelibrary.bean.AppBean appBean) {
        if (appBean != null) {
            com.uc108.mobile.gamelibrary.util.GameUtils.openGame(activity, appBean);
        }
    }

    // The rows of the older profile tab (ui.ProfileFragment), on the current screens.
    public static void showFeedbackActivity(Activity activity) {
        ApiManager.getFriendApi().openFeedBackActivity(activity, com.uc108.mobile.api.friend.FriendApi.OPEN_FEEDBACKACTIVITY_FROM_APP);
    }

    public static void showModifyUsernameActivity(Activity activity) {
        ApiManager.getAccountApi().openModifyUsernameActivity(activity);
    }

    public static void showModifyPasswordActivity(Activity activity) {
        activity.startActivity(new Intent(activity, com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPasswordActivity.class));
    }

    /** beLogin: the sign-in screen (the older switch screen's login mode); else the account switch screen. */
    public static void showSwitchAccountActivity(Activity activity, boolean beLogin) {
        if (beLogin) {
            openLogin(activity);
        } else {
            ApiManager.getAccountApi().openSwitchAccountActivity(activity, null);
        }
    }

    public static void showAboutTcyActivity(Activity activity) {
        UIHelper.showAboutTcyActivity(activity);
    }

    public static void showChooseLocationActivity(Activity activity) {
        UIHelper.showChooseLocationActivity(activity);
    }

    public static void showPromoterActivity(Activity activity) {
        activity.startActivity(new Intent(activity, PromoterActivity.class));
    }

    // The screens moved into the account and profile modules, on the modules' UIHelpers.
    public static void openContactService(Activity activity) {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showFeedbackByWebActivity(activity);
    }

    public static void startLoginFeedback(Activity activity) {
        openContactService(activity);
    }

    /** The hall after a sign-in, from the account module's screens. */
    public static void startAfterLogin(Activity activity) {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showHallHomeActivity(activity);
    }

    public static void openAfterLogin(Activity activity) {
        startAfterLogin(activity);
    }

    public static void startFindPassword(Activity activity) {
        openForgotPassword(activity);
    }

    public static void startPhoneRegister(Activity activity) {
        openPhoneRegister(activity);
    }

    public static void startSmsLogin(Activity activity) {
        com.uc108.mobile.gamecenter.accountmodule.ui.UIHelper.showPhoneLoginStep1Activity(activity);
    }

    public static void backToHappyCoin(Activity activity) {
        UIHelper.showHappyCoinActivity(activity);
    }

    /** Step 2 of giving happy coins to the user found in step 1. */
    public static void openGiveHappyCoinStep2(Activity activity, String avatarUrl, String userName, String userId) {
        Intent intent = new Intent(activity, com.uc108.mobile.gamecenter.profilemodule.ui.GiveHappyCoinStep2Activity.class);
        intent.putExtra("userid", userId);
        intent.putExtra("url", avatarUrl);
        intent.putExtra("username", userName);
        activity.startActivity(intent);
    }

    /** The pay-way screen for amount yuan of coins happy coins (the recharge setting's id and token). */
    public static void startHappyCoinPay(Activity activity, int amount, double coins, long rechargeId, String rechargeToken) {
        UIHelper.showHappyCoinChoosePaywayActivity(activity, amount, coins, rechargeId, rechargeToken);
    }

    /** The cities of a province, picked for a result. */
    public static void openCityList(Activity activity, List<com.uc108.mobile.api.profile.bean.UserCity> cities) {
        UIHelper.showLocationCityActivityForResult(activity, cities);
    }

    public static void startDistrictActivity(Activity activity, List<com.uc108.mobile.api.profile.bean.UserDistrict> districts) {
        UIHelper.showLocationDistrictActivityForResult(activity, districts);
    }
}
