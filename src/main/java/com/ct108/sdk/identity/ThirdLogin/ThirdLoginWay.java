package com.ct108.sdk.identity.ThirdLogin;

/** A third-party login way: its user type, the partner app id and the partner's client app. */
public class ThirdLoginWay {
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WECHAT = 11;

    private final int userType;
    private final String appID;

    public ThirdLoginWay(int userType, String appID) {
        this.userType = userType;
        this.appID = appID;
    }

    public int getUserType() {
        return userType;
    }

    public String getAppID() {
        return appID;
    }

    /** Package of the partner's client app that must be installed. */
    public String getClientPackage() {
        return userType == TYPE_QQ ? "com.tencent.mobileqq" : userType == TYPE_WECHAT ? "com.tencent.mm" : null;
    }
}
