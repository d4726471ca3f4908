/*
 * Static helpers for the payment UI and for request signing. There are dialog builders that stay
 * open on outside touches, a text setter that pads wrapped labels and a full-screen check. The
 * signature helpers hash a parameter map, flattened by StringUtil, with MD5.
 */
package com.ct108.sdk.payment.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.ct108.sdk.JniHelper;
import com.ct108.sdk.R;
import com.ct108.sdk.util.StringUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.mobile.ctdataprocessing.MD5;

import java.util.Map;
import java.util.UUID;

/**
 * 功能：显示支付信息的控件
 */
public class PayUtility {

    /**
     * Looks up the dialog style by name at runtime, removes the decor padding and sizes the window
     * to its content. On API 19 and above the window is also made full screen.
     */
    public static Dialog createAlertDialog(Context context, View view) {
        Dialog alertDialog = null;
        int resId = PackageUtilsInCommon.getIdByName(context, "style", "Ct108DialogTheme");
        alertDialog = new Dialog(context, resId);
        Window window = alertDialog.getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(lp);

        if(Build.VERSION.SDK_INT >= 19){
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }

        alertDialog.setContentView(view);
        alertDialog.setCanceledOnTouchOutside(false);
        return alertDialog;
    }


    /**
     * Uses the compiled style resource directly and keeps the window's default size.
     */
    public static Dialog createNormalDialog(Context context, View view) {
        Dialog normalDialog = null;
        normalDialog = new Dialog(context, R.style.Ct108NotitleTheme);
        normalDialog.setContentView(view);
        normalDialog.setCanceledOnTouchOutside(false);
        return normalDialog;
    }


    /**
     * id is a resource name resolved at runtime, and if no view matches, nothing happens. The
     * pre-draw listener stays registered and returns true so every draw goes ahead. Once the text
     * wraps to two or more lines, the original text is set again with a trailing newline.
     */
    public static void setPayUIInfo(Context context, View view, String id, final String text){
        final TextView tv = (TextView) view.findViewById(PackageUtilsInCommon.getIdByName(context, "id", id));
        if(tv != null) {
            tv.setText(text);
            ViewTreeObserver vto = tv.getViewTreeObserver();
            vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (tv.getLineCount() > 1)
                        tv.setText(text + "\n"); //支付名称低于支付价格ui补偿
                    return true;
                }
            });
        }
    }

    /**
     * A null context counts as full screen. Any other context must be an Activity, or the cast
     * throws. The result is true only when FLAG_FULLSCREEN is set in the window flags.
     */
    public static boolean getIsFullScreen(Context context) {
        if(context == null){
            return true;
        }
        int flags = ((Activity)context).getWindow().getAttributes().flags;
        return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN;
    }

    /**
     * 获取取消订单接口的签名
     * @param dicParSign 需要参与签名的参数键值map
     * @return 签名计算结果
     */
    public static String getCancleOrderSign(Map<String, Object> dicParSign) {
        // Native code turns the flattened parameter string into the key material. That result is
        // upper-cased and hashed with MD5, and the hex digest is upper-cased again.
        String paramsStr = StringUtil.getSignParmStr(dicParSign);
        String key = JniHelper.GetCancleOrederSignKey(paramsStr);
        String sign = MD5.md5(key.toUpperCase()).toUpperCase();
        return sign;
    }

    /**
     * 取得优惠劵列表签名
     * @param dicParSign 需要参与签名的参数键值
     * @return 签名计算结果
     */

    public static String getCouponListSign(Map<String, Object> dicParSign){
        // Uses the same steps as getCancleOrderSign, but with the coupon-list native key.
        String paramsStr = StringUtil.getSignParmStr(dicParSign);
        String key = JniHelper.GetCouponListSignKey(paramsStr);
        String sign = MD5.md5(key.toUpperCase()).toUpperCase();
        return sign;
    }

    public static String getNonceStr(){
      // Hashes a fresh random UUID with MD5, so each call gives a new value.
      return StringUtils.MD5(UUID.randomUUID().toString());
    }


    public static String getDirectExchangeSign(Map<String, Object> dicParSign) {
        String paramsStr = StringUtil.getSignParmStr(dicParSign);
        String sign = "";
        String key = "YOUR_DIRECT_EXCHANGE_SIGN_KEY";
        // Here the key is appended in Java and MD5 is applied twice, with the result upper-cased
        // after each pass.
        sign = MD5.md5(MD5.md5(paramsStr + key).toUpperCase()).toUpperCase();
        return sign;
    }
}
