package com.ct108.sdk.core;

import com.ct108.sdk.CT108SDKManager;

import org.json.JSONArray;
import org.json.JSONObject;

/** The distribution channel's settings from the SDK configuration's "Channel" section. */
public class ChannelConfigHelper {
    private static final ChannelConfigHelper instance = new ChannelConfigHelper();

    public static ChannelConfigHelper getInstance() {
        return instance;
    }

    private JSONObject channel() {
        Configurator configurator = CT108SDKManager.getInstance().getConfigurator();
        return configurator != null ? configurator.getChannelConfig() : new JSONObject();
    }

    /** The channel's partner app id, "" when none. */
    public String getAppId() {
        return channel().optString("AppId", "");
    }

    /** True when the SDK runs inside the hall app itself (SdkUsing "tcy"). */
    public boolean isFromTcyApp() {
        Configurator configurator = CT108SDKManager.getInstance().getConfigurator();
        return configurator != null && "tcy".equals(configurator.getSdkUsing());
    }

    /** Pay ways the channel offers, e.g. [1, 2]; empty when not configured. */
    public JSONArray getPayWays() {
        JSONArray ways = channel().optJSONArray("PayWays");
        return ways != null ? ways : new JSONArray();
    }

    /** The channel section holding its fixed pay parameters under "payparams". */
    public JSONObject getPayParamsHashtable() {
        return channel();
    }
}
