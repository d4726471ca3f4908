package com.ct108.sdk.identity.ThirdLogin;

public class ThirdBindHelper {
}
