package com.ct108.sdk.payment.common;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.payment.OldPayJsonResponse;
import com.ct108.sdk.payment.PaymentManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * A way to pay. doPay creates the order with the pay proxy (the way's fields added by
 * addAdditionalData); the order's data then go to onPayedCallback, which hands them to the
 * payment channel. The channel's result reaches the listener through onPayed.
 */
public abstract class PayMethod {
    /** The order number the pay proxy gave the running payment. */
    public static String proxyOrderNo;

    protected final Context context;
    protected final PayCenter.PayResponse listener;

    public PayMethod(Context context, PayCenter.PayResponse listener) {
        this.context = context;
        this.listener = listener;
    }

    public abstract void onCreate(Bundle savedInstanceState);

    public abstract void onRestart();

    public abstract void onStart();

    public abstract void onResume();

    public abstract void onPause();

    public abstract void onStop();

    public abstract void onDestroy();

    public abstract void onActivityResult(int requestCode, int resultCode, Intent data);

    public abstract void onConfigurationChanged(Configuration newConfig);

    public abstract void InitInApplication(Context context);

    public abstract void InitInActivity(Context context);

    /** Receives the created order (code 0) or the reason it was not created. */
    public abstract MCallBack onPayedCallback();

    /** The pay proxy's name of this way. */
    public abstract String getWayOpName();

    /** Pays an order created elsewhere (its data as the pay proxy gave them). */
    public abstract void startPay(HashMap<String, Object> orderData);

    protected Map<String, Object> addAdditionalData(Map<String, Object> source) {
        source.put("Way_Op", getWayOpName());
        return source;
    }

    /** Creates the order of the running payment for this way. */
    public void doPay() {
        PayInfo payInfo = PaymentManager.getInstance().getPayInfo();
        if (payInfo == null) {
            onPayed(-1, "支付参数缺失", null);
            return;
        }
        Map<String, Object> data = addAdditionalData(new HashMap<String, Object>(payInfo.getData()));
        PaymentManager.getInstance().createOrder(data, new OldPayJsonResponse() {
            @Override
            public void onSucceed(JSONObject order) {
                HashMap<String, Object> map = new HashMap<String, Object>();
                Iterator<String> keys = order.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    map.put(key, order.opt(key));
                }
                proxyOrderNo = order.optString("order_no", null);
                onPayedCallback().onCompleted(0, "", map);
            }

            @Override
            public void onFailed(int code, String message) {
                onPayedCallback().onCompleted(code == 0 ? -1 : code, message, null);
            }
        });
    }

    protected void onPayed(int code, String message, HashMap<String, Object> data) {
        if (listener != null) {
            listener.onPayed(code, message, data);
        }
    }

    /** Reports a result of a payment the app started (startPay) as the app's broadcast ("<package>.PaySDK"). */
    protected void sendBroadcast(int resultCode, String message, HashMap<String, Object> data) {
        Intent intent = new Intent(context.getPackageName() + ".PaySDK");
        intent.setPackage(context.getPackageName());
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("msg", message == null ? "" : message);
        Bundle bundle = new Bundle();
        bundle.putSerializable("user", data);
        intent.putExtras(bundle);
        context.sendBroadcast(intent);
        onPayed(resultCode, message, data);
    }
}
