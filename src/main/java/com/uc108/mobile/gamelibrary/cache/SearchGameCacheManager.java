package com.uc108.mobile.gamelibrary.cache;

public class SearchGameCacheManager {
}
