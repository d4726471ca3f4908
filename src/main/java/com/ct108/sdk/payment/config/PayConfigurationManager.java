/*
 * Keeps each game's payment configuration in a shared-preferences file keyed by game id. It
 * refreshes that configuration from the payment server when the cached copy is older than five
 * minutes. getPayConfig always reloads the cache into the public payConfigBean first, and the
 * server path then overwrites and saves that same object. OnGetConfigFinished fires on a cache
 * hit, on server success, on empty data and on failure. The same file also stores the last chosen
 * pay way and a first-pay upload flag.
 */
package com.ct108.sdk.payment.config;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.payment.PayJsonResponse;
import com.ct108.sdk.profile.ProfileManager;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.sharedpreferences.CtSharedPreferencesHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取支付的配置内容
 */
public class PayConfigurationManager {

    private static final String API_USE_PROCESS = "api/Config/UseProcess";
    private static final String PAY_CONFIG_SP = "ct108sdkpayconfig";
    /**
     * 5 * 60 * 1000 gives 300000 milliseconds.
     */
    private static final long CONFIG_EXPIRED_TIME = 5 * 60 * 1000; // 5分钟

    /**
     * Stored without a game id prefix, so it is shared by all games.
     */
    private static final String LAST_CHOOSE_PAY_WAY = "last_choose_pay_way";     //最后选择的支付方式

    public static final int ALI_PAY = 0;      //支付宝支付
    public static final int UNION_PAY = 1;      //银联支付
    public static final int WECHAT_PAY = 2;    //微信支付

    /**
     * Created eagerly when the class loads, so ProfileManager's app info must be ready by then for
     * the constructor's cache read.
     */
    private static PayConfigurationManager instance = new PayConfigurationManager();

    /**
     * Replaced by a fresh cache read on each getPayConfig call, so references held from earlier
     * calls go stale.
     */
    public PayConfigBean payConfigBean;


    private PayConfigurationManager(){
        payConfigBean = getPayConfigFromLocal(ProfileManager.getInstance().getAppInfo().getGameId());
    }

    public static PayConfigurationManager getInstance(){
        return instance;
    }

    public void getPayConfig(int gameId, String gameCode, PayConfigListener payConfigListener) {
        getPayConfig(gameId, gameCode,false, payConfigListener);
    }

    /**
     * 获取游戏支付配置内容
     */
    public void getPayConfig(int gameId, String gameCode, boolean isNotice, PayConfigListener payConfigListener) {
        // The cache read, the server request and the save all use the gameId argument.
        payConfigBean = getPayConfigFromLocal(gameId);
        // For example, a game that was never saved has timestamp 0, so the difference is the whole
        // current time and the server is asked. A copy saved 2 minutes (120000 ms) ago is reused,
        // and the listener runs at once on the calling thread.
        if ((System.currentTimeMillis() - payConfigBean.timestamp) > CONFIG_EXPIRED_TIME) {
            getPayConfigFromServer(gameId, gameCode,isNotice, payConfigListener);
        } else {
            payConfigListener.OnGetConfigFinished();
        }
    }

    /**
     * buyType receives the isNotice flag from getPayConfig, and when it is true the request
     * carries BuyType "1". A PAY_GET_CONFIG event is logged before sending, and its outcome is
     * logged in the callbacks.
     */
    private void getPayConfigFromServer(final int gameId, String gameCode,boolean buyType, final PayConfigListener payConfigListener) {
        JSONObject params = new JSONObject();
        try {
            params.put("SourcePlatformId", CT108SDKManager.getInstance().getAppInfo().getPayPlatformId());
            params.put("GameId", gameId);
            params.put("GameCode", gameCode);
            params.put("ChannelId", CtChannelInfoSDK.getInstance().getTcyChannel());   //渠道号
            if(buyType){
                params.put("BuyType", "1");      //购买类型
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String apiUrl = RequestHelper.getInstance().getPaymentBaseUrl() + API_USE_PROCESS;
        CommonData commonData = new CommonData();
        commonData.requestUrl = apiUrl;
        BasicEventUtil.onPoint(EventType.PAY_GET_CONFIG, commonData);
        RequestHelper.getInstance().sendPriorityPostJsonRequest(params, apiUrl, new PayJsonResponse() {
            @Override
            public void onSucceed(JSONObject data) {

                // With no data, the cached bean and its timestamp stay as loaded, so an expired
                // copy is fetched again on the next call.
                if(data == null){
                    payConfigListener.OnGetConfigFinished();
                    return;
                }

                // Missing fields fall back to true, 0 and an empty string, the same defaults as
                // the local read.
                payConfigBean.useGameShopProcess = data.optBoolean("UseGameShopProcess", true);
                // The fetch time becomes the new timestamp, which starts a fresh five-minute
                // window.
                payConfigBean.timestamp = System.currentTimeMillis();
                payConfigBean.payWayArrange = data.optInt("PayWayArrange");
                payConfigBean.payWayTip = data.optString("PayWayTip");

                savePayConfig(gameId, payConfigBean);

                payConfigListener.OnGetConfigFinished();
                BasicEventUtil.onPoint(EventType.PAY_GET_CONFIG, 200, "");
            }

            @Override
            public void onFailure(int status, String msg) {
                // On failure the loaded values are kept, and the listener still fires so callers
                // are not left waiting.
                payConfigListener.OnGetConfigFinished();
                BasicEventUtil.onPoint(EventType.PAY_GET_CONFIG, status, msg);
            }
        }, EventType.PAY_GET_CONFIG);
    }

    /**
     * Keys are the game id, an underscore and the field name, for example "12_PayWayArrange" for
     * game 12. Absent keys give shop process on, timestamp 0, layout 0 and an empty tip. Timestamp
     * 0 makes the first getPayConfig for a game go to the server.
     */
    private PayConfigBean getPayConfigFromLocal(int gameId) {

        CtSharedPreferencesHelper pref = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);

        PayConfigBean payConfigBean = new PayConfigBean();

        payConfigBean.useGameShopProcess = pref.getBooleanValue(gameId +  "_" + "UseGameShopProcess", true);
        payConfigBean.timestamp = pref.getLongValue(gameId + "_" + "PayConfigTimestamp", 0L);
        payConfigBean.payWayArrange = pref.getIntValue(gameId + "_" + "PayWayArrange", 0);
        payConfigBean.payWayTip = pref.getStringValue(gameId + "_" + "PayWayTip", "");

        return payConfigBean;
    }

    /**
     * Writes under the same keys that getPayConfigFromLocal reads, so the two must be changed
     * together.
     */
    private void savePayConfig(int gameId, PayConfigBean payConfigBean) {

        CtSharedPreferencesHelper pref = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);

        pref.setBooleanValue(gameId + "_" + "UseGameShopProcess", payConfigBean.useGameShopProcess);
        pref.setLongValue(gameId + "_" + "PayConfigTimestamp", payConfigBean.timestamp);
        pref.setIntValue(gameId + "_" + "PayWayArrange", payConfigBean.payWayArrange);
        pref.setStringValue(gameId + "_" + "PayWayTip", payConfigBean.payWayTip);
    }


    public void setLastChoosePayWay(int lastPayWay){
        CtSharedPreferencesHelper prefer = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);
        prefer.setIntValue(LAST_CHOOSE_PAY_WAY, lastPayWay);
    }

    public int getLastChoosePayWay(){
        CtSharedPreferencesHelper prefer = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);
        // When nothing has been stored the result is 0, which equals ALI_PAY.
        int payWay = prefer.getIntValue(LAST_CHOOSE_PAY_WAY, 0);
        return payWay;
    }

    private final static String NEED_UPLOAD_FIRST_PAY = "need_upload_first_pay";     //用户是否需要上传第一次支付

    /**
     * The value is stored as given, and getNeedUploadFirstPay returns true until it is first set.
     */
    public void setNeedUploadFirstPay(boolean isFinished){
        CtSharedPreferencesHelper prefer = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);
        prefer.setBooleanValue(NEED_UPLOAD_FIRST_PAY, isFinished);
    }

    public boolean getNeedUploadFirstPay(){
        CtSharedPreferencesHelper prefer = new CtSharedPreferencesHelper(PAY_CONFIG_SP, Context.MODE_MULTI_PROCESS);
        return prefer.getBooleanValue(NEED_UPLOAD_FIRST_PAY, true);
    }


    public interface PayConfigListener {
        void OnGetConfigFinished();

    }
}
