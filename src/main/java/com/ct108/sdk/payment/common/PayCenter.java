package com.ct108.sdk.payment.common;

import android.app.Activity;
import android.content.Intent;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.ui.DialogBaseLogic;

import java.util.HashMap;

/**
 * Runs one payment at a time: the chosen way's PayMethod works in PayMethodActivity and its
 * result comes back here, goes to the payment's listener and, as code 8 (paid), 12 (cancelled)
 * or 9 (not paid), to the plugin listeners. The order is then no longer in progress.
 */
public class PayCenter {
    public static final int CALLBACK_PAY_SUCCESS = 8;
    public static final int CALLBACK_PAY_FAILED = 9;
    public static final int CALLBACK_PAY_CANCELED = 12;
    private static final PayCenter instance = new PayCenter();
    private PayResponse response;

    public interface PayResponse {
        /** code 0: paid; -4 cancelled; -2 result pending; other: failed */
        void onPayed(int code, String message, HashMap<String, Object> data);
    }

    public static PayCenter getInstance() {
        return instance;
    }

    public void startPayWay(Activity activity, PayWayInfo payWay, PayResponse response, DialogBaseLogic dialog) {
        this.response = response;
        PaymentManager.getInstance().setPayWayInfo(payWay);
        activity.startActivity(new Intent(activity, PayMethodActivity.class));
    }

    public void onCallBack(int code, String message, HashMap<String, Object> data) {
        PaymentManager.getInstance().setPreOrderUnFinish(false);
        PayResponse current = response;
        response = null;
        if (current != null) {
            current.onPayed(code, message, data);
        }
        int callback = code == 0 ? CALLBACK_PAY_SUCCESS : code == -4 ? CALLBACK_PAY_CANCELED : CALLBACK_PAY_FAILED;
        TcyListenerWrapper.getInstance().onCallback(callback, message, null);
    }
}
