package com.ct108.plugin;

import java.util.Hashtable;

/** Start arguments handed to the plugin when its first activity starts. */
public class ConfigInfo {
    private static final ConfigInfo instance = new ConfigInfo();
    private final Hashtable<String, String> args = new Hashtable<String, String>();

    public static ConfigInfo getInstance() {
        return instance;
    }

    public Hashtable<String, String> getArgs() {
        return args;
    }
}
