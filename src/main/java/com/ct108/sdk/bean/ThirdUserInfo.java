package com.ct108.sdk.bean;

public class ThirdUserInfo {
}
