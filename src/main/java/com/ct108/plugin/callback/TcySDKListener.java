package com.ct108.plugin.callback;

import java.util.Hashtable;

/** Result events of the plugin: login (1 ok, 2 failed, 3 cancelled), payment (9 failed) and others. */
public interface TcySDKListener {
    void onCallback(int code, String msg, Hashtable<String, String> data);
}
