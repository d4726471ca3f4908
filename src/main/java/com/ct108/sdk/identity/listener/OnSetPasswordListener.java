/*
 * Password saving callbacks: when the request starts and when it completes.
 */
package com.ct108.sdk.identity.listener;

public interface OnSetPasswordListener {
    void onRequestStartSavePwd();

    void onSavePwdCompleted(boolean success, String message);
}
