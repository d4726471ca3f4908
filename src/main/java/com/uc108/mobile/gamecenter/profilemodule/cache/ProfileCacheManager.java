package com.uc108.mobile.gamecenter.profilemodule.cache;

public class ProfileCacheManager {
}
