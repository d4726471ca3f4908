/*
 * Real-name result callback with a code, a message and a data map.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface OnRealNameListener {
    void onRealNameCompleted(int code, String message, HashMap<String, Object> data);
}
