package com.ct108.sdk.callback;

public interface ObtainThirdUserInfoCallBack {
}
