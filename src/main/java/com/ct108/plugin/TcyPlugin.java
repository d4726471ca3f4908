package com.ct108.plugin;

import android.content.Context;

import java.util.HashMap;

import com.ct108.sdk.tcy.UserSdkCallback;
import com.ct108.sdk.usercenter.Ct108UserSdk;

/**
 * The hall's plugin (named by the SDK configuration). It keeps the user that games are told of
 * and routes the user center's action results to the plugin listeners.
 */
public class TcyPlugin implements PluginProtocol {
    private static TcyPlugin instance;

    private int userId;
    private String userName;
    private String token;

    /** The instance the SDK created from the configuration, or a new one. */
    public static synchronized TcyPlugin getInstance() {
        if (instance == null) {
            instance = new TcyPlugin();
        }
        return instance;
    }

    public TcyPlugin() {
        synchronized (TcyPlugin.class) {
            if (instance == null) {
                instance = this;
            }
        }
    }

    @Override
    public void InitInApplication(Context context) {
        Ct108UserSdk.setActionCallback(new UserSdkCallback());
    }

    @Override
    public void InitInActivity(Context context, ConfigInfo configInfo) {
    }

    /** The hall adds nothing to orders. */
    @Override
    public HashMap<String, String> getPayExtraUrl() {
        return null;
    }

    public synchronized void setUserInfo(int userId, String userName, String token) {
        this.userId = userId;
        this.userName = userName;
        this.token = token;
    }

    public synchronized int getUserId() {
        return userId;
    }

    public synchronized String getUserName() {
        return userName;
    }

    public synchronized String getToken() {
        return token;
    }
}
