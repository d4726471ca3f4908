/*
 * Starts Alipay payments for an order and routes the outcome either to the payment listener or out
 * as a broadcast. startPay sets needSendBroadcast and calls createOrder, which runs PayTask.payV2
 * on a worker thread and posts the result to mHandler; the handler maps the status to a code,
 * broadcasts it and clears the flag. The callback from onPayedCallback instead receives a server
 * order. On success it calls createOrder with the flag false, which registers payResultReceiver
 * and launches AliPayMethodActivity; the receiver turns that activity's broadcast into onPayed and
 * unregisters itself.
 */
package com.ct108.sdk.pay.alipay;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.common.PayMethod;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class AlipayMethod extends PayMethod{


    /**
     * A nonzero code is reported as -1 with the given message. A zero code goes on to createOrder
     * with whatever needSendBroadcast holds, which is false unless startPay set it and no result
     * has cleared it yet.
     */
    private MCallBack aliCallBack = new MCallBack() {
        @Override
        public void onCompleted(int code, String msg, HashMap<String, Object> data) {
            if(code != 0){
                onPayed(-1, msg, data);
                return;
            }

            createOrder(data);
        }


    };

    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_CHECK_FLAG = 2;

    /**
     * Set by startPay and cleared when a result goes out by broadcast. It decides how createOrder
     * treats the sign fields, whether payment runs here or in AliPayMethodActivity, and whether
     * outcomes go to sendBroadcast or onPayed.
     */
    private boolean needSendBroadcast = false;

    public AlipayMethod(Context context, PayCenter.PayResponse listener) {
        super(context, listener);
    }

    /**
     * The lifecycle and init hooks are left empty; no state here depends on them.
     */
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
    public MCallBack onPayedCallback() {
        return aliCallBack;
    }

    @Override
    public String getWayOpName() {
        return "way_wap_alipay_secure";
    }

    @Override
    public void startPay(HashMap<String,Object> orderData) {
        needSendBroadcast = true;
        createOrder(orderData);
    }

    @Override
    protected Map<String,Object> addAdditionalData(Map<String,Object> source)
    {
        // The same map is changed in place and returned, gaining the pay-way version from
        // PaymentManager and the op name.
        source.put("Way_Version_No",PaymentManager.getInstance().getPayWayInfo().getVersion());
        source.put("Way_Op",getWayOpName());
        return source;
    }


    private void createOrder(HashMap<String, Object> orderData) {
        Log.e("Alipay", orderData.toString());
        String orderInfo="";
        // A ready order string under res_client_order_info takes precedence; otherwise one is
        // built from content, sign and sign type.
        if(orderData.containsKey("res_client_order_info")){
            orderInfo = orderData.get("res_client_order_info").toString();
        } else {
            String content = (String) orderData.get("res_client_content");
            String signType = (String) orderData.get("res_client_sign_type");
            String sign = (String) orderData.get("res_client_sign");

            try {
                // On the startPay path, content is encoded and then decoded, which returns it to
                // its given form, while sign and sign type stay URL-encoded (a + in a sign becomes
                // %2B). On the callback path, content is decoded and the sign values are used as
                // given.
                if(needSendBroadcast) {
                    content = URLEncoder.encode(content, "utf-8");
                    signType = URLEncoder.encode(signType, "utf-8");
                    sign = URLEncoder.encode(sign, "utf-8");
                }
                content = URLDecoder.decode(content, "utf-8");
                // Example: content a=1, sign xyz and sign type RSA give
                // a=1&sign="xyz"&sign_type="RSA".
                orderInfo = content + "&sign=\"" + sign + "\"&sign_type=\"" + signType + "\"";
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                // The failure goes out on the same channel a payment result would use, and the
                // return skips starting any payment.
                if(needSendBroadcast) {
                    sendBroadcast(-1, "安全验证失败", orderData);
                    needSendBroadcast = false;
                } else {
                    onPayed(-1, "安全验证失败", orderData);
                }
                return;
            }
        }
        // order_no must be present on every path, since toString is called on it directly.
        String orderNo = orderData.get("order_no").toString();

        Log.d("Alipay", "pid:"+Process.myPid());
        Log.d("Alipay", context.toString());
        Log.d("Alipay", "ORDER_INFO:"+orderInfo);
        Log.d("Alipay", "ORDER_NO:"+orderNo);
        if(needSendBroadcast) {
            // Payment runs in this process; the runnable casts context to Activity, so this path
            // needs an Activity context.
            Runnable payRunnable = new AliPayRunnable(orderInfo, orderNo);
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } else {
            // The receiver is registered before the activity starts so that its single result
            // broadcast has a listener.
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(context.getPackageName() + ".payresult");
            // From API 33 the flag form marks the receiver as not exported, so broadcasts from
            // other apps are not delivered to it.
            if (Build.VERSION.SDK_INT >= 33) {
                context.registerReceiver(payResultReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(payResultReceiver, intentFilter);
            }

            Intent intent = new Intent(context, AliPayMethodActivity.class);
            intent.putExtra(AliPayMethodActivity.ORDER_INFO, orderInfo);
            intent.putExtra(AliPayMethodActivity.ORDER_NO, orderNo);
            context.startActivity(intent);
        }
    }


    /**
     * Unpacks the broadcast sent by AliPayMethodActivity: resultCode defaults to -1 when absent,
     * and the map comes from the user extra. The receiver then unregisters itself, so each
     * registration in createOrder handles one result.
     */
    private BroadcastReceiver payResultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.d("Alipay", "pid:"+Process.myPid());
            int resultCode = intent.getIntExtra("resultCode", -1);
            String msg = intent.getStringExtra("msg");
            HashMap<String,Object> data = (HashMap<String, Object>) intent.getExtras().getSerializable("user");

            Log.d("Alipay", "resultCode:"+resultCode);
            Log.d("Alipay", "msg:"+msg);
            onPayed(resultCode, msg, data);

            context.unregisterReceiver(payResultReceiver);
        }
    };

    /**
     * Handles results posted by AliPayRunnable; the message object is a map holding order_no and
     * the SDK result under the key result.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                    case SDK_PAY_FLAG: {
                        HashMap<String, Object> tmp = (HashMap<String, Object>)msg.obj;
                        PayResult payResult = new PayResult((Map<String,String>)tmp.get("result"));
                        String resultStatus = payResult.getResultStatus();
                        Log.d("Alipay","payResult : "+payResult.toString());
                        Log.d("Alipay","resultStatus : "+resultStatus);

                        // 判断resultStatus 为9000则代表支付成功
                        if (TextUtils.equals(resultStatus, "9000")) {
                            // Each status branch either broadcasts and clears needSendBroadcast,
                            // so later results go to onPayed, or calls onPayed directly. The
                            // mapping is 9000 to 0, 6001 to -4, 8000 to -2, and anything else,
                            // null included, to -1.
                            if(needSendBroadcast) {
                                sendBroadcast(0, "支付成功", tmp);
                                needSendBroadcast = false;
                            } else {
                                onPayed(0, "", tmp);
                            }
                        } else {
                            if (TextUtils.equals(resultStatus, "6001")) {
                                if(needSendBroadcast) {
                                    sendBroadcast(-4, "支付取消", tmp);
                                    needSendBroadcast = false;
                                } else {
                                    onPayed(-4, "支付取消", tmp);
                                }
                            } else if (TextUtils.equals(resultStatus, "8000")) {
                                if(needSendBroadcast) {
                                    sendBroadcast(-2, "支付结果确认中", tmp);
                                    needSendBroadcast = false;
                                } else {
                                    Log.e("Alipay", "支付结果确认中");
                                    onPayed(-2, "支付结果确认中", tmp);
                                }
                            } else {
                                if(needSendBroadcast) {
                                    sendBroadcast(-1, "支付失败", tmp);
                                    needSendBroadcast = false;
                                } else {
                                    Log.e("Alipay", "支付失败");
                                    onPayed(-1, "支付失败", tmp);
                                }
                            }
                        }
                        break;
                    }
                    case SDK_CHECK_FLAG: {
                        Log.d("Alipay", "检查结果是 : "+msg.obj);
                        break;
                    }
                    default:
                    break;
                }
            }
        };


    /**
     * Carries one order string and order number into the worker thread. run wraps payV2's result
     * with the order number and sends it as an SDK_PAY_FLAG message, so status handling runs in
     * mHandler rather than on this thread.
     */
    private final class AliPayRunnable implements Runnable{
        private final String orderInfo;
        private final String orderNo;

        private AliPayRunnable(String orderInfo, String orderNo) {
            this.orderInfo = orderInfo;
            this.orderNo = orderNo;
        }

        @Override
        public void run() {
            Log.d("Alipay", context.toString());
            PayTask alipay = new PayTask((Activity) context);
            Map<String, String> result = alipay.payV2(orderInfo, true);
            HashMap<String, Object> tmp = new HashMap<String, Object>();
            tmp.put("order_no", orderNo);
            tmp.put("result", result);
            Message msg = new Message();
            msg.obj = tmp;
            msg.what = SDK_PAY_FLAG;

            mHandler.sendMessage(msg);
        }
    }
    
    public void check(){
    	
    }
    
    
}
