/*
 * Single callback carrying a result code, a message and a data map.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface MCallBack {
    void onCompleted(int code, String message, HashMap<String, Object> data);
}
