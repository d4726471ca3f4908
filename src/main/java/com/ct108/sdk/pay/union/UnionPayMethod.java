/*
 * Starts UnionPay payments by launching UnionPayActivity with a trade number, and relays the
 * result only when payment began through the callback. startPay sets needSendBroadcast, so the
 * activity broadcasts the .PaySDK action, which nothing here listens for. The callback from
 * onPayedCallback instead registers payResultReceiver for .payresult, clears the flag and launches
 * the activity. The receiver passes the result to onPayed and unregisters itself.
 */
package com.ct108.sdk.pay.union;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;

import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.common.PayMethod;

import java.util.HashMap;
import java.util.Map;

public class UnionPayMethod extends PayMethod {

    /**
     * Static, so it is shared by every instance and overwritten by each start.
     * startUnionPayActivity reads it, so both callers set it before calling.
     */
    public static String unionOrderNo = "";
    /**
     * Copied into the activity's IS_SEND_BROADCAST_TO_APP extra, where true picks the .PaySDK
     * action and false picks the .payresult action.
     */
    private boolean needSendBroadcast = false;

    public UnionPayMethod(Context context, PayCenter.PayResponse listener) {
        super(context, listener);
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

    @Override
    protected Map<String,Object> addAdditionalData(Map<String,Object> source)
    {
        // Adds only Way_Op to the given map, changing it in place.
        source.put("Way_Op",getWayOpName());
        return source;
    }

    @Override
    public MCallBack onPayedCallback() {
        return unionPayCallback;
    }

    @Override
    public String getWayOpName() {
        return "way_wap_unionbank_secure";
    }

    @Override
    public void startPay(HashMap<String,Object> orderData) {
        needSendBroadcast = true;
        String tn = (String) orderData.get("res_client_trade_no");
        unionOrderNo = orderData.get("order_no").toString();
        startUnionPayActivity(tn);
    }

    private MCallBack unionPayCallback = new MCallBack() {
        @Override
        public void onCompleted(int code, String msg, HashMap<String, Object> data) {
            // A nonzero code is logged and reported as -1 with its message, and no activity is
            // launched.
            if (code != 0) {
                SDKLogger.debug(msg);
                onPayed(-1, msg, data);
                return;

            }
            // Registered before the activity starts so its result broadcast has a listener. API 33
            // and later use the not-exported form, so broadcasts from other apps are not
            // delivered.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(context.getPackageName() + ".payresult");
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(payResultReceiver, intentFilter);
            }

            String tn = (String) data.get("res_client_trade_no");
            unionOrderNo = data.get("order_no").toString();
            // Clearing the flag makes the activity send .payresult, the action registered above.
            needSendBroadcast = false;
            startUnionPayActivity(tn);
        }
    };

    private void startUnionPayActivity(String tn) {
        Intent i = new Intent(context, UnionPayActivity.class);
        i.putExtra("res_client_trade_no", tn);
        i.putExtra("union_order_no", unionOrderNo);
        i.putExtra(UnionPayActivity.IS_SEND_BROADCAST_TO_APP, needSendBroadcast);
        context.startActivity(i);
    }

    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("UnionPay", "pid:" + Process.myPid());
            // resultCode defaults to -1 when absent; the map comes from the user extra and holds
            // only order_no.
            int resultCode = intent.getIntExtra("resultCode", -1);
            String msg = intent.getStringExtra("msg");
            HashMap<String, Object> data = (HashMap<String, Object>) intent.getExtras().getSerializable("user");

            Log.d("UnionPay", "resultCode:" + resultCode);
            Log.d("UnionPay", "msg:" + msg);
            onPayed(resultCode, msg, data);

            // Unregistering here means each registration handles exactly one result.
            context.unregisterReceiver(payResultReceiver);
        }
    };

}
