package com.ct108.plugin.callback;

public interface TcySDKListener {
}
