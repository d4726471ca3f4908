package com.uc108.mobile.gamecenter.cache;

import com.uc108.mobile.api.gamelibrary.bean.AppBean;
import com.uc108.mobile.gamecenter.bean.PlayTogetherAppBean;
import com.uc108.mobile.gamelibrary.cache.GameCacheManager;

/**
 * Game look-ups of the older play-together screens, answered from the current game cache.
 */
public class AccountStateManager {
    private static final AccountStateManager INSTANCE = new AccountStateManager();

    public static AccountStateManager getInstance() {
        return INSTANCE;
    }

    /** The cached game with this abbreviation as a play-together bean, or null when unknown. */
    public PlayTogetherAppBean getAppByAbbr(String gameAbbr) {
        AppBean app = GameCacheManager.getInstance().getAppCacheByAbbr(gameAbbr);
        if (app == null) {
            return null;
        }
        PlayTogetherAppBean bean = new PlayTogetherAppBean();
        bean.gameAbbreviation = app.gameAbbreviation;
        bean.gamePackageName = app.gamePackageName;
        bean.gameName = app.gameName;
        bean.appId = app.appId;
        return bean;
    }

    /** The provinces with their cities and districts, as the profile module keeps them. */
    public java.util.List<com.uc108.mobile.api.profile.bean.UserProvince> getProvinceList(android.content.Context context) {
        return com.uc108.mobile.api.apimanager.ApiManager.getProfileApi().getUserProvinceList(context);
    }

    /** How the first screen registers (auto-register type, guide game), as the hall keeps it. */
    public com.uc108.mobile.api.hall.bean.RegisterConfig getRegisterConfig() {
        return com.uc108.mobile.api.apimanager.ApiManager.getHallApi().getRegisterConfig();
    }
}
