package com.ct108.sdk.usercenter;

/** Result of a user-center action (1 login, 2 logout, 3 switch account, ...); errorCode 0 is success. */
public interface ActionCallback {
    void onCompleted(int actionCode, int errorCode, String msg);
}
