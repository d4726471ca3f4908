package com.ct108.sdk.core;

public class AppInfo {
}
