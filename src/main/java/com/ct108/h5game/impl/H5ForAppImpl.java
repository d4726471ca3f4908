/*
 * Connects an H5 page's JavaScript bridge to native features of the hosting activity held in
 * h5Game. Handlers with bodies parse the JSON text in data and then do one of four things: reply
 * through callback.onResult, start an activity, send an ordered broadcast via sendBroadcast, or
 * hand an order to the Alipay or WeChat pay methods. tcy_payForProductForH5Game chooses the pay
 * route, and each pay failure goes back through onPayed(-1, message, null) on whichever of the two
 * known activity types h5Game is. setHeaderCity writes the province, city and district fields just
 * before tcy_getHeaderInfo reads them.
 */
package com.ct108.h5game.impl;

import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ct108.h5game.H5GameActivity;
import com.ct108.h5game.H5GameNativeWebActivity;
import com.ct108.plugin.AppProtocol;
import com.ct108.sdk.pay.alipay.AlipayMethod;
import com.ct108.sdk.pay.wechat.WeChatPayMethod;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.ctwebview.manager.H5ApiForAppListener;
import com.uc108.gamecenter.commondata.CtGlobalDataCenter;
import com.uc108.gamecenter.commonutils.utils.NetUtils;
import com.uc108.gamecenter.commonutils.utils.PackageUtilsInCommon;
import com.uc108.gamecenter.commonutils.utils.PxUtils;
import com.uc108.gamecenter.commonutils.utils.Utils;
import com.uc108.hallcommonutils.utils.ChannelUtils;
import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.api.profile.bean.City;
import com.uc108.mobile.basecontent.BaseActivity;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.library.mcagent.BusinessUtils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.net.URLEncoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.webviewjavascriptbridge.WVJBWebView;

//提供给h5使用的接口
public class H5ForAppImpl implements H5ApiForAppListener {
    /**
     * Sent as the "code" extra of the broadcast from sendBroadcast: 4 from tcy_stopDownloadGame, 3
     * from tcy_startDownloadGame and 5 from tcy_startGame.
     */
    private static final int STATUS_CODE_PAUSE_DOWNLOAD_GAME = 4;
    private static final int STATUS_CODE_DOWNLOAD_OTHERGAME = 3;
    public static final int STATUS_CODE_START_OTHERGAME = 5;

    /**
     * Messages passed to onPayed with code -1: WeChat unavailable, payway not 1 or 2, and
     * orderInfo missing or lacking a key.
     */
    private static final String MSG_WECHAT_NOT_INSTALLED = "未安装微信或版本过低";
    private static final String MSG_PAYWAY_NOT_EXIT = "支付方式不存在";
    private static final String MSG_PARAMS_ERR = "支付参数不正确";

    /**
     * Hosting activity, used as the Context for activities, services and broadcasts. Calls to
     * refresh, onLoadSuccess and onPayed happen only when it is an H5GameActivity or an
     * H5GameNativeWebActivity. Any other BaseActivity is silently skipped for those calls.
     */
    private BaseActivity h5Game;
    /**
     * Area names set by setHeaderCity. They are null until tcy_getHeaderInfo first runs and are
     * kept between calls.
     */
    String province ;
    String city ;
    String district ;

    public H5ForAppImpl(BaseActivity h5Game) {
        this.h5Game = h5Game;
    }

    @Override
    public void tcy_getH5ApiVersion(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getPortraitData(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getUserArea(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getProvinceNameById(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getCityNameById(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getdistrictNameById(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_showWebErrorPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openGame(Object data, WVJBWebView.WVJBResponseCallback callback) {

        // Stays "" when data is not JSON or has no "gameCode", because getString throws.
        // openGameByAbbr is still called with that "". A null data throws NullPointerException
        // from toString, which the JSONException catch does not handle.
        String appCode = "";
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            appCode = jsonObject.getString("gameCode");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ApiManager.getHallApi().openGameByAbbr(h5Game, appCode);
    }

    @Override
    public void tcy_showvideoAd(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_webGoBack(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getNetworkType(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_onActivityPaused(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_onActive(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getNickName(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getHidePhone(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_showShareView(Object data, WVJBWebView.WVJBResponseCallback callback) {
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            // All six keys are required and shareType must be numeric. If any is missing,
            // getString or getInt throws, the stack trace is printed, and no share view opens.
            String shareContent = jsonObject.getString("shareContent");
            String url = jsonObject.getString("shareUrl");
            String iconUrl = jsonObject.getString("imageUrl");
            String subTitle = jsonObject.getString("shareTitle");
            String itemImageUrl = jsonObject.getString("bigImageUrl");
            int imageType = jsonObject.getInt("shareType");

            ApiManager.getHallApi().showShareApp2WXActivity(h5Game, shareContent, url, "", iconUrl, subTitle, itemImageUrl, imageType, true);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tcy_getAndroidType(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_copyText(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_resumeGameDownload(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_setObjInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_payForProduct(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_downloadGame(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openCamera(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getGameDownloadStatus(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getTcyVersion(Object data, WVJBWebView.WVJBResponseCallback callback) {

        // The callback is reached even if put fails, so the page always gets a reply, which may be
        // empty.
        JSONObject result = new JSONObject();
        try {
            result.put("tcyVersion", PackageUtilsInCommon.getVersionName());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(result);
    }

    @Override
    public void tcy_getTcyCode(Object data, WVJBWebView.WVJBResponseCallback callback) {
        JSONObject result = new JSONObject();
        try {
            // Sent here as a JSON number. tcy_getHeaderInfo sends the same value converted to a
            // string.
            result.put("tcyCode", PackageUtilsInCommon.getVersionCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(result);
    }

    @Override
    public void tcy_getHeaderInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

        // Must run before the area fields are read below, so the header carries the current area
        // rather than the one from an earlier call.
        setHeaderCity();

        JSONObject result = new JSONObject();
        try {
            result.put("system", "1");
            result.put("tcyVersion", PackageUtilsInCommon.getVersionName());
            result.put("tcyCode", String.valueOf(PackageUtilsInCommon.getVersionCode()));
            // Each put in this block is inside a single catch of Exception. A failure at any step,
            // such as URLEncoder.encode receiving a null name, leaves out that key and every key
            // after it, but the partial result is still returned.
            result.put("AccessToken", ProfileManager.getInstance().getUserIdentity().getAccessToken());
            result.put("soVersion", BusinessUtils.getEngineVersion());
            result.put("tcyPromoter", ChannelUtils.getTcyChannel());
            result.put("tcyPackage", CtGlobalDataCenter.applicationContext.getPackageName());
            result.put("network", NetUtils.getNetWorkType() + "");

            // URL-encoded as UTF-8 so non-ASCII characters travel as %XX escapes, the same
            // encoding used for the area and nickName values below.
            result.put("userName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getUsername(), "utf-8"));

            // One timestamp string is reused for both "timestamp" and the checkcode input, so the
            // receiver can recompute the same hash from the fields sent.
            String timestam = String.valueOf(System.currentTimeMillis());

            result.put("userid", ProfileManager.getInstance().getUserProfile().getUserId() + "");
            result.put("IMEI", UserUtils.getImei());
            result.put("timestamp", timestam);
            // MD5 of the user id, IMEI, timestamp and a fixed suffix, joined by "|". For example,
            // user id 123, IMEI "abc" and timestamp "1000" hash the text "123|abc|1000|" followed
            // by the suffix.
            result.put("checkcode", Utils.md5(ProfileManager.getInstance().getUserProfile().getUserId() + "|" +
                    UserUtils.getImei() + "|" + timestam + "|CHECKCODE_SALT_PLACEHOLDER"));

            // A null area is replaced with "" first, because URLEncoder.encode throws on null,
            // which would otherwise drop this key and the keys after it.
            result.put("Province", URLEncoder.encode(province == null ? "" : province, "utf-8")+"");

            result.put("City", URLEncoder.encode(city == null ? "" : city, "utf-8")+"");
            result.put("District",  URLEncoder.encode(district == null ? "" : district, "utf-8")+"");

            result.put("nickName", URLEncoder.encode(ProfileManager.getInstance().getUserProfile().getNickName(), "utf-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached even after an exception, so the page receives whatever keys were put before the
        // failure.
        callback.onResult(result);
    }

    @Override
    public void tcy_isRealNameApprove(Object data, WVJBWebView.WVJBResponseCallback callback) {
        JSONObject result = new JSONObject();
        try {
            result.put("isRealNameApprove", ProfileManager.getInstance().getUserProfile().isRealNameAuthention());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(result);
    }

    @Override
    public void tcy_stopDownloadGame(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Forwards the page's msg and extra with code 4. Nothing is returned through callback.
        sendBroadcast(STATUS_CODE_PAUSE_DOWNLOAD_GAME, data);
    }

    @Override
    public void tcy_openBrowser(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // The URL stays "" when parsing fails or the "url" key is absent. The emptiness check
        // below then stops the method.
        String url = "";
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            url = jsonObject.getString("url");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (TextUtils.isEmpty(url)) {
            return;
        }

        // ACTION_VIEW lets the system pick an app for the URI's scheme, for example a browser for
        // an http URL.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        h5Game.startActivity(intent);
    }

    @Override
    public void tcy_copyToClipboard(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // If parsing fails, copyText stays "", and the clipboard is still overwritten with that
        // empty text.
        String copyText = "";
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            copyText = jsonObject.getString("copyText");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // "clipboard" is the value of Context.CLIPBOARD_SERVICE. The result is cast to
        // android.content.ClipboardManager, whose setText replaces the current clip.
        ClipboardManager clipboardManager = (ClipboardManager) h5Game.getSystemService("clipboard");
        clipboardManager.setText(copyText);
    }

    @Override
    public void tcy_exit(Object data, WVJBWebView.WVJBResponseCallback callback) {
        h5Game.finish();
    }

    @Override
    public void tcy_refresh(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Only the two known host types can reload. Other hosts ignore the request.
        if (h5Game instanceof H5GameActivity) {
            ((H5GameActivity) h5Game).refresh();
        } else if (h5Game instanceof H5GameNativeWebActivity) {
            ((H5GameNativeWebActivity) h5Game).refresh();
        }
    }

    @Override
    public void tcy_openPhoto(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getSex(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getUserId(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getTcyPayChannel(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getChannelPayProxy(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_startChannelPay(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getPositionData(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getFlower(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openSpecialPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getUserName(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openUrl(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Checked before parsing, so outside the tcy app nothing opens, whatever the input.
        if (com.ct108.h5game.utils.Utils.isNotTcyApp()) {
            return;
        }
        String url = "";
        String title = "";
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            url = jsonObject.getString("url");
            // The title is optional: optString gives "" when it is absent, while a missing url
            // makes getString throw and leaves url empty.
            title = jsonObject.optString("title");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ApiManager.getHallApi().showEventWebActivity(h5Game, url, title);
    }

    @Override
    public void tcy_startDownloadGame(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Forwards the page's msg and extra with code 3.
        sendBroadcast(STATUS_CODE_DOWNLOAD_OTHERGAME, data);
    }

    @Override
    public void tcy_getTcyChannel(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_sendSmsCode(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getPayClientInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getMobile(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_bindQQAccount(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_startH5Game(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_bindWechatAccount(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getWechatAccountInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_queryThirdBindInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openMobileLogin(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isGameNeedUpdate(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_setMemberPageTitleBg(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getObjInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openDWC(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openChooseAreaPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_setSignState(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_location(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isEmailBound(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_setPageTitle(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getGamePackageName(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openFullWebPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_updateWealth(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isInstalledGame(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_hideTitleBar(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openDWCGame(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_getQQAccountInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isLogined(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isBindMobile(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_pauseGameDownload(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openActivity(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_startPay(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isMobileLoginEnbale(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_updateQQAccountInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_openWebPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_isPaySuccessed(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_closeWebPage(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    @Override
    public void tcy_startGame(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Forwards the page's msg and extra with code 5.
        sendBroadcast(STATUS_CODE_START_OTHERGAME, data);
    }

    @Override
    public void tcy_updateWechatAccountInfo(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    /**
     * Used by all three download and game broadcast handlers. It returns early outside the tcy
     * app, and it returns without sending when data is not a JSON object.
     */
    private void sendBroadcast(int statusCode, Object data) {
        if (com.ct108.h5game.utils.Utils.isNotTcyApp()) {
            return;
        }

        JSONObject json = null;
        try {
            json = new JSONObject(data.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (json == null) {
            return;
        }
        // optString yields "" for missing keys, so the msg and extra extras are never null.
        String msg = json.optString("msg");
        String extraStr = json.optString("extra");
        // The action is scoped to the host package. For a package named a.b, the action is
        // "a.b.gameNotification".
        String notificationAction = h5Game.getPackageName() + ".gameNotification";
        Intent intent = new Intent();
        intent.setAction(notificationAction);
        intent.putExtra("code", statusCode);
        intent.putExtra("msg", msg);
        intent.putExtra("extra", extraStr);
        // Ordered delivery passes the intent to receivers one at a time by priority. The null
        // permission means receivers need no permission to get it.
        h5Game.sendOrderedBroadcast(intent, null);
    }

    /*登录其他的H5游戏*/
    @Override
    public void tcy_loginH5Game(Object data, WVJBWebView.WVJBResponseCallback callback) {

        // appid is required and must be an int, while appcode is optional. If getInt throws,
        // neither the login nor the play-list update happens.
        try {
            JSONObject jsonObject = new JSONObject(data.toString());
            int appid = jsonObject.getInt("appid");
            String appCode = jsonObject.optString("appcode");
            // Logs in with appid plus the promoter, game code and channel map built by
            // getExtraInfo.
            AppProtocol.getInstance().login(appid, getExtraInfo(appCode));

            // The play list is updated only inside the tcy app, and only after login has been
            // requested.
            if (com.ct108.h5game.utils.Utils.isTcyApp()) {
                addToPlayList(appid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void tcy_onLoadSuccess(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Lets the host know the page has finished loading. Other host types ignore it.
        if (h5Game instanceof H5GameActivity) {
            ((H5GameActivity) h5Game).onLoadSuccess();
        } else if (h5Game instanceof H5GameNativeWebActivity) {
            ((H5GameNativeWebActivity) h5Game).onLoadSuccess();
        }
    }

    @Override
    public void onActivityOnresume(Object data, WVJBWebView.WVJBResponseCallback callback) {

    }

    /* 支付 startPay*/
    @Override
    public void tcy_payForProductForH5Game(Object data, WVJBWebView.WVJBResponseCallback callback) {
        // Starts at -1, so a parse failure or a missing "payway" falls through to the
        // unknown-payway branch.
        int payWhy = -1;

        JSONObject json = null;
        try {
            json = new JSONObject(data.toString());
            payWhy = json.getInt("payway"); // 支付方式: 1: 支付宝 2: 微信
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // payWhy becomes 1 or 2 only after a successful parse, so json is never null in these two
        // branches.
        if (payWhy == 1) {
            doAliPay(json);
        }else if (payWhy == 2) {
            doWechatPay(json);
        } else {
            // Any other value, including the -1 left by a failed parse, is reported as an unknown
            // pay method.
            if (h5Game instanceof H5GameActivity) {
                ((H5GameActivity) h5Game).onPayed(-1,MSG_PAYWAY_NOT_EXIT,null);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                ((H5GameNativeWebActivity) h5Game).onPayed(-1,MSG_PAYWAY_NOT_EXIT,null);
            }
        }
    }

    @Override
    public void tcy_getTitleBarHeight(Object data, WVJBWebView.WVJBResponseCallback callback) {
        JSONObject result = new JSONObject();
        try {
            // The height is the px value of 40 dp plus Utils.getStateBarHeight(). For example, if
            // dip2px(40) gives 120 and the bar height is 72, the page receives 192.
            result.put("titleBarHeight", PxUtils.dip2px(40) + Utils.getStateBarHeight());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        callback.onResult(result);
    }

    /**
     * orderInfo is a JSON string nested inside the payload, so it is parsed a second time. If it
     * is absent, optString gives "" and new JSONObject("") throws, which reports MSG_PARAMS_ERR.
     * The four keys are required, because get throws on any missing key.
     */
    private void doAliPay(JSONObject json){

        HashMap<String, Object> userParams = new HashMap<>(8);
        try {
            JSONObject orderInfoJson = new JSONObject(json.optString("orderInfo"));
            userParams.put("res_client_content", orderInfoJson.get("res_client_content"));
            userParams.put("res_client_sign_type", orderInfoJson.get("res_client_sign_type"));
            userParams.put("res_client_sign", orderInfoJson.get("res_client_sign"));
            userParams.put("order_no", orderInfoJson.get("order_no"));
            // The host is passed twice: as the first argument and cast to its concrete type as the
            // second. If h5Game is neither type, the parameters are built but no payment starts
            // and onPayed is never called.
            if (h5Game instanceof H5GameActivity) {
                AlipayMethod alipay = new AlipayMethod(h5Game, (H5GameActivity) h5Game);
                alipay.startPay(userParams);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                AlipayMethod alipay = new AlipayMethod(h5Game, (H5GameNativeWebActivity) h5Game);
                alipay.startPay(userParams);
            }
        } catch (JSONException e) {
            // Any missing or unparsable order field reports a parameter error to the host instead
            // of starting a payment.
            e.printStackTrace();
            if (h5Game instanceof H5GameActivity) {
                ((H5GameActivity) h5Game).onPayed(-1,MSG_PARAMS_ERR,null);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                ((H5GameNativeWebActivity) h5Game).onPayed(-1,MSG_PARAMS_ERR,null);
            }
        }
    }

    /**
     * The WeChat check runs before orderInfo is read, so a device without a usable WeChat gets
     * MSG_WECHAT_NOT_INSTALLED even when the order data is also bad.
     */
    private void doWechatPay(JSONObject json){

        if (!com.ct108.h5game.utils.Utils.isWXAppInstalledAndSupported(h5Game)) {
            if (h5Game instanceof H5GameActivity) {
                ((H5GameActivity) h5Game).onPayed(-1, MSG_WECHAT_NOT_INSTALLED, null);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                ((H5GameNativeWebActivity) h5Game).onPayed(-1, MSG_WECHAT_NOT_INSTALLED, null);
            }
            return;
        }
        HashMap<String, Object> userParams = new HashMap<>(8);
        try {
            // Eight keys are copied under their own names into the map for WeChatPayMethod. A
            // missing key throws on get and ends in MSG_PARAMS_ERR with no payment started.
            JSONObject orderInfoJson = new JSONObject(json.optString("orderInfo"));

            userParams.put("order_no", orderInfoJson.get("order_no"));
            userParams.put("res_client_app_id", orderInfoJson.get("res_client_app_id"));
            userParams.put("res_client_partner_id", orderInfoJson.get("res_client_partner_id"));
            userParams.put("res_client_prepay_id", orderInfoJson.get("res_client_prepay_id"));
            userParams.put("res_client_package", orderInfoJson.get("res_client_package"));
            userParams.put("res_client_nonce_str", orderInfoJson.get("res_client_nonce_str"));
            userParams.put("res_client_timestamp", orderInfoJson.get("res_client_timestamp"));
            userParams.put("res_client_sign", orderInfoJson.get("res_client_sign"));
            // As with Alipay, the host is both the Context and the second constructor argument,
            // and no payment starts for other host types.
            if (h5Game instanceof H5GameActivity) {
                WeChatPayMethod wxPay = new WeChatPayMethod(h5Game, (H5GameActivity) h5Game);
                wxPay.startPay(userParams);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                WeChatPayMethod wxPay = new WeChatPayMethod(h5Game, (H5GameNativeWebActivity) h5Game);
                wxPay.startPay(userParams);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (h5Game instanceof H5GameActivity) {
                ((H5GameActivity) h5Game).onPayed(-1,MSG_PARAMS_ERR,null);
            } else if (h5Game instanceof H5GameNativeWebActivity) {
                ((H5GameNativeWebActivity) h5Game).onPayed(-1,MSG_PARAMS_ERR,null);
            }
        }
    }

    /**
     * Builds the three-entry map sent with the login. GameCode may be "" because tcy_loginH5Game
     * reads appcode with optString.
     */
    private HashMap<String, Object> getExtraInfo(String appCode) {
        HashMap<String, Object> param = new HashMap<>(3);
        param.put("RecommenderID", CtChannelInfoSDK.getInstance().getTcyPromoter());
        param.put("GameCode", appCode);
        param.put("ChannelID", CtChannelInfoSDK.getInstance().getTcyChannel());
        return param;
    }

    /**
     * The app id is sent in decimal string form, for example 1024 becomes "1024".
     */
    private void addToPlayList(int appid) {
        ApiManager.getHallApi().openNewGameInH5(Integer.toString(appid));
    }

    /**
     * Fills the three area fields in priority order. The last chosen area is used when its city is
     * non-empty. Otherwise the last located area is used when its city is non-empty. Otherwise the
     * default City is used, with a new City standing in when there is none.
     */
    private void setHeaderCity() {
        // This local city hides the field of the same name, which is why the field is written
        // through this.city.
        City city = ApiManager.getProfileApi().getDefaultCity();
        City locationInfo = ApiManager.getProfileApi().getDituiCity();
        // Only the city name is tested. Province and district are copied as returned and may be
        // null, which tcy_getHeaderInfo then sends as "".
        if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastChoiceCity())) {
            province = ApiManager.getProfileApi().getLastChoiceProvince();
            this.city = ApiManager.getProfileApi().getLastChoiceCity();
            district = ApiManager.getProfileApi().getLastChoiceDistrict();
        } else {
            if (!TextUtils.isEmpty(ApiManager.getProfileApi().getLastLocateCity())) {
                province = ApiManager.getProfileApi().getLastLocateProvince();
                this.city = ApiManager.getProfileApi().getLastLocateCity();
                district = ApiManager.getProfileApi().getLastLocateDistrict();
            } else {
                if (city == null) {
                    city = new City();
                }
                province = city.getProvinceName();
                this.city = city.getCityName();
                district = city.getDistrictName();
            }

            // 默认城市没有省份时改用地推城市
            if (city == null || TextUtils.isEmpty(city.getProvinceName())) {
                // The ditui city replaces the values only when it has a province. Otherwise the
                // values from the branch above are kept.
                if (locationInfo != null && !TextUtils.isEmpty(locationInfo.getProvinceName())) {
                    province = locationInfo.getProvinceName();
                    this.city = locationInfo.getCityName();
                    district = locationInfo.getDistrictName();
                }
            }
        }
    }
}
