/*
 * Implements AccountApi on top of the account SDK. Request methods pass their arguments to
 * IdentityManager, ThirdBindHelper, RealNameHelper or the login helper and adapt each SDK answer
 * to the caller's listener, most through Answer, which reduces an answer to a code, a message and
 * a data map. Screen methods build intents for the module's activities and launch them through
 * start. The remaining getters and setters read or write the SDK profile, the SDK identity and
 * AccountConfigUtils. The adapters here check their listener for null before calling it.
 */
package com.uc108.mobile.gamecenter.accountmodule.api;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;

import com.ct108.bean.RealNameConfigInfo;
import com.ct108.plugin.TcyPluginWrapper;
import com.ct108.plugin.callback.TcySDKListener;
import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.callback.ObtainRealNameConfigCallBack;
import com.ct108.sdk.callback.ObtainThirdUserInfoCallBack;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.ThirdLogin.ThirdBindHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdLoginHelper;
import com.ct108.sdk.identity.ThirdLogin.ThirdUserInfoHelper;
import com.ct108.sdk.identity.listener.MCallBack;
import com.ct108.sdk.identity.listener.OnLoginCompletedListener;
import com.ct108.sdk.identity.logic.RealNameHelper;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.profile.ProfileManager;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.mobile.api.account.AccountApi;
import com.uc108.mobile.basicexperience.EventType;
import com.uc108.mobile.gamecenter.accountmodule.ui.AccountBindActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.FindPwdActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyPhoneStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.NewAccountSafeActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.SwitchAccountActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UpgradeAccountStep1Activity;
import com.uc108.mobile.gamecenter.accountmodule.ui.UserNameLoginActivity;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountConfigUtils;
import com.uc108.mobile.gamecenter.accountmodule.utils.AccountDialogUtils;
import com.uc108.mobile.gamecenter.ui.NewModifyNickNameActivity;
import com.uc108.mobile.gamecenter.accountmodule.ui.ModifyUsernameActivity;
import com.uc108.mobile.tcy.userlibrary.UserApi;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The account module behind ApiManager.getAccountApi() (made by reflection): sign-in and account
 * requests go through the account SDK, screens are the module's own.
 */
public class AccountApiImpl implements AccountApi {
    private static final int APP_ID = 10000;

    /** Turns an account answer's Data into the map the listeners take. */
    private static HashMap<String, Object> toMap(JSONObject response) {
        // Copies the top-level keys of the "Data" object one by one, so nested JSON objects and
        // arrays stay JSON values; a null response or a missing or non-object Data gives an empty
        // map, never null. Example: {"Data":{"UserId":5}} becomes {UserId=5}.
        HashMap<String, Object> map = new HashMap<>();
        JSONObject data = response == null ? null : response.optJSONObject("Data");
        if (data != null) {
            Iterator<String> keys = data.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                map.put(key, data.opt(key));
            }
        }
        return map;
    }

    /** An SDK answer handed on as (code, message, data). */
    private abstract static class Answer extends UserJsonResponse {
        /**
         * Subclasses take code 0 as success, since onSucceed reports 0 and a failure keeps the
         * SDK's retcode.
         */
        abstract void onAnswer(int code, String msg, HashMap<String, Object> data);

        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            // The message is the answer's "Message", or an empty string when it is absent.
            onAnswer(0, response.optString("Message"), toMap(response));
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            // The exception is not passed on; only the return code, message and any Data reach
            // onAnswer.
            onAnswer(retcode, retmsg, toMap(response));
        }
    }

    @Override
    public void loginAndCallback(Context context, int TheWayToLogin, String username, String password, String openID, LoginAndCallbackListener listener) {
        // The same sign-in with no event type.
        loginAndCallback(context, TheWayToLogin, username, password, openID, listener, null);
    }

    @Override
    public void loginAndCallback(Context context, int TheWayToLogin, String username, String password, String openID,
                                 final LoginAndCallbackListener listener, EventType eventType) {
        // A new helper per call; its completion goes to the listener with code, message and data
        // unchanged.
        UserLoginHelper helper = new UserLoginHelper(context);
        helper.setLoginCompleted(new OnLoginCompletedListener() {
            @Override
            public void onLoginCompleted(int code, String message, HashMap<String, Object> data) {
                if (listener != null) {
                    listener.onLoginCompleted(code, message, data);
                }
            }
        });
        helper.login(TheWayToLogin, username, password, "", "", openID, eventType);
    }

    @Override
    public void updateUsername(String username, final UpdateUsernameListener listener) {
        IdentityManager.getInstance().modifyUserName(username, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                // Only a success flag and the message reach the listener; the code and data are
                // dropped.
                if (listener != null) listener.onModifyUsernameCompleted(code == 0, msg);
            }
        });
    }

    /**
     * Shared adapter for the profile edits below; a null listener, as updateArea passes, drops the
     * answer.
     */
    private static Answer userinfoAnswer(final ModifyUserinfoListenr listener) {
        return new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onCompleted(code == 0, msg, data);
            }
        };
    }

    @Override
    public void modifySex(int Sex, ModifyUserinfoListenr listener) {
        IdentityManager.getInstance().modifySex(Sex, userinfoAnswer(listener));
    }

    @Override
    public void modifyLocation(String Location, ModifyUserinfoListenr listener) {
        // modifyLocation and updateArea both go through the SDK's updateArea, differing only in
        // the listener.
        IdentityManager.getInstance().updateArea(Location, userinfoAnswer(listener));
    }

    @Override
    public void modifyBirthday(String Birthday, ModifyUserinfoListenr listener) {
        IdentityManager.getInstance().updateBirthday(Birthday, userinfoAnswer(listener));
    }

    @Override
    public void canUpdateNickName(final CanUpdateNickNameListener listener) {
        IdentityManager.getInstance().nickNameCanUpdate(new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                // The raw code and data are passed on here, not a success flag.
                if (listener != null) listener.onModifyNickinameCompleted(code, msg, data);
            }
        });
    }

    @Override
    public void updateNickName(String Nickname, final UpdateNickNameListener listener) {
        IdentityManager.getInstance().nickNameUpdate(Nickname, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onModifyNicknameCompleted(code, msg, data);
            }
        });
    }

    /** On success the profile keeps the card id and name, so it counts as real-name verified. */
    @Override
    public void cardIDTrueName(final String CardID, final String TrueName, final CardIDTrueNameListener listener) {
        // The SDK call takes the name before the card id.
        IdentityManager.getInstance().addIDCardTrueName(TrueName, CardID, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                // The local profile is updated before the listener runs, so the listener already
                // reads the new card id and name.
                if (code == 0) {
                    ProfileManager.getInstance().getUserProfile().setCardID(CardID);
                    ProfileManager.getInstance().getUserProfile().setRealName(TrueName);
                }
                if (listener != null) listener.onRealNameCompleted(code, msg, data);
            }
        });
    }

    @Override
    public void updateArea(String Area) {
        IdentityManager.getInstance().updateArea(Area, userinfoAnswer(null));
    }

    private static void start(Context context, Intent intent) {
        // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as the application; an Activity context starts it in its own task.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    private static Intent loginIntent(Context context, boolean haveBack, boolean clearOthers) {
        Intent intent = new Intent(context, UserNameLoginActivity.class);
        // Each login intent built here marks a login and asks the screen to clear the other
        // activities; only haveBack varies between callers.
        intent.putExtra(UserNameLoginActivity.KEY_ISLOGIN, true);
        intent.putExtra(UserNameLoginActivity.KEY_HAVEBACK, haveBack);
        intent.putExtra(UserNameLoginActivity.KEY_IS_CLEAR_OTHER_ACTIVITY, clearOthers);
        return intent;
    }

    @Override
    public void openLoginActivity(Context context) {
        // The plain form keeps the back button.
        start(context, loginIntent(context, true, true));
    }

    /** From the main screen there is no screen to go back to. */
    @Override
    public void openLoginActivity(Context context, boolean isInMainActivity) {
        // Example: called from the main screen (true), haveBack becomes false.
        start(context, loginIntent(context, !isInMainActivity, true));
    }

    @Override
    public void openLoginActivity(Context context, String username, String password) {
        Intent intent = loginIntent(context, true, true);
        intent.putExtra(UserNameLoginActivity.KEY_ET_USERNAME, username);
        // Prefills the login form with the given credentials.
        intent.putExtra(UserNameLoginActivity.KEY_ET_PASSWORD, password);
        start(context, intent);
    }

    @Override
    public void openLoginActivity(Context context, boolean isInMainActivity, boolean ShowTopLayout) {
        // ShowTopLayout decides haveBack in this form.
        start(context, loginIntent(context, ShowTopLayout, true));
    }

    @Override
    public void openLoginActivity(Context context, boolean isInMainActivity, boolean ShowTopLayout, int typeOfOpenEnable) {
        Intent intent = loginIntent(context, ShowTopLayout, true);
        // typeOfOpenEnable travels as an int under the extra key "deliverShareBean".
        intent.putExtra("deliverShareBean", typeOfOpenEnable);
        start(context, intent);
    }

    @Override
    public void showNewAccountSafeActivity(Context context) {
        start(context, new Intent(context, NewAccountSafeActivity.class));
    }

    @Override
    public void openModifyNicknameActivity(Activity activity, int requestCode) {
        // Started for a result, so the nickname screen's outcome returns to the caller's
        // onActivityResult with this requestCode.
        activity.startActivityForResult(new Intent(activity, NewModifyNickNameActivity.class), requestCode);
    }

    @Override
    public void openModifyUsernameActivity(Context context) {
        start(context, new Intent(context, ModifyUsernameActivity.class));
    }

    @Override
    public void openModifyPhoneStep1(Context context) {
        start(context, new Intent(context, ModifyPhoneStep1Activity.class));
    }

    @Override
    public void openUpgradeAccountStep1(Context context) {
        start(context, new Intent(context, UpgradeAccountStep1Activity.class));
    }

    @Override
    public void openSwitchAccountActivity(Context context, String autoLoginImmediately) {
        Intent intent = new Intent(context, SwitchAccountActivity.class);
        // autoLoginImmediately is carried as a string under the BACK_TAG extra.
        intent.putExtra(SwitchAccountActivity.BACK_TAG, autoLoginImmediately);
        start(context, intent);
    }

    @Override
    public void openFindPwd(Context context) {
        start(context, new Intent(context, FindPwdActivity.class));
    }

    @Override
    public boolean isLogined() {
        return IdentityManager.getInstance().hasSignedIn();
    }

    @Override
    public void setLoginOutFlag(boolean Flag) {
        AccountConfigUtils.getInstance().setLoginOutFlag(Flag);
        // Setting the flag also signs out of the user SDK; clearing it only stores false.
        if (Flag) {
            com.ct108.sdk.usercenter.Ct108UserSdk.onSignedOut();
        }
    }

    @Override
    public boolean getLoginOutFlag() {
        return AccountConfigUtils.getInstance().getLoginOutFlag();
    }

    /** The id of the last account saved on this device, 0 when none. */
    @Override
    public int getLastTcyUserId() {
        UserInfo info = UserApi.getLastUserInfo();
        return info == null ? 0 : info.getUserId();
    }

    @Override
    public int getRealNameUserid() {
        return RealNameHelper.getUserId();
    }

    @Override
    public boolean isRealNameDialogShowed() {
        // The three real-name dialog queries read static fields of AccountDialogUtils directly.
        return AccountDialogUtils.hasShowed;
    }

    @Override
    public boolean isForceToShowRealNameDialog() {
        return AccountDialogUtils.isForceToShow;
    }

    @Override
    public boolean isOpenToRealNameDialog() {
        return AccountDialogUtils.isOpen;
    }

    /** The login token stands for the password once signed in. */
    @Override
    public String getPassword() {
        return ProfileManager.getInstance().getUserProfile().getToken();
    }

    @Override
    public boolean getIsFirstRegister() {
        return AccountConfigUtils.getInstance().getIsFirstRegister();
    }

    @Override
    public void setDoBindMobileTask(boolean isDoBind) {
        AccountConfigUtils.getInstance().setDoBindMobileTask(isDoBind);
    }

    @Override
    public boolean isOnlyModifyOnce() {
        return IdentityManager.getInstance().getUserIdentity().isAllowModifyUsername();
    }

    @Override
    public String getProtocalKeyUserid() {
        return "userid";
    }

    @Override
    public String getProtocalKeyBirthday() {
        return "birthday";
    }

    @Override
    public void showAccountBindActivity(Context context) {
        start(context, new Intent(context, AccountBindActivity.class));
    }

    @Override
    public void sendSmsCode(String phone, int type, final SendSmsCodeListener listener) {
        // The success flag is code 0, and the raw code is passed next to it.
        IdentityManager.getInstance().sendSmsCode("", type, phone, false, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onSendSmsCodeCompleted(code == 0, msg, code);
            }
        });
    }

    @Override
    public void openMobileLogin(Context context, String phone, String authCode, final OpenMobileLoginListener listener) {
        IdentityManager.getInstance().openMobileLogin(phone, authCode, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                // Success is code 0; the message and data go on unchanged.
                if (listener != null) listener.onMobileCompleted(code == 0, msg, data);
            }
        });
    }

    @Override
    public boolean isRegisteredByOneKey() {
        return IdentityManager.getInstance().getUserIdentity().isRegisteredByOneKey();
    }

    /** True when the last sign-in is more than staleDays days old. */
    @Override
    public boolean isTokenExpired(int staleDays) {
        long last = IdentityManager.getInstance().getUserIdentity().getLastLoginTimeMillis();
        // Days become milliseconds in long arithmetic, since 24L makes the product long, so large
        // staleDays do not overflow int. Example: staleDays 7 gives 604,800,000 ms, so a last
        // sign-in eight days ago is expired and one six days ago is not.
        return System.currentTimeMillis() - last > staleDays * 24L * 60 * 60 * 1000;
    }

    @Override
    public int getGameId() {
        // Reads the game id from the SDK's app info, where tcyPluginWrapperSsetGameId writes it.
        return CT108SDKManager.getInstance().getAppInfo().getGameId();
    }

    @Override
    public boolean isThirdLoginWaySupported(Context context, int type) {
        return ThirdLoginHelper.isThirdLoginWaySupported(context, type);
    }

    @Override
    public Dialog showIdcardAuthorDialog(Activity activity, boolean isInLoginProcessure, boolean showRegInfo) {
        return AccountDialogUtils.showIdcardAuthorDialog(activity, isInLoginProcessure, showRegInfo);
    }

    @Override
    public void qrCodeLogin(int operaType, String operaCode, final OnLoginCompletedListener listener) {
        // The signed-in profile's user id goes with the scanned code.
        IdentityManager.getInstance().loginByQRCode(ProfileManager.getInstance().getUserProfile().getUserId(), operaCode, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onLoginCompleted(code, msg, data);
            }
        });
    }

    @Override
    public void loginByAuthInfo(Activity activity, Map<String, Object> authInfo, final OnLoginCompletedListener listener) {
        // The third-party auth info map goes to the SDK as given.
        IdentityManager.getInstance().loginThirdUser(authInfo, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onLoginCompleted(code, msg, data);
            }
        });
    }

    @Override
    public void updateAuthInfo(Context context, int type, final UpdateAuthInfoListener listener) {
        new ThirdBindHelper(context).updateAuthInfo(type, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                // The listener's fourth argument is null in this adapter, as in bindThirdAccount
                // below.
                if (listener != null) listener.onCompleted(code, message, data, null);
            }
        });
    }

    @Override
    public void isOpenMobileLoginByMobile(String mobile_authcode, final IsOpenMobileLoginByMobileListener listener) {
        IdentityManager.getInstance().IsOpenMobileLoginByMobile(mobile_authcode, new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                if (listener != null) listener.onCompleted(code, msg, data);
            }
        }, null);
    }

    @Override
    public void queryThirdAccountBindInfo(Context context, int type, MCallBack callback) {
        new ThirdBindHelper(context).queryThirdAccountBindInfo(type, callback);
    }

    @Override
    public void bindThirdAccount(Context context, int type, final BindThirdAccountListener2 listener) {
        new ThirdBindHelper(context).bindThirdAccount(type, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                if (listener != null) listener.onCompleted(code, message, data, null);
            }
        });
    }

    @Override
    public void tcyPluginWrapperInit(Context context, final TcyPluginWrapperInitListener listener) {
        // Plugin init results pass on unchanged, with the SDK's Hashtable of string data.
        TcyPluginWrapper.init(context, new TcySDKListener() {
            @Override
            public void onCallback(int code, String msg, Hashtable<String, String> data) {
                if (listener != null) listener.onCallback(code, msg, data);
            }
        });
    }

    @Override
    public void tcyPluginWrapperSsetGameId(int gameId) {
        // Writes into the same app info that getGameId reads.
        CT108SDKManager.getInstance().getAppInfo().setGameId(gameId);
    }

    /** gameId is the real-name scene (1 sign-in, 2 payment). */
    @Override
    public void obtainRealNameConfig(int gameId, final RealNameConfigListener listener) {
        new RealNameHelper().obtainRealNameConfig(gameId, new ObtainRealNameConfigCallBack() {
            @Override
            public void onSuccess(RealNameConfigInfo info) {
                // Only the open and force flags reach the listener; on failure its code and
                // description are dropped and onerror is called.
                if (listener != null) listener.onresult(info.isOpen(), info.isForce());
            }

            @Override
            public void onFailed(int code, String desc) {
                if (listener != null) listener.onerror();
            }
        });
    }

    @Override
    public void bindThirdAccount(int tcyUserId, final BindThirdAccountListener listener) {
        IdentityManager.getInstance().bindThirdInfoWithoutLogin(new HashMap<String, Object>(), new Answer() {
            @Override
            void onAnswer(int code, String msg, HashMap<String, Object> data) {
                // Splits the answer into onSuccess for code 0 and onFaile with the code and
                // message otherwise.
                if (listener == null) return;
                if (code == 0) listener.onSuccess();
                else listener.onFaile(code, msg);
            }
        });
    }

    @Override
    public void getThirdUserInfo(int tcyUserId, final GetThirdUserInfoListener listener) {
        // The user type comes from the signed-in profile, and the id is sent as text.
        IdentityManager.getInstance().getUserInfoWithoutLogin(ProfileManager.getInstance().getUserProfile().getUserType(),
                String.valueOf(tcyUserId), new Answer() {
                    @Override
                    void onAnswer(int code, String msg, HashMap<String, Object> data) {
                        if (listener != null) listener.onCompleted(code, msg, data);
                    }
                });
    }

    /** Bound and authorized flags of QQ (type 1) and WeChat (type 11) among the bind infos. */
    @Override
    public void obtainThirdBindInfoForApp(List<JSONObject> thirdinfos, final ObtainThirdBindInfoForAppListener listener) {
        IdentityManager.getInstance().obtainThirdBindInfo(thirdinfos, new UserJsonResponse() {
            @Override
            public void onSucceed(JSONObject response, BaseResponse baseResponse) {
                // Each flag starts false and stays false when no entry of its type comes back.
                boolean qqBound = false, wxBound = false, qqAuth = false, wxAuth = false;
                org.json.JSONArray list = response.optJSONArray("Data");
                // A missing Data array ends the loop at once; null entries are skipped.
                for (int i = 0; list != null && i < list.length(); i++) {
                    JSONObject o = list.optJSONObject(i);
                    if (o == null) continue;
                    int type = o.optInt("UserType");
                    boolean bound = o.optBoolean("IsBind");
                    boolean authorized = o.optBoolean("IsAuthorized");
                    // When a type appears twice, the later entry's flags win.
                    if (type == 1) {
                        qqBound = bound;
                        qqAuth = authorized;
                    } else if (type == 11) {
                        wxBound = bound;
                        wxAuth = authorized;
                    }
                }
                if (listener != null) listener.onRsult(qqBound, wxBound, qqAuth, wxAuth);
            }

            @Override
            public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
                // Any failure reports all four flags false, the same as no bindings at all.
                if (listener != null) listener.onRsult(false, false, false, false);
            }
        });
    }

    @Override
    public void queryThirdAccountBindInfos(Context context, int[] types, final QueryThirdAccountBindInfosListener listener) {
        // The listener receives the helper's completion unchanged.
        new ThirdBindHelper(context).queryThirdAccountBindInfos(types, new MCallBack() {
            @Override
            public void onCompleted(int code, String message, HashMap<String, Object> data) {
                if (listener != null) listener.onCompleted(code, message, data);
            }
        });
    }

    @Override
    public void obtainThirdUserInfo(int type, ObtainThirdUserInfoCallBack callBack) {
        // Passed straight to ThirdUserInfoHelper; the callback is handed over as given.
        ThirdUserInfoHelper.getInstance().obtainThirdUserInfo(type, callBack);
    }

    @Override
    public void setWechatLoginEnable(int isEnable) {
        // Stored in AccountConfigUtils, as are the QQ flag and the per-key bind flags below.
        AccountConfigUtils.getInstance().setWechatLoginEnable(isEnable);
    }

    @Override
    public void setQQLoginEnable(int isEnable) {
        AccountConfigUtils.getInstance().setQQLoginEnable(isEnable);
    }

    @Override
    public void getThirdUserInfoFromThirdParty(int type, ObtainThirdUserInfoCallBack callBack) {
        ThirdUserInfoHelper.getInstance().getThirdUserInfoFromThirdParty(type, callBack);
    }

    @Override
    public void setKeyAccountBindWeixin(String key, boolean isBind) {
        AccountConfigUtils.getInstance().setKeyAccountBindWeixin(key, isBind);
    }

    @Override
    public boolean getKeyAccountBindWeixin(String key) {
        return AccountConfigUtils.getInstance().getKeyAccountBindWeixin(key);
    }

    @Override
    public void setKeyAccountBindQQ(String key, boolean isBind) {
        AccountConfigUtils.getInstance().setKeyAccountBindQQ(key, isBind);
    }

    @Override
    public boolean getKeyAccountBindQQ(String key) {
        return AccountConfigUtils.getInstance().getKeyAccountBindQQ(key);
    }
}
