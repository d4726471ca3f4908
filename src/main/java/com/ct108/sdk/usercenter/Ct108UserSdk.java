package com.ct108.sdk.usercenter;

public class Ct108UserSdk {
}
