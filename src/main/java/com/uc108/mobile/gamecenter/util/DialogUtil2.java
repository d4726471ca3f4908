package com.uc108.mobile.gamecenter.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import com.ct108.download.DownloadTask;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.widget.LoadingDialog;

/**
 * Helpers of the older screens on the current ones: row texts and the double-tap guard of the
 * game lists; toasts, loading dialog and grid spacing of the tongbao screen.
 */
public class DialogUtil2 {

    public static String formatCount(int count) {
        return GameCenterUtils.formatCount(count);
    }

    public static boolean isFastClick() {
        return CommonUtilsInHall.isFastDouleClick();
    }

    public static int getProgress(AppBean appBean, DownloadTask task) {
        return GameCenterUtils.getDownloadProgress(appBean, task);
    }

    public static String getSpeed(DownloadTask task) {
        return GameCenterUtils.getDownloadSpeedText(task);
    }

    public static void showToast(Context context, String message) {
        ToastUtils.showToast(message, Toast.LENGTH_SHORT);
    }

    /** Shows the dialog with the message unless the screen is going away. */
    public static void showLoadingDialog(Activity activity, LoadingDialog dialog, String message, boolean cancelable) {
        if (activity == null || activity.isFinishing() || dialog == null) {
            return;
        }
        dialog.setMessage(message);
        dialog.setCancelable(cancelable);
        dialog.show();
    }

    public static void dismissDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /** Space between the recharge amounts. */
    public static int getItemSpacing(Context context) {
        return CommonUtilsInHall.getSpace(context);
    }
}
