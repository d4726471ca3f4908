/*
 * Declares the account contract that ApiManager.getAccountApi() serves one implementation of:
 * login and registration, profile edits, real-name checks, SMS codes, and third-party account
 * binding and lookup. Every method here that takes a listener or SDK callback returns void, so its
 * result reaches the caller only through that object. The listeners differ in shape: some report a
 * boolean success, others an int error code, and several add a HashMap whose keys the
 * implementation fills. Getters such as isLogined and getLastTcyUserId read state kept by the
 * implementation.
 */
package com.uc108.mobile.api.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.ct108.sdk.callback.ObtainThirdUserInfoCallBack;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.uc108.mobile.basicexperience.EventType;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public interface AccountApi {

    /**
     * Used only by sendSmsCode; it reports a success flag and an error code together, so a caller
     * can branch on either.
     */
    interface SendSmsCodeListener {
        void onSendSmsCodeCompleted(boolean success, String msg, int errorCode);
    }

    interface OpenMobileLoginListener {
        /**
         * @param data 会返回tcyuserid 和userinfo（以jsonstring形式）
         */
        void onMobileCompleted(boolean success, String msg, HashMap<String, Object> data);
    }

    interface IsOpenMobileLoginByMobileListener {
        /**
         * @param data 会返回tcyuserid 和userinfo（以jsonstring形式）
         */
        void onCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Used by canUpdateNickName; its method is spelled onModifyNickinameCompleted, while
     * UpdateNickNameListener's is onModifyNicknameCompleted, so an implementing class must match
     * each spelling exactly or it fails to compile.
     */
    interface CanUpdateNickNameListener {
        void onModifyNickinameCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    interface UpdateNickNameListener {
        void onModifyNicknameCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Shared by modifySex, modifyLocation and modifyBirthday; the callback carries no field name,
     * so one instance serving all three can tell which edit finished only from the returned data.
     */
    interface ModifyUserinfoListenr {
        /**
         * data会返回修改后的userinfo json 字符串
         */
        void onCompleted(boolean success, String msg, HashMap<String, Object> data);
    }
    interface UpdateUsernameListener {
        void onModifyUsernameCompleted(boolean success, String msg);
    }

    interface CardIDTrueNameListener {
        void onRealNameCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Used by both loginAndCallback overloads, the one with an EventType and the one without.
     */
    interface LoginAndCallbackListener {
        /**
         * data会返回tcyuserid和usertoken
         */
        void onLoginCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Used by obtainRealNameConfig; success and failure arrive on separate methods, and onerror
     * carries no code or message, so the two flags exist only on the onresult path.
     */
    interface RealNameConfigListener {
        void onresult(boolean isopen, boolean isforce);
        void onerror();
    }

    interface GetThirdUserInfoListener {
        void onCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Paired with bindThirdAccount(int, ...) in the API section; the Context-based
     * bindThirdAccount overload takes BindThirdAccountListener2 instead, which reports a single
     * onCompleted with an error code and data.
     */
    interface BindThirdAccountListener {
        void onSuccess();

        void onFaile(int errorcode, String msg);
    }
    interface UpdateAuthInfoListener {

        void onCompleted(int errorcode, String msg, HashMap<String, Object> data, Map<String, Object> extra);


    }

    interface BindThirdAccountListener2 {

        void onCompleted(int errorcode, String msg, HashMap<String, Object> data, Map<String, Object> extra);
    }


    interface QueryThirdAccountBindInfosListener {
        /**
         * @param data  回调参数
         */
        void onCompleted(int errorcode, String msg, HashMap<String, Object> data);
    }

    /**
     * Used by obtainThirdBindInfoForApp, which takes a list of JSON objects and answers with all
     * four flags in one call.
     */
    interface ObtainThirdBindInfoForAppListener {
        /**
         *
         * @param isQQBinded  是否绑定了qq
         * @param isWeixinBinded  是否绑定了微信
         * @param isQQAuthorized  是否授权过qq
         * @param isWeixinAuthorized  是否授权过微信
         */
        void onRsult(boolean isQQBinded, boolean isWeixinBinded, boolean isQQAuthorized, boolean isWeixinAuthorized);
    }

    /**
     * Used by tcyPluginWrapperInit; the third argument is a Hashtable, which throws
     * NullPointerException on a null key or value, so an implementation filling it must leave
     * nulls out.
     */
    interface TcyPluginWrapperInitListener {
        void onCallback(int p0, String p1, final Hashtable<String, String> p2);
    }



    /***************************************LOGIN REGISTER START********************************************/
    void loginAndCallback(Context context, int TheWayToLogin, String username, String password, String openID, LoginAndCallbackListener loginAndCallbackListener);
    /**
     * Only this overload takes an EventType; the six-argument form above it takes the same login
     * inputs without one.
     */
    void loginAndCallback(Context context, int TheWayToLogin, String username, String password, String openID, LoginAndCallbackListener loginAndCallbackListener, EventType eventType);
    void updateUsername(String username, UpdateUsernameListener updateUsernameListener);
    void modifySex(int Sex, ModifyUserinfoListenr modifyUserinfoListenr);
    void modifyLocation(String Location, ModifyUserinfoListenr modifyUserinfoListenr);
    void modifyBirthday(String Birthday, ModifyUserinfoListenr modifyUserinfoListenr);
    void canUpdateNickName(CanUpdateNickNameListener canUpdateNickNameListener);
    void updateNickName(String Nickname, UpdateNickNameListener updateNickNameListener);
    void cardIDTrueName(String CardID, String TrueName,  CardIDTrueNameListener cardIDTrueNameListener);
    /**
     * Takes no listener and returns nothing, so a caller gets no result or error back through this
     * interface.
     */
    void updateArea(String Area);
    /**
     * Five overloads share this name and are chosen by argument types, so (Context, String,
     * String) and (Context, boolean) cannot be confused, but a new overload with an existing type
     * list would not compile.
     */
    void openLoginActivity(Context context);
    void openLoginActivity(Context context, boolean isInMainActivity);
    void openLoginActivity(Context context, String username, String password);
    void openLoginActivity(Context context, boolean isInMainActivity, boolean ShowTopLayout);
    void openLoginActivity(Context context, boolean isInMainActivity, boolean ShowTopLayout, int typeOfOpenEnable);
    void showNewAccountSafeActivity(Context context);
    void openModifyNicknameActivity(Activity activity, int requestCode);
    void openModifyUsernameActivity(Context context);
    void openModifyPhoneStep1(Context context);
    void openUpgradeAccountStep1(Context context);
    void openSwitchAccountActivity(Context context, String autoLoginImmediately);
    void openFindPwd(Context context);
    boolean isLogined();
    void setLoginOutFlag(boolean Flag);
    boolean getLoginOutFlag();
    int getLastTcyUserId();
    int getRealNameUserid();
    boolean isRealNameDialogShowed();
    boolean isForceToShowRealNameDialog();
    boolean isOpenToRealNameDialog();
    String getPassword();
    boolean getIsFirstRegister();
    void setDoBindMobileTask(boolean isDoBind);
    boolean isOnlyModifyOnce();
    String getProtocalKeyUserid();
    String getProtocalKeyBirthday();
    void showAccountBindActivity(Context context);
    void sendSmsCode(String phone, int type, SendSmsCodeListener sendSmsCodeListener);
    void openMobileLogin(Context context, String phone, String authCode, OpenMobileLoginListener openMobileLoginListener);
    boolean isRegisteredByOneKey();
    boolean isTokenExpired(int staleDays);
    int getGameId();
    boolean isThirdLoginWaySupported(Context context, int type);
    Dialog showIdcardAuthorDialog(Activity activity, boolean isInLoginProcessure, boolean showRegInfo);
    void qrCodeLogin(int operaType, String operaCode, OnLoginCompletedListener loginCompletedListener);
    void loginByAuthInfo(Activity activity, Map<String, Object> authInfo, OnLoginCompletedListener loginCompletedListener);
    void updateAuthInfo(Context context, int type, UpdateAuthInfoListener updateAuthInfoListener);
    void isOpenMobileLoginByMobile(String mobile_authcode, IsOpenMobileLoginByMobileListener listener);
    /**
     * This singular form takes one int type and an SDK MCallBack; queryThirdAccountBindInfos below
     * takes an int array of types and a nested listener instead.
     */
    void queryThirdAccountBindInfo(Context context, int type, final MCallBack callback);
    void bindThirdAccount(Context context, int type, BindThirdAccountListener2 bindThirdAccountListener2);

    /**
     * result回调 int p0 200 成功 其他失败，p1 提示信息，p2 单点登录type是什么
     */
    void tcyPluginWrapperInit(Context context, TcyPluginWrapperInitListener loginCompletedListener);

    /**
     * tcyPluginWrapperInit之前调用
     */
    void tcyPluginWrapperSsetGameId(int gameId);



    /***************************************LOGIN REGISTER END********************************************/

    /***************************************API START**********************************************/
    void obtainRealNameConfig(int gameId, RealNameConfigListener listener);
    void bindThirdAccount(int tcyUserId, BindThirdAccountListener bindThirdAccountListener);
    void getThirdUserInfo(int tcyUserId, GetThirdUserInfoListener getThirdUserInfoListener);
    void obtainThirdBindInfoForApp(List<JSONObject> thirdinfos, ObtainThirdBindInfoForAppListener listener);
    void queryThirdAccountBindInfos(Context context, int[] types, QueryThirdAccountBindInfosListener qqInfoListener);
    /**
     * obtainThirdUserInfo and getThirdUserInfoFromThirdParty below take the same argument types,
     * an int type and an ObtainThirdUserInfoCallBack, so only the method name chooses between
     * them.
     */
    void obtainThirdUserInfo(int type, ObtainThirdUserInfoCallBack obtainThirdUserInfoCallBack);
    void setWechatLoginEnable(int isEnable );
    void setQQLoginEnable(int isEnable );
    void getThirdUserInfoFromThirdParty(int type, ObtainThirdUserInfoCallBack callBack);
    void setKeyAccountBindWeixin(String key, boolean isBind);
    boolean getKeyAccountBindWeixin(String key);
    void setKeyAccountBindQQ(String key, boolean isBind);
    boolean getKeyAccountBindQQ(String key);




    /***************************************API END**********************************************/

}
