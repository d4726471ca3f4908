/*
 * Username change result callback with a success flag and a message.
 */
package com.ct108.sdk.identity.listener;

public interface OnModifyUsernameListener {
    void onModifyUsernameCompleted(boolean success, String message);
}
