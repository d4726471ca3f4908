package com.ct108.sdk.avatarUploader.util;

public class Utils {
}
