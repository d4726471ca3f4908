package com.ct108.sdk.usercenter;

public class UserArea {
}
