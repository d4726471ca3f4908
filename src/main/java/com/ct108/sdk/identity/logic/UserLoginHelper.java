/*
 * Signs a user in through password, saved-account, silent and third-party authorization flows, and
 * applies the server's answer to the app's session state. Most flows send their request through
 * IdentityManager with a LoginResponse attached. On success, LoginResponse copies the returned
 * Data fields into the ProfileManager profile and the IdentityManager identity, saves the
 * credentials, and stores the cookies and request headers. It then reports to the
 * OnLoginCompletedListener and through TcyListenerWrapper codes. The instance flags
 * thridLoginSuccess and isNeedCode are shared between the flows and the response handler, so one
 * helper instance carries state from one request into the handling of its answer.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;
import android.text.TextUtils;

import com.ct108.plugin.TcyListenerWrapper;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.RequestGlobalData;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ThirdLogin.ThirdInfoVerifyHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginListener;
import com.ct108.sdk.identity.UserIdentity;
import com.ct108.sdk.identity.common.MemberInfo;
import com.ct108.sdk.identity.common.UserContext;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.usercenter.UserArea;
import com.cymevo.m.cthttp.RequestManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.gamecenter.commonutils.utils.JsonUtil;
import com.uc108.gamecenter.commonutils.utils.StringUtils;
import com.uc108.mobile.basicexperience.BasicEventUtil;
import com.uc108.mobile.basicexperience.CommonData;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.ctdatacenter.constant.RegisterType;
import com.uc108.mobile.ctdatacenter.data.UserDataCenter;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class UserLoginHelper {

    /**
     * Used to read the saved account through UserContext and to build ThirdLoginHelper.
     */
    private Context context;
    /**
     * May be null; every place that reports to it checks for null first, so setLoginCompleted is
     * optional and may be called at any time before a response arrives.
     */
    private OnLoginCompletedListener loginCallback;

    /**
     * Set to true just before a third-party sign-in request, so that the success handler can
     * record the verification time. It is cleared on success, on failure, and on authorization
     * failure or cancel.
     */
    private boolean thridLoginSuccess = false;
    /**
     * Belongs to this helper instance, not to an account, so it reflects the last response this
     * instance handled. The per-account record is kept in UserIdentity.
     */
    boolean isNeedCode = false;

    public UserLoginHelper(Context context) {
        super();
        this.context = context;
    }

    public void setLoginCompleted(OnLoginCompletedListener loginCallback) {
        this.loginCallback = loginCallback;
    }
    /**
     * 判断当前账号是不是需要动态验证码
     */
    public boolean isNeedVerifyCode(){
        // False until a failure with code 20120, 20121 or 20122, and reset to false by the next
        // successful login.
        return isNeedCode;
    }

    /**
     * Handles the answer to one sign-in request. It captures the account name, password or token,
     * silent flag and user type of that request so the handlers can pick the matching codes and
     * events.
     */
    private final class LoginResponse extends UserJsonResponse {

        /**
         * Null for third-party logins; onSucceed then fills it from the response's UserName.
         */
        private String userName;
        private String token;
        private boolean isSlientLogin;
        /**
         * Only checked for 11 when a new user registers; 11 reports a WECHAT register event, and
         * any other value, including the default 0, reports QQ.
         */
        private int userType = 0;

        /**
         * Each shorter constructor chains to the four-argument one with silent false and user type
         * 0 as defaults.
         */
        LoginResponse(String name, String pwd) {
            this(name, pwd, false);
        }

        LoginResponse(String name, String pwd, boolean isSlientLogin) {
            this(name, pwd, isSlientLogin, 0);
        }

        LoginResponse(String name, String pwd, int userType) {
            this(name, pwd, false, userType);
        }

        LoginResponse(String name, String pwd, boolean isSlientLogin, int userType) {
            this.userName = name;
            this.token = pwd;
            this.isSlientLogin = isSlientLogin;
            this.userType = userType;
        }

        @Override
        public void onSucceed(JSONObject content, BaseResponse response) {
            // Parsing uses strict JSONObject getters, so a Data object lacking any key read with
            // get, such as Sex or AllowModifyUn, throws. The login is then reported through
            // onFailed with -3 and no profile state is touched.
            HashMap<String, Object> loginResp = null;
            try {
                loginResp = getLoginMapResponse(content);
            } catch (Exception e1) {
                e1.printStackTrace();
                onFailed(-3, "数据解析失败", content, e1, response);
                return;
            }

            UserIdentity identity = IdentityManager.getInstance()
                    .getUserIdentity();

            if (JsonUtil.reallyHas(content, "Data")) {
                JSONObject data = content.optJSONObject("Data");
                if (JsonUtil.reallyHas(data, "UserID")) {
                    // The same id goes to RealNameHelper for real-name checks and to the profile.
                    RealNameHelper.setUserId(data.optInt("UserID"));//for 实名认证
                    ProfileManager.getInstance().getUserProfile().setUserId(data.optInt("UserID"));
                }

                ProfileManager.getInstance().getUserProfile().setUsername(JsonUtil.optString(data, "UserName"));
                if (JsonUtil.reallyHas(data, "Sex")) ProfileManager.getInstance().getUserProfile().setGender(data.optInt("Sex"));

                // Each flag is written only when the key is present, so an absent key leaves the
                // value from an earlier session in place.
                if (JsonUtil.reallyHas(data, "IsBindMobile")) identity.setMobilePhoneBound(data.optBoolean("IsBindMobile"));
                if (JsonUtil.reallyHas(data, "IsOneKeyRegHardInfo")) identity.setRegisteredByOneKey(data.optBoolean("IsOneKeyRegHardInfo"));
                if (JsonUtil.reallyHas(data, "IsOpenMobileLogon")) identity.setMobilePhoneSignInEnabled(data.optBoolean("IsOpenMobileLogon"));
                if (JsonUtil.reallyHas(data, "IsBindEmail")) identity.setEmailBound(data.optBoolean("IsBindEmail"));
                if (JsonUtil.reallyHas(data, "IsCanUpdateNickName")) identity.setNickNameCanModify(data.optBoolean("IsCanUpdateNickName"));
                if (JsonUtil.reallyHas(data, "HasSecurePwd")) identity.setHasSecuredPassword(data.optBoolean("HasSecurePwd"));
                if (JsonUtil.reallyHas(data, "AccessToken")) identity.setAccessToken(data.optString("AccessToken"));
                if (JsonUtil.reallyHas(data, "LoginToken")) identity.setSignInToken(data.optString("LoginToken"));
                if (JsonUtil.reallyHas(data, "AllowModifyUn")) identity.setAllowModifyUsername(data.optBoolean("AllowModifyUn"));

                // Unlike the flags above, a missing IsNewUser resets to false, so a stale true
                // cannot trigger a second register event below.
                if (JsonUtil.reallyHas(data, "IsNewUser")) identity.setNewUser(data.optBoolean("IsNewUser"));
                else identity.setNewUser(false);

                if (JsonUtil.reallyHas(data, "UserInfo")) {
                    JSONObject UserInfoObj = data.optJSONObject("UserInfo");
                    ProfileManager.getInstance().getUserProfile().setUserType(JsonUtil.optInt(UserInfoObj, "Type", 0));
                    ProfileManager.getInstance().getUserProfile().setOldPassword(JsonUtil.optString(UserInfoObj, "OldPwd", ""));
                    ProfileManager.getInstance().getUserProfile().setNickName(JsonUtil.optString(UserInfoObj, "NickName", ""));
                    ProfileManager.getInstance().getUserProfile().setCardID(JsonUtil.optString(UserInfoObj, "IDCard", ""));
                    ProfileManager.getInstance().getUserProfile().setRealName(JsonUtil.optString(UserInfoObj, "TrueName", ""));
                    ProfileManager.getInstance().getUserProfile().setMobile(JsonUtil.optString(UserInfoObj, "HandPhone", ""));
                    ProfileManager.getInstance().getUserProfile().setEmail(JsonUtil.optString(UserInfoObj, "MailAddr", ""));
                    ProfileManager.getInstance().getUserProfile().setBirthday(JsonUtil.optString(UserInfoObj, "Birthday", ""));

                    // The area is filled from the profile after province, city and district have
                    // been set, so it mirrors exactly the values just stored.
                    UserArea area = new UserArea();
                    ProfileManager.getInstance().getUserProfile().setProvince(JsonUtil.optString(UserInfoObj, "Province", ""));
                    ProfileManager.getInstance().getUserProfile().setCity(JsonUtil.optString(UserInfoObj, "City", ""));
                    ProfileManager.getInstance().getUserProfile().setDistrict(JsonUtil.optString(UserInfoObj, "District", ""));

                    // Day and time strings are joined with no separator.
                    ProfileManager.getInstance().getUserProfile().setRegisteTime(
                            JsonUtil.optString(UserInfoObj, "CreateDay", "")
                                    + JsonUtil.optString(UserInfoObj, "CreateTime", ""));

                    area.setProvince(ProfileManager.getInstance().getUserProfile().getProvince());
                    area.setCity(ProfileManager.getInstance().getUserProfile().getCity());
                    area.setDistrict(ProfileManager.getInstance().getUserProfile().getDistrict());
                    ProfileManager.getInstance().getUserProfile().setUserArea(area);
                }

                IdentityManager.getInstance().getUserIdentity().setCanUpdateState(0);

                //通知用户已经登录
                UserDataCenter.getInstance().noticeLoginEvent();

                // For third-party logins userName is still null at this point, because the
                // fallback from the response happens a few lines below.
                IdentityManager.getInstance().getUserIdentity().removeNeedVerifyCodeUser(userName);
                isNeedCode = false;

                // The parse step stored the raw JSON value; org.json yields an Integer for ids
                // within int range, which this cast relies on.
                int userId = (Integer) loginResp.get("UserID");
                // Third-party logins build LoginResponse with null name and token, so both are
                // taken from the response here. If LoginToken was absent, token stays null.
                if (token == null || token.equals(""))
                    token = (String) loginResp.get("LoginToken");
                if (userName == null || userName.equals(""))
                    userName = loginResp.get("UserName").toString();
                ProfileManager.getInstance().getUserProfile().setToken(token);
                ProfileManager.getInstance().getUserProfile().setAccount(userName);

                // The saved record is always marked remembered. The phone number is filled only
                // when the account name itself passes StringUtils.isPhoneNumber, for example a
                // name typed as a mobile number.
                UserInfo userinfo = new UserInfo();
                userinfo.setUserId(userId);
                userinfo.setName(loginResp.get("UserName").toString());
                userinfo.setPassword(token);
                userinfo.setRemember(true);
                userinfo.setPhoneNum("");
                if (StringUtils.isPhoneNumber(userName))
                    userinfo.setPhoneNum(userName);

                // 第三方登录的用户
                if (ProfileManager.getInstance().getUserProfile().getUserType() == 64) {
                    // 保存用户登录token
                    ProfileManager.getInstance().getUserProfile().setThirdUserToken((String) loginResp.get("Password"));
                }
                // The third-party token must be set before this save, because it depends on the
                // user type stored from UserInfo above.
                Ct108UserUtils.setUserNameAndPassword(userinfo);

                // 最后一次请求登录成功保存成功的标志
                IdentityManager.getInstance().getUserIdentity().setLastLoginSucceed(true);
                // 标记是否后台登陆失败
                IdentityManager.getInstance().getUserIdentity().setBackgroundLoginFailed(false);

                // 判断是否是第三方登录成功
                if (thridLoginSuccess) {
                    //保存本地成功token校验的时间
                    ThirdInfoVerifyHelper.getInstance().saveCurrentTimeMillis();
                    // Cleared after use so that a later password login through the same helper
                    // does not refresh the third-party verification time.
                    thridLoginSuccess = false;
                }

                // 记录登录成功的时间
                IdentityManager.getInstance().getUserIdentity().setLastLoginTimeMillis(System.currentTimeMillis());
                // 记录登录成功后，密码没有被修改
                IdentityManager.getInstance().getUserIdentity().setPasswordIsModified(false);

                // The register event and callback 24 fire in addition to the normal success
                // callback below, not instead of it.
                if (IdentityManager.getInstance().getUserIdentity().isNewUser()) {
                    // userType comes only from the third-party constructors; password logins keep
                    // 0 and so report QQ.
                    if (userType == 11) {
                        UserDataCenter.getInstance().noticeRegisterEvent(RegisterType.WECHAT, userId);
                    } else {
                        UserDataCenter.getInstance().noticeRegisterEvent(RegisterType.QQ, userId);
                    }

                    TcyListenerWrapper.getInstance().onCallback(24, "注册成功", null);
                }

                // Response cookies are stored globally before the listener runs.
                RequestGlobalData.getInstance().setUserCookiesList(response.getCookiesList());

                // The listener runs before the request headers are rebuilt, so code it runs
                // synchronously still sees the previous Cookie header.
                if (loginCallback != null) {
                    loginCallback.onLoginCompleted(0, null, loginResp);
                }
                // 通过cookie保存用户登录
                RequestManager.getInstance().setHeaderMap(getRequestCookie());

                //成功回调
                int retCode = 0;
                String msg = "";
                // Silent logins report 44 and normal logins 1, so callers can tell a background
                // sign-in from one the user started.
                if (isSlientLogin) {
                    retCode = 44;
                    msg = "静默登录成功";
                } else {
                    retCode = 1;
                    msg = "登录成功";
                }
                TcyListenerWrapper.getInstance().onCallback(retCode, msg, null);

                // Real-name settings are fetched only after a silent success; interactive logins
                // skip this.
                if (isSlientLogin) {
                    //静默登录成功后，查询是否需要进行实名认证的设置
                    RealNameHelper.obtainRealNameConfigAndRegister();
                }
            }
        }

        @Override
        public void onFailed(int responseCode, String errorMessage,
                             JSONObject jo, Exception e, BaseResponse response) {
            // Clearing the flag here means a failed third-party request never records a
            // verification time.
            thridLoginSuccess = false;
            IdentityManager.getInstance().getUserIdentity().setLastLoginSucceed(false);

            // 需要验证码的错误码
            if (responseCode == 20120
                    || responseCode == 20121
                    || responseCode == 20122) {
                IdentityManager.getInstance().getUserIdentity().addNeedVerifyCodeUser(userName);
                isNeedCode = true;
            }

            // Silent logins skip the activation dialog because no user is waiting on screen.
            if (responseCode == 20114
                    && !isSlientLogin) {
                //未激活账号处理
                try {
                    // Any failure in this block, such as a missing Data or ActiveUrl or the dialog
                    // class not being loaded, is caught and printed. The failure reports below
                    // still run.
                    String url = jo.getJSONObject("Data").getString("ActiveUrl");

                    HashMap<String, String> params = new HashMap<>();
                    params.put("ActiveUrl", url);

                    // Looked up by reflection and invoked with the class object as receiver, which
                    // Java ignores when the method is static.
                    Class clazz = Class.forName("com.ct108.sdk.identity.center.DialogHelper");
                    Method method = clazz.getMethod("showUserDialog", String.class, HashMap.class);
                    method.invoke(clazz, "DIALOG_USER_ACTIVITY", params);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            // The listener hears every failure. The SDK callback below is sent only when the
            // identity asks for it.
            if (loginCallback != null) {
                loginCallback.onLoginCompleted(responseCode, errorMessage, null);
            }

            // When the flag is set, the server's message is preferred and the default text is used
            // only for a null or empty message. Silent failures report 45, others 2.
            boolean isNeedCallBack = IdentityManager.getInstance().getUserIdentity().isNeedCallBack();
            if (isNeedCallBack) {
                int retCode = 2;
                String msg = "";
                if (isSlientLogin) {
                    retCode = 45;
                    msg = "静默登录失败";
                } else {
                    retCode = 2;
                    msg = "登录失败";
                }

                TcyListenerWrapper.getInstance().onCallback(retCode, !TextUtils.isEmpty(errorMessage) ? errorMessage : msg, null);
            }

        }
    }

    /**
     * 使用上次登录的用户登录
     */
    public void loginLastUser() {
        // The stored name and password are replayed through login(String, String), which also sets
        // the game id to 0.
        UserContext userContext = new UserContext(context);
        MemberInfo lastLoginUser = userContext.getCurrentuser();
        if (lastLoginUser == null) {
            // Reported with the same failure code 2 that a server rejection would use.
            TcyListenerWrapper.getInstance().onCallback(2, "登录失败：未能获取用户账号信息", null);
        } else {
            login(lastLoginUser.getName(), lastLoginUser.getPassword());
        }
    }

    /**
     * 静默登录
     */
    public void silentLogin(int appId) {
        // The silent flag changes the success code to 44, the failure code to 45, and suppresses
        // the activation dialog.
        UserContext userContext = new UserContext(context);
        MemberInfo lastLoginUser = userContext.getCurrentuser();
        if (lastLoginUser == null) {
            // Uses the silent failure code 45 so callers get the same code as a rejected silent
            // request.
            TcyListenerWrapper.getInstance().onCallback(45, "静默登录失败", null);
        } else {
            IdentityManager.getInstance().signIn(lastLoginUser.getName(),
                    lastLoginUser.getPassword(),
                    null,
                    null,
                    new LoginResponse(lastLoginUser.getName(), lastLoginUser.getPassword(), true));
        }
    }

    /**
     * 游戏调用登录
     */
    public void login(int appID, String userName, String password, String verifyCode, String authKey) {
        // The String cast picks the extInfo overload over the EventType one.
        login(appID, userName, password, verifyCode, authKey, (String) null);
    }

    //带扩展信息的登录
    public void login(int appID, String userName, String password, String verifyCode, String authKey, String extInfo) {
        login(appID, userName, password, verifyCode, authKey, extInfo, null);
    }

    /**
     * 带有EventType参数的登录接口，用于生成登录事件并和随后接口请求做绑定
     */
    public void login(int appID, String userName, String password, String verifyCode, String authKey, String extInfo, EventType type) {
        // The game id is overwritten even with 0, unlike thirdLogin, which only sets a positive
        // id.
        CT108SDKManager.getInstance().getAppInfo().setGameId(appID);
        // Extension info is replaced only when the string parses to a non-empty map; otherwise the
        // previous extension info stays in place.
        Map<String, Object> extInfoMap = CollectionUtils.stringToMap(extInfo);
        if (extInfoMap != null && extInfoMap.size() > 0) {
            CT108SDKManager.getInstance().getAppInfo().setExtInfo(extInfoMap);
        }
        // type is null when reached through the shorter overloads.
        IdentityManager.getInstance().signIn(userName, password, verifyCode, authKey, new LoginResponse(userName, password), type);
    }

    /**
     * Builds the flat map passed to the listener on success. Keys read with get are required and
     * throw JSONException when absent, while token, UserInfo and OpenUserInfo blocks are optional.
     */
    private HashMap<String, Object> getLoginMapResponse(JSONObject jo)
            throws Exception {
        HashMap<String, Object> retMap = new HashMap<>();
        JSONObject jo_data = jo.getJSONObject("Data");

        // StatusCode is always 0 because this map is only built for successful responses.
        retMap.put("StatusCode", 0);
        retMap.put("UserID", jo_data.get("UserID"));
        retMap.put("UserName", jo_data.get("UserName"));
        retMap.put("Sex", jo_data.get("Sex"));
        // The server's IsBindMobile is exposed under the key IsVerifiedMobile, and UserInfo's Type
        // under UserType.
        retMap.put("IsVerifiedMobile", jo_data.get("IsBindMobile"));
        retMap.put("IsOneKeyRegHardInfo", jo_data.get("IsOneKeyRegHardInfo"));
        retMap.put("IsOpenMobileLogon", jo_data.get("IsOpenMobileLogon"));
        retMap.put("IsBindEmail", jo_data.get("IsBindEmail"));
        retMap.put("HasSecurePwd", jo_data.get("HasSecurePwd"));
        retMap.put("AllowModifyUn", jo_data.get("AllowModifyUn"));
        if (jo_data.has("AccessToken") && !jo_data.isNull("AccessToken")) {
            retMap.put("AccessToken", jo_data.getString("AccessToken"));
            // ExpiredTimestamp becomes required whenever a non-null AccessToken is present.
            retMap.put("ExpiredTimestamp", jo_data.getString("ExpiredTimestamp"));
        }
        if (jo_data.has("LoginToken") && !jo_data.isNull("LoginToken"))
            retMap.put("LoginToken", jo_data.getString("LoginToken"));

        if (jo_data.has("UserInfo") && !jo_data.isNull("UserInfo")) {
            JSONObject userInfo = jo_data.getJSONObject("UserInfo");
            retMap.put("HandPhone", userInfo.get("HandPhone"));
            retMap.put("Password", userInfo.get("Password"));
            retMap.put("UserType", userInfo.get("Type"));
            retMap.put("Birthday", userInfo.get("Birthday"));
            retMap.put("Province", userInfo.get("Province"));
            retMap.put("City", userInfo.get("City"));
            retMap.put("District", userInfo.get("District"));
            retMap.put("MailAddr", userInfo.get("MailAddr"));
            retMap.put("OldPwd", userInfo.get("OldPwd"));
        }
        if (jo_data.has("OpenUserInfo") && !jo_data.isNull("OpenUserInfo")) {
            retMap.put("OpenUserInfo", jo_data.get("OpenUserInfo"));
        }

        return retMap;
    }

    /**
     * Uses game id 0 with no verify code, auth key or extension info.
     */
    public void login(String userName, String password) {
        login(0, userName, password, null, null, (String) null);
    }

    public void loginRecheck(String userName, String password) {
        // A recheck only reports to the listener and refreshes headers on success. It does not
        // update the profile, save credentials or send TcyListenerWrapper callbacks.
        IdentityManager.getInstance().signInRecheck(userName, password, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject content, BaseResponse response) {
                if (loginCallback != null) {
                    loginCallback.onLoginCompleted(0, null, null);
                }
                RequestManager.getInstance().setHeaderMap(getRequestCookie());
            }

            @Override
            public void onFailed(int responseCode, String errorMessage, JSONObject jo, Exception e, BaseResponse response) {
                if (loginCallback != null) {
                    loginCallback.onLoginCompleted(responseCode, errorMessage, null);
                }
            }
        });
    }

    public void login(int appID, String userName, String password, String extInfo) {
        login(appID, userName, password, null, null, extInfo);
    }

    /**
     * 需要验证码的情况
     */
    public void login(String userName, String password, String verifyCode, String authKey) {
        login(0, userName, password, verifyCode, authKey, (String) null);
    }

    /**
     * 第三方登录，不指定游戏ID和扩展信息
     */
    public void login(int userType) {
        // Game id 0 is ignored by thirdLogin, so the previously set game id is kept.
        login(0, null, userType);
    }

    /**
     * 第三方登录，提供给外部调用,客户端有调用第三方SDK实现授权的情况
     */
    public void login(int appID, final String extInfo, int userType) {
        // Authorization runs first through ThirdLoginHelper; only its success triggers the server
        // sign-in in thirdLogin.
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_THIRDAUTHOR);
        // Final copy captured by the anonymous listener below.
        final int appid = appID;
        // The user type is recorded before authorization so the verification helper knows which
        // platform this session used.
        ThirdInfoVerifyHelper.getInstance().setThirdUserType(userType);
        new ThirdLoginHelper(context, userType).login(new ThirdLoginListener() {

            @Override
            public void onSucceed(HashMap<String, Object> params) {
                thridLoginSuccess = true;
                thirdLogin(appid, extInfo, params);
            }

            @Override
            public void onFailed(String msg) {
                thridLoginSuccess = false;
                if (loginCallback != null) {
                    // Authorization failure reports -1 to the listener and 2 to the SDK; cancel
                    // reports -4 and 3. No server request is sent in either case.
                    loginCallback.onLoginCompleted(-1, msg, null);
                }

                TcyListenerWrapper.getInstance().onCallback(2, "授权失败", null);
            }

            @Override
            public void onCancel() {
                thridLoginSuccess = false;
                if (loginCallback != null) {
                    loginCallback.onLoginCompleted(-4, "授权取消", null);
                }

                TcyListenerWrapper.getInstance().onCallback(3, "授权取消", null);
            }

        });
    }

    /**
     * 第三方返回授权信息后的登录，提供给外部调用，客户端有调用第三方SDK得到该信息
     */
    public void thirdLogin(int appid, String extInfo, final HashMap<String, Object> params) {
        // Only the five authorization keys and UserType are forwarded; any other entries in params
        // are dropped.
        Map<String, Object> urlParams = new HashMap<String, Object>();
        // 用户唯一ID
        urlParams.put("OpenID", params.get("OpenID"));
        // 第三方平台成功登录后，返回的access_token
        urlParams.put("AccessToken", params.get("AccessToken"));
        // AccessToken到期时间
        urlParams.put("TokenExpires", params.get("TokenExpires"));
        // 第三方平台成功登录后，返回的refresh_token
        urlParams.put("RefreshToken", params.get("RefreshToken"));
        // 合作方appid
        urlParams.put("PartnerAppID", params.get("PartnerAppID"));

        //用户类型
        urlParams.put("UserType", params.get("UserType"));
        // UserType is required. A missing key throws NullPointerException and a non-numeric value
        // throws NumberFormatException, both before any request is sent.
        int userTypeInt = Integer.parseInt(urlParams.get("UserType").toString());

        // A positive game id replaces the stored one; 0 or below keeps it.
        if (appid > 0)
            CT108SDKManager.getInstance().getAppInfo().setGameId(appid);
        // A non-null extInfo replaces the stored extension info even when it parses to an empty
        // map.
        if (extInfo != null)
            CT108SDKManager.getInstance().getAppInfo().setExtInfo(CollectionUtils.stringToMap(extInfo));

        CommonData commonData = new CommonData();
        // An empty CommonData is attached to the event point.
        BasicEventUtil.onPoint(EventType.SENDREQUEST_FOR_LOGINBYTHIRD, commonData);
        // Called directly, this method leaves thridLoginSuccess untouched, so the verification
        // time is recorded only on the login(int, String, int) path.
        IdentityManager.getInstance().loginThirdUser(urlParams,
                new LoginResponse(null, null, userTypeInt));
    }

    /**
     * 第三方返回授权信息后的手机登录，提供给外部调用，客户端有调用第三方SDK得到该信息
     */
    public void thirdPhoneLogin(int appid, String extInfo, final HashMap<String, Object> params) {
        // Forwards the package name, server version, access token and user type to the mobile
        // endpoint; like thirdLogin, a missing or non-numeric UserType throws before the request.
        Map<String, Object> urlParams = new HashMap<String, Object>();
        // 包名
        urlParams.put("Packagename", params.get("Packagename"));
        urlParams.put("ServerVersion", params.get("ServerVersion"));
        urlParams.put("AccessToken", params.get("AccessToken"));

        urlParams.put("UserType", params.get("UserType"));
        int userTypeInt = Integer.parseInt(urlParams.get("UserType").toString());

        if (appid > 0)
            CT108SDKManager.getInstance().getAppInfo().setGameId(appid);
        if (extInfo != null)
            CT108SDKManager.getInstance().getAppInfo().setExtInfo(CollectionUtils.stringToMap(extInfo));

        // No event point is sent and thridLoginSuccess is not set here.
        IdentityManager.getInstance().loginThirdMobile(urlParams,
                new LoginResponse(null, null, userTypeInt));
    }

    /**
     * 第三方登录，客户端没有集成第三方SDK的情况
     */
    public void loginByAuthInfo(Map<String, Object> params) {
        // Each rejection reports code 2 with the same message and sends no request.
        if (params == null) {
            TcyListenerWrapper.getInstance().onCallback(2, "请求参数错误", null);
            return;
        }
        if (!params.containsKey("UserType")) {
            TcyListenerWrapper.getInstance().onCallback(2, "请求参数错误", null);
            return;
        }
        int userType = 0;
        try {
            userType = Integer.parseInt(params.get("UserType").toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
            TcyListenerWrapper.getInstance().onCallback(2, "请求参数错误", null);
            return;
        }

        // The flag is set so that success records the verification time, as in the authorized SDK
        // flow.
        thridLoginSuccess = true;
        // The caller's map is sent as given; the game id and extension info are not touched.
        IdentityManager.getInstance().loginThirdUser(params,
                new LoginResponse(null, null, userType));
    }

    /**
     * 保存cookies信息
     */
    private Map<String, String> getRequestCookie() {

        // Returns an empty map when there are no cookies, so the request headers are replaced by
        // an empty set.
        Map<String, String> headers = new HashMap<String, String>();
        List<String> cookies = RequestManager.getInstance().getCookies();
        if (cookies == null || cookies.isEmpty()) {
            return headers;
        }
        // Only the first stored cookie is extended; any others are not sent.
        String cookie = cookies.get(0);// 读取第一个即可

        try {
            // All four session values must be set, with a non-zero user id. Otherwise the map
            // stays empty even though a cookie exists.
            if (!TextUtils.isEmpty(UserDataCenter.getInstance().getAccessToken())
                    && !TextUtils.isEmpty(UserDataCenter.getInstance().getUserName())
                    && UserDataCenter.getInstance().getUserID() != 0
                    && !TextUtils.isEmpty(UserDataCenter.getInstance().getNickName())) {

                // Nickname and username are URL-encoded as UTF-8 because they may hold characters
                // not allowed in a cookie value; the access token and id are appended as they are.
                String nickName = URLEncoder.encode(UserDataCenter.getInstance().getNickName(), "UTF-8");
                String userName = URLEncoder.encode(UserDataCenter.getInstance().getUserName(), "UTF-8");

                // For a stored cookie "a=1", the result is
                // "a=1;UC108_AccessToken=…;UC108_UserName=…;UC108_NickName=…;UC108_UserID=…", with
                // no space after each semicolon.
                cookie += ";UC108_AccessToken=" + UserDataCenter.getInstance().getAccessToken() +
                        ";UC108_UserName=" + userName +
                        ";UC108_NickName=" + nickName +
                        ";UC108_UserID=" + UserDataCenter.getInstance().getUserID();

                headers.put("Cookie", cookie);
            }
        } catch (Exception e) {
            // An encoding failure leaves the map empty rather than sending a partial Cookie
            // header.
            e.printStackTrace();
        }

        return headers;
    }

}
