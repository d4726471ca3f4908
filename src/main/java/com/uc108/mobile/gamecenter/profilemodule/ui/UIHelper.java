/*
 * Static launch helpers for the profile module's screens: each method either builds an explicit
 * Intent, fills its extras and starts the target activity (plainly or for a result), or hands the
 * request to the hall or account API from ApiManager. Most families are overload chains where
 * shorter forms fill defaults and call down to the longest form, which alone touches the Intent.
 * The request-code constants are what callers match in onActivityResult. The province and city
 * choosers share one code, so their results must be told apart by extras. Area choosers and
 * several pay screens follow the start with an open/stay animation.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.gamelibrary.bean.AppBeanData;
import com.uc108.mobile.api.hall.bean.ListItemData;
import com.uc108.mobile.api.hall.bean.Share;
import com.uc108.mobile.api.profile.bean.PortraitInfo;
import com.uc108.mobile.api.profile.bean.UserCity;
import com.uc108.mobile.api.profile.bean.UserDistrict;
import com.uc108.mobile.gamecenter.profilemodule.R;

import java.io.Serializable;
import java.util.List;

public class UIHelper {
    public static final String FLAG_STR = "IS_FROM_FRIENDS_LIST";
    /**
     * Request codes handed to startActivityForResult; callers compare them in onActivityResult, so
     * each must stay distinct from the others and from the literal 1208 used by the pay-way
     * launchers.
     */
    public static final int REQUEST_CODE_NORMAL = 100;
    public static final int REQUEST_CODE_CHOOSE_AREA = 101;
    public static final int REQUEST_CODE_USER_INFO_ACTIVITY = 1004;
    public static final int REQUEST_CODE_LOCATION_CITY = 111;
    public static final int REQUEST_CODE_LOCATION_DISTRICT = 112;
    public static final int REQUEST_CODE_TO_ADD_FRIEND = 121;

    /**
     * Plain start with no extras and no result expected; showAboutTcyActivity is built on it.
     */
    public static void changeActivity(Activity activity, Class targetActivityClass) {
        Intent intent = new Intent(activity, targetActivityClass);
        activity.startActivity(intent);
    }

    public static void showMyHomePage(Activity activity) {
        activity.startActivity(new Intent(activity, NewMyUserinfoActivity.class));
    }

    public static void showFriendGameListActivity(Activity activity, List<ListItemData> items) {
        ApiManager.getHallApi().showFriendGameListActivity(activity, items);
    }

    /**
     * Same two string extras as the request-code overload below; this one expects no result.
     */
    public static void showVistorListActivity(Activity activity, String myId, String friendId) {
        Intent intent = new Intent(activity, VisitorListActivity.class);
        intent.putExtra("myid", myId);
        intent.putExtra("friendid", friendId);
        activity.startActivity(intent);
    }

    public static void showVistorListActivity(Activity activity, String myId, String friendId, int requestCode) {
        Intent intent = new Intent(activity, VisitorListActivity.class);
        intent.putExtra("myid", myId);
        intent.putExtra("friendid", friendId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showMyGiftListActivity(Activity activity, String myId, String friendId) {
        Intent intent = new Intent(activity, MyGiftListActivity.class);
        intent.putExtra("myid", myId);
        intent.putExtra("friendid", friendId);
        activity.startActivity(intent);
    }

    public static void showMyGiftListActivity(Activity activity, String myId, String friendId, int requestCode) {
        Intent intent = new Intent(activity, MyGiftListActivity.class);
        intent.putExtra("myid", myId);
        intent.putExtra("friendid", friendId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Started with the fixed code 1208, the same one the happy-coin pay-way launcher uses, so a
     * caller seeing 1208 cannot tell from the code alone which pay-way screen answered. The
     * version is stored as a long extra, so it has to be read back with getLongExtra.
     */
    public static void showTongbaoChoosePaywayActivity(Activity activity, int extraTongbao, int price, long v, String tag) {
        Intent intent = new Intent(activity, NewTongbaoChoosePayWayActivity.class);
        intent.putExtra("money", extraTongbao);
        intent.putExtra("tongbao", price);
        intent.putExtra("version", v);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, 1208);
    }

    /**
     * The pay-way screen for a happy-coin recharge: price in yuan, the coins it buys and the
     * settings id and tag of the amounts, the extras HappyCoinChoosePayWayActivity reads. Started
     * for request 1208, which HappyCoinPayActivity answers by reloading.
     */
    public static void showHappyCoinChoosePaywayActivity(Activity activity, int money, double happyCoin, long version, String tag) {
        Intent intent = new Intent(activity, HappyCoinChoosePayWayActivity.class);
        intent.putExtra("money", money);
        // Stored as a double extra, so the receiver must read it with getDoubleExtra; reading it
        // as int or long would return the default instead.
        intent.putExtra("huanlebi", happyCoin);
        intent.putExtra("version", version);
        intent.putExtra("tag", tag);
        activity.startActivityForResult(intent, 1208);
    }

    /**
     * The whole payment description travels as one opaque string under extraInfoStr; nothing here
     * parses it.
     */
    public static void showH5PayActivity(Activity activity, String extraInfoStr, int requestCode) {
        Intent intent = new Intent(activity, H5ChoosePayWayActivity.class);
        intent.putExtra("extraInfoStr", extraInfoStr);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showUserGiftListActivity(Activity activity, String myId, String friendId, int requestCode) {
        Intent intent = new Intent(activity, UserGiftListActivity.class);
        intent.putExtra("myid", myId);
        intent.putExtra("friendid", friendId);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showUserinfoActivity(Activity activity, String myId, String friendId) {
        // Defaults: empty fromWhere and request code 1004. The chain then adds an empty from and
        // click position 0.
        showUserinfoActivity(activity, myId, friendId, "", REQUEST_CODE_USER_INFO_ACTIVITY);
    }

    public static void showUserinfoActivity(Activity activity, String myId, String friendId, String from) {
        // The caller's from becomes the fromStr extra while flag stays empty; for example,
        // from="chat" yields fromStr "chat", flag "", code 1004, clickPostion 0.
        showUserinfoActivity(activity, myId, friendId, "", REQUEST_CODE_USER_INFO_ACTIVITY, from);
    }

    public static void showUserinfoActivity(Activity activity, String myId, String friendId, String fromWhere, int requestCode) {
        showUserinfoActivity(activity, myId, friendId, fromWhere, requestCode, "");
    }

    public static void showUserinfoActivity(Activity activity, String myId, String friendId, String fromWhere, int requestCode, String from) {
        showUserinfoActivity(activity, myId, friendId, fromWhere, requestCode, from, 0);
    }

    /**
     * Terminal form of the chain: only this overload creates and starts the Intent.
     */
    public static void showUserinfoActivity(Activity activity, String myId, String friendId, String fromWhere, int requestCode, String from, int clickPostion) {
        Intent intent = null;
        // myId must be non-null, since equals is called on it. Equal ids open the user's own
        // profile without a friendid extra; any other id opens the other user's profile with
        // friendid set.
        if (myId.equals(friendId)) {
            intent = new Intent(activity, NewMyUserinfoActivity.class);
        } else {
            intent = new Intent(activity, NewUserInfoActivity.class);
            intent.putExtra("friendid", friendId);
        }
        // These three extras are added on both branches, so both profile screens receive them.
        intent.putExtra("clickPostion", clickPostion);
        intent.putExtra("fromStr", from);
        intent.putExtra("flag", fromWhere);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showBigAvatarViewpagerActivity(Activity activity, String position, List<PortraitInfo> avatarStrs, int requestCode) {
        // Portrait status display defaults to off.
        showBigAvatarViewpagerActivity(activity, position, avatarStrs, requestCode, false);
    }

    public static void showBigAvatarViewpagerActivity(Activity activity, String position, List<PortraitInfo> avatarStrs, int requestCode, boolean needShowPortraitStatus) {
        Intent intent = new Intent(activity, BigAvatarViewpagerActivity.class);
        // The cast succeeds only if the runtime list class implements Serializable (ArrayList
        // does); otherwise it throws ClassCastException before anything starts.
        intent.putExtra("avatarStrs", (Serializable) avatarStrs);
        // Position is passed as a String, not an int, so the receiver must read it with
        // getStringExtra.
        intent.putExtra("position", position);
        intent.putExtra("needShowPortraitStatus", needShowPortraitStatus);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void showGameManagementActivity(Activity activity) {
        showGameManagementActivity(activity, false);
    }

    public static void showGameManagementActivity(Activity activity, boolean isFromEditByThirdApp) {
        ApiManager.getHallApi().showGameManagementActivity(activity, isFromEditByThirdApp);
    }

    public static void showChooseLocationActivity(Activity activity) {
        // An empty from is used when the caller gives none.
        showChooseLocationActivity(activity, "");
    }

    public static void showChooseLocationActivity(Activity activity, String from) {
        Intent intent = new Intent(activity, ChooseLocationActivity.class);
        intent.putExtra("from", from);
        activity.startActivity(intent);
    }

    public static void showAboutTcyActivity(Activity activity) {
        changeActivity(activity, AboutTcyActivity.class);
    }

    public static void showGameDetailActivity(Activity activity, AppBeanData appItemData) {
        // Defaults: no login-and-load, then an empty from string. The hall API receives all four
        // values.
        showGameDetailActivity(activity, appItemData, false);
    }

    public static void showGameDetailActivity(Activity activity, AppBeanData appItemData, boolean isLoginAndLoadGame) {
        showGameDetailActivity(activity, appItemData, isLoginAndLoadGame, "");
    }

    public static void showGameDetailActivity(Activity activity, AppBeanData appItemData, boolean isLoginAndLoadGame, String from) {
        ApiManager.getHallApi().showGameDetailActivity(activity, appItemData, isLoginAndLoadGame, from);
    }

    public static void showHallHomeActivity(Activity activity) {
        // The starting tab defaults to whatever the hall API reports as its home tab. The next
        // links default to top position 0 and both flags false.
        showHallHomeActivity(activity, ApiManager.getHallApi().getHomeTab());
    }

    public static void showHallHomeActivity(Activity activity, int tab) {
        showHallHomeActivity(activity, tab, 0);
    }

    public static void showHallHomeActivity(Activity activity, int tab, int topPosition) {
        showHallHomeActivity(activity, tab, topPosition, false);
    }

    public static void showHallHomeActivity(Activity activity, int tab, int topPosition, boolean needClearData) {
        showHallHomeActivity(activity, tab, topPosition, needClearData, false);
    }

    public static void showHallHomeActivity(Activity activity, int tab, int topPosition, boolean needClearData, boolean needRefreshNew) {
        // The hall API call receives topPosition and the two flags.
        ApiManager.getHallApi().showHallhomeActivity(activity, topPosition, needClearData, needRefreshNew);
    }

    public static void showImageViewActivity(Activity activity, List<String> imageUrls, int currentIndex) {
        ApiManager.getHallApi().showImageViewActivity(activity, imageUrls, currentIndex);
    }

    public static void showShareApp2WXActivity(Activity activity, Share share) {
        ApiManager.getHallApi().showShareApp2WXActivity(activity, share);
    }

    public static void showMyGameActivity(Activity activity) {
        ApiManager.getHallApi().showMyGameActivity(activity);
    }

    public static void showLoginActivity(Activity activity) {
        // Defaults: show the hall afterwards, not a user-initiated logout, and app type -1.
        showLoginActivity(activity, true, false, -1);
    }

    public static void showLoginActivity(Activity activity, boolean isShowHallActivity, boolean isUserLogout, int apptype) {
        ApiManager.getAccountApi().openLoginActivity(activity, isShowHallActivity, isUserLogout, apptype);
    }

    public static void showUserChooseProvinceActivityForResult(Activity context, String privinceStr, String cityStr, String districtStr) {
        Intent intent = new Intent(context, UserChoosePrivinceActivity.class);
        // Null or empty inputs become "", so the three extras are always present and never null
        // for the chooser.
        privinceStr = TextUtils.isEmpty(privinceStr) ? "" : privinceStr;
        cityStr = TextUtils.isEmpty(cityStr) ? "" : cityStr;
        districtStr = TextUtils.isEmpty(districtStr) ? "" : districtStr;
        intent.putExtra("selectPrivinceStr", privinceStr);
        intent.putExtra("selectCityStr", cityStr);
        intent.putExtra("selectDistrictStr", districtStr);
        // Shares REQUEST_CODE_CHOOSE_AREA with both city-chooser overloads.
        context.startActivityForResult(intent, UIHelper.REQUEST_CODE_CHOOSE_AREA);
        // The transition must be set right after startActivity so it applies to this launch; the
        // new screen slides in while the current one stays.
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Passes the current city under userSelectCity. The chooser excludes it from the list and
     * shows it as a header row.
     */
    public static void showUserChooseCityActivityForResult(Activity context, List<UserCity> cityList, UserCity selectCity) {
        Intent intent = new Intent(context, UserChooseCityActivity.class);
        intent.putExtra("userCityList", (Serializable) cityList);
        intent.putExtra("userSelectCity", selectCity);
        context.startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /**
     * Same chooser, but the current district goes under userSelectDistrict. The city overload's
     * key is left unset, so the chooser reads it as null.
     */
    public static void showUserChooseCityActivityForResult(Activity context, List<UserCity> cityList, UserDistrict selectDistrict) {
        Intent intent = new Intent(context, UserChooseCityActivity.class);
        intent.putExtra("userCityList", (Serializable) cityList);
        intent.putExtra("userSelectDistrict", selectDistrict);
        context.startActivityForResult(intent, REQUEST_CODE_CHOOSE_AREA);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showLocationCityActivityForResult(Activity context, List<UserCity> cityList) {
        Intent intent = new Intent(context, LocationCityEditActivity.class);
        intent.putExtra("userCityList", (Serializable) cityList);
        // Unlike the choosers above, the location editors get their own codes, 111 for city and
        // 112 for district.
        context.startActivityForResult(intent, REQUEST_CODE_LOCATION_CITY);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showLocationDistrictActivityForResult(Activity context, List<UserDistrict> districtList) {
        Intent intent = new Intent(context, LocationDistrictActivity.class);
        intent.putExtra("userDistrictList", (Serializable) districtList);
        context.startActivityForResult(intent, REQUEST_CODE_LOCATION_DISTRICT);
        context.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showTongbaoPayActivity(Activity activity) {
        Intent intent = new Intent(activity, TongbaoPayActivity.class);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    /** Back to the happy coin page, closing the screens opened above it. */
    public static void showHappyCoinActivity(Activity activity) {
        Intent intent = new Intent(activity, MyHappyCoinActivity.class);
        // SINGLE_TOP combined with CLEAR_TOP hands the intent to the existing instance's
        // onNewIntent instead of recreating it. If no instance is in the task, a new one is
        // started.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
    }

    public static void showHappyCoinPayActivity(Activity activity) {
        activity.startActivity(new Intent(activity, HappyCoinPayActivity.class));
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showGiveHappyCoinStep1(Activity activity) {
        activity.startActivity(new Intent(activity, GiveHappyCoinStep1Activity.class));
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showGiveHappyCoinStep3(Activity activity, boolean successed, String giveNum, String username) {
        // Outcome, amount (as a string) and recipient name are shown on the final step; no result
        // is expected back.
        Intent intent = new Intent(activity, GiveHappyCoinStep3Activity.class);
        intent.putExtra("successed", successed);
        intent.putExtra("giveNum", giveNum);
        intent.putExtra("username", username);
        activity.startActivity(intent);
        activity.overridePendingTransition(R.anim.activity_open, R.anim.activity_stay);
    }

    public static void showGiftWebActivity(Activity context, String title, String url) {
        // No game item is attached by default.
        showGiftWebActivity(context, title, url, null);
    }

    public static void showGiftWebActivity(Activity context, String title, String url, AppBeanData appItemData) {
        ApiManager.getHallApi().showGiftWebActivity(context, title, url, appItemData);
    }
}
