/*
 * Builds and queues the app's HTTP calls for account registration and login, profile edits,
 * referrer binding, device and login reporting, game lists, app details, upgrade checks and user
 * pages. Each public method assembles a URL and, where needed, a JSON body, wraps them through
 * JsonObjectRequestBuilder and adds the request to the shared RequestManager queue, so every call
 * returns at once and answers arrive later on the listeners. The nested abstract listeners turn
 * each raw JSON answer into onResult or onResultError calls, and several of them first write the
 * confirmed change into UserCenter and send the account-modify broadcast. Listeners that need the
 * submitted value (password, username, gender, login account) get it through a setter before the
 * request is queued, because the server answer does not carry it. Request tags let a caller drop
 * its pending calls with cancelRequestByTag.
 */
package com.uc108.mobile.gamecenter.request;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.uc108.mobile.gamecenter.application.HallApplication;
import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.UserCenter;
import com.uc108.mobile.gamecenter.cache.HallCacheManager;
import com.uc108.mobile.gamecenter.constants.Constants;
import com.uc108.mobile.gamecenter.constants.HallConfigManager;
import com.uc108.mobile.gamecenter.db.HallDbManager;
import com.uc108.mobile.gamecenter.download.HallBroadcastManager;
import com.uc108.mobile.gamecenter.util.CommonUtil;
import com.uc108.mobile.gamecenter.util.EventUtil;
import com.uc108.mobile.basecontent.utils.LogUtil;
import com.uc108.mobile.gamecenter.util.PackageUtils;
import com.uc108.mobile.gamecenter.util.Utils;
import com.uc108.mobile.tcy.userlibrary.UserUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HallRequestManager {

    private static final boolean IS_RELEASE = true;
    private static final String DEBUG_BASE_URL = "http://mobile-api-test.example:5003";
    private static final String BASE_URL = "http://mobile-api.example";
    private static final String DEBUG_UPDATE_USER_BIND_URL = "http://promo-bind-test.example:925";
    private static final String RELEASE_UPDATE_USER_BIND_URL = "http://promo-bind.example";
    private static final String UPDATE_USER_BIND_URL = "http://promo-bind.example";
    private static final String DEBUG_DT_LOGIN_URL = "http://promo-login-test.example:8596";
    private static final String RELEASE_DT_LOGIN_URL = "http://promo-login.example:8596";
    private static final String DT_LOGIN_URL = "http://promo-login.example:8596";
    private static final String CTSDK_URL = "http://account-sdk.example";
    private static final String RELEASE_CTSDK_URL = "http://account-sdk.example";
    private static final String DEBUG_DT_URL = "http://promo-report-test.example:1505";
    private static final String DT_URL = "http://promo-report.example";
    private static final String RELEASE_DT_URL = "http://promo-report.example";
    private static final String DEBUG_CTSDK_URL = "http://account-sdk-test.example:1910";
    private static final String RELEASE_BASE_URL = "http://mobile-api.example";
    /**
     * Public feedback page address; it ends in "?" so callers can add query pairs straight after
     * it.
     */
    public static final String FEEDBACK_URL = "http://feedback.example/client/MobileGame.aspx?";
    private static final String DEBUG_FEEDBACK_URL = "http://feedback-test.example:1056/client/MobileGame.aspx?";
    private static final String RELEASE_FEEDBACK_URL = "http://feedback.example/client/MobileGame.aspx?";
    /**
     * Sent as RegFrom on register, AppId on login, GameId on login reports and appId on password
     * changes.
     */
    public static final int APPID = 3001;
    /**
     * Read once when the class loads, so the application's global context must already be set by
     * then; it is sent as curPackage on game-list and app-detail queries.
     */
    public static String PACKAGENAME = HallApplication.getGlobalContext().getPackageName();
    /**
     * PROMOTER, SYSTEM, SYSTEM_VERSION and SRC are the fixed query values shared by the game-list
     * and app-detail URLs; SYSTEM is also sent as the os value of the upgrade check.
     */
    private static String PROMOTER = "0";
    private static String SYSTEM = "1";
    private static String SYSTEM_VERSION = String.valueOf(Build.VERSION.SDK_INT);
    private static String SRC = "main";

    /**
     * Lazily created shared instance; the class keeps no per-call state, so every caller sees the
     * same behaviour.
     */
    private static HallRequestManager mHallManager;

    /**
     * Creates the instance on first use and returns the same one afterwards.
     */
    public static HallRequestManager getInstance() {
        if (mHallManager == null) {
            mHallManager = new HallRequestManager();
        }
        return mHallManager;
    }


    /**
     * Cancels every queued or running request whose tag equals the given one; requests built with
     * a null tag, such as the upgrade check, cannot be reached this way.
     */
    public void cancelRequestByTag(String tag) {
        RequestManager.getRequestQueue().cancelAll(tag);


    }

    /**
     * Registers an account; with both username and password given they are sent as chosen
     * credentials, otherwise the body carries only device and fixed fields and the account details
     * come back in the answer to RegisterListener.
     */
    public void register(String username, String password,
                         RegisterListener listener, String tag) {

        try {
            JSONObject request = new JSONObject();
            JSONObject hardInfo = getHardInfo();
            request.put("MobileHardInfo", hardInfo);
            request.put("RegFrom", APPID);
            request.put("RegIP", CommonUtil.getLocalIPAddress());
            request.put("UserType", 0);
            request.put("Sex", 0);
            request.put("OSName", 6);

            // Credentials are added only when both are non-null, so passing one of them alone is
            // treated as registering without credentials.
            if (username != null && password != null) {
                request.put("UserName", username);
                request.put("Password", password);
            }

            // Uses a plain request rather than a cookie request, since no session exists yet at
            // registration.
            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("Register/Register").build().toString();
            JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Collects device identifiers into a JSON object, adding a key only when its value is
     * non-empty; with no identifiers available the result is an empty object, not null.
     */
    private JSONObject getHardInfo() throws JSONException {
        JSONObject hardInfo = new JSONObject();
        if (!TextUtils.isEmpty(UserUtils.getWifi())) {
            hardInfo.put("wifiID", UserUtils.getWifi());
        }
        if (!TextUtils.isEmpty(UserUtils.getSystemId())) {
            hardInfo.put("systemID", UserUtils.getSystemId());
        }
        if (!TextUtils.isEmpty(UserUtils.getImei())) {
            hardInfo.put("imeiID", UserUtils.getImei());
        }
        if (!TextUtils.isEmpty(UserUtils.getImsi())) {
            hardInfo.put("imsiID", UserUtils.getImsi());
        }
        if (!TextUtils.isEmpty(UserUtils.getSimSerialNumber())) {
            hardInfo.put("simSerialNo", UserUtils.getSimSerialNumber());
        }
        return hardInfo;
    }

    /**
     * Registration without chosen credentials; the server's answer supplies the user id, name and
     * password.
     */
    public void register(RegisterListener listener, String tag) {

        register(null, null, listener, tag);
    }

    /**
     * Reports a newly registered user id to the promotion report service as a GET with everything
     * in the query; pwdKey is the MD5 of recommender, uid and a fixed suffix joined by "|", so for
     * recommender "R" and uid 42 the hashed text starts with "R|42|".
     */
    public void recordUserWhenRegister(final int uid, final String dtLocation) {
        String url = Uri.parse(DT_URL).buildUpon()
                .appendEncodedPath("TcAppSvc/SavePlayer.ashx")
                .appendQueryParameter("channelId", PackageUtils.getTcyRecommender())
                .appendQueryParameter("playerId", String.valueOf(uid))
                .appendQueryParameter("hardId", UserUtils.getImei())
                .appendQueryParameter("groupId", "6")
                .appendQueryParameter("pwdKey", PackageUtils.md5(PackageUtils.getTcyRecommender() + "|" + uid + "|" + "YOUR_SAVE_PLAYER_SALT"))
                .appendQueryParameter("area", dtLocation)
                .build().toString();

        JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildRequest(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.e(jsonObject.toString());
                        // A positive Result means the report was stored, so the locally kept
                        // pending record for this uid is removed; with any other Result it stays
                        // for a later attempt.
                        if (jsonObject.optInt("Result") > 0) {
                            //注册信息上报成功
                            HallDbManager.getInstance().deleteDTRecordUid(uid);

                            // The reward flag is set and announced only when the server reports
                            // ImeiStatus 0 and a built-in package is present; otherwise a
                            // successful report changes nothing else.
                            if(jsonObject.optInt("ImeiStatus")==0&&PackageUtils.getBuildinPackageInfo()!=null){
                                HallConfigManager.getInstance().setDtReward(true);
                                LocalBroadcastManager.getInstance(HallApplication.getGlobalContext()).sendBroadcast(new Intent("ACTION_DT_REAWARD_SUCCESS"));
                            }
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtil.e(volleyError);
                    }
                }, url);
        // Overrides the default retry policy for this report with a 0 ms initial timeout, one
        // retry and a backoff multiplier of 1.
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));


        RequestManager.getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Reports a login for the user id with area, recommender and a LoginTime string in the
     * device's local time as "yyyy-MM-dd HH:mm:ss"; the answer is only logged.
     */
    public void recordUserWhenLogin(final int uid, final String dtLocation) {

        String url = Uri.parse(DT_LOGIN_URL).buildUpon()
                .appendEncodedPath("LoginData/ReportLoginData")
                .appendQueryParameter("GameId", String.valueOf(APPID))
                .appendQueryParameter("playerId", String.valueOf(uid))
                .appendQueryParameter("channelId", PackageUtils.getTcyRecommender())
                .appendQueryParameter("loginAreaName", dtLocation)
                .appendQueryParameter("LoginTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                .appendQueryParameter("groupId", "6")
                .build().toString();


        JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildRequest(url, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.e("recordUserWhenLogin:" + jsonObject.toString());
                        // Status 0 or below, including a missing Status, counts as a rejected
                        // report and its ErrMsg is logged.
                        if (jsonObject.optInt("Status") <= 0) {
                            LogUtil.e(jsonObject.optString("ErrMsg"));
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {
                        LogUtil.e(volleyError);
                    }
                }, url);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, 1, 1f));


        RequestManager.getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Joins IMEI, SIM serial, system id and Wi-Fi id in that order with commas, leaving a slot
     * empty for each null value, so there are always three commas; for IMEI "A" and all else null
     * the result is "A,,,".
     */
    private String hardId() {
        String hardId = "";
        String imei = UserUtils.getImei();
        String simSerialNumber = UserUtils.getSimSerialNumber();
        String systemId = UserUtils.getSystemId();
        String mac = UserUtils.getWifi();
        if (imei != null) hardId += imei;
        hardId += ",";
        if (simSerialNumber != null) hardId += simSerialNumber;
        hardId += ",";
        if (systemId != null) hardId += systemId;
        hardId += ",";
        if (mac != null) hardId += mac;
        return hardId;
    }

    /**
     * Asks the binding service whether this device's joined id (from hardId) may bind a referrer,
     * stores the answer in HallConfigManager and announces the outcome by local broadcast.
     */
    public void checkDeviceInDt() {
        try {
            String url = Uri.parse(UPDATE_USER_BIND_URL).buildUpon()
                    .appendEncodedPath("Spreader/IsExistHardId")
                    .appendQueryParameter("hardId", hardId())
                    .toString();
            LogUtil.e("checkDeviceInDt:" + url);
            JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildRequest(url, new Response.Listener<JSONObject>() {
                        @Override
                        public void onResponse(JSONObject jsonObject) {
                            LogUtil.e(jsonObject.toString());

                            // Any parsed answer marks the check as done, even when its Status
                            // matches no known case.
                            HallConfigManager.getInstance().setCanBindSuperiorChecked(true);

                            // Status -1 or -2 forbids binding and 1 allows it; any other value
                            // leaves the earlier stored permission unchanged.
                            int status = jsonObject.optInt("Status");
                            switch (status) {
                                case -1:
                                case -2:
                                    //不可绑定
                                    HallConfigManager.getInstance().setCanBindSuperior(false);
                                    break;
                                case 1:
                                    //可以绑定
                                    HallConfigManager.getInstance().setCanBindSuperior(true);
                                default:
                            }
                            // The success broadcast goes out for every parsed answer, so receivers
                            // must read the stored permission instead of assuming binding is
                            // allowed.
                            LocalBroadcastManager.getInstance(HallApplication.getGlobalContext()).sendBroadcast(new Intent("ACTION_DT_CHECK_DEVICE_SUCCESS"));
                        }
                    }, new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            LogUtil.e(volleyError);
                            // On a network or parse failure only the failure broadcast is sent;
                            // the checked flag is left as it was.
                            LocalBroadcastManager.getInstance(HallApplication.getGlobalContext()).sendBroadcast(new Intent("ACTION_DT_CHECK_DEVICE_FAILED"));

                        }
                    }, url);

            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
            LogUtil.e(e);

        }
    }

    /**
     * Logs in through the account service with a cookie-carrying request; LoginListener stores the
     * account in UserCenter when the answer succeeds.
     */
    public void login(LoginListener listener, String username, String password, String tag) {
        try {
            JSONObject request = new JSONObject();
            request.put("UserName", username);
            request.put("Password", password);
            request.put("AppId", APPID);

            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("login/authorize").build().toString();

            // The listener must hold the submitted password before the request is queued, because
            // the success handler saves this value rather than one from the answer.
            listener.setAccountInfo(username, password, true);

            // Built with buildCookieRequest, the same as the later profile calls that act on the
            // logged-in user.
            CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildCookieRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
            LogUtil.e(e);
        }
    }

    /**
     * Fetches the current user with a cookie request and, when UserInfo is present, updates only
     * the stored sex and sends the account-modify broadcast; errors are ignored. LoginListener
     * calls it after each successful login.
     */
    public void getUser() {

        String url = Uri.parse(CTSDK_URL).buildUpon()
                .appendPath("User/CurrentUser").build().toString();

        CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildCookieRequest(url, null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject jsonObject) {
                        LogUtil.e(jsonObject.toString());
                        // An answer without UserInfo leaves UserCenter untouched and sends no
                        // broadcast.
                        JSONObject userInfoObj = jsonObject.optJSONObject("UserInfo");
                        if (userInfoObj != null) {
                            UserCenter.setSex(userInfoObj.optInt("NickSex"));
                            HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);
                        }
                    }
                }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                    }
                }, null);
        RequestManager.getRequestQueue().add(jsonObjectRequest);

    }

    /**
     * Renames the logged-in user, sending the old name and id from UserCenter together with the
     * new name.
     */
    public void modifyUsername(final ModifyUsernameListener listener, String newName, String tag) {
        try {
            JSONObject request = new JSONObject();
            request.put("OldUserName", UserCenter.getUserName());
            request.put("NewUserName", newName);
            request.put("UserID", UserCenter.getUserId());

            // Stored on the listener before queuing so a successful answer can write the new name
            // into UserCenter.
            listener.setUserName(newName);

            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("User/UpdateUserName").build().toString();


            CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildCookieRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Changes the referrer bound to the logged-in user, signing the request with md5Key and
     * attaching the joined device id from hardId.
     */
    public void modifySuperior(final ModifySuperiorListener listener, String userId, String oldId, String tag) {
        try {
            JSONObject request = new JSONObject();
            request.put("newSuperiorUserId", userId);
            request.put("oldSuperiorUserId", oldId);
            request.put("userId", UserCenter.getUserId());
            // md5Key hashes new id, current user id, old id and a fixed suffix joined by "|", in
            // that order; for new "7", user 42 and old "3" the hashed text starts with "7|42|3|".
            // The server checks this order, so it must not change.
            String md5Key = PackageUtils.md5(userId + "|" + String.valueOf(UserCenter.getUserId()) + "|" + oldId + "|" + "YOUR_UPDATE_BIND_SALT");
            request.put("md5Key", md5Key);
            request.put("hardId", hardId());

            String url = Uri.parse(UPDATE_USER_BIND_URL)
                    .buildUpon().appendPath("Spreader/UpdateUserBind").build().toString();


            CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildCookieRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Changes the logged-in user's sex; the same int is sent and, on success, saved through the
     * listener.
     */
    public void modifyGender(final ModifyGenderListener listener, int sex, String tag) {
        try {
            JSONObject request = new JSONObject();
            request.put("userId", UserCenter.getUserId());
            request.put("sex", sex);

            // Must be set before queuing so ModifyGenderListener has the value when the answer
            // arrives.
            listener.setGender(sex);

            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("User/UpdateSex").build().toString();


            CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildCookieRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Loads the game list; the location pair is appended only when location is non-empty, which is
     * how getListAllGame asks for the full list.
     */
    public void getListLocalGame(ListGameListener listener, String location, String tag) {

        Uri.Builder builder = Uri.parse(BASE_URL).buildUpon()
                .appendEncodedPath("api/MobileGame/GetGamesForTcyApp")
                .appendQueryParameter("curPackage", PACKAGENAME)
                .appendQueryParameter("promoter", PROMOTER)
                .appendQueryParameter("system", SYSTEM)
                .appendQueryParameter("systemVersion", SYSTEM_VERSION)
                .appendQueryParameter("network", Utils.getNetWorkType(HallApplication.getGlobalContext()))
                .appendQueryParameter("userid", String.valueOf(UserCenter.getUserId()))
                .appendQueryParameter("src", SRC);
        // This log runs before any location is added, so the logged URL never shows the location
        // parameter.
        Log.i("HallRequest", "builder.toString():" + builder.toString());
        if (!TextUtils.isEmpty(location)) {
            builder.appendQueryParameter("location", location);
        }

        JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildRequest(builder.toString(), listener, listener, tag);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * An empty location makes getListLocalGame leave out the location parameter.
     */
    public void getListAllGame(ListGameListener listener, String tag) {
        getListLocalGame(listener, "", tag);
    }

    /**
     * Loads one game's detail by its short code, sending the same device and user query values as
     * the game list plus gameShort.
     */
    public void getAppDetail(String gameShort, AppDetailListener listener, String tag) {

        String url = Uri.parse(BASE_URL).buildUpon()
                .appendEncodedPath("api/MobileGame/GetAppDetail")
                .appendQueryParameter("gameShort", gameShort)
                .appendQueryParameter("curPackage", PACKAGENAME)
                .appendQueryParameter("promoter", PROMOTER)
                .appendQueryParameter("system", SYSTEM)
                .appendQueryParameter("systemVersion", SYSTEM_VERSION)
                .appendQueryParameter("network", Utils.getNetWorkType(HallApplication.getGlobalContext()))
                .appendQueryParameter("userid", String.valueOf(UserCenter.getUserId()))
                .appendQueryParameter("src", SRC)
                .build().toString();

        JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildRequest(url, listener, listener, tag);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Sets a new password for the logged-in user; identity goes in a nested verifyData object
     * holding user id, local IP and device info.
     */
    public void modifyPassword(final String newPassword,
                               final ModifyPasswordListener listener, String tag) {
        try {
            JSONObject request = new JSONObject();

            JSONObject verifyData = new JSONObject();
            verifyData.put("UserId", UserCenter.getUserId());
            verifyData.put("UserIp", CommonUtil.getLocalIPAddress());
            verifyData.put("HardInfo", getHardInfo());

            request.put("verifyData", verifyData);

            request.put("newPassword", newPassword);
            request.put("appId", APPID);

            // Saved on the listener before queuing so a successful answer can store the new
            // password in UserCenter.
            listener.setPassword(newPassword);

            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("User/UpdatePassword").build().toString();

            CookieJsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildCookieRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Resets a password by username for a user who is not logged in, so it uses a plain request;
     * verifyData carries device info, username and local IP, and RetrievePasswordListener does not
     * touch UserCenter.
     */
    public void retrievePassword(String username, String newPassowrd,
                                 final RetrievePasswordListener listener, String tag) {
        try {
            JSONObject request = new JSONObject();

            JSONObject verifyData = new JSONObject();
            verifyData.put("HardInfo", getHardInfo());
            verifyData.put("UserName", username);
            verifyData.put("UserIp", CommonUtil.getLocalIPAddress());
            request.put("verifyData", verifyData);

            request.put("newpassword", newPassowrd);
            request.put("appId", APPID);

            String url = Uri.parse(CTSDK_URL).buildUpon()
                    .appendPath("User/UpdatePasswordByMobileClient").build().toString();

            JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                    .buildRequest(url, request, listener, listener, tag);
            RequestManager.getRequestQueue().add(jsonObjectRequest);
        } catch (Exception e) {
        }
    }

    /**
     * Asks whether a newer app version exists for this game code, version name, OS and
     * recommender; the tag is null, so the request cannot be cancelled by tag.
     */
    public void checkUpgrade(final CheckUpgradeListener listener) {

        String url = Uri.parse(BASE_URL).buildUpon()
                .appendEncodedPath("api/version/checkUpdate")
                .appendQueryParameter("gamecode", Constants.GAME_CODE)
                .appendQueryParameter("version", PackageUtils.getVersionName())
                .appendQueryParameter("os", HallRequestManager.SYSTEM)
                .appendQueryParameter("channelId", PackageUtils.getTcyRecommender())
                .build().toString();

        LogUtil.e(url);
        JsonObjectRequest jsonObjectRequest = JsonObjectRequestBuilder
                .buildRequest(url, listener, listener, null);
        RequestManager.getRequestQueue().add(jsonObjectRequest);
    }

    /**
     * Prefers the answer's Message text; when it is missing, empty or the literal "null" (how a
     * JSON null reads back as a string), it falls back to text chosen by StatusCode. For example,
     * no Message with StatusCode 10002 gives the client-identifier-expired text.
     */
    public static String getErrorMessage(JSONObject jsonObject) {
        String errorMsg = jsonObject.optString("Message");
        String defaultErrorMsg = "未知的错误消息";
        if (errorMsg == null || TextUtils.isEmpty(errorMsg) || "null".equals(errorMsg)) {
            int errorCode = jsonObject.optInt("StatusCode");
            switch (errorCode) {
                case 10000:
                    errorMsg = "服务器异常";
                    break;
                case 10001:
                    errorMsg = "无效的客户端标示";
                    break;
                case 10002:
                    errorMsg = "客户端标示已过期";
                    break;
                case 10003:
                    errorMsg = "请求数据格式不合法";
                    break;
                // 10004 and every unlisted code share the default unknown-error text.
                case 10004:
                    //未知的错误消息
                default:
                    errorMsg = defaultErrorMsg;
            }
        }
        return errorMsg;
    }

    /**
     * Maps a binding Status from -1 to -6 and -9 to its own message; any other value, including 0
     * and positive ones, gets the unknown-error text, and the result is never null.
     */
    public static String getBindErrorMessage(JSONObject jsonObject) {
        int errorCode = jsonObject.optInt("Status");
        String errorMsg = null;
        switch (errorCode) {
            case -1:
                errorMsg = "推广号提交失败![-1]";
                break;
            case -2:
                errorMsg = "用户ID未在地推系统注册";
                break;
            case -3:
                errorMsg = "该用户已绑定推广号，不能再修改[-3]";
                break;
            case -4:
                errorMsg = "已绑定新的推广号，无需再绑定";
                break;
            case -5:
                errorMsg = "推广号提交失败![-5]";
                break;
            case -9:
                errorMsg = "推广号提交失败![-9]";
                break;
            case -6:
                errorMsg = "新的推广号不存在";
                break;
            default:
                errorMsg = "未知的错误消息";
                break;
        }
        return errorMsg;
    }

    /**
     * Turns an upgrade-check answer into onResult(State, Version, downloadUrl, Description);
     * fields that are missing arrive as 0 or "".
     */
    abstract public static class CheckUpgradeListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            // A missing State reads as 0, which equals STATE_ERROR in the State constants below.
            onResult(jsonObject.optInt("State"), jsonObject.optString("Version"), jsonObject.optString("downloadUrl"), jsonObject.optString("Description"));
        }

        abstract public void onError(VolleyError volleyError);


        abstract public void onResult(int state, String version, String downloadUrl, String message);

        /**
         * Values the server's State field is compared against in onResult.
         */
        public static class State {
            public static final int STATE_ERROR = 0;
            public static final int STATE_NEW = 1;
            public static final int STATE_OLD = 2;
            public static final int STATE_NORMAL = 3;

        }

    }

    /**
     * StatusCode 0 means success and calls onResult; any other code sends the getErrorMessage text
     * to onResultError. A body without StatusCode also reads as 0.
     */
    abstract public static class RetrievePasswordListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode == 0) {
                onResult();
            } else {
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);

    }

    /**
     * Completes a password change: on StatusCode 0 it saves the password given to setPassword,
     * keeping the current name and id, announces the change, then calls onResult.
     */
    abstract public static class ModifyPasswordListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        /**
         * Holds the new password from modifyPassword until the answer arrives; it stays null if
         * setPassword was never called.
         */
        private String mPassword;

        public void setPassword(String password) {
            mPassword = password;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode == 0) {
                // UserCenter is updated and the broadcast sent before onResult, so the caller's
                // code already sees the new password.
                UserCenter.setUserInfo(UserCenter.getUserName(), mPassword, UserCenter.getUserId());
                HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);
                onResult();
            } else {
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);

    }

    /**
     * Builds an AppBean from appDetailResponse.app and fills detail text, rules and screenshot
     * links; onResult is called only when both appDetailResponse and its app object exist, and
     * otherwise no callback runs.
     */
    abstract public static class AppDetailListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError error) {
            onError(error);
        }


        @Override
        public void onResponse(JSONObject jsonObject) {
            JSONObject appDetailResponse = jsonObject.optJSONObject("appDetailResponse");
            AppBean appBean = null;
            if (appDetailResponse != null) {
                JSONObject appObj = appDetailResponse.optJSONObject("app");

                // Without an app object there is no bean to fill, so the handler returns before
                // touching the detail fields.
                if (appObj != null) {
                    appBean = AppBean.getAppBean(appObj);
                } else {
                    return;
                }
                appBean.appDetail = appDetailResponse.optString("appDetail");
                appBean.appRule = appDetailResponse.optString("appRule");

                JSONObject screenshotsObj = appDetailResponse.optJSONObject("screenshots");
                if (screenshotsObj != null) {
                    JSONArray screenshotArr = screenshotsObj.optJSONArray("screenshot");
                    List<String> screenshots = new ArrayList<>();
                    // Each screenshot entry is an object whose imageLink becomes one list item, in
                    // the server's order; without a screenshots object screenShots keeps whatever
                    // AppBean.getAppBean set.
                    for (int i = 0; i < screenshotArr.length(); i++) {
                        screenshots.add(screenshotArr.optJSONObject(i).optString("imageLink"));
                    }
                    appBean.screenShots = screenshots;
                }

                onResult(appBean);


            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult(AppBean appBean);
    }

    /**
     * Parses apps.app into AppBeans, keeps only those AppBean.isValidate accepts, replaces the app
     * cache with them and hands the same list to onResult; without an apps object nothing is
     * called.
     */
    abstract public static class ListGameListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onResponse(JSONObject jsonObject) {
            JSONObject appsObj = jsonObject.optJSONObject("apps");
            if (appsObj != null) {
                JSONArray appArr = appsObj.optJSONArray("app");
                List<AppBean> list = new ArrayList<>();
                // Invalid beans are dropped here, so the list can be shorter than the server's
                // array, and it is empty when none pass.
                for (int i = 0; i < appArr.length(); i++) {
                    AppBean appBean = AppBean.getAppBean(appArr.optJSONObject(i));
                    if (AppBean.isValidate(appBean)) {
                        list.add(appBean);
                    }
                }

                // The cache is replaced before onResult so the caller reads the same filtered list
                // from the cache.
                HallCacheManager.getInstance().replaceAppCache(list);

                onResult(list);


            }
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult(List<AppBean> list);
    }

    /**
     * Completes a gender change: on StatusCode 0 it saves the value given to setGender, announces
     * it and calls onResult; otherwise it reports the getErrorMessage text.
     */
    abstract public static class ModifyGenderListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        /**
         * Package-visible value from modifyGender; it is 0 until setGender is called.
         */
        int mGender;

        public void setGender(int gender) {
            mGender = gender;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
            LogUtil.e(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode == 0) {

                UserCenter.setSex(mGender);
                HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);
                onResult();
            } else {
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);
    }

    /**
     * Completes a referrer change: a positive Status is success, while 0 or below goes through
     * getBindErrorMessage, whose messages cover the negative codes.
     */
    abstract public static class ModifySuperiorListener implements Response.Listener<JSONObject>, Response.ErrorListener {


        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
            LogUtil.e(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            int statusCode = jsonObject.optInt("Status");
            if (statusCode > 0) {
                onResult();
            } else {
                onResultError(getBindErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);
    }

    /**
     * Completes a rename: on StatusCode 0 it saves the name from setUserName with the current
     * password and id, announces it, then calls onResult.
     */
    abstract public static class ModifyUsernameListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        String mUsername;

        public void setUserName(String username) {
            mUsername = username;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
            LogUtil.e(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            LogUtil.e(jsonObject.toString());
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode == 0) {
                // The stored password is passed back unchanged so only the name is replaced.
                UserCenter.setUserInfo(mUsername, UserCenter.getPassword(), UserCenter.getUserId());
                HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);
                onResult();
            } else {
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);
    }

    /**
     * Completes a login: with StatusCode 0 and a Data object it stores sex, name, id and the
     * submitted password, marks the session logged in, broadcasts, calls onResult and then starts
     * getUser; with StatusCode 0 but no Data no callback runs.
     */
    abstract public static class LoginListener implements Response.Listener<JSONObject>, Response.ErrorListener {


        /**
         * Filled by setAccountInfo from login before the request is queued; mPassword is the value
         * later saved in UserCenter.
         */
        private String mUsername, mPassword;
        private boolean mBeRemember;

        public LoginListener() {
        }

        public void setAccountInfo(String username, String password, boolean beRemeber) {
            mUsername = username;
            mPassword = password;
            mBeRemember = beRemeber;
        }

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
            LogUtil.e(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            int statusCode = jsonObject.optInt("StatusCode");
            if (statusCode == 0) {
                JSONObject data = jsonObject.optJSONObject("Data");
                if (data != null) {
                    int uid = data.optInt("UserID");
                    String username = data.optString("UserName");
                    String password = data.optString("Password");
                    int sex = data.optInt("Sex");

                    UserCenter.setSex(sex);
                    // Name and id come from the answer, but the password is the one submitted
                    // through setAccountInfo.
                    UserCenter.setUserInfo(username, mPassword, uid);
                    UserCenter.setLogin(true);
                    HallBroadcastManager.getInstance().sendBroadcast(HallBroadcastManager.TAG_ACCOUNT_MODIFY);

                    onResult();
                    // Started after onResult, so the caller has already reacted to the login when
                    // the profile refresh is sent; its answer can update sex again and send a
                    // second account-modify broadcast.
                    HallRequestManager.getInstance().getUser();

                }
            } else {
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult();

        abstract public void onResultError(String error);
    }

    /**
     * On StatusCode 0 with a Data object it passes the answer's user id, name and password to
     * onResult; any other code is logged as a register_fail event and reported through
     * getErrorMessage.
     */
    abstract public static class RegisterListener implements Response.Listener<JSONObject>, Response.ErrorListener {

        @Override
        public void onErrorResponse(VolleyError volleyError) {
            onError(volleyError);
        }

        @Override
        public void onResponse(JSONObject jsonObject) {
            int statusCode = jsonObject.optInt("StatusCode");
            // A success code without Data leads to neither onResult nor onResultError.
            if (statusCode == 0) {
                JSONObject data = jsonObject.optJSONObject("Data");
                if (data != null) {
                    int uid = data.optInt("UserID");
                    String username = data.optString("UserName");
                    String password = data.optString("Password");
                    onResult(uid, username, password);

                }

            } else {
                //注册失败
                EventUtil.onEvent("register_fail", "StatusCode", statusCode);

                // The event is logged before the error callback, so it is recorded even if the
                // caller's handler throws.
                onResultError(getErrorMessage(jsonObject));
            }
        }

        abstract public void onError(VolleyError volleyError);

        abstract public void onResult(int uid, String username, String password);

        abstract public void onResultError(String error);
    }

    /**
     * A user's page (friendId's, seen by userId): its header, the games it played and its latest
     * visitors. The older user pages take it in two forms; each gets the answer in its own.
     */
    public interface UserInfoCallback {
        /**
         * Both result methods do nothing by default, so an implementer overrides only the form it
         * uses; getUserInfos always calls both, onResult first.
         */
        default void onResult(String message, String status, com.uc108.mobile.gamecenter.bean.UserDetail user,
                              List<AppBean> apps, List<com.uc108.mobile.gamecenter.bean.VisitorBean> visitors) {
        }

        default void onSuccess(String errorCode, String message, com.uc108.mobile.gamecenter.bean.UserDetail user,
                               List<AppBean> apps, List<com.uc108.mobile.gamecenter.bean.VisitorBean> visitors) {
        }

        /**
         * The only method an implementer must provide; the error passed here carries no details
         * from the failed call.
         */
        void onError(VolleyError error);
    }

    /** An unsuccessful answer comes as a null user with empty lists. */
    public void getUserInfos(final UserInfoCallback callback, String tag, String userId, String friendId) {
        // Adapts the profile module's answer to UserInfoCallback: the info bean becomes a
        // UserDetail, its visits become VisitorBeans and the games become AppBeans.
        com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager.getUserInfos(
                new com.uc108.mobile.gamecenter.profilemodule.request.ProfileRequestManager.UserInfosListener() {
            @Override
            public void onResult(String message, boolean successed, String statusCode,
                                 com.uc108.mobile.gamecenter.profilemodule.bean.UserInfoBean info,
                                 List<com.uc108.mobile.api.gamelibrary.bean.AppBeanData> apps) {
                com.uc108.mobile.gamecenter.bean.UserDetail user = null;
                List<com.uc108.mobile.gamecenter.bean.VisitorBean> visitors = new ArrayList<>();
                // A user and visitors are built only when the call succeeded and info is present;
                // a null visitor list on success gives an empty list.
                if (successed && info != null) {
                    user = new com.uc108.mobile.gamecenter.bean.UserDetail(info);
                    if (info.getVisitors() != null) {
                        for (com.uc108.mobile.gamecenter.profilemodule.bean.VisitInfoBean visit : info.getVisitors()) {
                            visitors.add(new com.uc108.mobile.gamecenter.bean.VisitorBean(visit));
                        }
                    }
                }
                List<AppBean> appList = new ArrayList<>();
                if (successed && apps != null) {
                    for (com.uc108.mobile.api.gamelibrary.bean.AppBeanData app : apps) {
                        // Entries that are already AppBeans are reused as they are; others are
                        // wrapped in a new AppBean.
                        appList.add(app instanceof AppBean ? (AppBean) app : new AppBean(app));
                    }
                }
                // onResult receives (message, status) while onSuccess receives (status, message);
                // the same statusCode fills both slots.
                callback.onResult(message, statusCode, user, appList, visitors);
                callback.onSuccess(statusCode, message, user, appList, visitors);
            }

            @Override
            public void onError() {
                // The profile module's error gives no cause, so a new empty VolleyError is passed
                // on.
                callback.onError(new VolleyError());
            }
        }, tag, userId, friendId);
    }

    /**
     * Another name for getUserInfos with the same arguments and behaviour.
     */
    public void requestUserInfo(UserInfoCallback callback, String tag, String userId, String friendId) {
        getUserInfos(callback, tag, userId, friendId);
    }
}
