/*
 * Builds, signs and sends the payment server requests behind a singleton manager: creating trade
 * orders (a plugin variant and a cashier variant), free direct exchange, fetching a verify-code
 * image, checking pay results and cancelling orders. Each request method maps caller keys to
 * server keys with buildOrderInfo, adds device and app details, then signs the map before sending
 * it through RequestHelper. The single instance shares state between calls: the isPreOrderUnFinish
 * flag, which blocks new orders and new payments while it is true, and payInfo, which setPayInfo
 * fills from caller data. payInfo must be set, by setPayInfo, createPluginOrder or startPayment,
 * before cancelOrder runs, because cancelOrder reads its game fields. startPayment opens the
 * payment dialogs for the user; the two create-order methods send the order itself.
 */
package com.ct108.sdk.payment;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import com.ct108.plugin.AppProtocol;
import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.R;
import com.ct108.sdk.core.ChannelConfigHelper;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ui.Ct108Toast;
import com.ct108.sdk.payment.common.PayCardInfo;
import com.ct108.sdk.payment.common.PayHelper;
import com.ct108.sdk.payment.common.PayInfo;
import com.ct108.sdk.payment.common.PayMethod;
import com.ct108.sdk.payment.common.PayUtility;
import com.ct108.sdk.payment.common.PayWayInfo;
import com.ct108.sdk.payment.config.PayConfigurationManager;
import com.ct108.sdk.payment.ui.DialogCardPay;
import com.ct108.sdk.payment.ui.DialogCommonPay;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.util.StringUtil;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps no lock around its fields, so all callers share and overwrite the same order state.
 */
public class PaymentManager {

    /** 创建交易单的http地址路径{@value} */
    private static final String ENDPOINT_CREATEORDER = "thirdpay/createtrade.aspx";
    /** 检查订单状态的http地址路径{@value} */
    private static final String ENDPOINT_PAY_RETURN = "thirdpay/returntrade.aspx";
    /** 掌上支付验证码http地址路径{@value} */
    private static final String PAY_VERIFY_IMAGE = "verifycode.aspx";
    /**  掌上支付提交请求地址路径{@value}*/
    private static final String CARD_PAY = "/cardpay/chargecard.aspx";
    /** 游戏取消支付http地址路径{@value}*/
    private static final String CANCEL_ORDER = "api/Order/CancelOrder";
    /**免费兑换{@value}*/
    private static final String DirectExchange = "api/Order/DirectExchange";


    /** 交易第三方应用的pay_app_client_id{@value} */
    public static final String TCYAPP_PAY_CLIENT_ID = "100301";

    /** 支付过程：用户取消{@value}*/
    public static final int CANCEL_TYPE_PAY_CANCEL = 1;
    /** 支付过程：支付失败后取消{@value}*/
    public static final int CANCEL_TYPE_PAY_FAILED = 2;
    /** 获取优惠券连接{@value} */
    public static final String ENDPOINT_GET_COUPONT_LIST = "api/Coupon/GetCouponList";

    /**
     * Created eagerly when the class loads, so getInstance never returns null and always hands
     * back this same object.
     */
    private static PaymentManager instance = new PaymentManager();

    private PaymentManager() {}

    public  static  PaymentManager getInstance(){
        return instance;
    }

    /**
     * Both create-order methods set this to true once checkPayState passes. Inside this class only
     * setPreOrderUnFinish and the branch in startPayment that finds no quick pay way set it back
     * to false. While it is true, checkPayState rejects new orders and startPayment returns
     * callback code 9.
     */
    private boolean isPreOrderUnFinish = false;  //false表示前一个交易单已完成，true表示前一交易单未完成
    /**
     * Replaced as a whole by each setPayInfo call. cancelOrder reads gameId and gameCode from it.
     */
    private PayInfo payInfo;           //保存从游戏层传入的参数
    /**
     * Only stored and returned through the setters below. Nothing in this class reads it.
     */
    private PayWayInfo payWayInfo;
    private PayCardInfo payCardInfo;

    /** <p>下单接口</p>
     **/
    public void createPluginOrder(Map<String, Object> data, OldPayJsonResponse jsonResponse) {
        // Runs before checkPayState, so payInfo is replaced even when the checks then reject the
        // order.
        setPayInfo(data);
        if (!checkPayState(data,jsonResponse)) {   //支付参数不符合要求，退出方法
            return;
        }

        // 改变前一交易单状态，设未完成
        isPreOrderUnFinish = true;
        /**第一步，以下部分负责获取手机卡米网服务器的交易单订单号，生成交易单*/
        //请求服务器的参数
        Map<String, Object> requestParam = new HashMap<String, Object>();
        // This proxy way_op can be overwritten further down by the channel pay params, by a caller
        // Way_Op, by configurator pay params or by payExtra, because later puts replace earlier
        // ones.
        if(CT108SDKManager.getInstance().getConfigurator().getPayProxy() != null){
        	requestParam.put("way_op", CT108SDKManager.getInstance().getConfigurator().getPayProxy());
        }
        // buildOrderInfo copies a key only when the caller map contains it. Absent keys are left
        // out of the request instead of being sent empty.
        buildOrderInfo(requestParam, data, "Role_Id", "user_id");
        buildOrderInfo(requestParam, data, "Product_Price", "price");
        buildOrderInfo(requestParam, data, "Product_Id", "store_product_id");
        buildOrderInfo(requestParam, data, "Role_Name", "user_name");
        buildOrderInfo(requestParam, data, "Client_Id", "app_client_id");
        buildOrderInfo(requestParam, data, "Game_Id", "game_id");
        buildOrderInfo(requestParam, data, "Channel_Id", "client_channel_id");
        // exchange_id falls back to 1 when the caller gives no Exchange_Id.
        if(data.containsKey("Exchange_Id")){
        	buildOrderInfo(requestParam, data, "Exchange_Id", "exchange_id");
        }else{
        	requestParam.put("exchange_id", 1);
        }
        buildOrderInfo(requestParam, data, "Out_Order_No", "out_order_no");
        requestParam.put("mac_address", HardwareUtil.getHardID());
        requestParam.put("imei", HardwareUtil.getImei());
        requestParam.put("system_id", HardwareUtil.getSystemId());
        requestParam.put("input_charset", "UTF-8");
        // op falls back to "tcy_wap_create_tctb" when the caller gives no OP.
        if (data.containsKey("OP")) {
            buildOrderInfo(requestParam, data, "OP", "op");
        } else {
            requestParam.put("op", "tcy_wap_create_tctb");
        }
        if (data.containsKey("Way_Op")) {
            buildOrderInfo(requestParam, data, "Way_Op", "way_op");
        }
        if (data.containsKey("Way_Version_No")) {
            buildOrderInfo(requestParam, data, "Way_Version_No", "way_version_no");
        }
        // through_data arrives URL-encoded and is decoded as UTF-8 before it is sent; for example
        // "%7B%7D" becomes "{}". This failure path reports through onError, while the ext_args
        // path below uses onFailed.
        if (data.containsKey("through_data")) {
            try {
                requestParam.put("through_data",URLDecoder.decode(data.get("through_data").toString(),"utf-8"));
            } catch (UnsupportedEncodingException e) {
                SDKLogger.warn("unable to handle 'through_data'");
                jsonResponse.onError(-1, new Exception("创建订单参数异常"), null);
                return;
            }
        }
        // 非msdk时带上渠道的partner_app_id
        if (!"msdk".equals(CT108SDKManager.getInstance().getConfigurator().getSdkUsing())) {
            // partner_app_id is added only outside the msdk build and only when the channel config
            // has a non-empty app id.
            String appId = ChannelConfigHelper.getInstance().getAppId();
            if (appId != null && !"".equals(appId)) {
                requestParam.put("partner_app_id", appId);
            }
        }

        //发起支付时，业组可以将真正的透传参数生成一个支付需要的默认必传参数，拼接到透传参数里面，以json数组的形式传给支付平台
        getPayParamsHashtable(requestParam);

        // The decoded text is kept in ext_args_str so that getDefaultExtargs can merge platform
        // fields into it. It stays "" when the caller sends no ext_args.
        String ext_args_str = "";
        if (data.containsKey("ext_args")) {
            try {
                ext_args_str = URLDecoder.decode(data.get("ext_args").toString(),"utf-8");
                requestParam.put("ext_args",ext_args_str);
            } catch (UnsupportedEncodingException e) {
                SDKLogger.warn("unable to handle 'ext_args'");
                jsonResponse.onFailed(-1, "创建订单参数异常");
                return;
            }
        }

        // When the group id is 66 and Client_Id is missing or differs from TCYAPP_PAY_CLIENT_ID,
        // ext_args is replaced by the caller's ext_args JSON with two platform fields added. For
        // example, Client_Id "100301" keeps the caller's text as it is.
        if (CT108SDKManager.getInstance().getAppInfo().getGroupId() == 66) {
            if (!data.containsKey("Client_Id")||
                    !TCYAPP_PAY_CLIENT_ID.equals(data.get("Client_Id").toString())) { // NOT the default TCYAPP
                requestParam.put("ext_args", getDefaultExtargs(CtGlobalDataCenter.applicationContext,
                        ext_args_str));
            }
        }
        requestParam.put("app_version_no", PackageUtilsInCommon.getVersionName());
        // A fresh nonce is generated for each request, and it is included in the signature.
        requestParam.put("nonce_str", PayUtility.getNonceStr());

        // Configurator pay params are applied after the core fields, so they override any key of
        // the same name. Here each value is converted with toString; createOrder puts the raw
        // objects instead.
        if(CT108SDKManager.getInstance().getConfigurator().getPayParams() != null){
            Map<String ,Object> pay_params = CT108SDKManager.getInstance().getConfigurator().
                    getPayParams();
            Set<String> smesset = pay_params.keySet();
            for(String str : smesset){
                requestParam.put(str,pay_params.get(str).toString());
            }
        }

        //用于在某些特殊情况下给传给支付一些的参数,同时也可以覆盖其它参数
        if(CT108SDKManager.getInstance().getPlugin().getPayExtraUrl() != null){
            HashMap<String, String> payExtra = CT108SDKManager.getInstance().getPlugin().getPayExtraUrl();
            Set<String> smesset = payExtra.keySet();
            for(String str : smesset){
                requestParam.put(str,payExtra.get(str));
            }
        }
//-------------------------------------游戏中心端处理逻辑---------------------------
        buildOrderInfo(requestParam, data, "Game_Id", "game_id");
        buildOrderInfo(requestParam, data, "GameCode", "game_code");
        buildOrderInfo(requestParam, data, "GameVersion", "game_version_no");
        requestParam.put("source_platform_id", CT108SDKManager.getInstance().getAppInfo().getPayPlatformId());

        // process_version_no "2.0" is sent only when the game shop process is switched on in the
        // pay config.
        if (PayConfigurationManager.getInstance().payConfigBean.useGameShopProcess) {
            requestParam.put("process_version_no", "2.0");
        }

        // The signature covers every entry put so far. GsClientData is added after it, so it is
        // not part of the signed content.
        requestParam.put("sign", StringUtil.signedPaymentUrl(requestParam));

        // GsClientData carries the game, channel and device context as one JSON string, not as
        // separate form fields.
        String headerStr = getHeaderMaps(data);
        requestParam.put("GsClientData",headerStr);


        String url = RequestHelper.getInstance().getPaymentBaseUrl() + ENDPOINT_CREATEORDER;
        try {
            CommonData commonData = new CommonData();
            commonData.requestUrl = url;
            // The analytics point is recorded before sending, so it counts even when the send
            // throws.
            BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER,commonData);
            // The server reply goes straight to jsonResponse. The catch below reports -1 with
            // "创建订单失败" when URL encoding fails.
            RequestHelper.getInstance().sendPriorityURLEncodedRequest(requestParam, url, jsonResponse);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            jsonResponse.onFailed(-1,"创建订单失败");
        }
    }

    /**
     * Renames caller keys to the header's names, for example Game_Id to GameId and GameVersion to
     * GameVers, then adds group, channel, device and app ids. Recom fields appear only when the
     * caller sent them.
     */
    private String getHeaderMaps(Map<String, Object> data) {
        Map<String, Object> headerMap = new HashMap<String, Object>(15);
        buildOrderInfo(headerMap,data,"Game_Id","GameId");
        buildOrderInfo(headerMap,data,"GameCode","GameCode");
        buildOrderInfo(headerMap,data,"GameVersion","GameVers");
        buildOrderInfo(headerMap,data,"RecomGameId","RecomGameId");
        buildOrderInfo(headerMap,data,"RecomGameCode","RecomGameCode");
        buildOrderInfo(headerMap,data,"RecomGameVers","RecomGameVers");
        headerMap.put("GroupId",CT108SDKManager.getInstance().getAppInfo().getGroupId());
        headerMap.put("Channel",getTcyChannel());
        headerMap.put("HardId", UserUtils.getHardID());
        headerMap.put("MobileHardInfo",getMobileHardInfo());
        headerMap.put("PkgType",CT108SDKManager.getInstance().getAppInfo().getPackageType());
        headerMap.put("FromAppId", ProfileManager.getInstance().getAppInfo().getAppId());
        headerMap.put("FromAppCode","tcyapp");
        headerMap.put("FromAppVersion",PackageUtilsInCommon.getVersionName());
        headerMap.put("AppId",ProfileManager.getInstance().getAppInfo().getGameAppID());
        // containsKey is called on this map directly, so getExtInfo must return a non-null map.
        // AppCode and AppVersion are added only when they are present in it.
        Map<String, String>  extInfoMap = ProfileManager.getInstance().getAppInfo().getExtInfo();
        if (extInfoMap.containsKey("AppCode")) {
            headerMap.put("AppCode", extInfoMap.get("AppCode"));
        }
        if (extInfoMap.containsKey("AppVersion")) {
            headerMap.put("AppVersion", extInfoMap.get("AppVersion"));
        }

        return  JsonUtil.mapToJsonString(headerMap);
    }

    /**
     * Returns -1 whenever the channel string cannot be parsed as an integer; for example "abc" or
     * null both end in the catch.
     */
    private int getTcyChannel() {
        int tcyChannel = -1;
        try {
            tcyChannel = Integer.valueOf(CtChannelInfoSDK.getInstance().getTcyChannel());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return tcyChannel;
    }

    /**
     * If a put throws, the fields added before it stay in the returned object.
     */
    private JSONObject getMobileHardInfo() {
        JSONObject object = new JSONObject();
        try {
            object.put("ImeiId",HardwareUtil.getImei());
            object.put("WifiId",HardwareUtil.getWifiId());
            object.put("ImsiId",HardwareUtil.getImsi());
            object.put("SimSerialNo",HardwareUtil.getSimSerialNumber());
            object.put("SystemId",HardwareUtil.getSystemId());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return object;
    }

    /**
     * 游戏收银台使用的下单接口
     * @param data
     * @param jsonResponse
     */
    public void createOrder(Map<String, Object> data, OldPayJsonResponse jsonResponse) {
        // Replaces RecomGameId in the caller's own map with its integer value, so the header JSON
        // carries a number; for example "123" becomes 123. When parsing fails, the original value
        // stays.
        if (data.containsKey("RecomGameId")) {
            try {
                data.put("RecomGameId", Integer.parseInt(data.get("RecomGameId").toString()));
            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        // Unlike createPluginOrder, this method does not call setPayInfo, so payInfo keeps
        // whatever an earlier call stored.
        if(!checkPayState(data,jsonResponse)){
            return;
        }

        // 改变前一交易单状态，设未完成
        isPreOrderUnFinish = true;
        /**第一步，以下部分负责获取手机卡米网服务器的交易单订单号，生成交易单*/
        String url_addr = ENDPOINT_CREATEORDER;
        //请求服务器的参数
        Map<String, Object> requestParam = new HashMap<String, Object>();
        buildOrderInfo(requestParam, data, "Role_Id", "user_id");
        buildOrderInfo(requestParam, data, "Product_Price", "price");
        // Here the product id goes out as buy_props_id. The plugin variant sends it as
        // store_product_id.
        buildOrderInfo(requestParam, data, "Product_Id", "buy_props_id");
        buildOrderInfo(requestParam, data, "Role_Name", "user_name");
        buildOrderInfo(requestParam, data, "Client_Id", "app_client_id");
        buildOrderInfo(requestParam, data, "Channel_Id", "client_channel_id");
        if(data.containsKey("Exchange_Id")){
            buildOrderInfo(requestParam, data, "Exchange_Id", "exchange_id");
        }else{
            requestParam.put("exchange_id", 1);
        }
        buildOrderInfo(requestParam, data, "Out_Order_No", "out_order_no");
        requestParam.put("mac_address", HardwareUtil.getHardID());
        requestParam.put("imei", HardwareUtil.getImei());
        requestParam.put("system_id", HardwareUtil.getSystemId());
        requestParam.put("input_charset", "UTF-8");
        if (data.containsKey("OP")) {
            buildOrderInfo(requestParam, data, "OP", "op");
        } else {
            requestParam.put("op", "tcy_wap_create_tctb");
        }
        // The two card-pay way_op values switch the endpoint from ENDPOINT_CREATEORDER to
        // CARD_PAY, and that path is appended to the same payment base URL. Any other value keeps
        // the trade endpoint.
        if (data.containsKey("Way_Op")) {
            String way_op = data.get("Way_Op").toString();
            if (way_op.equals("way_wap_changtangcardall") || way_op.equals("way_wap_gamecardall")) {
                url_addr = CARD_PAY;
            }
            buildOrderInfo(requestParam, data, "Way_Op", "way_op");
        }
        if (data.containsKey("Way_Version_No")) {
            buildOrderInfo(requestParam, data, "Way_Version_No", "way_version_no");
        }

        // The card number, card password and verify-code fields are sent only when the caller
        // includes them. Only the card pay flow has them.
        if (data.containsKey("card_no")) {
            buildOrderInfo(requestParam, data, "card_no", "card_no");
        }
        if (data.containsKey("card_pwd")) {
            buildOrderInfo(requestParam, data, "card_pwd", "card_pwd");
        }
        if (data.containsKey("verify_code_key")) {
            buildOrderInfo(requestParam, data, "verify_code_key", "verify_code_key");
        }
        if (data.containsKey("verify_code")) {
            buildOrderInfo(requestParam, data, "verify_code", "verify_code");
        }
        // Same UTF-8 decoding as in createPluginOrder, but a failure here reports through
        // onFailed.
        if (data.containsKey("through_data")) {
            try {
                requestParam.put("through_data", URLDecoder.decode(data.get("through_data").toString(),"utf-8"));
            } catch (UnsupportedEncodingException e) {
                SDKLogger.warn("unable to handle 'through_data'");
                jsonResponse.onFailed(-1, "创建订单参数异常");
                return;
            }
        }



        String ext_args_str = "";
        if (data.containsKey("ext_args")) {
            try {
                ext_args_str = URLDecoder.decode(data.get("ext_args").toString(), "utf-8");
                requestParam.put("ext_args", ext_args_str);
            } catch (UnsupportedEncodingException e) {
                SDKLogger.warn("unable to handle 'ext_args'");
                jsonResponse.onFailed(-1, "创建订单参数异常");
                return;
            }
        }

        // Same ext_args replacement rule as in createPluginOrder: group id 66 combined with a
        // missing or different Client_Id.
        if (CT108SDKManager.getInstance().getAppInfo().getGroupId() == 66) {
            if (!data.containsKey("Client_Id")||
                    !PaymentManager.TCYAPP_PAY_CLIENT_ID.equals(data.get("Client_Id").toString())) { // NOT the default TCYAPP
                requestParam.put("ext_args", getDefaultExtargs(CtGlobalDataCenter.applicationContext,
                        ext_args_str));
            }
        }

        requestParam.put("app_version_no", PackageUtilsInCommon.getVersionName());
        requestParam.put("nonce_str", PayUtility.getNonceStr());

        //增加渠道声明
        if (data.containsKey("partner_app_id")) {
            // Here partner_app_id comes from the caller data, not from the channel config.
            buildOrderInfo(requestParam, data, "partner_app_id", "partner_app_id");
        }

        // Values are put as raw objects here, so a non-string value reaches the signature and the
        // request in its own type.
        if(CT108SDKManager.getInstance().getConfigurator().getPayParams() != null){
            Map<String ,Object> pay_params = CT108SDKManager.getInstance().getConfigurator().
                    getPayParams();
            Set<String> smesset = pay_params.keySet();
            for(String str : smesset){
                requestParam.put(str,pay_params.get(str));
            }
        }

        //用于在某些特殊情况下给传给支付一些的参数,同时也可以覆盖其它参数
        if(CT108SDKManager.getInstance().getPlugin().getPayExtraUrl() != null){
            HashMap<String, String> payExtra = CT108SDKManager.getInstance().getPlugin().getPayExtraUrl();
            Set<String> smesset = payExtra.keySet();
            for(String str : smesset){
                requestParam.put(str,payExtra.get(str));
            }
        }
//-------------------------------------游戏中心端处理逻辑---------------------------
        buildOrderInfo(requestParam, data, "Game_Id", "game_id");
        buildOrderInfo(requestParam, data, "GameCode", "game_code");
        buildOrderInfo(requestParam, data, "GameVersion", "game_version_no");
        //增加AppCode
        buildOrderInfo(requestParam, data, "AppCode", "app_code");
        requestParam.put("source_platform_id", CT108SDKManager.getInstance().getAppInfo().getPayPlatformId());


        if (PayConfigurationManager.getInstance().payConfigBean.useGameShopProcess) {
            requestParam.put("process_version_no", "2.0");
        }

        //添加优惠券参数
        if (data.containsKey("coupon_no"))
            buildOrderInfo(requestParam, data, "coupon_no", "coupon_no");
        // coupon_no and real_price are copied only when present. Both come before the sign step,
        // so they are covered by the signature.
        if (data.containsKey("real_price"))
            buildOrderInfo(requestParam, data, "real_price", "real_price");

        // Sends the raw channel string, not the integer that getTcyChannel parses from it.
        requestParam.put("publish_channel",CtChannelInfoSDK.getInstance().getTcyChannel());

        // Signs first and adds GsClientData afterwards, the same as in createPluginOrder, so the
        // header JSON stays outside the signature.
        requestParam.put("sign", StringUtil.signedPaymentUrl(requestParam));
        String headerStr = getHeaderMaps(data);
        requestParam.put("GsClientData",headerStr);

        // Uses url_addr, which is the card-pay path when Way_Op selected it.
        String url = RequestHelper.getInstance().getPaymentBaseUrl() + url_addr;
        try {
            CommonData commonData = new CommonData();
            commonData.requestUrl = url;
            BasicEventUtil.onPoint(EventType.PAY_CREATE_ORDER,commonData);
            RequestHelper.getInstance().sendPriorityURLEncodedRequest(requestParam, url, jsonResponse);
        } catch (UnsupportedEncodingException e) {
            SDKLogger.info("创建订单失败:" + e.toString());
            jsonResponse.onFailed(-1,"创建订单失败");
        }
    }

    /**
     * Sends a JSON POST with PascalCase keys to the exchange endpoint, not a form request.
     * Timestamp is in epoch milliseconds.
     */
    public void directExchange(Map<String ,Object> data , final PayJsonResponse jsonResponse){
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("Timestamp",System.currentTimeMillis());

        //AccessToken
        if (data.containsKey("user_access_token")) {
            // A token passed by the caller as user_access_token is used in preference to the one
            // held by AppProtocol.
            buildOrderInfo(requestParam, data, "user_access_token", "AccessToken");
        } else {
            requestParam.put("AccessToken",AppProtocol.getInstance().getAccessToken());
        }

        buildOrderInfo(requestParam,data,"Role_Id","UserId");
        buildOrderInfo(requestParam,data,"GameCode","GameCode");
        buildOrderInfo(requestParam,data,"Game_Id","GameId");

        requestParam.put("PlatformId", CT108SDKManager.getInstance().getAppInfo().getPayPlatformId()); //平台代号

        if (data.containsKey("through_data")) {
            try {
                String throughData = URLDecoder.decode(data.get("through_data").toString(),"utf-8");
                // through_data is URL-decoded, then parsed as JSON. If ExchangeId is missing,
                // optInt gives 0. Any parse failure ends the request through onError.
                requestParam.put("GoodsId",new JSONObject(throughData).optInt("ExchangeId"));
                // The Sign is computed only inside this branch. It covers Timestamp, AccessToken,
                // the user and game ids, PlatformId and GoodsId. ExtInfo, ClientOs, CurrencyCounts
                // and Price are added after it and are left out. Without through_data the request
                // carries no Sign at all.
                requestParam.put("Sign",PayUtility.getDirectExchangeSign(requestParam));
                requestParam.put("ExtInfo",throughData);
            } catch (Exception e) {
                SDKLogger.warn("unable to handle 'through_data'");
                jsonResponse.onError(-1, new Exception("创建订单参数异常"), null);
                return;
            }
        }
        requestParam.put("ClientOs",1);
        buildOrderInfo(requestParam, data, "Currency_Counts", "CurrencyCounts");
        buildOrderInfo(requestParam, data, "Product_Price", "Price");

        // The finished map is turned into a JSONObject and posted with priority. The reply goes to
        // jsonResponse.
        JSONObject parameters = JsonUtil.mapToJson(requestParam);
        String url = RequestHelper.getInstance().getPaymentBaseUrl() + DirectExchange;
        RequestHelper.getInstance().sendPriorityPostJsonRequest(parameters,url,jsonResponse);
    }

    /**获取验证码*/
    public void getPayVerifyImage(OldPayJsonResponse stringResponse) {
        // A plain GET to the verify-code path with no parameters. The result goes to
        // stringResponse.
        SDKLogger.info("start getVerifyImage request");
        String url = RequestHelper.getInstance().getPaymentBaseUrl() + PAY_VERIFY_IMAGE;
        RequestHelper.getInstance().sendPriorityGetJsonRequest(url,stringResponse);
    }
 
    /**
     * <p>检查支付结果发起的请求</p>
     * @param data
     * @param listener 回调函数
     */
    public void onPayReturn(HashMap<String, Object> data,BaseListener.Listener<JSONObject> listener) {
        // Reads each key with get, so a key missing from data is put with a null value instead of
        // being skipped.
        Map<String, Object> requestParam = new HashMap<String, Object>();
        requestParam.put("way_op", data.get("way_op"));
        requestParam.put("input_charset", "UTF-8");
        requestParam.put("app_client_id", data.get("app_client_id"));
        requestParam.put("order_no", data.get("order_no"));
        requestParam.put("client_pay_status", data.get("client_pay_status"));
        requestParam.put("call_back_data", data.get("call_back_data"));
        Object way_version_value = data.get("way_version_no");
        String way_version_no = way_version_value == null ? null : way_version_value.toString();
        // way_version_no is sent only when it is non-null, non-empty and not "0". For example, an
        // Integer 0 becomes "0" and is dropped, while "2" is kept.
        if (way_version_no != null && !"".equals(way_version_no) && !"0".equals(way_version_no)) {
            requestParam.put("way_version_no", data.get("way_version_no"));
        }
        requestParam.put("nonce_str", data.get("nonce_str"));

        // The sign is added last, so it covers every field above, including any null ones.
        requestParam.put("sign", StringUtil.signedPaymentUrl(requestParam));

        String url = RequestHelper.getInstance().getPaymentBaseUrl()+ ENDPOINT_PAY_RETURN;
        // Uses the non-priority GET, unlike the create-order calls, and delivers the parsed JSON
        // to listener.
        RequestHelper.getInstance().sendGetJsonRequest(requestParam,url,listener);
    }

    /**
     * 渠道支付结果验证
     * @param data
     * @param listener
     */
    public void onChannelPayReturn(HashMap<String, Object> data, BaseListener.Listener<JSONObject> listener) {
        // Copies every entry into a new map, so the sign is added to the copy and the caller's map
        // is left unchanged.
        Map<String, Object> requestParam = new HashMap<String, Object>();
        for (Map.Entry<String, Object> entry : data.entrySet()) {
        	requestParam.put(entry.getKey(),entry.getValue());
        }
        requestParam.put("sign", StringUtil.signedPaymentUrl(requestParam));

        String url = RequestHelper.getInstance().getPaymentBaseUrl()+ ENDPOINT_PAY_RETURN;
        RequestHelper.getInstance().sendGetJsonRequest(requestParam,url,listener);
    }

    /**
     * Copies each entry of the channel config's "payparams" object into map as a string. It does
     * nothing when map is null, when the config is null, or when the key is absent. In
     * createPluginOrder it runs after the core fields, so it overrides them, and it is in turn
     * overridden by the puts that follow it.
     */
    private void getPayParamsHashtable(Map<String, Object> map){
        if(map == null){
            return;
        }
        JSONObject payHash = ChannelConfigHelper.getInstance().getPayParamsHashtable();
        if(payHash == null){
            return;
        }
        try {
            if (payHash.has("payparams")) {
                JSONObject pay_params = payHash.getJSONObject("payparams");
                Iterator<String> iterator =pay_params.keys();
                while (iterator.hasNext()){
                    String key =iterator.next();
                    String value = "";
                    try {
                        // A value that cannot be read is sent as "" instead of aborting the
                        // remaining keys.
                        value = pay_params.get(key).toString();
                    } catch (JSONException e) {
                        e.printStackTrace();
                        value = "";
                    }
                    map.put(key,value);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    // Adds fields for TCY Application behavior on payment
    private String getDefaultExtargs(Context activity, String appext) {
        // The cooperate way id changes from "100001" to "100002" only when the running package
        // name equals the hard-coded one.
        String platform_cooperate_way_id = "100001";     // default
        String myPkgName = activity.getPackageName();
        if ("com.uc108.mobile.gamecenter".equals(myPkgName)) {
            platform_cooperate_way_id = "100002";    // running inside the game center app
        }

        try {
            JSONObject jsonExt;
            // null, "" and "{}" each start a new object; any other text is parsed as JSON. Both
            // branches then set the same two keys, replacing caller keys of the same name. For
            // example, {"a":1} becomes
            // {"a":1,"platform_app_client_id":"100100","platform_cooperate_way_id":"100001"}.
            if (appext == null || appext.equals("") || appext.equals("{}")) {
                jsonExt = new JSONObject();
                jsonExt.put("platform_app_client_id", "100100");    // TCY platform app_client_id
                jsonExt.put("platform_cooperate_way_id", platform_cooperate_way_id);
            } else {
                jsonExt = new JSONObject(appext);    // use the given ext_args
                jsonExt.put("platform_app_client_id", "100100");    // TCY platform app_client_id
                jsonExt.put("platform_cooperate_way_id", platform_cooperate_way_id);
            }
            return jsonExt.toString();
        } catch (Exception e) {
            SDKLogger.warn("failed to generate default parameters for TCY Application");
            e.printStackTrace();
        }
        // Reached only when parsing fails, for example appext "abc". In that case the caller's
        // text is returned unchanged.
        return appext;
    }

    public void startPayment(Map<String, Object> payData,Context context) {
        // A payment in progress, missing data and a non-Activity context all end the same way:
        // callback code 9 plus an analytics point with code 1000.
        if (isPreOrderUnFinish) {
            TcyListenerWrapper.getInstance().onCallback(9, "上一订单正在进行中", null);
            BasicEventUtil.onPoint(EventType.PAY_START,1000,"上一订单正在进行中");
            return;
        }

        if(payData == null) {
            TcyListenerWrapper.getInstance().onCallback(9, "支付参数缺失", null);
            BasicEventUtil.onPoint(EventType.PAY_START,1000,"支付参数缺失");
            return;
        }

        Activity activity;

        try{
            activity = (Activity) context;
        }catch (ClassCastException e){
            TcyListenerWrapper.getInstance().onCallback(9, "当前非游戏Activity", null);
            BasicEventUtil.onPoint(EventType.PAY_START,1000,"当前非游戏Activity");
            return;
        }

        int quickPayType = 0;
        // quickPayType stays 0 when QuickPayWay is absent.
        if(payData.containsKey("QuickPayWay")){
            quickPayType = Integer.valueOf(payData.get("QuickPayWay").toString());
        }

        // chooseDialog picks the flow: 0 starts a quick payment directly, 5 opens the card dialog,
        // 7 opens the common dialog, and any other value reports that no payment method is
        // available.
        int checkState = PayHelper.chooseDialog(quickPayType);

        // payInfo is stored before any dialog opens. This method does not set isPreOrderUnFinish
        // itself.
        setPayInfo(payData);

        switch (checkState){
            case 0:
                PayWayInfo payWay;
                // A positive QuickPayWay selects that way. Otherwise the current default from
                // PayHelper.CUEEENT_QUICK_QUICKPAY_ID is used.
                if(quickPayType > 0){
                    payWay = PayHelper.getQuickPayWayInfo(CtGlobalDataCenter.applicationContext,quickPayType);
                }else{
                    payWay = PayHelper.getQuickPayWayInfo(CtGlobalDataCenter.applicationContext,PayHelper.CUEEENT_QUICK_QUICKPAY_ID);
                }
                if (payWay == null) {  //没有可用的快捷支付方式，提示不支持并回调失败
                    Ct108Toast.makeText(CtGlobalDataCenter.applicationContext, R.string.ct108_java_unsupport_pay_toast, Toast.LENGTH_SHORT).show();
                    // Clears the flag on this failure path. The default branch below reports
                    // failure without touching the flag.
                    PaymentManager.getInstance().setPreOrderUnFinish(false);  //重置交易单状态为已完成
                    TcyListenerWrapper.getInstance().onCallback(9,"支付失败",null);
                    BasicEventUtil.onPoint(EventType.PAY_THIRD_RESULT, 1000, "不支持支付方式 : " + payData.get("QuickPayWay"));
                } else {
                    new DialogCommonPay(activity).startPay(payWay);
                }
                break;
            case 5:
                new DialogCardPay(activity).show();
                break;
            case 7:
                new DialogCommonPay(activity).show();
                break;
            default:
                Ct108Toast.makeText(activity, "您的手机没有可用的支付方式", Toast.LENGTH_SHORT).show();
                TcyListenerWrapper.getInstance().onCallback(9,"支付失败",null);
                BasicEventUtil.onPoint(EventType.PAY_THIRD_RESULT, 1000, "没有可用的支付方式 : " + payData.get("QuickPayWay"));
                break;
        }
    }

    /**
     * 若param中含有key1，则将其值以key2放入requestParam
     */
    private void buildOrderInfo(Map<String, Object> requestParam,
                                Map<String, Object> param, String key1, String key2) {
        // Tests with containsKey, so a key present with a null value is copied as null.
        if (param.containsKey(key1)) {
            requestParam.put(key2, param.get(key1));
        }
    }


    /**
     * 检查是否可以下单：用户已登录、参数不为空且上一交易单已完成
     * @param data
     * @param listener
     * @return
     */
    private boolean checkPayState(Map<String, Object> data,OldPayJsonResponse listener) {
    	// 判断用户是否登录状态
    	if(!IdentityManager.getInstance().hasSignedIn()){
    		// 没有登录报错，退出方法
            listener.onFailed(-1,"用户未登录");
            // Sign-in is checked first, so a signed-out user gets "用户未登录" even when data is empty
            // or an order is already pending.
            return false;
    	}

        // 判断数据
        if (data == null || data.isEmpty()) {
            listener.onFailed(-1,"创建订单参数异常");
            return false;
        }

        // Checked last. Both create-order methods set the flag only after this method returns
        // true.
        if (isPreOrderUnFinish) {   //此时证明上一次交易单未完成
            listener.onFailed(-1,"交易订单还未完成");
            return false;
        }

        return true;
    }
    
    public PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * Builds a new PayInfo on every call, discarding the previous one.
     */
    public void setPayInfo(Map<String, Object> data) {
        payInfo = new PayInfo(data);
    }

    public boolean isPreOrderUnFinish() {
        return isPreOrderUnFinish;
    }

    /**
     * The only way for code outside this class to clear the flag after an order has finished or
     * been cancelled.
     */
    public void setPreOrderUnFinish(boolean preOrderUnFinish) {
        isPreOrderUnFinish = preOrderUnFinish;
    }

    public PayWayInfo getPayWayInfo() {
        return payWayInfo;
    }

    public void setPayWayInfo(PayWayInfo payWayInfo) {
        this.payWayInfo = payWayInfo;
    }

    public PayCardInfo getPayCardInfo() {
        return payCardInfo;
    }

    public void setPayCardInfo(PayCardInfo payCardInfo) {
        this.payCardInfo = payCardInfo;
    }
    /** <p>取消交易单的请求</p>
     * @param cancelType
     * @param listener
     */
    public void cancelOrder(int cancelType,PayJsonResponse listener) {
        Map<String,Object> requestParam = new HashMap<String, Object>();
        // payInfo must already be set, because its gameId and gameCode are read directly here.
        requestParam.put("GameId",payInfo.gameId);
        requestParam.put("GameCode",payInfo.gameCode);
        requestParam.put("UserId", ProfileManager.getInstance().getUserProfile().getUserId());
        requestParam.put("SourcePlatformId",CT108SDKManager.getInstance().getAppInfo().getPayPlatformId());
        // cancelType is meant to be CANCEL_TYPE_PAY_CANCEL (1) or CANCEL_TYPE_PAY_FAILED (2). It
        // is sent as given.
        requestParam.put("CancelType",cancelType);
        // Takes the order number from the static PayMethod.proxyOrderNo, so the order being
        // cancelled is whichever one that field holds.
        requestParam.put("ProxyOrderNo",PayMethod.proxyOrderNo);
        // The Sign covers the six fields above, and the whole map is then posted as JSON with
        // priority.
        requestParam.put("Sign",PayUtility.getCancleOrderSign(requestParam));

        JSONObject parameters = JsonUtil.mapToJson(requestParam);
        String url = RequestHelper.getInstance().getPaymentBaseUrl() + CANCEL_ORDER;
        RequestHelper.getInstance().sendPriorityPostJsonRequest(parameters,url,listener);
    }

    public void parserExtInfo(JSONObject jsonObject, HashMap<String, Object> extInfo) throws JSONException {
        // Does nothing when ext_info is absent or JSON null. If ext_info is not an object,
        // getJSONObject throws and the JSONException propagates to the caller.
        if(jsonObject.has("ext_info")&&!jsonObject.isNull("ext_info")){
            JSONObject extJson = jsonObject.getJSONObject("ext_info");
            if(extJson == null){
                return;
            }
            Iterator<String> iterator =extJson.keys();
            while(iterator.hasNext()){
                String key = iterator.next();
                // Each ext_info key is copied as-is, overwriting any existing entry of the same
                // name in extInfo.
                extInfo.put(key,extJson.get(key));
            }
        }
    }


}
