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

    public static boolean isFastClick(int intervalMillis) {
        return CommonUtilsInHall.isFastDouleClick(intervalMillis);
    }
}
