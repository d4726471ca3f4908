/*
 * Relays a payment result back to the calling package, using the activity and package name that
 * WeChatPayActivity stored in the two static fields. The result is delivered both as the activity
 * result and as a broadcast, and then the activity is closed.
 */
package com.ct108.open.wechat.plugin;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

//此类将起到中转的作用，时刻保持activity为支付页面。
public class WeChatPayPluginUtil {
    public static String packageName;
    public static Activity context;

    public static void onPayed(int resultCode) {
        Log.d("WeChatPayActivity", "onPayed:" + resultCode);

        Intent intent = new Intent();
        // The action is the caller's package name plus ".WeChatPay", and setPackage limits
        // delivery to that package.
        intent.setAction(packageName + ".WeChatPay");
        intent.setPackage(packageName);
        intent.putExtra("type", "weChat");
        intent.putExtra("resultCode", resultCode);

        // The same Intent is used as the activity result and as the broadcast, so both carry
        // "type" and "resultCode".
        context.setResult(Activity.RESULT_OK, intent);
        context.sendBroadcast(intent);

        // 插件给Jar包发送支付完之后的回调消息，完成后可将插件页面关闭
        context.finish();
    }
}
