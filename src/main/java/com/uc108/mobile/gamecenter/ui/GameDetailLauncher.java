/*
 * Routes the app to its screens: most methods build an explicit Intent for one target Activity,
 * attach named extras and start it, while profile, payment, location, nearby and login screens are
 * reached through ApiManager instead. Many overloads only fill defaults and forward, so each
 * family (user info, hall page, game detail, event web) ends in one fullest method that owns the
 * extra keys. No state is kept between calls. Any extra key written here must match the key the
 * target screen reads, so renaming one side alone silently drops the value.
 */
package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.friend.bean.Message;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.basecontent.utils.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.bean.Comment;
import com.uc108.mobile.gamecenter.bean.News;
import com.uc108.mobile.gamecenter.bean.OpenAppFunction;
import com.uc108.mobile.gamecenter.bean.VipRenewalBean;
import com.uc108.mobile.gamecenter.util.ChannelUtils2;
import com.uc108.mobile.gamecenter.wxapi.ShareApp2WXActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every member is static, so callers use the methods directly without creating an instance.
 */
public class GameDetailLauncher {
    public static final int REQUEST_100 = 100;
    public static final String FROM_FRIENDS_LIST_KEY = "IS_FROM_FRIENDS_LIST";
    public static final int REQUEST_101 = 101;
    public static final int REQUEST_111 = 111;
    public static final int REQUEST_112 = 112;
    public static final int REQUEST_121 = 121;
    /**
     * Request code that the shorter showUserInfo overloads pass on when the caller gives none.
     */
    public static final int REQUEST_1004 = 1004;

    /**
     * Starts the target with no extras. openGameManagement(Activity) and openMyGame reuse it, so
     * their screens must cope with an intent that carries no extras.
     */
    public static void openActivity(Activity activity, Class<?> cls){
        activity.startActivity(new Intent(activity, cls));
    }

    /**
     * Loads a game in record mode. The caller must pass a non-null appBean whose getOpenRoomInfo()
     * is non-null, because both are dereferenced before any intent exists.
     */
    public static void openGameLoading(Activity activity, String url, AppBean appBean, boolean isFromCode) {
        Intent intent;
        // An adaptiveScreen value of exactly 1 selects NewGameLoadingActivityH. Every other value,
        // including 0 or an unset field, falls through to NewGameLoadingActivityV.
        if(appBean.getOpenRoomInfo().adaptiveScreen == 1){
            intent = new Intent(activity, NewGameLoadingActivityH.class);
        } else {
            intent = new Intent(activity, NewGameLoadingActivityV.class);
        }
        intent.putExtra("recordUrl", url);
        intent.putExtra("appBean", appBean);
        // isRecord is always true on this path, so the loading screen cannot tell this launch
        // apart by that flag; only isFromCode varies.
        intent.putExtra("isRecord", true);
        intent.putExtra("isFromCode", isFromCode);
        activity.startActivity(intent);
    }

    /**
     * Takes a Context rather than an Activity, so it can be called from places that only hold a
     * Context; all four values travel as separate extras.
     */
    public static void openSocialGameDownload(Context context, AppBean appBean, String userId, String username, String inviteJson) {
        Intent mIntent = new Intent(context, SocialGameDownloadActivity.class);
        mIntent.putExtra("appBean", appBean);
        mIntent.putExtra("userId", userId);
        mIntent.putExtra("username", username);
        mIntent.putExtra("inviteJson", inviteJson);
        context.startActivity(mIntent);
    }

    public static void openFriendGameList(Activity activity, List<ListItemData> applist) {
        Intent intent = new Intent(activity, FriendGameListActivity.class);
        Bundle bundle = new Bundle();
        // The cast makes the caller's list implementation part of the contract: a List that is not
        // Serializable throws ClassCastException here, before anything starts.
        bundle.putSerializable("applist", (Serializable) applist);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Only forwards to the profile API; this class adds no extras of its own.
     */
    public static void showH5Pay(Activity activity, String url, int requestCode) {
        ApiManager.getProfileApi().showH5PayActivity(activity, url, requestCode);
    }

    /**
     * Shortest entry of the user-info chain. For example, showUserInfo(a, "42", "Tom") goes
     * through each overload and ends as showUserinfoActivity(a, "42", "Tom", "", 1004, "", 0).
     */
    public static void showUserInfo(Activity activity, String userId, String username) {
        showUserInfo(activity, userId, username, "", REQUEST_1004);
    }

    /**
     * Keeps scoreHigh but fills fromSource with "" and the request code with REQUEST_1004.
     */
    public static void showUserInfo(Activity activity, String userId, String username, String scoreHigh) {
        showUserInfo(activity, userId, username, "", REQUEST_1004, scoreHigh);
    }

    public static void showUserInfo(Activity activity, String userId, String username, String fromSource,int requestCode) {
        showUserInfo(activity, userId, username, fromSource, requestCode,"");
    }

    /**
     * Adds flag 0, so every plain showUserInfo call reaches the profile API with flag 0; only the
     * Ext and Detailed variants can pass another flag.
     */
    public static void showUserInfo(Activity activity, String userId, String username, String fromSource,int requestCode, String scoreHigh) {
        showUserInfoExt(activity, userId, username, fromSource, requestCode,scoreHigh,0);
    }

    /**
     * Every user-info overload and alias in this class ends here, so this is the single place
     * where the profile API is called for that screen.
     */
    public static void showUserInfoExt(Activity activity, String userId, String username, String fromSource, int requestCode,String scoreHigh,int flag) {
        ApiManager.getProfileApi().showUserinfoActivity(activity, userId, username, fromSource, requestCode,scoreHigh,flag);
    }

    /**
     * Alias that keeps scoreHigh and takes the default source and request code.
     */
    public static void openUserInfo(Activity activity, String userId, String username, String scoreHigh) {
        showUserInfo(activity, userId, username, scoreHigh);
    }

    /**
     * Alias of the three-argument showUserInfo, so fromSource, scoreHigh and flag all take their
     * defaults.
     */
    public static void openUserHome(Activity activity, String userId, String username) {
        showUserInfo(activity, userId, username);
    }

    /**
     * Keeps a source tag while using REQUEST_1004 and an empty scoreHigh.
     */
    public static void showUserInfoFromSource(Activity activity, String userId, String username, String fromSource) {
        showUserInfo(activity, userId, username, fromSource, REQUEST_1004);
    }

    /**
     * Passes every argument through unchanged; it behaves exactly like showUserInfoExt.
     */
    public static void showUserInfoDetailed(Activity activity, String userId, String username, String fromSource, int requestCode, String scoreHigh, int flag) {
        showUserInfoExt(activity, userId, username, fromSource, requestCode, scoreHigh, flag);
    }

    public static void openGameManagementWithUpdate(Activity activity, boolean jumpUpdatePage) {
        openGameManagement(activity, jumpUpdatePage);
    }

    /**
     * Unlike the boolean overload, this omits the showUpdate extra entirely, so the receiver sees
     * whatever default it uses for a missing key.
     */
    public static void openGameManagement(Activity activity) {
        openActivity(activity, GameManagementActivity.class);
    }

    /**
     * The showUpdate key is the same one openHallPage writes for jumpUpdate.
     */
    public static void openGameManagement(Activity activity, boolean jumpUpdatePage) {
        Intent intent = new Intent(activity, GameManagementActivity.class);
        intent.putExtra("showUpdate", jumpUpdatePage);
        activity.startActivity(intent);
    }

    /**
     * Opens the location picker with an empty current location instead of null.
     */
    public static void openChooseLocationDefault(Activity activity) {
        openChooseLocation(activity, "");
    }

    public static void openChooseLocation(Activity activity, String currlocation) {
        ApiManager.getProfileApi().showChooseLocationActivity(activity, currlocation);
    }

    /**
     * Writes only webviewUrl and toolBarName; from_str and source are absent, unlike the
     * WithSource variant.
     */
    public static void openEventWeb(Activity activity, String url, String toolBarName) {
        Intent intent = new Intent(activity, EventWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", toolBarName);
        activity.startActivity(intent);
    }

    /**
     * 跳转到活动页面
     *
     * @param activity
     * @param url         loading url
     * @param toolBarName toolBarName
     * @param retAction   作为 from_str 传入
     */
    public static void openEventWebWithRetaction(Activity activity, String url, String toolBarName, String retAction) {
        // Passes an empty source, so both keys are always present on this path.
        openEventWebWithSource(activity, url, toolBarName, retAction, "");
    }

    /**
     * Fullest event-web launcher; from_str and source are passed through as given, null included.
     */
    public static void openEventWebWithSource(Activity activity, String url, String toolBarName, String from_str, String source) {
        Intent intent = new Intent(activity, EventWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", toolBarName);
        intent.putExtra("from_str", from_str);
        intent.putExtra("source", source);
        activity.startActivity(intent);
    }

    /**
     * Uses the same webviewUrl and toolBarName keys as the event page but opens VipWebActivity.
     */
    public static void openVipWeb(Context context, String url, String toolBarName) {
        Intent intent = new Intent(context, VipWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", toolBarName);
        context.startActivity(intent);
    }

    /**
     * The bean goes in as a single extra; putExtra only accepts it because its type is
     * Serializable or Parcelable.
     */
    public static void openVipRenewalList(Context context, VipRenewalBean vipRenewalBean) {
        Intent intent = new Intent(context, VipRenewalListActivity.class);
        intent.putExtra("vipRenewalInfo", vipRenewalBean);
        context.startActivity(intent);
    }

    public static void openVipRenewalManage(Context context, VipRenewalBean.ItemDetailBean itemDetailBean) {
        Intent intent = new Intent(context, VipRenewalManageActivity.class);
        intent.putExtra("renewalDetail", itemDetailBean);
        context.startActivity(intent);
    }

    /**
     * Forwards to the Kotlin companion start method of HtmlTextActivity, which builds its own
     * intent.
     */
    public static void openHtmlText(Context context, String title, String url) {
        HtmlTextActivity.Companion.start(context, title, url);
    }

    public static void openFindPassword(Activity activity) {
        ApiManager.getAccountApi().openFindPwd(activity);
    }

    /**
     * Convenience entry: not from the user's games and with an empty from_str.
     */
    public static void openGameDetail(Activity activity, AppBean appBean) {
        openGameDetail(activity, appBean, false);
    }

    public static void openGameDetailWithFlag(Activity activity, AppBean appBean, boolean isFromMyGame) {
        openGameDetail(activity, appBean, isFromMyGame);
    }

    /**
     * Fills from_str with "" before reaching the guarded launcher.
     */
    public static void openGameDetail(Activity activity, AppBean appBean, boolean isFromMyGame) {
        openGameDetail(activity, appBean, isFromMyGame, "");
    }

    public static void openGameDetail(Activity activity, AppBean appBean, boolean isFromMyGame, String from_str) {
        // A null bean returns quietly: nothing starts and no event is logged.
        if(appBean == null){
            return;
        }
        // only games have a detail page
        if(appBean.appType != 1){
            return;
        }
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("app_bean", appBean);
        intent.putExtra("is_from_my_game", isFromMyGame);
        intent.putExtra("from_str", from_str);
        // Started for a result, so the calling Activity's onActivityResult receives request code
        // 1008 when the detail screen finishes.
        activity.startActivityForResult(intent, 1008);
        // Logged only after a successful launch, so beans filtered out by the guards above produce
        // no event.
        EventUtil.onEvent("checkgamedetail", appBean.gamePackageName);
    }

    public static void openGameDetailFull(Activity activity, AppBean appBean, boolean isFromMyGame, String from_str) {
        openGameDetail(activity, appBean, isFromMyGame, from_str);
    }

    /**
     * The start tab comes from ChannelUtils2.getDefaultValue(); the child page becomes 0 and every
     * flag false through the chain below.
     */
    public static void openHallPageDefault(Activity activity) {
        openHallPage(activity, ChannelUtils2.getDefaultValue());
    }

    public static void openHallHomeDefault(Activity activity) {
        openHallPageDefault(activity);
    }

    public static void openHallPage(Activity activity, int selectPage) {
        openHallPage(activity, selectPage, 0);
    }

    public static void openHallPage(Activity activity, int selectPage, int selectChildPage) {
        openHallPage(activity, selectPage, selectChildPage, false);
    }

    public static void openHallPage(Activity activity, int selectPage, int selectChildPage, boolean jumpUpdate) {
        openHallPage(activity, selectPage, selectChildPage, jumpUpdate, false);
    }

    /**
     * The five-argument form supplies a null openAppFunction, so HallHomeActivity must accept a
     * missing value for that extra.
     */
    public static void openHallPage(Activity activity, int selectPage, int selectChildPage, boolean jumpUpdate, boolean showNicknameDialog) {
        openHallPage(activity, selectPage, selectChildPage, jumpUpdate, showNicknameDialog, null);
    }

    public static void openHallHome(Activity activity, int selectPage, int selectChildPage, boolean jumpUpdate, boolean showNicknameDialog, OpenAppFunction openAppFunction) {
        openHallPage(activity, selectPage, selectChildPage, jumpUpdate, showNicknameDialog, openAppFunction);
    }

    /**
     * Fullest hall launcher; every openHallPage and openHallHome overload ends here.
     */
    public static void openHallPage(Activity activity, int selectPage, int selectChildPage, boolean jumpUpdate, boolean showNicknameDialog, OpenAppFunction openAppFunction) {
        Intent intent = new Intent(activity, HallHomeActivity.class);
        // With CLEAR_TOP, an existing HallHomeActivity in the task is brought forward and the
        // activities above it are finished, so returning to the hall unwinds the back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("selectPage", selectPage);
        intent.putExtra("selectChildPage", selectChildPage);
        intent.putExtra("showUpdate", jumpUpdate);
        intent.putExtra("showNicknameDialog", showNicknameDialog);
        intent.putExtra("openAppFunction", openAppFunction);
        activity.startActivity(intent);
    }

    public static void openFirstRecommend(Context context) {
        context.startActivity(new Intent(context, FirstRecommendActivity.class));
    }

    public static void openImageViewer(Activity activity, List<String> images, int currentItem) {
        Intent intent = new Intent(activity, ImageViewActivity.class);
        // The list is cast to ArrayList, so any other List implementation throws
        // ClassCastException; the single-image overload always builds an ArrayList itself.
        intent.putStringArrayListExtra("images_list", (ArrayList<String>) images);
        intent.putExtra("current_item", currentItem);
        activity.startActivity(intent);
    }

    public static void openSingleImage(Activity activity, String image) {
        openImageViewer(activity, image);
    }

    /**
     * Wraps one path in a one-element list and shows it at index 0.
     */
    public static void openImageViewer(Activity activity, String image) {
        ArrayList<String> images = new ArrayList<>();
        images.add(image);
        openImageViewer(activity, images, 0);
    }

    public static void openMessageDetail(Activity activity, Message message, boolean hasWebView) {
        Intent intent = new Intent(activity, MessageDetailActivity.class);
        intent.putExtra("message", message);
        intent.putExtra("hasWebView", hasWebView);
        activity.startActivity(intent);
    }

    public static void openNewsDetail(Activity activity, News news) {
        Intent intent = new Intent(activity, NewsDetailActivity.class);
        intent.putExtra("news", news);
        activity.startActivity(intent);
    }

    /**
     * The plain share sends no bigImgUrl or shareType extras, so the share screen falls back to
     * its defaults for them.
     */
    public static void shareToWeChat(Activity activity, String shareText, String webUrl, String gamePackage, String imageUrl, String shareTitle, boolean isFromWeb) {
        Intent intent = new Intent(activity, ShareApp2WXActivity.class);
        intent.putExtra("shareContent", shareText);
        intent.putExtra("shareUrl", webUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareGamePackage", gamePackage);
        intent.putExtra("isFromWeb", isFromWeb);
        activity.startActivity(intent);
    }

    /**
     * Same keys as shareToWeChat plus bigImgUrl and shareType.
     */
    public static void shareToWeChatWithType(Activity activity, String shareText, String webUrl, String gamePackage, String imageUrl, String shareTitle, String bigImgUrl, int shareType, boolean isFromWeb) {
        Intent intent = new Intent(activity, ShareApp2WXActivity.class);
        intent.putExtra("shareContent", shareText);
        intent.putExtra("shareUrl", webUrl);
        intent.putExtra("imageUrl", imageUrl);
        intent.putExtra("shareTitle", shareTitle);
        intent.putExtra("shareGamePackage", gamePackage);
        intent.putExtra("bigImgUrl", bigImgUrl);
        intent.putExtra("shareType", shareType);
        intent.putExtra("isFromWeb", isFromWeb);
        activity.startActivity(intent);
    }

    //需要解析的分享
    public static void shareAppWithShare(Activity activity, Share share) {
        // Sends the whole Share object instead of separate fields, together with the fixed
        // decodeType value "thm" that marks this path for the share screen.
        Intent intent = new Intent(activity, ShareApp2WXActivity.class);
        intent.putExtra("share", share);
        intent.putExtra("decodeType", "thm");
        activity.startActivity(intent);
    }

    public static void openMyGame(Activity activity) {
        openActivity(activity, MyGameActivity.class);
    }

    /**
     * Fixed login defaults: isFromGameCenter true, isLoginFirst false and request code -1.
     */
    public static void openLogin(Activity activity) {
        openLoginActivity2(activity, true, false, -1);
    }

    public static void openLoginActivity2(Activity activity, boolean isFromGameCenter, boolean isLoginFirst, int requestCode) {
        ApiManager.getAccountApi().openLoginActivity(activity, isFromGameCenter, isLoginFirst, requestCode);
    }

    /**
     * Alias of openGameSearch.
     */
    public static void openSearch(Activity activity, String from) {
        openGameSearch(activity, from);
    }

    public static void openGameSearch(Activity activity, String from) {
        Intent intent = new Intent(activity, GameSearchActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    /**
     * The packageName argument is stored under the specialId key, and biSourcePage under source.
     */
    public static void openSpecial(Activity activity, final String packageName, final String from, String toolbarName, String biSourcePage) {
        Intent intent = new Intent(activity, SpecialActivity.class);
        intent.putExtra("specialId", packageName);
        intent.putExtra("from", from);
        intent.putExtra("toolBarName", toolbarName);
        intent.putExtra("source", biSourcePage);
        activity.startActivity(intent);
    }

    public static void openSpecialWeb(Activity activity, String url, String toolBarName) {
        Intent intent = new Intent(activity, SpecialWebActivity.class);
        intent.putExtra("webviewUrl", url);
        intent.putExtra("toolBarName", toolBarName);
        activity.startActivity(intent);
    }

    public static void showNearby(Activity baseActivity) {
        ApiManager.getProfileApi().showNearbyActivity(baseActivity);
    }

    public static void openGameNews(Activity activity, String areaId, AppBean appBean, Share share, String from_str) {
        Intent intent = new Intent(activity, GameNewsActivity.class);
        intent.putExtra("news_area_id", areaId);
        intent.putExtra("app_bean", appBean);
        intent.putExtra("share", share);
        intent.putExtra("from_str", from_str);
        activity.startActivity(intent);
        // The transition override is called right after startActivity, because Android applies it
        // only to the transition that was just started.
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Same keys as openGameNews, plus is_show_soft_input, which the comment screen receives
     * unchanged.
     */
    public static void openGameComment(Activity activity, String areaId, AppBean appBean, Share share, String from_str, boolean isShowSoftInput) {
        Intent intent = new Intent(activity, GameCommentActivity.class);
        intent.putExtra("news_area_id", areaId);
        intent.putExtra("app_bean", appBean);
        intent.putExtra("share", share);
        intent.putExtra("from_str", from_str);
        intent.putExtra("is_show_soft_input", isShowSoftInput);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Opens one comment's thread with the same open animation as the news and comment lists.
     */
    public static void openGameCommentDetail(Activity activity, Comment comment, boolean isShowSoftInput) {
        Intent intent = new Intent(activity, GameCommentDetailActivity.class);
        intent.putExtra("comment", comment);
        intent.putExtra("is_show_soft_input", isShowSoftInput);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Forwards the recharge screen to the profile API.
     */
    public static void openTongbaoRecharge(Activity activity) {
        ApiManager.getProfileApi().showTongbaoPayActivity(activity);
    }

    public static void openGiftWeb(Activity activity, String url, String toolBarName, AppBean appBean) {
        Intent intent = new Intent(activity, GiftWebActivity.class);
        intent.putExtra("webviewUrl", url);
        // The URL is logged at error level before launch, so it shows up even when lower log
        // levels are filtered out.
        LogUtil.e(url);
        intent.putExtra("toolBarName", toolBarName);
        intent.putExtra("app_bean", appBean);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }
}
