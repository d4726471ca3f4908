package com.uc108.mobile.gamecenter.store;

import com.uc108.mobile.api.apimanager.ApiManager;
import com.uc108.mobile.gamecenter.profilemodule.utils.ProfileConfigUtils;

/**
 * Per-user counts of the older screens; the flower count and tongbao balance live in the current
 * profile module.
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

    /** The user's last known tongbao balance (kept by the profile module's settings). */
    public int getTongbao(int userId) {
        return ProfileConfigUtils.getInstance().getTongbaoNumber(userId);
    }

    public void setTongbao(int userId, int tongbao) {
        ProfileConfigUtils.getInstance().setTongbaoNumber(userId, tongbao);
    }
}
