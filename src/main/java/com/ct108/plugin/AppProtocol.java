package com.ct108.plugin;

import android.app.Activity;
import android.content.Context;

import com.ct108.sdk.CT108SDKManager;
import com.ct108.sdk.identity.Ct108UserUtils;
import com.ct108.sdk.identity.IdentityManager;
import com.ct108.sdk.identity.logic.UserLoginHelper;
import com.ct108.sdk.payment.PaymentManager;
import com.ct108.sdk.profile.ProfileManager;
import com.ct108.sdk.profile.UserProfile;
import com.uc108.mobile.tcy.userlibrary.UserInfo;

import java.util.HashMap;
import java.util.Hashtable;

/** What the hall and its games ask of the account SDK: the signed-in user, game login and payment. */
public class AppProtocol {
    private static final AppProtocol instance = new AppProtocol();

    public static AppProtocol getInstance() {
        return instance;
    }

    private UserProfile profile() {
        return ProfileManager.getInstance().getUserProfile();
    }

    public boolean isLogined() {
        return IdentityManager.getInstance().hasSignedIn();
    }

    public int getUserId() {
        return profile().getUserId();
    }

    public String getUserName() {
        return profile().getUsername();
    }

    public String getMobile() {
        return profile().getMobile();
    }

    public int getUserSex() {
        return profile().getGender();
    }

    public String getAccessToken() {
        return ProfileManager.getInstance().getUserIdentity().getAccessToken();
    }

    public String getAccessTokenByGameID(int gameId) {
        return ProfileManager.getInstance().getUserIdentity().getAccessTokenByGameID(gameId);
    }

    /**
     * Signs the last account in for the game appId with the given ext info; the result reaches
     * the plugin listeners (1 ok, 2 failed). Without a stored account it fails at once.
     */
    public void login(int appId, HashMap<String, Object> extInfo) {
        UserInfo last = Ct108UserUtils.getLastUserInfo();
        if (last == null) {
            TcyListenerWrapper.getInstance().onCallback(2, "登录失败：未能获取用户账号信息", null);
            return;
        }
        StringBuilder ext = new StringBuilder();
        if (extInfo != null) {
            for (java.util.Map.Entry<String, Object> e : extInfo.entrySet()) {
                if (e.getValue() == null) continue;
                if (ext.length() > 0) ext.append('&');
                ext.append(e.getKey()).append('=').append(e.getValue());
            }
        }
        Context context = CT108SDKManager.getInstance().getApplicationContext();
        new UserLoginHelper(context).login(appId, last.getName(), last.getPassword(), ext.toString());
    }

    /** Starts the payment dialog of the SDK for the order in params, from the top activity. */
    public void payForProduct(Hashtable<String, String> params) {
        Context top = CT108SDKManager.getInstance().getTopContext();
        if (!(top instanceof Activity)) {
            TcyListenerWrapper.getInstance().onCallback(9, "当前非游戏Activity", null);
            return;
        }
        HashMap<String, Object> data = params != null ? new HashMap<String, Object>(params) : null;
        PaymentManager.getInstance().startPayment(data, top);
    }
}
