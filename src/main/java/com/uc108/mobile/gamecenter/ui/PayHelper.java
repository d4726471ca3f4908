package com.uc108.mobile.gamecenter.ui;

import android.app.Activity;
import android.content.Intent;

import com.uc108.mobile.gamecenter.profilemodule.ui.NewTongbaoChoosePayWayActivity;

/**
 * Starts a tongbao recharge of the older screens: the current pay-way screen (which pays through
 * the payment SDK), for request 1008, which the caller answers by reloading.
 */
public class PayHelper {
    public static final int REQUEST_PAY_FOR_TONGBAO = 1008;

    public static void startPay(Activity activity, int money, int tongbao, long settingsVersion, String payExtra) {
        Intent intent = new Intent(activity, NewTongbaoChoosePayWayActivity.class);
        intent.putExtra("money", money);
        intent.putExtra("tongbao", tongbao);
        intent.putExtra("version", settingsVersion);
        intent.putExtra("tag", payExtra);
        activity.startActivityForResult(intent, REQUEST_PAY_FOR_TONGBAO);
    }
}
