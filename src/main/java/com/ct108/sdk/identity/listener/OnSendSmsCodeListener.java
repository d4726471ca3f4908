package com.ct108.sdk.identity.listener;

public interface OnSendSmsCodeListener {
    void onBerforSendSms();

    void onRequestStartSendSms();

    /** time: seconds left before another code may be sent, or 0 */
    void onSendSmsCodeCompleted(boolean success, String message, int time);
}
