package com.ct108.sdk.identity.common;

public class EmailVerifyCodeType {
}
