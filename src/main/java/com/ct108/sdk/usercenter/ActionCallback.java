package com.ct108.sdk.usercenter;

public interface ActionCallback {
}
