/*
 * Buys happy coins for an amount given in intent extras, paying through Alipay, WeChat or
 * UnionPay. onCreate reads the extras (via onPayFailed), wires three pay-way rows and registers a
 * receiver for the app's "<package>.PaySDK" broadcast. A tap runs onPayWayChosen, which sets the
 * inherited defaultAmount, orderNo and payAmount fields and stamps timestamp. buildPayParams then
 * signs a charge body, and onOrderResponded posts it with createCharge. On success onOrderCreated
 * stores the order number and decoded callback data, then starts the matching SDK payment. When
 * the result broadcast arrives, PayResultReceiver maps it to a status string, shows a toast,
 * starts polling queryStatus and acts on the status.
 */
package com.uc108.mobile.gamecenter.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.Utils;
import com.ct108.sdk.pay.alipay.AlipayMethod;
import com.ct108.sdk.pay.union.UnionPayMethod;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.payment.common.PayCenter;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.util.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.NetworkUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;
import com.uc108.mobile.gamecenter.widget.HallProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class HappyCoinChoosePayWayActivity extends ChoosePayWayActivity {

    /**
     * Wait between queryStatus attempts in pollOrderStatus, after a false result or an error.
     */
    private static final int RETRY_DELAY_MS = 1500;
    private static final String EMPTY_STRING = "";
    private static final String MSG_PAY_SUCCESS = "购买欢乐币成功";
    private static final String MSG_PAY_FAILED = "购买欢乐币失败";
    private static final String MSG_PAY_CANCELLED = "购买取消";
    /**
     * Sent as activity_kind in every charge body.
     */
    private static final int ACTIVITY_KIND_HAPPY_COIN = 2;

    protected HallProgressDialog progressDialog;
    /**
     * Shown and sent with Java double formatting, so 60 becomes "60.0欢乐币".
     */
    private double happyCoinCount;
    private int price;
    private PayResultReceiver payResultReceiver;
    /**
     * Set on each tap in onPayWayChosen and used as out_order_no. buildOrderQuery reuses it, so
     * status queries rebuild the same charge body as the order request.
     */
    private String timestamp;
    /**
     * URL-decoded extra from createCharge, parsed by the three start* methods and echoed back as
     * call_back_data in status queries.
     */
    private String callbackData = EMPTY_STRING;
    private String createdOrderNo = EMPTY_STRING;
    /**
     * Set in onDestroy and checked before each retry is scheduled, so polling stops once the
     * activity is gone.
     */
    private boolean destroyed;

    /**
     * Created with the activity on the main thread; it runs the delayed poll retries and is
     * cleared in onDestroy.
     */
    Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payway);

        // Fills price, happyCoinCount and the inherited order fields before bindViews displays
        // them.
        onPayFailed();

        bindViews();

        // Registered here and unregistered in onDestroy, so results are received only while the
        // activity exists.
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (payResultReceiver != null)
            unregisterReceiver(payResultReceiver);

        destroyed = true;
        // With destroyed now true, a poll response that arrives later cannot queue a retry, and
        // any retry already queued is dropped here.
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Maps content, sign_type and sign from the server's callback data to res_client_* keys,
     * adding the created order number. The SDK's onPayed is empty; this activity reacts to results
     * only through PayResultReceiver.
     */
    private void startAlipay() {
        JSONObject object = null;
        try {
            object = new JSONObject(callbackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A parse failure leaves object null, and the user only sees a toast.
        if (object == null) {
            DialogUtil.showToast(mContext,
                    "不能重复创建订单");
        } else {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put("res_client_content", object.optString("content"));
            params.put("res_client_sign_type", object.optString("sign_type"));
            params.put("res_client_sign", object.optString("sign"));
            params.put("order_no", createdOrderNo);

            new AlipayMethod(mContext, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int resultCode, String resultMsg,
                        HashMap<String, Object> params) {
                }
            }).startPay(params);
        }
    }

    private void startUnionPay() {
        JSONObject object = null;
        try {
            object = new JSONObject(callbackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object == null) {
            DialogUtil.showToast(mContext,
                    "不能重复创建订单");
        } else {
            String tn = object.optString("tn");
            // UnionPay needs a non-empty tn, so a missing tn gets the same toast instead of a
            // payment call.
            if (TextUtils.isEmpty(tn)) {
                DialogUtil
                        .showToast(mContext,
                                "不能重复创建订单");
            } else {
                HashMap<String, Object> params = new HashMap<String, Object>();
                params.put("res_client_trade_no", tn);
                params.put("order_no", createdOrderNo);

                setLocaleToChinese();

                new UnionPayMethod(mContext, new PayCenter.PayResponse() {
                    @Override
                    public void onPayed(int resultCode, String resultMsg,
                            HashMap<String, Object> params) {
                    }
                }).startPay(params);
            }
        }
    }

    private void startWeChatPay() {
        JSONObject object = null;
        try {
            object = new JSONObject(callbackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (object == null) {
            DialogUtil.showToast(mContext,
                    "不能重复创建订单");
        } else {
            // Copies the seven WeChat fields from the callback data under res_client_* names, plus
            // order_no.
            HashMap<String, Object> params = new HashMap<String, Object>();
            params.put("res_client_app_id", object.optString("app_id"));
            params.put("order_no", createdOrderNo);
            params.put("res_client_partner_id", object.optString("partner_id"));
            params.put("res_client_prepay_id", object.optString("prepay_id"));
            params.put("res_client_package", object.optString("package"));
            params.put("res_client_nonce_str", object.optString("nonce_str"));
            params.put("res_client_timestamp", object.optString("timestamp"));
            params.put("res_client_sign", object.optString("sign"));
            LogUtil.debug("HappyOnPayed data = " + params.toString());
            new WeChatPayMethod(mContext, new PayCenter.PayResponse() {
                @Override
                public void onPayed(int resultCode, String resultMsg,
                        HashMap<String, Object> params) {
                }
            }).startPay(params);
        }
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();
        IntentFilter intentFilter = new IntentFilter();
        // The action is scoped by package name, so it only matches that app-specific "PaySDK"
        // action.
        intentFilter.addAction(getBaseContext().getPackageName() + ".PaySDK");
        // From API 33 (TIRAMISU) the receiver is registered with RECEIVER_NOT_EXPORTED, which
        // keeps other apps' broadcasts from reaching it. Older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResultReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResultReceiver, intentFilter);
        }
    }

    /**
     * Rebuilds the signed query on every attempt with the same status and timestamp. A false
     * result or a network error schedules another try after 1.5 s. There is no attempt limit; only
     * a true result or destruction ends the loop.
     */
    private void pollOrderStatus(final String status) {
        ServerApi.getInstance().queryStatus(buildOrderQuery(status),
                new ServerApi.StatusCallback() {
                    @Override
                    public void onStatus(boolean success) {
                        if (!success && !destroyed)
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    pollOrderStatus(status);
                                }
                            }, RETRY_DELAY_MS);

                        // Logged whether or not a retry was scheduled.
                        LogUtil.debug("thmsuccessed = " + success
                                + " &status = " + status);
                    }

                    @Override
                    public void onError(VolleyError error) {
                        if (!destroyed)
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                pollOrderStatus(status);
                            }
                        }, RETRY_DELAY_MS);
                    }
                });
    }

    private void handleStatus(String status) {
        LogUtil.debug("changeActivity status = " + status);
        // Status "1" (SDK result 0) opens the post-payment screen and "4" (result -4) closes this
        // one. Every other status leaves the activity open while polling continues.
        if ("1".equals(status)) {
            ActivityNavigator.startAfterPayment(mContext);
        } else if ("4".equals(status)) {
            finish();
        }
    }

    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode reads as -10, which matches no branch, so the status stays
            // "11".
            int resultCode = intent.getIntExtra("resultCode", -10);
            String message = intent.getStringExtra("msg");

            LogUtil.debug("thmPayResult resultcode = " + resultCode);

            // Mapping: 0→"1", -4→"4", -2→"8", -3→"3", -1→"2", anything else→"11". Only 0, -4 and
            // -1 supply a default toast text; the others show the intent's msg if it has one. For
            // example, -4 with no msg shows the cancel text, polls with "4", then finishes.
            String status = "11";
            if (resultCode == 0) {
                status = "1";
                message = TextUtils.isEmpty(message) ? MSG_PAY_SUCCESS
                        : message;
            } else if (resultCode == -4) {
                status = "4";
                message = TextUtils.isEmpty(message) ? MSG_PAY_CANCELLED
                        : message;
            } else if (resultCode == -2) {
                status = "8";
            } else if (resultCode == -3) {
                status = "3";
            } else if (resultCode == -1) {
                status = "2";
                message = TextUtils.isEmpty(message) ? MSG_PAY_FAILED
                        : message;
            }

            if (!TextUtils.isEmpty(message)) {
                DialogUtil.showToast(mContext, message);
            }

            // Polling starts before handleStatus may call finish. The first query still completes,
            // but destroyed then blocks its retry.
            pollOrderStatus(status);
            // Runs once, right after the first query is queued, without waiting for its answer.
            handleStatus(status);
        }
    }

    /**
     * The query sends the URL-encoded callback body, carrying order number, price, user and client
     * status, as biz_content, with an empty payway_version.
     */
    private JSONObject buildOrderQuery(String status) {
        JSONObject callback = buildCallbackBody(status);
        String cData = Utils.UrlEncode(callback.toString());

        String charge = buildChargeBody(timestamp).toString();

        // Signs key=value pairs in fixed order app_id, app_version, biz_content, input_charset,
        // payway, timestamp, with payAmount appended directly, without a separator. For example:
        // "app_id=3001&app_version=V&biz_content={…}&input_charset=utf-8&payway=weixin&timestamp=T"
        // followed by that text.
        String sign = "app_id=3001" + "&app_version=" + SignUtil.getAppVersion()
                + "&biz_content=" + charge + "&input_charset=utf-8" + "&payway="
                + orderNo + "&timestamp=" + timestamp + payAmount;
        String sign2 = SignUtil.sign(sign);
        LogUtil.debug("sign = " + sign2);

        JSONObject param = new JSONObject();
        try {
            param.put("app_id", 3001);
            param.put("app_version", SignUtil.getAppVersion());
            param.put("input_charset", "utf-8");
            param.put("timestamp", timestamp);
            param.put("payway", orderNo);
            param.put("biz_content", cData);
            param.put("sign", sign2);
            param.put("payway_version", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return param;
    }

    @Override
    void onPayWayChosen(int id) {
        if (!AppProtocol.getInstance().isLogined()) {
            DialogUtil.showToast(mContext, "请先登录！");
        } else {
            // Checks the network before any order fields change, so an offline tap leaves the
            // previous selection intact.
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                DialogUtil.showToast(mContext, "网络加载失败");
                return;
            }

            // Each row sets three fields together: Alipay → "2"/"alipay", WeChat → "4"/"weixin",
            // UnionPay → "3"/"unionbank", each with its own appended signing text. onOrderCreated
            // later dispatches on defaultAmount.
            if (id == R.id.relativelayout_payway_zfb) {
                defaultAmount = "2";
                orderNo = "alipay";
                payAmount = "ALIPAY_KEY_PLACEHOLDER";
            } else if (id == R.id.relativelayout_payway_wx) {
                defaultAmount = "4";
                orderNo = "weixin";
                payAmount = "WEIXIN_KEY_PLACEHOLDER";
            } else if (id == R.id.relativelayout_payway_wy) {
                defaultAmount = "3";
                orderNo = "unionbank";
                payAmount = "UNIONPAY_KEY_PLACEHOLDER";
            }

            // Must be set before buildPayParams, which uses it as out_order_no and in the
            // signature; status queries reuse it later.
            timestamp = String.valueOf(System.currentTimeMillis());

            JSONObject params = buildPayParams();

            onOrderResponded(params);
        }
    }

    private JSONObject buildPayParams() {
        JSONObject body = buildChargeBody(timestamp);

        String cData = Utils.UrlEncode(body.toString());

        // Rebuilds the charge body from the same inputs, so its unencoded text matches what was
        // URL-encoded into biz_content above.
        String sign = "app_id=3001" + "&app_version=" + SignUtil.getAppVersion()
                + "&biz_content=" + buildChargeBody(timestamp).toString() + "&input_charset=utf-8"
                + "&payway=" + orderNo + "&timestamp=" + timestamp + payAmount;
        String sign2 = SignUtil.sign(sign);
        LogUtil.debug("sign = " + sign2);

        JSONObject params = new JSONObject();
        try {
            params.put("app_id", 3001);
            params.put("app_version", SignUtil.getAppVersion());
            params.put("input_charset", "utf-8");
            params.put("timestamp", timestamp);
            params.put("payway", orderNo);
            params.put("biz_content", cData);
            params.put("sign", sign2);
            // Only Alipay (defaultAmount "2") sends payway_version "1.1"; the others send "".
            params.put("payway_version", defaultAmount == "2" ? "1.1" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return params;
    }

    private JSONObject buildChargeBody(String lpad) {
        JSONObject chargeParam = new JSONObject();
        try {
            // The order's out_order_no is the millisecond timestamp string from onPayWayChosen.
            chargeParam.put("out_order_no", lpad);
            chargeParam.put("price", price);
            chargeParam.put("user_id", AppProtocol.getInstance()
                    .getUserId());
            chargeParam.put("product_subject", happyCoinCount + "欢乐币");
            chargeParam.put("product_body", happyCoinCount + "欢乐币");
            chargeParam.put("charge_settings_publish_log_id", lastRequestTime);
            chargeParam.put("charge_settings_tag", payExtra);
            chargeParam.put("activity_kind", ACTIVITY_KIND_HAPPY_COIN);
            // No activity or game is attached: activity_id and game_code are "" and game_id is 0.
            chargeParam.put("activity_id", "");
            chargeParam.put("game_id", 0);
            chargeParam.put("game_code", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return chargeParam;
    }

    private JSONObject buildCallbackBody(String status) {
        JSONObject callback = new JSONObject();
        try {
            // createdOrderNo and callbackData come from the createCharge reply, so the status
            // query refers to that order.
            callback.put("order_no", createdOrderNo);
            callback.put("price", price);
            callback.put("user_id", AppProtocol.getInstance().getUserId());
            callback.put("client_pay_status", status);
            callback.put("call_back_data", callbackData);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return callback;
    }

    @Override
    void onPayFailed() {
        Intent intent = getIntent();
        // Defaults when extras are absent: money 0, huanlebi 0.0, version -1 and tag null. version
        // and tag fill the inherited fields used as charge_settings_publish_log_id and
        // charge_settings_tag.
        price = intent.getIntExtra("money", 0);
        happyCoinCount = intent.getDoubleExtra("huanlebi", 0d);
        lastRequestTime = intent.getLongExtra("version", -1);
        payExtra = intent.getStringExtra("tag");

        LogUtil.debug("thmHappyCoinChoosePayway money = " + price
                + " & happyCoinNumber = " + happyCoinCount
                + " &chargeSettingsPublishLogId = " + lastRequestTime
                + " &tag = " + payExtra);
    }

    private void bindViews() {
        // Must exist before onOrderResponded shows it while the charge request runs.
        progressDialog = new HallProgressDialog(mContext);

        ((TextView) findViewById(R.id.textview_tongbao_number)).setText(happyCoinCount
                + "欢乐币");
        ((TextView) findViewById(R.id.textview_money_number)).setText("￥"
                + price + ".00");

        findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(
                payClickListener);
        findViewById(R.id.relativelayout_payway_wx).setOnClickListener(
                payClickListener);
        findViewById(R.id.relativelayout_payway_wy).setOnClickListener(
                payClickListener);
    }

    /**
     * Left empty: this activity starts the payment from onOrderCreated with the decoded callback
     * data instead.
     */
    @Override
    void onPayResultReceived(String data) {

    }

    private void onOrderCreated(String order, String extra) {
        createdOrderNo = order;
        try {
            // If decoding throws, callbackData keeps its earlier value and the start* method
            // parses that.
            callbackData = URLDecoder.decode(extra, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.debug("order = " + order + " & extra = " + callbackData);

        // Dispatches on the pay way chosen in onPayWayChosen: "4" WeChat, "3" UnionPay, "2"
        // Alipay.
        if (defaultAmount == "4") {
            startWeChatPay();
        } else if (defaultAmount == "3") {
            startUnionPay();
        } else if (defaultAmount == "2") {
            startAlipay();
        }
    }

    @Override
    void onOrderResponded(JSONObject params) {
        // Blocks new orders during the request; the success and error callbacks set it back to
        // true.
        canCreateOrder = false;

        DialogUtil.showProgressDialog(mContext, progressDialog,
                getString(R.string.loading), false);

        ServerApi.getInstance().createCharge(params,
                new ServerApi.ChargeCallback() {
                    @Override
                    public void onResult(boolean success, String reason,
                            String order, String callback, String extra) {
                        // A refused charge shows a network-error toast, closes the dialog and
                        // finishes the activity. canCreateOrder stays false on this path.
                        if (!success) {
                            DialogUtil.showToast(mContext, "网络异常，请重试");
                            DialogUtil.dismissDialog(progressDialog);
                            finish();
                        } else {
                            // The SDK payment is launched before the dialog is dismissed and
                            // before ordering is re-enabled.
                            onOrderCreated(order, extra);
                            canCreateOrder = true;

                            DialogUtil.dismissDialog(progressDialog);
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        // A network error re-enables ordering, dismisses the dialog, shows the
                        // retry toast and then finishes the activity anyway.
                        canCreateOrder = true;

                        DialogUtil.dismissDialog(progressDialog);
                        DialogUtil.showToast(mContext, "网络异常，请重试");

                        finish();
                    }
                }, getRequestTag());
    }

}
