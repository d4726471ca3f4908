package com.ct108.sdk.identity.logic;

/** Whether the running real-name or nickname step follows a registration's sign-in. */
public class UserInfoVerifyHelper {
    private static final UserInfoVerifyHelper instance = new UserInfoVerifyHelper();
    private boolean loginAfterRegister;

    public static UserInfoVerifyHelper getInstance() {
        return instance;
    }

    public void setIsLoginAfterRegister(boolean value) {
        loginAfterRegister = value;
    }

    public boolean isLoginAfterRegister() {
        return loginAfterRegister;
    }
}
