/*
 * Phone login result callback: success flag, message and data map.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface OnMobileLoginListener {
    void OnMobileCompleted(boolean success, String message, HashMap<String, Object> data);
}
