/*
 * Nickname change result callback with a code, message and data map.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface OnModifyNicknameListener {
    void onModifyNicknameCompleted(int code, String message, HashMap<String, Object> data);
}
