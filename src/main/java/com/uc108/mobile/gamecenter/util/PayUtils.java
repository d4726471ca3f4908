/*
 * Dispatches a web page's payment request to one of three native pay methods and reports the
 * outcome back through the page's bridge callback. startPay2 stores the callback in a static field
 * and sets isPaying before dispatch, and each pay helper clears isPaying itself when it cannot
 * start. sendPayResult, called separately once a result exists, uses that stored callback, sets
 * hasResult and clears isPaying, so only the latest request's callback is answered.
 */
package com.uc108.mobile.gamecenter.util;

import android.content.Context;
import android.text.TextUtils;

import com.ct108.h5game.utils.Utils;
import com.ct108.sdk.pay.alipay.AlipayMethod;
import com.ct108.sdk.pay.union.UnionPayMethod;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.payment.common.PayCenter;
import com.hjq.toast.ToastUtils;
import com.uc108.hallcommonutils.utils.CommonUtilsInHall;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamelibrary.util.GameUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

public class PayUtils {
	protected static final String NETWORK_ERROR_MSG = "网络异常，请重试";
	protected static final String SYSTEM_ERROR_MSG = "系统异常，请重试";
	protected static final String DUPLICATE_ORDER_MSG = "不能重复创建订单";
	/**
	 * Shared across all requests: set true as a payment is dispatched, and cleared on each early
	 * failure after that or in sendPayResult.
	 */
	public static boolean isPaying = false;
    public static WVJBWebView.WVJBResponseCallback callback;
    public static boolean hasResult = false;

    public static void startPay2(Context context ,JSONObject jsonObject, WVJBWebView.WVJBResponseCallback callback) {
        // These guards return before any shared state is touched, so a rejected call leaves
        // callback, hasResult and isPaying as an earlier request set them.
        if (CommonUtilsInHall.isFastDouleClickLong()) {
            return;
        }
        if (GameUtils.needToShowRealNameDialog(context)) {
            return;
        }

        if (jsonObject == null) {
            ToastUtils.show(SYSTEM_ERROR_MSG);
            return;
        }
        // optInt yields 0 for a missing code, which falls to the last branch; data may be null,
        // and each helper handles that itself.
        int code = jsonObject.optInt("code");
        JSONObject data = jsonObject.optJSONObject("data");
        // The callback is stored here because sendPayResult reads only this field, not the
        // parameter passed down to the helpers.
        PayUtils.callback = callback;
        hasResult = false;
        isPaying = true;
        if (code == 1) {
            payByAlipay(context,data,callback);
        }  else if (code == 2) {
            payByWeChat(context,data,callback);
        } else if (code == 3){
            payByUnion(context,data,callback);
        } else {
            ToastUtils.show(SYSTEM_ERROR_MSG);
            isPaying = false;
        }
    }

    private static void payByUnion(Context context, JSONObject data, WVJBWebView.WVJBResponseCallback callback) {
        if(data != null){
            String tn = data.optString("tn");
            // A missing tn reads as empty through optString and ends the attempt with the
            // duplicate-order message.
            if(TextUtils.isEmpty(tn)){
                ToastUtils.show(DUPLICATE_ORDER_MSG);
                isPaying = false;
                return;
            }
            HashMap<String,Object> dataMap = new HashMap<>();
            dataMap.put("res_client_trade_no",tn);
            dataMap.put("order_no",data.optString("order"));
            UnionPayMethod unionPayMethod = new UnionPayMethod(context, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int resultCode, String resultMsg, HashMap<String, Object> data) {
                }
            });
            unionPayMethod.startPay(dataMap);
        }else{
            ToastUtils.show(DUPLICATE_ORDER_MSG);//"不能重复创建订单"
            isPaying = false;
        }
    }

    private static void payByWeChat(Context context, JSONObject data, WVJBWebView.WVJBResponseCallback callback) {

        // The install check comes before the data check, so a missing app is reported even when
        // data is null.
        boolean wxAppInstalled = Utils.isWXAppInstalledAndSupported(context);
        if(!wxAppInstalled){
            ToastUtils.show("未安装微信或版本过低");
            isPaying = false;
            return;
        }

        if(data!= null ){

            HashMap<String,Object> dataMap = new HashMap<>();
            // Keys map the server's fields to the names the pay method reads; absent fields go in
            // as empty strings rather than being left out.
            dataMap.put("res_client_app_id",data.optString("app_id"));//微信app_id
            dataMap.put("order_no",data.optString("order"));
            dataMap.put("res_client_partner_id",data.optString("partner_id"));//商户id
            dataMap.put("res_client_prepay_id",data.optString("prepay_id"));//预支付id
            dataMap.put("res_client_package",data.optString("package"));
            dataMap.put("res_client_nonce_str", data.optString("nonce_str"));
            dataMap.put("res_client_timestamp", data.optString("timestamp"));
            dataMap.put("res_client_sign", data.optString("sign"));

            LogUtil.d("HappyOnPayed data = "+dataMap.toString());

            WeChatPayMethod weChatPayMethod = new WeChatPayMethod(context, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int resultCode, String resultMsg, HashMap<String, Object> data) {
                }
            });
            weChatPayMethod.startPay(dataMap);
        }else{
            ToastUtils.show(DUPLICATE_ORDER_MSG);//"不能重复创建订单"
            isPaying = false;
        }
    }

    private static void payByAlipay(Context context,JSONObject data,WVJBWebView.WVJBResponseCallback callback) {
        if(data != null){
            HashMap<String,Object> dataMap = new HashMap<>();
            // Only the prebuilt order info and the order number are passed on; data gets no other
            // validation here.
            dataMap.put("res_client_order_info",data.optString("res_client_order_info"));
            dataMap.put("order_no",data.optString("order"));
            AlipayMethod alipay = new AlipayMethod(context, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int resultCode, String resultMsg, HashMap<String, Object> data) {
                }
            });
            alipay.startPay(dataMap);
        }else{
            ToastUtils.show(DUPLICATE_ORDER_MSG);//"不能重复创建订单"
            isPaying = false;
        }
    }


    private static final int CODE_ALIPAY = 1;
    private static final int CODE_WECHAT = 2;
    private static final int CODE_UNION = 3;
    private static final int CODE_SUCCESS = 0;
    private static final int CODE_FAILED = 400;

    public static void sendPayResult(int result) {
        // With no stored callback the call does nothing, leaving isPaying and hasResult unchanged.
        if(callback != null){
            hasResult = true;
            isPaying = false;
            JSONObject jsonResult = new JSONObject();
            try {
                // Any result other than 0 is reported as 400, so the page sees only success or
                // failure.
                jsonResult.put("code",result == 0?CODE_SUCCESS:CODE_FAILED);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            callback.onResult(jsonResult);
        }
    }

}
