package com.ct108.socialGameChatSdk.utils;

public class Utils {
}
