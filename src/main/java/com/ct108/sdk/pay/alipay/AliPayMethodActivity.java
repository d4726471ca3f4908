/*
 * Runs one Alipay payment for an order string passed in the launching intent and reports the
 * outcome as a broadcast. onCreate reads the ORDER_INFO and ORDER_NO extras. A worker thread then
 * calls PayTask.payV2, turns the returned status into a result code and hands it to sendBroadcast,
 * which sends the action <package>.payresult and finishes the activity. The broadcast map holds
 * the order number and the raw result map from the SDK.
 */
package com.ct108.sdk.pay.alipay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

import java.util.HashMap;
import java.util.Map;

public class AliPayMethodActivity extends Activity {

    /**
     * Intent extra keys that the launcher puts before starting the activity.
     */
    public static final String ORDER_INFO = "ORDER_INFO";
    public static final String ORDER_NO = "ORDER_NO";


    private String orderInfo;
    private String orderNo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.d("Alipay", "pid:" + Process.myPid());

        orderInfo = getIntent().getStringExtra(ORDER_INFO);
        Log.d("Alipay", "ORDER_INFO:" + orderInfo);

        orderNo = getIntent().getStringExtra(ORDER_NO);
        // payV2 blocks until the payment flow ends, so the call runs on a new thread instead of
        // the UI thread.
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(AliPayMethodActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Log.d("Alipay", "result:" + result);

                PayResult payResult = new PayResult(result);
                String resultStatus = payResult.getResultStatus();
                HashMap<String, Object> payResultMap = new HashMap<String, Object>();
                payResultMap.put("order_no", orderNo);
                payResultMap.put("result", result);

                // TextUtils.equals lets a null status fall through to failure: 9000 gives 0, 6001
                // gives -4, 8000 gives -2, and anything else gives -1.
                if (TextUtils.equals(resultStatus, "9000")) {
                    sendBroadcast(0, "支付成功", payResultMap);
                } else {
                    if (TextUtils.equals(resultStatus, "6001")) {
                        sendBroadcast(-4, "支付取消", payResultMap);
                    } else{
                        if( TextUtils.equals(resultStatus, "8000")){
                            sendBroadcast(-2, "支付结果确认中", payResultMap);
                        }else{
                            sendBroadcast(-1, "支付失败", payResultMap);
                        }
                    }
                }
            }
        };

        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private void sendBroadcast(int resultCode, String msg, HashMap<String, Object> payResultMap)
    {
        Intent intent=new Intent();
        intent.setAction(getPackageName() + ".payresult");

        intent.putExtra("resultCode", resultCode);
        intent.putExtra("msg", msg == null ? "" : msg);

        Bundle bundle = new Bundle();
        // The map goes under the key user as a Serializable; receivers read it back with
        // getSerializable and cast it to HashMap.
        bundle.putSerializable("user", payResultMap);
        intent.putExtras(bundle);

        sendBroadcast(intent);
        // Every branch of run ends here, so the activity closes right after its single result
        // broadcast.
        finish();
    }
}
