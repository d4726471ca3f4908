package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.widget.Toast;

import com.uc108.gamecenter.commonutils.utils.ToastUtils;

/**
 * Short toasts of the older screens, on the current ToastUtils.
 */
public class ToastUtil {
    public static void showToast(Context context, int resId) {
        ToastUtils.showToast(context.getString(resId), Toast.LENGTH_SHORT);
    }
}
