package com.ct108.sdk.identity.tools;

public class CacheHelper {
}
