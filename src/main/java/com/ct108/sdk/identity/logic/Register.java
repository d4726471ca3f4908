/*
 * Holds the name, password and nickname given at construction and sends them with one of three
 * sign-ups: one-key, by user name, or by phone with an SMS code. The full constructor also writes
 * appId and extInfo into the SDK manager's app info, a singleton setting that stays after this
 * object is gone. Every request uses a fresh RegisterResponse. It reports to whatever
 * RegisterCompleted is set when the answer arrives.
 */
package com.ct108.sdk.identity.logic;

import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.core.UserJsonResponse;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.listener.RegisterCompleted;
import com.cymevo.m.cthttp.response.BaseResponse;
import com.uc108.gamecenter.commonutils.utils.CollectionUtils;
import com.uc108.mobile.basicexperience.EventType;

import java.util.Map;

import org.json.JSONObject;

/**
 * Registers an account by user name (register) or by phone and SMS code (regMobileSmsCode). On
 * success the listener gets the name and password to sign in with; a phone account without a
 * password signs in with the one the server gives.
 */
public class Register {
    private final String userName;
    private final String password;
    private final String nickName;
    private RegisterCompleted registerCompleted;
    /**
     * Set only by the one-key constructors; register then ignores password and nickname.
     */
    private boolean oneKey;

    public Register(Context context, String userName, String password, String nickName, int appId, String extInfo) {
        this.userName = userName;
        this.password = password;
        this.nickName = nickName;
        // A zero or negative appId leaves the game id unchanged; the two-argument constructor
        // passes 0.
        if (appId > 0) {
            CT108SDKManager.getInstance().getAppInfo().setGameId(appId);
        }
        Map<String, Object> ext = CollectionUtils.stringToMap(extInfo);
        // An extInfo that parses to null or an empty map leaves the previous ext info in place.
        if (ext != null && ext.size() > 0) {
            CT108SDKManager.getInstance().getAppInfo().setExtInfo(ext);
        }
    }

    public Register(Context context, String userName, String password) {
        this(context, userName, password, null, 0, null);
    }

    /** One-key registration: the server gives the account and its password. */
    public Register(Context context, int appId, String extInfo) {
        // Passes a null savedAccount, so userName is null on this path.
        this(context, appId, null, extInfo);
    }

    /** One-key registration asking for savedAccount as the name. */
    public Register(Context context, int appId, String savedAccount, String extInfo) {
        this(context, savedAccount, null, null, appId, extInfo);
        // Set after the chained constructor returns, since that constructor has no flag parameter.
        oneKey = true;
    }

    public void setRegisterCompleted(RegisterCompleted registerCompleted) {
        this.registerCompleted = registerCompleted;
    }

    public void register() {
        // One-key sign-up sends only the requested name; password and nickname are null on this
        // path anyway.
        if (oneKey) {
            IdentityManager.getInstance().signUpByOneKey(userName, new RegisterResponse(), null);
            return;
        }
        IdentityManager.getInstance().signUpByUserName(userName, password, nickName, new RegisterResponse(), null);
    }

    public void regMobileSmsCode(String smsCode) {
        regMobileSmsCode(smsCode, null);
    }

    public void regMobileSmsCode(String smsCode, EventType eventType) {
        // Does not look at oneKey; userName is sent as signUpByPhone's first argument, together
        // with the password and nickname from construction.
        IdentityManager.getInstance().signUpByPhone(userName, password, nickName, smsCode, new RegisterResponse(), eventType);
    }

    private final class RegisterResponse extends UserJsonResponse {
        @Override
        public void onSucceed(JSONObject response, BaseResponse baseResponse) {
            // With no listener set, the answer is dropped.
            if (registerCompleted == null) {
                return;
            }
            JSONObject data = response.optJSONObject("Data");
            // The server's UserName takes priority over the given one, which gives a one-key
            // sign-up a name even when none was asked for.
            String name = data != null ? data.optString("UserName", userName) : userName;
            String pwd = password;
            // A one-key sign-up has a null password, so Data's Password is used. A sign-up with
            // password "abc" keeps "abc" whatever Data holds.
            if ((pwd == null || pwd.length() == 0) && data != null) {
                pwd = data.optString("Password", "");
            }
            registerCompleted.onRegisterSucceed(name, pwd);
        }

        @Override
        public void onFailed(int retcode, String retmsg, JSONObject response, Exception e, BaseResponse baseResponse) {
            if (registerCompleted != null) {
                registerCompleted.onRegisterFailed(retcode, AccountAnswer.message(retmsg, "注册失败"));
            }
        }
    }
}
