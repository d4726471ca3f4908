package com.ct108.plugin;

import android.content.Context;

import java.util.HashMap;

/** The plugin that the SDK configuration names ("PluginClass"). */
public interface PluginProtocol {
    void InitInApplication(Context context);

    void InitInActivity(Context context, ConfigInfo configInfo);

    /** Extra fields the plugin adds to (and overrides in) every order, or null. */
    HashMap<String, String> getPayExtraUrl();
}
