/*
 * SMS login callbacks: before sending, on request start, and on completion with a data map.
 */
package com.ct108.sdk.identity.listener;

import java.util.HashMap;

public interface OnSendSmsLoginListener {
    void onBerforSendSms();

    void onRequestStartSendSms();

    void onSendSmsCodeCompleted(boolean success, String message, HashMap<String, Object> data);
}
