/*
 * Runs a payment for one product whose price, subject, activity id and activity kind arrive as a
 * JSON string in the intent extra "extraInfoStr". onCreate registers a plugin listener, reads that
 * extra through onPayFailed and then fills the views. A tap on a pay-way row reaches
 * onPayWayChosen, which builds a signed request. onOrderResponded sends it through
 * ServerApi.createOrder, and on success onPayResultReceived hands the returned order number to
 * AppProtocol.payForProduct. The listener registered in onCreate then either returns a success
 * result to the caller and closes, or just closes. defaultAmount, set in onPayWayChosen, carries
 * the chosen pay way into the final parameter table as QuickPayWay.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.Utils;
import com.uc108.mobile.gamecenter.R;
import com.uc108.mobile.gamecenter.api.ServerApi;
import com.uc108.mobile.gamecenter.ui.ChoosePayWayActivity;
import com.uc108.mobile.gamecenter.abstracts.DialogUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.SignUtil;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class H5ChoosePayWayActivity extends ChoosePayWayActivity {
    /**
     * Comes from "Price" in the extra JSON and is shown as "￥" plus the number. optInt yields 0
     * when the key is absent.
     */
    private int price;
    private String productSubject;
    /**
     * Holds the raw JSON text from the intent, or "" when there is none. The raw text goes into
     * the signature string, while the URL-encoded text is sent as ExtInfo.
     */
    private String extraInfo = "";
    /**
     * The defaults "1" and -1 last only when no extra is passed; a present extra overwrites both,
     * with "" and 0 if the keys are missing.
     */
    private String activityId = "1";
    private int activityKind = -1;
    /**
     * Set only in the event-8 branch, just before putPayResult copies it into the result Intent.
     */
    private boolean paySuccessful = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5_choose_payway);
        TcyPluginWrapper.init(this, new TcySDKListener() {
            @Override
            public void onCallback(int eventType, String data, Hashtable<String, String> ht) {
                // The flag is set before putPayResult and the result before finish, so the caller
                // receives PAY_FOR_PRODUCT_SUCCESS=true. Events 12 and 9 finish without setResult,
                // so the caller gets RESULT_CANCELED unless a result was set earlier.
                if (eventType == 8) {
                    paySuccessful = true;
                    putPayResult();
                    DialogUtil.showToast(
                            H5ChoosePayWayActivity.this,
                            "支付成功");
                    LogUtil.debug("onCallbackisPaySuccessed true");
                    finish();
                } else if (eventType == 12
                        || eventType == 9) {
                    finish();
                }
            }
        });
        // Must run before bindViews, because bindViews displays the price and productSubject that
        // this call fills in.
        onPayFailed();
        bindViews();
    }

    private void putPayResult() {
        Intent data = new Intent();
        LogUtil.debug("data putResult isPaySuccessed value = "
                + paySuccessful);
        data.putExtra("PAY_FOR_PRODUCT_SUCCESS", paySuccessful);
        setResult(RESULT_OK, data);
    }

    private void bindViews() {
        ((TextView) findViewById(R.id.textview_tongbao_number))
                .setText(productSubject);
        ((TextView) findViewById(R.id.textview_money_number)).setText("￥"
                + price);

        // Only the Alipay and WeChat rows are wired; both go through payClickListener to
        // onPayWayChosen.
        findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(
                payClickListener);
        findViewById(R.id.relativelayout_payway_wx).setOnClickListener(
                payClickListener);
    }

    @Override
    protected void onPayWayChosen(int id) {
        if (!AppProtocol.getInstance().isLogined()) {
            DialogUtil.showToast(mContext, "请先登录！");
        } else {
            // WeChat maps to pay-way id 45 with defaultAmount "4", and Alipay maps to 17 with "2".
            // Any other view id is logged and returns before a request is built.
            int payWayId = 0;
            if (id == R.id.relativelayout_payway_wx) {
                payWayId = 45;
                defaultAmount = "4";
            } else if (id == R.id.relativelayout_payway_zfb) {
                payWayId = 17;
                defaultAmount = "2";
            } else {
                LogUtil.debug("thm h5 pay_for_yinzi_108 error");
                return;
            }
            // The same millisecond string goes into the signature and into Timestamp, so the
            // signed text and the sent fields agree.
            String lpad = String.valueOf(System.currentTimeMillis());
            JSONObject params = new JSONObject();

            int userId = AppProtocol.getInstance().getUserId();
            // Fields are joined with "|" in a fixed order, with an empty field between payWayId
            // and the timestamp, and the key text is appended last. For example, with no extra and
            // userId 5 the text starts "1|-1|…|5|45||". Reordering or changing any value changes
            // the signature.
            String signStr = activityId + "|" + activityKind + "|"
                    + lastRequestTime + "|" + payExtra + "|" + extraInfo + "|"
                    + userId + "|" + payWayId + "||" + lpad + "|"
                    + "SIGN_KEY_PLACEHOLDER";

            String sign = SignUtil.sign(signStr);
            // Logs the same text without the trailing key.
            LogUtil.debug("tester sign = " + activityId + "|"
                    + activityKind + "|" + lastRequestTime + "|" + payExtra
                    + "|" + extraInfo + "|" + userId + "|" + payWayId + "||"
                    + lpad);
            // A JSONException is only printed; the request is still sent with whatever fields were
            // put before it.
            try {
                params.put("ChargeSettingsPublishLogId", lastRequestTime);
                params.put("ChargeSettingsTag", payExtra);
                params.put("PaywayId", payWayId);
                params.put("PaywayVersion", "");
                params.put("UserId", userId);
                params.put("Timestamp", lpad);
                params.put("Sign", sign);
                params.put("ActivityKind", activityKind);
                params.put("ActivityId", activityId);
                params.put("ExtInfo", Utils.UrlEncode(extraInfo));
            } catch (JSONException e) {
                e.printStackTrace();
            }

            onOrderResponded(params);
        }
    }

    @Override
    protected void onOrderResponded(JSONObject params) {
        // Blocks further orders while the request is in flight. Both the error path and the
        // success path set it back to true.
        canCreateOrder = false;

        ServerApi.getInstance().createOrder(params,
                new ServerApi.YinziOrderCallback() {

                    @Override
                    public void onResult(boolean success, String reason,
                                         String order) {

                        LogUtil.debug("thm getYinziOrder success = "
                                + success + " &reson = " + reason
                                + " &order = " + order);

                        if (!success) {
                            // A server-side failure is routed into onError, so it shares that
                            // path's flag reset and network-error toast.
                            onError(new VolleyError());
                        } else {
                            // Starts the SDK payment with the returned order number before order
                            // creation is re-enabled.
                            onPayResultReceived(order);
                            canCreateOrder = true;
                        }
                    }

                    @Override
                    public void onError(VolleyError error) {
                        canCreateOrder = true;

                        DialogUtil.showToast(mContext,
                                "网络异常，请重试");
                    }
                }, getRequestTag());

    }

    @Override
    protected void onPayFailed() {
        // If the text is not valid JSON, object stays the empty JSONObject built above. Price then
        // becomes 0, the subject and activityId "", and activityKind 0.
        extraInfo = getIntent().getStringExtra("extraInfoStr");
        if (extraInfo == null) {
            extraInfo = "";
        } else {
            JSONObject object = new JSONObject();
            try {
                object = new JSONObject(extraInfo);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            if (object != null) {
                price = object.optInt("Price");
                productSubject = object.optString("ProductSubject");
                activityId = object.optString("ActivityId");
                activityKind = object.optInt("ActivityKind");
            }
        }
    }

    @Override
    protected void onPayResultReceived(String data) {
        Hashtable<String, String> payParams = new Hashtable<String, String>();
        LogUtil.debug("THMPAY payway = " + defaultAmount);
        // "4" for WeChat or "2" for Alipay, copied from onPayWayChosen.
        payParams.put("QuickPayWay", defaultAmount);
        payParams.put("Client_Id", "100301");
        payParams.put("Exchange_Id", "0");
        payParams.put("Product_Price", Integer.toString(price));
        // The order number returned by createOrder.
        payParams.put("Out_Order_No", data);
        payParams.put("OP", "tcy_wap_create_tctbapp");
        payParams
                .put("ext_args", "{product_subject:'" + price
                        + "元银子充值',product_body:'" + price + "元银子充值'}");

        payParams.put("Channel_Id", "100003");
        payParams.put("Role_Id",
                Integer.toString(AppProtocol.getInstance().getUserId()));
        payParams.put("GameId", "10000");

        setLocaleToChinese();

        // The outcome comes back through the TcySDKListener registered in onCreate.
        AppProtocol.getInstance().payForProduct(payParams);
    }
}
