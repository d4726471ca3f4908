package com.uc108.mobile.gamecenter.cache;

import com.uc108.ctimageloader.data.ImageData;
import com.uc108.ctimageloader.database.PortraitImageDataOperator;

/**
 * Cached data of the older screens: a user's portrait url as the portrait store keeps it.
 */
public class CacheManager {
    private static final CacheManager INSTANCE = new CacheManager();

    public static CacheManager getInstance() {
        return INSTANCE;
    }

    public String getCachedPortrait(String userId) {
        ImageData data = PortraitImageDataOperator.getUserAvatar(userId);
        return data == null ? null : data.url;
    }

    /** Records a sign-in of this account (type 1: an account the hall registered itself). */
    public void saveLoginRecord(String userId, int type, long time) {
        com.uc108.mobile.gamecenter.dao.AppDataDao.saveLoginNoUpgrade(userId, type, time);
    }

    /** The old chat window's name for getCachedPortrait. */
    public String getPortraitUrl(String userId) {
        return getCachedPortrait(userId);
    }
}
