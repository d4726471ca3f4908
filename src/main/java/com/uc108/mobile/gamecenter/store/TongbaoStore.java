package com.uc108.mobile.gamecenter.store;

import com.uc108.mobile.api.apimanager.ApiManager;

/**
 * Per-user counts of the older screens; the flower count lives in the current profile module.
 */
public class TongbaoStore {
    private static final TongbaoStore INSTANCE = new TongbaoStore();

    public static TongbaoStore getInstance() {
        return INSTANCE;
    }

    public int getFlowers(int userId) {
        return ApiManager.getProfileApi().getFlowerNumber(userId);
    }

    public void setFlowers(int userId, int number) {
        ApiManager.getProfileApi().setFlowerNumber(userId, number);
    }
}
