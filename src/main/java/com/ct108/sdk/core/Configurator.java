/*
 * Reads the raw JSON resource once and keeps the whole object in appConfig. parse pulls the plugin
 * class, environment, flags and pay settings into fields. App ids, third-party login ids and the
 * channel section are read from appConfig on each call, so parse must run before any of them.
 */
package com.ct108.sdk.core;

import android.content.Context;

import com.ct108.sdk.R;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The SDK configuration, read from the JSON resource raw/ct108sdk_config. "PluginClass" is
 * required; the other keys are optional.
 */
public class Configurator {
    private String plugInClassName;
    private int environment = RequestHelper.REALASE_URL;
    private boolean dev;
    private String sdkUsing;
    private int payAppClientId;
    private String payProxy;
    private Map<String, Object> payParams;
    private JSONObject appConfig = new JSONObject();

    public void loadConfiguration(Context context) throws IOException, JSONException {
        InputStream in;
        try {
            in = context.getResources().openRawResource(R.raw.ct108sdk_config);
        } catch (RuntimeException e) {
            // A missing raw resource raises a runtime exception, which is rethrown as IOException
            // so callers handle a single checked failure type.
            throw new IOException("ct108sdk_config not found", e);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } finally {
            in.close();
        }
        // Decoded as UTF-8 only after the whole stream has been read.
        parse(new JSONObject(out.toString("UTF-8")));
    }

    void parse(JSONObject json) throws JSONException {
        // getString throws JSONException when "PluginClass" is absent; that is the only key the
        // parse requires.
        plugInClassName = json.getString("PluginClass");
        environment = json.optInt("Environment", RequestHelper.REALASE_URL);
        dev = json.optBoolean("Dev", false);
        // Without "SdkUsing" the value defaults to "tcy", which makes ChannelConfigHelper treat
        // the app as the hall.
        sdkUsing = json.optString("SdkUsing", "tcy");
        payAppClientId = json.optInt("PayAppClientId", 0);
        payProxy = json.has("PayProxy") ? json.getString("PayProxy") : null;
        JSONObject params = json.optJSONObject("PayParams");
        // Without "PayParams", payParams is left unchanged, which is null on a first parse.
        if (params != null) {
            payParams = new HashMap<String, Object>();
            Iterator<String> keys = params.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                payParams.put(key, params.get(key));
            }
        }
        // Kept whole for the lookups that fillAppInfo, getThirdLoginAppId and getChannelConfig
        // make later.
        appConfig = json;
    }

    /** Copies the app's ids of the configuration into the given AppInfo. */
    public void fillAppInfo(AppInfo info) {
        // AppId must be set first because GameAppID defaults to it. For example, {"AppId":"123"}
        // with no "GameAppID" gives both the value "123", while a missing AppId leaves both null.
        info.setAppId(appConfig.optString("AppId", null));
        info.setGameAppID(appConfig.optString("GameAppID", info.getAppId()));
        info.setGroupId(appConfig.optInt("GroupId", 0));
        info.setPackageType(appConfig.optInt("PackageType", 0));
        info.setPayPlatformId(appConfig.optInt("PayPlatformId", 0));
        info.setGameActivity(appConfig.optString("GameActivity", ""));
    }

    /** The partner app id of a third-party login type (1 QQ, 11 WeChat) from "ThirdLoginWays", or null. */
    public String getThirdLoginAppId(int userType) {
        JSONObject ways = appConfig.optJSONObject("ThirdLoginWays");
        // Keys are the login type as text. For example, type 11 reads the "11" entry, and a
        // missing entry gives null rather than an empty string.
        if (ways == null || !ways.has(String.valueOf(userType))) {
            return null;
        }
        return ways.optString(String.valueOf(userType));
    }

    /** The channel's section "Channel" ({AppId, PayWays, payparams}), or an empty one. */
    public JSONObject getChannelConfig() {
        JSONObject channel = appConfig.optJSONObject("Channel");
        // A fresh empty object when absent; changes to it are not stored.
        return channel != null ? channel : new JSONObject();
    }

    public String getPlugInClassName() { return plugInClassName; }
    public int getEnvironment() { return environment; }
    public boolean isDev() { return dev; }
    public void setDev(boolean dev) { this.dev = dev; }
    public String getSdkUsing() { return sdkUsing; }
    public int getPayAppClientId() { return payAppClientId; }
    public String getPayProxy() { return payProxy; }
    public Map<String, Object> getPayParams() { return payParams; }
}
