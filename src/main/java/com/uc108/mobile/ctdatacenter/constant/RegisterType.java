package com.uc108.mobile.ctdatacenter.constant;

/** How a new account was registered. */
public class RegisterType {
    public static final int PHONE = 1;
    public static final int USERNAME = 2;
    public static final int QQ = 3;
    public static final int WECHAT = 4;
}
