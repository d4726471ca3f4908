package com.ct108.sdk.identity.listener;

import java.util.HashMap;

/**
 * Result of looking an account up by name or phone. Screens override one of the two forms:
 * (found, message, data; data null when the lookup itself failed) or (code: 0 found, below 0
 * lookup failed, above 0 no such account).
 */
public abstract class OnGetUserInfoListener {
    public void OnGetUserInfoCompleted(boolean found, String message, HashMap<String, Object> data) {
    }

    public void OnGetUserInfoCompleted(int code, String message, HashMap<String, Object> data) {
    }
}
