/*
 * Pays through WeChat by two paths: startPay takes an order made elsewhere and reports by app
 * broadcast, while an order created by doPay arrives at orderCallBack and is reported only to the
 * listener. Each payment registers a one-shot receiver for the result action, then opens
 * WeChatPayActivity with the order's signing fields. The receiver maps WeChat's code to a
 * PayResponse code and unregisters itself; a new payment or onDestroy drops any receiver still
 * waiting.
 */
package com.ct108.sdk.pay.wechat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import com.ct108.h5game.utils.Utils;
import com.ct108.open.wechat.plugin.WeChatPayActivity;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.common.PayMethod;

import java.util.HashMap;

/**
 * WeChat payment: the order's WeChat fields (res_client_app_id, res_client_prepay_id, ...) go to
 * WeChatPayActivity, whose result returns as the
 * broadcast "<package>.WeChatPay" (resultCode 0 paid, -2 cancelled, other failed). Without WeChat
 * installed the payment fails at once. A payment the app started itself (startPay) reports its
 * result as the app's broadcast too (sendBroadcast), as the other ways do: the pay screens wait for it.
 */
public class WeChatPayMethod extends PayMethod {

    /**
     * Gets doPay's outcome: a failed order creation ends the payment with -1 and the proxy's
     * message, and a created order is paid with broadcast off, so its result goes only to the
     * listener.
     */
    private final MCallBack orderCallBack = new MCallBack() {
        @Override
        public void onCompleted(int code, String message, HashMap<String, Object> data) {
            if (code != 0) {
                onPayed(-1, message, data);
                return;
            }
            pay(data, false);
        }
    };

    /**
     * The receiver of the payment still waiting for its result, or null; at most one is registered
     * at a time.
     */
    private BroadcastReceiver resultReceiver;

    public WeChatPayMethod(Context context, PayCenter.PayResponse listener) {
        super(context, listener);
    }

    @Override
    public void startPay(HashMap<String, Object> orderData) {
        pay(orderData, true);
    }

    private void pay(final HashMap<String, Object> orderData, final boolean broadcast) {
        if (!Utils.isWXAppInstalledAndSupported(context)) {
            result(broadcast, -1, "请先安装微信", orderData);
            return;
        }
        final String action = context.getPackageName() + ".WeChatPay";
        // A receiver left by an earlier, unanswered payment is unregistered first, so two
        // receivers never both answer one result.
        releaseReceiver();
        resultReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // One-shot: it unregisters itself on the first result, and clears the field only
                // if a later payment has not already replaced it.
                c.unregisterReceiver(this);
                if (resultReceiver == this) {
                    resultReceiver = null;
                }
                // A missing extra counts as -1 and reports failure; WeChat's -2 becomes -4, the
                // PayResponse cancel code.
                int code = intent.getIntExtra("resultCode", -1);
                if (code == 0) {
                    result(broadcast, 0, "支付成功", orderData);
                } else if (code == -2) {
                    result(broadcast, -4, "支付取消", orderData);
                } else {
                    result(broadcast, -1, "支付失败", orderData);
                }
            }
        };
        // From Android 13 the receiver is registered as not exported, so broadcasts from other
        // apps cannot reach it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(resultReceiver, new IntentFilter(action), Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(resultReceiver, new IntentFilter(action));
        }
        Intent intent = new Intent(context, WeChatPayActivity.class);
        intent.putExtra("packageName", context.getPackageName());
        // A key absent from orderData puts a null extra.
        intent.putExtra("appId", text(orderData, "res_client_app_id"));
        intent.putExtra("partnerId", text(orderData, "res_client_partner_id"));
        intent.putExtra("prepayId", text(orderData, "res_client_prepay_id"));
        intent.putExtra("packageValue", text(orderData, "res_client_package"));
        intent.putExtra("nonceStr", text(orderData, "res_client_nonce_str"));
        intent.putExtra("timeStamp", text(orderData, "res_client_timestamp"));
        intent.putExtra("sign", text(orderData, "res_client_sign"));
        // Starting an activity from a non-Activity context needs a new task.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private void releaseReceiver() {
        if (resultReceiver != null) {
            context.unregisterReceiver(resultReceiver);
            resultReceiver = null;
        }
    }

    /**
     * Chooses the report path: sendBroadcast, which also calls onPayed, for app-started payments,
     * else onPayed only.
     */
    private void result(boolean broadcast, int code, String message, HashMap<String, Object> data) {
        if (broadcast) {
            sendBroadcast(code, message, data);
        } else {
            onPayed(code, message, data);
        }
    }

    private static String text(HashMap<String, Object> data, String key) {
        Object value = data == null ? null : data.get(key);
        return value == null ? null : value.toString();
    }

    @Override
    public MCallBack onPayedCallback() {
        return orderCallBack;
    }

    @Override
    public String getWayOpName() {
        return "way_app_weixin";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
    }

    @Override
    public void onRestart() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
        // Unregisters a receiver whose result never arrived, so it does not outlive the context.
        releaseReceiver();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    @Override
    public void InitInApplication(Context context) {
    }

    @Override
    public void InitInActivity(Context context) {
    }
}
