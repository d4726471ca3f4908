/*
 * Lets a signed-in user buy a tongbao amount with one of three pay ways, then reports the outcome
 * to the server. onCreate reads the price and amount from the launching Intent, shows them and
 * registers a receiver. Picking a row sets the pay-way fields and a millisecond timestamp, and
 * onOrderResponded sends a signed order request. The returned order number and URL-encoded extra
 * data are stored by onOrderCreated, which starts the matching SDK method. A broadcast result
 * becomes a status string that is reported with retries, and the screen closes on success or
 * cancel.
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
import com.uc108.mobile.gamecenter.util.SignUtil;
import com.uc108.mobile.gamecenter.widget.HallProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class NewTongbaoChoosePayWayActivity extends ChoosePayWayActivity {
    /**
     * Created in initViews and shown only while the createOrder request is in flight.
     */
    protected HallProgressDialog progressDialog;

    /**
     * Price in whole currency units from the "money" extra; shown as "￥" + money + ".00" and sent
     * as price in both the order JSON and the result JSON.
     */
    private int money;
    private int tongbaoNumber;

    /**
     * Server order number from a successful createOrder; empty until then, and sent as order_no in
     * the SDK parameters and in the result report.
     */
    private String orderNo3 = "";
    /**
     * URL-decoded extra string from createOrder; each start*Pay method parses it as JSON, and the
     * report sends it unparsed as call_back_data.
     */
    private String callback = "";

    private static final String SUCCESS_MESSAGE = "购买通宝成功";
    private static final String FAIL_MESSAGE = "购买失败";
    private static final String CANCEL_MESSAGE = "购买取消";

    private static final int ACTIVITY_KIND = 2;

    private static final String EMPTY_STRING = "";
    /**
     * Delay before each reportPayStatus retry; there is no retry limit, so retries go on until the
     * server accepts or the activity is destroyed.
     */
    private static final int RETRY_DELAY_MS = 1500;
    Handler handler = new Handler();
    /**
     * Set in onDestroy so report callbacks that arrive later do not queue new retries.
     */
    private boolean destroyed;
    /**
     * Millisecond time taken on each pay-way click; it serves as out_order_no and as the timestamp
     * field, so the order request and the later verify request share it.
     */
    private String timestamp;
    private PayResultReceiver payResultReceiver;

    // 监听支付结果
    class PayResultReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing resultCode extra defaults to -10, which falls through to the last branch
            // and reports status "11".
            int resultCode = intent.getIntExtra("resultCode", -10);
            String msg = intent.getStringExtra("msg");
            String status;

            LogUtil.debug("thmPayResult resultcode = " + resultCode);

            // Maps result codes to report status: 0 gives "1", -4 gives "4", -2 gives "8", -3
            // gives "3", -1 gives "2", anything else "11". Only 0, -4 and -1 get a fallback
            // message, so -2 and -3 show a toast only when the broadcast carried text.
            if (resultCode == 0) {
                msg = TextUtils.isEmpty(msg) ? SUCCESS_MESSAGE : msg;
                status = "1";
            } else if (resultCode == -4) {
                msg = TextUtils.isEmpty(msg) ? CANCEL_MESSAGE : msg;
                status = "4";
            } else if (resultCode == -2) {
                status = "8";
            } else if (resultCode == -3) {
                status = "3";
            } else if (resultCode == -1) {
                msg = TextUtils.isEmpty(msg) ? FAIL_MESSAGE : msg;
                status = "2";
            } else {
                status = "11";
            }

            if (!TextUtils.isEmpty(msg)) {
                DialogUtil.showToast(mContext, msg);
            }

            // Reporting also runs finishOnStatus, so a success or cancel closes the screen.
            queryPayStatus(status);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_choose_payway);

        // Must run before initViews, which displays the money and tongbaoNumber values this call
        // reads from the Intent.
        onPayFailed();
        initViews();
        // Registered last and removed in onDestroy, so it listens for the whole life of the
        // screen.
        registerPayReceiver();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            unregisterReceiver(payResultReceiver);
        }
        // Clearing the handler drops any pending report retry; with destroyed set, no new retry is
        // queued after the screen is gone.
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    // 拉起支付宝
    private void startAlipayPay() {
        // If callback is not valid JSON, parsing fails, jsonObject stays null and the method only
        // shows a toast.
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            DialogUtil.showToast(mContext, "不能重复创建订单");
            return;
        }
        // Passes content, sign_type and sign from the order extra data under res_client_ keys,
        // plus the server order number.
        HashMap<String, Object> subChannelParamMap = new HashMap<String, Object>();
        subChannelParamMap.put("res_client_content",
                jsonObject.optString("content"));
        subChannelParamMap.put("res_client_sign_type",
                jsonObject.optString("sign_type"));
        subChannelParamMap.put("res_client_sign",
                jsonObject.optString("sign"));
        subChannelParamMap.put("order_no", orderNo3);
        new AlipayMethod(mContext, new PayCenter.PayResponse() {
            @Override
            public void onPayed(int resultCode, String msg, HashMap<String, Object> hashMap) {

            }
        }).startPay(subChannelParamMap);
    }

    private void startUnionPay() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            DialogUtil.showToast(mContext, "不能重复创建订单");
            return;
        }
        // optString gives an empty string when tn is absent, which the check below turns into a
        // toast and an early return.
        String tn = jsonObject.optString("tn");

        if (TextUtils.isEmpty(tn)) {
            DialogUtil.showToast(mContext, "不能重复创建订单");
            return;
        }

        HashMap<String, Object> subChannelParamMap = new HashMap<String, Object>();
        subChannelParamMap.put("res_client_trade_no", tn);
        subChannelParamMap.put("order_no", orderNo3);
        setLocaleToChinese();
        UnionPayMethod unionPay = new UnionPayMethod(mContext,
                new PayCenter.PayResponse() {
                    @Override
                    public void onPayed(int resultCode, String msg, HashMap<String, Object> hashMap) {

                    }
                });
        unionPay.startPay(subChannelParamMap);
    }

    private void startWeChatPay() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            DialogUtil.showToast(mContext, "不能重复创建订单");
            return;
        }
        // Copies each field of the order extra data under a res_client_ key; an absent field
        // becomes an empty string through optString.
        HashMap<String, Object> subChannelParamMap = new HashMap<String, Object>();
        subChannelParamMap.put("res_client_app_id",
                jsonObject.optString("app_id"));
        subChannelParamMap.put("order_no", orderNo3);
        subChannelParamMap.put("res_client_partner_id",
                jsonObject.optString("partner_id"));
        subChannelParamMap.put("res_client_prepay_id",
                jsonObject.optString("prepay_id"));
        subChannelParamMap.put("res_client_package",
                jsonObject.optString("package"));
        subChannelParamMap.put("res_client_nonce_str",
                jsonObject.optString("nonce_str"));
        subChannelParamMap.put("res_client_timestamp",
                jsonObject.optString("timestamp"));
        subChannelParamMap.put("res_client_sign",
                jsonObject.optString("sign"));

        LogUtil.debug("HappyOnPayed data = " + subChannelParamMap.toString());

        WeChatPayMethod wechat = new WeChatPayMethod(mContext,
                new PayCenter.PayResponse() {

                    @Override
                    public void onPayed(int arg0, String arg1,
                            HashMap<String, Object> arg2) {

                    }
                });

        wechat.startPay(subChannelParamMap);
    }

    private void registerPayReceiver() {
        payResultReceiver = new PayResultReceiver();

        IntentFilter intentFilter = new IntentFilter();
        // The action is this package name plus ".PaySDK", so only broadcasts with exactly that
        // action reach the receiver.
        intentFilter.addAction(getBaseContext().getPackageName()
                + ".PaySDK");
        // From API 33 the overload with flags keeps the receiver unexported; older releases use
        // the plain call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            this.registerReceiver(payResultReceiver, intentFilter,
                    Context.RECEIVER_NOT_EXPORTED);
        } else {
            this.registerReceiver(payResultReceiver, intentFilter);
        }
    }

    private void queryPayStatus(final String status) {
        // verifyJson is built once, so every retry resends the same timestamp, signature and
        // status.
        final JSONObject verifyJson = buildVerifyJson(status);
        ServerApi.getInstance().reportPayStatus(verifyJson,
                new ServerApi.StatusCallback() {
                    @Override
                    public void onError(VolleyError error) {
                        if (destroyed) {
                            return;
                        }
                        // Reusing this callback makes each failed retry schedule the next one.
                        final ServerApi.StatusCallback retryCallback = this;
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ServerApi.getInstance().reportPayStatus(verifyJson, retryCallback);
                            }
                        }, RETRY_DELAY_MS);
                    }

                    @Override
                    public void onStatus(boolean isSuccessed) {
                        // A false status is retried like a network error, and a true status ends
                        // the chain.
                        if (!isSuccessed && !destroyed) {
                            final ServerApi.StatusCallback retryCallback = this;
                            handler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    ServerApi.getInstance().reportPayStatus(verifyJson, retryCallback);
                                }
                            }, RETRY_DELAY_MS);
                        }
                        LogUtil.debug("thmsuccessed = " + isSuccessed + " &status = " + status);

                    }
                });
        // Runs at once without waiting for the report; for "1" or "4" the finish leads to
        // onDestroy, which cancels any retry still pending.
        finishOnStatus(status);
    }

    private void finishOnStatus(String status) {
        LogUtil.debug("changeActivity status = " + status);
        if("1".equals(status)){
            finish();
        }else if("4".equals(status)){
            finish();
        }
    }

    private JSONObject buildVerifyJson(String resultStatus) {
        // biz_content here carries the URL-encoded pay result: order_no, price, user_id,
        // client_pay_status and call_back_data.
        JSONObject result = buildPayResultJson(resultStatus);

        String resultUrlEncode = Utils.UrlEncode(result.toString());

        // The signed text lists keys in alphabetical order, takes biz_content from buildOrderJson
        // with the stored timestamp, and appends payAmount straight after the timestamp with no
        // separator, as in ...&payway=weixin&timestamp=<ts><payAmount>.
        String signString = "app_id=3001&app_version="
                + SignUtil.getAppVersion() + "&biz_content="
                + buildOrderJson(timestamp).toString()
                + "&input_charset=utf-8&payway=" + orderNo
                + "&timestamp=" + timestamp + payAmount;
        String sign = SignUtil.sign(signString);
        LogUtil.debug("sign = " + sign);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", 3001);
            jsonObject.put("app_version", SignUtil.getAppVersion());
            jsonObject.put("input_charset", "utf-8");
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("payway", orderNo);
            jsonObject.put("biz_content", resultUrlEncode);
            jsonObject.put("sign", sign);
            jsonObject.put("payway_version", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    void onPayWayChosen(int id) {
        // When not signed in, only a toast is shown; no field changes and no order is created.
        if (!AppProtocol.getInstance().isLogined()) {
            DialogUtil.showToast(mContext, "请先登录！");
            return;
        }

        // Each row sets three inherited fields: defaultAmount picks the SDK branch in
        // onOrderCreated, orderNo is the payway name sent to the server, and payAmount is appended
        // to the signed text. An unmatched id keeps the values from the previous click.
        if (id == R.id.relativelayout_payway_zfb) {
            defaultAmount = "2";
            orderNo = "alipay";
            payAmount = "YOUR_ALIPAY_SIGN_KEY";
        } else if (id == R.id.relativelayout_payway_wx) {
            defaultAmount = "4";
            orderNo = "weixin";
            payAmount = "YOUR_WECHAT_SIGN_KEY";
        } else if (id == R.id.relativelayout_payway_wy) {
            defaultAmount = "3";
            orderNo = "unionbank";
            payAmount = "YOUR_UNIONPAY_SIGN_KEY";
        }

        // A fresh timestamp per click gives each order its own out_order_no.
        timestamp = String.valueOf(System.currentTimeMillis());

        onOrderResponded(buildSignedOrderJson());
    }

    // 构建带签名的下单请求
    private JSONObject buildSignedOrderJson() {
        // buildOrderJson runs twice with the same timestamp, so the encoded biz_content and the
        // signed text hold the same field values; only the request field is URL-encoded.
        String bizContent = Utils.UrlEncode(
                buildOrderJson(timestamp).toString());

        String signString = "app_id=3001&app_version="
                + SignUtil.getAppVersion() + "&biz_content="
                + buildOrderJson(timestamp).toString()
                + "&input_charset=utf-8&payway=" + orderNo
                + "&timestamp=" + timestamp + payAmount;
        String sign = SignUtil.sign(signString);
        LogUtil.debug("sign = " + sign);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("app_id", 3001);
            jsonObject.put("app_version", SignUtil.getAppVersion());
            jsonObject.put("input_charset", "utf-8");
            jsonObject.put("timestamp", timestamp);
            jsonObject.put("payway", orderNo);
            jsonObject.put("biz_content", bizContent);
            jsonObject.put("sign", sign);
            // payway_version is "1.1" only after the row that sets defaultAmount to "2", and empty
            // for the other rows.
            jsonObject.put("payway_version",
                    defaultAmount == "2" ? "1.1" : "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    // 构建订单json
    private JSONObject buildOrderJson(String timestamp) {
        JSONObject jsonObject = new JSONObject();
        try {
            // out_order_no is the click timestamp, not the server order number, which arrives
            // later in orderNo3.
            jsonObject.put("out_order_no", timestamp);
            jsonObject.put("price", money);
            jsonObject.put("user_id", AppProtocol.getInstance()
                    .getUserId());
            jsonObject.put("product_subject",
                    tongbaoNumber + "通宝");
            jsonObject.put("product_body", tongbaoNumber
                    + "通宝");
            // lastRequestTime comes from the "version" extra (-1 when absent) and payExtra from
            // the "tag" extra.
            jsonObject.put("charge_settings_publish_log_id",
                    lastRequestTime);
            jsonObject.put("charge_settings_tag", payExtra);
            jsonObject.put("activity_kind", ACTIVITY_KIND);
            jsonObject.put("activity_id", EMPTY_STRING);
            jsonObject.put("game_id", 0);
            jsonObject.put("game_code", EMPTY_STRING);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    private JSONObject buildPayResultJson(String resultStatus) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("order_no", orderNo3);
            jsonObject.put("price", money);
            jsonObject.put("user_id", AppProtocol.getInstance()
                    .getUserId());
            // The status string chosen in PayResultReceiver, for example "1" for result code 0.
            jsonObject.put("client_pay_status", resultStatus);
            jsonObject.put("call_back_data", callback);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    void onPayFailed() {
        Intent intent = getIntent();
        // Missing extras default to 0 for money and tongbao, -1 for version and null for tag.
        money = intent.getIntExtra("money", 0);
        tongbaoNumber = intent.getIntExtra("tongbao", 0);
        lastRequestTime = intent.getLongExtra("version", -1);
        payExtra = intent.getStringExtra("tag");
        LogUtil.debug("thmHappyCoinChoosePayway money = " + money + " & tongbaoNumber = " + tongbaoNumber + " &chargeSettingsPublishLogId = " + lastRequestTime + " &tag = " + payExtra);
    }

    private void initViews() {
        progressDialog = new HallProgressDialog(mContext);
        
        // Both labels show values read by onPayFailed; for money 6 the price label reads "￥6.00".
        TextView tongbaoText = (TextView) findViewById(R.id.textview_tongbao_number);
        tongbaoText.setText(tongbaoNumber + "通宝");

        ((TextView) findViewById(R.id.textview_money_number)).setText("￥"
                + money + ".00");

        findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(
                payClickListener);
        findViewById(R.id.relativelayout_payway_wx).setOnClickListener(
                payClickListener);
        findViewById(R.id.relativelayout_payway_wy).setOnClickListener(
                payClickListener);
    }

    @Override
    void onPayResultReceived(String result) {

    }

    private void onOrderCreated(String orderNo, String extraInfo) {
        // If decoding fails, callback keeps its earlier value, which starts out empty.
        orderNo3 = orderNo;
        try {
            callback = URLDecoder.decode(extraInfo, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        LogUtil.debug("order = " + orderNo + " & extra = " + callback);

        // Dispatch follows defaultAmount from the last click, "4", "3" or "2"; any other value
        // starts no payment.
        if (defaultAmount == "4") { // 微信
            startWeChatPay();
        } else if (defaultAmount == "3") { // 银联
            startUnionPay();
        } else if (defaultAmount == "2") { // 支付宝
            startAlipayPay();
        }
    }

    @Override
    void onOrderResponded(JSONObject requestJson) {
        // Blocks further order creation while the request runs; it is set back on success and on
        // error.
        canCreateOrder = false;

        DialogUtil.showProgressDialog(mContext, progressDialog, getString(R.string.loading),
                false);

        ServerApi.getInstance().createOrder(requestJson, new ServerApi.ChargeCallback() {
            @Override
            public void onCharge(boolean success, String title, String orderNo,
                    String amountUInt, String extra) {
                // On a failed answer the screen finishes without setting canCreateOrder back.
                if (!success) {
                    DialogUtil.showToast(mContext, "网络异常，请重试");
                    DialogUtil.dismissDialog(progressDialog);
                    finish();
                } else {
                    // The payment is started before canCreateOrder is set back and the dialog is
                    // dismissed.
                    onOrderCreated(orderNo, extra);
                    canCreateOrder = true;
                    DialogUtil.dismissDialog(progressDialog);
                }
            }

            @Override
            public void onError(VolleyError error) {
                // On a network error the flag is restored, the dialog closed and the screen
                // finished.
                canCreateOrder = true;
                DialogUtil.dismissDialog(progressDialog);
                DialogUtil.showToast(mContext, "网络异常，请重试");
                finish();
            }
        }, getRequestTag());
    }
}
