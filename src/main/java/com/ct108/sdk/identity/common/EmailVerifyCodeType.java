package com.ct108.sdk.identity.common;

/** Purposes of an e-mail verification code. */
public class EmailVerifyCodeType {
    public static final int RESET_LOGON_PWD = 1;
}
