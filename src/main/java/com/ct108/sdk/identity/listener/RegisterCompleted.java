/*
 * Registration callbacks: success with name and password, failure with code, and destroy.
 */
package com.ct108.sdk.identity.listener;

public interface RegisterCompleted {
    void onRegisterSucceed(String userName, String password);

    void onRegisterFailed(int code, String message);

    void onDestroy();
}
