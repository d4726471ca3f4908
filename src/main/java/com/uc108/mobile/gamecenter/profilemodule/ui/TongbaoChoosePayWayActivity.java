/*
 * Runs the purchase of tongbao with a chosen payment channel. onCreate registers a pay-result
 * callback with the account API, reads the price and amount from the launching Intent, and binds
 * the three payment rows. createOrderParams turns the tapped row into a signed order request and
 * createOrder posts it. On success, payForOrder passes the returned order id to the payment
 * plugin, and the result comes back through the callback registered in onCreate. The inherited
 * canCreateOrder flag is cleared while an order request is in flight.
 */
package com.uc108.mobile.gamecenter.profilemodule.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.gamecenter.commonutils.utils.ToastUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.HallRequestUtils;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.profilemodule.R;
import com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager;

import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 购买通宝选择支付方式界面
 */
public class TongbaoChoosePayWayActivity extends ChoosePayWayActivity {

    /**
     * Price in whole currency units from the Intent extra "money", 0 if absent. It gets a ".00"
     * suffix for display and signing, and is sent as a plain integer to the plugin.
     */
    private int money;

    /**
     * Tongbao amount from the Intent. It is only displayed and is not part of the order.
     */
    private int tongbao;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_payway);

        // 初始化openSdk
        ApiManager.getAccountApi().tcyPluginWrapperInit(mContext, new AccountApi.TcyPluginWrapperInitListener() {

            @Override
            public void onCallback(int resultType, String uuid, Hashtable<String, String> hashtable) {
                // 8 为支付成功
                int statusCode = resultType;
                // resultType 8 is reported as status 200 and shows the success toast. Every other
                // code is reported unchanged.
                if (resultType == 8) {
                    statusCode = 200;
                }
                BasicEventUtil.onPoint(EventType.PAY_TONGBAO_RESULT, statusCode, uuid);
                if (resultType == 8) {
                    ToastUtils.showToastNoRepeat("支付成功");
                }
                // Codes 8, 12 and 9 close the screen. Any other code leaves it open so another
                // payment row can be tapped.
                if (resultType == 8 || resultType == 12 || resultType == 9) {
                    finish();
                }
            }
        });
        // Must run before initUI, which reads money and tongbao.
        getParams_2();
        initUI();
    }

    private void initUI() {
        ((TextView) findViewById(R.id.textview_tongbao_number)).setText(tongbao + "通宝");
        ((TextView) findViewById(R.id.textview_money_number)).setText("￥" + money + ".00");
        findViewById(R.id.relativelayout_payway_zfb).setOnClickListener(onClickListener);
        findViewById(R.id.relativelayout_payway_wx).setOnClickListener(onClickListener);
        findViewById(R.id.relativelayout_payway_wy).setOnClickListener(onClickListener);
    }

    @Override
    protected void createOrderParams(int viewId) {
        if (!ApiManager.getAccountApi().isLogined()) {
            ToastUtils.showToastNoRepeat("请先登录！");
            return;
        }
        // If viewId matches none of the three rows, id stays -1 and payway keeps whatever value it
        // had before.
        int id = -1;

        if (viewId == R.id.relativelayout_payway_zfb) {
            id = 17;
            payway = "2";
        } else if (viewId == R.id.relativelayout_payway_wx) {
            id = 45;
            payway = "4";
        } else if (viewId == R.id.relativelayout_payway_wy) {
            id = 20;
            payway = "3";
        }
        String timestamp = String.valueOf(System.currentTimeMillis());
        JSONObject object = new JSONObject();
        int userId = ProfileManager.getInstance().getUserProfile().getUserId();
        String mon = money + ".00";
        // The MD5 input joins the fields with "|", leaves an empty field after the payway id and
        // ends with a fixed constant. For example, money 6 with the zfb row gives
        // logId|tag|userId|6.00|17||timestamp|constant. The same mon, id, userId and timestamp are
        // put into the JSON below.
        String sign = Utils.md5(chargeSettingsPublishLogId + "|" + tag + "|" + userId + "|" + mon + "|" + id + "||"
                + timestamp + "|" + "SIGN_SECRET_PLACEHOLDER");

        try {
            object.put("Money", mon);
            object.put("PaywayId", id);
            object.put("PaywayVersion", "");
            object.put("UserId", userId);
            object.put("Timestamp", timestamp);
            object.put("Sign", sign);
            object.put("ChargeSettingsPublishLogId", chargeSettingsPublishLogId);
            object.put("ChargeSettingsTag", tag);
            object.put("app_code", "tcyapp");
        } catch (JSONException e) {
            // A failed put is only printed, and the request is still sent.
            e.printStackTrace();
        }

        createOrder(object);
    }

    @Override
    protected void createOrder(JSONObject jobj) {
        CommonData data = new CommonData();
        data.requestUrl = HallRequestUtils.getPayUrl() + "/api/charge/createOrder";
        BasicEventUtil.onPoint(EventType.PAY_TONGBAO_CREATE_ORDER, data);
        // Set back to true in onError or after payForOrder, so every ending of the request
        // restores it.
        canCreateOrder = false;
        ProfileRequestManager.createTongbaoOrder(jobj, new ProfileRequestManager.CreateTongbaoOrderListener() {
            @Override
            public void onResult(boolean success, String uid, String orderId) {
                int resultCode = 200;
                if (!success) {
                    resultCode = 1000;
                }
                BasicEventUtil.onPoint(EventType.PAY_TONGBAO_CREATE_ORDER, resultCode, uid, HallRequestUtils.getPayUrl()
                        + "/api/charge/createOrder");
                if (!success) {
                    // A reported failure reuses onError for the toast and the flag reset. This
                    // also records a second 1000 event for the same request.
                    onError();
                    return;
                }
                payForOrder(orderId);
                canCreateOrder = true;
            }

            @Override
            public void onError() {
                BasicEventUtil.onPoint(EventType.PAY_TONGBAO_CREATE_ORDER, 1000, "", HallRequestUtils.getPayUrl()
                        + "/api/charge/createOrder");
                canCreateOrder = true;
                ToastUtils.showToastNoRepeat("网络异常，请重试");
            }

        }, this.getRequestTag());

    }

    @Override
    protected void getParams_2() {
        Intent intent = getIntent();
        // Missing extras give money 0, tongbao 0, version -1 and a null tag. String concatenation
        // writes that null tag as "null" in the sign.
        money = intent.getIntExtra("money", 0);
        tongbao = intent.getIntExtra("tongbao", 0);
        chargeSettingsPublishLogId = intent.getLongExtra("version", -1);
        tag = intent.getStringExtra("tag");
    }

    @Override
    protected void payForOrder(String orderId) {
        Hashtable<String, String> mHashtable = new Hashtable<String, String>();

        // payway was set in createOrderParams from the tapped row. Together with price, order id
        // and user id, it is what varies between orders.
        mHashtable.put("QuickPayWay", payway);
        mHashtable.put("Product_Price", Integer.toString(money));
        mHashtable.put("Out_Order_No", orderId);
        mHashtable.put("Client_Id", "100301");
        mHashtable.put("Exchange_Id", "0");
        mHashtable.put("Channel_Id", "100003");
        mHashtable.put("Role_Id", Integer.toString(ProfileManager.getInstance().getUserProfile().getUserId()));
        mHashtable.put("GameId", "10000");
        mHashtable.put("OP", "tcy_wap_create_tctbapp");
        LogUtil.d("table = " + mHashtable.toString());
        setLocalLanguage();
        BasicEventUtil.onPoint(EventType.PAY_TONGBAO_START_THIRDWAY);
        AppProtocol.getInstance().payForProduct(mHashtable);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        LogUtil.d(mytag + "::onActivityResult()");
        // Only logs, then leaves result handling to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Simple class name used as a log prefix. As an instance field it is set during construction,
     * before onActivityResult can run.
     */
    private final String mytag = TongbaoChoosePayWayActivity.class.getSimpleName();

}
