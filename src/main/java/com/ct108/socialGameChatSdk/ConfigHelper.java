package com.ct108.socialGameChatSdk;

public class ConfigHelper {
}
