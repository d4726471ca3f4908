/*
 * Hosts a UnionPay payment for one trade number and broadcasts its outcome. onCreate picks the
 * test or live environment from the SDK configurator and starts the UnionPay plugin. The plugin's
 * result arrives in onActivityResult, which maps it to a code and calls sendBroadcast before
 * finishing. The isSendBroadcastToApp extra chooses which of two broadcast actions is used.
 */
package com.ct108.sdk.pay.union;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Process;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.Toast;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

import java.util.HashMap;

public class UnionPayActivity extends Activity {

    private String unionOrderNo;
    private boolean isSendBroadcastToApp;
    public static final String IS_SEND_BROADCAST_TO_APP = "isSendBroadcastToApp";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.d("UnionPay", "pid:" + Process.myPid());

        // Without a configurator, no payment is started and no broadcast is sent.
        if(CT108SDKManager.getInstance().getConfigurator() == null){
            return;
        }

        // 支付环境: "00" 正式环境; "01" 测试环境
        String env = "00";
        if(CT108SDKManager.getInstance().getConfigurator().isDev()){
            env = "01";
        }
        String tn = getIntent().getStringExtra("res_client_trade_no");
        unionOrderNo = getIntent().getStringExtra("union_order_no");
        // Defaults to false when the extra is absent, which selects the .payresult action.
        isSendBroadcastToApp = getIntent().getBooleanExtra(IS_SEND_BROADCAST_TO_APP, false);

        UPPayAssistEx.startPayByJAR(this, PayActivity.class, null, null, tn, env);
    }


    /**
     * True sends <package>.PaySDK and false sends <package>.payresult. This method does not finish
     * the activity; onActivityResult does so after each call.
     */
    private void sendBroadcast(int resultCode, String msg, HashMap<String, Object> payResultMap)
    {
        Intent intent=new Intent();
        if(isSendBroadcastToApp) {
            intent.setAction(getPackageName() + ".PaySDK");
        } else {
            intent.setAction(getPackageName() + ".payresult");
        }
        intent.putExtra("resultCode", resultCode);
        intent.putExtra("msg", msg == null ? "" : msg);

        Bundle bundle = new Bundle();
        bundle.putSerializable("user", payResultMap);
        intent.putExtras(bundle);

        sendBroadcast(intent);
    }

    @Override
    /**
     * 处理银联手机支付控件返回的支付结果
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        HashMap<String, Object> params = new HashMap<String, Object>();
        // Only the order number goes into the result map; no plugin data is passed on.
        params.put("order_no", unionOrderNo);

        // A missing result intent counts as failure, with code -1.
        if (data == null) {
            sendBroadcast(-1, "支付失败", params);
            finish();
            return;
        }
        String str = data.getExtras().getString("pay_result");
        // The comparison ignores case: success gives 0, cancel gives -4, and any other value gives
        // -1.
        if (str.equalsIgnoreCase("success")) {
            sendBroadcast(0, "支付成功", params);
        } else if (str.equalsIgnoreCase("cancel")) {
            // 用户取消了支付
            sendBroadcast(-4, "支付取消", params);
        } else {
            sendBroadcast(-1, "支付失败", params);
        }
        finish();
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Shows a hint on each press and returns true so every touch is consumed by this activity.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Ct108Toast.makeText(this, "当前正在支付页，点击返回按钮关闭", Toast.LENGTH_SHORT).show();
        }
        return true;
    }
}
