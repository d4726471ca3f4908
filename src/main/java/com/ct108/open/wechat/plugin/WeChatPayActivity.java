/*
 * Launches a WeChat payment from parameters passed in the starting Intent and then gets out of the
 * way. It stores itself and the caller's package name in WeChatPayPluginUtil's static fields,
 * builds a PayReq from the Intent extras and sends it through the WeChat SDK.
 */
package com.ct108.open.wechat.plugin;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/********************
 * 此页面用于接收并保存Jar包面传过来的参数，然后使用该参数调用支付页面
 * 调用完支付页面后立刻关闭该页面以免影响所需页面的接收回调
 ********************/

public class WeChatPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // These statics are how WeChatPayPluginUtil.onPayed later reaches this activity, so they
        // must be set before the payment request is sent.
        WeChatPayPluginUtil.context = this;
        WeChatPayPluginUtil.packageName = this.getIntent().getStringExtra("packageName");

        // The API is created without an app id and then registered with the id from the Intent,
        // which must happen before sendReq.
        IWXAPI msgApi = WXAPIFactory.createWXAPI(this, null);
        msgApi.registerApp(getIntent().getStringExtra("appId"));

        PayReq request = new PayReq();
        request.appId = getIntent().getStringExtra("appId");
        request.partnerId = getIntent().getStringExtra("partnerId");
        request.prepayId = getIntent().getStringExtra("prepayId");
        request.packageValue = getIntent().getStringExtra("packageValue");
        request.nonceStr = getIntent().getStringExtra("nonceStr");
        request.timeStamp = getIntent().getStringExtra("timeStamp");
        request.sign = getIntent().getStringExtra("sign");
        // sendReq hands control to WeChat; this activity stays open underneath and only finishes
        // when the user comes back to it.
        msgApi.sendReq(request);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs when the activity becomes visible again after being stopped, so returning
        // from the WeChat screen closes it.
        this.finish();
    }
}
