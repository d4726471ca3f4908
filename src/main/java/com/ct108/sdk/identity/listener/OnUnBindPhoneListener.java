/*
 * Phone unbinding result callback with a success flag and a message.
 */
package com.ct108.sdk.identity.listener;

public interface OnUnBindPhoneListener {
    void onUnBindPhoneCompleted(boolean success, String message);
}
