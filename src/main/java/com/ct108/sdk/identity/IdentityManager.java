/*
 * Builds and sends the SDK's account requests: registration, sign-in, password and profile
 * changes, mobile binding, real-name checks and third-party account binding. Each public method
 * builds a JSONObject from four sources: its arguments, the app info in CT108SDKManager, the
 * signed-in profile in ProfileManager, and device values from HardwareUtil. It then hands the
 * object to a private send helper, which wraps the caller's UserJsonResponse in a JsonListener and
 * queues the request asynchronously on RequestManager. A JSONException while building calls
 * onError with code -1001, and nothing is sent. initializeManager must supply a Context before any
 * method that reads the device IP, and it also loads the cached server config and then refreshes
 * it from the server.
 */
package com.ct108.sdk.identity;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.RequestHelper;
import com.ct108.sdk.core.SDKLogger;
import com.ct108.sdk.core.UserJsonArrayRequest;
import com.ct108.sdk.core.UserJsonRequest;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginWay;
import com.ct108.sdk.identity.common.EmailVerifyCodeType;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.util.LogSDkUtil;
import com.ct108.sdk.util.RootCheckUtils;
import com.ct108.sdk.util.StringUtil;
import com.velvira.libdeviceinfo.DiSDK;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.listener.BaseListener;
import com.cymevo.m.cthttp.listener.JsonListener;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.HardwareUtil;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.channelsdk.CtChannelInfoSDK;
import com.uc108.mobile.ctdatacenter.constant.ServeConfig;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * There is one eagerly created instance, reached through getInstance. Apart from the constants it
 * holds only the Context field. Calls therefore share nothing else here, only the global managers
 * they read.
 */
public class IdentityManager {

    /**
     * Created when the class loads, so getInstance never returns null. The private constructor
     * keeps this the only instance.
     */
    private static IdentityManager only = new IdentityManager();

    /**
     * Except for ALIPAY_REAL_NAME, each of these paths is appended to RequestHelper's SDK base URL
     * to form a request's full address.
     */
    private static final String ENDPOINT_CHECK_USERNAME_EXIST = "Register/CheckUserNameExist";
    private static final String ENDPOINT_CHECK_MOBILE_EXIST   = "Register/CheckMobileExist";
    private static final String ENDPOINT_SIGNUP               = "Register/Register";
    private static final String ENDPOINT_SIGNIN               = "login/authorizeandcurrentuser";
    private static final String ENDPOINT_MODIFYUSERNAME       = "User/UpdateUserName";
    private static final String REG_SEND_SMSCODE              = "Register/SendSmsCode";

    private static final String GET_CONFIGURE                 = "Configure/Get";
    private static final String GET_LOGIN_TOKEN_BY_QRCODE     = "login/GetLoginTokenByQRCode";

    private static final String LOGIN_PLUGIN                  = "Login/Plugin";
    private static final String LOGIN_RECHECK                 = "Login/ReCheck";
    private static final String LOGIN_VERIFY_IMAGE            = "user/VaildCode";
    private static final String LOGIN_GET_ACCESSTOKEN         = "login/GetThirdAccessToken";

    private static final String UPDATE_PASSWORD               = "User/UpdatePassword";
    private static final String UPDATA_USERNAMEANDPASSWORD   = "User/UpdateUserNameAndPassword";
    private static final String USER_GET_USERRANDOMKEY        = "User/GetUserRandomKey";
    /**
     * This path and UNBIND_MOBILE begin with a slash, and they are concatenated onto the base URL
     * exactly as written.
     */
    private static final String RESET_PASSWORD                = "/User/UpdatePasswordByMobileClient";
    private static final String UPDATE_PASSWORDBYPHONE        = "User/UpdatePasswordByBindMobile";
    private static final String USER_SENDEMAILCODE            = "User/SendEmailCode";

    private static final String SEND_LOGIN_OR_REGISTER_SMSCODE = "User/SendLoginOrRegisterSmsCode";
    private static final String SEND_SMS_CODE                 = "User/SendSmsCode";
    private static final String SEND_SMS_CODE_NOLOGIN         = "User/SendSmsCodeNoLogin";

    private static final String UPDATE_SEX                    = "User/UpdateSex";
    private static final String UPDATE_BIRTHDAY               = "User/UpdateBirthday";
    private static final String UPDATE_AREA                   = "User/UpdateArea";
    private static final String UPDATE_MOBILE_LOGON           = "User/UpdateMobileLogon";

    private static final String CHECK_ISBINDMOBILE            = "User/IsBindMobile";
    private static final String CHECK_USER2                   = "User/CheckUser2";

    private static final String IS_OPEN_MOBILE_LOGIN_BY_MOBILE = "User/IsOpenMobileLoginByMobile";
    private static final String IS_CAN_OPEN_MOBILE_LOGON      = "User/IsCanOpenMobileLogon";
    private static final String OPEN_MOBILE_LOGON             = "User/OpenMobileLogon";
    private static final String VERIFY_HAD_BIND_MOBILE        = "User/VerifyHadBindMobile";
    private static final String UNBIND_MOBILE                 = "/User/UnBindMobile";

    private static final String ADD_IDCARD_TRUE_NAME          = "Account/AddIDCardTrueName";
    private static final String ADD_THIRD_ACCOUNT             = "user/AddThirdAccount";
    private static final String QUERY_THIRD_ACCOUNT_BIND_INFO = "user/QueryThirdAccountBindInfo";
    private static final String GET_THIRD_USERINFO            = "User/GetThirdUserInfo";
    private static final String NICKNAME_CAN_UPDATE           = "NickName/IsCanUpdate";
    private static final String NICKNAME__UPDATE              = "NickName/Update";
    private static final String UPDATE_THIRD_ACCOUNT          = "ThirdAccount/UpdateThirdUserInfo";
    private static final String GET_THIRD_USER_ACCOUT         = "ThirdAccount/GetThirdUserAccount";
    private static final String GET_THIRD_USER_INFO_WITHOUT_LOGIN = "ThirdUser/GetNotLoggedIn";
    private static final String THIRD_BIND_INFO               = "ThirdAccount/AddNoLogin";
    private static final String OBTAIN_THIRD_BIND_INFO        = "ThirdAccount/GetThirdBoundInfo";

    /**
     * Appended to getRealNameConfigUrl rather than the SDK base URL, the same host that
     * obtainRealNameConfig uses.
     */
    private static final String ALIPAY_REAL_NAME              = "api/Config/alipayuserrealnamesubmit";

    /**
     * signUp sends these as Sex and UserType, so every registration body carries -1 and 0.
     */
    private static final int DEFAULT_SEX       = -1;
    private static final int DEFAULT_USER_TYPE = 0;

    private IdentityManager() {
    }

    public static IdentityManager getInstance() {
        return only;
    }

    /**
     * Delegates to ProfileManager each time, so the result reflects whatever that manager
     * currently holds; this class keeps no copy.
     */
    public UserIdentity getUserIdentity() {
        return ProfileManager.getInstance().getUserIdentity();
    }

    /**
     * Must run before any method that calls HardwareUtil.getIPAddress(context), because those
     * methods read the field set here. The cached config is applied first and the network fetch
     * second. Until the asynchronous reply arrives, callers see the persisted values or the
     * first-run defaults.
     */
    public void initializeManager(Context context) {
        this.context = context;
        getLocalServeConfig();
        getServeConfig();
    }

    /**
     * Copies values persisted in the private "ServeConfig" preferences into the shared ServeConfig
     * object. On a first run each key falls back to its own default. The three page flags and
     * OpenThirdAuth start false. OnlyModifyOnce, AllowRootDeviceReg and AllowRegChannel start
     * true. ThirdUserInfoExpiresIn starts at 12 * 60 = 720 and TimeOutDays at 6 * 60 = 360. The
     * Context comes from CT108SDKManager, not from the field set by initializeManager.
     */
    private void getLocalServeConfig() {
        Context context = CT108SDKManager.getInstance().getApplicationContext();
        SharedPreferences sharedPreferences = context.getSharedPreferences("ServeConfig", Context.MODE_PRIVATE);
        long timeStamp = sharedPreferences.getLong("TimeStamp", 0);
        boolean showPageAfterLogon = sharedPreferences.getBoolean("ShowPageAfterLogon", false);
        boolean allowPageClose = sharedPreferences.getBoolean("AllowPageClose", false);
        boolean allowDefault = sharedPreferences.getBoolean("AllowDefault", false);
        boolean onlyModifyOnce = sharedPreferences.getBoolean("OnlyModifyOnce", true);
        int thirdUserInfoExpiresIn = sharedPreferences.getInt("ThirdUserInfoExpiresIn", 12 * 60);
        int timeOutDays = sharedPreferences.getInt("TimeOutDays", 6 * 60);
        boolean openThirdAuth = sharedPreferences.getBoolean("OpenThirdAuth", false);
        ServeConfig config = CT108SDKManager.getInstance().getServeConfig();
        config.setTimeStamp(timeStamp);
        config.setShowPageAfterLogon(showPageAfterLogon);
        config.setAllowPageClose(allowPageClose);
        config.setAllowDefault(allowDefault);
        config.setOnlyModifyOnce(onlyModifyOnce);
        config.setThirdUserInfoExpiresIn(thirdUserInfoExpiresIn);
        config.setTimeOutDays(timeOutDays);
        config.setOpenThirdAuth(openThirdAuth);
        boolean allowRootDeviceReg = sharedPreferences.getBoolean("AllowRootDeviceReg", true);
        config.setAllowRootDeviceReg(allowRootDeviceReg);
        // The stored AllowRegChannel flag feeds setAllowUsernameReg. getServeConfig reads a server
        // key with the same name and feeds the same setter.
        boolean allowRegChannel = sharedPreferences.getBoolean("AllowRegChannel", true);
        config.setAllowUsernameReg(allowRegChannel);
        // When nothing is stored, the set is null, and that null is passed to the config
        // unchanged.
        Set<String> checkPackages = sharedPreferences.getStringSet("CheckPackages", null);
        config.setCheckPackages(checkPackages);
    }

    /**
     * Looks up the partner app id from the login way registered for usertype, then posts it with
     * the user id and type at normal priority. If no login way is registered for usertype, it
     * calls onError(-1001) with a null exception and sends nothing. That is the same code used for
     * JSON build failures, so the code alone does not tell the two cases apart.
     */
    public void getUserInfoWithoutLogin(int usertype, String userid, final UserJsonResponse response) {
        ThirdLoginWay thirdLoginWay = ThirdLoginHelper.getThirdLoginWayByID(usertype);
        if (thirdLoginWay == null) {
            response.onError(-1001, null, null);
            return;
        }
        String appid = thirdLoginWay.getAppID();
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("PartnerAppID", appid);
            jsonParams.put("UserID", userid);
            jsonParams.put("UserType", usertype);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + GET_THIRD_USER_INFO_WITHOUT_LOGIN;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Binds third-party OAuth data to the last locally stored account without an active session.
     * The account is identified by the user id and encoded password from
     * Ct108UserUtils.getLastUserInfo, together with the device IP and the encoded hardware
     * identifiers. OSName is fixed at 6 here instead of coming from the app info, and the request
     * is sent at high priority.
     */
    public void bindThirdInfoWithoutLogin(final Map<String, Object> oAuthInfo, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("OSName", 6);
            jsonParams.put("AppID", CT108SDKManager.getInstance().getAppInfo().getAppId());
            // This Map value does not survive: a later put under the same key stores
            // JsonUtil.mapToJson(oAuthInfo), and that is what goes into the body.
            jsonParams.put("OAuthInfo", oAuthInfo);

            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", Ct108UserUtils.getLastUserInfo().getUserId());
            // Reads the Context field, so initializeManager must have run before this method.
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("Password", StringUtil.encodeString(Ct108UserUtils.getLastUserInfo().getPassword()));

            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("verifyData", verifyData);
            jsonParams.put("MobileHardInfo", jsonObject_hard);

            jsonParams.put("OAuthInfo", JsonUtil.mapToJson(oAuthInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + THIRD_BIND_INFO;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts four values to the real-name config host at high priority: the real-name helper's user
     * id, the scene, the download group and the channel id. The path is a literal string here
     * rather than one of the constants above.
     */
    public void obtainRealNameConfig(int scene, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserId", RealNameHelper.getUserId());
            jsonParams.put("Scene", scene);
            jsonParams.put("GroupId", CT108SDKManager.getInstance().getAppInfo().getGroupId());
            jsonParams.put("Channel", LogSDkUtil.getChannelId());
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getRealNameConfigUrl() + "api/Config/GetConfig";
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The secure password is put into the body as given, without the StringUtil.encodeString step
     * that account passwords go through elsewhere in this class.
     */
    public void checkSecurePwd(String secureId, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("SecurePwd", secureId);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + "account/ValidateSecurePwd";
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Checks RootCheckUtils before building anything. If it reports that username registration is
     * forbidden or that the IMEI has changed, the caller gets onFailed(-1) with a message asking
     * the user to register or log in another way, and no request is sent. Otherwise the user name,
     * the optional nickname and the encoded password are passed to the shared signUp.
     */
    public void signUpByUserName(String userName, String password, String nickName, final UserJsonResponse response, EventType eventType) {
        if (RootCheckUtils.forfibRegisterByUsername() || RootCheckUtils.isImeiChanged()) {
            response.onFailed(-1, "请使用其它方式注册或登录", null, null, null);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserName", userName);
            // A null nickname leaves the key out of the body entirely rather than sending a JSON
            // null.
            if (nickName != null) {
                jsonParams.put("NickName", nickName);
            }
            jsonParams.put("Password", StringUtil.encodeString(password));
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        signUp(jsonParams, response, eventType);
    }

    /**
     * Phone sign-up has no root or IMEI gate, unlike the username and one-key paths. It adds the
     * mobile number and the received SMS code, then uses the same signUp body.
     */
    public void signUpByPhone(String mobile, String password, String nickname, String smscode, final UserJsonResponse response, EventType eventType) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Mobile", mobile);
            if (nickname != null) {
                jsonParams.put("NickName", nickname);
            }
            jsonParams.put("Password", StringUtil.encodeString(password));
            jsonParams.put("SmsCode", smscode);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        signUp(jsonParams, response, eventType);
    }

    /**
     * A negative result from forfibRegisterByUsername2 blocks sign-up with the same onFailed(-1)
     * message as signUpByUserName; zero or a positive result lets it through. The body carries no
     * UserName or Password key. The argument is sent only as NickName, and only when it is
     * non-null.
     */
    public void signUpByOneKey(String userName, final UserJsonResponse response, EventType eventType) {
        int firbid = RootCheckUtils.forfibRegisterByUsername2();
        if (firbid < 0) {
            response.onFailed(-1, "请使用其它方式注册或登录", null, null, null);
            return;
        }
        JSONObject jsonParams = new JSONObject();
        if (userName != null) {
            try {
                jsonParams.put("NickName", userName);
            } catch (JSONException e) {
                e.printStackTrace();
                response.onError(-1001, e, null);
                return;
            }
        }
        signUp(jsonParams, response, eventType);
    }

    /**
     * Adds the fields all three sign-up bodies share: registering app, device IP, default user
     * type and sex, OSName 6, download group, statistics info and hardware identifiers. It then
     * posts to Register/Register at high priority, passing the caller's event type through. A
     * JSONException at any step calls onError(-1001), and nothing is sent.
     */
    private void signUp(JSONObject jsonParams, final UserJsonResponse response, EventType eventType) {
        SDKLogger.info("start signUp request");
        try {
            jsonParams.put("RegFrom", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("RegIP", HardwareUtil.getIPAddress(context));
            jsonParams.put("UserType", DEFAULT_USER_TYPE);
            jsonParams.put("Sex", DEFAULT_SEX);
            jsonParams.put("OSName", 6);
            jsonParams.put("DownloadGroup", CT108SDKManager.getInstance().getAppInfo().getGroupId());
            Map<String, Object> extInfo = CT108SDKManager.getInstance().getAppInfo().getExtInfoWithoutClientFields();
            // The statistics code is removed for sign-up. The sign-in methods do the opposite and
            // add a fresh DcUniqueCode to the map returned by the same getter.
            if (extInfo.containsKey("DcUniqueCode")) {
                extInfo.remove("DcUniqueCode");
            }
            // string values are sent encoded
            Map<String, Object> newMap = new HashMap<String, Object>();
            // The loop fills a new map and leaves the app-info map's values unchanged. Numbers,
            // booleans and nested values are copied as they are. For example, an entry "Channel"
            // -> "abc" is sent as encodeString("abc"), while an Integer 5 is sent as 5.
            for (Map.Entry<String, Object> entry : extInfo.entrySet()) {
                if (entry.getValue() instanceof String) {
                    newMap.put(entry.getKey(), StringUtil.encodeString((String) entry.getValue()));
                } else {
                    newMap.put(entry.getKey(), entry.getValue());
                }
            }
            jsonParams.put("StatExtInfo", JsonUtil.mapToJson(newMap));
            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            // Runs during body building, after the IMEI has been read for the payload. It
            // therefore happens on every sign-up that reaches this line, even if a later put
            // throws or the request itself fails.
            RootCheckUtils.writeImei();

            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_SIGNUP;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url, eventType);
    }

    /**
     * Only checks that ProfileManager holds a non-null access token; it does not ask the server
     * whether the token is still valid.
     */
    public boolean hasSignedIn() {
        return ProfileManager.getInstance().getUserIdentity().getAccessToken() != null;
    }


    /**
     * Unlike the other signIn overloads, this one takes a path rather than credentials. It issues
     * a high-priority GET to the OAuth host plus that path and hands the raw JSON reply to the
     * listener.
     */
    public void signIn(String url, final BaseListener.Listener<JSONObject> listener) {
        SDKLogger.info("start signIn request");
        this.sendHighPriorityGetJsonRequest(listener, RequestHelper.getInstance().getOauthHostUrl() + url);
    }

    /**
     * Repeats a password sign-in for the user already in the profile. The body carries the
     * profile's UserID alongside the name or mobile, the encoded password, the app and group ids,
     * the hardware info and the fixed Version string, and it goes to Login/ReCheck. The name is
     * sent as Mobile when StringUtils.isPhoneNumber accepts it, and as UserName otherwise.
     */
    public void signInRecheck(String userName, String password, final UserJsonResponse response) {
        SDKLogger.info("start signInRecheck request");
        JSONObject jsonParams = new JSONObject();
        try {
            if (StringUtils.isPhoneNumber(userName))
                jsonParams.put("Mobile", userName);
            else
                jsonParams.put("UserName", userName);
            jsonParams.put("Password", StringUtil.encodeString(password));
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("DownloadGroup", CT108SDKManager.getInstance().getAppInfo().getGroupId());

            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);

            jsonParams.put("Version", "20160303");
            Map<String, Object> extInfo = CT108SDKManager.getInstance().getAppInfo().getExtInfoWithoutClientFields();
            // If the app info returns a null map, an empty one is used, so that DcUniqueCode can
            // still be added. The profile looks up that code per user name.
            if (extInfo == null) {
                extInfo = new HashMap<String, Object>();
            }
            extInfo.put("DcUniqueCode", ProfileManager.getInstance().getUserProfile().getDcUniqueCode(userName));
            jsonParams.put("StatExtInfo", JsonUtil.mapToJson(extInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + LOGIN_RECHECK;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
        // Records the time when the request is queued, not when it completes, because sending is
        // asynchronous.
        LogSDkUtil.setStartTime();
    }

    /**
     * Convenience form with no event type; the high-priority sender then receives null.
     */
    public void signIn(String userName, String password, String smsCode, String smsToken, final UserJsonResponse response) {
        signIn(userName, password, smsCode, smsToken, response, null);
    }

    /**
     * Builds one body for both password and SMS-code sign-in, and the password decides the mode.
     * When the password is null, the SMS code goes under SmsCode; otherwise the encoded password
     * goes under Password. Separately, a non-null smsCode is also sent as VerifyCode, and a
     * non-null smsToken as CodeID. Example: password null, smsCode "1234" and smsToken null give
     * SmsCode "1234" and VerifyCode "1234", with no CodeID. Password "pw" with smsCode null gives
     * only Password.
     */
    public void signIn(String userName, String password, String smsCode, String smsToken, final UserJsonResponse response, EventType eventType) {
        SDKLogger.info("start signIn request");
        JSONObject jsonParams = new JSONObject();
        try {
            if (StringUtils.isPhoneNumber(userName)) {
                jsonParams.put("Mobile", userName);
            } else {
                jsonParams.put("UserName", userName);
            }

            if (password == null) {
                jsonParams.put("SmsCode", smsCode);
            } else {
                jsonParams.put("Password", StringUtil.encodeString(password));
            }
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("DownloadGroup", CT108SDKManager.getInstance().getAppInfo().getGroupId());

            JSONObject jsonObject_hard = new JSONObject();
            // The hardware fields have their own try block. A failure here is only logged, and
            // sign-in continues with whatever fields were already put into the hardware object.
            try {
                jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
                jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
                jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
                jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
                jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            } catch (JSONException e) {
                SDKLogger.error("Failed to create hardware info on signIn, exception - " + e.toString());
            }
            jsonParams.put("MobileHardInfo", jsonObject_hard);

            if (smsCode != null) {
                jsonParams.put("VerifyCode", smsCode);
            }

            if (smsToken != null) {
                jsonParams.put("CodeID", smsToken);
            }

            jsonParams.put("Version", "20160303");
            Map<String, Object> extInfo = CT108SDKManager.getInstance().getAppInfo().getExtInfoWithoutClientFields();
            if (extInfo == null) {
                extInfo = new HashMap<String, Object>();
            }
            // Adds the profile's DcUniqueCode for this user name to the map returned by the app
            // info, then serialises the map into StatExtInfo.
            extInfo.put("DcUniqueCode", ProfileManager.getInstance().getUserProfile().getDcUniqueCode(userName));
            jsonParams.put("StatExtInfo", JsonUtil.mapToJson(extInfo));
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_SIGNIN;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url, eventType);
        // As in signInRecheck, the start time marks the moment the request is queued.
        LogSDkUtil.setStartTime();
    }


    /**
     * Posts the profile's user id and current user name together with the requested name. Nothing
     * here updates the local profile; the reply goes only to the caller.
     */
    public void modifyUserName(String newUserName, final UserJsonResponse response) {
        SDKLogger.info("start modifyUserName request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("OldUserName", ProfileManager.getInstance().getUserProfile().getUsername());
            jsonParams.put("NewUserName", newUserName);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_MODIFYUSERNAME;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The sex value is sent as given, with no range check here. DEFAULT_SEX (-1) is the value
     * sign-up uses.
     */
    public void modifySex(int sex, final UserJsonResponse response) {
        SDKLogger.info("start modifySex request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("Sex", sex);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_SEX;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The birthday string is sent without any local format check, so success is decided by the
     * server reply alone.
     */
    public void updateBirthday(String newBirthday, final UserJsonResponse response) {
        SDKLogger.info("start updateBirthday request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("Birthday", newBirthday);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_BIRTHDAY;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The area string is sent as given, with the profile's user id, at normal priority.
     */
    public void updateArea(String newArea, final UserJsonResponse response) {
        SDKLogger.info("start updateArea request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("Area", newArea);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_AREA;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts the user name together with the device hardware identifiers to User/CheckUser2 at
     * normal priority.
     */
    public void checkUserinfoByUsername(String username, final UserJsonResponse response) {
        SDKLogger.info("start checkUserinfoByUsername request");
        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);
            jsonParams.put("UserName", username);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + CHECK_USER2;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Whatever the method name suggests, it posts only the user name to User/IsBindMobile, and the
     * caller receives that endpoint's reply.
     */
    public void getUserinfoByUsername(String username, final UserJsonResponse response) {
        SDKLogger.info("start getUserinfoByUsername request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserName", username);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;

        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + CHECK_ISBINDMOBILE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The URL parameter is the scanned QR-code content, sent under QRCode; it is not a request
     * address. It goes with the given user id and the hardware identifiers to
     * login/GetLoginTokenByQRCode at high priority.
     */
    public void loginByQRCode(int userID, String URL, final UserJsonResponse response) {
        SDKLogger.info("start loginByQRCode request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", userID);
            jsonParams.put("QRCode", URL);
            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));

            jsonParams.put("MobileHardInfo", jsonObject_hard);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + GET_LOGIN_TOKEN_BY_QRCODE;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts the registering app id and the mobile number at high priority and passes the event
     * type through. The next method builds the same body and differs only in its endpoint.
     */
    public void registerSendSmsCode(String phoneNumber, final UserJsonResponse response, EventType eventType) {
        SDKLogger.info("start registerSendSmsCode request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("RegFrom", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("Mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + REG_SEND_SMSCODE;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url, eventType);
    }

    /**
     * Same body as registerSendSmsCode, but the request goes to User/SendLoginOrRegisterSmsCode.
     */
    public void sendLoginOrRegisterSmsCode(String phoneNumber, final UserJsonResponse response, EventType eventType) {
        SDKLogger.info("start sendLoginOrRegisterSmsCode request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("RegFrom", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("Mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + SEND_LOGIN_OR_REGISTER_SMSCODE;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url, eventType);
    }

    /**
     * The userName argument is sent under the UserID key. isLogin chooses the endpoint:
     * User/SendSmsCode when true, User/SendSmsCodeNoLogin when false. verifyCodeType is forwarded
     * unchanged, so the caller decides which type of code is requested.
     */
    public void sendSmsCode(String userName, int verifyCodeType, String phoneNo, boolean isLogin, final UserJsonResponse response) {
        // The URL stays empty only if building the body fails, and that path returns before
        // sending.
        String url = "";
        SDKLogger.info("start sendSmsCode request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("UserID", userName);
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("Mobile", phoneNo);
            jsonParams.put("VerifyCodeType", verifyCodeType);
            if (isLogin) {
                url = RequestHelper.getInstance().getSdkBaseUrl() + SEND_SMS_CODE;
            } else {
                url = RequestHelper.getInstance().getSdkBaseUrl() + SEND_SMS_CODE_NOLOGIN;
            }
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Requests an email code for the profile's user with the RESET_LOGON_PWD type.
     * updatePasswordByEmail sends that same type back with the code.
     */
    public void sendEmailVerifyCode(final UserJsonResponse response) {
        SDKLogger.info("start sendEmailVerifyCode request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            jsonParams.put("VerifyCodeType", EmailVerifyCodeType.RESET_LOGON_PWD);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + USER_SENDEMAILCODE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The new password is encoded at the top level, and the proof sits in verifyData: the
     * profile's email and user id, the device IP, the received code and the RESET_LOGON_PWD type.
     * Four methods here post to User/UpdatePassword, and they differ only in what verifyData
     * holds.
     */
    public void updatePasswordByEmail(String newPwd, String verifyCode, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordByEmail request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(newPwd));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            JSONObject verifyData = new JSONObject();
            verifyData.put("Email", ProfileManager.getInstance().getUserProfile().getEmail());
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("VerifyCode", verifyCode);
            verifyData.put("VerifyCodeType", EmailVerifyCodeType.RESET_LOGON_PWD);
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_PASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * In this variant, verifyData proves identity with the secure password, passed as given,
     * instead of an emailed code.
     */
    public void updatePasswordBySecurePwd(String password, String secureID, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordBySecurePwd request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(password));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            JSONObject verifyData = new JSONObject();
            verifyData.put("SecurePwd", secureID);
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_PASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Here verifyData holds only the profile's user id and the device IP, with no code or old
     * password, and is sent to the same User/UpdatePassword endpoint.
     */
    public void updatePasswordWithoutVerify(String password, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordWithoutVerify request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(password));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));

            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_PASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }


    /**
     * A plain GET at normal priority, with no parameters, to User/GetUserRandomKey.
     */
    public void getUserRandomKey(final UserJsonResponse response) {
        SDKLogger.info("start getUserRandomKey request");
        String url = RequestHelper.getInstance().getSdkBaseUrl() + USER_GET_USERRANDOMKEY;
        this.sendGetJsonRequest(response, url);
    }


    /**
     * Checks a mobile number at normal priority, whereas checkUserNameExists below uses the
     * high-priority sender.
     */
    public void checkMobileExists(String phoneNumber, final UserJsonResponse response) {
        SDKLogger.info("start checkMobileExists request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("Mobile", phoneNumber);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_CHECK_MOBILE_EXIST;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    public void checkUserNameExists(String userName, final UserJsonResponse response) {
        SDKLogger.info("start checkUserNameExists request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserName", userName);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_CHECK_USERNAME_EXIST;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Resets a named account's password using the device's identifiers. One hardware object is
     * attached twice: as MobileHardInfo at the top level and as HardInfo inside verifyData. UserID
     * is added only when TextUtils.isEmpty rejects userid, so both null and "" leave it out.
     */
    public void updatePasswordByHardInfo(String username, String password, String userid, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordByHardInfo request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(password));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);

            JSONObject verifyData = new JSONObject();
            verifyData.put("UserName", username);
            if (!TextUtils.isEmpty(userid)) {

                verifyData.put("UserID", userid);
            }
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("HardInfo", jsonObject_hard);
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + RESET_PASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The old password is encoded the same way as the new one and sent in verifyData, together
     * with the profile's user id and the device IP.
     */
    public void updatePasswordByUserInfo(String newPassword, String oldPassword, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordByUserInfo request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(newPassword));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());

            JSONObject verifyData = new JSONObject();
            verifyData.put("Password", StringUtil.encodeString(oldPassword));
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_PASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Unlike the profile-based methods, this one takes the user id from the caller. It fixes the
     * verify-code type in verifyData at 13 and posts to User/UpdatePasswordByBindMobile.
     */
    public void updatePasswordByMobile(String newPwd, String mobile, String UserId, String verifyCode, final UserJsonResponse response) {
        SDKLogger.info("start updatePasswordByMobile request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newPassword", StringUtil.encodeString(newPwd));
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());

            JSONObject verifyData = new JSONObject();
            verifyData.put("Mobile", mobile);
            verifyData.put("UserID", UserId);
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("VerifyCode", verifyCode);
            verifyData.put("VerifyCodeType", 13);
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_PASSWORDBYPHONE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Changes name and password in one request. The old name comes from the profile and is sent
     * both at the top level and in verifyData. The hardware object in verifyData carries only the
     * WiFi, system and IMEI identifiers, without IMSI or the SIM serial.
     */
    public void updateUsernameAndPassword(String newUserName, String newPwd, final UserJsonResponse response) {
        SDKLogger.info("start updateUsernameAndPassword request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("OldUserName", ProfileManager.getInstance().getUserProfile().getUsername());
            jsonParams.put("NewUserName", newUserName);
            jsonParams.put("newPassword", StringUtil.encodeString(newPwd));

            JSONObject verifyData = new JSONObject();
            verifyData.put("UserName", ProfileManager.getInstance().getUserProfile().getUsername());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));

            JSONObject HardInfo = new JSONObject();
            HardInfo.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            HardInfo.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            HardInfo.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            verifyData.put("HardInfo", HardInfo);
            jsonParams.put("verifyData", verifyData);

            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getGameAppID());
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATA_USERNAMEANDPASSWORD;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * A high-priority GET with no parameters to user/VaildCode; the reply is handed to the caller
     * unchanged.
     */
    public void getVerifyImage(final UserJsonResponse response) {
        SDKLogger.info("start getVerifyImage request");
        String url = RequestHelper.getInstance().getSdkBaseUrl() + LOGIN_VERIFY_IMAGE;
        this.sendHighPriorityGetJsonRequest(response, url);
    }

    /**
     * Sends only the mobile number and reads nothing from the profile, so no signed-in user is
     * needed to build the body.
     */
    public void IsOpenMobileLoginByMobile(String mobile, final UserJsonResponse response, EventType eventType) {
        SDKLogger.info("start IsOpenMobileLoginByMobile request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("Mobile", mobile);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + IS_OPEN_MOBILE_LOGIN_BY_MOBILE;
        this.sendPostJsonRequest(response, jsonParams, url, eventType);
    }


    /**
     * Takes the user id from UserDataCenter instead of ProfileManager, which the other signed-in
     * calls in this class use.
     */
    public void IsCanPhoneOpenMibleLogin(String mobile, final UserJsonResponse response) {
        SDKLogger.info("start IsCanPhoneOpenMibleLogin request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("Mobile", mobile);
            jsonParams.put("UserID", UserDataCenter.getInstance().getUserID());

        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + IS_CAN_OPEN_MOBILE_LOGON;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Proves ownership of the number with an SMS code. verifyData holds the profile's user id, the
     * device IP, the mobile, verify-code type 16 (the same type modifyMobileLogin sends) and the
     * code, and the request goes to User/OpenMobileLogon.
     */
    public void openMobileLogin(String mobile, String verifyCode, final UserJsonResponse response) {
        SDKLogger.info("start openMobileLogin request");
        JSONObject jsonParams = new JSONObject();

        try {
            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("Mobile", mobile);
            verifyData.put("VerifyCodeType", 16);
            verifyData.put("VerifyCode", verifyCode);
            jsonParams.put("verifyData", verifyData);

        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + OPEN_MOBILE_LOGON;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts to the same User/OpenMobileLogon endpoint as openMobileLogin. Here Mobile and Code sit
     * at the top level, and verifyData proves identity with the secure password instead of a code
     * type. Unlike its sibling, it writes no log line.
     */
    public void openMobileLoginBySecure(String mobile, String verifyCode, String secureId, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("Mobile", mobile);
            jsonParams.put("Code", verifyCode);
            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));

            verifyData.put("SecurePwd", secureId);
            jsonParams.put("verifyData", verifyData);

        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + OPEN_MOBILE_LOGON;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Sends only the profile's user id and the code at the top level, with no verifyData wrapper.
     */
    public void VerifyHadBindMobile(String verifyCode, final UserJsonResponse response) {
        SDKLogger.info("start VerifyHadBindMobile request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            jsonParams.put("VerifyCode", verifyCode);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + VERIFY_HAD_BIND_MOBILE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The name and id number are nested under IDCardTrueName and posted at high priority, with no
     * local format check.
     */
    public void addIDCardTrueName(String trueName, String iDCard, final UserJsonResponse response) {
        SDKLogger.info("start addIDCardTrueName request");
        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject IDCardTrueName = new JSONObject();
            IDCardTrueName.put("TrueName", trueName);
            IDCardTrueName.put("IDCard", iDCard);
            jsonParams.put("IDCardTrueName", IDCardTrueName);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ADD_IDCARD_TRUE_NAME;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts to the real-name host, sending the Alipay auth code under AliPayAuthCode and the
     * real-name token under AccessToken, at high priority.
     */
    public void alipayRealNameAuth(String alipayToken, String realNameToken, final UserJsonResponse response) {
        SDKLogger.info("start alipayRealNameAuth request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AliPayAuthCode", alipayToken);
            jsonParams.put("AccessToken", realNameToken);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getRealNameConfigUrl() + ALIPAY_REAL_NAME;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Moves mobile login to a new number. Besides the usual verifyData with code type 16, it sends
     * the profile's SmsToken at the top level.
     */
    public void modifyMobileLogin(String mobile, String verifyCode, final UserJsonResponse response) {
        SDKLogger.info("start modifyMobileLogin request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("SmsToken", ProfileManager.getInstance().getUserProfile().getSmsToken());
            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("Mobile", mobile);
            verifyData.put("VerifyCodeType", 16);
            verifyData.put("VerifyCode", verifyCode);
            jsonParams.put("verifyData", verifyData);

        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_MOBILE_LOGON;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Unbinds the profile's current mobile, which is read from the profile rather than passed in.
     * The code is sent with verify-code type 4.
     */
    public void unBindMobile(String SmsCode, final UserJsonResponse response) {
        SDKLogger.info("start unBindMobile request");
        JSONObject jsonParams = new JSONObject();
        try {
            JSONObject verifyData = new JSONObject();
            verifyData.put("UserID", ProfileManager.getInstance().getUserProfile().getUserId());
            verifyData.put("UserIP", HardwareUtil.getIPAddress(context));
            verifyData.put("Mobile", ProfileManager.getInstance().getUserProfile().getMobile());
            verifyData.put("VerifyCodeType", 4);
            verifyData.put("VerifyCode", SmsCode);
            jsonParams.put("verifyData", verifyData);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UNBIND_MOBILE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Wraps one partner app id and user type into a single-element list and passes it to
     * queryThirdAccountBindInfos, which rebuilds each entry.
     */
    public void queryThirdAccountBindInfo(String partnerAppId, int userType, final UserJsonResponse response) {
        JSONObject thirdObj = new JSONObject();
        try {
            thirdObj.put("PartnerAppID", partnerAppId);
            thirdObj.put("UserType", userType);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        List<JSONObject> thirdList = new ArrayList<JSONObject>();
        thirdList.add(thirdObj);
        queryThirdAccountBindInfos(thirdList, response);
    }

    /**
     * Copies only PartnerAppID and UserType from each entry into a fresh array under ThirdList.
     * Both are read with optString, so numbers become strings and missing keys become empty
     * strings. For example, a UserType of 3 from queryThirdAccountBindInfo is sent as "3". An
     * empty list still sends an empty ThirdList.
     */
    public void queryThirdAccountBindInfos(List<JSONObject> thirdList, final UserJsonResponse response) {
        SDKLogger.info("start queryThirdAccountBindInfos request");
        JSONObject jsonParams = new JSONObject();
        JSONArray thirdArray = new JSONArray();

        try {
            for (int i = 0; i < thirdList.size(); i++) {
                JSONObject thirdObj = new JSONObject();
                thirdObj.put("PartnerAppID", thirdList.get(i).optString("PartnerAppID"));
                thirdObj.put("UserType", thirdList.get(i).optString("UserType"));
                thirdArray.put(thirdObj);
            }
            jsonParams.put("ThirdList", thirdArray);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + QUERY_THIRD_ACCOUNT_BIND_INFO;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Expects entries keyed appid and id, not the PartnerAppID and UserType keys read above, and
     * renames them to those names. The array is posted bare, not wrapped in an object, through the
     * array sender at normal priority. As above, optString turns missing keys into empty strings.
     */
    public void obtainThirdBindInfo(List<JSONObject> thirdList, final UserJsonResponse response) {
        JSONArray thirdArray = new JSONArray();
        try {
            for (int i = 0; i < thirdList.size(); i++) {
                JSONObject thirdObj = new JSONObject();
                thirdObj.put("PartnerAppID", thirdList.get(i).optString("appid"));
                thirdObj.put("UserType", thirdList.get(i).optString("id"));
                thirdArray.put(thirdObj);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + OBTAIN_THIRD_BIND_INFO;
        this.sendPostJsonArrayRequest(response, thirdArray, url);
    }

    /**
     * Sends three values to user/AddThirdAccount at high priority: the app id, the OAuth map
     * serialised by JsonUtil, and the app's OS name.
     */
    public void bindThirdAccountInfo(final Map<String, Object> oAuthInfo, final UserJsonResponse response) {
        SDKLogger.info("start bindThirdAccountInfo request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getAppId());
            jsonParams.put("OAuthInfo", JsonUtil.mapToJson(oAuthInfo));
            jsonParams.put("OSName", CT108SDKManager.getInstance().getAppInfo().getOsName());
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ADD_THIRD_ACCOUNT;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Signs in with third-party OAuth data through the same login/authorizeandcurrentuser endpoint
     * as password sign-in, with hardware info and statistics attached. The statistics code is
     * looked up with the map's OpenID value. The cast to String throws ClassCastException if that
     * value is another type, and only JSONException is caught here.
     */
    public void loginThirdUser(final Map<String, Object> oAuthInfo, final UserJsonResponse response) {
        SDKLogger.info("start loginThirdUser request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getAppId());
            jsonParams.put("OAuthInfo", JsonUtil.mapToJson(oAuthInfo));
            jsonParams.put("OSName", CT108SDKManager.getInstance().getAppInfo().getOsName());
            int appId = CT108SDKManager.getInstance().getAppInfo().getGroupId();
            // an unset group falls back to 6
            if (appId == 0) {
                appId = 6;
            }
            jsonParams.put("DownloadGroup", appId);

            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);
            Map<String, Object> extInfo = CT108SDKManager.getInstance().getAppInfo().getExtInfoWithoutClientFields();
            extInfo.put("DcUniqueCode", ProfileManager.getInstance().getUserProfile().getDcUniqueCode((String) oAuthInfo.get("OpenID")));
            if (extInfo != null) {
                jsonParams.put("StatExtInfo", JsonUtil.mapToJson(extInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_SIGNIN;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
        LogSDkUtil.setStartTime();
    }

    /**
     * Works like loginThirdUser, with two differences. The map goes under ThirdMobileInfo instead
     * of OAuthInfo, and no DcUniqueCode is added. The statistics map is sent only when the app
     * info returns one.
     */
    public void loginThirdMobile(final Map<String, Object> oAuthInfo, final UserJsonResponse response) {
        SDKLogger.info("start loginThirdUser request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getAppId());
            jsonParams.put("ThirdMobileInfo", JsonUtil.mapToJson(oAuthInfo));
            jsonParams.put("OSName", CT108SDKManager.getInstance().getAppInfo().getOsName());
            int appId = CT108SDKManager.getInstance().getAppInfo().getGroupId();
            // an unset group falls back to 6
            if (appId == 0) {
                appId = 6;
            }
            jsonParams.put("DownloadGroup", appId);

            JSONObject jsonObject_hard = new JSONObject();
            jsonObject_hard.put("WifiID", StringUtil.encodeString(HardwareUtil.getWifiId()));
            jsonObject_hard.put("SystemID", StringUtil.encodeString(HardwareUtil.getSystemId()));
            jsonObject_hard.put("ImeiID", StringUtil.encodeString(HardwareUtil.getImei()));
            jsonObject_hard.put("ImsiID", StringUtil.encodeString(HardwareUtil.getImsi()));
            jsonObject_hard.put("SimSerialNO", StringUtil.encodeString(HardwareUtil.getSimSerialNumber()));
            jsonParams.put("MobileHardInfo", jsonObject_hard);
            Map<String, Object> extInfo = CT108SDKManager.getInstance().getAppInfo().getExtInfoWithoutClientFields();

            if (extInfo != null) {
                jsonParams.put("StatExtInfo", JsonUtil.mapToJson(extInfo));
            }
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + ENDPOINT_SIGNIN;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
        LogSDkUtil.setStartTime();
    }

    /**
     * Posts the third-party type, authorisation code and partner app id, along with this app's id
     * and OS name, to login/GetThirdAccessToken. The reply goes straight to the caller, and
     * nothing is stored here.
     */
    public void doGetAccessToken(int type, String code, String appId, final UserJsonResponse response) {
        SDKLogger.info("start doGetAccessToken request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getAppId());
            jsonParams.put("OSName", CT108SDKManager.getInstance().getAppInfo().getOsName());
            jsonParams.put("UserType", type);
            jsonParams.put("Code", code);
            jsonParams.put("PartnerAppID", appId);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + LOGIN_GET_ACCESSTOKEN;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The accessToken argument is sent under the PartnerAppID key, together with the type, at high
     * priority.
     */
    public void getThirdUserInfo(String accessToken, int type, final UserJsonResponse response) {
        SDKLogger.info("start getThirdUserInfo request");
        JSONObject jsonParams = new JSONObject();

        try {
            jsonParams.put("PartnerAppID", accessToken);
            jsonParams.put("UserType", type);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + GET_THIRD_USERINFO;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }


    /**
     * Posts an empty JSON object body at normal priority to NickName/IsCanUpdate.
     */
    public void nickNameCanUpdate(final UserJsonResponse response) {
        SDKLogger.info("start nickNameCanUpdate request");
        JSONObject jsonParams = new JSONObject();
        String url = RequestHelper.getInstance().getSdkBaseUrl() + NICKNAME_CAN_UPDATE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }

    /**
     * The new name is sent as given under newNickName. The server's OnlyModifyOnce flag is kept in
     * ServeConfig and is not consulted here.
     */
    public void nickNameUpdate(String newNickName, final UserJsonResponse response) {
        SDKLogger.info("start nickNameUpdate request");
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("newNickName", newNickName);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + NICKNAME__UPDATE;
        this.sendPostJsonRequest(response, jsonParams, url);
    }


    /**
     * Fetches the server config for the current channel, merges it into the shared ServeConfig and
     * saves it. When the optional sections are absent, their values fall back to 0, 0 and false.
     * Those differ from the local first-run defaults of 720, 360 and false, so a successful reply
     * without those sections lowers both numbers to 0.
     */
    public void getServeConfig() {
        SDKLogger.info("start get serviceConfig request");
        String url = RequestHelper.getInstance().getSdkBaseUrl() + GET_CONFIGURE
                + "?channelid=" + CtChannelInfoSDK.getInstance().getTcyChannel();
        this.sendGetJsonRequest(new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                SDKLogger.info("get serviceConfig complete");
                // Every value below is read from this Data object of the reply.
                JSONObject data = response.optJSONObject("Data");
                try {
                    ServeConfig serveConfig = CT108SDKManager.getInstance().getServeConfig();
                    int thirdUserInfoExpiresIn = 0;
                    if (JsonUtil.reallyHas(data, "YiQiWan")) {
                        final JSONObject jsonObject = data.getJSONObject("YiQiWan");
                        if (JsonUtil.reallyHas(jsonObject, "ThirdUserInfoExpiresIn")) {
                            thirdUserInfoExpiresIn = jsonObject.optInt("ThirdUserInfoExpiresIn");
                        }
                    }
                    int timeOutDays = 0;
                    if (JsonUtil.reallyHas(data, "LicenseTimeOutDays")) {
                        final JSONObject jsonObject = data.getJSONObject("LicenseTimeOutDays");
                        if (JsonUtil.reallyHas(jsonObject, "TimeOutDays")) {
                            timeOutDays = jsonObject.optInt("TimeOutDays");
                        }
                    }
                    boolean openThirdAuth = false;
                    if (JsonUtil.reallyHas(data, "OpenThirdAuth")) {
                        final JSONObject jsonObject = data.getJSONObject("OpenThirdAuth");
                        if (JsonUtil.reallyHas(jsonObject, "Open")) {
                            // getBoolean throws if Open is not a boolean. Because the catch sits
                            // outside all the setters, nothing from this reply is applied in that
                            // case.
                            openThirdAuth = jsonObject.getBoolean("Open");
                        }
                    }

                    // CheckPackages, AllowRegChannel and AllowRootDeviceReg are applied as soon as
                    // they are read, before the required fields below. If a later required field
                    // is missing, these three are already set, but the remaining values and the
                    // save are skipped. An empty array still replaces the packages with an empty
                    // set, and elements are added as get(i) returns them, without conversion to
                    // String.
                    if (JsonUtil.reallyHas(data,"CheckPackages")) {
                        final JSONArray jsonArray = data.getJSONArray("CheckPackages");
                        Set packages = new HashSet();
                        if (jsonArray != null && jsonArray.length() > 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                packages.add(jsonArray.get(i));
                            }
                        }
                        serveConfig.setCheckPackages(packages);
                    }
                    if (JsonUtil.reallyHas(data,"AllowRegChannel")) {
                        serveConfig.setAllowUsernameReg(data.getBoolean("AllowRegChannel"));
                    }
                    if (JsonUtil.reallyHas(data, "AllowRootDeviceReg")) {
                        serveConfig.setAllowRootDeviceReg(data.getBoolean("AllowRootDeviceReg"));
                    }
                    // Timestamp, IDCardTrueName and NickName are required. The strict getters
                    // throw JSONException when any of them is missing or has the wrong type; the
                    // catch only prints the exception, and no setter after this point runs.
                    int timestamp = data.getInt("Timestamp");
                    JSONObject IdcardJson = data.getJSONObject("IDCardTrueName");
                    boolean ShowPageAfterLogon = IdcardJson.getBoolean("ShowPageAfterLogon");
                    boolean AllowPageClose = IdcardJson.getBoolean("AllowPageClose");
                    boolean AllowDefault = IdcardJson.getBoolean("AllowDefault");

                    JSONObject NickNameJson = data.getJSONObject("NickName");
                    boolean onlyModifyOnce = NickNameJson.getBoolean("OnlyModifyOnce");
                    // The remaining values are set together only after every required field has
                    // parsed, so none of this group is applied from a partly parsed reply.
                    serveConfig.setTimeStamp(timestamp);
                    serveConfig.setShowPageAfterLogon(ShowPageAfterLogon);
                    serveConfig.setAllowPageClose(AllowPageClose);
                    serveConfig.setAllowDefault(AllowDefault);
                    serveConfig.setOnlyModifyOnce(onlyModifyOnce);
                    serveConfig.setThirdUserInfoExpiresIn(thirdUserInfoExpiresIn);
                    serveConfig.setTimeOutDays(timeOutDays);
                    serveConfig.setOpenThirdAuth(openThirdAuth);
                    // Persists the config only when parsing reached this point.
                    CT108SDKManager.getInstance().getServeConfig().save();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Does nothing, so a failed fetch leaves the in-memory config and its stored copy as
            // they were.
            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {

            }
        }, url);
    }

    /**
     * Uses the same body shape as bindThirdAccountInfo (app id, serialised OAuth map, OS name) but
     * posts to ThirdAccount/UpdateThirdUserInfo, at high priority.
     */
    public void updateAccountInfo(final Map<String, Object> oAuthInfo, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("AppId", CT108SDKManager.getInstance().getAppInfo().getAppId());
            jsonParams.put("OAuthInfo", JsonUtil.mapToJson(oAuthInfo));
            jsonParams.put("OSName", CT108SDKManager.getInstance().getAppInfo().getOsName());
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }

        String url = RequestHelper.getInstance().getSdkBaseUrl() + UPDATE_THIRD_ACCOUNT;
        this.sendHighPriorityPostJsonRequest(response, jsonParams, url);
    }

    /**
     * Posts the user type and partner app id at normal priority to
     * ThirdAccount/GetThirdUserAccount.
     */
    public void getThirdUserAccount(int userType, String appId, final UserJsonResponse response) {
        JSONObject jsonParams = new JSONObject();
        try {
            jsonParams.put("UserType", userType);
            jsonParams.put("PartnerAppID", appId);
        } catch (JSONException e) {
            e.printStackTrace();
            response.onError(-1001, e, null);
            return;
        }
        String url = RequestHelper.getInstance().getSdkBaseUrl() + GET_THIRD_USER_ACCOUT;
        this.sendPostJsonRequest(response, jsonParams, url);
    }


    /**
     * Overload without an event type; it passes null to the full form.
     */
    private void sendHighPriorityPostJsonRequest(final BaseListener.Listener<JSONObject> listener, JSONObject param, String url) {
        sendHighPriorityPostJsonRequest(listener, param, url, null);
    }

    /**
     * A high-priority POST: the request gets priority 3 and, when the URL parses, an explicit Host
     * header taken from it. A malformed URL is only printed, and the request still goes out
     * without that header. The GsClientData header is added only when DiSDK returns non-empty
     * extended info.
     */
    private void sendHighPriorityPostJsonRequest(BaseListener.Listener<JSONObject> listener, JSONObject param, String url, EventType eventType) {
        String host = null;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }
        // The anonymous subclass overrides onError only to call the parent, so errors are handled
        // exactly as a plain UserJsonRequest handles them.
        UserJsonRequest request = new UserJsonRequest(url, param, new JsonListener(listener)) {
            @Override
            public void onError(int what, Exception e, BaseResponse response) {
                super.onError(what, e, response);
            }
        };
        request.setRequestMethod("POST");
        request.setPriority(3);
        // the host of the url is also sent as an explicit Host header
        if (host != null) {
            request.addRequestHeader("Host", host);
        }
        if(!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())){
            request.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
        }
        // Queued asynchronously. The caller's listener, wrapped by JsonListener, receives the
        // result later, after the public method has already returned.
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    private void sendPostJsonRequest(final BaseListener.Listener<JSONObject> listener, JSONObject param, String url) {
        sendPostJsonRequest(listener, param, url, null);
    }

    /**
     * A normal POST: no priority is set and no Host header is added, only the optional
     * GsClientData header.
     */
    private void sendPostJsonRequest(BaseListener.Listener<JSONObject> listener, JSONObject param, String url, EventType eventType) {
        UserJsonRequest request = new UserJsonRequest(url, param, new JsonListener(listener));
        request.setRequestMethod("POST");
        if(!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())){
            request.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Same as the normal POST but with a JSONArray body; obtainThirdBindInfo is its only caller.
     */
    private void sendPostJsonArrayRequest(final BaseListener.Listener<JSONObject> listener, JSONArray param, String url) {
        UserJsonArrayRequest request = new UserJsonArrayRequest(url, param, new JsonListener(listener));
        request.setRequestMethod("POST");
        if(!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())){
            request.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * A normal GET with a null body, used by getUserRandomKey and getServeConfig.
     */
    private void sendGetJsonRequest(BaseListener.Listener<JSONObject> listener, String url) {
        UserJsonRequest request = new UserJsonRequest(url, null, new JsonListener(listener));
        request.setRequestMethod("GET");
        if(!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())){
            request.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Adds the Host header like the high-priority POST but never calls setPriority. Its callers
     * are signIn(url) and getVerifyImage.
     */
    private void sendHighPriorityGetJsonRequest(BaseListener.Listener<JSONObject> listener, String url) {
        String host = null;
        try {
            host = new URL(url).getHost();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        UserJsonRequest request = new UserJsonRequest(url, null, new JsonListener(listener)) {
            @Override
            public void onError(int what, Exception e, BaseResponse response) {
                super.onError(what, e, response);
            }
        };

        request.setRequestMethod("GET");
        if (host != null) {
            request.addRequestHeader("Host", host);
        }
        if(!TextUtils.isEmpty(DiSDK.getExtendedJsonInfo())){
            request.addRequestHeader("GsClientData", DiSDK.getExtendedJsonInfo());
        }
        RequestManager.getInstance().sendAsyncRequest(request);
    }

    /**
     * Set only by initializeManager and read by every method that needs the device IP; it stays
     * null until that call.
     */
    private Context context;
}
