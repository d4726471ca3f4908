package com.uc108.mobile.gamecenter.abstracts;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.gamecenter.profilemodule.utils.CommonUtilsInProfile;
import com.uc108.mobile.gamecenter.util.GameCenterUtils;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.widget.Toast;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.ct108.tcysdk.data.struct.FriendData;
import com.uc108.mobile.gamecenter.friendmodule.utils.FriendUtils;

/**
 * Toast and progress-dialog helpers of the older screens (the part of their util.DialogUtil that
 * the dialog-queue copy of that class lacks), on the current ToastUtils and PxUtils.
 */
public class DialogUtil {
    public static void showToast(String text, int duration) {
        if (!TextUtils.isEmpty(text)) {
            ToastUtils.showToast(text, duration);
        }
    }

    public static void showLoadingDialog(Activity activity, HallProgressDialog dialog, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing() || dialog == null) {
            return;
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public static void showProgressDialog(Activity activity, HallProgressDialog dialog, String message, boolean cancelable) {
        showLoadingDialog(activity, dialog, message, cancelable);
    }

    public static void dismissProgressDialog(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static int dip2px(int dp) {
        return PxUtils.dip2px(dp);
    }

    /** After a long chain of home pages, leaving one goes back to the hall's profile tab. */
    public static void applyBackCount(Activity activity, int backCount) {
        GameCenterUtils.checkBackToProfile(activity, backCount);
    }

    /** A charm or count value as shown: 56789 -> "5.6万". */
    public static String formatNumber(int number) {
        return CommonUtilsInProfile.editCharmNum(number);
    }

    /** A name read from the server as text: a missing one ("null") shows empty. */
    public static String formatText(String text) {
        return text == null || "null".equals(text) ? "" : text;
    }

    /** True for a repeated tap within 500 ms: it is dropped. */
    public static boolean isFastClick() {
        return CommonUtilsInHall.isFastDouleClick();
    }

    /** True while a queued dialog of the older screens (util.DialogQueueUtil) or of the current queue shows. */
    public static boolean isDialogShowing() {
        return com.uc108.mobile.gamecenter.util.DialogQueueUtil.isShowing()
                || com.uc108.mobile.dialogmanager.DialogUtil.getHasShowingDialog();
    }

    public static boolean isFastClick(int intervalMillis) {
        return CommonUtilsInHall.isFastDouleClick(intervalMillis);
    }

    public static DisplayMetrics getDisplayMetrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    /** True for a repeated tap within 500 ms: it is dropped. */
    public static boolean isFastDoubleClick() {
        return CommonUtilsInHall.isFastDouleClick();
    }

    public static void showToast(Context context, int resId) {
        showToast(context.getString(resId), Toast.LENGTH_SHORT);
    }

    public static void showToast(Context context, String text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static int getStatusBarHeight(Context context) {
        return Utils.getStatusBarHeight();
    }

    public static int dpToPx(float dp) {
        return PxUtils.dip2px(dp);
    }

    /** The friend remark set for this user, "" when none. */
    public static String getUserRemark(String userId) {
        return com.uc108.mobile.api.apimanager.ApiManager.getFriendApi().getFriendRemark(userId);
    }

    public static void handleBackCount(Activity activity, int backCount) {
        applyBackCount(activity, backCount);
    }


    /** The friend's data, null when friendId is no friend. */
    public static FriendData getFriendData(String friendId) {
        return FriendUtils.getFriendData(friendId);
    }

    public static boolean isFriend(String friendId) {
        return FriendUtils.isFriendAndNotDeleted(friendId);
    }

    /** The friend's remark, else name ("" for no friend). */
    public static String getDisplayName(String friendId) {
        return FriendUtils.getShowName(friendId);
    }

    public static String getUserName(String friendId) {
        return FriendUtils.getShowName(friendId);
    }

    /** The signed-in user's portrait url as the portrait store keeps it. */
    public static String getMyPortrait() {
        return com.uc108.mobile.gamecenter.cache.CacheManager.getInstance().getCachedPortrait(
                String.valueOf(com.ct108.plugin.AppProtocol.getInstance().getUserId()));
    }

    /** The account name last kept on this device, "" when none (one-key registration asks for it again). */
    public static String getSavedAccount() {
        com.uc108.mobile.tcy.userlibrary.UserInfo info = com.uc108.mobile.tcy.userlibrary.UserApi.getLastUserInfo();
        return info == null || info.getName() == null ? "" : info.getName();
    }

    /** The friend's portrait url ("" for no friend). */
    public static String getFriendPortrait(String friendId) {
        FriendData friend = FriendUtils.getFriendData(friendId);
        return friend == null || friend.PortraitUrl == null ? "" : friend.PortraitUrl;
    }

    // The forms that the screens moved into the account and profile modules call.
    public static void showProgress(Activity activity, HallProgressDialog dialog, String message, boolean cancelable) {
        showLoadingDialog(activity, dialog, message, cancelable);
    }

    public static void dismissProgress(Dialog dialog) {
        dismissDialog(dialog);
    }

    public static void showToastMessage(String text, int duration) {
        showToast(text, duration);
    }

    public static int dip2px(float dp) {
        return PxUtils.dip2px(dp);
    }

    /** The gap between the items of a list of cards. */
    public static int getItemSpacing(Context context) {
        return CommonUtilsInHall.getSpace(context);
    }

    /** A size in pixels as scaled pixels of the current display. */
    public static float pxToSp(float px) {
        return px / com.uc108.gamecenter.commondata.CtGlobalDataCenter.applicationContext.getResources().getDisplayMetrics().scaledDensity;
    }

    /** Hides the soft keyboard of the view that has the focus. */
    public static void hideKeyboard(Activity activity) {
        android.view.View focus = activity.getCurrentFocus();
        android.view.inputmethod.InputMethodManager m = (android.view.inputmethod.InputMethodManager)
                activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (m != null && focus != null) {
            m.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** "今天" or "昨天" for a time of today or yesterday, else its date ("yyyy-MM-dd"). */
    public static String getRelativeDayText(long timeMillis) {
        java.util.Calendar day = java.util.Calendar.getInstance();
        java.util.Calendar time = java.util.Calendar.getInstance();
        time.setTimeInMillis(timeMillis);
        for (String text : new String[]{"今天", "昨天"}) {
            if (day.get(java.util.Calendar.YEAR) == time.get(java.util.Calendar.YEAR)
                    && day.get(java.util.Calendar.DAY_OF_YEAR) == time.get(java.util.Calendar.DAY_OF_YEAR)) {
                return text;
            }
            day.add(java.util.Calendar.DAY_OF_YEAR, -1);
        }
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(time.getTime());
    }

    /** A nickname for a retry after the server asked for one: "玩家" and six digits. */
    public static String generateNickname() {
        return "玩家" + (100000 + new java.util.Random().nextInt(900000));
    }
}
