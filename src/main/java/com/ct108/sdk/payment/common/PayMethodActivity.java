/*
 * Hosts one payment attempt. On creation it reads the selected pay way from PaymentManager, builds
 * the named PayMethod class by reflection and starts it. Resume and activity results are forwarded
 * to that method, which reports back through onPayed. The activity then closes and passes the
 * result to PayCenter.
 */
package com.ct108.sdk.payment.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.ct108.sdk.payment.PaymentManager;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 功能：支付控件显示界面，内置使用
 */
public class PayMethodActivity extends Activity implements PayCenter.PayResponse{
    private PayMethod payMethod;
    private PayWayInfo payWayInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        startPay();
    }

    /**
     * The class named by getPayMethod needs a public constructor taking (Context,
     * PayCenter.PayResponse), and this activity fills both roles. Any exception while loading the
     * class, constructing it or running doPay ends in onPayed with code -3.
     */
    private void startPay(){
        payWayInfo = PaymentManager.getInstance().getPayWayInfo();
        try {
            Class methodCls = Class.forName(payWayInfo.getPayMethod());
            Constructor<PayMethod> con = methodCls.getConstructor(Context.class, PayCenter.PayResponse.class);
            payMethod = con.newInstance(this, this);
            payMethod.doPay();
        } catch(Exception e){
            e.printStackTrace();
            PaymentManager.getInstance().setPreOrderUnFinish(false); //反射失败
            onPayed(-3, "调用支付控件失败", null);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // payMethod stays null when startPay failed, so the forwarding is skipped then.
        if(payMethod != null)
            payMethod.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(payMethod != null)
            payMethod.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onPayed(int resultCode, String msg, HashMap<String, Object> hashMap) {
        // The activity closes first, and PayCenter then gets the code, message and map unchanged.
        finish();
        PayCenter.getInstance().onCallBack(resultCode, msg, hashMap);
    }
}
