/*
 * Checks payment outcomes at several layers: a pay method that cannot start, PayCenter results
 * forwarded as plugin codes, the two JSON answer readers PayJsonResponse and OldPayJsonResponse,
 * PayHelper's dialog choice, and a full direct exchange through PaymentManager. setUp registers a
 * plugin listener that writes "plugin <code>;" into the same log the other callbacks use, so each
 * expected string shows both kinds of event in the order they happened.
 */
package com.ct108.sdk.payment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.payment.common.PayCenter;
import com.ct108.sdk.payment.common.PayHelper;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.mobile.gamecenter.StandIn;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Hashtable;

import standin.Servers;

/** Payment answers: only a confirmed payment counts as paid. */
@RunWith(RobolectricTestRunner.class)
public class PaymentNotPaidTest {
    private final StringBuilder log = new StringBuilder();

    @Before
    public void setUp() {
        CtGlobalDataCenter.applicationContext = RuntimeEnvironment.getApplication();
        TcyListenerWrapper.getInstance().addListener(RuntimeEnvironment.getApplication(), new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg, Hashtable<String, String> data) {
                log.append("plugin ").append(code).append(';');
            }
        });
    }

    @Test
    public void weChatWithoutClientIsNotPaid() {
        // Robolectric installs no client app, so startPay with an empty order map fails at once
        // with -1 and an install prompt, and the plugin listener stays silent.
        new WeChatPayMethod(RuntimeEnvironment.getApplication(), new PayCenter.PayResponse() {
            @Override
            public void onPayed(int code, String message, HashMap<String, Object> data) {
                log.append(code).append(' ').append(message).append(';');
            }
        }).startPay(new HashMap<String, Object>());
        assertEquals("-1 请先安装微信;", log.toString());
    }

    @Test
    public void resultsEndTheOrder() {
        // Marks an order as pending so the first result can be seen to clear it.
        PaymentManager.getInstance().setPreOrderUnFinish(true);
        PayCenter.getInstance().onCallBack(-1, "支付失败", null);
        assertFalse(PaymentManager.getInstance().isPreOrderUnFinish());
        PayCenter.getInstance().onCallBack(-4, "支付取消", null);
        PayCenter.getInstance().onCallBack(0, "", null);
        // Failure -1, cancel -4 and success 0 reach the plugin as codes 9, 12 and 8, in that
        // order.
        assertEquals("plugin 9;plugin 12;plugin 8;", log.toString());
    }

    @Test
    public void answersAndDialogs() throws Exception {
        PayJsonResponse platform = new PayJsonResponse() {
            @Override
            public void onSucceed(JSONObject data) {
                log.append("ok ").append(data.optInt("N")).append(';');
            }

            @Override
            public void onFailure(int code, String message) {
                log.append(code).append(' ').append(message).append(';');
            }
        };
        // For Code 0 onSucceed gets the Data object, not the whole answer, hence N reads 2.
        platform.onSuccess(new JSONObject("{\"Code\":0,\"Data\":{\"N\":2}}"), null);
        // The platform reader also takes Status as the result field; 4 goes to onFailure with its
        // message.
        platform.onSuccess(new JSONObject("{\"Status\":4,\"Message\":\"签名错误\"}"), null);
        OldPayJsonResponse proxy = new OldPayJsonResponse() {
            @Override
            public void onSucceed(JSONObject order) {
                log.append("order ").append(order.optString("order_no")).append(';');
            }

            @Override
            public void onFailed(int code, String message) {
                log.append(code).append(' ').append(message).append(';');
            }
        };
        // The older reader uses lowercase status and msg and hands the whole answer to onSucceed,
        // so order_no is read at the top level.
        proxy.onSuccess(new JSONObject("{\"status\":0,\"order_no\":\"A1\"}"), null);
        proxy.onSuccess(new JSONObject("{\"status\":2,\"msg\":\"余额不足\"}"), null);
        // A transport error with no detail becomes -1 with a fixed network-failure text.
        proxy.onError(-1, null, null);
        assertEquals("ok 2;4 签名错误;order A1;2 余额不足;-1 网络请求失败;", log.toString());
        // WAY_CARD maps to the card dialog, WAY_ALIPAY to the quick dialog, and the unknown way 0
        // to the common one.
        assertEquals(PayHelper.DIALOG_CARD, PayHelper.chooseDialog(PayHelper.WAY_CARD));
        assertEquals(PayHelper.DIALOG_QUICK, PayHelper.chooseDialog(PayHelper.WAY_ALIPAY));
        assertEquals(PayHelper.DIALOG_COMMON, PayHelper.chooseDialog(0));
    }

    @Test
    public void directExchangeTakesUrlEncodedThroughData() throws Exception {
        // The returned Servers object keeps a log that is checked at the end for the exchange
        // record.
        Servers servers = StandIn.signIn("player_one", "pass1234");
        StringBuilder answer = new StringBuilder();
        HashMap<String, Object> data = new HashMap<>();
        // through_data is sent URL-encoded; ExchangeId 5 inside it is the goods id that appears in
        // the server log line.
        data.put("through_data", URLEncoder.encode("{\"ExchangeId\":5}", "utf-8"));
        // 10 currency units at a price of 1 match the "exchanged 10 tongbao" line the servers log.
        data.put("Currency_Counts", 10);
        data.put("Product_Price", 1);
        PaymentManager.getInstance().directExchange(data, new PayJsonResponse() {
            @Override
            public void onSucceed(JSONObject exchanged) {
                answer.append("ok ").append(exchanged.optInt("Tongbao")).append(';');
            }

            @Override
            public void onFailure(int code, String message) {
                answer.append(code).append(' ').append(message).append(';');
            }
        });
        // The exchange answers asynchronously; the wait ends once either callback has written
        // something.
        StandIn.waitFor(() -> answer.length() > 0);
        assertEquals("ok 490;", answer.toString());
        assertTrue(servers.log().toString().contains("exchanged 10 tongbao for goods 5"));
    }
}
