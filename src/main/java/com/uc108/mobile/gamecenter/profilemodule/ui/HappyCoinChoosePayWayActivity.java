/*
 * Lets a logged-in user pay for a happy-coin purchase through Alipay, WeChat or UnionPay, then
 * reports the client-side payment outcome to the server. The amount, coin count and charge
 * settings come in as intent extras. Tapping a channel row leads to createOrderParams, which sets
 * the channel fields and a timestamp, builds a signed request and hands it to createOrder. A
 * successful create response gives an order number and a URL-encoded extra payload, which
 * payForOrder stores and passes to the matching channel launcher. The payment result arrives as a
 * broadcast, which PayResultBroadcast maps to a status and sends through completeOrder.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.ct108.sdk.pay.alipay.AlipayMethod;
import com.ct108.sdk.pay.union.UnionPayMethod;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.LogUtil;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.dialog.HallProgressDialog;
import com.uc108.mobile.broadcast.BroadcastManager;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HappyCoinChoosePayWayActivity extends ChoosePayWayActivity {

    private static final String STR_PAY_RESULT_FAIL = "购买欢乐币失败";
    private static final String STR_PAY_RESULT_CALCLE = "购买取消";
    private static final String STR_PAY_RESULT_SUCCESS = "购买欢乐币成功";
    /**
     * Sent unchanged as activity_id in every create-order biz content, together with
     * ACTIVITY_KIND.
     */
    private static final String ACTIVITY_ID = "";
    private static final int ACTIVITY_KIND = 2;
    /**
     * Milliseconds to wait before the single retry of a failed or unsuccessful completeOrder call.
     */
    private static final int REQUEST_DELAY_TIME = 1500;

    private int money;
    private double happyCoinNumber;
    /**
     * Set by payForOrder from the create-order response and read afterwards as order_no, both by
     * the channel launchers and by the completion request; it is empty until an order has been
     * created.
     */
    private String order = "";
    /**
     * Set anew on each createOrderParams call. It serves as both out_order_no and the signed
     * timestamp, and the completion request reuses the value from the most recent create.
     */
    private String timeStamp;
    /**
     * Decoded extra payload from the create response. The launchers parse it as JSON, and the
     * completion request sends it back verbatim as call_back_data.
     */
    private String extraJson = "";
    private PayResultBroadcast payResultBroadcast;

    protected HallProgressDialog mProgressDialog;
    /**
     * Delayed completeOrder retries are posted here and cleared in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payway);
        // Must run before initUI, because initUI displays the money and happyCoinNumber values
        // read here.
        getParams_2();
        initUI();

        // Registered when the screen is created, so a payment result broadcast can be received for
        // any order started while this activity exists.
        registerPayResultBroadcast();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any pending completeOrder retry so it does not run after the activity is
        // destroyed.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Parses extraJson and copies its content, sign_type and sign into res_client_* keys, plus the
     * order number. optString yields "" for absent keys, so missing fields are sent empty. If
     * parsing fails, extraParamsJson stays null and a toast is shown instead of launching. The
     * result is handled by PayResultBroadcast, not by the empty onPayed callback.
     */
    private void startAliPay() {
        JSONObject extraParamsJson = null;
        try {
            extraParamsJson = new JSONObject(extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraParamsJson == null) {
            ToastUtils.showToastNoRepeat("不能重复创建订单");
        } else {
            HashMap<String, Object> alipayParams = new HashMap<String, Object>();
            alipayParams.put("res_client_content", extraParamsJson.optString("content"));
            alipayParams.put("res_client_sign_type", extraParamsJson.optString("sign_type"));
            alipayParams.put("res_client_sign", extraParamsJson.optString("sign"));

            alipayParams.put("order_no", order);

            new AlipayMethod(mContext, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int i, String s, HashMap<String, Object> hashMap) {
                }
            }).startPay(alipayParams);
        }
    }

    /**
     * Same parse step as startAliPay, but this path also needs a non-empty tn value. Without one
     * it shows the toast and does not launch. setLocalLanguage runs just before the UnionPay
     * launcher is created.
     */
    private void startUninPay() {
        JSONObject extraParamsJson = null;
        try {
            extraParamsJson = new JSONObject(extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraParamsJson == null) {
            ToastUtils.showToastNoRepeat("不能重复创建订单");
        } else {
            String tn = extraParamsJson.optString("tn");
            if (TextUtils.isEmpty(tn)) {
                ToastUtils.showToastNoRepeat("不能重复创建订单");
            } else {
                HashMap<String, Object> alipayParams = new HashMap<String, Object>();
                alipayParams.put("res_client_trade_no", tn);

                alipayParams.put("order_no", order);
                setLocalLanguage();
                new UnionPayMethod(mContext, new PayCenter.PayResponse() {
                    @Override
                    public void onPayed(int i, String s, HashMap<String, Object> hashMap) {
                    }
                }).startPay(alipayParams);
            }
        }
    }

    /**
     * Copies seven WeChat fields from extraJson plus the order number into the launch map and logs
     * the map before starting. A parse failure shows the toast instead.
     */
    private void startWechatPay() {
        JSONObject extraParamsJson = null;
        try {
            extraParamsJson = new JSONObject(extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (extraParamsJson == null) {
            ToastUtils.showToastNoRepeat("不能重复创建订单");
        } else {
            HashMap<String, Object> alipayParams = new HashMap<String, Object>();
            alipayParams.put("res_client_app_id", extraParamsJson.optString("app_id"));

            alipayParams.put("order_no", order);
            alipayParams.put("res_client_partner_id", extraParamsJson.optString("partner_id"));
            alipayParams.put("res_client_prepay_id", extraParamsJson.optString("prepay_id"));
            alipayParams.put("res_client_package", extraParamsJson.optString("package"));
            alipayParams.put("res_client_nonce_str", extraParamsJson.optString("nonce_str"));
            alipayParams.put("res_client_timestamp", extraParamsJson.optString("timestamp"));
            alipayParams.put("res_client_sign", extraParamsJson.optString("sign"));
            LogUtil.d("HappyOnPayed data = " + alipayParams.toString());
            new WeChatPayMethod(mContext, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int i, String s, HashMap<String, Object> hashMap) {
                }
            }).startPay(alipayParams);
        }
    }

    private void registerPayResultBroadcast() {
        payResultBroadcast = new PayResultBroadcast();
        IntentFilter intentfilter = new IntentFilter();
        // The action is the app's package name with ".PaySDK" appended; for a package "a.b" the
        // receiver listens for "a.b.PaySDK".
        intentfilter.addAction(getBaseContext().getPackageName() + ".PaySDK");
        BroadcastManager.getInstance().registerGlobalReceiver(this, payResultBroadcast, intentfilter);
    }

    /**
     * needRequest allows exactly one retry. The retry passes false, so at most two requests are
     * made per result. After a second failure or error nothing further happens and the screen
     * stays as it is. Only a successful result reaches changeActivity.
     */
    private void completeOrder(final String status, final boolean needRequest) {
        ProfileRequestManager.completeHappyCoinOrder(getCompleteParams(status), new ProfileRequestManager.CompleteHappyCoinOrderListener() {
            @Override
            public void onResult(boolean success) {
                if (success) {
                    changeActivity(status);
                } else if (needRequest) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            completeOrder(status, false);
                        }
                    }, REQUEST_DELAY_TIME);
                }
            }

            @Override
            public void onError() {
                if (needRequest) {
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            completeOrder(status, false);
                        }
                    }, REQUEST_DELAY_TIME);
                }
            }
        });
    }

    /**
     * Only statuses "1" and "4" change the screen: "1" opens the happy-coin screen without
     * finishing this one, and "4" finishes this activity. The statuses "2", "3", "8" and "11"
     * leave it open.
     */
    private void changeActivity(String status) {
        LogUtil.d("changeActivity status = " + status);
        if ("1".equals(status)) {
            UIHelper.showHappyCoinActivity(mContext);
        } else if ("4".equals(status)) {
            finish();
        }
    }

    /**
     * Builds a completion envelope with the same keys as the create request. Its biz_content is
     * the URL-encoded completion JSON, and payway_version is always empty. The signing string
     * joins the fields as key=value pairs separated by "&", with keyStr appended directly after
     * the timestamp value and no separator, and is then MD5-hashed.
     */
    private JSONObject getCompleteParams(String status) {
        JSONObject bizContentJson = getCompleteOrderBisContent(status);
        String bizContent = StringUtils.UrlEncode(bizContentJson.toString());

        String signStr = "app_id=3001&app_version=" + PackageUtilsInCommon.getVersionName() + "&biz_content="
                + getCreateOrderBisContent(timeStamp).toString() + "&input_charset=utf-8&payway=" + paywayStr + "&timestamp="
                + timeStamp + keyStr;
        String sign = Utils.md5(signStr);
        LogUtil.d("sign = " + sign);
        JSONObject orderJson = new JSONObject();
        try {
            orderJson.put("app_id", 3001);
            orderJson.put("app_version", PackageUtilsInCommon.getVersionName());
            orderJson.put("input_charset", "utf-8");
            orderJson.put("timestamp", timeStamp);
            orderJson.put("payway", paywayStr);
            orderJson.put("biz_content", bizContent);
            orderJson.put("sign", sign);
            orderJson.put("payway_version", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderJson;
    }

    /**
     * Returns without touching any order state when the user is not logged in or there is no
     * network. Otherwise it selects the channel from the clicked view id and starts order
     * creation.
     */
    @Override
    void createOrderParams(int id) {
        if (!ApiManager.getAccountApi().isLogined()) {
            ToastUtils.showToastNoRepeat("请先登录！");
            return;
        }
        if (!NetUtils.hasNetWork()) {
            ToastUtils.showToastNoRepeat("网络加载失败");
            return;
        }

        // An id that matches none of the three rows leaves payway, paywayStr and keyStr at their
        // previous values.
        if (id == R.id.relativelayout_payway_zfb) {
            payway = "2";
            paywayStr = "alipay";
            keyStr = "ALIPAY_SIGN_KEY";
        } else if (id == R.id.relativelayout_payway_wx) {
            payway = "4";
            paywayStr = "weixin";
            keyStr = "WEIXIN_SIGN_KEY";
        } else if (id == R.id.relativelayout_payway_wy) {
            payway = "3";
            paywayStr = "unionbank";
            keyStr = "UNIONBANK_SIGN_KEY";
        }
        // A fresh millisecond timestamp per attempt, so each new order gets a different
        // out_order_no.
        timeStamp = String.valueOf(System.currentTimeMillis());
        JSONObject orderJson = getCreateOrderParams();
        createOrder(orderJson);
    }

    /**
     * The signing string uses the plain JSON text of a biz content rebuilt from timeStamp, while
     * the request carries the URL-encoded form. For Alipay with timestamp 1700000000000, the
     * string ends "&payway=alipay&timestamp=1700000000000ALIPAY_SIGN_KEY".
     */
    private JSONObject getCreateOrderParams() {
        JSONObject bizContentJson = getCreateOrderBisContent(timeStamp);
        String bizContent = StringUtils.UrlEncode(bizContentJson.toString());

        String signStr = "app_id=3001&app_version=" + PackageUtilsInCommon.getVersionName() + "&biz_content="
                + getCreateOrderBisContent(timeStamp).toString() + "&input_charset=utf-8&payway=" + paywayStr + "&timestamp="
                + timeStamp + keyStr;
        String sign = Utils.md5(signStr);
        LogUtil.d("sign = " + sign);
        JSONObject orderJson = new JSONObject();
        try {
            orderJson.put("app_id", 3001);
            orderJson.put("app_version", PackageUtilsInCommon.getVersionName());
            orderJson.put("input_charset", "utf-8");
            orderJson.put("timestamp", timeStamp);
            orderJson.put("payway", paywayStr);
            orderJson.put("biz_content", bizContent);
            orderJson.put("sign", sign);
            // payway_version is "1.1" only when payway holds the "2" set for the Alipay row;
            // otherwise it is empty.
            orderJson.put("payway_version", payway == "2" ? "1.1" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return orderJson;
    }

    /**
     * The timestamp doubles as the client order number. Subject and body concatenate the double
     * coin count, so 60 coins gives "60.0欢乐币". The price is the whole-number money extra.
     */
    private JSONObject getCreateOrderBisContent(String timeStamp) {
        JSONObject bizContentJson = new JSONObject();
        try {
            bizContentJson.put("out_order_no", timeStamp);
            bizContentJson.put("price", money);
            bizContentJson.put("user_id", ProfileManager.getInstance().getUserProfile().getUserId());
            bizContentJson.put("product_subject", happyCoinNumber + "欢乐币");
            bizContentJson.put("product_body", happyCoinNumber + "欢乐币");
            bizContentJson.put("charge_settings_publish_log_id", chargeSettingsPublishLogId);
            bizContentJson.put("charge_settings_tag", tag);
            bizContentJson.put("activity_kind", ACTIVITY_KIND);
            bizContentJson.put("activity_id", ACTIVITY_ID);
            bizContentJson.put("game_id", 0);
            bizContentJson.put("game_code", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bizContentJson;
    }

    /**
     * Reports the server order number, price, user, the status mapped by PayResultBroadcast, and
     * the decoded extra payload.
     */
    private JSONObject getCompleteOrderBisContent(String status) {
        JSONObject bizContentJson = new JSONObject();
        try {
            bizContentJson.put("order_no", order);
            bizContentJson.put("price", money);
            bizContentJson.put("user_id", ProfileManager.getInstance().getUserProfile().getUserId());
            bizContentJson.put("client_pay_status", status);
            bizContentJson.put("call_back_data", extraJson);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return bizContentJson;
    }

    /**
     * Missing extras fall back to 0 for money and coin count and to -1 for the publish log id. tag
     * is null when absent. chargeSettingsPublishLogId and tag are later sent in the create-order
     * biz content.
     */
    @Override
    void getParams_2() {
        Intent intent = getIntent();
        money = intent.getIntExtra("money", 0);
        happyCoinNumber = intent.getDoubleExtra("huanlebi", 0);
        chargeSettingsPublishLogId = intent.getLongExtra("version", -1);
        tag = intent.getStringExtra("tag");
        LogUtil.d("thmHappyCoinChoosePayway money = " + money + " & happyCoinNumber = " + happyCoinNumber
                + " &chargeSettingsPublishLogId = " + chargeSettingsPublishLogId + " &tag = " + tag);
    }

    private void initUI() {
        // The amount label appends ".00" to the integer money, so 6 shows as "￥6.00". The coin
        // label shows the double, for example "60.0欢乐币".
        mProgressDialog = new HallProgressDialog(mContext);
        ((TextView) findViewById(R.id.textview_tongbao_number)).setText(happyCoinNumber + "欢乐币");
        ((TextView) findViewById(R.id.textview_money_number)).setText("￥" + money + ".00");

        // All three rows share one listener, and createOrderParams tells them apart by the clicked
        // view id.
        findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(onClickListener);
        findViewById(R.id.relativelayout_payway_wx).setOnClickListener(onClickListener);
        findViewById(R.id.relativelayout_payway_wy).setOnClickListener(onClickListener);
    }

    /**
     * This override has an empty body; the create-order callback calls the two-argument overload
     * below instead.
     */
    @Override
    void payForOrder(String s) {

    }

    /**
     * Stores the order number before dispatching, because each launcher reads order and extraJson
     * from the fields rather than from parameters.
     */
    private void payForOrder(String order, String extra) {

        this.order = order;
        try {
            // URL decoding also turns "+" into spaces. The UTF-8 charset is always supported, so
            // the catch branch is not reached in practice.
            extraJson = URLDecoder.decode(extra, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        LogUtil.d("order = " + order + " & extra = " + extraJson);
        // Dispatches on the payway string set by createOrderParams: "4" is WeChat, "3" is UnionPay
        // and "2" is Alipay.
        if (payway == "4") {
            startWechatPay();
        } else if (payway == "3") {
            startUninPay();
        } else if (payway == "2") {
            startAliPay();
        }
    }

    @Override
    void createOrder(JSONObject orderJson) {
        // Cleared while the create request is in flight. It is set back to true on success after
        // the launcher has started and on error; on an unsuccessful result it stays false as the
        // activity finishes.
        canCreateOrder = false;

        mContext.showProgressDialog(getString(R.string.loading), false);

        // The request is tagged with getRequestTag so it is associated with this screen.
        ProfileRequestManager.createTongbaoOrder(orderJson, new ProfileRequestManager.CreateHappyCoinOrderListener() {
            @Override
            public void onResult(boolean successed, String msg, String order, String sign, String extra) {
                if (!successed) {
                    ToastUtils.showToastNoRepeat("网络异常，请重试");
                    dismissProgressDialog();
                    finish();
                } else {
                    payForOrder(order, extra);
                    canCreateOrder = true;
                    dismissProgressDialog();
                }
            }

            @Override
            public void onError() {
                canCreateOrder = true;
                dismissProgressDialog();
                ToastUtils.showToastNoRepeat("网络异常，请重试");
                finish();
            }
        }, getRequestTag());
    }

    class PayResultBroadcast extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode extra defaults to -10, which matches no branch and maps to
            // status "11".
            int resultcode = intent.getIntExtra("resultCode", -10);
            String msg = intent.getStringExtra("msg");
            String clientPayStatus = "";
            LogUtil.d("thmPayResult resultcode = " + resultcode);
            // Maps result codes to statuses: 0 gives "1", -4 gives "4", -2 gives "8", -3 gives
            // "3", -1 gives "2", and any other code gives "11". Only 0, -4 and -1 get a default
            // message when msg is empty, so for -2 and -3 a toast appears only if the sender
            // supplied one.
            if (resultcode == 0) {
                if (TextUtils.isEmpty(msg)) {
                    msg = STR_PAY_RESULT_SUCCESS;
                }
                clientPayStatus = "1";
            } else if (resultcode == -4) { // 用户取消
                if (TextUtils.isEmpty(msg))
                    msg = STR_PAY_RESULT_CALCLE;
                clientPayStatus = "4";
            } else if (resultcode == -2) {
                clientPayStatus = "8";
            } else if (resultcode == -3) {
                clientPayStatus = "3";
            } else if (resultcode == -1) {
                if (TextUtils.isEmpty(msg))
                    msg = STR_PAY_RESULT_FAIL;
                clientPayStatus = "2";
            } else {
                clientPayStatus = "11";
            }
            if (!TextUtils.isEmpty(msg))
                ToastUtils.showToastNoRepeat(msg);

            // Every received result is reported with one retry allowed. Screen changes happen only
            // after the server accepts the report.
            completeOrder(clientPayStatus, true);
        }
    }
}
